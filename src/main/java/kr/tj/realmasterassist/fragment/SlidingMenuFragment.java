/*
 * Builds the side menu and turns each of its four button taps into a screen change in the host
 * activity. onCreateView inflates the menu layout, finds the home, MIDI, AR/MR and video buttons,
 * and gives all four the same single-click listener. The listener switches on the tapped view's id
 * and calls _mainActivity.selectMenu with false, the matching MenuList entry and 0. _mainActivity
 * is set in BaseFragment.onCreate, which the fragment lifecycle runs before onCreateView, so it is
 * set before any button exists.
 */
package kr.tj.realmasterassist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.fragment.base.BaseFragment;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

public class SlidingMenuFragment extends BaseFragment{

    Button _leftmenu_home, _leftmenu_midi, _leftmenu_mrar;
    Button _leftmenu_video;

    /**
     * One listener serves all four buttons; an id not listed in the switch is ignored.
     */
    OnSingleClickListener mOnLeftMenuClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()){
                case R.id.leftmenu_home:
                    _mainActivity.selectMenu(false, AbsMenuBaseFragment.MenuList.MAIN, 0);
                    break;
                case R.id.leftmenu_midi:
                    _mainActivity.selectMenu(false, AbsMenuBaseFragment.MenuList.MIDI_SONGSEARCH, 0);
                    break;
                case R.id.leftmenu_mrar:
                    _mainActivity.selectMenu(false, AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH, 0);
                    break;
                case R.id.leftmenu_video:
                    _mainActivity.selectMenu(false, AbsMenuBaseFragment.MenuList.PLAY_MOVIE, 0);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's return value is discarded; the view handed back is the inflated layout
        // below.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.layout_leftmenu, container, false);

        _leftmenu_home = (Button)rootView.findViewById(R.id.leftmenu_home);
        _leftmenu_midi = (Button)rootView.findViewById(R.id.leftmenu_midi);
        _leftmenu_mrar = (Button)rootView.findViewById(R.id.leftmenu_mrar);
        _leftmenu_video = (Button)rootView.findViewById(R.id.leftmenu_video);

        _leftmenu_home.setOnClickListener(mOnLeftMenuClickListener);
        _leftmenu_midi.setOnClickListener(mOnLeftMenuClickListener);
        _leftmenu_mrar.setOnClickListener(mOnLeftMenuClickListener);
        _leftmenu_video.setOnClickListener(mOnLeftMenuClickListener);

        return rootView;
    }
}
