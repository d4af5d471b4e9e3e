package kr.tj.m20_realmasterassist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import kr.tj.Phone;
import kr.tj.TestApp;
import kr.tj.m20_realmasterassist.customview.M20_CustomProgressBar;
import kr.tj.m20_realmasterassist.fragment.menu.M20_MultiMediaFragment;
import kr.tj.m20_realmasterassist.fragment.submenu.M20_MultiMediaVideoFragment;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import standin.MachineStandIn;

/** M20 jobs 8 to 11 with the machine stand-in: send files, receive files, film, recorded videos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {M20Connected.MachineWifiDirect.class, M20Connected.MachineWifiDirect.ChannelShadow.class})
public class M20MediaJobsTest {

    @Rule
    public TestApp.StandIns standIns = new TestApp.StandIns();

    private static final String[] JPEG = {"-f", "lavfi", "-i", "color=red:s=64x48", "-frames:v", "1"};
    private static final String[] MP3 = {"-f", "lavfi", "-i", "sine=duration=1", "-c:a", "libmp3lame"};

    /** The app's background work (AsyncTask), one task after another, so a test can wait until it is done. */
    private ExecutorService background;

    private ActivityController<M20_MainActivity> main;
    private PhoneMedia media;

    @Before
    public void setUpPhone() throws Exception {
        media = PhoneMedia.install();
        background = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Phone.freeSpace(4L << 30);
    }

    @After
    public void finishMain() {
        if (main != null) {
            M20Connected.finish(main);
        }
        background.shutdownNow();
    }

    /** Job 8: a file picked in each of the four multimedia tabs is sent to the machine (7000, then the 7100 upload). */
    @Test
    public void filesPickedInTheFourTabsGoToTheMachine() throws Exception {
        M20_MainActivity activity = multimedia();
        // photos: the picker's photo is copied into the app, shown and sent
        AdapterView<?> photos = list(activity, R.id.gvImageList, 1);
        tap(photos, 0);
        pick(activity, media.add(Phone.make("DCIM/Camera/party.jpg", JPEG), "image/jpeg"));
        TestApp.idleUntil(() -> photos.getCount() == 2, 10000);
        tap(photos, 1);
        send(activity);
        assertReceived(1000, new File(activity.getDataDir(), "imgfiles/party.jpg"));

        // videos: a picked document is kept in the list and sent
        TestApp.click(activity.findViewById(R.id.btn_Video));
        File video = Phone.make("Movies/clip.mp4", Phone.MP4);
        list(activity, R.id.infolist, 0);
        TestApp.click(tab(activity).getView().findViewById(R.id.btn_addfile));
        pick(activity, media.add(video, "video/mp4"));
        tap(list(activity, R.id.infolist, 1), 0);
        send(activity);
        assertReceived(2000, video);

        // MP3s: the phone's music, folder by folder
        File song = Phone.make("Music/song.mp3", MP3);
        media.add(song, "audio/mpeg");
        media.add(Phone.make("Music/live/encore.mp3", MP3), "audio/mpeg");
        TestApp.click(activity.findViewById(R.id.btn_MP3));
        AdapterView<?> folders = list(activity, R.id.infolist, 2);
        tap(folders, 0);
        // a subfolder's song is listed under its own folder only: Music, song.mp3, live
        assertEquals(3, folders.getCount());
        tap(folders, 1);
        send(activity);
        assertReceived(3000, song);

        // PDFs: a picked document is copied into the app and sent
        TestApp.click(activity.findViewById(R.id.btn_Doc));
        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/score.pdf");
        pdf.getParentFile().mkdirs();
        list(activity, R.id.infolist, 0);
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        TestApp.click(tab(activity).getView().findViewById(R.id.btn_addfile));
        pick(activity, media.add(pdf, "application/pdf"));
        tap(list(activity, R.id.infolist, 1), 0);
        send(activity);
        assertReceived(4000, pdf);
    }

    /** Job 8: deleting a checked video takes that video off the saved list, also when a saved one before it no longer resolves. */
    @Test
    public void theCheckedVideoIsTheOneDeleted() throws Exception {
        M20_MainActivity activity = multimedia();
        TestApp.click(activity.findViewById(R.id.btn_Video));
        list(activity, R.id.infolist, 0);
        Uri gone = Uri.parse("content://media/external/video/media/9999");
        TestApp.click(tab(activity).getView().findViewById(R.id.btn_addfile));
        pick(activity, gone);
        TestApp.click(tab(activity).getView().findViewById(R.id.btn_addfile));
        pick(activity, media.add(Phone.make("Movies/clip.mp4", Phone.MP4), "video/mp4"));
        tap(list(activity, R.id.infolist, 1), 0);
        TestApp.click(tab(activity).getView().findViewById(R.id.btnmulti_del));
        assertEquals(Arrays.asList(gone), M20_MultiMediaVideoFragment.loadUriList(activity));
    }

    /** Rules of job 8: the image tab refuses PNG photos, the MP3 tab refuses .m4u files. */
    @Test
    public void pngPhotosAndM4uFilesAreRefused() throws Exception {
        M20_MainActivity activity = multimedia();
        AdapterView<?> photos = list(activity, R.id.gvImageList, 1);
        tap(photos, 0);
        pick(activity, media.add(Phone.make("DCIM/Camera/shot.png", JPEG), "image/png"));
        assertEquals(activity.getString(R.string.strmulti_toast_notpng), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new File(activity.getDataDir(), "imgfiles").list().length);

        media.add(Phone.make("Music/song.mp3", MP3), "audio/mpeg");
        media.add(Phone.make("Music/mix.m4u", "-f", "lavfi", "-i", "sine=duration=1", "-f", "mp3"), "audio/x-mpegurl");
        TestApp.click(activity.findViewById(R.id.btn_MP3));
        AdapterView<?> folders = list(activity, R.id.infolist, 1);
        tap(folders, 0);
        tap(folders, 2);
        send(activity);
        assertEquals("[mix.m4u] 해당 mp3 파일은 전송할 수 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    /** Job 9: files the machine offers (7200) are withdrawn when declined, fetched (7300), saved and media-scanned when accepted. */
    @Test
    public void declinedOffersAreWithdrawnAcceptedOnesSavedAndScanned() throws Exception {
        main = M20Connected.connectedMain();
        M20_MainActivity activity = main.get();

        MachineStandIn.offerFiles(1000);
        TestApp.click(offer(activity).findViewById(R.id.m20_btn_filereceiveinfo_close));
        TestApp.idleUntil(() -> MachineStandIn.offeredFiles().isEmpty(), 10000);
        MachineStandIn.offerFiles(3000);
        TestApp.click(offer(activity).findViewById(R.id.m20_btn_filereceiveinfo_confirm));

        File saved = new File(Environment.getExternalStorageDirectory(), "Download/machine_3000.mp3");
        TestApp.idleUntil(() -> media.scanned().contains(saved.getAbsolutePath()), 10000);
        assertArrayEquals(TestApp.bytes(new File(MachineStandIn.workDir(), "offer/machine_3000.mp3")), TestApp.bytes(saved));
        assertFalse(new File(activity.getDataDir(), "imgfiles/machine_1000.jpg").exists());
        // a PDF goes on into the app's PDF folder, which the PDF tab has not made yet
        MachineStandIn.offerFiles(4000);
        TestApp.click(offer(activity).findViewById(R.id.m20_btn_filereceiveinfo_confirm));
        File pdf = new File(activity.getDataDir(), "pdf_files/machine_4000.pdf");
        TestApp.idleUntil(pdf::exists, 10000);
        assertArrayEquals(TestApp.bytes(new File(MachineStandIn.workDir(), "offer/machine_4000.pdf")), TestApp.bytes(pdf));
    }

    /** Job 10: the phone films while the machine records (4500, then 4510); the video goes into the media store. */
    @Test
    public void filmingWhileTheMachineRecordsPutsTheVideoInTheMediaStore() throws Exception {
        Phone.camera();
        main = M20Connected.connectedMain();
        M20_MainActivity activity = main.get();
        play(activity);
        TestApp.click(activity.findViewById(R.id.btnmenu_rec));
        TestApp.click(videoList(activity).getView().findViewById(R.id.btn_videoadd));
        Dialog filming = ((DialogFragment) videoList(activity).getChildFragmentManager().findFragmentByTag("playvideo")).getDialog();

        TestApp.click(filming.findViewById(R.id.record));
        TestApp.idleUntil(() -> filming.findViewById(R.id.record).isSelected(), 10000);
        assertTrue(MachineStandIn.isRecording());
        String name = MachineStandIn.recordings().get(0);
        File filmed = Phone.film(new File(activity.getDataDir(), "TJMEDIA/RECORD/" + name + ".mp4"));
        byte[] video = TestApp.bytes(filmed);
        TestApp.click(filming.findViewById(R.id.record));

        File stored = new File(Environment.getExternalStorageDirectory(), "Movies/TJMEDIA/" + name + ".mp4");
        assertEquals(Arrays.asList(stored), media.files("Movies/TJMEDIA/"));
        assertArrayEquals(video, TestApp.bytes(stored));
        assertEquals("2000", media.column(stored, MediaStore.Video.Media.DURATION));
        assertFalse(filmed.exists());
        // the machine makes its MP3 (4540) and the list offers to download it
        TestApp.click(filming.findViewById(R.id.btn_back));
        AdapterView<?> videos = recordList(activity, 1);
        TestApp.idleUntil(() -> videos.getChildAt(0).findViewById(R.id.btn_recdown).getVisibility() == View.VISIBLE, 10000);
        assertFalse(MachineStandIn.isRecording());
    }

    /** Job 10: the song ending at the machine (4550) stops the filming and keeps the video. */
    @Test
    public void theSongEndingAtTheMachineStopsFilming() throws Exception {
        Phone.camera();
        main = M20Connected.connectedMain();
        M20_MainActivity activity = main.get();
        play(activity);
        TestApp.click(activity.findViewById(R.id.btnmenu_rec));
        TestApp.click(videoList(activity).getView().findViewById(R.id.btn_videoadd));
        Dialog filming = ((DialogFragment) videoList(activity).getChildFragmentManager().findFragmentByTag("playvideo")).getDialog();
        TestApp.click(filming.findViewById(R.id.record));
        TestApp.idleUntil(() -> filming.findViewById(R.id.record).isSelected(), 10000);
        String name = MachineStandIn.recordings().get(0);
        Phone.film(new File(activity.getDataDir(), "TJMEDIA/RECORD/" + name + ".mp4"));

        MachineStandIn.finishSong();
        TestApp.idleUntil(() -> !filming.findViewById(R.id.record).isSelected(), 10000);
        assertEquals(Arrays.asList(new File(Environment.getExternalStorageDirectory(), "Movies/TJMEDIA/" + name + ".mp4")),
                media.files("Movies/TJMEDIA/"));
    }

    /** Rule of job 10: with less than 500 MB free the filming screen does not open. */
    @Test
    public void filmingNeedsFreeSpace() {
        Phone.camera();
        Phone.freeSpace(400L << 20);
        main = M20Connected.connectedMain();
        M20_MainActivity activity = main.get();
        TestApp.click(activity.findViewById(R.id.btnmenu_rec));
        TestApp.click(videoList(activity).getView().findViewById(R.id.btn_videoadd));
        assertEquals(activity.getString(kr.tj.commonModules.R.string.strtoast_common_no_internalstorage), ShadowToast.getTextOfLatestToast());
        assertNull(videoList(activity).getChildFragmentManager().findFragmentByTag("playvideo"));
    }

    /**
     * Job 11: the machine's recording of a filmed song is listed (4520), downloaded (6100), moved by the offset
     * and merged into the video (ffmpeg).
     */
    @Test
    public void theMachinesRecordingIsDownloadedAndMergedIntoTheVideo() throws Exception {
        String name = MachineStandIn.addRecording(1007);
        File video = Phone.filmedEarlier(media, name);
        main = M20Connected.connectedMain();
        M20_MainActivity activity = main.get();
        TestApp.click(activity.findViewById(R.id.btnmenu_rec));
        AdapterView<?> videos = recordList(activity, 1);

        TestApp.click(videos.getChildAt(0).findViewById(R.id.btn_recdown));
        File sound = new File(activity.getDataDir(), "TJMEDIA/RECORD/" + name + ".mp3");
        TestApp.idleUntil(() -> videos.getChildAt(0).findViewById(R.id.btn_sync).getVisibility() == View.VISIBLE, 10000);
        assertArrayEquals(TestApp.bytes(new File(MachineStandIn.workDir(), "records/" + name + ".mp3")), TestApp.bytes(sound));

        TestApp.click(videos.getChildAt(0).findViewById(R.id.btn_sync));
        Dialog sync = ((DialogFragment) videoList(activity).getChildFragmentManager().findFragmentByTag("syncvideo")).getDialog();
        TestApp.click(sync.findViewById(R.id.btnForth));
        assertEquals("0.1", ((TextView) sync.findViewById(R.id.disptime)).getText().toString());
        TestApp.click(sync.findViewById(R.id.btnMerge));

        File merged = new File(video.getParent(), name + "_with_rec.mp4");
        TestApp.idleUntil(() -> !sync.isShowing() && media.scanned().contains(merged.getAbsolutePath()), 30000);
        assertFalse(video.exists());
        assertEquals("video,audio", Phone.probe(merged, "stream=codec_type"));
        // the machine's sound (22050 Hz mono), not the phone's
        assertEquals("22050,1", Phone.probe(merged, "-select_streams", "a", "-show_entries", "stream=sample_rate,channels"));
        TestApp.idleUntil(() -> videos.getCount() == 1 && videos.getChildAt(0).findViewById(R.id.video_ic_back).getVisibility() == View.VISIBLE, 10000);
    }

    /** Job 11's progress bar: each file of a download shows its own text; the end fills the bar and hides the text. */
    @Test
    public void theProgressBarShowsEachFileAndFillsAtTheEnd() {
        main = M20Connected.connectedMain();
        M20_MainActivity activity = main.get();
        TestApp.click(activity.findViewById(R.id.btnmenu_rec));
        recordList(activity, 0);
        M20_CustomProgressBar bar = (M20_CustomProgressBar) videoList(activity).getView().findViewById(R.id.commondialogprogressbar).getParent();
        bar.setProgress(new ProcessingFileInfo("first.mp3", 2, 100, 40, 1));
        TextView msg = bar.findViewById(R.id.btnprog_msg);
        assertEquals("first.mp3", msg.getText().toString());
        bar.setProgress(new ProcessingFileInfo("second.mp3", 2, 100, 40, 2));
        assertEquals("second.mp3", msg.getText().toString());
        bar.setProgressEnd();
        ProgressBar line = bar.findViewById(R.id.commonprogbar);
        assertEquals(line.getMax(), line.getProgress());
        assertEquals(View.INVISIBLE, msg.getVisibility());
    }

    /** Rule of job 11: a download that broke off goes on from the size already saved (6100 with that size). */
    @Test
    public void aBrokenOffDownloadGoesOnFromTheSavedSize() throws Exception {
        String name = MachineStandIn.addRecording(1007);
        Phone.filmedEarlier(media, name);
        byte[] saved = new byte[1000];
        Arrays.fill(saved, (byte) 'x');
        main = M20Connected.connectedMain();
        M20_MainActivity activity = main.get();
        // what a download earlier in this session left when it broke off
        File part = new File(activity.getDataDir(), "TJMEDIA/RECORD/" + name + ".mp3.temp");
        part.getParentFile().mkdirs();
        Files.write(part.toPath(), saved);
        TestApp.click(activity.findViewById(R.id.btnmenu_rec));
        TestApp.click(recordList(activity, 1).getChildAt(0).findViewById(R.id.btn_recdown));

        File sound = new File(activity.getDataDir(), "TJMEDIA/RECORD/" + name + ".mp3");
        TestApp.idleUntil(sound::exists, 10000);
        byte[] machine = TestApp.bytes(new File(MachineStandIn.workDir(), "records/" + name + ".mp3"));
        byte[] expected = Arrays.copyOf(saved, machine.length);
        System.arraycopy(machine, saved.length, expected, saved.length, machine.length - saved.length);
        assertArrayEquals(expected, TestApp.bytes(sound));
    }

    /** Rule of job 11: a download that breaks off again with nothing more saved ends with the error instead of asking again. */
    @Test
    public void aDownloadThatSavesNothingEndsWithTheError() throws Exception {
        String name = MachineStandIn.addRecording(1007);
        Phone.filmedEarlier(media, name);
        main = M20Connected.connectedMain();
        M20_MainActivity activity = main.get();
        // the machine lost the sound, so it drops each download without a reply
        assertTrue(new File(MachineStandIn.workDir(), "records/" + name + ".mp3").delete());
        TestApp.click(activity.findViewById(R.id.btnmenu_rec));
        TestApp.click(recordList(activity, 1).getChildAt(0).findViewById(R.id.btn_recdown));
        View bar = (View) videoList(activity).getView().findViewById(R.id.commondialogprogressbar).getParent();
        TestApp.idleUntil(() -> "NG".equals(((TextView) bar.findViewById(R.id.tvProgressMsg)).getText().toString()), 10000);
    }

    /** Job 11: a merged video's sound is taken out again (ffmpeg) to line it up, the video plays in the app, and is deleted. */
    @Test
    public void aMergedVideoIsTakenApartPlayedAndDeleted() throws Exception {
        File video = Phone.filmedEarlier(media, "REC_1007_20250101120000000_with_rec");
        main = M20Connected.connectedMain();
        M20_MainActivity activity = main.get();
        TestApp.click(activity.findViewById(R.id.btnmenu_rec));
        AdapterView<?> videos = recordList(activity, 1);

        TestApp.click(videos.getChildAt(0).findViewById(R.id.btn_sync));
        TestApp.idleUntil(() -> videoList(activity).getChildFragmentManager().findFragmentByTag("syncvideo") != null, 30000);
        assertTrue(new File(activity.getFilesDir(), "REC_1007_20250101120000000_with_rec.mp3").exists());
        Dialog sync = ((DialogFragment) videoList(activity).getChildFragmentManager().findFragmentByTag("syncvideo")).getDialog();
        TestApp.click(sync.findViewById(R.id.btnExit));
        settle();

        tap(videos, 0);
        TestApp.click(videos.getChildAt(1).findViewById(R.id.btnrecord_view));
        DialogFragment player = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("recPlayer");
        assertTrue(player.getDialog().isShowing());
        player.dismiss();

        TestApp.click(videos.getChildAt(1).findViewById(R.id.btnrecord_delete));
        DialogFragment question = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("M20_VideoListFragment_SyncVideoDialgFragment_New");
        TestApp.click(question.getDialog().findViewById(R.id.commonpopup_rightbtn));
        TestApp.idleUntil(() -> videos.getCount() == 0, 10000);
        assertFalse(video.exists());
        assertEquals(Arrays.asList(), media.files("Movies/TJMEDIA/"));
    }

    // ---------------------------------------------------------------------------------------------

    /** Connected main with the multimedia tab open. */
    private M20_MainActivity multimedia() {
        main = M20Connected.connectedMain();
        M20_MainActivity activity = main.get();
        TestApp.click(activity.findViewById(R.id.btntab_file));
        return activity;
    }

    /** The multimedia tab's open sub-tab. */
    private static Fragment tab(M20_MainActivity activity) {
        M20_MultiMediaFragment multimedia = (M20_MultiMediaFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return multimedia.getChildFragmentManager().findFragmentById(R.id.content_frame_file);
    }

    /** The open sub-tab's list or grid, once it shows count rows. */
    private static AdapterView<?> list(M20_MainActivity activity, int id, int count) {
        TestApp.idleUntil(() -> tab(activity).getView() != null
                && ((AdapterView<?>) tab(activity).getView().findViewById(id)).getAdapter() != null
                && ((AdapterView<?>) tab(activity).getView().findViewById(id)).getCount() >= count, 10000);
        return tab(activity).getView().findViewById(id);
    }

    /** The send button of the open sub-tab. */
    private static void send(M20_MainActivity activity) {
        M20Connected.socketFree();
        TestApp.click(tab(activity).getView().findViewById(R.id.btnmulti_bantransfor));
    }

    /** The machine has received a copy of sent of type nType. */
    private static void assertReceived(int nType, File sent) throws IOException {
        File copy = new File(MachineStandIn.workDir(), "received/" + nType + "/" + sent.getName());
        TestApp.idleUntil(() -> MachineStandIn.receivedFiles().contains(copy), 10000);
        assertArrayEquals(TestApp.bytes(sent), TestApp.bytes(copy));
    }

    /** The open record list (the recorded-videos screen). */
    private static Fragment videoList(M20_MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The recorded-videos list, once it shows count videos. */
    private AdapterView<?> recordList(M20_MainActivity activity, int count) {
        TestApp.idleUntil(() -> videoList(activity).getView() != null
                && ((AdapterView<?>) videoList(activity).getView().findViewById(R.id.infolist)).getCount() == count
                && ((AdapterView<?>) videoList(activity).getView().findViewById(R.id.infolist)).getChildCount() >= count, 10000);
        settle();
        return videoList(activity).getView().findViewById(R.id.infolist);
    }

    /** Until the background work started so far and what it hands to the screen are done. */
    private void settle() {
        try {
            background.submit(() -> { }).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The machine plays the first favourite song, started from the favourites tab. */
    private static void play(M20_MainActivity activity) {
        TestApp.click(activity.findViewById(R.id.btntab_lovesong));
        AdapterView<?> songs = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.infolist);
        TestApp.idleUntil(() -> songs.getChildCount() > 0, 10000);
        tap(songs, 0);
        TestApp.click(songs.getChildAt(1).findViewById(R.id.btnstart));
        TestApp.idleUntil(() -> MachineStandIn.nowState() == 2, 10000);
    }

    /** The offer dialog the machine's 7200 opened. */
    private static Dialog offer(M20_MainActivity activity) {
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("FileReceiveDialog") != null, 10000);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FileReceiveDialog")).getDialog();
    }


    /** A tap on a row or cell of a list or grid (and the second a group takes to open). */
    private static void tap(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The user picks uri in the picker the app opened last. */
    private static void pick(Activity activity, Uri uri) {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
