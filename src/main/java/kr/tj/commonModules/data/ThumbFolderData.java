package kr.tj.commonModules.data;

public class ThumbFolderData {

    private String id, data, foldername;
    private String path;
    private int filecount, orientation;

    public ThumbFolderData(String id, String data, String foldername,
                           int filecount, int orientation) {
        this.id = id;
        this.data = data;
        this.foldername = foldername;
        this.path = "file://" + data;
        this.filecount = filecount;
        this.orientation = orientation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    /**
     * Changes only data; path keeps the value built in the constructor, so getPath can go out of
     * step with getData.
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * The folder name has no setter, so it keeps its constructor value.
     */
    public String getFolder() {
        return foldername;
    }

    public int getCount() {
        return filecount;
    }

    public String getPath() {
        return path;
    }

    public void setCount(int filecount) {
        this.filecount = filecount;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

}
