/*
 * Supplies the pages of a ViewPager for one menu. Only the MULTIMEDIA menu builds pages: image,
 * video, mp3 and document fragments, chosen by the position constants in M20_TabCONST. Each
 * created fragment is stored in a map by position so getFragment can return it later, and the page
 * at _selectedIdx is flagged as initially selected when it is created. The page count comes from
 * the constructor, not from the number of cases.
 */
package kr.tj.m20_realmasterassist.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.m20_realmasterassist.fragment.base.M20_AbsMenuBaseFragment;
import kr.tj.m20_realmasterassist.fragment.base.M20_AbsNestedBaseFragment;
import kr.tj.m20_realmasterassist.fragment.submenu.M20_MultiMediaImageFragment;
import kr.tj.m20_realmasterassist.fragment.submenu.M20_MultiMediaMp3Fragment;
import kr.tj.m20_realmasterassist.fragment.submenu.M20_MultiMediaPdfFragment;
import kr.tj.m20_realmasterassist.fragment.submenu.M20_MultiMediaVideoFragment;
import kr.tj.m20_realmasterassist.common.M20_TabCONST;

public class M20_viewPagerAdapter extends FragmentPagerAdapter {

    private int _viewCNT;
    private HashMap<Integer, Fragment> _pageReferenceFragments;
    private M20_AbsMenuBaseFragment.M20_MenuList _menulist;
    private LinearLayout _tabLinear;
    private int _selectedIdx = 0;


    /**
     * Sets no page count, menu or map, so getCount returns 0.
     */
    public M20_viewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public M20_viewPagerAdapter(FragmentManager fm, int viewCount, M20_AbsMenuBaseFragment.M20_MenuList menulist) {
        // Uses selected index 0, so the first page is the one flagged as initially selected.
        this(fm, viewCount, menulist, 0);
    }

    public M20_viewPagerAdapter(FragmentManager fm, int viewCount, M20_AbsMenuBaseFragment.M20_MenuList menulist, int selectedIdx) {
        super(fm);
        this._viewCNT = viewCount;
        this._menulist = menulist;
        this._pageReferenceFragments = new HashMap<Integer, Fragment>(viewCount);
        this._selectedIdx = selectedIdx;

    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager has no fragment for the
     * position. The map therefore holds the instance most recently created here. Positions without
     * a matching constant, and any menu other than MULTIMEDIA, return null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment aFragment = null;

        switch (_menulist) {
            case MULTIMEDIA:
                switch (position) {
                    case M20_TabCONST.FRAGMENT_MULTI_PAGE_IMAGE:
                        aFragment = new M20_MultiMediaImageFragment();
                        break;
                    case M20_TabCONST.FRAGMENT_MULTI_PAGE_VIDEO:
                        aFragment = new M20_MultiMediaVideoFragment();
                        break;
                    case M20_TabCONST.FRAGMENT_MULTI_PAGE_MP3:
                        aFragment = new M20_MultiMediaMp3Fragment();
                        break;
                    case M20_TabCONST.FRAGMENT_MULTI_PAGE_DOC:
                        aFragment = new M20_MultiMediaPdfFragment();
                        break;
                }
                break;
        }
        // A null result is not stored, so getFragment also returns null for that position.
        if (aFragment != null) {
            _pageReferenceFragments.put(position, aFragment);
            // The cast requires every fragment created above to extend M20_AbsNestedBaseFragment.
            // A fragment that the FragmentManager restores does not pass through here and is not
            // flagged.
            if (position == _selectedIdx) {
                ((M20_AbsNestedBaseFragment) aFragment).set_isIniSelectedMe(true);
            }
        }
        return aFragment;
    }

    /**
     * Returns null for a position that getItem has not created in this adapter's lifetime.
     */
    public Fragment getFragment(int position) {
        return _pageReferenceFragments.get(position);
    }

    @Override
    public int getCount() {
        return _viewCNT;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        TjLog.d("viewpager Destroy :" + position);
        super.destroyItem(container, position, object);
    }
}
