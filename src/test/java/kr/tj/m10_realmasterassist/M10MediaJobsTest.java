package kr.tj.m10_realmasterassist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import kr.tj.Phone;
import kr.tj.TestApp;
import kr.tj.m10_realmasterassist.customview.CustomProgressBar;
import kr.tj.m10_realmasterassist.dialog.RecordPlayerDialogFragment;
import kr.tj.m10_realmasterassist.fragment.menu.MIDIModeFragment;
import kr.tj.m10_realmasterassist.fragment.menu.VideoListFragment_SyncVideoDialgFragment_New;
import kr.tj.m20_realmasterassist.PhoneMedia;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import standin.MachineStandIn;

/** M10 jobs 10 to 12 with the machine stand-in: recorded videos, filming, sync and merge. */
@RunWith(RobolectricTestRunner.class)
public class M10MediaJobsTest {

    @Rule
    public TestApp.StandIns standIns = new TestApp.StandIns();

    /** The app's background work (AsyncTask), one task after another, so a test can wait until it is done. */
    private static ExecutorService background;

    private ActivityController<M10_MainActivity> main;
    private PhoneMedia media;

    @Before
    public void setUpPhone() throws Exception {
        media = PhoneMedia.install();
        background = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Phone.freeSpace(4L << 30);
        mp3Decoder();
    }

    @After
    public void finishMain() {
        if (main != null) {
            M10Connected.finish(main);
        }
        background.shutdownNow();
    }

    /** Job 10: a video's recording at the machine is listed (4520), downloaded (6100), the video played and deleted. */
    @Test
    public void theMachinesRecordingIsDownloadedAndTheVideoPlayedAndDeleted() throws Exception {
        String name = MachineStandIn.addRecording(1007);
        File video = Phone.filmedEarlier(media, name);
        M10_MainActivity activity = videos();
        ExpandableListView list = recordList(activity, 1);

        TestApp.click(row(list, 0).findViewById(R.id.btn_recdown));
        File sound = new File(activity.getDataDir(), "TJMEDIA/RECORD/" + name + ".mp3");
        TestApp.idleUntil(() -> row(list, 0).findViewById(R.id.btn_sync).getVisibility() == View.VISIBLE, 10000);
        assertArrayEquals(TestApp.bytes(new File(MachineStandIn.workDir(), "records/" + name + ".mp3")), TestApp.bytes(sound));

        // a tap on the row opens its part with the view and delete buttons
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.performItemClick(row(list, 0), 0, list.getItemIdAtPosition(0));
        TestApp.click(child(list, 0).findViewById(R.id.btnrecord_view));
        DialogFragment player = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("recPlayer");
        assertTrue(player instanceof RecordPlayerDialogFragment && player.getDialog().isShowing());
        player.dismiss();

        TestApp.click(child(list, 0).findViewById(R.id.btnrecord_delete));
        TestApp.click(M10Connected.dialog(activity, "VideoListFragment_SyncVideoDialgFragment_New").getDialog().findViewById(R.id.commonpopup_rightbtn));
        TestApp.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 0, 10000);
        assertFalse(video.exists());
        assertFalse(sound.exists());
        assertEquals(Arrays.asList(), media.files("Movies/TJMEDIA/"));
    }

    /** Rule of job 10: a download cancelled half-way keeps what came, and the next one asks (6100) only for the rest. */
    @Test
    public void aCancelledDownloadGoesOnFromWhatCame() throws Exception {
        String name = MachineStandIn.addRecording(1007);
        Phone.filmedEarlier(media, name);
        byte[] recording = new byte[64 << 20];
        new Random(1).nextBytes(recording);
        Files.write(new File(MachineStandIn.workDir(), "records/" + name + ".mp3").toPath(), recording);
        M10_MainActivity activity = videos();
        ExpandableListView list = recordList(activity, 1);
        View progress = videoList(activity).getView().findViewById(R.id.commondialogprogressbar);

        TestApp.click(row(list, 0).findViewById(R.id.btn_recdown));
        // the user taps cancel while it comes
        File part = new File(activity.getDataDir(), "TJMEDIA/RECORD/" + name + ".mp3.temp");
        TestApp.idleUntil(() -> part.length() > 0, 10000);
        progress.findViewById(R.id.btnprog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.idleUntil(() -> progress.getVisibility() != View.VISIBLE, 10000);
        File sound = new File(activity.getDataDir(), "TJMEDIA/RECORD/" + name + ".mp3");
        assertFalse(sound.exists());
        int came = (int) part.length();
        assertTrue(came > 0 && came < recording.length);

        // what came stays as it is: marked, it shows in what the next download makes of it
        byte[] expected = recording.clone();
        Arrays.fill(expected, 0, came, (byte) 'x');
        Files.write(part.toPath(), Arrays.copyOf(expected, came));
        TestApp.click(row(list, 0).findViewById(R.id.btn_recdown));
        TestApp.idleUntil(sound::exists, 10000);
        assertArrayEquals(expected, TestApp.bytes(sound));
    }

    /** Rule of job 10: a download that breaks off again with nothing more saved ends with the error instead of asking again. */
    @Test
    public void aDownloadThatSavesNothingEndsWithTheError() throws Exception {
        String name = MachineStandIn.addRecording(1007);
        Phone.filmedEarlier(media, name);
        // the machine lost the sound, so it drops each download without a reply
        assertTrue(new File(MachineStandIn.workDir(), "records/" + name + ".mp3").delete());
        M10_MainActivity activity = videos();
        TestApp.click(row(recordList(activity, 1), 0).findViewById(R.id.btn_recdown));
        View progress = videoList(activity).getView().findViewById(R.id.commondialogprogressbar);
        TestApp.idleUntil(() -> "NG".equals(((TextView) progress.findViewById(R.id.tvProgressMsg)).getText().toString()), 10000);
    }

    /** Job 10's progress bar: each file of a download shows its own text; the end fills the bar and hides the text. */
    @Test
    public void theProgressBarShowsEachFileAndFillsAtTheEnd() {
        M10_MainActivity activity = videos();
        recordList(activity, 0);
        CustomProgressBar bar = (CustomProgressBar) videoList(activity).getView().findViewById(R.id.commondialogprogressbar).getParent();
        bar.setProgress(new ProcessingFileInfo("first.mp3", 2, 100, 40, 1));
        bar.setProgress(new ProcessingFileInfo("second.mp3", 2, 100, 40, 2));
        TextView msg = bar.findViewById(R.id.btnprog_msg);
        assertEquals("second.mp3", msg.getText().toString());
        bar.setProgressEnd();
        ProgressBar line = bar.findViewById(R.id.commonprogbar);
        assertEquals(line.getMax(), line.getProgress());
        assertEquals(View.INVISIBLE, msg.getVisibility());
    }

    /** Job 11: after the countdown the phone films while the machine records (4500, then 4510); the video goes into the media store. */
    @Test
    public void filmingAfterTheCountdownPutsTheVideoInTheMediaStore() throws Exception {
        Phone.camera();
        main = M10Connected.connectedMain();
        M10_MainActivity activity = main.get();
        play(activity);
        Dialog filming = filming(activity);
        View record = filming.findViewById(R.id.record);

        // a 10 s countdown picked from the timer menu
        TestApp.click(filming.findViewById(R.id.time));
        PopupMenu times = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(times).getOnMenuItemClickListener().onMenuItemClick(times.getMenu().findItem(R.id.set10));
        TestApp.click(record);
        TextView countdown = filming.findViewById(R.id.disptime);
        for (int second = 10; second > 0; second--) {
            assertEquals(String.valueOf(second), countdown.getText().toString());
            assertFalse(MachineStandIn.isRecording());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        TestApp.idleUntil(record::isSelected, 10000);
        assertTrue(MachineStandIn.isRecording());

        String name = MachineStandIn.recordings().get(0);
        File filmed = Phone.film(new File(activity.getDataDir(), "TJMEDIA/RECORD/" + name + ".mp4"));
        byte[] video = TestApp.bytes(filmed);
        TestApp.click(record);
        File stored = new File(Environment.getExternalStorageDirectory(), "Movies/TJMEDIA/" + name + ".mp4");
        assertEquals(Arrays.asList(stored), media.files("Movies/TJMEDIA/"));
        assertArrayEquals(video, TestApp.bytes(stored));
        assertEquals("2000", media.column(stored, MediaStore.Video.Media.DURATION));
        assertFalse(filmed.exists());

        // the machine makes its MP3 (4540) and the list offers to download it
        TestApp.click(filming.findViewById(R.id.btn_back));
        ExpandableListView list = recordList(activity, 1);
        TestApp.idleUntil(() -> row(list, 0).findViewById(R.id.btn_recdown).getVisibility() == View.VISIBLE, 10000);
        assertFalse(MachineStandIn.isRecording());
    }

    /** Job 11: the machine starting a recording (4501) starts the filming, the song's end (4550) stops it and keeps the video. */
    @Test
    public void theMachinesRecordingStartsAndEndsTheFilming() throws Exception {
        Phone.camera();
        main = M10Connected.connectedMain();
        M10_MainActivity activity = main.get();
        play(activity);
        View record = filming(activity).findViewById(R.id.record);

        MachineStandIn.recordAtMachine();
        TestApp.idleUntil(record::isSelected, 10000);
        String name = MachineStandIn.recordings().get(0);
        Phone.film(new File(activity.getDataDir(), "TJMEDIA/RECORD/" + name + ".mp4"));
        MachineStandIn.finishSong();
        TestApp.idleUntil(() -> !record.isSelected(), 10000);
        assertEquals(Arrays.asList(new File(Environment.getExternalStorageDirectory(), "Movies/TJMEDIA/" + name + ".mp4")),
                media.files("Movies/TJMEDIA/"));
    }

    /** Rule of jobs 11 and 12: with less than 500 MB free the filming screen does not open and nothing is merged. */
    @Test
    public void filmingAndMergingNeedFreeSpace() throws Exception {
        Phone.camera();
        Phone.freeSpace(400L << 20);
        String name = MachineStandIn.addRecording(1007);
        Phone.filmedEarlier(media, name);
        M10_MainActivity activity = videos();
        String noSpace = activity.getString(kr.tj.commonModules.R.string.strtoast_common_no_internalstorage);

        TestApp.click(videoList(activity).getView().findViewById(R.id.btn_videoadd));
        assertEquals(noSpace, ShadowToast.getTextOfLatestToast());
        assertNull(videoList(activity).getChildFragmentManager().findFragmentByTag("playvideo"));

        Dialog sync = sync(activity, recordList(activity, 1));
        assertEquals(activity.getString(kr.tj.commonModules.R.string.strtoast_common_downcomplete), ShadowToast.getTextOfLatestToast());
        TestApp.click(sync.findViewById(R.id.btnMerge));
        assertEquals(noSpace, ShadowToast.getTextOfLatestToast());
        assertTrue(sync.isShowing());
    }

    /** Job 12: the downloaded recording, moved by the offset (100 ms steps) as the preview plays it, is merged into the video (ffmpeg). */
    @Test
    public void theRecordingMovedByTheOffsetIsMergedIntoTheVideo() throws Exception {
        String name = MachineStandIn.addRecording(1007);
        File video = Phone.filmedEarlier(media, name);
        M10_MainActivity activity = videos();
        ExpandableListView list = recordList(activity, 1);
        Dialog sync = sync(activity, list);
        TestApp.click(sync.findViewById(R.id.btnForth));
        TestApp.click(sync.findViewById(R.id.btnForth));
        TestApp.click(sync.findViewById(R.id.btnForth));
        TestApp.click(sync.findViewById(R.id.btnBack));
        assertEquals("0.2", ((TextView) sync.findViewById(R.id.disptime)).getText().toString());
        // the preview plays the video with the moved recording to its end, then stands at its start
        View start = sync.findViewById(R.id.btnStart);
        SeekBar position = sync.findViewById(R.id.videoseekbar);
        TestApp.click(start);
        playUntil(() -> !start.isSelected() && position.getMax() == 2000 && position.getProgress() == 0);
        TestApp.click(sync.findViewById(R.id.btnMerge));

        File merged = new File(video.getParent(), name + "_with_rec.mp4");
        TestApp.idleUntil(() -> !sync.isShowing(), 30000);
        assertTrue(media.scanned().contains(merged.getAbsolutePath()));
        assertFalse(video.exists());
        assertEquals("video,audio", Phone.probe(merged, "stream=codec_type"));
        // the machine's sound (22050 Hz mono, not the phone's), less the 0.2 s (with no offset the merge's sound runs 1.8 s)
        String[] sound = Phone.probe(merged, "-select_streams", "a", "-show_entries", "stream=sample_rate,channels,duration").split(",");
        assertEquals("22050,1", sound[0] + "," + sound[1]);
        assertEquals(1.6, Double.parseDouble(sound[2]), 0.05);
        TestApp.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1
                && row(list, 0).findViewById(R.id.video_ic_back).getVisibility() == View.VISIBLE, 10000);
    }

    /** Rule of job 12: moved back, the recording starts after as much silence (ffmpeg makes it and puts it in front). */
    @Test
    public void aRecordingMovedBackStartsAfterSilence() throws Exception {
        String name = MachineStandIn.addRecording(1007);
        File video = Phone.filmedEarlier(media, name);
        M10_MainActivity activity = videos();
        Dialog sync = sync(activity, recordList(activity, 1));
        TestApp.click(sync.findViewById(R.id.btnBack));
        TestApp.click(sync.findViewById(R.id.btnBack));
        assertEquals("-0.2", ((TextView) sync.findViewById(R.id.disptime)).getText().toString());
        TestApp.click(sync.findViewById(R.id.btnMerge));

        File merged = new File(video.getParent(), name + "_with_rec.mp4");
        TestApp.idleUntil(() -> !sync.isShowing(), 30000);
        assertTrue(loudness(merged, 0) < -60);
        assertTrue(loudness(merged, 0.3) > -30);
    }

    /** Job 12 for a merged video: its sound is taken out again (ffmpeg), moved and merged back into the same video. */
    @Test
    public void aMergedVideoIsLinedUpAgainInPlace() throws Exception {
        File merged = Phone.filmedEarlier(media, "REC_1007_20250101120000000_with_rec");
        M10_MainActivity activity = videos();
        ExpandableListView list = recordList(activity, 1);

        TestApp.click(row(list, 0).findViewById(R.id.btn_sync));
        TestApp.idleUntil(() -> videoList(activity).getChildFragmentManager().findFragmentByTag("syncvideo") != null, 30000);
        Dialog sync = ((DialogFragment) videoList(activity).getChildFragmentManager().findFragmentByTag("syncvideo")).getDialog();
        TestApp.click(sync.findViewById(R.id.btnForth));
        TestApp.click(sync.findViewById(R.id.btnForth));
        TestApp.click(sync.findViewById(R.id.btnMerge));

        TestApp.idleUntil(() -> !sync.isShowing(), 30000);
        assertEquals(Arrays.asList(merged), media.files("Movies/TJMEDIA/"));
        // its sound less the 0.2 s (taken out and merged back with no offset it runs 1.93 s)
        assertEquals(1.72, Double.parseDouble(Phone.probe(merged, "-select_streams", "a", "-show_entries", "stream=duration")), 0.05);
    }

    // ---------------------------------------------------------------------------------------------

    /** The phone's MP3 decoder, for the players (it hands the frames on as they come). */
    private static void mp3Decoder() {
        MediaFormat mp3 = new MediaFormat();
        mp3.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_MPEG);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("phone.mp3.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(mp3).setIsEncoder(false).build())
                .build());
        ShadowMediaCodec.addDecoder("phone.mp3.decoder", new ShadowMediaCodec.CodecConfig(64 << 10, 64 << 10, (in, out) -> out.put(in)));
        // ExoPlayer keeps the decoders it once looked up (static, for the whole process), while the codec list is new each test
        MediaCodecUtil.clearDecoderInfoCache();
    }

    /** Lets the phone's clock run (players work by it) until done holds. */
    private static void playUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The sync screen of the first video, opened once its recording is downloaded. */
    private static Dialog sync(M10_MainActivity activity, ExpandableListView list) {
        TestApp.click(row(list, 0).findViewById(R.id.btn_recdown));
        TestApp.idleUntil(() -> row(list, 0).findViewById(R.id.btn_sync).getVisibility() == View.VISIBLE, 10000);
        TestApp.click(row(list, 0).findViewById(R.id.btn_sync));
        return ((DialogFragment) videoList(activity).getChildFragmentManager().findFragmentByTag("syncvideo")).getDialog();
    }

    /** The loudest the sound of a video gets (dB) in the 0.1 s from a time (s). */
    private static double loudness(File file, double from) throws IOException, InterruptedException {
        Process p = new ProcessBuilder("ffmpeg", "-ss", String.valueOf(from), "-i", file.getAbsolutePath(), "-t", "0.1", "-map", "0:a",
                "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor());
        Matcher m = Pattern.compile("max_volume: (-?[0-9.]+) dB").matcher(out);
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    /** The machine plays a song the user reserved from the MIDI search and started. */
    private static void play(M10_MainActivity activity) {
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MIDIModeFragment, 10000);
        Fragment search = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager().findFragmentById(R.id.content_frame);
        ((EditText) search.getView().findViewById(R.id.autotextview)).setText("김광석");
        TestApp.click(search.getView().findViewById(R.id.btnSearch));
        ExpandableListView songs = search.getView().findViewById(R.id.infolist);
        TestApp.idleUntil(() -> songs.getExpandableListAdapter() != null && songs.getExpandableListAdapter().getGroupCount() > 0, 10000);
        M10Connected.socketFree();
        TestApp.click(songs.getExpandableListAdapter().getChildView(0, 0, true, null, songs).findViewById(R.id.btnreserve));
        TestApp.idleUntil(() -> MachineStandIn.queue().size() == 1, 10000);
        M10Connected.socketFree();
        TestApp.click(activity.findViewById(R.id.btntop_start));
        TestApp.idleUntil(() -> MachineStandIn.nowState() == 2, 10000);
    }

    /** The filming screen, opened from the recorded-videos screen. */
    private static Dialog filming(M10_MainActivity activity) {
        TestApp.click(activity.findViewById(R.id.btn_sliding));
        TestApp.click(activity.findViewById(R.id.leftmenu_video));
        TestApp.click(videoList(activity).getView().findViewById(R.id.btn_videoadd));
        return ((DialogFragment) videoList(activity).getChildFragmentManager().findFragmentByTag("playvideo")).getDialog();
    }

    /** Connected main with the recorded-videos screen open (sliding menu, "video"). */
    private M10_MainActivity videos() {
        main = M10Connected.connectedMain();
        M10_MainActivity activity = main.get();
        TestApp.click(activity.findViewById(R.id.btn_sliding));
        TestApp.click(activity.findViewById(R.id.leftmenu_video));
        return activity;
    }

    /** The recorded-videos screen. */
    private static VideoListFragment_SyncVideoDialgFragment_New videoList(M10_MainActivity activity) {
        return (VideoListFragment_SyncVideoDialgFragment_New) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The list of recorded videos, once it shows count videos. */
    private static ExpandableListView recordList(M10_MainActivity activity, int count) {
        TestApp.idleUntil(() -> videoList(activity).getView() != null
                && ((ExpandableListView) videoList(activity).getView().findViewById(R.id.infolist)).getExpandableListAdapter().getGroupCount() == count, 10000);
        settle();
        return videoList(activity).getView().findViewById(R.id.infolist);
    }

    /** A video's row as the list shows it. */
    private static View row(ExpandableListView list, int group) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)) - list.getFirstVisiblePosition());
    }

    /** The opened part of a video's row (view, delete). */
    private static View child(ExpandableListView list, int group) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)) - list.getFirstVisiblePosition());
    }

    /** Until the background work started so far and what it hands to the screen are done. */
    private static void settle() {
        try {
            background.submit(() -> { }).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
