/*
 * Caches the hosting MainActivity for every app fragment and applies the app-wide font to the
 * window's view tree whenever a fragment is created.
 */
package kr.tj.realmasterassist.fragment.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kr.tj.realmasterassist.MainActivity;
import kr.tj.realmasterassist.common.Utilities;

public class BaseFragment extends Fragment {
    protected MainActivity _mainActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host is any other activity; it runs first so
        // the font call below can use it.
        _mainActivity = (MainActivity) getActivity();
        super.onCreate(savedInstanceState);
        Utilities.setGlobalFont(_mainActivity.getWindow().getDecorView());
    }
}
