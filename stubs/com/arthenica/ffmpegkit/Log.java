// A small working replacement for the outside library ffmpeg-kit (com.arthenica.ffmpegkit.Log),
// written from this project's callers: only the members they call. ffmpeg work is handed to the
// system `ffmpeg` program.
package com.arthenica.ffmpegkit;

/**
 * One line of ffmpeg output.
 */
public class Log {
    private final long sessionId;
    private final Level level;
    private final String message;

    public Log(long sessionId, Level level, String message) {
        this.sessionId = sessionId;
        this.level = level;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Log{sessionId=" + sessionId + ", level=" + level + ", message='" + message + "'}";
    }
}
