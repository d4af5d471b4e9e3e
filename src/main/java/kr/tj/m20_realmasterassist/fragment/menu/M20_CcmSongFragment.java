/*
 * Shows a paged, expandable list of CCM and hymn songs read from a local SQLite database, filtered
 * by category, accompaniment type and page range picked through dialogs. Each load runs in
 * ListTask: onPreExecute locks paging and shows a progress dialog, doInBackground queries the rows
 * after those already in _listdata and appends them, and onPostExecute refreshes the adapter and
 * unlocks paging while rows remain. Scrolling to the last row while unlocked starts the next load,
 * and changing a filter clears _listdata so the next load starts at offset zero with a fresh total
 * count. Buttons inside an expanded row send remote-control packets with the song number through
 * the main activity. A service state change resets the filters and reloads, deferred through
 * mRefreshPending while a load is running.
 */
package kr.tj.m20_realmasterassist.fragment.menu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.data.CcmSongData;
import kr.tj.commonModules.data.ListSongData;
import kr.tj.commonModules.data.M20_RemoconPackageUserData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.structs.ReqRemoconPackage;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.adapter.M20_CcmSongAdapter;
import kr.tj.m20_realmasterassist.common.M20_GlobalVar;
import kr.tj.m20_realmasterassist.customview.M20_AnimatedExpandableListView;
import kr.tj.m20_realmasterassist.customview.M20_CustomProgressDialog;
import kr.tj.m20_realmasterassist.dialog.M20_CustomAlertCCMCategoryDialog;
import kr.tj.m20_realmasterassist.dialog.M20_CustomAlertCCMPageDialog;
import kr.tj.m20_realmasterassist.dialog.M20_CustomAlertCCMPlayTypeDialog;
import kr.tj.m20_realmasterassist.dialog.M20_RemoteKeyPadDialog;
import kr.tj.m20_realmasterassist.fragment.base.M20_AbsMenuBaseFragment;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.PacketManager;

public class M20_CcmSongFragment extends M20_AbsMenuBaseFragment {
    private final static String TAG = "CcmSongFragment";
    M20_AnimatedExpandableListView _listview;
    Button _btnCategoryType;
    Button _btnPlayType;
    Button _btnPageType;

    M20_CcmSongAdapter _adapter;
    ArrayList<CcmSongData> _listdata;

    /**
     * Index of the group expanded last, or -1 before any group has been expanded; used to keep at
     * most one group open.
     */
    int previousGroup = -1;
    /**
     * Filter state read by every query: category 0 to 2, play type 0 or 1, page index 0 to 12,
     * each written only by the matching set...Btn method.
     */
    int _nCategoryType = 0;
    int _nPlayType = 0;
    int _nPageType = 0;

    /**
     * True from onCreateView and during every load until onPostExecute; refreshSearch does nothing
     * while it is set.
     */
    private boolean mListTask = false;
    /**
     * Set when a service state change arrives while a load runs; the reload starts once it ends.
     */
    private boolean mRefreshPending = false;
    /**
     * Total number of matching rows, recounted only when a load starts with an empty list, and
     * compared with _listdata.size() to decide whether more pages remain.
     */
    int _nListAllCnt = 0;
    /**
     * Kept so that a page dialog still open is dismissed before a new one is shown.
     */
    M20_CustomAlertCCMPageDialog _CcmPagealertDialog = null;

    /**
     * Blocks scroll-triggered loads; set while a load runs and kept set once every matching row is
     * loaded.
     */
    private boolean mLockListView;

    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A load starts only when scrolling stops with the last flat row visible; getCount
            // counts expanded child rows as well as groups.
            if(scrollState == SCROLL_STATE_IDLE) {
                if(_listview.getLastVisiblePosition() >= _listview.getCount() - 1) {
                    // Without this check a second ListTask could start during a load, or queries
                    // could keep running after the last page.
                    if (!mLockListView) {
                        TjLog.d("[OnScrollListener] Scroll Go.");
                        setSongList();
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem >= (totalItemCount - visibleItemCount) && totalItemCount != 0) {
                if (mLockListView) {

                }
            }
        }
    };

    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            try {
                // The view tag must be an Integer row index into _listdata; a missing tag or a
                // non-numeric song number throws, and the catch below only logs it.
                int position = (Integer) v.getTag();
                int nSongno = Integer.parseInt(_listdata.get(position).getSongno());
                String strSongname = _listdata.get(position).getSongtitle();
                // The key pad dialog takes a list, so the selected song is wrapped in a one-item
                // list.
                ArrayList<CcmSongData> listkey = new ArrayList<>();
                listkey.add(_listdata.get(position));

                if (v.getId() == R.id.btnfirstsong) {     //선곡
                    TjLog.d("CCM List - 선곡");
                    // Each action button sends its own fixed key code together with the song
                    // number of the tapped row.
                    sendRemoconPacket(new M20_RemoconPackageUserData(1150, nSongno));

                } else if (v.getId() == R.id.btnstart) {  //시작
                    TjLog.d("CCM List - 시작");
                    sendRemoconPacket(new M20_RemoconPackageUserData(1200, nSongno));

                } else if (v.getId() == R.id.btnreserve_setting) { //키조절
                    TjLog.d("CCM List - 키조절");

                    M20_RemoteKeyPadDialog alertDialog = new M20_RemoteKeyPadDialog(_M20_mainActivity, new M20_RemoteKeyPadDialog.CallBackListener() {
                        @Override
                        public void onClick(View v, ArrayList<ListSongData> listSongdata) {
                            if (v.getId() == R.id.btn_ks_close) {
                                // nothing to do on close
                            }
                        }
                    }, listkey, 1);
                    alertDialog.show(getFragmentManager(), "M20_RemoteKeyPadDialog");

                } else if (v.getId() == R.id.btnreserve) { //예약
                    TjLog.d("CCM List - 예약");
                    sendRemoconPacket(new M20_RemoconPackageUserData(1100, nSongno));

                } else if (v.getId() == R.id.btnpriority) { //우선예약
                    TjLog.d("CCM List - 우선예약");
                    sendRemoconPacket(new M20_RemoconPackageUserData(1110, nSongno));
                }
            } catch (Exception e) {
                TjLog.d("_childButtonClickListener", e.getMessage());
            }
        }
    };

    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes the click, so the list's default expand and collapse is
            // skipped and only the animated versions run.
            if (_listview.isGroupExpanded(groupPosition)) {
                _listview.collapseGroupWithAnimation(groupPosition);
            } else {
                _listview.expandGroupWithAnimation(groupPosition);
            }
            return true;
        }
    };

    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // Keeps a single group open: expanding group 3 while group 1 is open collapses group 1
            // and records 3.
            if (groupPosition != previousGroup) _listview.collapseGroupWithAnimation(previousGroup);
            previousGroup = groupPosition;

        }
    };

    @Override
    public void receiveFromSocket(int nType, AbsSocketClientManager.CallBackData result) {
        result.get_cmd();
        int subcode = result.get_subCode();
        if (nType == SocketConstants.MSGTYPE_PACKET_DATA && subcode == PacketManager.BODY_TYPE_MESSAGE) {
            int result_value = (Integer) result.get_data();
        }
    }

    @Override
    public void receiveFromService(int type, Object value) {
        // Type 0 carries an int connection state; only these two states reload, and
        // _bfRefreshStatus drops a repeat of the state last handled.
        if(type == 0) {
            int nCurrBanjugiState = (int)value;
            if(nCurrBanjugiState == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON || nCurrBanjugiState == M20_WifiP2pManagerService.COM_STATUS_ALL_OFF) {
                if(nCurrBanjugiState != _bfRefreshStatus) {
                    _bfRefreshStatus = nCurrBanjugiState;
                    // refreshSearch would skip while a load runs, so the request is remembered and
                    // replayed by onPostExecute.
                    if (mListTask) {
                        mRefreshPending = true;
                    } else {
                        // Clearing the list makes the next load start at offset zero and recount
                        // the total.
                        _listdata.clear();
                        refreshSearch();
                    }
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            Log.d(TAG, "onCreate");
            _menu = M20_MenuList.CCMSONG;
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            TjLog.d(TAG, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.m20_frag_ccmsong, container, false);

        _btnCategoryType = (Button) rootView.findViewById(R.id.btn_search_category);
        _btnPlayType = (Button) rootView.findViewById(R.id.btn_search_playtype);
        _btnPageType = (Button) rootView.findViewById(R.id.btn_search_page);

        _btnCategoryType.setOnClickListener(mBtnComboClickListener);
        _btnPlayType.setOnClickListener(mBtnComboClickListener);
        _btnPageType.setOnClickListener(mBtnComboClickListener);

        _listview = (M20_AnimatedExpandableListView) rootView.findViewById(R.id.infolist);
        // Marks a load as running before initAction starts one, so a service refresh arriving
        // before ListTask.onPreExecute is deferred instead of run.
        mListTask = true;
        _listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);
        _listview.setOnScrollListener(mScrollListener);

        // Needs the buttons and _listview found above, since it sets the adapter and the button
        // texts.
        initAction();

        _M20_mainActivity.setCurrentMenu(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TjLog.d(TAG, "onDestroy");
    }

    private void initAction() {
        // A new list for each view; the adapter receives it again on every notifyDataSetChanged
        // call.
        _listdata = new ArrayList<CcmSongData>();
        _adapter = new M20_CcmSongAdapter(_M20_mainActivity, _childButtonClickListener, 0, "0");
        _listview.setAdapter(_adapter);

        // The first query reads these fields and the page button text, so they are set before
        // setSongList runs.
        setCategoryTypeBtn(0);
        setPlayTypeBtn(0);
        setPageTypeBtn(0);

        setSongList();
    }

    OnSingleClickListener mBtnComboClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            TjLog.d(TAG, "mBtnClickListener -> onSingleClick()");

            int id = v.getId();
            if (id == R.id.btn_search_category) {
                // 검색 분류
                M20_CustomAlertCCMCategoryDialog alertDialog = new M20_CustomAlertCCMCategoryDialog(new M20_CustomAlertCCMCategoryDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, int nSelectCategory) {
                        int id = v.getId();
                        // The two hymn categories also reset play type and page to their defaults;
                        // CCM keeps them, but setCategoryTypeBtn hides those buttons.
                        if (id == R.id.commonpopup_unity_btn) {
                            setCategoryTypeBtn(0);
                            setPlayTypeBtn(0);
                            setPageTypeBtn(0);
                        } else if (id == R.id.commonpopup_new_btn) {
                            setCategoryTypeBtn(1);
                            setPlayTypeBtn(0);
                            setPageTypeBtn(0);
                        } else if (id == R.id.commonpopup_ccm_btn) {
                            setCategoryTypeBtn(2);
                        }

                        // Runs for every button the dialog reports, even one no branch matches, in
                        // which case the list reloads with unchanged filters.
                        _listdata.clear();
                        setSongList();
                    }
                }, _nCategoryType);
                alertDialog.show(getFragmentManager(), "CategoryDialog");

            } else if (id == R.id.btn_search_playtype) {
                // 노래 종류
                M20_CustomAlertCCMPlayTypeDialog alertTypeDialog =
                        new M20_CustomAlertCCMPlayTypeDialog(new M20_CustomAlertCCMPlayTypeDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, int nSelectCategory) {
                        int id = v.getId();
                        if (id == R.id.commonpopup_rhythm_btn) {
                            setPlayTypeBtn(0);
                        } else if (id == R.id.commonpopup_4part_btn) {
                            setPlayTypeBtn(1);
                        }

                        _listdata.clear();
                        setSongList();
                    }
                }, _nPlayType);
                alertTypeDialog.show(getFragmentManager(), "PlayTypeDialog");

            } else if (id == R.id.btn_search_page) {
                // Dismisses any earlier page dialog so that only one is shown.
                if (_CcmPagealertDialog != null) {
                    _CcmPagealertDialog.dismiss();
                    _CcmPagealertDialog = null;
                }

                // 장번호
                _CcmPagealertDialog = new M20_CustomAlertCCMPageDialog(new M20_CustomAlertCCMPageDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, int nPage) {
                        int id = v.getId();
                        if (id == R.id.commonpopup_zero_btn) {
                            setPageTypeBtn(0);
                        } else if (id == R.id.commonpopup_one_btn) {
                            setPageTypeBtn(1);
                        } else if (id == R.id.commonpopup_two_btn) {
                            setPageTypeBtn(2);
                        } else if (id == R.id.commonpopup_three_btn) {
                            setPageTypeBtn(3);
                        } else if (id == R.id.commonpopup_four_btn) {
                            setPageTypeBtn(4);
                        } else if (id == R.id.commonpopup_five_btn) {
                            setPageTypeBtn(5);
                        } else if (id == R.id.commonpopup_six_btn) {
                            setPageTypeBtn(6);
                        } else if (id == R.id.commonpopup_seven_btn) {
                            setPageTypeBtn(7);
                        } else if (id == R.id.commonpopup_eight_btn) {
                            setPageTypeBtn(8);
                        } else if (id == R.id.commonpopup_nine_btn) {
                            setPageTypeBtn(9);
                        } else if (id == R.id.commonpopup_ten_btn) {
                            setPageTypeBtn(10);
                        } else if (id == R.id.commonpopup_eleven_btn) {
                            setPageTypeBtn(11);
                        } else if (id == R.id.commonpopup_twelve_btn) {
                            setPageTypeBtn(12);
                        }

                        _listdata.clear();
                        setSongList();
                    }
                }, _nPageType, _nCategoryType);
                _CcmPagealertDialog.show(getFragmentManager(), "PageDialog");
            }
        }
    };

    public void setSongList() {
        // Each call starts a new task on the thread pool; the string argument is not read by
        // doInBackground.
        new ListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    private void refreshSearch() {
        // Ignored while a load runs; receiveFromService covers that case through mRefreshPending.
        if(!mListTask) {
            setCategoryTypeBtn(0);
            setPlayTypeBtn(0);
            setPageTypeBtn(0);

            _listdata.clear();
            setSongList();
        }
    }

    // 분류
    public void setCategoryTypeBtn(int category) {
        // Both extra filter buttons are shown by default and hidden only in the CCM branch below.
        _btnPlayType.setVisibility(View.VISIBLE);
        _btnPageType.setVisibility(View.VISIBLE);

        // Any value other than 0 or 1 selects CCM: setCategoryTypeBtn(5) sets _nCategoryType to 2.
        switch (category) {
            case 0:
                _btnCategoryType.setText("통일 찬송가 \u25bc");
                _nCategoryType = 0;
                break;

            case 1:
                _btnCategoryType.setText("21세기 새찬송가 \u25bc");
                _nCategoryType = 1;
                break;

            default:
                _btnCategoryType.setText("CCM \u25bc");
                _nCategoryType = 2;
                _btnPlayType.setVisibility(View.INVISIBLE);
                _btnPageType.setVisibility(View.INVISIBLE);
                break;
        }
    }

    // 일반/4성부
    public void setPlayTypeBtn(int playtype) {
        // A value other than 0 or 1 leaves the label and _nPlayType as they were.
        switch (playtype) {
            case 0:
                _btnPlayType.setText("리듬포함 반주 \u25bc");
                _nPlayType = 0;
                break;

            case 1:
                _btnPlayType.setText("4성부 반주 \u25bc");
                _nPlayType = 1;
                break;
                
        }
    }

    // 장번호
    public void setPageTypeBtn(int pagetype) {
        // Page index n covers numbers 50n+1 to 50n+50, so 3 gives 151 to 200; the query receives
        // this button's text, so the label itself is part of the filter. Values outside 0 to 12
        // change nothing.
        switch (pagetype) {
            case 0:
                _btnPageType.setText("001~050장 \u25bc");
                _nPageType = 0;
                break;

            case 1:
                _btnPageType.setText("051~100장 \u25bc");
                _nPageType = 1;
                break;

            case 2:
                _btnPageType.setText("101~150장 \u25bc");
                _nPageType = 2;
                break;

            case 3:
                _btnPageType.setText("151~200장 \u25bc");
                _nPageType = 3;
                break;

            case 4:
                _btnPageType.setText("201~250장 \u25bc");
                _nPageType = 4;
                break;

            case 5:
                _btnPageType.setText("251~300장 \u25bc");
                _nPageType = 5;
                break;

            case 6:
                _btnPageType.setText("301~350장 \u25bc");
                _nPageType = 6;
                break;

            case 7:
                _btnPageType.setText("351~400장 \u25bc");
                _nPageType = 7;
                break;

            case 8:
                _btnPageType.setText("401~450장 \u25bc");
                _nPageType = 8;
                break;

            case 9:
                _btnPageType.setText("451~500장 \u25bc");
                _nPageType = 9;
                break;

            case 10:
                _btnPageType.setText("501~550장 \u25bc");
                _nPageType = 10;
                break;

            case 11:
                _btnPageType.setText("551~600장 \u25bc");
                _nPageType = 11;
                break;

            case 12:
                _btnPageType.setText("601~650장 \u25bc");
                _nPageType = 12;
                break;
        }
    }

    /**
     * One page load; the UI steps run on the main thread and setListDB runs on a worker thread.
     */
    private class ListTask extends AsyncTask<String, Void, Boolean> {
        M20_CustomProgressDialog _Progress;
        /**
         * True when this load began with an empty list, so the list is scrolled back to the top
         * afterwards.
         */
        boolean topposition = false;

        @Override
        protected void onPreExecute() {
            // Both flags are set on the main thread before the background work begins.
            mLockListView = true;
            mListTask = true;

            _Progress = new M20_CustomProgressDialog(_M20_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            // Not cancelable, so the user cannot dismiss the progress dialog while a load runs.
            _Progress.setCancelable(false);
            if (!_Progress.isShowing()) _Progress.showDialog();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            TjLog.d(TAG,"ListTask doInBackground();");

            setListDB();
            // Always true: failures in setListDB are only logged, so onPostExecute always
            // refreshes the adapter.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Cleared before the pending check so that refreshSearch is not skipped.
            mListTask = false;
            if (result) {
                showSongListAdapter();
            }
            if (mRefreshPending) {
                mRefreshPending = false;
                refreshSearch();
            }
        }

        private void setListDB() {
            // Collects purchased codes as a quoted SQL list, with single quotes doubled: codes A
            // and B give 'A','B'.
            StringBuilder sb = new StringBuilder();

            try {
                TjLog.d(TAG,"setListDB");

                // Build a quoted, comma-separated list of purchased CCM codes for the query
                if(M20_GlobalVar.getInstance().get_M20_BanjugiInfo().get_ccmBuyInfoList().size() > 0) {
                    TjLog.d(TAG,"get_ccmBuyInfoList().size() : " + M20_GlobalVar.getInstance().get_M20_BanjugiInfo().get_ccmBuyInfoList().size());

                    for(int i = 0; i < M20_GlobalVar.getInstance().get_M20_BanjugiInfo().get_ccmBuyInfoList().size(); i++) {
                        TjLog.d(TAG,"[" + i + "] : " + M20_GlobalVar.getInstance().get_M20_BanjugiInfo().get_ccmBuyInfoList().get(i));

                        sb.append("'");
                        sb.append(String.valueOf(M20_GlobalVar.getInstance().get_M20_BanjugiInfo().get_ccmBuyInfoList().get(i)).replace("'", "''"));
                        sb.append("'");

                        // Appends a comma after every code except the last: with three codes,
                        // commas follow indices 0 and 1.
                        if(M20_GlobalVar.getInstance().get_M20_BanjugiInfo().get_ccmBuyInfoList().size() > 1) {
                            if((M20_GlobalVar.getInstance().get_M20_BanjugiInfo().get_ccmBuyInfoList().size() - 1) != i) {
                                sb.append(",");
                            }
                        }
                    }
                }
                else {
                    TjLog.d(TAG,"get_ccmBuyInfoList().size() : 0");
                    // With no purchased codes, a single quoted empty literal is sent, so the list
                    // passed to the query is never blank.
                    sb.append("''");
                }

                // Counts the total only for the first page, when the offset passed is 0.
                if (_listdata.size() == 0) {
                    topposition = true;
                    _nListAllCnt = SQLiteHandler.getInstance(_M20_mainActivity).selectAllCountCCMSong_M20(
                            constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA),
                            _nCategoryType,
                            _nPlayType,
                            _btnPageType.getText().toString(),
                            _listdata.size(),
                            sb.toString()
                    );
                } else {
                    topposition = false;
                }

                // Uses the current list size as the offset, so each page continues after the rows
                // already loaded and is appended to them.
                ArrayList<CcmSongData> listdata = SQLiteHandler.getInstance(_M20_mainActivity).selectCCMSong_M20(
                        constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA),
                        _nCategoryType,
                        _nPlayType,
                        _btnPageType.getText().toString(),
                        _listdata.size(),
                        sb.toString()
                );

                _listdata.addAll(listdata);

            } catch (Exception e) {
                TjLog.d(TAG + " ERROR", e.getMessage());
            }
        }

        private void showSongListAdapter() {
            try {
                TjLog.d(TAG,"SearchTask showSongListAdapter();");

                // With 120 matching rows, 50 loaded leaves paging unlocked, and all 120 loaded
                // locks it.
                if (_listdata.size() != _nListAllCnt) {
                    mLockListView = false;
                } else {
                    mLockListView = true;
                }

                _adapter.notifyDataSetChanged(_listdata);
                // Collapses the group left open, because the rows below it may have changed.
                _listview.collapseGroupWithAnimation(previousGroup);

                if (topposition)
                    _listview.setSelection(0);

                if(_Progress.isShowing()) _Progress.dismiss();
            }    catch (Exception e) {
                if(_Progress.isShowing()) _Progress.dismiss();
            } finally {
                // Dismisses the progress dialog on every path.
                if(_Progress.isShowing()) _Progress.dismiss();
            }
        }
    }

    private void sendRemoconPacket(M20_RemoconPackageUserData dataGroup) {
        // Stores the key type and value on the activity, then sends them in a request that carries
        // the same data group as its user data.
        _M20_mainActivity.set_RemoconPackageInfo(dataGroup.get_keyType(), dataGroup.get_value());

        // 4000: remote-control package request
        _M20_mainActivity.requestToKaraoke(0,
                PacketCMDList.REQ_REMOCON_PACKAGE,
                new ReqRemoconPackage(dataGroup.get_keyType(), dataGroup.get_value()),
                new SocketUserObjectData(PacketCMDList.REQ_REMOCON_PACKAGE, dataGroup));
    }


}
