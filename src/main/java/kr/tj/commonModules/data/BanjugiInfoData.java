/*
 * Holds one device's serial number, communication version, new-song date, authorization date, two
 * boolean flags and a list of purchase codes. The four values are fixed at construction, while the
 * flags and the list can change later. get_M20_ccmCheckInfo reads the list, and the list starts
 * null, so set_M20_ccmBuyInfoList must run first.
 */
package kr.tj.commonModules.data;

import java.util.ArrayList;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;

/**
 * 반주기의 각종 상태 정보를 등록하고 반환하는 클래스.
 * 
 */

public class BanjugiInfoData {

    private String _serialNumb;
    private int _newSongDate;
    private int _authDate;
    private int _comVer;
    private boolean    _ccm0004;
    private boolean    _ccm0013;

    public BanjugiInfoData(String serialNumb, int comVer, int newSongDate, int authDate, boolean ccm0004, boolean ccm0013) {
        _serialNumb = serialNumb;
        _comVer     = comVer;
        _newSongDate = newSongDate;
        _authDate = authDate;
        _ccm0004 = ccm0004;
        _ccm0013 = ccm0013;
    }

    /**
     * Same as the six-argument form, with both flags left false.
     */
    public BanjugiInfoData(String serialNumb, int comVer, int newSongDate, int authDate) {
        _serialNumb = serialNumb;
        _comVer     = comVer;
        _newSongDate = newSongDate;
        _authDate = authDate;
        _ccm0004 = false;
        _ccm0013 = false;
    }

    /**
     * Null until set_M20_ccmBuyInfoList is called.
     */
    protected List<String> _M20_ccmBuyInfoList;


    /**
     * Copies the entries one by one into a fresh ArrayList, so later edits to the caller's list
     * don't reach this object; a null argument throws NullPointerException.
     */
    public void set_M20_ccmBuyInfoList(List<String> list) {
        this._M20_ccmBuyInfoList = new ArrayList<String>();
        _M20_ccmBuyInfoList.clear();

        for (int i = 0; i < list.size(); i++) {
            _M20_ccmBuyInfoList.add(list.get(i));
        }
    }


    /**
     * Case-insensitive linear search that stops at the first match, so an entry "CCM0004" matches
     * the argument "ccm0004". An empty list gives false, and a list that was never set throws
     * NullPointerException.
     */
    public boolean get_M20_ccmCheckInfo(String strCCM) {
        TjLog.d("[get_M20_ccmCheckInfo] strCCM : " + strCCM);
        if (_M20_ccmBuyInfoList.size() > 0) {
            for (int idx = 0; idx < _M20_ccmBuyInfoList.size(); idx++) {
                TjLog.d("[get_M20_ccmCheckInfo] _M20_ccmBuyInfoList.get(idx) : " + _M20_ccmBuyInfoList.get(idx));
                if (_M20_ccmBuyInfoList.get(idx).equalsIgnoreCase(strCCM) == true) {
                    return true;
                }
            }
        }

        return false;
    }

    public String get_serialNumb() {
        return _serialNumb;
    }

    public int get_newSongDate() {
        return _newSongDate;
    }

    public String get_newSongDataStr() {
        return Integer.toString(_newSongDate);
    }

    public int get_authDate() {
        return _authDate;
    }

    /**
     * Keeps the first six decimal digits of the stored value, so 12345678 gives 123456; a value
     * with fewer than six characters makes substring throw.
     */
    public int get_authDate_Int() {
        String authDateStr = Integer.toString(_authDate).substring(0, 6);
        return Integer.parseInt(authDateStr);
    }

    public String get_authDateStr() {
        return Integer.toString(_authDate);
    }

    public int get_comVer() {
        return _comVer;
    }


    public boolean is_ccm0004() {
        return _ccm0004;
    }


    public void set_ccm0004(boolean _ccm0004) {
        this._ccm0004 = _ccm0004;
    }


    public boolean is_ccm0013() {
        return _ccm0013;
    }


    public void set_ccm0013(boolean _ccm0013) {
        this._ccm0013 = _ccm0013;
    }
}
