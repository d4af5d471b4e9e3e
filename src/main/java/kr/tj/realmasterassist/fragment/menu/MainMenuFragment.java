/*
 * Runs the home screen. It shows the app version, three mode buttons and a connect button. The
 * mode buttons ask the main activity to switch to the ARMR, MIDI or movie menu, and the connect
 * button opens one of two dialogs depending on whether net status is 7. setButton reflects the
 * activity's mode and net status in the buttons' selected states. It runs when the view is
 * created, on successful 2500/2501 socket replies, and on every service net-status event, so the
 * button fields must be bound before any of these calls.
 */
package kr.tj.realmasterassist.fragment.menu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

public class MainMenuFragment extends AbsMenuBaseFragment
{
	private static final String tag = "MainMenuFragment";

	Context _context;
	TextSwitcher _textSwitcher;
	Button _main_btn_connect;

	Button _btnmenu_armr;
	Button _btnmenu_midi;
	Button _btnmenu_movie;


	int _conBtnStatus = 0;

	OnSingleClickListener mOnMainMenuClickListener = new OnSingleClickListener()
	{

		@Override
		public void onSingleClick(View v)
		{
			switch(v.getId())
			{
			case R.id.btnmenu_armr:
				_mainActivity.selectMenu(true, MenuList.ARMR_SONGSEARCH, 0);
				break;
			case R.id.btnmenu_midi:
				_mainActivity.selectMenu(true, MenuList.MIDI_SONGSEARCH, 0);
				break;
			case R.id.btnmenu_movie:
				_mainActivity.selectMenu(true, MenuList.PLAY_MOVIE, 0);
				break;
			case R.id.main_btn_connect:
				// A net status of 7 opens the connect dialog, and any other status opens the other
				// dialog.
				if(_mainActivity.getNetStatus() == 7)
					_mainActivity.showConnectDialog();
				else
					_mainActivity.showBanConnectDialog();
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		TjLog.d(tag, "onCreate");
		// _menu is assigned before the base onCreate runs, so it is already set during that call.
		_menu = MenuList.MAIN;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.frag_mainmenu, container, false);

		TextView tv_title = (TextView)rootView.findViewById(R.id.tv_version);
		String serverType = GlobalVar.getInstance().get_serverType();
		try
		{
			// The label is "v" followed by versionName. A server type other than "R" is appended
			// in parentheses, for example versionName 1.2 with type "T" gives "v1.2(T)".
			String version = "v" + _mainActivity.getPackageManager().getPackageInfo(_mainActivity.getPackageName(), 0).versionName;
			if(!serverType.equals("R"))
			{
				version = String.format("%s(%s)", version, serverType);
			}
			tv_title.setText(version);
		}
		catch(PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}


		_btnmenu_armr = (Button)rootView.findViewById(R.id.btnmenu_armr);
		_btnmenu_midi = (Button)rootView.findViewById(R.id.btnmenu_midi);
		_btnmenu_movie = (Button)rootView.findViewById(R.id.btnmenu_movie);
		_main_btn_connect = (Button)rootView.findViewById(R.id.main_btn_connect);

		_btnmenu_armr.setOnClickListener(mOnMainMenuClickListener);
		_btnmenu_midi.setOnClickListener(mOnMainMenuClickListener);
		_btnmenu_movie.setOnClickListener(mOnMainMenuClickListener);
		_main_btn_connect.setOnClickListener(mOnMainMenuClickListener);

		initevent();
		_mainActivity.setCurrentMenu(this, _mainActivity.getResources().getString(R.string.strtitle_home));
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData callBackData)
	{
		int cmd = callBackData.get_cmd();
		int subCode = callBackData.get_subCode();
		if(msgType == 102)
		{
			if(subCode == 1)
			{
				// success
				switch(cmd)
				{
				case 2500:
				case 2501:
					setButton();
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void recieveFromService(int cmd, Object data)
	{
		if(cmd == 0)
		{
			// Both branches call setButton, which reads the net status from the activity rather
			// than using this value.
			Integer netStatus = (Integer)data;
			if(netStatus == 7)
			{
				// 접속 버튼 활성상태
				setButton();
			}
			else
			{
				// 접속 버튼 비활성상태
				setButton();
			}
		}
	}

	private void initevent()
	{
		setButton();
	}


	private void setButton()
	{
		// Only modes 1 and 2 highlight a button. Any other mode leaves both cleared, and the movie
		// button is never highlighted.
		int currentMode = _mainActivity.get_mode();
		_btnmenu_armr.setSelected(false);
		_btnmenu_midi.setSelected(false);
		if(currentMode == 1)
		{
			_btnmenu_armr.setSelected(true);
		}
		else if(currentMode == 2)
		{
			_btnmenu_midi.setSelected(true);
		}
		// The connect button is selected only while net status is 7.
		if(_mainActivity.getNetStatus() == 7)
		{
			_main_btn_connect.setSelected(true);
		}
		else
		{
			_main_btn_connect.setSelected(false);
		}
	}

}
