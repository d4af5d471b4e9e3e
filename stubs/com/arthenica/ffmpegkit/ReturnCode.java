// A small working replacement for the outside library ffmpeg-kit (com.arthenica.ffmpegkit.ReturnCode),
// written from this project's callers: only the members they call. ffmpeg work is handed to the
// system `ffmpeg` program.
package com.arthenica.ffmpegkit;

/**
 * The exit value of an ffmpeg run.
 */
public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == CANCEL;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
