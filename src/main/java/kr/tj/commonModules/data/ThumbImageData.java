/*
 * Holds one image entry: its id, file path, orientation and a checked flag that can be changed,
 * plus a file URI built from the path.
 */
package kr.tj.commonModules.data;

public class ThumbImageData {

    private String id, data;
    private String path;
    private boolean checkedState;
    private int orientation;

    public ThumbImageData(String id, String data, boolean checkedState, int orientation) {
        this.id = id;
        this.data = data;
        this.path = "file://" + data;
        this.checkedState = checkedState;
        this.orientation = orientation;
    }

    public String getData() {
        return data;
    }

    public String getPath() {
        return path;
    }

    public boolean getCheckedState() {
        return checkedState;
    }

    public void setCheckedState(boolean checkedState) {
        this.checkedState = checkedState;
    }

    public int getOrientation() {
        return orientation;
    }

}
