package kr.tj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;

import kr.tj.m20_realmasterassist.PhoneMedia;

/** The phone's camera, storage and media files, as the media tests of both models set them up. */
public final class Phone {

    /** ffmpeg input for a 2 s video with sound (44100 Hz stereo, unlike the machine's recordings). */
    public static final String[] MP4 = {"-f", "lavfi", "-i", "testsrc=duration=2:size=64x48:rate=10", "-f", "lavfi", "-i",
            "sine=duration=2", "-c:v", "mpeg4", "-c:a", "aac", "-ac", "2", "-shortest"};

    private Phone() {}

    /** The phone's back camera, its 720p profile and the permission to use it. */
    public static void camera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P, ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_720P,
                MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 8000000, 30, 1280, 720,
                MediaRecorder.AudioEncoder.AAC, 128000, 48000, 2));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** What the camera films into the recorder's output file (2 s), as the recorder would leave it. */
    public static File film(File output) throws IOException, InterruptedException {
        ffmpeg(output, MP4);
        ShadowMediaMetadataRetriever.addMetadata(output.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        return output;
    }

    /** A video the app put into Movies/TJMEDIA earlier. */
    public static File filmedEarlier(PhoneMedia media, String name) throws IOException, InterruptedException {
        File video = make("Movies/TJMEDIA/" + name + ".mp4", MP4);
        media.addOwn(video, "video/mp4");
        return video;
    }

    /** A media file made with ffmpeg at path under the shared storage root. */
    public static File make(String path, String... input) throws IOException, InterruptedException {
        return ffmpeg(new File(Environment.getExternalStorageDirectory(), path), input);
    }

    public static File ffmpeg(File file, String... input) throws IOException, InterruptedException {
        file.getParentFile().mkdirs();
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(input));
        command.add(file.getAbsolutePath());
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        return file;
    }

    /** What ffprobe tells of a media file, one value per stream, e.g. "video,audio" for "stream=codec_type". */
    public static String probe(File file, String... options) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        if (options.length == 1) {
            command.add("-show_entries");
        }
        command.addAll(Arrays.asList(options));
        command.addAll(Arrays.asList("-of", "csv=p=0", file.getAbsolutePath()));
        Process p = new ProcessBuilder(command).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.US_ASCII).trim().replace("\n", ",");
        assertEquals(0, p.waitFor());
        return out;
    }

    /** Free bytes on the phone's internal storage. */
    public static void freeSpace(long bytes) {
        int blocks = (int) (bytes / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, blocks, blocks);
    }
}
