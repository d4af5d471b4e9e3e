/*
 * Contract for a tab container: reports or changes the selected tab and fragment, toggles tab
 * visibility, and reports an int status.
 */
package kr.tj.m20_realmasterassist.fragment.menu;

import kr.tj.m20_realmasterassist.fragment.base.M20_AbsNestedBaseFragment;

public interface M20_ITabManager {
    int TAB_STATUS_EXPAND = 0;
    int TAB_STATUS_CLOSE = 1;

    int getCurrentItem();

    void setCurrentItem(int position);

    M20_AbsNestedBaseFragment getCurrentFragment();

    void changeTabVisible(int visibility);

    int getStatus();
}
