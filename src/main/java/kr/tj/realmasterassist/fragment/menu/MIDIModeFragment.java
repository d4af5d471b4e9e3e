/*
 * Runs the MIDI mode screen. It sets up a top bar of start/stop, mic and music volume, and
 * song-category buttons, and shows one child fragment at a time in content_frame, chosen by the
 * tapped button. When the view is created, and whenever the service reports net status 7 after a
 * different status, it requests 5200 (only if BanjugiInfoData comVer exceeds 1) and 5000 from the
 * karaoke device. The replies come back through recieveFromSocket, which updates the volume
 * buttons and the inherited _micInfos and _musicInfo models. Socket and service events are
 * forwarded to whichever fragment _childFragment holds at that moment.
 */
package kr.tj.realmasterassist.fragment.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentTransaction;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ResSoundInfoList;
import kr.tj.modcom.socket.packet.structs.innerobj.SoundInfo;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.customview.TJVolumeButton;
import kr.tj.realmasterassist.data.BanjugiInfoData;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.fragment.base.SoundSetMenuFragmentBase;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

public class MIDIModeFragment extends SoundSetMenuFragmentBase
{


	private final String TAG				= "SongSearchFragmentMIDI";
	private ImageButton _btntop_stop;
	private ImageButton _btntop_start;
	private ImageButton _btntop_lovesong;
	private ImageButton _btntop_sax;
	private ImageButton _btntop_ms;



	/**
	 * Start and stop send request 4100 with arguments 11 or 12 and leave the child fragment alone.
	 * Every other id builds a fresh child and replaces the current one. Lovesong, sax and ms act
	 * as a mutually exclusive group. The default branch covers any other button and clears all
	 * three.
	 */
	private OnSingleClickListener mTopMidiClickListener = new OnSingleClickListener()
	{
		@Override
		public void onSingleClick(View v)
		{
			if(v.getId() == R.id.btntop_stop)
			{
				_mainActivity.requestToKaraoke(0, 4100, (byte) 1, 12);
			}
			else if(v.getId() == R.id.btntop_start)
			{
				_mainActivity.requestToKaraoke(0, 4100, (byte) 1, 11);
			}
			else
			{
				FragmentTransaction ft = getChildFragmentManager().beginTransaction();
				switch(v.getId())
				{
				case R.id.btntop_mic:
					// The mic panel is built for whichever mic number is selected when it is
					// opened.
					_childFragment = new ControlMIC(_selectedMicNumb);
					break;
				case R.id.btntop_music:
					_childFragment = new ControlMusic();
					break;
				case R.id.btntop_lovesong:
					_mainActivity.setCCmButtonDesign(false);
					_btntop_lovesong.setSelected(true);
					_btntop_sax.setSelected(false);
					_btntop_ms.setSelected(false);
					_childFragment = new SongLoveFragment_MIDI();
					break;
				case R.id.btntop_sax:
					_mainActivity.setCCmButtonDesign(false);
					_btntop_lovesong.setSelected(false);
					_btntop_sax.setSelected(true);
					_btntop_ms.setSelected(false);
					_childFragment = new SongSaxFragment_MIDI();
					break;
				case R.id.btntop_ms:
					_mainActivity.setCCmButtonDesign(false);
					_btntop_lovesong.setSelected(false);
					_btntop_sax.setSelected(false);
					_btntop_ms.setSelected(true);
					_childFragment = new SongMsFragment_MIDI();
					break;
				default:
					_mainActivity.setCCmButtonDesign(false);
					_btntop_lovesong.setSelected(false);
					_btntop_sax.setSelected(false);
					_btntop_ms.setSelected(false);
					_childFragment = new SongSearchFragment_MIDI();
					break;
				}
				// Replacing the child keeps _childFragment aligned with what is shown, so
				// forwarded socket and service events reach the visible child.
				ft.replace(R.id.content_frame, _childFragment);
				ft.commit();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Mode 2 identifies this fragment as the MIDI mode.
		_currentMode = 2;
		// The selected mic is kept in its own private preferences file and defaults to 1 when
		// nothing is stored. It is read here, before onCreateView, because setInitView puts it in
		// the mic button label.
		SharedPreferences pref = _mainActivity.getSharedPreferences("selected_mic_numb_midi", Context.MODE_PRIVATE);
		_selectedMicNumb = pref.getInt("selected_mic_numb_midi", 1);

		_menu = AbsMenuBaseFragment.MenuList.MIDI_SONGSEARCH;
		_childFragment = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.frag_songsearch_midi_base, container, false);
		setInitView(rootView);
		// Every new view starts on the search child, whatever child was shown before.
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		_childFragment = new SongSearchFragment_MIDI();
		ft.replace(R.id.content_frame, _childFragment);
		ft.commit();

		// The device is queried only at net status 7. The 5200 mic-selection query is sent first,
		// and only when BanjugiInfoData exists with comVer above 1. The 5000 sound-level query is
		// always sent.
		if(_mainActivity.getNetStatus() == 7)
		{
			BanjugiInfoData banjugiInfo = GlobalVar.getInstance().get_banjugiInfo();
			if(banjugiInfo != null && banjugiInfo.get_comVer() > 1)
			{
				_mainActivity.requestToKaraoke(0, 5200);
			}
			_mainActivity.requestToKaraoke(0, 5000, (byte) 1, (byte) 0);
		}
		String title = getResources().getString(R.string.strtitle_midi);
		_mainActivity.setCurrentMenu(this, title);
		return rootView;
	}

	@Override
	public void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData callBackData)
	{
		int cmd = callBackData.get_cmd();
		int subCode = callBackData.get_subCode();
		// Only message type 102 is handled here. SubCode 1 carries query replies, and subCode 9
		// with cmd 5300 and value 100 takes the mic number from the request's user data.
		if(msgType == 102)
		{

			if(subCode == 1)
			{
				switch(cmd)
				{
				case 5000:
				case 5001:
					ResSoundInfoList resInfoList = (ResSoundInfoList)callBackData.get_data();
					for(SoundInfo info : resInfoList.get_soundInfoList())
					{
						// Types 1 to 3 fill _micInfos indexes 0 to 2, but the mic button shows
						// only the selected mic. For example, with mic 2 selected, a type 2 value
						// of 20 sets the button to 20, while a type 1 value updates only
						// _micInfos[0].
						switch(info.get_soundType())
						{
						case 1:
							if(_selectedMicNumb == 1)
							{
								_btntop_mic.setCurVol(info.get_soundVal());
							}
							_micInfos[0].get_mic().setSoundInfo(info);
							break;
						case 2:
							if(_selectedMicNumb == 2)
							{
								_btntop_mic.setCurVol(info.get_soundVal());
							}
							_micInfos[1].get_mic().setSoundInfo(info);
							break;
						case 3:
							if(_selectedMicNumb == 3)
							{
								_btntop_mic.setCurVol(info.get_soundVal());
							}
							_micInfos[2].get_mic().setSoundInfo(info);
							break;
						case 100:
							_btntop_music.setCurVol(info.get_soundVal());
							_musicInfo.setSoundInfo(info);
							break;
						// Each effect type (10, 20, 30) fully updates its own mic's effect and
						// copies its option flag onto the other two, so the flag stays the same
						// across all mics. Any nonzero option becomes true.
						case 10:
							_micInfos[0].get_effect().setSoundInfo(info);
							_micInfos[1].get_effect().set_soundOpt((info.get_soundOpt() != 0 ? true : false));
							_micInfos[2].get_effect().set_soundOpt((info.get_soundOpt() != 0 ? true : false));
							break;
						case 20:
							_micInfos[1].get_effect().setSoundInfo(info);
							_micInfos[0].get_effect().set_soundOpt((info.get_soundOpt() != 0 ? true : false));
							_micInfos[2].get_effect().set_soundOpt((info.get_soundOpt() != 0 ? true : false));
							break;
						case 30:
							_micInfos[2].get_effect().setSoundInfo(info);
							_micInfos[0].get_effect().set_soundOpt((info.get_soundOpt() != 0 ? true : false));
							_micInfos[1].get_effect().set_soundOpt((info.get_soundOpt() != 0 ? true : false));
							break;
						default:
							break;
						}
					}
					break;
				case 5200:
				case 5201:
					// A mic-selection reply stores the new number and redraws the mic button.
					Integer selectedMic = (Integer) callBackData.get_data();
					set_selectedMicNumb(selectedMic);
					refreshButtonMIC();
					break;
				default:
					break;
				}
			}
			else if(subCode == 9)
			{
				int value = (Integer)callBackData.get_data();
				if(cmd == 5300)
				{
					if(value == 100)
					{
						SocketUserObjectData socketData = (SocketUserObjectData)callBackData.get_userData();
						Integer micNumb = (Integer)socketData.get_userData();
						set_selectedMicNumb(micNumb);
						refreshButtonMIC();
					}
				}
			}
		}
		// Forwarding happens for every message type, including ones this fragment ignores.
		if(_childFragment != null)
		{
			_childFragment.recieveFromSocket(msgType, callBackData);
		}
	}

	@Override
	public void recieveFromService(int cmd, Object data)
	{
		// _bfRefreshStatus stops repeated refreshes. A second status 7 in a row is skipped, while
		// a change such as 7, then 1, then 7 queries the device again.
		if(cmd == 0)
		{
			int netStatus = (Integer)data;
			if(netStatus == 7)
			{
				if(netStatus != _bfRefreshStatus)
				{
					BanjugiInfoData banjugiInfo = GlobalVar.getInstance().get_banjugiInfo();
					if(banjugiInfo != null && banjugiInfo.get_comVer() > 1)
					{
						_mainActivity.requestToKaraoke(0, 5200);
					}
					_mainActivity.requestToKaraoke(0, 5000, (byte) 1, (byte) 0);
					_bfRefreshStatus = netStatus;
				}
			}
			else if(netStatus == 1)
			{
				if(netStatus != _bfRefreshStatus)
				{
					// At status 1 the displayed levels are cleared once, until the status changes
					// again.
					setmusicInit();
					_bfRefreshStatus = netStatus;
				}
			}
		}
		if(_childFragment != null)
		{
			_childFragment.recieveFromService(cmd, data);
		}
	}

	private void setInitView(View rootView)
	{
		_btntop_stop = (ImageButton)rootView.findViewById(R.id.btntop_stop);
		_btntop_start = (ImageButton)rootView.findViewById(R.id.btntop_start);
		_btntop_mic = (TJVolumeButton)rootView.findViewById(R.id.btntop_mic);
		// Both volume buttons use a maximum of 35.
		_btntop_mic.setMaxVol(35);
		// The label joins the mic word with the number, for example mic 1 gives "마이크1".
		_btntop_mic.setText(String.format("마이크%d", _selectedMicNumb));
		_btntop_music = (TJVolumeButton)rootView.findViewById(R.id.btntop_music);
		_btntop_music.setMaxVol(35);
		_btntop_lovesong = (ImageButton)rootView.findViewById(R.id.btntop_lovesong);
		_btntop_sax = (ImageButton)rootView.findViewById(R.id.btntop_sax);
		_btntop_ms = (ImageButton)rootView.findViewById(R.id.btntop_ms);

		_btntop_stop.setOnClickListener(mTopMidiClickListener);
		_btntop_start.setOnClickListener(mTopMidiClickListener);
		_btntop_mic.setOnClickListener(mTopMidiClickListener);
		_btntop_music.setOnClickListener(mTopMidiClickListener);
		_btntop_lovesong.setOnClickListener(mTopMidiClickListener);
		_btntop_sax.setOnClickListener(mTopMidiClickListener);
		_btntop_ms.setOnClickListener(mTopMidiClickListener);
		setButton();
	}

	/**
	 * A single default SoundInfo is applied to the music model and to all three mic and effect
	 * models, and both volume buttons are set to 0.
	 */
	private void setmusicInit()
	{
		SoundInfo returnInfo = new SoundInfo();
		_btntop_music.setCurVol(0);
		_musicInfo.setSoundInfo(returnInfo);
		_btntop_mic.setCurVol(0);
		_micInfos[0].get_mic().setSoundInfo(returnInfo);
		_micInfos[1].get_mic().setSoundInfo(returnInfo);
		_micInfos[2].get_mic().setSoundInfo(returnInfo);
		_micInfos[0].get_effect().setSoundInfo(returnInfo);
		_micInfos[1].get_effect().setSoundInfo(returnInfo);
		_micInfos[2].get_effect().setSoundInfo(returnInfo);
	}

	/**
	 * Shows the CCM child and clears the three category selections. It passes true to
	 * setCCmButtonDesign, while the category cases in the click listener pass false.
	 */
	public void jumpCCMMenu()
	{
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		_mainActivity.setCCmButtonDesign(true);
		_btntop_lovesong.setSelected(false);
		_btntop_sax.setSelected(false);
		_btntop_ms.setSelected(false);
		_childFragment = new SongCcmFragment_MIDI();
		ft.replace(R.id.content_frame, _childFragment);
		ft.commit();
	}

	/**
	 * Start and stop both begin in the selected state.
	 */
	private void setButton()
	{
		_btntop_start.setSelected(true);
		_btntop_stop.setSelected(true);
	}

}
