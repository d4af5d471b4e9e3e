/*
 * Shows a row of four media tabs (image, video, MP3 and document) and hosts one child fragment for
 * the chosen tab in content_frame_file. A click on any tab stores its index in _nMultiMenu and
 * calls selectMenu, which sets the button states and replaces the child with a new instance.
 * Socket messages pass straight to the current child. Connection status messages pass on only for
 * two statuses, and only when the status differs from the last one passed. The buttons are found
 * in onCreateView, so selectMenu can only run after it, and forwarding needs the child that
 * selectMenu sets.
 */
package kr.tj.m20_realmasterassist.fragment.menu;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.fragment.base.M20_AbsMenuBaseFragment;
import kr.tj.m20_realmasterassist.fragment.base.M20_ModeFragmentChildBase;
import kr.tj.m20_realmasterassist.fragment.submenu.M20_MultiMediaImageFragment;
import kr.tj.m20_realmasterassist.fragment.submenu.M20_MultiMediaMp3Fragment;
import kr.tj.m20_realmasterassist.fragment.submenu.M20_MultiMediaPdfFragment;
import kr.tj.m20_realmasterassist.fragment.submenu.M20_MultiMediaVideoFragment;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.m20_realmasterassist.common.M20_TabCONST;

/**
 * 멀티미디어 메뉴에 해당하는 fragment<br>
 * 이미지, 동영상, mp3, pdf에 대한 fragment는 submenu에 정의해 놓았다.<br>
 * 이 fragment는 버튼을 클릭시 각 버튼에 맞는 fragment를 보여주는 역할을 한다.<br>
 * SOCKET 메세지를 받았을 경우 이를 버튼에 맞는 fragment에게 넘겨주기만 한다.<br>
 * 
 * @see M20_MultiMediaImageFragment
 * @see M20_MultiMediaMp3Fragment
 * @see M20_MultiMediaPdfFragment
 * @see M20_MultiMediaVideoFragment
 * 
 */
public class M20_MultiMediaFragment extends M20_AbsMenuBaseFragment {
	private static final String TAG = "MultiMediaFragment";

	/**
	 * Child currently shown in content_frame_file; every selectMenu call replaces it with a new
	 * instance, and every forwarded socket and service message goes to it.
	 */
	protected M20_ModeFragmentChildBase _childFragment;

	private Button _btnImage;
	private Button _btnVideo;
	private Button _btnMP3;
	private Button _btnDoc;

	/**
	 * Index of the chosen tab, compared against the M20_TabCONST page constants; it outlives the
	 * view, so a rebuilt view in onCreateView shows the last chosen tab again.
	 */
	private int _nMultiMenu = 0;

	Context _context;

	/**
	 * 생성자
	 * 
	 * @param context
	 */
	public M20_MultiMediaFragment(Context context) {
		_context = context;
	}

	public M20_MultiMediaFragment() {
	}

	/**
	 * socket으로 부터 전달받은 메세지를 하위 fragment로 넘긴다.
	 * 
	 * @param msgType
	 *            message type
	 * @param callbackData
	 *            socket callback data
	 */
	public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData callbackData) {
		// Needs a child already chosen by selectMenu; the message type and data are handed on
		// unchanged.
		_childFragment.receiveFromSocket(msgType, callbackData);
	}

	/**
	 * service로 부터 전달받은 상태가 바뀌었을 때 하위 fragment로 넘긴다.
	 * 
	 * @param type
	 *            message type
	 * @param data
	 *            service callback data
	 */
	public void receiveFromService(int type, Object data) {
		// Only type 0 is handled, and for it data must be an Integer status; statuses other than
		// the two checked below are dropped without updating _bfRefreshStatus.
		if (type == 0) {
			int status = (Integer) data;
			if (status == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON || status == M20_WifiP2pManagerService.COM_STATUS_ALL_OFF) {
				// Repeats are suppressed by comparing with the last status passed down: the
				// sequence BANJUGI_ON, BANJUGI_ON, ALL_OFF forwards the first and third.
				if (status != _bfRefreshStatus) {
					_childFragment.receiveFromService(type, data);

					_bfRefreshStatus = status;
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");

		// Set before super.onCreate so the value is already in place while the base class's
		// onCreate runs.
		_menu = M20_MenuList.MULTIMEDIA;

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.m20_frag_multimedia, container, false);

		_btnImage = (Button) view.findViewById(R.id.btn_Image);
		_btnVideo = (Button) view.findViewById(R.id.btn_Video);
		_btnMP3 = (Button) view.findViewById(R.id.btn_MP3);
		_btnDoc = (Button) view.findViewById(R.id.btn_Doc);

		Log.d(TAG, "onCreateView");

		// Must follow the four findViewById calls, because selectMenu changes the states of those
		// buttons.
		initAction(_nMultiMenu);

		// Passes this fragment to the main activity's setCurrentMenu each time the view is built.
		_M20_mainActivity.setCurrentMenu(this);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		TjLog.d(TAG, "onDestroy");
	}

	/**
	 * 메인 하위 메뉴 클릭시 이벤트 처리
	 */
	OnSingleClickListener mSubButtonClickListener = new OnSingleClickListener() {
		public void onSingleClick(View v) {
			// An id other than the four buttons leaves _nMultiMenu as it was; every click, even on
			// the tab already shown, goes through selectMenu and so builds a new child.
			int id = v.getId();

			if (id == R.id.btn_Image) {
				_nMultiMenu = M20_TabCONST.FRAGMENT_MULTI_PAGE_IMAGE;
			} else if (id == R.id.btn_Video) {
				_nMultiMenu = M20_TabCONST.FRAGMENT_MULTI_PAGE_VIDEO;
			} else if (id == R.id.btn_MP3) {
				_nMultiMenu = M20_TabCONST.FRAGMENT_MULTI_PAGE_MP3;
			} else if (id == R.id.btn_Doc) {
				_nMultiMenu = M20_TabCONST.FRAGMENT_MULTI_PAGE_DOC;
			}

			selectMenu(_nMultiMenu);
		}
	};

	private LinearLayout _tablinear = null;

	/**
	 * 이미지, 동영상, mp3, pdf 버튼의 이벤트 설정
	 * 
	 * @param nMainMenu
	 */
	private void initAction(int nMainMenu) {
		// Shows the stored tab before the listeners are attached.
		selectMenu(_nMultiMenu);

		_btnImage.setOnClickListener(mSubButtonClickListener);
		_btnVideo.setOnClickListener(mSubButtonClickListener);
		_btnMP3.setOnClickListener(mSubButtonClickListener);
		_btnDoc.setOnClickListener(mSubButtonClickListener);
	}

	/**
	 * 특정 버튼을 선택하였을때 해당 하는 fragment로 교체한다.<br>
	 * 버튼의 status도 변경해 준다.
	 * 
	 * @param menuIdx
	 */
	public void selectMenu(int menuIdx) {
		// Each case marks exactly one button pressed and selected and clears the other three, then
		// swaps in a fresh child; an index matching none of the four constants changes neither
		// buttons nor child.
		switch (menuIdx) {
		case M20_TabCONST.FRAGMENT_MULTI_PAGE_IMAGE:
			_btnImage.setPressed(true);
			_btnImage.setSelected(true);

			_btnVideo.setPressed(false);
			_btnVideo.setSelected(false);
			_btnMP3.setPressed(false);
			_btnMP3.setSelected(false);
			_btnDoc.setPressed(false);
			_btnDoc.setSelected(false);

			// _childFragment points at the new child at once, while commit only schedules the
			// replace to run later on the main thread.
			_childFragment = new M20_MultiMediaImageFragment();
			getChildFragmentManager().beginTransaction()
					.replace(R.id.content_frame_file, _childFragment).commit();
			break;

		case M20_TabCONST.FRAGMENT_MULTI_PAGE_VIDEO:
			_btnImage.setPressed(false);
			_btnImage.setSelected(false);

			_btnVideo.setPressed(true);
			_btnVideo.setSelected(true);
			_btnMP3.setPressed(false);
			_btnMP3.setSelected(false);
			_btnDoc.setPressed(false);
			_btnDoc.setSelected(false);

			_childFragment = new M20_MultiMediaVideoFragment();
			getChildFragmentManager().beginTransaction()
					.replace(R.id.content_frame_file, _childFragment).commit();
			break;

		case M20_TabCONST.FRAGMENT_MULTI_PAGE_MP3:
			_btnImage.setPressed(false);
			_btnImage.setSelected(false);

			_btnVideo.setPressed(false);
			_btnVideo.setSelected(false);
			_btnMP3.setPressed(true);
			_btnMP3.setSelected(true);
			_btnDoc.setPressed(false);
			_btnDoc.setSelected(false);

			_childFragment = new M20_MultiMediaMp3Fragment();
			getChildFragmentManager().beginTransaction()
					.replace(R.id.content_frame_file, _childFragment).commit();
			break;
		case M20_TabCONST.FRAGMENT_MULTI_PAGE_DOC:
			_btnImage.setPressed(false);
			_btnImage.setSelected(false);

			_btnVideo.setPressed(false);
			_btnVideo.setSelected(false);
			_btnMP3.setPressed(false);
			_btnMP3.setSelected(false);
			_btnDoc.setPressed(true);
			_btnDoc.setSelected(true);

			_childFragment = new M20_MultiMediaPdfFragment();
			getChildFragmentManager().beginTransaction()
					.replace(R.id.content_frame_file, _childFragment).commit();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
