/*
 * Contract for a fragment with a tab row that expands (0) or closes (1) over a pager whose current
 * page and fragment can be read or set.
 */
package kr.tj.m10_realmasterassist.fragment.menu;

import kr.tj.m10_realmasterassist.fragment.base.AbsNestedBaseFragment;

public interface ITabManager {
    int TAB_STATUS_EXPAND   = 0;
    int TAB_STATUS_CLOSE    = 1;

    void changeTabVisible(int status);
    int getCurrentItem();
    void setCurrentItem(int item);
    AbsNestedBaseFragment getCurrentFragment();
    int  getStatus();
}
