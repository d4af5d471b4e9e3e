package kr.tj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import kr.tj.database.SQLiteHandler;
import standin.MachineStandIn;
import standin.WebServiceStandIn;

/** How the tests start the app: from the manifest's launcher entries, with Android's service binding. */
public final class TestApp {

    private TestApp() {}

    /**
     * The launcher's intent for the entry that starts {@code className}; fails if the manifest has none. Each test
     * is a new app process: the database handler the last one kept goes with it.
     */
    public static Intent launcherIntent(String className) {
        ReflectionHelpers.setStaticField(SQLiteHandler.class, "_instance", null);
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.equals(className)) {
                return main.setClassName(app, className);
            }
        }
        throw new AssertionError(className + " is no launcher entry");
    }

    /** Launcher, then the start screen, until it starts main: main's intent, the start screen ended. */
    public static Intent mainIntent(Class<? extends Activity> startScreen) {
        StartScreen<? extends Activity> start = new StartScreen<>(startScreen);
        Activity activity = start.start();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30000);
        Intent main = shadowOf(activity).getNextStartedActivity();
        start.after();
        return main;
    }

    /** A model's start screen from its launcher entry, ended after each test of a class that holds this rule. */
    public static class StartScreen<T extends Activity> extends ExternalResource {
        private final Class<T> screen;
        public ActivityController<T> controller;

        public StartScreen(Class<T> screen) {
            this.screen = screen;
        }

        /** Built from the launcher's intent, not yet created. */
        public ActivityController<T> starting() {
            controller = Robolectric.buildActivity(screen, launcherIntent(screen.getName()));
            return controller;
        }

        public T start() {
            return starting().setup().get();
        }

        @Override
        protected void after() {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** A user's tap: a moment after the last one (the app ignores taps within 200 ms), then the click. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The commands the machine sent on a control connection until it closed it. */
    public static List<Integer> commands(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        List<Integer> cmds = new ArrayList<>();
        byte[] header = new byte[16];
        try {
            while (true) {
                data.readFully(header);
                ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                cmds.add(b.getInt(0));
                data.skipBytes(b.getInt(12));
            }
        } catch (EOFException e) {
            return cmds;
        }
    }

    public static byte[] bytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /** Lets bindService reach the real service, as Android does. */
    public static <T extends Service> T bindable(Class<T> serviceClass) {
        Application app = RuntimeEnvironment.getApplication();
        T service = Robolectric.setupService(serviceClass);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, serviceClass),
                service.onBind(new Intent(app, serviceClass)));
        return service;
    }

    /** Runs the main looper, while background work goes on, until {@code done} holds. */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The web-service ({@link #web}) and machine stand-ins on this machine, for each test of a class that holds this rule. */
    public static class StandIns extends ExternalResource {
        private final TemporaryFolder machineDir = new TemporaryFolder();
        public final WebService web = new WebService();

        @Override
        protected void before() throws Throwable {
            machineDir.create();
            web.before();
            MachineStandIn.start(System.getProperty("tj.server.address"), new File("stubs/machine-db-sql"), machineDir.getRoot());
        }

        @Override
        protected void after() {
            MachineStandIn.stop();
            web.after();
            machineDir.delete();
        }
    }

    /** The dialog the activity shows under {@code tag}, once it shows. */
    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 30000);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The web-service stand-in answering from a copy of its data files that a test may change ({@link #file}). */
    public static class WebService extends ExternalResource {
        private final TemporaryFolder dir = new TemporaryFolder();
        private WebServiceStandIn web;

        @Override
        protected void before() throws Throwable {
            dir.create();
            for (File f : new File(WebServiceStandIn.DEFAULT_WEB_DIR).listFiles()) {
                Files.copy(f.toPath(), new File(dir.getRoot(), f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            web = WebServiceStandIn.start(80, dir.getRoot());
        }

        @Override
        protected void after() {
            web.stop();
            dir.delete();
        }

        /** Replaces one of the stand-in's data files. */
        public void file(String name, String text) throws IOException {
            Files.writeString(new File(dir.getRoot(), name).toPath(), text);
        }
    }
}
