// A small working replacement for the outside library ffmpeg-kit (com.arthenica.ffmpegkit.Level),
// written from this project's callers: only the members they call. ffmpeg work is handed to the
// system `ffmpeg` program.
package com.arthenica.ffmpegkit;

/**
 * Log levels, with ffmpeg's numeric values.
 */
public enum Level {
    /** Output the ffmpeg program printed on stderr; forwarded at every log level. */
    AV_LOG_STDERR(-16),
    AV_LOG_QUIET(-8);

    private final int value;

    Level(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
