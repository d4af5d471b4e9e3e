/*
 * Contract for a fragment that pages child fragments behind a tab strip. Callers expand or close
 * the strip with the two status constants, read the last status, and get or set the current page
 * and its fragment.
 */
package kr.tj.realmasterassist.fragment.menu;

import kr.tj.realmasterassist.fragment.base.AbsNestedBaseFragment;

public interface ITabManager {
    //---------------------------------------------------------------------------------------------

    public static final int TAB_STATUS_EXPAND = 0;
    public static final int TAB_STATUS_CLOSE = 1;

    //---------------------------------------------------------------------------------------------

    public void changeTabVisible(int mode);
    public int getStatus();
    public int getCurrentItem();
    public void setCurrentItem(int i);
    public AbsNestedBaseFragment getCurrentFragment();

    //---------------------------------------------------------------------------------------------
}
