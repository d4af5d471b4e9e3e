/*
 * Describes one recorded video and works out, once in the constructor, where its matching mp3
 * recording lies and whether it exists. A display name containing MERGE_FILE_SUFFIX marks a merged
 * file whose recording path is the video path itself. Otherwise the mp3 path is built from a
 * folder and the name from Path.getFileNameWithoutExtFromFileName, then checked on disk. The
 * outcome lands in _state as a STATE_ constant, while _recState holds the REC_STATE_ value passed
 * in and is not derived here.
 */
package kr.tj.realmasterassist.data;

import android.os.Build;

import java.io.File;

import kr.tj.modcom.socket.packet.FilePacketConstants;
import kr.tj.modcom.util.Path;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.common.Utilities;

public class VideoListData {
    public static final int STATE_REC_NO_EXIST = 0;
    public static final int STATE_REC_RECIVED = 1;
    public static final int STATE_COMP_MERGE = 2;

    public static final String MERGE_FILE_SUFFIX = "with_rec";

    public static final int REC_STATE_UNKNOWN                   = 0;
    public static final int REC_STATE_NO_EXIST                  = 1;
    public static final int REC_STATE_ING_CREATE                = 2;
    public static final int REC_STATE_CREATED                   = 3;
    public static final int REC_STATE_STAND_BY                  = 4;
    public static final int REC_STATE_NO_EXIST_CANCEL           = 5;

    private long _VideoId;
    private String _VideoFilePath;
    private String _VideoTitle;
    private String _dispName;
    private int _songNo;
    private long _VideoSize;
    private long _VideoDuration;
    private String _VideoAddDate;
    private int _VideoWidth;
    private int _VideoHeight;
    private int _state;

    private String _filename;

    // 녹음 파일 상태 및 파일 정보
    private int _recState; // 녹음 파일 상태
    private String _recFilePath; // 녹음 파일 경로

    private String _songtitle;

    /**
     * The song number comes from the title through Utilities.intParseDefault0, not from songName.
     * A null dispname throws NullPointerException at the contains check.
     */
    public VideoListData(long lid, String filePath, String title, String dispname, long size, long duration, String addDate, int width, int height, int recState, String songName) {
        _VideoId = lid;
        _VideoFilePath = filePath;
        _VideoTitle = title;
        _songNo = Utilities.intParseDefault0(_VideoTitle);
        _dispName = dispname;
        _VideoSize = size;
        _VideoDuration = duration;
        _VideoAddDate = addDate;
        _VideoWidth = width;
        _VideoHeight = height;
        _songtitle = songName;

        String path;

        // 생성된 컴플리트 파일
        if(_dispName.contains(MERGE_FILE_SUFFIX)) {
            _state = STATE_COMP_MERGE;
            _filename = Path.getFileNameWithoutExtFromFileName(_dispName);
            _recFilePath = filePath;
        } else {
            // SDK_INT above P means API 29 or later. There the folder is "RECORD" appended
            // directly to the movie folder path with no separator added; on older versions the mp3
            // sits in the video file's folder.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                String movieFolder = FilePacketConstants.getMovieFolderPath();
                path = String.format("%s%s", movieFolder, "RECORD");
            } else {
                // 촬영 컴플리트 파일
                path = Path.getFolderpath(_VideoFilePath);
            }
            _filename = Path.getFileNameWithoutExtFromFileName(_dispName);
            // For a folder "/a/b" and a name "clip", the path becomes "/a/b/clip.mp3".
            _recFilePath = String.format("%s/%s.mp3", path, _filename);
            File file = new File(_recFilePath);
            // The existence check runs only here, so _state does not follow later file changes
            // unless set_state is called.
            if(file.exists()) {
                TjLog.d("########## rec mp3 file : Received " + _recFilePath);
                _state = STATE_REC_RECIVED;
            } else {
                TjLog.d("########## rec mp3 file : NO_EXist " + _recFilePath);
                _state = STATE_REC_NO_EXIST;
            }
        }
        _recState = recState;
    }

    /**
     * True for merged files while both paths keep their constructor values, since that branch
     * copies the video path into _recFilePath. A null video path throws NullPointerException.
     */
    public boolean isVideoFileEqualRecFile() {
        return _VideoFilePath.equals(_recFilePath);
    }

    public long getVideoId() {
        return _VideoId;
    }

    public void setVideoId(long videoId) {
        _VideoId = videoId;
    }

    public String getVideoFilePath() {
        return _VideoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        _VideoFilePath = videoFilePath;
    }

    public String getVideoTitle() {
        return _VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        _VideoTitle = videoTitle;
    }

    public long getVideoSize() {
        return _VideoSize;
    }

    public void setVideoSize(long videoSize) {
        _VideoSize = videoSize;
    }

    public long getVideoDuration() {
        return _VideoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        _VideoDuration = videoDuration;
    }

    public String getVideoAddDate() {
        return _VideoAddDate;
    }

    public void setVideoAddDate(String videoAddDate) {
        _VideoAddDate = videoAddDate;
    }

    public int getVideoWidth() {
        return _VideoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        _VideoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return _VideoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        _VideoHeight = videoHeight;
    }


    public String getFilename() {
        return _filename;
    }

    public int getState() {
        return _state;
    }

    public void set_state(int state) {
        this._state = state;
    }

    public String get_dispName() {
        return _dispName;
    }

    /**
     * Recomputes _filename from the new name but leaves _recFilePath and _state as the constructor
     * set them.
     */
    public void set_dispName(String _dispName) {
        this._dispName = _dispName;
        this._filename = Path.getFileNameWithoutExtFromFileName(_dispName);
    }



    /**
     *
     * @return 녹음 파일 상태
     */
    public int get_recState() {
        return _recState;
    }

    public void set_recState(int _isRecReceived) {
        this._recState = _isRecReceived;
    }

    public String get_recFilePath() {
        return _recFilePath;
    }

    public void set_recFilePath(String _recFilePath) {
        this._recFilePath = _recFilePath;
    }
    public int get_songNo() { return _songNo; }
    public String get_songTitle() { return _songtitle; }
}
