/*
 * Shows the images kept in the app's own photo folder as a checkable grid, lets the user add,
 * delete or send them, and tracks the transfer over the socket connection. Each reload runs
 * through setList, which starts a SearchTask that clears and refills the shared _photoData list
 * off the main thread, then notifies the adapter. The grid's first tile is an "add" placeholder
 * that opens a picker; picked files are copied into the folder and the grid reloads. Sending
 * copies the checked items into _photoSendData and asks the device first; only its MSG_OK reply in
 * receiveFromSocket starts the upload, whose progress drives _customFileTransDialog.
 */
package kr.tj.m20_realmasterassist.fragment.submenu;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.AutoResetEvent;
import kr.tj.commonModules.constant.FilePathConst;
import kr.tj.commonModules.data.PhotoData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.structs.M20_FileInfo;
import kr.tj.commonModules.packet.structs.M20_FileInfoList;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.adapter.M20_PhotoAdapter;
import kr.tj.m10_realmasterassist.common.ExifManager;
import kr.tj.m20_realmasterassist.common.M20_FileManager;
import kr.tj.m20_realmasterassist.common.M20_FileManagerExt;
import kr.tj.m20_realmasterassist.customview.M20_CustomFileTransDialog;
import kr.tj.m20_realmasterassist.customview.M20_CustomProgressDialog;
import kr.tj.m20_realmasterassist.dialog.M20_CustomAlertSubDialog;
import kr.tj.m20_realmasterassist.dialog.M20_ThumbImageDialog;
import kr.tj.m20_realmasterassist.fragment.base.M20_ModeFragmentChildBase;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

/**
 * 멀티미디어 사진관리 화면
 * 
 */
public class M20_MultiMediaImageFragment extends M20_ModeFragmentChildBase {
	/**
	 * Used both as the log tag and as the fragment tag when M20_ThumbImageDialog is shown.
	 */
	private static final String tag = "MultiMediaImageFragment";

	/**
	 * Flag values for alertShow, whose switch fills in a message and buttons only for _BANTRANS;
	 * any other value leaves the option NONE and all texts empty.
	 */
	private static final int _APPDEL = 1;
	private static final int _BANDEL = 2;
	private static final int _BANTRANS = 3;
	/**
	 * Built in initevent over the same list instance that SearchTask fills, so refilling
	 * _photoData followed by a notify is enough to update the grid.
	 */
	M20_PhotoAdapter _photoAdapter;

	GridView _gvImageView;
	ImageButton _btnImgDel; //이미지 삭제
	ImageButton _btnBanTrasfor; // 영상모니터 전송
	Button _btnImgSelect;
	TextView _txtSelCnt;	// 선택 이미지 개수
	View _viewBottom;
	
    /**
     * Checked in onItemClick before a new item is checked; the toast shown there states 120 in its
     * own text, so changing this value leaves that message unchanged.
     */
    private final int LIMIT_PHOTO_COUNT = 120;

	private ActivityResultLauncher<PickVisualMediaRequest> pickMultipleMediaLauncher = null;
	/**
	 * Registered in onCreateView and launched by callGalley on API 33 and above; its callback
	 * copies the chosen image and reloads the grid.
	 */
	private ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    Cursor _providerCur;
	int _scrollpoint = 0;

	/**
	 * Set when the "add" tile is tapped and cleared at the end of callGalley on both branches, so
	 * repeated taps while the picker is opening are ignored.
	 */
	boolean _photoFlag = false;
	/**
	 * Index 0 is always the "add" placeholder once setListDB has run; real photos follow in the
	 * order returned by listFiles.
	 */
	private ArrayList<PhotoData> _photoData = new ArrayList<PhotoData>();
	/**
	 * Snapshot of the checked photos taken when the transfer button is pressed; it is read later,
	 * when the REQ_FILE_SEND_CHECK reply arrives, and its order gives each file's index.
	 */
	private ArrayList<PhotoData> _photoSendData = new ArrayList<PhotoData>();
	/**
	 * Gate for alertShow: it closes when a dialog is shown and reopens only when the dialog
	 * reports a click, so at most one alert is open at a time.
	 */
	private boolean _alertbl = true;
	private int _alertFlag = 0;
	SearchTask _SearchTask;
	M20_MultiMediaImageFragment m20MultiMediaImageFragment = null;
	M20_CustomFileTransDialog _customFileTransDialog = null;

	public M20_MultiMediaImageFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.m20_frag_multimedia_image, container, false);
		TjLog.d(tag, "onCreateView");

		_viewBottom = view.findViewById(R.id.inbottom);

		_gvImageView = (GridView) view.findViewById(R.id.gvImageList);
		_gvImageView.setOnScrollListener(_listScrollListener);
		_gvImageView.setOnItemClickListener(mOnItemClickListener);
		_gvImageView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
		_btnImgSelect = (Button) view.findViewById(R.id.btnimgselect);
		_txtSelCnt = (TextView)view.findViewById(R.id.txt_img_cnt);
		_btnBanTrasfor = (ImageButton)view.findViewById(R.id.btnmulti_bantransfor);
		_btnImgDel = (ImageButton)view.findViewById(R.id.btnmulti_del);
		
		_btnBanTrasfor.setOnClickListener(TJImageButtonClickListener);
		_btnImgDel.setOnClickListener(TJImageButtonClickListener);
		
		// The dialog's button ends the progress display and cancels the REQ_SEND_FILE transfer
		// thread.
		_customFileTransDialog = new M20_CustomFileTransDialog(_M20_mainActivity, new M20_CustomFileTransDialog.ProgCallBackListener() {
			@Override
			public void onClick(View v, int witch) {
				_customFileTransDialog.setProgressEnd();
				_M20_mainActivity.cancelFileThread(PacketCMDList.REQ_SEND_FILE);
			}
		});

        m20MultiMediaImageFragment = this;

        // Registers a photo picker activity launcher in single-select mode.
        pickMediaLauncher =
                registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri uri) {
                        // Callback is invoked after the user selects a media item or closes the
                        // photo picker.
                        if (uri != null) {
                            // Only the DATA column is read, to get a file system path for EXIF
                            // reading and copying; every returned row is handled, not just the
                            // first.
                            String[] projection = { MediaStore.Images.ImageColumns.DATA };
                            Cursor cursor = _M20_mainActivity.getContentResolver().query(uri, projection, null, null, null);
                            if(cursor != null && cursor.getCount() != 0) {
                                if (cursor.moveToFirst()) {
                                    int columnIndex = cursor.getColumnIndex(projection[0]);
                                    do {
                                        String imagePath = cursor.getString(columnIndex);
                                        int orientation = ExifManager.GetExifOrientation(imagePath);
                                        File file = new File(imagePath);
                                        // Only the exact ".PNG" and ".png" suffixes are refused;
                                        // any other file is copied together with its EXIF
                                        // orientation.
                                        if (file.getName().endsWith(".PNG") || file.getName().endsWith(".png")) {
                                            Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strmulti_toast_notpng), Toast.LENGTH_SHORT).show();
                                        } else {
                                            M20_FileManager.copyPhoto(_M20_mainActivity.getBaseContext(), imagePath, orientation);
                                        }
                                    } while (cursor.moveToNext());
                                }
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            Log.d("PhotoPicker", "Selected URI: " + uri);
                            // setList starts an AsyncTask, which must be executed from the main
                            // thread, so the reload is posted there.
                            _M20_mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setList();
                                }
                            });
                        } else {
                            Log.d("PhotoPicker", "No media selected");
                        }
                    }
                });

		// Runs after every view field above is bound, because it sets the button state and text
		// and binds the adapter.
		initevent();
		
        return view;
    }

	@Override
	public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData objCallBackData) {
		int cmd = objCallBackData.get_cmd();
		int subCode = objCallBackData.get_subCode();

		// Any command code under 7000 returns here, so only codes of 7000 and above reach the
		// switch.
		if(cmd < 7000)return;

		switch (msgType) {
			case SocketConstants.MSGTYPE_ERROR_CODE:
				// A socket error on the upload command closes the progress display; errors on
				// other commands are ignored.
				if (cmd == PacketCMDList.REQ_SEND_FILE) {
					if (_customFileTransDialog != null) {
						_customFileTransDialog.setProgressEnd();
					}
				}
				break;

			case SocketConstants.MSGTYPE_PACKET_DATA:
				if (subCode == PacketManager.BODY_TYPE_DATA) {
					// The device announced files to send: it is acknowledged with MSG_OK first,
					// then its type, path and file list are copied into a new list and requested
					// back with REQ_FILE_REQUEST. Null data returns after the acknowledgement.
					if (cmd == PacketCMDList.REQ_FILE_SEND) {
						_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_FILE_SEND, (byte) 9, PacketMSGList.MSG_OK);
						M20_FileInfoList recvFileInfoList = (M20_FileInfoList) objCallBackData.get_data();
						if (recvFileInfoList == null) {
							return;
						}
						M20_FileInfoList recFileInfoList = new M20_FileInfoList(recvFileInfoList.get_Type(),
								recvFileInfoList.getFilePath(), recvFileInfoList.getFileInfoList());
						_M20_mainActivity.requestRecFileInfosToKaraoke(PacketCMDList.REQ_FILE_REQUEST, recFileInfoList, null);
					}
				} else if (subCode == PacketManager.BODY_TYPE_CODE) {
					// The device's refusal reason is shown as a toast; values other than the four
					// listed are ignored.
					int karaokeState = (Integer)objCallBackData.get_data();

					switch (karaokeState) {
						case PacketMSGList.RSP_7000_CODE_USERCANCEL:
							Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_ng_usercancel), Toast.LENGTH_SHORT).show();
							break;

						case PacketMSGList.RSP_7000_CODE_VIDEO_MODE:
							Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_ng_videomode), Toast.LENGTH_SHORT).show();
							break;

						case PacketMSGList.RSP_7000_CODE_SONG_PLAY_MODE:
							Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_ng_playmode), Toast.LENGTH_SHORT).show();
							break;

						case PacketMSGList.RSP_7000_CODE_RECORDING_MODE:
							Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_recordingmode), Toast.LENGTH_SHORT).show();
							break;
					}
				} else if (subCode == PacketManager.BODY_TYPE_MESSAGE) {
					int mode = (Integer)objCallBackData.get_data();

					// The device accepted the send check: each selected photo becomes a file info
					// with its list index and its length cast to int. For example, three selected
					// files get indexes 0, 1 and 2, and the list is sent with type 1000 and an
					// empty path.
					if (cmd == PacketCMDList.REQ_FILE_SEND_CHECK && mode == PacketMSGList.MSG_OK && _photoSendData.size() > 0) {
						List<M20_FileInfo> listFileInfo = new ArrayList<>();

						for (int i = 0; i < _photoSendData.size(); i++) {
							File file = new File(_photoSendData.get(i).get_filePath());
							M20_FileInfo fileInfo = new M20_FileInfo(i, _photoSendData.get(i).get_filePath(), (int) file.length());
							listFileInfo.add(fileInfo);
						}

						M20_FileInfoList fileInfoList = new M20_FileInfoList(1000, "", listFileInfo);

						_M20_mainActivity.requestUploadFileToKaraoke(PacketCMDList.REQ_SEND_FILE, fileInfoList, null);
					}
				}
				break;

			case SocketConstants.MSGTYPE_FILE_DOWN:
			case SocketConstants.MSGTYPE_FILE_UPLOAD:
				switch (subCode) {
					// If the dialog is already showing, the method returns without calling
					// setTotal; otherwise the dialog opens and records the total.
					case SocketConstants.SUB_CODE_FILE_START_ALL: {
						int total = (Integer)objCallBackData.get_data();
						if (_customFileTransDialog.isShowing()) {
							return;
						}
						_customFileTransDialog.show();
						_customFileTransDialog.setTotal(total);
						break;
					}
					// Each file start opens the dialog if needed, then sets the current file info
					// and the progress maximum from the same ProcessingFileInfo.
					case SocketConstants.SUB_CODE_FILE_START:
						if (_customFileTransDialog != null) {
							if (!_customFileTransDialog.isShowing()) {
								_customFileTransDialog.show();
							}
							ProcessingFileInfo info = (ProcessingFileInfo) objCallBackData.get_data();
							_customFileTransDialog.setInfo(info);
							_customFileTransDialog.setMax(info);
						}
						break;
					case SocketConstants.SUB_CODE_FILE_PROCESS:
						if (_customFileTransDialog != null) {
							ProcessingFileInfo info = (ProcessingFileInfo) objCallBackData.get_data();
							_customFileTransDialog.setProgress(info);
						}
						break;
					case SocketConstants.SUB_CODE_FILE_ERR:
						if (_customFileTransDialog != null) {
							_customFileTransDialog.setProgressFinish();
						}
						break;
					// When every file is done, the progress finishes, the selection count resets
					// and the grid reloads, so files received in the folder appear in the grid.
					case SocketConstants.SUB_CODE_FILE_DOWN_ALL:
						TjLog.d("RecFile_complete");
						if (_customFileTransDialog != null) {
							_customFileTransDialog.setProgressFinish();
						}
						_txtSelCnt.setText("0");
						setList();
						break;
				}
				break;
		}
	};

	@Override
	public void receiveFromService(int cmdRef,Object objCallBackData) {
	};
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning activity result resets the count and reloads the grid, whatever the
		// request or result code.
		_txtSelCnt.setText("0");
		setList();
	}

    private void initevent() {
		setButton(false);
		_txtSelCnt.setText("0");

		// A fresh list is created before the adapter so that the adapter and SearchTask share this
		// instance; replacing _photoData later would detach them.
		_photoData = new ArrayList<>();
		_photoAdapter = new M20_PhotoAdapter(_M20_mainActivity,
				R.layout.m20_row_multi_imagecheck, _photoData);
		_gvImageView.setAdapter(_photoAdapter);
		
		setList();
	}

	/**
	 * Counts checked items by scanning the whole adapter; the "add" tile is never checked by
	 * onItemClick, so it does not add to the count. A non-zero count marks the delete button as
	 * selected.
	 */
	private void setPhotoCount() {
		int cnt = 0;
		int checkcnt = _photoAdapter.getCount();
		for (int i = 0; i < checkcnt; i++) {
			if (_photoAdapter.getItem(i).getChecked()) {
				cnt++;
			}
		}

		if (cnt != 0) {
			_txtSelCnt.setText(String.valueOf(cnt));
			_btnImgDel.setSelected(true);
		} else {
			_txtSelCnt.setText("0");
			_btnImgDel.setSelected(false);
		}
	}
	
	private void setList() {
		TjLog.d(tag, "setList");
		// A task still running is cancelled and waited on for up to 3000 ms before the next one
		// starts, because both tasks clear and fill the same _photoData list.
		if (_SearchTask != null && !_SearchTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
			_SearchTask.syncCancel();
		}
		_SearchTask = new SearchTask();
		_SearchTask.execute();
	}

	private void setButton(boolean bl) {
		_btnBanTrasfor.setSelected(bl);
	}


	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
								long id) {
			// The "add" tile opens the picker instead of toggling; _photoFlag drops a second tap
			// until callGalley has finished.
			if (_photoAdapter.getItem(position).getID().equals("add")) {
				if (_photoFlag) {
					return;
				} else {
					_photoFlag = true;
					callGalley();
				}

			} else {
				// The cell's view holder is updated directly along with the model flag, so the
				// toggle shows at once without a full adapter refresh.
				M20_PhotoAdapter.ImageViewHolder holder = (M20_PhotoAdapter.ImageViewHolder) v.getTag();
				if (_photoAdapter.getItem(position).getChecked()) {
					holder._btnSelect.setVisibility(View.INVISIBLE);
					holder._chkImage.setChecked(false);
					_photoAdapter.getItem(position).setChecked(false);
				} else {
					// Checked items are counted before the new check is applied: with 120 already
					// checked, the 121st tap shows the toast and is refused, while unchecking is
					// always allowed.
					int selectedCount = 0;
					for (int i = 0; i < _photoAdapter.getCount(); i++){
						if(_photoAdapter.getItem(i).getChecked()){
							selectedCount++;
						}
					}

					if(selectedCount >= LIMIT_PHOTO_COUNT){
						Toast.makeText(_M20_mainActivity, "한번에 전송 가능한 사진은 120장이 최대 입니다.", Toast.LENGTH_SHORT).show();
						return;
					}

					holder._btnSelect.setVisibility(View.VISIBLE);
					holder._chkImage.setChecked(true);
					_photoAdapter.getItem(position).setChecked(true);
				}

			}
			// After either path, the adapter's checked state, the count text and the transfer
			// button's selected state are recomputed from the model flags.
			_photoAdapter.chkExistItemChecked();
			setPhotoCount();
			setButton(_photoAdapter.getChecked());
		}
	};

	OnSingleClickListener TJImageButtonClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			if(v.getId() == R.id.btnmulti_bantransfor){

				int karaokeMode = _M20_mainActivity.getNetStatus();

				// Sending is attempted only when the connection status is COM_STATUS_BANJUGI_ON;
				// any other status shows the activity's dialog instead.
				if(karaokeMode == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
					if (_photoSendData.size() > 0) {
						_photoSendData.clear();
					}

					// The snapshot is rebuilt in grid order from the checked flags, so it matches
					// what the user sees at the moment of the tap.
					_photoSendData = new ArrayList<>();
					for (int i = 0; i < _photoData.size(); i++) {
						if (_photoData.get(i).getChecked()) {
							_photoSendData.add(_photoData.get(i));
						}

						_photoData.get(i).is_sendOk();
					}

					if (_photoSendData.size() == 0) {
						Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strmulti_toast_notselfile), Toast.LENGTH_SHORT).show();
					} else {
						// Only a check request is sent here; the upload itself starts when
						// receiveFromSocket gets the MSG_OK reply.
						_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_FILE_SEND_CHECK);
					}
				} else {
					_M20_mainActivity.showDialog();
				}
			} else if(v.getId() == R.id.btnmulti_del){
				// photoAppFileDel itself reloads the grid; the count and the delete button are
				// reset here because the reload does not reset them.
				photoAppFileDel();
				_txtSelCnt.setText("0");
				_btnImgDel.setSelected(false);
			}
		}
	};

	private class SearchTask extends AsyncTask<String, Void, Boolean> {
		M20_CustomProgressDialog _Progress;
		/**
		 * Set when doInBackground ends or stops early on cancel, which lets syncCancel's wait
		 * return before its 3 second limit.
		 */
		AutoResetEvent _autoResetEvent = new AutoResetEvent(false);

		public SearchTask() {

		}

		@Override
		protected void onPreExecute() {
			// The list is cleared on the main thread before the background fill starts; the
			// progress dialog cannot be cancelled by the user.
			_photoData.clear();
			_Progress = new M20_CustomProgressDialog(_M20_mainActivity);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_imageload));
			_Progress.setCancelable(false);
			if (!_Progress.isShowing())
				_Progress.showDialog();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			TjLog.d(tag, "Thred doInBackground");
			// Fills _photoData on the worker thread; the adapter is not notified until
			// onPostExecute runs back on the main thread.
			setListDB();
			_autoResetEvent.set();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			showSongListAdapter();
			TjLog.d(tag, "onPostExecute");
		}

		/**
		 * A cancelled task does not get onPostExecute, so the progress dialog is dismissed here
		 * instead.
		 */
		@Override
		protected void onCancelled() {
			if (_Progress.isShowing()) {
				_Progress.dismiss();
			}
			super.onCancelled();
		}

		private void setListDB() {

			File file = null;
			// Above API 28 the folder is "imgfiles" under the app's data directory, otherwise the
			// constant path; photoAppFileDel builds its paths the same way, so the two must stay
			// in step.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
				file = new File(_M20_mainActivity.getBaseContext().getDataDir() + File.separator + "imgfiles" + File.separator);
			}else{
				file = new File(FilePathConst.MY_PHOTO_PATH);
			}

			if (!file.exists()) {
				file.mkdirs();
			}
			// The "add" placeholder goes first, with order -1, so it sorts ahead of any photo
			// under _comparator.
			_photoData.add(new PhotoData(-1, "add", false, "", null));

			// listFiles returns null when the path is not a readable directory; then only the
			// placeholder is shown.
			File[] files = file.listFiles(filter);
			if (files != null && files.length > 0) {
				for (File f : files) {
					// Cancellation is checked once per file, so a cancel takes effect after at
					// most one decode.
					if (isCancelled()) {
						_autoResetEvent.set();
						return;
					}

					String fileName = f.getName();
					String filePath = f.getPath();

					TjLog.d(filePath);

					BitmapFactory.Options bitopt = new BitmapFactory.Options();
					// Files over 100,000 bytes are decoded with a sample size of 10, smaller ones
					// with 2; for example a 150,000-byte file uses 10, while an 80,000-byte file
					// is decoded at half width and half height.
					if (new File(filePath).length() > 100 * 1000) {
						bitopt.inSampleSize = 10;
					} else {
						bitopt.inSampleSize = 2;
					}

					// decodeFile returns null for data it cannot decode, and the entry is still
					// added with that null bitmap.
					Bitmap bitmap = BitmapFactory.decodeFile(filePath, bitopt);
					_photoData.add(new PhotoData(fileName, false, filePath,	bitmap));
				}
			}
		}

		private void showSongListAdapter() {
			setExistInKaraoke();

			if (_gvImageView.getAdapter() == null) {
				_gvImageView.setAdapter(_photoAdapter);
			}
			_photoAdapter.notifyDataSetChanged(_photoData);

			// A size of 1 means only the "add" tile is present, so the user is prompted to add
			// images, but only while the connection is on.
			if(_photoData.size() == 1 && _M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
				Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strmulti_msgbox_img_add), Toast.LENGTH_LONG).show();
			}
			TjLog.d(tag, "_progress is showing:" + _Progress.isShowing());
			if (_Progress.isShowing()) {
				_Progress.dismiss();
			}
		}

		/**
		 * cancel(false) does not interrupt the worker; the call then waits up to 3000 ms for the
		 * event. Exceptions are swallowed, and the result of cancel is returned.
		 */
		public boolean syncCancel() {
			boolean result = false;
			try {
				result = super.cancel(false);
				_autoResetEvent.waitOne(3000);
			} catch (Exception e) {
			}

			return result;
		}
	}

	// photoGallery
	private void callGalley() {
		// On API 33 and above the system photo picker is launched for images only, and its result
		// arrives later in the pickMediaLauncher callback. Below that, MediaStore is queried only
		// to check that at least one image exists before the thumbnail dialog is shown.
		TjLog.d("[callGalley] =========");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Launch the photo picker and let the user choose only images.
			final PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
					.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
			pickMediaLauncher.launch(request);
			_photoFlag = false;
		} else {
			boolean bl = true;
			String[] proj = {MediaStore.Images.ImageColumns.BUCKET_ID,
					MediaStore.Images.ImageColumns.DATA,
					MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};

			// The cursor is used only for its row count and is closed right away.
			Cursor cursor = _M20_mainActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					proj, "" , null, null);

			if (cursor == null || cursor.getCount() == 0) {
				Toast.makeText(_M20_mainActivity, _M20_mainActivity.getResources().getString(R.string.strtoast_common_notexist_imagefile), Toast.LENGTH_SHORT).show();
				bl = false;
			}

			if (cursor != null) {
				cursor.close();
			}

			if (bl) {
				new M20_ThumbImageDialog(mCallBackListener).show(getChildFragmentManager(), tag);
			}

			_photoFlag = false;
		}
	}

	AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
							 int visibleItemCount, int totalItemCount) {
			// The first visible position is recorded only when the grid shows any items.
			if (visibleItemCount == 0)
				return;
			_scrollpoint = firstVisibleItem;
		}
	};

	M20_CustomAlertSubDialog.CallBackListener mDialogClickListener = new M20_CustomAlertSubDialog.CallBackListener() {
		@Override
		public void onClick(View popView, M20_CustomAlertSubDialog.AlertSubOption btnStatus) {
			// Reopens the alertShow gate on any button; only the right button of a POPUP dialog
			// sends the REQ_FILE_SEND_CHECK request.
			_alertbl = true;
			switch (btnStatus) {
			case POPUP:
				if (popView.getId() == R.id.commonpopup_rightbtn) {
					// 노래방 전송
					_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_FILE_SEND_CHECK);
				}
				break;
			default:
				break;
			}
		}
	};
	private void alertShow(int flag){
		// _alertFlag is stored even when the gate is closed and the call returns without showing
		// anything.
		_alertFlag = flag;
		String _msg = "";
		String btnleft = "";
		String btnright = "";
		String btncenter = "";
		M20_CustomAlertSubDialog.AlertSubOption alertSubOption = M20_CustomAlertSubDialog.AlertSubOption.NONE;
		if(!_alertbl)return;
		_alertbl = false;

		switch(flag){
			case _BANTRANS:

				alertSubOption = M20_CustomAlertSubDialog.AlertSubOption.POPUP;
				_msg = getResources().getString(R.string.strmulti_msgbox_imgtras_question);
				btnleft =getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_no);
				btnright = getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_yes);
				break;
		}

		M20_CustomAlertSubDialog alert = new M20_CustomAlertSubDialog(mDialogClickListener, alertSubOption);

		// Left and right buttons are shown and the middle one is hidden; the dialog cannot be
		// dismissed without a button press.
		alert.setLeftBtn(View.VISIBLE, btnleft);
		alert.setMidBtn(View.GONE, btncenter);
		alert.setRightBtn(View.VISIBLE, btnright);
		alert.setMsgText(_msg);
		alert.setCancelable(false);
		alert.show(getFragmentManager(), "start");
	}

	FilenameFilter filter = new FilenameFilter() {

		@Override
		public boolean accept(File dir, String name) {
			// Matches only all-lowercase or all-uppercase suffixes; PNG names pass here even
			// though the picker callback refuses to copy PNG files, so PNGs that reach the folder
			// another way are listed.
			if (name.endsWith(".JPG") || name.endsWith(".jpg") || name.endsWith(".JPEG") || name.endsWith(".jpeg")
					|| name.endsWith(".PNG") || name.endsWith(".png")) {
				return true;
			}
			return false;
		}
	};

	M20_ThumbImageDialog.CallBackListener mCallBackListener = new M20_ThumbImageDialog.CallBackListener() {

		@Override
		public void onClick(String msg) {
			// Only the message "99" triggers a count reset and a grid reload; any other message is
			// ignored.
			if(msg.equals("99")){
				_txtSelCnt.setText("0");
				setList();
			}
		}
	};

	private void photoAppFileDel(){
		// Each checked photo's path is rebuilt from its file name, using the same version rule as
		// setListDB; the grid reloads once, after all deletions and the toast.
		for(int i = 0; i < _photoAdapter.getCount(); i++){
			if(_photoAdapter.getItem(i).getChecked()){
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
					String photoDeletePath = _M20_mainActivity.getBaseContext().getDataDir() + File.separator + "imgfiles" + File.separator  + _photoAdapter.getItem(i).get_fileName();
					M20_FileManagerExt.fileDelete(photoDeletePath);
				}else{
					M20_FileManagerExt.fileDelete(FilePathConst.MY_PHOTO_PATH + _photoAdapter.getItem(i).get_fileName());
				}
			}
		}

		Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strmulti_msgbox_imgdel_complete), Toast.LENGTH_SHORT).show();

		setList();
	}

	private void setExistInKaraoke() {

	}

	private Comparator<PhotoData> _comparator = new Comparator<PhotoData>() {

		@Override
		public int compare(PhotoData a, PhotoData b) {
			// Sorts ascending by get_order, so the placeholder's -1 puts it before photos that
			// have a higher order.
			if (a.get_order() > b.get_order()) {
				return 1;
			} else if (a.get_order() == b.get_order()) {
				return 0;
			} else {
				return -1;
			}
		}
	};
}
