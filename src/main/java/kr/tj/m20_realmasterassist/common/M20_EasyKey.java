/*
 * Decides whether the easy key feature may be used for the current song, and computes the easy
 * user key from the male and female key values. canApplyEasyKey reads only the first song in the
 * list together with the supplied EasyKeyData. Each refusal is logged and shown as a short toast
 * posted to the main thread, so the check may run on a worker thread. calculateEasyUserKey needs
 * no context and does plain integer arithmetic on its two string inputs.
 */
package kr.tj.m20_realmasterassist.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.data.EasyKeyData;
import kr.tj.commonModules.data.ListSongData;

public class M20_EasyKey {

    private static final String TAG = "M20_EasyKey";
    /**
     * Gender codes are compared as strings, so "1" passes but " 1" or "01" does not.
     */
    private static final Set<String> ALLOWED_GENDER = new HashSet<>(Arrays.asList("0", "1", "2"));

    public M20_EasyKey() {
    }

    public M20_EasyKey(Context context) {
        this.mContext = context;
    }

    /**
     * Set only by the one-argument constructor; canApplyEasyKey uses it to show its toasts.
     */
    private Context mContext;

    /**
     * The checks run in order and stop at the first failure, so a song with a bad gender is
     * refused for that reason even if its DB values are also missing. Only index 0 of the list is
     * read, and an empty list throws IndexOutOfBoundsException.
     */
    public boolean canApplyEasyKey(EasyKeyData easyKeyData, ArrayList<ListSongData> mSongList) {
        // Check 1: Gender must be one of [0, 1, 2]
        if (!ALLOWED_GENDER.contains(mSongList.get(0).getGender())) {
            TjLog.e(TAG, String.format("%s cannot apply easy key: invalid gender", mSongList.get(0).getSongno()));
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(mContext, "현재 곡은 쉬운 키를 지원하지 않는 곡입니다.", Toast.LENGTH_SHORT).show());
            return false;
        }

        // Check 2: Valid easykey values in DB
        if (easyKeyData.getEasyKey_Man() == null || easyKeyData.getEasyKey_Woman() == null) {
            TjLog.e(TAG, String.format("%s cannot apply easy key: missing easyKey values in DB", mSongList.get(0).getSongno()));
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(mContext, "현재 곡은 쉬운 키를 지원하지 않는 곡입니다.", Toast.LENGTH_SHORT).show());
            return false;
        }

        // Check 3: playType must not be 'A2'
        if (mSongList.get(0).getPlayType().charAt(0) == 'A' && mSongList.get(0).getPlayType().charAt(1) == '2') {
            TjLog.e(TAG, String.format("%s cannot apply easy key: unsupported song playType", mSongList.get(0).getSongno()));
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(mContext, "현재 곡은 쉬운 키를 지원하지 않는 곡입니다.", Toast.LENGTH_SHORT).show());
            return false;
        }

        // If all checks pass
        TjLog.d(TAG, String.format("%s can Apply EasyKey", mSongList.get(0).getSongno()));
        return true;
    }

    /**
     * Returns man minus woman as text: "5" and "2" give "3", and "-1" and "3" give "-4". A
     * non-integer input throws NumberFormatException from Integer.parseInt.
     */
    public String calculateEasyUserKey(String easyKeyMan, String easyKeyWoman) {
        int easyKeyMan2 = Integer.parseInt(easyKeyMan);
        int easyKeyWoman2 = Integer.parseInt(easyKeyWoman);
        int easyuserkey = easyKeyMan2 - easyKeyWoman2;
        TjLog.d(TAG, String.format("calculateEasyUserKey## %d - %d = %d", easyKeyMan2, easyKeyWoman2, easyuserkey));
        return String.valueOf(easyuserkey);
    }
}
