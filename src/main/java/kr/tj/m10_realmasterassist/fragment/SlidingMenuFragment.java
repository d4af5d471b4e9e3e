/*
 * Builds the side menu as four buttons and turns a tap on any of them into a menu switch in the
 * hosting main activity. onCreateView inflates the menu layout, looks up the buttons and attaches
 * one shared click listener to each. The listener maps the tapped view's id to a MenuList entry
 * and calls selectMenu with false and 0. The activity reference it calls through is set in
 * BaseFragment.onCreate, which runs before this view exists.
 */
package kr.tj.m10_realmasterassist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.m10_realmasterassist.fragment.base.BaseFragment;

public class SlidingMenuFragment extends BaseFragment {

    Button _leftmenu_home, _leftmenu_midi,_leftmenu_mrar,_leftmenu_video;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.layout_leftmenu, container, false);
        _leftmenu_home = (Button) view.findViewById(R.id.leftmenu_home);
        _leftmenu_midi = (Button) view.findViewById(R.id.leftmenu_midi);
        _leftmenu_mrar = (Button) view.findViewById(R.id.leftmenu_mrar);
        _leftmenu_video = (Button) view.findViewById(R.id.leftmenu_video);
        _leftmenu_home.setOnClickListener(mOnLeftMenuClickListener);
        _leftmenu_midi.setOnClickListener(mOnLeftMenuClickListener);
        _leftmenu_mrar.setOnClickListener(mOnLeftMenuClickListener);
        _leftmenu_video.setOnClickListener(mOnLeftMenuClickListener);

        return view;
    }

    /**
     * Created as a field initializer, so it already exists when onCreateView attaches it to the
     * buttons; a view id not matched by any branch does nothing.
     */
    OnSingleClickListener mOnLeftMenuClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            int viewId = v.getId();
            if(viewId == R.id.leftmenu_home){
                _mainActivity.selectMenu(false, AbsMenuBaseFragment.MenuList.MAIN,0);
            }else if(viewId == R.id.leftmenu_midi){
                _mainActivity.selectMenu(false, AbsMenuBaseFragment.MenuList.MIDI_SONGSEARCH,0);
            }else if(viewId == R.id.leftmenu_mrar){
                _mainActivity.selectMenu(false, AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH,0);
            }else if(viewId == R.id.leftmenu_video){
                _mainActivity.selectMenu(false, AbsMenuBaseFragment.MenuList.PLAY_MOVIE,0);
            }
        }
    };


}
