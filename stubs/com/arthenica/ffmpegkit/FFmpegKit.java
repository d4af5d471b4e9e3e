// A small working replacement for the outside library ffmpeg-kit (com.arthenica.ffmpegkit.FFmpegKit),
// written from this project's callers: only the members they call. ffmpeg work is handed to the
// system `ffmpeg` program.
package com.arthenica.ffmpegkit;

/**
 * Runs ffmpeg commands, waiting for them or on a thread of their own.
 */
public class FFmpegKit {

    private FFmpegKit() {
    }

    /**
     * Blocks until ffmpeg ends. The command is split as ffmpeg-kit does: on blanks, with single
     * or double quotes grouping.
     */
    public static FFmpegSession execute(String command) {
        FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command), null);
        FFmpegKitConfig.ffmpegExecute(session);
        return session;
    }

    /**
     * Returns at once; completeCallback is called on the run's thread when ffmpeg has ended.
     */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        final FFmpegSession session = new FFmpegSession(arguments, completeCallback);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FFmpegKitConfig.ffmpegExecute(session);
                if (session.getCompleteCallback() != null)
                    session.getCompleteCallback().apply(session);
            }
        }, "ffmpeg-session-" + session.getSessionId());
        thread.start();
        return session;
    }
}
