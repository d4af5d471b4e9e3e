package kr.tj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.MachineStandIn;
import standin.WebServiceStandIn;

/**
 * The app's run here (README): starts a model's launcher entry with the stand-ins running, follows the screens it
 * opens, prints each screen's visible text and writes a PNG of it to target/run/. Not part of the tests:
 * {@code mvn test -Dtest=AppRun -Dentry=M20} (or M10).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        // Only "M20" selects the M20 start screen and service; any other value, not just "M10",
        // picks the M10 ones.
        String model = System.getProperty("entry", "M20");
        String start = "M20".equals(model) ? "kr.tj.m20_realmasterassist.M20_StartActivity" : "kr.tj.m10_realmasterassist.M10_StartActivity";
        WebServiceStandIn web = WebServiceStandIn.start(80, new File(WebServiceStandIn.DEFAULT_WEB_DIR));
        // The third argument is null here, where TestApp.StandIns passes a fresh temporary folder.
        MachineStandIn.start(System.getProperty("tj.server.address"), new File("stubs/machine-db-sql"), null);
        if ("M20".equals(model)) {
            // Set up before any screen is built, so a bindService call made while a screen starts
            // already reaches the service.
            TestApp.bindable(kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService.class);
        } else {
            TestApp.bindable(kr.tj.m10_realmasterassist.net.WifiP2pManagerService.class);
        }
        try {
            Intent intent = TestApp.launcherIntent(start);
            // Stops after three screens, or earlier when a screen started nothing, since
            // getNextStartedActivity then returned null.
            for (int screen = 1; intent != null && screen <= 3; screen++) {
                Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                // Waits up to 60 s, failing on timeout, until the screen starts another one or
                // shows a dialog; a screen whose class name lacks "Start" passes at once, so only
                // start screens are waited on.
                TestApp.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null || !dialogs(activity).isEmpty()
                        || !activity.getClass().getSimpleName().contains("Start"), 60000);
                // Gives background work a second to fill the screen before it is drawn.
                Thread.sleep(1000);
                TestApp.idleUntil(() -> true, 0);
                show(model + "-" + screen + "-" + activity.getClass().getSimpleName(), activity);
                // Consumes the intent this screen started, so the next round builds that screen.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            MachineStandIn.stop();
            web.stop();
        }
    }

    /**
     * Keeps only dialog fragments that hold a Dialog; the cast fails for an activity that is not a
     * FragmentActivity.
     */
    private static List<DialogFragment> dialogs(Activity activity) {
        List<DialogFragment> found = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                found.add((DialogFragment) f);
            }
        }
        return found;
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("== " + name);
        List<View> roots = new ArrayList<>();
        // The activity's window comes first, so index 0 gets the plain name and dialog i gets
        // "-dialog" + i, e.g. "M20-2-X.png" and "M20-2-X-dialog1.png".
        roots.add(activity.getWindow().getDecorView());
        for (DialogFragment d : dialogs(activity)) {
            roots.add(d.getDialog().getWindow().getDecorView());
        }
        File dir = new File("target/run");
        dir.mkdirs();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            printText(root);
            // A window not laid out has zero size, which Bitmap.createBitmap refuses, so it gets
            // its text printed but no image.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File(dir, name + (i == 0 ? "" : "-dialog" + i) + ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    // PNG is lossless, so the quality value of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("   [" + png + "]");
            }
        }
    }

    private static void printText(View view) {
        // Returning here skips the whole subtree of an invisible or gone view, so text inside a
        // hidden container never prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses print too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
