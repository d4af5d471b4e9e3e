/*
 * Lets the user shift the key of one song and pick an instrument type, then sends the choice as a
 * remote-control packet through the main activity. The song passed to the constructor is matched
 * against the "ORG" list of InstKeyData in initSet to find the starting list index and whether its
 * key is major or minor. After that, the single click listener moves two counters together: a list
 * index that wraps around, and an offset that is clamped. It also cycles the instrument type and
 * refreshes the text views through setTextView. The two send buttons turn the offset and the
 * type's fixed value into packet options.
 */
package kr.tj.realmasterassist.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import kr.tj.modcom.socket.packet.structs.ReqRemoconPackage;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.data.InstKeyData;
import kr.tj.realmasterassist.data.ListSongData_MIDI;
import kr.tj.realmasterassist.data.RemoconPackageUserData;
import kr.tj.realmasterassist.dialog.base.BaseDialogFragment;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

/**
 * The lint check is suppressed because of the constructor that takes the song; a recreated
 * fragment goes through the no-argument constructor instead, and onCreate then dismisses it.
 */
@SuppressLint("ValidFragment")
public class ReserveKeyChangeDialog extends BaseDialogFragment {
    private static final String tag = "ReserveKeyChangeDialog";
    /**
     * Stays null when the no-argument constructor is used, and initSet and both send buttons
     * dereference it, so the dialog is only usable when it was built with a song.
     */
    ListSongData_MIDI _parentdata= null;

    Button _btn_minus;
    Button _btn_plus;
    Button _btn_insttype;
    ImageButton _btnfirstre_popup;
    ImageButton _btnreserve_popup;
    ImageButton _btnpopup_close;
    TextView _tv_setresult1;
    TextView _tv_setresult2;
    TextView _keyvalue;
    TextView _keyvalue_number;

    InstKeyData _keydata = new InstKeyData(); //곡별 키값을 담고 있는 클래스

    /**
     * Selects which list of _keydata is read; the instrument button cycles it ORG, TS, A and back
     * to ORG, and setButton and both send buttons map each of these three strings to its own fixed
     * offset.
     */
    private  String _key_type = "ORG";
    private  String _key_gubun  = "ma"; //major 키값일지 minor 키값일지를 담고 있는 변수

    /**
     * Clamped by the plus and minus buttons to the range -12 to 12 and sent as packet option 5; it
     * is not reset in initSet.
     */
    int _positioning = 0; //키값을 담고 있는 변수
    /**
     * Index into the current type's list, moved by the same presses as _positioning but wrapping
     * around at both ends instead of stopping.
     */
    int _listposition = 0;

    public ReserveKeyChangeDialog(ListSongData_MIDI _midiData) {
        _parentdata = _midiData;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // dialog itself.
        View view = inflater.inflate(R.layout.dialog_reserve_keychange, container, false);

        TjLog.d(tag, "onCreateView");
        _btn_minus = (Button) view.findViewById(R.id.btn_minus);
        _btn_plus = (Button) view.findViewById(R.id.btn_plus);
        _btn_insttype = (Button) view.findViewById(R.id.btn_insttype);
        _btnfirstre_popup = (ImageButton) view.findViewById(R.id.btnfirstre_popup);
        _btnreserve_popup = (ImageButton) view.findViewById(R.id.btnreserve_popup);
        _btnpopup_close = (ImageButton) view.findViewById(R.id.btnpopup_close);

        // All six buttons share one listener, which tells them apart by view id.
        _btn_minus.setOnClickListener(TJSubButtonClickListener);
        _btn_plus.setOnClickListener(TJSubButtonClickListener);
        _btn_insttype.setOnClickListener(TJSubButtonClickListener);
        _btnfirstre_popup.setOnClickListener(TJSubButtonClickListener);
        _btnreserve_popup.setOnClickListener(TJSubButtonClickListener);
        _btnpopup_close.setOnClickListener(TJSubButtonClickListener);

        _tv_setresult1 =  (TextView) view.findViewById(R.id.tv_setresult1);
        _tv_setresult2 =  (TextView) view.findViewById(R.id.tv_setresult2);
        _keyvalue = (TextView) view.findViewById(R.id.keyvalue);
        _keyvalue_number = (TextView) view.findViewById(R.id.keyvalue_number);

        // Must run after the text views are bound, because setTextView writes into them.
        initSet();
        return view;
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
    public void onDismiss(DialogInterface dialog) {
        TjLog.d("onDismiss");
        super.onDismiss(dialog);
    }

    /**
     * Resets the type to "ORG" and scans its list for the song key, comparing it with both the
     * primary and the sub key name of each entry's major and minor detail. If entry 3 matches as
     * minor and entry 5 matches as major, the result is index 5 with "ma". If nothing matches, the
     * index keeps its previous value and no text view is set.
     */
    public void initSet(){

        _key_type = "ORG";
        List<InstKeyData.instKeydetailContainer> container= _keydata.getMap().get(_key_type);
        // Sets the button label for "ORG" up front, because the loop below may end without a
        // match.
        setButton();
        for(int i=0; i <container.size();i++){

            if(_parentdata.get_songkey().equals(container.get(i).get_majorDetail().get_keyname()) || _parentdata.get_songkey().equals(container.get(i).get_majorDetail().get_keyname_sub())){
                _listposition = i;
                _key_gubun = "ma";
                setTextView(container.get(i).get_majorDetail());
                break;
            }else if(_parentdata.get_songkey().equals(container.get(i).get_minorDetail().get_keyname()) || _parentdata.get_songkey().equals(container.get(i).get_minorDetail().get_keyname_sub())) {
                // a minor match keeps searching; a later major match takes precedence
                _listposition = i;
                _key_gubun = "mi";
                setTextView(container.get(i).get_minorDetail());
            }


        }
    }

    OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            List<InstKeyData.instKeydetailContainer> container;
            InstKeyData.instKeydetailContainer.InstKeydetail keyDetail;

            int operand = 0;

            switch (view.getId()) {

                case R.id.btn_minus: {
                    // At the lower limit the press is ignored entirely, so neither the offset nor
                    // the list index moves.
                    if(_positioning == -12) return;
                    _positioning--;

                    // With n entries, index 0 wraps to n-1, so the index keeps cycling even though
                    // the offset stops at -12.
                    if(_listposition == 0){
                        _listposition = _keydata.getMap().get(_key_type).size()-1;
                    }else{
                        _listposition--;
                    }

                    if(_key_gubun.equals("ma")){
                        container = _keydata.getMap().get(_key_type);
                        keyDetail = container.get(_listposition).get_majorDetail();
                        setTextView(keyDetail);
                    }else{
                        container = _keydata.getMap().get(_key_type);
                        keyDetail = container.get(_listposition).get_majorDetail();
                        setTextView(keyDetail);
                    }

                    break;
                }
                case R.id.btn_plus: {
                    // At the upper limit the press is ignored, mirroring the check in the minus
                    // branch.
                    if(_positioning == 12) return;
                    _positioning++;


                    // The last index wraps back to 0.
                    if(_listposition == _keydata.getMap().get(_key_type).size()-1){
                        _listposition = 0;
                    }else{
                        _listposition++;
                    }

                    if(_key_gubun.equals("ma")){
                        container = _keydata.getMap().get(_key_type);
                        keyDetail = container.get(_listposition).get_majorDetail();
                        setTextView(keyDetail);
                    }else{
                        container = _keydata.getMap().get(_key_type);
                        keyDetail = container.get(_listposition).get_majorDetail();
                        setTextView(keyDetail);

                    }
                    break;
                }


                // Switching type keeps _listposition, so the same index is read from the new
                // type's list; each list needs at least that many entries.
                case R.id.btn_insttype: {
                    switch (_key_type){
                        case "ORG":{
                            _key_type = "TS";
                            //증창
                            if(_key_gubun.equals("ma")){
                                container = _keydata.getMap().get(_key_type);
                                keyDetail = container.get(_listposition).get_majorDetail();
                            }else{
                                container = _keydata.getMap().get(_key_type);
                                keyDetail = container.get(_listposition).get_majorDetail();

                            }

                            setTextView(keyDetail);
                            break;
                        }
                        case "TS":{
                            _key_type = "A";
                            if(_key_gubun.equals("ma")){
                                container = _keydata.getMap().get(_key_type);
                                keyDetail = container.get(_listposition).get_majorDetail();
                            }else{
                                container = _keydata.getMap().get(_key_type);
                                keyDetail = container.get(_listposition).get_majorDetail();
                            }

                            setTextView(keyDetail);

                            break;
                        }
                        case "A":{
                            _key_type= "ORG";
                            if(_key_gubun.equals("ma")){
                                container = _keydata.getMap().get(_key_type);
                                keyDetail = container.get(_listposition).get_majorDetail();
                            }else{
                                container = _keydata.getMap().get(_key_type);
                                keyDetail = container.get(_listposition).get_majorDetail();
                            }

                            setTextView(keyDetail);
                            break;
                        }
                    }
                    // Refreshes the button label after _key_type has changed.
                    setButton();

                    break;
                }


                // The offsets 0, 2 and -3 match the labels that setButton shows for ORG, TS and A.
                case R.id.btnfirstre_popup: {
                    switch(_key_type){
                        case "ORG": operand = 0; break;
                        case "TS":  operand = 2; break;
                        case "A":   operand = -3; break;
                    }
                    // Integer.parseInt throws NumberFormatException if the song number is not
                    // numeric. The two send buttons differ only in the first constructor argument,
                    // which is 1110 here and 1100 for the reserve button.
                    RemoconPackageUserData data = new RemoconPackageUserData(1110, Integer.parseInt(_parentdata.getSongno()));
                    sendRemoconPacket(data,_positioning,operand);
                    break;
                }

                case R.id.btnreserve_popup: {
                    switch(_key_type){
                        case "ORG": operand = 0; break;
                        case "TS":  operand = 2; break;
                        case "A":   operand = -3; break;
                    }
                    RemoconPackageUserData data = new RemoconPackageUserData(1100, Integer.parseInt(_parentdata.getSongno()));
                    sendRemoconPacket(data,_positioning,operand);

                    break;
                }

                // Closing sends nothing, so the chosen offset and type are discarded.
                case R.id.btnpopup_close: {
                    dismiss();
                    break;
                }


                default:
                    break;
            }
        }
    };

    /**
     * The key name always comes from the "ORG" list at the current index, with major or minor
     * chosen by _key_gubun. The sharp or flat count comes from the detail that is passed in, which
     * callers read from the current type's list. For example, an offset of 3 shows "+3", an offset
     * of -2 shows "-2", and 0 shows "0". A count of -2 shows "b" and "2", and a count of 0 shows
     * "#" and "0".
     */
    public void setTextView(InstKeyData.instKeydetailContainer.InstKeydetail keyDetail){
        if(_key_gubun.equals("ma")){
            _keyvalue.setText(_keydata.getMap().get("ORG").get(_listposition).get_majorDetail().get_disp_keyname());
        }else{
            _keyvalue.setText(_keydata.getMap().get("ORG").get(_listposition).get_minorDetail().get_disp_keyname());
        }

        String tmp = (_positioning >0) ? "+"+String.valueOf(_positioning): String.valueOf(_positioning);
        _keyvalue_number.setText(tmp);

        if(keyDetail.get_CntS() >=0){
            _tv_setresult1.setText("#");
        }else{
            _tv_setresult1.setText("b");
        }
        _tv_setresult2.setText(Integer.valueOf(Math.abs(keyDetail.get_CntS())).toString());
    }

    /**
     * Labels the instrument button with the type name and its offset on a second line. A type
     * other than the three known ones leaves the text unchanged.
     */
    private void setButton(){
        switch (_key_type){
            case "ORG":{
                _btn_insttype.setText("ORG\n" + "0");
                break;
            }
            case "TS":{
                _btn_insttype.setText("T & S\n" + "+2");
                break;
            }
            case "A":{
                _btn_insttype.setText("ALTO\n" + "-3");
                break;
            }
        }
    }

    /**
     * Builds the request from the user data's key type and value, adds the two offsets as options,
     * and hands it to the main activity. The same user data is wrapped alongside it together with
     * the number 4000, which is also passed as the second argument.
     */
    private void sendRemoconPacket(RemoconPackageUserData data, int keyValue, int instValue) {
        ReqRemoconPackage rrp = new ReqRemoconPackage(data.get_keyType(), data.get_value());

        // option 5: key offset, option 6: instrument offset
        rrp.addOption((byte) 5, keyValue);
        rrp.addOption((byte) 6, instValue);

        _mainActivity.requestToKaraoke(0, 4000, rrp, new SocketUserObjectData(4000, data));
    }
}
