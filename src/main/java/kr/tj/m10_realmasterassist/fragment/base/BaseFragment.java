/*
 * Gives every fragment a typed reference to the hosting main activity and applies the global font
 * to the activity window on creation.
 */
package kr.tj.m10_realmasterassist.fragment.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kr.tj.commonModules.common.Utilities;
import kr.tj.m10_realmasterassist.M10_MainActivity;

public class BaseFragment extends Fragment {

    // 기본적으로 할당해 주는 MainActivity Object
    protected M10_MainActivity _mainActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast throws if the host is not M10_MainActivity.
        _mainActivity = (M10_MainActivity) getActivity();
        super.onCreate(savedInstanceState);
        Utilities.setGlobalFont(_mainActivity.getWindow().getDecorView());
    }
}
