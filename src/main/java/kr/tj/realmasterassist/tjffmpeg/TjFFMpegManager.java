/*
 * Wraps mobile-ffmpeg command runs for audio and video jobs: pairing one file's audio with
 * another's video, making a silent MP3, joining two files, stripping tags, trimming the start,
 * extracting audio, re-encoding by extension and overlaying an image. Each public job builds an
 * ffmpeg argument array, runs it with FFmpeg.execute, and reports through the IConvertCallback
 * given to the constructor. On RETURN_CODE_SUCCESS it calls onSuccess with the output File; on
 * RETURN_CODE_CANCEL or any other code it calls onFailure with an IOException of "CANCEL" or
 * "FAIL", and a thrown exception is passed on as is. The static load should run first, because
 * most jobs check the shared loaded flag before checking that their inputs exist and are readable.
 */
package kr.tj.realmasterassist.tjffmpeg;

import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL;
import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS;

import android.content.Context;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Level;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.packet.FilePacketConstants;
import kr.tj.modcom.util.Path;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.tjffmpeg.callback.IConvertCallback;
import kr.tj.realmasterassist.tjffmpeg.callback.ILoadCallback;
import kr.tj.realmasterassist.tjffmpeg.model.AudioFormat;

public class TjFFMpegManager {
    /**
     * Base name of the file createSilenceAudio writes, giving <path>/silence.mp3.
     */
    public static final String SILENCE_AUDIO_FILE_NAME = "silence";
    /**
     * Static, so one load call serves every instance; load sets it to true and nothing here sets
     * it back to false.
     */
    private static boolean loaded;
    private Context context;
    /**
     * Receives the result of every job; because FFmpeg.execute blocks until the command ends, the
     * callback runs on the caller's thread before the job method returns.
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
     * Sets the loaded flag first, then quiets the library's own log output and routes log messages
     * it delivers to TjLog under the "FFMPEG" tag.
     */
    public static void load(Context context, final ILoadCallback callback) {
        loaded = true;
        Config.setLogLevel(Level.AV_LOG_QUIET);
        Config.enableLogCallback(new LogCallback() {
            @Override
            public void apply(LogMessage message) {
                TjLog.d("FFMPEG", message.getText());
            }
        });
    }

    /**
     * Writes audioModifyFilePath from two inputs: the audio streams of the first path and the
     * video streams of the second, copied without re-encoding.
     */
    public void AddMp3ToMp4(String mp4AudioRemovedFilePath, String requestExtractedMp3FilePath, String audioModifyFilePath){
        File correctionfile = new File(mp4AudioRemovedFilePath);
        File resultfile = new File(requestExtractedMp3FilePath);
        String tempFilePath = audioModifyFilePath;

        // Checks run in order (loaded, then both files exist, then both readable), so only the
        // first failing check is reported and ffmpeg is not run.
        if (!isLoaded()) {
            callback.onFailure(new Exception("FFmpeg not loaded"));
        } else if (!correctionfile.exists() || !resultfile.exists()) {
            callback.onFailure(new IOException("File not exists"));
        } else if (!correctionfile.canRead() || !resultfile.canRead()) {
            callback.onFailure(new IOException("Can't read the file. Missing permission?"));
        } else {
            File tempFile = new File(tempFilePath);

                List<String> arrayList = new ArrayList<>();
                arrayList.add("-y");
                arrayList.add("-i");
                arrayList.add(correctionfile.getPath());
                arrayList.add("-i");
                arrayList.add(requestExtractedMp3FilePath);
                // "0:a" takes audio from input 0 (the first path) and "1:v" takes video from input
                // 1 (the second path); swapping the inputs would swap which file supplies which
                // stream.
                arrayList.add("-map");
                arrayList.add("0:a");
                arrayList.add("-map");
                arrayList.add("1:v");
                arrayList.add("-c");
                arrayList.add("copy");
                // Ends the output at the shorter stream, so a 180 s video with 175 s of audio
                // yields 175 s.
                arrayList.add("-shortest");
                arrayList.add(audioModifyFilePath);

                String[] cmd = (String[]) arrayList.toArray(new String[0]);

            try {
                // The -y flag lets ffmpeg overwrite an existing output file instead of waiting for
                // a prompt.
                int rc = FFmpeg.execute(cmd);
                TjLog.d("########## FFmpeg.execute(cmd) : "+rc);
                if (rc == RETURN_CODE_SUCCESS) {
                    TjLog.i("Command execution completed successfully.");
                    callback.onSuccess(tempFile);
                } else if (rc == RETURN_CODE_CANCEL) {
                    TjLog.i("Command execution cancelled by user.");
                    callback.onFailure(new IOException("CANCEL"));
                } else {
                    TjLog.i(String.format("Command execution failed with rc=%d and the output below.", rc));
                    callback.onFailure(new IOException("FAIL"));
                }
            } catch (Exception e) {
                callback.onFailure(e);
            }
        }
    }

    /**
     * Writes a silent stereo 48 kHz MP3 at 320 kbps of length |time| milliseconds into
     * <path>/silence.mp3; it does not check the loaded flag or the folder before running.
     */
    public void createSilenceAudio(String path, float time) {
        String tempFilePath = String.format("%s/%s.mp3", path,SILENCE_AUDIO_FILE_NAME);
        File tempFile = new File(tempFilePath);
        // milliseconds -> "HH:MM:SS.fff" duration string
        String timeStr = Float.toString(Math.abs(time) / 1000);
        // Splits the seconds value at the decimal point: 2500 ms gives "2.5", so seconds is 2 and
        // the string is "00:00:02.50"; 3725000 ms gives "3725.0", so "01:02:05.00".
        String[] split = timeStr.split("\\.");
        int seconds = Integer.parseInt(split[0]);
        // The lavfi input with anullsrc generates silence endlessly, so -t alone sets the output
        // length.
        String[] cmd = new String[]{
                "-y",
                "-f",
                "lavfi",
                "-i",
                "anullsrc=channel_layout=stereo:sample_rate=48000",
                "-t",
                String.format("%02d:%02d:%02d.%s0",seconds/3600,seconds/60%60,seconds%60,split[1]),
                "-ab",
                "320k",
                tempFile.getPath()
        };

        try {
            int rc = FFmpeg.execute(cmd);
            TjLog.d("########## FFmpeg.execute(cmd) : "+rc);
            if (rc == RETURN_CODE_SUCCESS) {
                TjLog.i("Command execution completed successfully.");
                callback.onSuccess(tempFile);
            } else if (rc == RETURN_CODE_CANCEL) {
                TjLog.i("Command execution cancelled by user.");
                callback.onFailure(new IOException("CANCEL"));
            } else {
                TjLog.i(String.format("Command execution failed with rc=%d and the output below.", rc));
                callback.onFailure(new IOException("FAIL"));
            }
        } catch (Exception e) {
            callback.onFailure(e);
        }

    }

    public void appendSilence(String path1, String path2) {
        File file1 = new File(path1);
        File file2 = new File(path2);
        // The output is path2 with ".mp3" appended, so "/x/b.mp3" becomes "/x/b.mp3.mp3" and never
        // equals either input.
        File tempFile = new File(String.format("%s.mp3", path2));
        if (!isLoaded()) {
            callback.onFailure(new Exception("FFmpeg not loaded"));
        } else if (!file1.exists() || !file2.exists()) {
            callback.onFailure(new IOException("File not exists"));
        } else if (!file1.canRead() || !file2.canRead()) {
            callback.onFailure(new IOException("Can't read the file. Missing permission?"));
        } else {

            String[] cmd = new String[]{
                    "-y",
                    "-i",
                    String.format("concat:%s|%s", file1.getPath(), file2.getPath()),
                    "-codec",
                    "copy",
                    tempFile.getPath()
            };
            try {
                int rc = FFmpeg.execute(cmd);
                TjLog.d("########## FFmpeg.execute(cmd) : "+rc);
                if (rc == RETURN_CODE_SUCCESS) {
                    TjLog.i("Command execution completed successfully.");
                    callback.onSuccess(tempFile);
                } else if (rc == RETURN_CODE_CANCEL) {
                    TjLog.i("Command execution cancelled by user.");
                    callback.onFailure(new IOException("CANCEL"));
                } else {
                    TjLog.i(String.format("Command execution failed with rc=%d and the output below.", rc));
                    callback.onFailure(new IOException("FAIL"));
                }
            } catch (Exception e) {
                callback.onFailure(e);
            }
        }
    }

    public void convertId3Tag(String path) {
        File sourcefile = new File(path);
        // The output is the source path plus ".mp3", for example "/x/a.mp3" becomes
        // "/x/a.mp3.mp3", so the source is not overwritten.
        File tempFile = new File(String.format("%s.mp3", path));

        if (!isLoaded()) {
            callback.onFailure(new Exception("FFmpeg not loaded"));
        } else if (!sourcefile.exists()) {
            callback.onFailure(new IOException("File not exists"));
        } else if (!sourcefile.canRead()) {
            callback.onFailure(new IOException("Can't read the file. Missing permission?"));
        } else {

            // -vn drops video streams such as embedded pictures, -acodec copy keeps the audio
            // bytes unchanged, and -map_metadata -1 drops the global metadata tags.
            String[] cmd = new String[]{"-y", "-i", sourcefile.getPath(), "-vn", "-acodec", "copy", "-map_metadata", "-1", tempFile.getPath()};
            try {
                int rc = FFmpeg.execute(cmd);
                TjLog.d("########## FFmpeg.execute(cmd) : "+rc);
                if (rc == RETURN_CODE_SUCCESS) {
                    TjLog.i("Command execution completed successfully.");
                    callback.onSuccess(tempFile);
                } else if (rc == RETURN_CODE_CANCEL) {
                    TjLog.i("Command execution cancelled by user.");
                    callback.onFailure(new IOException("CANCEL"));
                } else {
                    TjLog.i(String.format("Command execution failed with rc=%d and the output below.", rc));
                    callback.onFailure(new IOException("FAIL"));
                }
            } catch (Exception e) {
                callback.onFailure(e);
            }
        }
    }

    public void cutAudio(String path, float time) {
        File sourcefile = new File(path);
        TjLog.d("########## cutAudio. #1");
        if (!isLoaded()) {
            callback.onFailure(new Exception("FFmpeg not loaded"));
        } else {
            TjLog.d("########## cutAudio. #2");
            if (!sourcefile.exists()) {
                callback.onFailure(new IOException("File not exists"));
            } else if (!sourcefile.canRead()) {
                callback.onFailure(new IOException("Can't read the file. Missing permission?"));
            } else {
                TjLog.d("########## cutAudio. #3");
                String[] cmd=null;

                // Output is the source path plus ".mp3", kept apart from the input the same way as
                // convertId3Tag.
                File tempFile = new File(String.format("%s.mp3", sourcefile.getPath()));

                // output starts at the given offset
                String timeStr = Float.toString(Math.abs(time) / 1000);
                // Same conversion as createSilenceAudio: 1500 ms gives "1.5", seconds 1, and
                // timeString "00:00:01.50".
                String[] split = timeStr.split("\\.");
                int seconds = Integer.parseInt(split[0]);
                String timeString = String.format("%02d:%02d:%02d.%s0",seconds/3600,seconds/60%60,seconds%60,split[1]);
                // With -ss after -i it applies to the output, so input before the offset is read
                // and dropped; the audio after it is copied, not re-encoded.
                cmd = new String[]{"-y", "-i", sourcefile.getPath(), "-ss",timeString,"-acodec", "copy", tempFile.getPath()};

                TjLog.d("########## FFMPEG.execute cmd : "+cmd.toString());

                try {
                    int rc = FFmpeg.execute(cmd);
                    TjLog.d("########## FFmpeg.execute(cmd) : "+rc);
                    if (rc == RETURN_CODE_SUCCESS) {
                        TjLog.i("Command execution completed successfully.");
                        callback.onSuccess(tempFile);
                    } else if (rc == RETURN_CODE_CANCEL) {
                        TjLog.i("Command execution cancelled by user.");
                        callback.onFailure(new IOException("CANCEL"));
                    } else {
                        TjLog.i(String.format("Command execution failed with rc=%d and the output below.", rc));
                        callback.onFailure(new IOException("FAIL"));
                    }
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        }
    }

    public void extractMp3FromMp4(String path,String originalFilePath){
        File sourcefile = new File(path);

        if(!isLoaded()) {
            callback.onFailure(new Exception("FFmpeg not loaded"));
        }else if(!sourcefile.exists()) {
            callback.onFailure(new IOException("File not exists"));
        }else if(!sourcefile.canRead()) {
            callback.onFailure(new IOException("Can't read the file. Missing permission?"));
        }else{
            // The output name comes from originalFilePath, not from path, so the extracted file is
            // named after the original file whatever the source is called.
            File requestExtractedMp3File = new File(String.format("%s.mp3", Path.getFileNameWithoutExtFromFileName(originalFilePath)));

            String [] cmd;
            // -vn drops video and -acodec copy keeps the audio stream as it is, so no re-encoding
            // happens.
            cmd = new String[]{
                    "-y",
                    "-i",
                    sourcefile.getPath(),
                    "-vn",
                    "-acodec",
                    "copy",
                    requestExtractedMp3File.getPath()
            };

            try {
                int rc = FFmpeg.execute(cmd);
                TjLog.d("########## FFmpeg.execute(cmd) : "+rc);
                if (rc == RETURN_CODE_SUCCESS) {
                    TjLog.i("Command execution completed successfully.");
                    TjLog.d("########## audioModifyFile : "+requestExtractedMp3File.getAbsolutePath());
                    callback.onSuccess(requestExtractedMp3File);
                } else if (rc == RETURN_CODE_CANCEL) {
                    TjLog.i("Command execution cancelled by user.");
                    callback.onFailure(new IOException("CANCEL"));
                } else {
                    TjLog.i(String.format("Command execution failed with rc=%d and the output below.", rc));
                    callback.onFailure(new IOException("FAIL"));
                }
            } catch (Exception e) {
                callback.onFailure(e);
            }

        }

    }

    /**
     * Re-encodes the source into the format named by the AudioFormat, writing next to the source
     * with the extension swapped.
     */
    public void  convert(String path, AudioFormat format) {
        File sourcefile = new File(path);

        if (!isLoaded()) {
            callback.onFailure(new Exception("FFmpeg not loaded"));
        } else if (!sourcefile.exists()) {
            callback.onFailure(new IOException("File not exists"));
        } else if (!sourcefile.canRead()) {
            callback.onFailure(new IOException("Can't read the file. Missing permission?"));
        } else {


            File tempFile = getConvertedFile(sourcefile,format);

            // No codec options are given, so ffmpeg chooses the encoder from the output file's
            // extension.
            String[] cmd = new String[]{
                    "-y",
                    "-i",
                    sourcefile.getPath(),
                    tempFile.getPath()
            };

            try {
                int rc = FFmpeg.execute(cmd);
                TjLog.d("########## FFmpeg.execute(cmd) : "+rc);
                if (rc == RETURN_CODE_SUCCESS) {
                    TjLog.i("Command execution completed successfully.");
                    callback.onSuccess(tempFile);
                } else if (rc == RETURN_CODE_CANCEL) {
                    TjLog.i("Command execution cancelled by user.");
                    callback.onFailure(new IOException("CANCEL"));
                } else {
                    TjLog.i(String.format("Command execution failed with rc=%d and the output below.", rc));
                    callback.onFailure(new IOException("FAIL"));
                }
            } catch (Exception e) {
                callback.onFailure(e);
            }

        }
    }

    /**
     * Swaps the file name's extension, if any, for format.getFormat(). For example,
     * "/x/a.wav" with "mp3" gives "/x/a.mp3".
     */
    private static File getConvertedFile(File originFile, AudioFormat format) {
        String path = originFile.getPath();
        int dot = path.lastIndexOf('.');
        // A dot before the last separator belongs to a folder name, so "/x.y/a" keeps its full
        // path and gets the new extension appended, giving "/x.y/a.mp3".
        if (dot <= path.lastIndexOf(File.separatorChar)) dot = path.length();
        String replace = path.substring(0, dot) + "." + format.getFormat();
        return new File(replace);
    }

    /**
     * Overlays a fixed logo image from the movie folder onto the video at path and writes to a
     * fixed output path, whatever the input is called; it does not check the loaded flag or the
     * files before running.
     */
    public void setWaterMakerMovie(String path) {
        File inputFile = new File(path);
        File watermarkFile = new File(FilePacketConstants.getMovieFolderPath()+ "databases/s00_login_logo.png");

        // The output path is built from the movie folder, the subfolders "RECORD" and "MIDI" and a
        // constant file name, so every call writes the same file.
        File outputFile = new File(String.format("%s%s/%s/%s.mp4", FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI", "sp_14746_\uac00_1111"));
        // overlays the watermark in the top-right corner
        String[] cmd = new String[]{
                "-i",
                inputFile.getPath(),
                "-i",
                watermarkFile.getPath(),
                "-filter_complex",
                "overlay=main_w-overlay_w-5:5",
                "-acodec",
                "copy",
                outputFile.getPath()};

        try {
            // The overlay puts the image 5 px from the right and top edges: on a 1280-wide frame
            // with a 100-wide logo its left edge is at x = 1175. Audio is copied, while video is
            // re-encoded because of the filter.
            int rc = FFmpeg.execute(cmd);
            TjLog.d("########## FFmpeg.execute(cmd) : "+rc);
            if (rc == RETURN_CODE_SUCCESS) {
                TjLog.i("Command execution completed successfully.");
                callback.onSuccess(outputFile);
            } else if (rc == RETURN_CODE_CANCEL) {
                TjLog.i("Command execution cancelled by user.");
                callback.onFailure(new IOException("CANCEL"));
            } else {
                TjLog.i(String.format("Command execution failed with rc=%d and the output below.", rc));
                callback.onFailure(new IOException("FAIL"));
            }

        } catch (Exception e) {
            callback.onFailure(e);
        }


    }
}
