// A small working replacement for the outside library ffmpeg-kit (com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback),
// written from this project's callers: only the members they call. ffmpeg work is handed to the
// system `ffmpeg` program.
package com.arthenica.ffmpegkit;

/**
 * Called on the session's own thread once an async ffmpeg run has ended.
 */
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
