/*
 * Describes one recorded video in a list and, when constructed, checks whether a matching recorded
 * mp3 exists. A display name that contains with_rec marks a merged file, and its rec path is the
 * video path itself. Otherwise the mp3 is looked up by the display name's base name: in a RECORD
 * folder under the movie folder above Android 9, or beside the video on older releases. The check
 * sets _state, while _recState is a separate value that the caller passes in and that is only
 * stored.
 */
package kr.tj.commonModules.data;

import android.os.Build;

import java.io.File;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Path;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.packet.FilePacketConstants;

/**
 * 영상에 관한 정보 hold:
 * Path, Size, Add Date, Width & Height Encapsulation
 *
 */

public class VideoListData {

	private long _VideoId;
	private String _VideoFilePath;
	private String _VideoTitle;

	/**
	 * Parsed from the video title in the constructor; setVideoTitle does not reparse it.
	 */
	private int _songNo;
	private String _dispName;
	private long _VideoSize;
	private long _VideoDuration;
	private String _VideoAddDate;
	private int _VideoWidth;
	private int _VideoHeight;

	private String _songtitle;
	private String _filename;

	/**
	 * For merged files this equals the video path; otherwise it is the expected mp3 location,
	 * which may not exist.
	 */
	private String _recFilePath;

	/**
	 * Marks a merged file when it appears anywhere in the display name, e.g. "123_with_rec.mp4".
	 */
	public static final String MERGE_FILE_SUFFIX = "with_rec";

	/**
	 * One of the STATE_ constants below, set from the file system at construction or later by
	 * set_state.
	 */
	private int _state;

	// RecState
	public static final int STATE_REC_NO_EXIST 	= 0;
	public static final int STATE_REC_RECIVED 	= 1;
	public static final int STATE_COMP_MERGE 	= 2;

	/**
	 * Values for _recState, a separate scale from the STATE_ constants; both use 0 with different
	 * meanings, so the two must not be mixed.
	 */
	public static final int REC_STATE_UNKNOWN = 			0;
	public static final int REC_STATE_NO_EXIST = 			1;
	public static final int REC_STATE_ING_CREATE = 			2;
	public static final int REC_STATE_CREATED = 			3;
	public static final int REC_STATE_STAND_BY = 			4;
	public static final int REC_STATE_NO_EXIST_CANCEL = 	5;

	private int _recState;

	/**
	 * Public, so callers can change it directly as well as through setAccessflag.
	 */
	public boolean _bAccessFlag;

	public VideoListData(long VideoId, String VideoFilePath, String VideoTitle, String dispName, long VideoSize, long VideoDuration, String VideoAddDate, int VideoWidth, int VideoHeight, int recState, String songtitle, boolean accessflag) {

		_VideoId = VideoId;
		_VideoFilePath = VideoFilePath;
		_VideoTitle = VideoTitle;
		_songNo = Utilities.intParseDefault0(VideoTitle);
		_dispName = dispName;
		_VideoSize = VideoSize;
		_VideoDuration = VideoDuration;
		_VideoAddDate = VideoAddDate;
		_VideoWidth = VideoWidth;
		_VideoHeight = VideoHeight;
		_songtitle = songtitle;
		_bAccessFlag = accessflag;

		// contains matches anywhere in the name, and _dispName must be non-null or this throws
		// NullPointerException.
		if (_dispName.contains(MERGE_FILE_SUFFIX) ) { // with_rec
			_state = STATE_COMP_MERGE;
			_filename = Path.getFileNameWithoutExtFromFileName(_dispName);
			_recFilePath = VideoFilePath;
		} else {
			// Above API 28 the movie folder path and "RECORD" are joined with no separator added
			// between them; older releases use the video's own folder.
			String recFolderPath = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? String.format("%s%s", FilePacketConstants.getMovieFolderPath(), "RECORD") : Path.getFolderpath(_VideoFilePath);
			_filename = Path.getFileNameWithoutExtFromFileName(_dispName);

			// E.g. a folder "/x/RECORD" and a _filename of "123" give "/x/RECORD/123.mp3".
			_recFilePath = String.format("%s/%s.mp3", recFolderPath, _filename);
			File file;
			file = new File(_recFilePath);
			// The existence check runs only here; if the mp3 appears or disappears later, _state
			// does not change unless set_state is called.
			if (file.exists()) {
				TjLog.d("########## rec mp3 file : Received " + _recFilePath);
				_state = STATE_REC_RECIVED;
			} else {
				TjLog.d("########## rec mp3 file : NO_EXist " + _recFilePath);
				_state = STATE_REC_NO_EXIST;
			}
		}

		// Stored as given; the file check above does not affect it.
		_recState = recState;

	}

	public void setAccessflag(boolean AccessFlag) {
		_bAccessFlag = AccessFlag;
	}

	public boolean getAccessFlag() {
		return _bAccessFlag;
	}

	/**
	 * True for merged entries, because the constructor copied the video path into _recFilePath;
	 * otherwise true only if set_recFilePath made the two match. Throws if the video path is null.
	 */
	public boolean isVideoFileEqualRecFile() {
		return _VideoFilePath.equals(_recFilePath);
	}

	public long getVideoId() {
		return _VideoId;
	}

	public void setVideoId(long VideoId) {
		_VideoId = VideoId;
	}

	public String getVideoFilePath() {
		return _VideoFilePath;
	}

	public void setVideoFilePath(String VideoFilePath) {
		_VideoFilePath = VideoFilePath;
	}

	public String getVideoTitle() {
		return _VideoTitle;
	}

	/**
	 * Does not update _songNo, which keeps the number parsed from the original title.
	 */
	public void setVideoTitle(String VideoTitle) {
		_VideoTitle = VideoTitle;
	}

	public long getVideoSize() {
		return _VideoSize;
	}

	public void setVideoSize(long VideoSize) {
		_VideoSize = VideoSize;
	}

	public long getVideoDuration() {
		return _VideoDuration;
	}

	public void setVideoDuration(long VideoDuration) {
		_VideoDuration = VideoDuration;
	}

	public String getVideoAddDate() {
		return _VideoAddDate;
	}

	public void setVideoAddDate(String VideoAddDate) {
		_VideoAddDate = VideoAddDate;
	}

	public int getVideoWidth() {
		return _VideoWidth;
	}

	public void setVideoWidth(int VideoWidth) {
		_VideoWidth = VideoWidth;
	}

	public int getVideoHeight() {
		return _VideoHeight;
	}

	public void setVideoHeight(int VideoHeight) {
		_VideoHeight = VideoHeight;
	}

	public String getFilename() {
		return _filename;
	}

	public int getState() {
		return _state;
	}

	public void set_state(int _state) {
		this._state = _state;
	}


    public String get_dispName() {
        return _dispName;
    }

    /**
     * Keeps _filename in step with the display name, but does not recompute _recFilePath or
     * _state.
     */
    public void set_dispName(String _dispName) {
        this._dispName = _dispName;
        this._filename = Path.getFileNameWithoutExtFromFileName(_dispName);
    }

    public int get_recState() {
		return _recState;
	}

	public void set_recState(int _recState) {
		this._recState = _recState;
	}

	public String get_recFilePath() {
		return _recFilePath;
	}

	public void set_recFilePath(String _recFilePath) {
		this._recFilePath = _recFilePath;
	}

	public int get_songNo() {
		return this._songNo;
	}

	public String get_songTitle() {
		return this._songtitle;
	}
}
