/*
 * Supplies the pages of a fragment view pager for one menu, building each page's fragment on
 * demand in getItem and recording it by position so getFragment can return it later. The menu
 * chosen at construction decides which fragment type each page gets, the page count sets how many
 * pages exist, and the selected index marks which page should act at once when first shown.
 */
package kr.tj.m10_realmasterassist.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.m10_realmasterassist.fragment.base.AbsNestedBaseFragment;
import kr.tj.m10_realmasterassist.fragment.menu.nested.ControlMICChild;

//-- Adapter
public class viewPagerAdapter extends FragmentPagerAdapter {
    // -------------------------------------------------------------------------
    //< field
    // -------------------------------------------------------------------------
    private AbsMenuBaseFragment.MenuList _menulist;
    private int _viewCNT;
    private int _selectedIdx = 0;
    /**
     * Maps page position to the fragment most recently built for it by getItem.
     */
    private HashMap<Integer, Fragment> _pageReferenceFragments;
    // -------------------------------------------------------------------------
    //< init
    // -------------------------------------------------------------------------
    public viewPagerAdapter( FragmentManager fragmentManager ) {
        super(fragmentManager);
    }

    public viewPagerAdapter( FragmentManager fragmentManager, int viewCNT,  AbsMenuBaseFragment.MenuList menuList ) {
        // Starts with the first page, index 0, as the one to run immediately.
        this(fragmentManager, viewCNT, menuList, 0);
    }

    public viewPagerAdapter( FragmentManager fragmentManager, int viewCNT,  AbsMenuBaseFragment.MenuList menuList, int idx  ) {
        super(fragmentManager);
        this._viewCNT = viewCNT;
        this._menulist = menuList;
        // Sized to the page count, since each position stores at most one entry.
        this._pageReferenceFragments = new HashMap<>(viewCNT);
        this._selectedIdx = idx;
    }
    // -------------------------------------------------------------------------
    //< implements
    // -------------------------------------------------------------------------
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch ( this._menulist ) {
            // 마이크 제어
            case MIDI_MIC:
                ControlMICChild mic = new ControlMICChild();
                // Orders are 1-based, so page position 0 becomes order 1 and position 2 becomes
                // order 3.
                mic.set_order( position + 1 );
                fragment = mic;
                break;

        } // end switch

        // A menu with no matching case leaves the fragment null, so nothing is stored or flagged
        // for it.
        if ( fragment != null ) {
            this._pageReferenceFragments.put( position, fragment );

            // 바로 실행이 되어야 할 Fragment 에 Flag 설정
            if( position == this._selectedIdx ) {
                ( (AbsNestedBaseFragment) fragment ).set_isIniSelectedMe( true );
            } // end if

        } // end if

        return fragment;
    }

    /**
     * Returns null for a position whose fragment getItem has not built yet.
     */
    public Fragment getFragment( int key ) {
        return this._pageReferenceFragments.get( key );
    } // end method

    @Override
    public int getCount() {
        return this._viewCNT;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only logs the position; entries stay in the map after their page is destroyed.
        TjLog.d( "viewpager Destroy :" + position );
        super.destroyItem(container, position, object);
    }
}
