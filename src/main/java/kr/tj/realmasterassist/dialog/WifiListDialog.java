/*
 * Shows a list of Wi-Fi entries sorted by app flag and then room number, and turns a tapped entry
 * into a stored ConnectionInfoData that is handed to the main activity. On API levels above 28, a
 * tapped entry for which isMyWifi returns false first opens an instruction dialog with the SSID
 * and key, and records the tapped index and a resume flag; banconnect_resume later rechecks that
 * SSID and continues from there. Every path ends in InputBanPwdDialog, whose right button accepts
 * only entries flagged "RM". The retry and cancel buttons hand control back to the activity, and
 * every exit that dismisses also clears the activity's resume flag.
 */
package kr.tj.realmasterassist.dialog;

import android.annotation.SuppressLint;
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

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.adapter.WifiListAdapter;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.data.ConnectionInfoData;
import kr.tj.realmasterassist.data.WifiInfoData;
import kr.tj.realmasterassist.dialog.base.BaseDialogFragment;
import kr.tj.realmasterassist.listener.OnSingleClickListener;
import kr.tj.realmasterassist.net.TJWifiManager;

@SuppressLint("ValidFragment")
public class WifiListDialog extends BaseDialogFragment
{
    private static final String TAG = "WifiListDialog";

    public static final int MSG_SELECT_ITEM = 0;

    WifiListAdapter _listadapter;
    ListView _listview;
    Button _btn_close;
    Button _btn_retry;
    TextView _tvempty_text;

    /**
     * Set only when the instruction dialog is shown on API above 28; banconnect_resume acts only
     * while it is true and clears it, so a second call does nothing.
     */
    boolean  bFlag_Resume_Setting = false;
    WifiInfo_setwifiDialog dialog_setwifi = null;
    /**
     * Index into _list of the entry tapped before the instruction dialog, read back by
     * banconnect_resume.
     */
    int m_nSelectPos =0;
    ArrayList<WifiInfoData> _list;
    /**
     * Orders by _appFlag first and breaks ties by _roomNo, e.g. flags "AA" and "RM" put the "AA"
     * entry first, and two "RM" entries fall back to room order.
     */
    private static final Comparator<WifiInfoData> _comparator = new Comparator<WifiInfoData>()
    {
        @Override
        public int compare(WifiInfoData info1, WifiInfoData info2)
        {
            int flagret = info1._appFlag.compareTo(info2._appFlag);
            if(flagret == 0)
            {
                return info1._roomNo.compareTo(info2._roomNo);
            }
            return flagret;
        }
    };

    /**
     * Starts with an empty list so that setList has a list to bind when the fragment is built
     * through this no-argument constructor.
     */
    public WifiListDialog()
    {
        _list = new ArrayList<WifiInfoData>();
    }

    /**
     * Sorts the caller's list in place, so the caller sees the new order too.
     */
    @SuppressLint("ValidFragment")
    public WifiListDialog(ArrayList<WifiInfoData> list)
    {
        _list = list;
        Collections.sort(_list, _comparator);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.dialog_wifilist, container, false);
        _listview = (ListView)rootView.findViewById(R.id.infolist);
        _listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Above 28 means Android 10 or later; only there is the SSID checked before asking
                // for the password.
                if(android.os.Build.VERSION.SDK_INT > 28) {
                    TJWifiManager _wifiadmin=new TJWifiManager(getContext());
                    String bancode ="tjme1234";
                    boolean bFlag_Conect = _wifiadmin.isMyWifi(_list.get(position)._ssid);
                    // Remembers the position and raises both this dialog's and the activity's
                    // resume flags so that banconnect_resume can pick up the same entry later.
                    if (bFlag_Conect == false) {
                        m_nSelectPos = position;
                        TjLog.d("########## isMyWifi false");
                        bFlag_Resume_Setting =true;
                        _mainActivity.setResumeWifiinfoFlag(true);
                        dialog_setwifi =new WifiInfo_setwifiDialog(getContext());
                        dialog_setwifi.setMsgText_ssid( "와이파이 이름 : "+_list.get(position)._ssid);
                        dialog_setwifi.setMsgText_password( "비밀번호 : "+bancode);
                        // The window attributes are read, changed and written back with
                        // setAttributes, since the change takes effect only through that call.
                        WindowManager.LayoutParams layout_windows= dialog_setwifi.getWindow().getAttributes();
                        TjLog.d("########## layout_windows.x :"+layout_windows.x );
                        TjLog.d("########## layout_windows.y :"+layout_windows.y );
                        TjLog.d("########## (layout_windows.y*0.2 :"+ (int)(layout_windows.y*0.2) );
                        // Lowers the window's y offset by 200 pixels, e.g. from 0 to -200.
                        layout_windows.y -= 200;
                        TjLog.d("########## layout_windows.y : "+layout_windows.y );
                        dialog_setwifi.getWindow().setAttributes(layout_windows);
                        dialog_setwifi.showDialog();
                    } else {
                        TjLog.d("########## isMyWifi true");
                        // The tapped position goes in as the callback object, and the callback
                        // casts it back to an Integer to find the entry.
                        new InputBanPwdDialog(new InputBanPwdDialog.CallBackListener() {
                            @Override
                            public void onClick(View v, Object object, String returnValue) {
                                int position = (Integer) object;
                                switch (v.getId()) {
                                    // The left button takes no action in this callback.
                                    case R.id.commonpopup_leftbtn:
                                        break;
                                    case R.id.commonpopup_rightbtn:
                                        // Only entries flagged "RM" are connected; any other flag
                                        // only shows a toast and leaves this dialog open.
                                        if (_list.get(position)._appFlag.equals("RM")) {
                                            String ssid = _list.get(position)._ssid;
                                            ConnectionInfoData ci = new ConnectionInfoData("SAP", ssid, "tjme1234", _list.get(position)._serialNo);
                                            // returnValue must be decimal digits that fit in an
                                            // int, because Integer.parseInt throws on anything
                                            // else; the raw text is kept as well in GlobalVar.
                                            ci.set_conPw(Integer.parseInt(returnValue));
                                            GlobalVar.getInstance().set_lastManPw(returnValue);
                                            GlobalVar.getInstance().set_connectionInfo(ci);
                                            // The connection info is stored globally before
                                            // selectAP is called, then the resume flag is cleared
                                            // ahead of dismissing.
                                            _mainActivity.selectAP(ci);
                                            _mainActivity.setResumeWifiinfoFlag(false);
                                            dismiss();
                                        } else {
                                            Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_app_onlystore), Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                }
                            }
                        }, position).show(getFragmentManager(), TAG);
                    }
                }
                else{   //android Version 9 이하
                    // Older versions skip the SSID check and ask for the password at once, with
                    // the same callback logic as the branch above.
                    new InputBanPwdDialog(new InputBanPwdDialog.CallBackListener() {
                        @Override
                        public void onClick(View v, Object object, String returnValue) {
                            int position = (Integer) object;
                            switch (v.getId()) {
                                case R.id.commonpopup_leftbtn:
                                    break;
                                case R.id.commonpopup_rightbtn:
                                    if (_list.get(position)._appFlag.equals("RM")) {
                                        String ssid = _list.get(position)._ssid;
                                        ConnectionInfoData ci = new ConnectionInfoData("SAP", ssid, "tjme1234", _list.get(position)._serialNo);
                                        ci.set_conPw(Integer.parseInt(returnValue));
                                        GlobalVar.getInstance().set_lastManPw(returnValue);
                                        GlobalVar.getInstance().set_connectionInfo(ci);
                                        _mainActivity.selectAP(ci);
                                        _mainActivity.setResumeWifiinfoFlag(false);
                                        dismiss();
                                    } else {
                                        Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_app_onlystore), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                        }
                    }, position).show(getFragmentManager(), TAG);
                }
            }
        });

        // The empty-view text and buttons must be bound before initevent, because setList uses
        // _tvempty_text and _listview.
        _tvempty_text = (TextView)rootView.findViewById(R.id.tvempty_text);
        _btn_close = (Button)rootView.findViewById(R.id.btn_cancel);
        _btn_retry = (Button)rootView.findViewById(R.id.btn_retry);
        _btn_close.setOnClickListener(_mclickListener);
        _btn_retry.setOnClickListener(_mclickListener);

        initevent();
        return rootView;
    }

    /**
     * Does nothing unless the API level is above 28 and an instruction dialog was opened by a tap;
     * it closes that dialog, clears the flag and rechecks the SSID at m_nSelectPos.
     */
    public void banconnect_resume() {
        if ((android.os.Build.VERSION.SDK_INT > 28) && (bFlag_Resume_Setting)) {
            if (dialog_setwifi != null) {
                dialog_setwifi.dismiss();
                dialog_setwifi = null;
            }
            bFlag_Resume_Setting =false;
            TJWifiManager _wifiadmin=new TJWifiManager(getContext());
            boolean bFlag_Conect = _wifiadmin.isMyWifi(_list.get(m_nSelectPos)._ssid);
            // When isMyWifi is still false the method just returns, and the cleared flag means
            // only a new tap can start the check again.
            if (bFlag_Conect == true) {
                TjLog.d("########## isMyWifi true");
                new InputBanPwdDialog(new InputBanPwdDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, Object object, String returnValue) {
                        int position = (Integer) object;
                        switch (v.getId()) {
                            case R.id.commonpopup_leftbtn:
                                break;
                            case R.id.commonpopup_rightbtn:
                                if (_list.get(position)._appFlag.equals("RM")) {
                                    String ssid = _list.get(position)._ssid;
                                    ConnectionInfoData ci = new ConnectionInfoData("SAP", ssid, "tjme1234", _list.get(position)._serialNo);
                                    ci.set_conPw(Integer.parseInt(returnValue));
                                    GlobalVar.getInstance().set_lastManPw(returnValue);
                                    GlobalVar.getInstance().set_connectionInfo(ci);
                                    _mainActivity.selectAP(ci);
                                    _mainActivity.setResumeWifiinfoFlag(false);
                                    dismiss();
                                } else {
                                    Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_app_onlystore), Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                    }
                }, m_nSelectPos).show(getFragmentManager(), TAG);
            }
        }
    }

    /**
     * Handles only the retry and cancel buttons; any other view id falls through without action.
     */
    OnSingleClickListener _mclickListener = new OnSingleClickListener()
    {
        public void onSingleClick(View v)
        {
            switch(v.getId())
            {
                case R.id.btn_retry:
                    // Retry reuses the stored connection info, or creates a plain "SAP" one and
                    // stores it first so that later reads find the same object.
                    ConnectionInfoData ci = GlobalVar.getInstance().get_connectionInfo();
                    if(ci == null)
                    {
                        ci = new ConnectionInfoData("SAP");
                        GlobalVar.getInstance().set_connectionInfo(ci);
                    }
                    _mainActivity.connectMode(ci);
                    _mainActivity.setResumeWifiinfoFlag(false);
                    dismiss();
                    break;
                case R.id.btn_cancel:
                    // Cancel reports to the activity through receiverFromService before
                    // dismissing.
                    _mainActivity.receiverFromService(1, 8);
                    _mainActivity.setResumeWifiinfoFlag(false);
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Replaces and sorts the list in place, then rebuilds the adapter; it must run after
     * onCreateView, since setList uses views bound there.
     */
    public void refreshList(ArrayList<WifiInfoData> list)
    {
        _list = list;
        Collections.sort(_list, _comparator);
        setList();
    }

    private void initevent()
    {
        setList();
    }

    private void setList()
    {
        // A new adapter is built on each call, so the ListView always reflects the current _list
        // reference.
        _listadapter = new WifiListAdapter(_mainActivity , R.layout.row_banjugitext, _list);

        _tvempty_text.setText(_mainActivity.getResources().getString(R.string.strempty_connect_noban));
        // The ListView shows this text in place of rows whenever the adapter has no items.
        _listview.setEmptyView(_tvempty_text);

        _listview.setAdapter(_listadapter);
        _listadapter.notifyDataSetChanged(_list);
    }
}
