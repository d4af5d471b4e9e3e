// A small working replacement for the outside library ffmpeg-kit (com.arthenica.ffmpegkit.Session),
// written from this project's callers: only the members they call. ffmpeg work is handed to the
// system `ffmpeg` program.
package com.arthenica.ffmpegkit;

public interface Session {
    /**
     * null while running, or when ffmpeg could not be started.
     */
    ReturnCode getReturnCode();

    String getAllLogsAsString();
}
