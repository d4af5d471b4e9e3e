/*
 * Shows three mic pages in a ViewPager with three tab buttons, and keeps the highlighted button,
 * the current page and the parent fragment's selected mic number in step. Mic numbers are 1-based
 * and pages 0-based, so every conversion adds or subtracts one. Socket and service messages may
 * first move the pager to the parent's selected mic, and are then forwarded to the page fragments.
 * When the user changes page, the parent is either updated directly or, under network status 7
 * with a device comVer above 1 and a different mic, command 5300 is sent instead. Tab strip
 * visibility is animated through the ITabManager methods.
 */
package kr.tj.realmasterassist.fragment.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.adapter.viewPagerAdapter;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.data.BanjugiInfoData;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.fragment.base.AbsNestedBaseFragment;
import kr.tj.realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.realmasterassist.fragment.base.SoundSetMenuFragmentBase;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

public class ControlMIC extends ModeFragmentChildBase implements ITabManager {
    private static final String TAG = "ControlMIC";

    /**
     * Loaded in onCreateView and played on the tab strip by changeTabVisible: up for expand, down
     * for close.
     */
    private Animation _upAni, _downAni;

    private ViewPager _viewPager;
    private viewPagerAdapter _adapter;
    /**
     * Direct parent fragment, taken in onCreate. It holds the 1-based selected mic number that the
     * pager follows.
     */
    private SoundSetMenuFragmentBase _parentOfParentContrl;
    private Button _btnMIC1, _btnMIC2, _btnMIC3;
    /**
     * Starts expanded. It is updated even before the view exists, so getStatus stays correct.
     */
    private int _tabStatus = TAB_STATUS_EXPAND;
    private LinearLayout _tablinear = null;
    /**
     * 0-based page shown first, set by the constructor and applied in initViewInfo.
     */
    private int _initMicNumb;

    @SuppressLint("ValidFragment")
    public ControlMIC(int micNumber) {
        // Converts the 1-based mic number to a page index, e.g. micNumber 2 gives page 1, which is
        // highlighted as MIC2.
        _initMicNumb = micNumber - 1;
    }

    public ControlMIC() {
        // The no-argument form opens mic 1, page 0.
        this(1);
    }

    //--------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This cast sits outside the try, so a parent of another type throws here.
        _parentOfParentContrl = (SoundSetMenuFragmentBase)getParentFragment();
        try {
            // The menu and a three-page adapter are set before super.onCreate runs. Any exception
            // in this block is only logged.
            _menu = AbsMenuBaseFragment.MenuList.MIDI_MIC;
            _adapter = new viewPagerAdapter(getChildFragmentManager(), 3, _menu);

            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            TjLog.d(TAG, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_controlmic, container, false);

        _tablinear = (LinearLayout) view.findViewById(R.id.lisubmenu);
        _upAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaleup);    //업
        _downAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaledown);//다운
        _viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // With three pages, a limit of 2 keeps every page within reach of any current page, so all
        // three page fragments stay created.
        _viewPager.setOffscreenPageLimit(2);
        _btnMIC1 = (Button) view.findViewById(R.id.btnmulti_tab_mic1);
        _btnMIC2 = (Button) view.findViewById(R.id.btnmulti_tab_mic2);
        _btnMIC3 = (Button) view.findViewById(R.id.btnmulti_tab_mic3);

        // Must run after the pager and the three buttons have been found, because it uses them
        // all.
        initViewInfo(_initMicNumb);
        return view;
    }
    //--------------------------------------------------------------------------------------------

    /**
     * 동적으로 서브메뉴 넣었다 뺏다
     * 0 on, 1 off
     */
    @Override
    public void changeTabVisible(int status) {
        _tabStatus = status;
        // The status is stored before this check, so a call made before onCreateView only records
        // the state and plays no animation.
        if(_tablinear == null) return;

        // Values other than the two constants are stored but play no animation.
        switch (status) {
            case TAB_STATUS_EXPAND:
                _tablinear.startAnimation(_upAni);
                break;
            case TAB_STATUS_CLOSE:
                _tablinear.startAnimation(_downAni);
                break;
        }
    }
    //--------------------------------------------------------------------------------------------

    @Override
    public int getStatus() {
        return _tabStatus;
    }

    @Override
    public int getCurrentItem() {
        return _viewPager.getCurrentItem();
    }

    @Override
    public void setCurrentItem(int i) {
        _viewPager.setCurrentItem(i);
    }

    @Override
    public AbsNestedBaseFragment getCurrentFragment() {
        int position = _viewPager.getCurrentItem();
        return (AbsNestedBaseFragment) ((viewPagerAdapter)_viewPager.getAdapter()).getFragment(position);
    }



    //--------------------------------------------------------------------------------------------


    @Override
    public void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData data) {
        int cmd = data.get_cmd();
        int cmdType = data.get_subCode();
        // For msgType 102, the pager moves to the parent's mic minus one in three cases: subCode 1
        // with cmd 5200 or 5201, subCode 3 with cmd 5300, and subCode 9 with cmd 5300 and a value
        // other than 100. For example, parent mic 3 moves the pager to page 2.
        if (msgType == 102) {
            if(cmdType == 1){            // 요청에 대한 응답
                switch (cmd){
                    case 5200:
                    case 5201:
                        _viewPager.setCurrentItem(_parentOfParentContrl.get_selectedMicNumb()-1);   // 마이크 번호
                        break;
                }
            }else if(cmdType == 3){               // 반주기의 응답
                switch (cmd){
                    case 5300:
                        _viewPager.setCurrentItem(_parentOfParentContrl.get_selectedMicNumb()-1);   // 마이크 번호
                        break;
                }
            }else if(cmdType == 9){
                // For subCode 9 the payload must be an Integer, or this cast throws.
                int val = (Integer)data.get_data();
                if(cmd == 5300 && val != 100) {
                    _viewPager.setCurrentItem(_parentOfParentContrl.get_selectedMicNumb()-1);   // 마이크 번호
                }
            }
        }

        // Every message is forwarded to the page fragments, whatever its type, after any page
        // change above. The pager's current view child count bounds the index.
        for(int i = 0; i < _viewPager.getChildCount(); ++i) {
            ((AbsNestedBaseFragment)((viewPagerAdapter) _viewPager.getAdapter()).getFragment(i)).recieveFromSocket(msgType, data);
        }
    }

    //--------------------------------------------------------------------------------------------

    /**
     *
     * 셋팅값 변경
     *
     */
    @Override
    public void recieveFromService(int category, Object data) {
        // Service messages are not inspected here and are only forwarded to the page fragments.
        for(int i = 0; i < _viewPager.getChildCount(); ++i) {
            ((AbsNestedBaseFragment)((viewPagerAdapter) _viewPager.getAdapter()).getFragment(i)).recieveFromService(category, data);
        }
    }

    //--------------------------------------------------------------------------------------------

    private void initViewInfo(int micNumb) {
        // The adapter is attached before setCurrentItem, so the initial page index has pages to
        // select.
        _viewPager.setAdapter(_adapter);
        _viewPager.setCurrentItem(micNumb);

        _viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                // Highlights the tab that matches the newly selected page.
                setStyle(page);

                // Selecting any page reopens a closed tab strip.
                if (_tabStatus == TAB_STATUS_CLOSE)
                    changeTabVisible(TAB_STATUS_EXPAND);

                // Under status 7, when the page's mic (page + 1) differs from the parent's and
                // comVer is above 1, the parent is not updated here. Instead, command 5300 carries
                // page + 1. For example, a swipe to page 2 while the parent holds mic 1 sends 3.
                // Every other path sets the parent to page + 1 and refreshes its mic button.
                if (_mainActivity.getNetStatus() == 7) {
                    if (_parentOfParentContrl.get_selectedMicNumb() != page + 1) {
                        BanjugiInfoData banjugiInfo = GlobalVar.getInstance().get_banjugiInfo();

                        if(banjugiInfo != null && banjugiInfo.get_comVer() > 1) {
                            SocketUserObjectData userData = new SocketUserObjectData(5300, page + 1);

                            _mainActivity.requestToKaraoke(
                                    0,
                                    5300,
                                    (byte) 1,
                                    page + 1,
                                    userData
                            );
                        } else {
                            _parentOfParentContrl.set_selectedMicNumb(page + 1);
                            _parentOfParentContrl.refreshButtonMIC();
                        }
                    } else {
                        _parentOfParentContrl.set_selectedMicNumb(page + 1);
                        _parentOfParentContrl.refreshButtonMIC();
                    }
                } else {
                    _parentOfParentContrl.set_selectedMicNumb(page + 1);
                    _parentOfParentContrl.refreshButtonMIC();
                }

                // getFragment may return null for the page, so selectedMe is called only when a
                // fragment exists.
                AbsNestedBaseFragment fragment = (AbsNestedBaseFragment) ((viewPagerAdapter)_viewPager.getAdapter()).getFragment(page);
                if(fragment != null) {
                    fragment.selectedMe();
                }
            }

            @Override
            public void onPageScrollStateChanged(int states) {

            }
        });

        _adapter.notifyDataSetChanged();

        // The change listener was attached after setCurrentItem, so the initial tab highlight is
        // applied here by hand.
        setStyle(micNumb);
        _btnMIC1.setOnClickListener(tabButtonClickListener);
        _btnMIC2.setOnClickListener(tabButtonClickListener);
        _btnMIC3.setOnClickListener(tabButtonClickListener);

        // Records the current network status as the baseline that later status checks compare
        // against.
        _bfRefreshStatus = _mainActivity.getNetStatus();
    }

    /**
     * Each button only sets the page (0, 1 or 2). The page change listener then does the highlight
     * and parent update.
     */
    OnSingleClickListener tabButtonClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btnmulti_tab_mic1:
                    _viewPager.setCurrentItem(0);
                    break;

                case R.id.btnmulti_tab_mic2:
                    _viewPager.setCurrentItem(1);
                    break;

                case R.id.btnmulti_tab_mic3:
                    _viewPager.setCurrentItem(2);
                    break;
            }
        }
    };

    /**
     * Clears all three buttons, then selects the one for page 0, 1 or 2. Any other value leaves
     * none selected.
     */
    public void setStyle(int stat) {
        //변경
        _btnMIC1.setSelected(false);
        _btnMIC2.setSelected(false);
        _btnMIC3.setSelected(false);

        switch (stat) {
            case 0:
                _btnMIC1.setSelected(true);
                break;

            case 1:
                _btnMIC2.setSelected(true);
                break;

            case 2:
                _btnMIC3.setSelected(true);
                break;
        }

    }
}
