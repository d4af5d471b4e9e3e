/*
 * Declares one callback, completeTabRefresh, which receives a tab index.
 */
package kr.tj.m20_realmasterassist.fragment.submenu;

public interface M20_ITabManagerCallBack {
    void completeTabRefresh(int tabIndex);
}
