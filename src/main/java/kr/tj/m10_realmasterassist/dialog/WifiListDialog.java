/*
 * Shows nearby access points as a list sorted by app flag and then room number, and turns a tapped
 * row into a connection request to the main activity. Above Android P, a tap first asks
 * TJWifiManager whether the row's SSID counts as the user's own network; if not, it shows a
 * WifiInfo_setwifiDialog and sets resume flags, and the host later calls banconnect_resume to
 * carry on. An own network, or any tap at P and below, opens an InputBanPwdDialog. Confirming
 * builds a "SAP" ConnectionInfoData, stores it in TJWifiManager and passes it to selectAP. The
 * close and retry buttons hand control back to the main activity and dismiss the list.
 */
package kr.tj.m10_realmasterassist.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.data.ConnectionInfoData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.adapter.WifiListAdapter;
import kr.tj.m10_realmasterassist.data.WifiInfoData;
import kr.tj.m10_realmasterassist.dialog.base.BaseDialogFragment;
import kr.tj.modcom.wifip2p.WifiP2pConstants;

@SuppressWarnings("ALL")
public class WifiListDialog extends BaseDialogFragment {

    private static final String TAG = "WifiListDialog";
    /**
     * True only while the Wi-Fi setup dialog is showing for an unrecognised SSID;
     * banconnect_resume acts only when it is set and clears it at once, so a second resume does
     * not open the password dialog again.
     */
    boolean bFlag_Resume_Setting = false;
    WifiInfo_setwifiDialog dialog_setwifi = null;
    /**
     * Row position tapped before the setup dialog appeared; banconnect_resume indexes _list with
     * it, so it must still be in range at that point.
     */
    int m_nSelectPos = 0;

    ArrayList<WifiInfoData> _list;
    ListView _listview;
    WifiListAdapter _listadapter;
    TextView _tvempty_text;
    Button _btn_close,_btn_retry;

    public static final int MSG_SELECT_ITEM = 0;

    /**
     * Starts with an empty list so setList can still bind an adapter, and the empty-text view
     * shows.
     */
    public WifiListDialog() {
        this._list = new ArrayList<WifiInfoData>();
    }

    /**
     * Keeps the caller's list object and sorts it in place, so the caller sees the new order too.
     */
    public WifiListDialog(ArrayList<WifiInfoData> list) {
        this._list = list;

        Collections.sort(_list,_comparator);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_wifilist, container, false);

        _listview = v.findViewById(R.id.infolist);
        _listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only on API levels above P (28) is the own-network check made; older devices go
                // straight to the password dialog in the else branch.
                if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P) {
                    boolean bflag_myWifi = TJWifiManager.getInstance().isMyWifi(_list.get(position)._ssid);
                    if (bflag_myWifi == false) {
                        //나의 와이파이가 아니다 . 인터넷에 연결하는 팝업창을 띄워야 한다.
                        m_nSelectPos = position;

                        TjLog.d("########## isMyWifi false");
                        // Both the local flag and the activity's resume flag are set before the
                        // setup dialog shows, so returning to the app routes through
                        // banconnect_resume.
                        bFlag_Resume_Setting = true;
                        _mainActivity.setResumeWifiinfoFlag(true);
                        dialog_setwifi = new WifiInfo_setwifiDialog(getContext());
                        dialog_setwifi.setMsgText_ssid("와이파이 이름 : "+_list.get(position)._ssid);
                        dialog_setwifi.setMsgText_password("비밀번호 : "+"tjme1234");
                        WindowManager.LayoutParams layout_windows = dialog_setwifi.getWindow().getAttributes();
                        TjLog.d("########## layout_windows.x :"+layout_windows.x );
                        TjLog.d("########## layout_windows.y :"+layout_windows.y );
                        TjLog.d("########## (layout_windows.y*0.2 :"+(int)((double)layout_windows.y*0.2) );
                        // Shifts the window 200 pixels up from its current y offset, e.g. 0
                        // becomes -200; the 20% value logged above is printed only and not used.
                        layout_windows.y = layout_windows.y - 200;

                        TjLog.d("########## layout_windows.y : "+layout_windows.y );

                        dialog_setwifi.getWindow().setAttributes(layout_windows);
                        dialog_setwifi.showDialog();

                    } else {


                        TjLog.d("########## isMyWifi true");
                        // The row position is passed as the dialog's data object and cast back to
                        // int in the callback, so the callback reads the row even though the
                        // listener was created earlier.
                        new InputBanPwdDialog(new InputBanPwdDialog.CallBackListener() {

                            @Override
                            public void onClick(View v, Object data, String strPw) {
                                int pos = (int) data;

                                switch (v.getId()) {
                                    case R.id.commonpopup_leftbtn:

                                        break;
                                    case R.id.commonpopup_rightbtn:
                                        // Only rows whose _appFlag equals "RM" are connected; any
                                        // other row gets a toast and the list stays open.
                                        if (_list.get(pos)._appFlag.equals("RM")) {
                                            String ssid = _list.get(pos)._ssid;
                                            String pw = "tjme1234";

                                            ConnectionInfoData connectionInfoData = new ConnectionInfoData("SAP", ssid, pw, _list.get(pos)._serialNo);
                                            // The entered password must be all digits, e.g. "1234"
                                            // becomes 1234; any other text makes Integer.parseInt
                                            // throw NumberFormatException.
                                            connectionInfoData.set_conPw(Integer.parseInt(strPw));

                                            TJWifiManager.getInstance().set_lastManPw(strPw);
                                            // The connection info is stored in TJWifiManager
                                            // before selectAP, and the resume flag is cleared, so
                                            // returning to the app does not reopen the setup flow.
                                            TJWifiManager.getInstance().set_connectionInfo(connectionInfoData);
                                            _mainActivity.selectAP(connectionInfoData);
                                            _mainActivity.setResumeWifiinfoFlag(false);
                                            dismiss();
                                        } else {
                                            Toast.makeText(_mainActivity, _mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_app_onlystore), Toast.LENGTH_SHORT).show();
                                        }

                                        break;
                                }
                            }
                        }, position).show(getFragmentManager(), "WifiListDialog");




                    }
                }else{
                    // API P and below: no own-network check, same confirm logic as above.
                    new InputBanPwdDialog(new InputBanPwdDialog.CallBackListener() {

                        @Override
                        public void onClick(View v, Object data, String strPw) {
                            int pos = (int) data;

                            switch (v.getId()) {
                                case R.id.commonpopup_leftbtn:

                                    break;
                                case R.id.commonpopup_rightbtn:
                                    if (_list.get(pos)._appFlag.equals("RM")) {
                                        String ssid = _list.get(pos)._ssid;
                                        String pw = "tjme1234";

                                        ConnectionInfoData connectionInfoData = new ConnectionInfoData("SAP", ssid, pw, _list.get(pos)._serialNo);
                                        connectionInfoData.set_conPw(Integer.parseInt(strPw));

                                        TJWifiManager.getInstance().set_lastManPw(strPw);
                                        TJWifiManager.getInstance().set_connectionInfo(connectionInfoData);
                                        _mainActivity.selectAP(connectionInfoData);
                                        _mainActivity.setResumeWifiinfoFlag(false);
                                        dismiss();
                                    } else {
                                        Toast.makeText(_mainActivity, _mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_app_onlystore), Toast.LENGTH_SHORT).show();
                                    }

                                    break;
                            }
                        }
                    }, position).show(getFragmentManager(), "WifiListDialog");




                }
            }
        });

        _tvempty_text = v.findViewById(R.id.tvempty_text);

        _btn_close = v.findViewById(R.id.btn_cancel);
        _btn_retry = v.findViewById(R.id.btn_retry);

        _btn_close.setOnClickListener(_mclickListener);
        _btn_retry.setOnClickListener(_mclickListener);

        initevent();
        return v;
    }


    /**
     * Called by the host when the user comes back from Wi-Fi setup. It closes the setup dialog,
     * clears the flag and checks the saved row's SSID again. It opens the password dialog only if
     * that SSID now counts as the user's own; otherwise nothing further happens and the list stays
     * as it was.
     */
    public void banconnect_resume(){
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P && bFlag_Resume_Setting==true){
            if(dialog_setwifi!=null){
                dialog_setwifi.dismiss();
                dialog_setwifi=null;
            }
            bFlag_Resume_Setting = false;

            boolean bflag_myWifi = TJWifiManager.getInstance().isMyWifi(_list.get(m_nSelectPos)._ssid);
            if(bflag_myWifi==true){
                TjLog.d("########## isMyWifi true");
                new InputBanPwdDialog(new InputBanPwdDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, Object data, String strPw) {
                        int pos = (int) data;

                        switch (v.getId()) {
                            case R.id.commonpopup_leftbtn:

                                break;
                            case R.id.commonpopup_rightbtn:
                                if (_list.get(pos)._appFlag.equals("RM")) {
                                    String ssid = _list.get(pos)._ssid;
                                    String pw = "tjme1234";

                                    ConnectionInfoData connectionInfoData = new ConnectionInfoData("SAP", ssid, pw, _list.get(pos)._serialNo);
                                    connectionInfoData.set_conPw(Integer.parseInt(strPw));

                                    TJWifiManager.getInstance().set_lastManPw(strPw);
                                    TJWifiManager.getInstance().set_connectionInfo(connectionInfoData);
                                    _mainActivity.selectAP(connectionInfoData);
                                    _mainActivity.setResumeWifiinfoFlag(false);
                                    dismiss();
                                } else {
                                    Toast.makeText(_mainActivity, _mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_app_onlystore), Toast.LENGTH_SHORT).show();
                                }

                                break;
                        }
                    }
                }, m_nSelectPos).show(getFragmentManager(), "WifiListDialog");
            }
        }
    }

    /**
     * Takes the new list object itself, sorts it in place and rebuilds the adapter, so rows keep
     * the comparator's order after every refresh.
     */
    public void refreshList(ArrayList<WifiInfoData> list){
        this._list = list;


        Collections.sort(_list,_comparator);
        setList();
    }

    private void initevent(){
        setList();
    }

    /**
     * Makes a new adapter on every call, not an update of the old one; the empty view shows the
     * no-connection text whenever the list has no rows.
     */
    private void setList(){
        _listadapter = new WifiListAdapter(_mainActivity,R.layout.row_banjugitext,_list);
        _tvempty_text.setText(_mainActivity.getResources().getString(kr.tj.commonModules.R.string.strempty_connect_noban));
        _listview.setEmptyView(_tvempty_text);
        _listview.setAdapter(_listadapter);
        _listadapter.notifyDataSetChanged(_list);
    }

    OnSingleClickListener _mclickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {

                case R.id.btn_cancel:
                    // Reports the peer-selection cancel to the activity and clears the resume
                    // flag, so a later return does not trigger banconnect_resume.
                    _mainActivity.receiverFromService(1, WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_CANCEL);
                    _mainActivity.setResumeWifiinfoFlag(false);
                    dismiss();
                    break;
                case R.id.btn_retry:
                    // Retry reuses the connection info last stored in TJWifiManager; when none is
                    // stored, a fresh "SAP" ConnectionInfoData is passed to connectMode instead.
                    ConnectionInfoData connectionInfoData = TJWifiManager.getInstance().get_connectionInfo();
                    if(connectionInfoData==null){
                        TJWifiManager.getInstance().set_connectionInfo(connectionInfoData);
                        connectionInfoData = new ConnectionInfoData("SAP");
                    }
                    _mainActivity.connectMode(connectionInfoData);
                    _mainActivity.setResumeWifiinfoFlag(false);
                    dismiss();
                    break;
            }
        }
    };

    // 앱 구분값 순, 같으면 방 번호 순으로 정렬
    private static final Comparator<WifiInfoData> _comparator = new Comparator<WifiInfoData>() {

        @Override
        public int compare(WifiInfoData o1, WifiInfoData o2) {
            // Both fields are read from o1 directly, so a null _appFlag or a null _roomNo on a
            // compared item makes the sort throw NullPointerException.
            int ret = o1._appFlag.compareTo(o2._appFlag);

            if(ret == 0)
                ret = o1._roomNo.compareTo(o2._roomNo);

            return ret;
        }

    };

}
