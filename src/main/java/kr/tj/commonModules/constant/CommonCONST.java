package kr.tj.commonModules.constant;

import android.app.ActivityThread;
import android.content.res.Resources;

import kr.tj.commonModules.R;

public final class CommonCONST {

    // 리스트 조회 / 자동완성 조회
    public enum ListOption {
        _LIST,
        _AUTO
    }

    // 검색 구분 : set from the picked suggestion's gubun (T, S, E*, TS, B, P), _SINGLE otherwise
    public enum ListEvent {
        _SINGLE,
        _MULTI,
        _ONLYT,
        _ONLYS,
        _ONLYE,
        _ONLYTSUB,
        _BOTHTS
    }

    // 자동완성 구분 (_NONE : no suggestion search)
    public enum SearchEvent {
        _NONE,
        _AUTO_A,
        _AUTO_S,
        _AUTO_T,
        _AUTO_ST,
        _AUTO_SING,
        _AUTO_CNT,
        _AUTO_CNTS,
        _AUTO_CNTE,
        _AUTO_CNTP,
        _AUTO_CNTB,
        _AUTO_CNTSUB,
        _AUTO_SCNT
    }

    /**
     * 파트 정보 (M10) : the label in idx_partinfo at the position of strCode in idx_partinfoval.
     * A code that is not in the list is returned as it is. Callers pass "1" as strGubun.
     */
    public static String partinfo(String strCode, String strGubun) {
        String strResult = getPartText(strCode);
        return strResult == null ? strCode : strResult;
    }

    /**
     * 파트 정보 (M20) : the same lookup for a song type; an empty or unknown song type gives "",
     * which callers read as "no part label". Callers pass "0" as strGubun.
     */
    public static String partType_M20(String strSongType, String strGubun) {
        if (strSongType == null || strSongType.equals(""))
            return "";
        String strResult = getPartText(strSongType);
        return strResult == null ? "" : strResult;
    }

    // idx_partinfoval holds the codes, idx_partinfo the labels in the same order.
    private static String getPartText(String strCode) {
        Resources res = ActivityThread.currentApplication().getResources();
        String[] codes = res.getStringArray(R.array.idx_partinfoval);
        String[] texts = res.getStringArray(R.array.idx_partinfo);

        for (int i = 0; i < codes.length && i < texts.length; i++) {
            if (codes[i].equals(strCode))
                return texts[i];
        }
        return null;
    }
}
