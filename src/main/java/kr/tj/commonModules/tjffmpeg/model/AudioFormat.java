package kr.tj.commonModules.tjffmpeg.model;

/**
 * Target of TjFFMpegManager.convert: getFormat() is the file extension the output gets.
 */
public enum AudioFormat {
    MP3("mp3");

    private final String format;

    AudioFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
