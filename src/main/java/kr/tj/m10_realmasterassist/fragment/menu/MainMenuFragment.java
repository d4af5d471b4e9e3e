/*
 * Runs the home menu screen. It shows the app version, three mode buttons that ask the main
 * activity to open a menu, and a connect button that opens one of two dialogs depending on link
 * status. setButton rebuilds button selection from the activity's mode and link status. It runs
 * once at view creation, again when the device reports its mode, and on any status notification
 * for service code 0.
 */
package kr.tj.m10_realmasterassist.fragment.menu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.GlobalVar;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

public class MainMenuFragment extends AbsMenuBaseFragment {

	private static final String tag = "MainMenuFragment";

	Button _btnmenu_armr;
	Button _btnmenu_midi;
	Button _btnmenu_movie;

	Button _main_btn_connect;

	Context _context;

	TextSwitcher _textSwitcher;

	int _conBtnStatus = 0;

	public MainMenuFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		TjLog.d(tag, "onCreate");
		_menu = MenuList.MAIN;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.frag_mainmenu, container, false);

		// 버전 가져오기
		TextView tv_version = (TextView) rootView.findViewById(R.id.tv_version);
		// Builds the label as "v" plus versionName, adding the server type unless it is "R". For
		// example, versionName 1.2 with type "D" gives "v1.2(D)". If the package lookup fails, the
		// label keeps its layout text.
		String serverType = GlobalVar.get_serverType();
		try {
			PackageInfo pi = _mainActivity.getPackageManager().getPackageInfo(_mainActivity.getPackageName(), 0);
			String version = "v" + pi.versionName;
			if (!serverType.equals("R")) {
				version = String.format("%s(%s)", version, serverType);
			}
			tv_version.setText(version);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}


		_btnmenu_armr = (Button) rootView.findViewById(R.id.btnmenu_armr);

		// MIDI 노래
		_btnmenu_midi = (Button) rootView.findViewById(R.id.btnmenu_midi);

		_btnmenu_movie = (Button) rootView.findViewById(R.id.btnmenu_movie);


		_main_btn_connect = (Button) rootView.findViewById(R.id.main_btn_connect);




		// The three mode buttons and the connect button share one listener keyed on view id.
		_btnmenu_armr.setOnClickListener(mOnMainMenuClickListener);
		_btnmenu_midi.setOnClickListener(mOnMainMenuClickListener);
		_btnmenu_movie.setOnClickListener(mOnMainMenuClickListener);

		_main_btn_connect.setOnClickListener(mOnMainMenuClickListener);


		// Shows the initial selection state before the first socket or service event arrives.
		initevent();


		String title = _mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtitle_home);

		_mainActivity.setCurrentMenu(this, title);
		return rootView;
	}



	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}




	@Override
	public void receiveFromSocket(int type, AbsSocketClientManager.CallBackData callBackData) {

		// Only mode reports are acted on here. setButton reads the mode from the activity, not
		// from this packet.
		int cmd = callBackData.get_cmd();
		int subCode = callBackData.get_subCode();

		if (type == SocketConstants.MSGTYPE_PACKET_DATA) {

			if (subCode == PacketManager.BODY_TYPE_DATA) {
				switch (cmd) {
					case PacketCMDList.REQ_CHK_NOW_MODE:
					case PacketCMDList.INFO_NOW_MODE:
						setButton();
						break;
				}

			}
		}
	}

	@Override
	public void receiveFromService(int serviceCode, Object obj) {
		switch(serviceCode){
			case 0:
				// Both branches call setButton, so any status for service code 0 refreshes the
				// buttons.
				int status = (Integer)obj;
				switch(status){
					case WifiP2pManagerService.COM_STATUS_BANJUGI_ON:
						setButton();
						break;
					default:
						setButton();
						break;
				}

				break;
		}
	}


	private void initevent(){
		setButton();
	}

	/**
	 * Starts by clearing the two mode buttons and then selects the one matching the activity mode.
	 * Any other mode leaves both unselected, and the movie button's selection is never changed
	 * here. The connect button is selected only while the link status is BANJUGI_ON.
	 */
	private void setButton() {
		// 현재 모드에 맞춰 버튼 선택 상태를 재구성 하는 부분
		int mode = _mainActivity.get_mode();
		// 우선 모두 선택하지 않음으로 재설정
		_btnmenu_armr.setSelected(false);
		_btnmenu_midi.setSelected(false);

		if(mode == PacketMSGList.RSP_2500_MODE_MRAR) {
			_btnmenu_armr.setSelected(true);
		} else if  (mode == PacketMSGList.RSP_2500_MODE_MIDI) {
			_btnmenu_midi.setSelected(true);
		}

		if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
			_main_btn_connect.setSelected(true);
		} else {
			_main_btn_connect.setSelected(false);
		}
	}

	/**
	 * Mode buttons call selectMenu with true, the target menu and 0. The connect button picks the
	 * dialog to show from the current link status.
	 */
	OnSingleClickListener mOnMainMenuClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View view) {
			int viewId = view.getId();
			if (viewId == R.id.btnmenu_armr) {
				_mainActivity.selectMenu(true, MenuList.ARMR_SONGSEARCH, 0);
			} else if (viewId == R.id.btnmenu_midi) {
				_mainActivity.selectMenu(true, MenuList.MIDI_SONGSEARCH, 0);
			} else if (viewId == R.id.btnmenu_movie) {
				_mainActivity.selectMenu(true, MenuList.PLAY_MOVIE, 0);
			}  else if (viewId == R.id.main_btn_connect) {
                if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
                    _mainActivity.showConnectDialog();
                } else {
                    _mainActivity.showBanConnectDialog();
                }
			}
		}
	};


}
