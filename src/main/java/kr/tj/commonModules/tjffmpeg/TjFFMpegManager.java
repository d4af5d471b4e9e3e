/*
 * Runs FFmpegKit jobs that merge, trim, strip, convert and generate audio for recordings, and
 * reports each outcome through the IConvertCallback given to the constructor. Methods that take an
 * input file first check it with canExecuteFFMpeg and stop if the check fails. Each job then
 * builds an argument array and hands it to executeFFMpegCommand, which returns at once and later
 * calls onSuccess with the output File or onFailure with an exception. Because results arrive
 * later, a job that needs another job's output has to be started from the callback.
 */
package kr.tj.commonModules.tjffmpeg;

import android.content.Context;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Level;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Session;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Path;
import kr.tj.commonModules.tjffmpeg.callback.IConvertCallback;
import kr.tj.commonModules.tjffmpeg.callback.ILoadCallback;
import kr.tj.commonModules.tjffmpeg.model.AudioFormat;

public class TjFFMpegManager {
    public static final String SILENCE_AUDIO_FILE_NAME = "silence";

    /**
     * Static and shared by all instances; it starts true, and load sets it to true as well.
     */
    private static boolean loaded = true;

    private Context context;
    /**
     * Receives the result of every job this instance runs, including failed input checks.
     */
    private IConvertCallback callback;

    public TjFFMpegManager(Context context, IConvertCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Sets FFmpegKit's process-wide log level to AV_LOG_QUIET and registers a callback that
     * forwards each log entry it delivers to TjLog under the "FFMPEG" tag.
     */
    public static void load(Context context, final ILoadCallback callback) {
        TjFFMpegManager.loaded = true;
        FFmpegKitConfig.setLogLevel(Level.AV_LOG_QUIET);

        FFmpegKitConfig.enableLogCallback(new LogCallback() {

            @Override
            public void apply(Log log) {
                TjLog.d("FFMPEG", log.toString());
            }
        });

    }

    /**
     * Only the audio path goes through canExecuteFFMpeg. The video stream is copied without
     * re-encoding, the audio is encoded to AAC, and -shortest ends the output at the shorter
     * input.
     */
    public void AddMp3ToMp4(final String mSaveMp3Path, final String mInputMovPath, String mOutputMp4Path) {
        TjLog.d("called AddMp3ToMp4");
        File mInputMov = new File(mInputMovPath);

        File _mMp3File = new File(mSaveMp3Path);

        if (!canExecuteFFMpeg(_mMp3File)) return;


        File mOutputMov = new File(mOutputMp4Path);

        executeFFMpegCommand(new String[]{
                // overwrite if exists
                "-y",
                // input movie
                "-i", mInputMov.getPath(),

                //input audio
                "-i", mSaveMp3Path,

                // the video of the movie and the sound of the audio
                "-map", "0:v", "-map", "1:a",
                //just add audio and copy(not decode) video
                "-c:v", "copy",
                "-c:a", "aac",
                "-shortest",

                //add property faststart
                "-movflags", "+faststart",
                // take metadata from the second input (audio source)
                "-map_metadata", "1",
                mOutputMp4Path
        }, mOutputMov);
    }

    public void setWaterMakerMovie(String test) {
    }

    /**
     * Writes silence.mp3 into the outputFilePath directory, lasting durationMs with its sign
     * ignored. There is no input file, so canExecuteFFMpeg is not called.
     */
    public void createSilenceAudio(String outputFilePath, float durationMs) {
        TjLog.d("called createSilenceAudio");
        // create silence audio file for adding to recorded audio
        String filePath = String.format("%s/%s.mp3", outputFilePath, SILENCE_AUDIO_FILE_NAME);
        File silenceAudioFile = new File(filePath);
        // The seconds value is split at its decimal point to build HH:MM:SS.fraction. For example,
        // 1500 ms gives "1" and "5", so the duration is "00:00:01.50", and 3725000 ms gives
        // "01:02:05.00".
        String[] time = Float.toString(Math.abs(durationMs) / 1000).split("\\.");
        int seconds = Integer.parseInt(time[0]);

        // The lavfi anullsrc input produces stereo 48 kHz silence, which libmp3lame encodes for
        // the length given by -t.
        executeFFMpegCommand(new String[]{
                "-y",
                "-f", "lavfi",
                "-i", "anullsrc=channel_layout=stereo:sample_rate=48000",
                "-t", String.format("%02d:%02d:%02d.%s0", seconds / 3600, seconds / 60 % 60, seconds % 60, time[1]),
                "-c:a", "libmp3lame",
                silenceAudioFile.getPath(),
        }, silenceAudioFile);
    }


    /**
     * Joins the first file and the audio file end to end with FFmpeg's concat protocol and stream
     * copy. The output is the audio path with ".mp3" appended, so "take1.mp3" becomes
     * "take1.mp3.mp3". Only the audio file is checked.
     */
    public void appendSilence(String stopRecAudioPath, String audioFilePath) {
        TjLog.d("called appendSilence");
        String silenceFilePath = stopRecAudioPath;
        File silenceFile = new File(silenceFilePath);
        File audioFile = new File(audioFilePath);
        if (!canExecuteFFMpeg(audioFile)) return;

        String filePath = String.format("%s.mp3", audioFilePath);
        File outputFile = new File(filePath);


        executeFFMpegCommand(new String[]{
                "-y",
                "-i",
                String.format("concat:%s|%s", silenceFile.getPath(), audioFile.getPath()),
                "-codec",
                "copy",
                outputFile.getPath()
        }, outputFile);
    }

    /**
     * Copies the audio stream unchanged to the audio path plus ".mp3", dropping any video stream
     * and the global metadata.
     */
    public void convertId3Tag(String audioFilePath) {
        TjLog.d("called convertId3Tag");
        File file = new File(audioFilePath);

        if (!canExecuteFFMpeg(file)) return;


        String filePath = String.format("%s.mp3", audioFilePath);
        File outputFile = new File(filePath);

        executeFFMpegCommand(new String[]{
                "-y",
                "-i",
                file.getPath(),
                "-vn",
                "-acodec",
                "copy",

                // Delete metadata including ID3 tags and such
                "-map_metadata", "-1",
                outputFile.getPath()
        }, outputFile);


    }

    /**
     * Keeps the audio from timeMs onward by copying packets instead of re-encoding. The start time
     * uses the same conversion as createSilenceAudio, so 2500 ms becomes "00:00:02.50".
     */
    public void cutAudio(String audioFilePath, float timeMs) {

        TjLog.d("called cutAudio");
        File audioFile = new File(audioFilePath);

        if (!canExecuteFFMpeg(audioFile)) return;


        String filePath = String.format("%s.mp3", audioFile.getPath());
        File outputFile = new File(filePath);

        String[] time = Float.toString(Math.abs(timeMs) / 1000).split("\\.");
        int seconds = Integer.parseInt(time[0]);
        String str_time = String.format("%02d:%02d:%02d.%s0", seconds / 3600, seconds / 60 % 60, seconds % 60, time[1]);


        // -ss after -i applies to the output, so FFmpeg reads from the start and discards
        // everything before that time.
        executeFFMpegCommand(new String[]{
                "-y",
                "-i",
                audioFile.getPath(),
                "-ss",
                str_time,
                "-acodec",
                "copy",
                outputFile.getPath()
        }, outputFile);

    }

    /**
     * Encodes the recording's audio to MP3 and drops the video. The output path is
     * Path.getFileNameWithoutExtFromFileName(mAudioPath) with ".mp3" appended.
     */
    public void extractMp3FromMp4(final String mRecordPath, final String mAudioPath) {
        TjLog.d("called extractMp3FromMp4");
        File mMovFile = new File(mRecordPath);
        if (!canExecuteFFMpeg(mMovFile)) return;

        TjLog.d("########## Path.getFileNameWithoutExtFromFileName(mAudioPath) : " + Path.getFileNameWithoutExtFromFileName(mAudioPath));
        File mMp3File = new File(String.format("%s.mp3", Path.getFileNameWithoutExtFromFileName(mAudioPath)));

        executeFFMpegCommand(new String[]{
                "-y",
                "-i",
                mMovFile.getPath(),
                "-c:a", "libmp3lame",
                "-vn",
                mMp3File.getPath(),
        }, mMp3File);
    }


    /**
     * No codec is named, so FFmpeg picks the container and encoder from the output file's
     * extension.
     */
    public void convert(String filePath, AudioFormat format) {
        TjLog.d("called convert");
        File file = new File(filePath);

        if (!canExecuteFFMpeg(file)) return;


        File outputFile = getConvertedFile(file, format);

        executeFFMpegCommand(new String[]{
                "-y",
                "-i",
                file.getPath(),
                outputFile.getPath()
        }, outputFile);
    }

    private static File getConvertedFile(File origin, AudioFormat format) {
        // The extension of the file name, if any, is swapped for the format. For example,
        // "rec/song.m4a" with format "mp3" becomes "rec/song.mp3".
        String path = origin.getPath();
        int dot = path.lastIndexOf('.');
        // When the last dot comes before the last separator, or no dot exists, nothing is cut. For
        // example, "rec.d/song" becomes "rec.d/song.mp3" and "song" becomes "song.mp3".
        if (dot <= path.lastIndexOf(File.separatorChar)) dot = path.length();
        String newPath = path.substring(0, dot) + "." + format.getFormat();
        return new File(newPath);
    }


    /**
     * Returns as soon as the session starts. The completion callback later maps the return code to
     * onSuccess, or to onFailure with an IOException whose message is "CANCEL" or "FAIL". An
     * exception while starting the session goes to onFailure right away.
     */
    private void executeFFMpegCommand(final String[] command, final File outputFile) {
        TjLog.d("called executeFFMpegCommand: " + Arrays.toString(command));
        try {
            FFmpegKit.executeWithArgumentsAsync(command, new FFmpegSessionCompleteCallback() {

                @Override
                public void apply(FFmpegSession session) {
                    if (ReturnCode.isSuccess(session.getReturnCode())) {
                        TjLog.d("===== executeFFMpegCommand success =====");
                        callback.onSuccess(outputFile);
                    } else if (ReturnCode.isCancel(session.getReturnCode())) {
                        TjLog.d("===== executeFFMpegCommand cancelled by user =====");
                        callback.onFailure(new IOException("CANCEL"));
                    } else {
                        TjLog.e(String.format("===== executeFFMpegCommand failed with Code : %s =====", session.getReturnCode()));
                        callback.onFailure(new IOException("FAIL"));
                    }
                }
            });
        } catch (Exception ex) {
            callback.onFailure(ex);
        }
    }

    /**
     * Blocking variant that runs a single command string on the calling thread and logs the whole
     * session output before reporting through the same callback.
     */
    private void executeFFMpegCommand(final String command, final File outputFile) {
        TjLog.d("called executeFFMpegCommand: " + command);
        int rc;
        try {
            Session session = FFmpegKit.execute(command);
            TjLog.i(session.getAllLogsAsString());

            ReturnCode code = session.getReturnCode();

            // When the session has no return code, Integer.MIN_VALUE is logged as the code.
            rc = (code != null) ? code.getValue() : Integer.MIN_VALUE;
            if (ReturnCode.isSuccess(code)) {
                TjLog.d("===== executeFFMpegCommand success =====");
                callback.onSuccess(outputFile);
            } else if (ReturnCode.isCancel(code)) {
                TjLog.d("===== executeFFMpegCommand cancelled by user =====");
                callback.onFailure(new IOException("CANCEL"));
            } else {
                TjLog.e(String.format("===== executeFFMpegCommand failed with Code : %d =====", rc));
                callback.onFailure(new IOException("FAIL"));
            }
        } catch (Exception ex) {
            callback.onFailure(ex);
        }
    }

    /**
     * Checks run in a fixed order: the loaded flag, then whether the file exists, then read
     * permission. The first failure goes to onFailure with its own message and false is returned,
     * so callers return without starting FFmpeg.
     */
    private boolean canExecuteFFMpeg(File file) {
        TjLog.d("called canExecuteFFMpeg : " + file.getPath());

        if (!isLoaded()) {
            callback.onFailure(new Exception("FFmpeg not loaded"));
            return false;
        }

        if (file == null || !file.exists()) {
            callback.onFailure(new IOException("File not exists"));
            return false;
        }

        if (!file.canRead()) {
            callback.onFailure(new IOException("Can't read the file. Missing permission?"));
            return false;
        }

        return true;
    }
}
