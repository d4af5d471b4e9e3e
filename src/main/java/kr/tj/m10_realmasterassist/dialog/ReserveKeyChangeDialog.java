/*
 * Lets the user choose a key adjustment and an instrument key type for one song, then sends a
 * reservation with those settings to the karaoke device. The song item comes through the
 * constructor, and initSet finds the song's key in the ORG table of InstKeyData, recording its row
 * index and whether it matched a major or minor name. The plus and minus buttons move _positioning
 * within -12..+12 and step the row index around the table. The instrument button cycles ORG, TS,
 * A. Both reserve buttons build a packet through sendRemoconPacket and send it via _mainActivity.
 */
package kr.tj.m10_realmasterassist.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.data.ListSongData_MIDI;
import kr.tj.commonModules.data.RemoconPackageUserData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.structs.ReqRemoconPackage;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.data.InstKeyData;
import kr.tj.m10_realmasterassist.data.InstKeyData.instKeydetailContainer;
import kr.tj.m10_realmasterassist.data.InstKeyData.instKeydetailContainer.InstKeydetail;
import kr.tj.m10_realmasterassist.dialog.base.BaseDialogFragment;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;

public class ReserveKeyChangeDialog extends BaseDialogFragment {


	private final static String tag = "ReserveKeyChangeDialog";
	/**
	 * MAJOR and MINOR are the only values stored in _key_gubun, which picks the major or minor
	 * name when the key is displayed.
	 */
	private static final String MAJOR = "ma";
	private static final String MINOR = "mi";
	/**
	 * This is only set by the one-argument constructor; initSet dereferences it, so the
	 * no-argument constructor leaves nothing for initSet to read.
	 */
	ListSongData_MIDI _parentdata =null;
	InstKeyData _keydata = new InstKeyData();

	Button _btn_minus, _btn_plus, _btn_insttype;
	TextView _tv_setresult1, _tv_setresult2, _keyvalue, _keyvalue_number;

	private String _key_type = "ORG",_key_gubun =MAJOR;

	/**
	 * _positioning is the key adjustment sent as option 5, starting at 0 and kept in -12..+12 by
	 * the buttons; _listposition is the row index into the table for the current _key_type.
	 */
	int _positioning = 0;
	int _listposition = 0;

	ImageButton _btnfirstre_popup, _btnreserve_popup, _btnpopup_close;

	public ReserveKeyChangeDialog(ListSongData_MIDI item){
		super();
		_parentdata = item;

	}

	public ReserveKeyChangeDialog() {
		super();
	}

	/**
	 * A dialog that the framework recreates, e.g. after a rotation, has lost what its
	 * constructor was given, so it closes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			dismiss();
	}


	// Dialog 생성시 호출
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_reserve_keychange, container, false);
		TjLog.d(tag, "onCreateView");
		
		_btn_minus = (Button)rootView.findViewById(R.id.btn_minus);
		_btn_plus  = (Button)rootView.findViewById(R.id.btn_plus);
		_btn_insttype = (Button)rootView.findViewById(R.id.btn_insttype);
		
		_btnfirstre_popup = (ImageButton)rootView.findViewById(R.id.btnfirstre_popup);
		_btnreserve_popup = (ImageButton)rootView.findViewById(R.id.btnreserve_popup);
		_btnpopup_close = (ImageButton)rootView.findViewById(R.id.btnpopup_close);

		_btn_minus.setOnClickListener(TJSubButtonClickListener);
		_btn_plus.setOnClickListener(TJSubButtonClickListener);
		_btn_insttype.setOnClickListener(TJSubButtonClickListener);
		
		_btnfirstre_popup.setOnClickListener(TJSubButtonClickListener);
		_btnreserve_popup.setOnClickListener(TJSubButtonClickListener);
		_btnpopup_close.setOnClickListener(TJSubButtonClickListener);

		_tv_setresult1 = (TextView)rootView.findViewById(R.id.tv_setresult1);
		_tv_setresult2 = (TextView)rootView.findViewById(R.id.tv_setresult2);

		_keyvalue = (TextView)rootView.findViewById(R.id.keyvalue);
		_keyvalue_number = (TextView)rootView.findViewById(R.id.keyvalue_number);

		// initSet writes to the label views, so it must run after they are looked up above.
		initSet();

		return rootView;
	}

	
	@Override
	public void onDestroyView() {
		TjLog.d("onDestroyView");
		super.onDestroyView();
	}
	
	@Override
	public void onDetach() {
		TjLog.d("onDetach");
		super.onDetach();
	}
	
	@Override
	public void onDismiss(final DialogInterface dialog) {
		TjLog.d("onDismiss");
		super.onDismiss(dialog);
	}

	public void initSet(){
		// 처음 시작은 ORG로 고정
		_key_type="ORG";

		// Each row of the table holds a major and a minor detail, and the loop compares the song's
		// key with both the main and the sub name of each.
		List<instKeydetailContainer> container = _keydata.getMap().get(_key_type);

		setButton();

		for (int i=0; i<container.size(); i++){

			// A major match stops the search at once, but a minor match lets it continue, so a
			// later matching row can replace the result. If nothing matches, the row index stays
			// 0, _key_gubun keeps its current value and the key labels are left unset.
			if (_parentdata.get_songkey().equals(container.get(i).get_majorDetail().get_keyname())
					|| _parentdata.get_songkey().equals(container.get(i).get_majorDetail().get_keyname_sub()) ){

				_listposition = i;
				_key_gubun = MAJOR;
				setTextView(container.get(i).get_majorDetail());
				break;

			}else if(_parentdata.get_songkey().equals(container.get(i).get_minorDetail().get_keyname())
					|| _parentdata.get_songkey().equals(container.get(i).get_minorDetail().get_keyname_sub()) ){
				_listposition = i;
				_key_gubun = MINOR;
				setTextView(container.get(i).get_minorDetail());
			}
			
		}

	}

	/**
	 * The key name always comes from the ORG table at _listposition, whatever _key_type is, while
	 * the sharp or flat count comes from the item passed in. For example, a CntS of -2 shows "b"
	 * and "2", a CntS of 0 shows "#" and "0", and a _positioning of 3 shows "+3".
	 */
	public void setTextView(InstKeydetail item){

		if (_key_gubun.equals(MAJOR)){

			_keyvalue.setText(_keydata.getMap().get("ORG").get(_listposition).get_majorDetail().get_disp_keyname());

		}else _keyvalue.setText(_keydata.getMap().get("ORG").get(_listposition).get_minorDetail().get_disp_keyname());

		String numberText;
		if (_positioning > 0)
			numberText = "+"+String.valueOf(_positioning);
		else
			numberText = String.valueOf(_positioning);

		_keyvalue_number.setText(numberText);

		if (item.get_CntS() >= 0)	_tv_setresult1.setText("#");
		else 					_tv_setresult1.setText("b");

		_tv_setresult2.setText(Integer.valueOf(Math.abs(item.get_CntS())).toString());
	}


	OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {


		@Override
		public void onSingleClick(View v) {

			if (v.getId() == R.id.btn_minus){

				// The bound is checked before anything changes, so a press at -12 moves neither
				// the adjustment nor the row index.
				if( _positioning == -12) return;

				// The row index moves with the adjustment and wraps, so in a table of n rows,
				// index 0 becomes n-1.
				_positioning -- ;

				// 목록 처음에서 끝으로 순환
				if (_listposition == 0) _listposition =  _keydata.getMap().get(_key_type).size() - 1;
				else _listposition --;


				if(_key_gubun.equals(MAJOR) ){

					InstKeydetail item = _keydata.getMap().get(_key_type).get(_listposition).get_majorDetail();

					setTextView(item);

				}else{

					InstKeydetail item = _keydata.getMap().get(_key_type).get(_listposition).get_majorDetail();
					setTextView(item);

				}

			// plus of popup dialog
			}else if (v.getId() == R.id.btn_plus){

				// Mirrors the minus case: at +12 nothing changes, and otherwise the row index
				// wraps from the last row back to 0.
				if( _positioning == 12) return;

				_positioning ++;

				// 목록 끝에서 처음으로 순환
				if (_listposition == _keydata.getMap().get(_key_type).size() - 1) _listposition = 0;
				else _listposition ++;

				if(_key_gubun.equals(MAJOR)){

					InstKeydetail item = _keydata.getMap().get(_key_type).get(_listposition).get_majorDetail();

					setTextView(item);

				}else{

					InstKeydetail item = _keydata.getMap().get(_key_type).get(_listposition).get_majorDetail();
					setTextView(item);

				}

			// change Key of popup dialog
			}else if (v.getId() == R.id.btn_insttype){
				
				// Only the table changes. _listposition and _positioning keep their values, so the
				// row at the same index in the next table is shown.
				switch(_key_type){
					case "ORG":

						_key_type="TS";

						if(_key_gubun.equals(MAJOR)){

							InstKeydetail item = _keydata.getMap().get(_key_type).get(_listposition).get_majorDetail();

							setTextView(item);

						}else{

							InstKeydetail item = _keydata.getMap().get(_key_type).get(_listposition).get_majorDetail();
							setTextView(item);

						}
						break;
					case "TS":

						_key_type="A";

						if(_key_gubun.equals(MAJOR)){

							InstKeydetail item = _keydata.getMap().get(_key_type).get(_listposition).get_majorDetail();

							setTextView(item);

						}else{

							InstKeydetail item = _keydata.getMap().get(_key_type).get(_listposition).get_majorDetail();
							setTextView(item);

						}
						break;
					case "A":

						_key_type="ORG";

						if(_key_gubun.equals(MAJOR)){

							InstKeydetail item = _keydata.getMap().get(_key_type).get(_listposition).get_majorDetail();

							setTextView(item);

						}else{

							InstKeydetail item = _keydata.getMap().get(_key_type).get(_listposition).get_majorDetail();
							setTextView(item);

						}
						break;
				}

				// This refreshes the instrument button's label to match the new _key_type.
				setButton();

			}else if (v.getId() == R.id.btnfirstre_popup){
			
				// The value matches the offset printed on the instrument button by setButton: 0
				// for ORG, +2 for TS and -3 for A.
				int input = 0;

				switch(_key_type){
					case "ORG":
						input = 0;
						break;
					case "TS":
						input = 2;
						break;
					case "A":
						input = -3;
						break;
				}
				
				// The song number comes from Integer.parseInt, so a non-numeric number throws
				// NumberFormatException. This button sends the first-reservation code, and neither
				// reserve button closes the dialog.
				RemoconPackageUserData userData = new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_FIRST_RESERV, Integer.parseInt(_parentdata.getSongno()));
			
				sendRemoconPacket(userData, _positioning, input);

			}else if (v.getId() == R.id.btnreserve_popup){


				int input = 0;

				switch(_key_type){
					case "ORG":
						input = 0;
						break;
					case "TS":
						input = 2;
						break;
					case "A":
						input = -3;
						break;
				}

				// Same packet as the first-reserve button, but with the plain reservation code.
				RemoconPackageUserData userData = new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_RESERV, Integer.parseInt(_parentdata.getSongno()));
				sendRemoconPacket(userData, _positioning, input);

			}else if(v.getId() == R.id.btnpopup_close){

				dismiss();

			}

		}
	};

	/**
	 * The label has two lines: the instrument name, then the offset that the reserve buttons send
	 * for it.
	 */
	private void setButton(){

		switch(_key_type){
			case "ORG":
				_btn_insttype.setText(
						
						new StringBuilder()
						.append("ORG\n")
						.append("0")
						.toString()
						
				);
				break;
			case "TS":
				_btn_insttype.setText(
						
						new StringBuilder()
						.append("T & S\n")
						.append("+2")
						.toString()
							
				);
				break;
			case "A":
				_btn_insttype.setText(

						new StringBuilder()
						.append("ALTO\n")
						.append("-3")
						.toString()

				);
				break;
		}
		
	}
	
	/**
	 * The packet is built from the request code and song number held in userData, plus two
	 * options. The same userData is passed along with the command as the request's
	 * SocketUserObjectData.
	 */
	private void sendRemoconPacket(RemoconPackageUserData userData, int positioning, int input) {
		
		// 예약 + 키조정(0,2,-3) 패킷
		ReqRemoconPackage packet = new ReqRemoconPackage(userData.get_keyType(), userData.get_value());
		packet.addOption((byte) 5, positioning);	// 키 조정값
		packet.addOption((byte) 6, input);			// 악기 타입별 키
		_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_PACKAGE, packet, new SocketUserObjectData(PacketCMDList.REQ_REMOCON_PACKAGE, userData));
	}

	
}
