/*
 * Shows three microphone pages in a ViewPager with a matching row of three tab buttons, and keeps
 * the shown page in step with the mic number held by the parent SoundSetMenuFragmentBase. Swiping
 * or tapping a tab selects a page. onPageSelected then either asks the karaoke device to switch
 * mic, when connected and the device's comVer is above 1, or writes the new mic number straight
 * into the parent. Socket replies and notices move the pager back to whatever mic the parent
 * holds, and each socket and service event is passed on to the attached page fragments. The
 * adapter is built in onCreate and attached in onCreateView, so onCreate must run first.
 */
package kr.tj.m10_realmasterassist.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.data.BanjugiInfoData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.adapter.viewPagerAdapter;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.m10_realmasterassist.fragment.base.AbsNestedBaseFragment;
import kr.tj.m10_realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.m10_realmasterassist.fragment.base.SoundSetMenuFragmentBase;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

/**
 * 멀티마이크 fragment
 */
public class ControlMIC extends ModeFragmentChildBase implements ITabManager {
    private static final String TAG             = "ControlMIC";

    /**
     * Built in onCreate with three pages for the MIDI_MIC menu and attached to the pager in
     * initViewInfo.
     */
    private viewPagerAdapter    _adapter;
    /**
     * Scale-up and scale-down animations played on the tab row when it expands or collapses.
     */
    private Animation           _upAni;
    private Animation           _downAni;

    private Button              _btnMIC1;
    private Button              _btnMIC2;
    private Button              _btnMIC3;

    /**
     * Tab-row state, one of the ITabManager constants; it starts expanded.
     */
    private int                 _tabStatus = TAB_STATUS_EXPAND;
    private ViewPager           _viewPager;
    private LinearLayout        _tablinear = null;
    /**
     * Fragment that owns the selected mic number (one-based), read with getParentFragment and
     * cast.
     */
    private SoundSetMenuFragmentBase _parentOfParentContrl;

    private int                 _initMicNumb;


    /**
     * Turns the one-based mic number into a pager index, e.g. ControlMIC(3) opens page 2; the
     * no-argument form opens mic 1, page 0.
     */
    public ControlMIC(int micNumb) {
        super();
        _initMicNumb = micNumb - 1;     // 초기 생성시 어떤 mic를 먼저 보여줄지 넘어오는 인자
    }
    public ControlMIC() {
        this(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast sits outside the try, so a parent of another type throws instead of being
        // logged.
        _parentOfParentContrl = (SoundSetMenuFragmentBase) getParentFragment();
        try {
            // _menu is set first because the adapter is built with it.
            _menu = AbsMenuBaseFragment.MenuList.MIDI_MIC;
            _adapter = new viewPagerAdapter(getChildFragmentManager(), 3, _menu);
            super.onCreate(savedInstanceState);
        } catch (Exception ex) {
            // A failure is only logged with its message, and creation continues.
            TjLog.d(TAG, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_controlmic, container, false);

        _tablinear = (LinearLayout) view.findViewById(R.id.lisubmenu);
        _upAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaleup);
        _downAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaledown);
        _viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // With a limit of two on each side, all three pages stay attached, which the child-view
        // loops in receiveFromSocket and receiveFromService rely on.
        _viewPager.setOffscreenPageLimit(2);
        _btnMIC1 = (Button) view.findViewById(R.id.btnmulti_tab_mic1);
        _btnMIC2 = (Button) view.findViewById(R.id.btnmulti_tab_mic2);
        _btnMIC3 = (Button) view.findViewById(R.id.btnmulti_tab_mic3);

        // Runs after all three buttons are found, because it attaches their listeners and setStyle
        // reads them.
        initViewInfo(_initMicNumb);

        return view;
    }

    @Override
    public void changeTabVisible(int status) {
        // The status is stored before the null check, so a call made before the view exists is
        // still reported by getStatus.
        _tabStatus = status;
        if (_tablinear == null)
            return;
        // Values other than the two constants are stored but play no animation.
        switch (_tabStatus) {
            case TAB_STATUS_EXPAND:
                _tablinear.startAnimation(_upAni);
                break;
            case TAB_STATUS_CLOSE:
                _tablinear.startAnimation(_downAni);
                break;
        }
    }
    @Override
    public int getStatus() {    return _tabStatus;  }

    @Override
    public int getCurrentItem() {
        return _viewPager.getCurrentItem();
    }
    @Override
    public void setCurrentItem(int item) {
        _viewPager.setCurrentItem(item);
    }

    @Override
    public AbsNestedBaseFragment getCurrentFragment() {
        // Reads the fragment for the current position from the adapter; like getCurrentItem, this
        // needs onCreateView to have run.
        int pos = _viewPager.getCurrentItem();
        AbsNestedBaseFragment fragment = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(pos);
        return fragment;
    }

    @Override
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData callData) {
        int callCmd = callData.get_cmd();
        int callSubCode = callData.get_subCode();

        // Only packet data can move the page; other message types go straight to the forwarding
        // loop.
        if (msgType == SocketConstants.MSGTYPE_PACKET_DATA) {
            switch(callSubCode) {
                case PacketManager.BODY_TYPE_DATA:
                    switch (callCmd) {
                        case PacketCMDList.REQ_NOW_MIC_NUMB:
                        case PacketCMDList.INFO_SELECTED_MIC_NUMB:
                            // 현재 선택된 MIC 번호로 화면 이동
                            _viewPager.setCurrentItem(_parentOfParentContrl.get_selectedMicNumb() - 1);
                            break;
                    }
                    break;
                case PacketManager.BODY_TYPE_CODE:
                    switch (callCmd) {
                        case PacketCMDList.REQ_SET_MIC_NUMB:
                            // 현재 선택된 MIC 번호로 화면 이동
                            _viewPager.setCurrentItem(_parentOfParentContrl.get_selectedMicNumb() - 1);
                            break;
                    }
                    break;
                case PacketManager.BODY_TYPE_MESSAGE:
                    // Message bodies carry an int result code.
                    int errorCode = (int) callData.get_data();
                    // With comVer above 1, onPageSelected sends the request without updating the
                    // parent, so the parent still holds the old mic and this returns the pager to
                    // it.
                    if (callCmd == PacketCMDList.REQ_SET_MIC_NUMB && errorCode != PacketMSGList.MSG_OK) {
                        // 에러 코드 100 이외의 경우 이전 MIC 번호로 되돌림
                        _viewPager.setCurrentItem(_parentOfParentContrl.get_selectedMicNumb() - 1);
                    }
                    break;
            }
        }

        // 해당 fragment의 receiveFromSocket Call
        for (int iLoop = 0; iLoop < _viewPager.getChildCount(); iLoop++) {
            // The child view index is used as the adapter position, reaching pages 0 to 2 when all
            // are attached. Every event is forwarded, whatever msgType is.
            AbsNestedBaseFragment fragment  = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(iLoop);
            fragment.receiveFromSocket(msgType, callData);
        }
    }

    @Override
    public void receiveFromService(int subCode, Object data) {
        // 해당 fragment의 receiveFromService Call
        for (int iLoop = 0; iLoop < _viewPager.getChildCount(); iLoop++) {
            // Uses the same child-index-as-position lookup as receiveFromSocket.
            AbsNestedBaseFragment fragment  = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(iLoop);
            fragment.receiveFromService(subCode, data);
        }
    }


    private void initViewInfo(int position) {
        // The adapter is attached and the first page set before the listener is registered, so the
        // opening page sends no request and does not touch the parent's mic number.
        _viewPager.setAdapter(_adapter);
        _viewPager.setCurrentItem(position);
        _viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {    //페이지가 선택되었을때 발생
                // Highlights the matching tab and re-opens the tab row if it was collapsed.
                setStyle(position);
                if (_tabStatus == TAB_STATUS_CLOSE)
                    changeTabVisible(TAB_STATUS_EXPAND);

                // 네트워크 상태에 따라 다르게 처리
                if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                    int curMicNumb = _parentOfParentContrl.get_selectedMicNumb();
                    // MIC 변경을 요청한 경우
                    if(curMicNumb != (position+1)){
                        BanjugiInfoData banjugiInfoData = TJWifiManager.getInstance().get_banjugiInfo();
                        // Only a device reporting comVer above 1 gets a request; the parent's
                        // number is left unchanged until the device answers, and the socket
                        // handler then moves the pager. With no device info or an older device,
                        // the change is applied locally.
                        if(banjugiInfoData != null && banjugiInfoData.get_comVer() > 1){
                            // The request carries the one-based mic number, e.g. page 1 sends mic
                            // 2, and a user object holding the same command and number.
                            _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_MIC_NUMB, (byte) 1, (position+1), new SocketUserObjectData(PacketCMDList.REQ_SET_MIC_NUMB, (position + 1)));
                        } else {
                            _parentOfParentContrl.set_selectedMicNumb(position + 1);
                            _parentOfParentContrl.refreshButtonMIC();   // 관련부모MICButton 셋팅하기
                        }
                    } else {
                        // The page already matches the parent's mic, so this only re-syncs the
                        // parent and its buttons.
                        _parentOfParentContrl.set_selectedMicNumb(position + 1);
                        _parentOfParentContrl.refreshButtonMIC();   // 관련부모MICButton 셋팅하기
                    }
                }
                else {
                    // When not connected, a page change sets the parent's mic number at once.
                    _parentOfParentContrl.set_selectedMicNumb(position + 1);
                    _parentOfParentContrl.refreshButtonMIC();   // 관련부모MICButton 셋팅하기
                }
                // Tells the newly shown page it was selected, if the adapter has a fragment for
                // that position.
                AbsNestedBaseFragment afragment = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(position);
                if (afragment != null)
                    afragment.selectedMe();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) { //페이지가 스크롤 되었을때 발생
            }

            @Override
            public void onPageScrollStateChanged(int arg0) { //페이지 스크롤 상태가 변경되었을때 발생
            }
        });

        _adapter.notifyDataSetChanged();

        // Styles the opening tab here because the listener was not registered when the first page
        // was set.
        setStyle(position);

        _btnMIC1.setOnClickListener(tabButtonClickListener);
        _btnMIC2.setOnClickListener(tabButtonClickListener);
        _btnMIC3.setOnClickListener(tabButtonClickListener);

        // Stores the network status seen when the view was built in the inherited
        // _bfRefreshStatus.
        _bfRefreshStatus = _mainActivity.getNetStatus();
    }

    /**
     * Clears all three tabs, then selects the one for index 0 to 2; any other index leaves none
     * selected.
     */
    public void setStyle(int cur) {
        _btnMIC1.setSelected(false);
        _btnMIC2.setSelected(false);
        _btnMIC3.setSelected(false);
        switch (cur) {
            case 0:
                _btnMIC1.setSelected(true);
                break;
            case 1:
                _btnMIC2.setSelected(true);
                break;
            case 2:
                _btnMIC3.setSelected(true);
                break;
            default:
                break;
        }
    }


    // MIC Tab button 클릭 이벤트
    OnSingleClickListener tabButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Taps only move the pager, and onPageSelected does the rest; tapping the tab already
            // shown starts no page change.
            int id = v.getId();
            if (id == R.id.btnmulti_tab_mic1) {
                _viewPager.setCurrentItem(0);
            } else if (id == R.id.btnmulti_tab_mic2) {
                _viewPager.setCurrentItem(1);
            } else if (id == R.id.btnmulti_tab_mic3) {
                _viewPager.setCurrentItem(2);
            }
        }
    };
}
