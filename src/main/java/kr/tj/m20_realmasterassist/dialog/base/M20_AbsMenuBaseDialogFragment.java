package kr.tj.m20_realmasterassist.dialog.base;

/**
 * Abstract base for menu screens shown as dialogs over the main screen. The dialog counterpart
 * of M20_AbsMenuBaseFragment; dMenuList names the dialog menus as M20_MenuList names the tabs.
 */
public abstract class M20_AbsMenuBaseDialogFragment extends M20_BaseDialogFragment {

    // 화면 표시되는 팝업 메뉴를 나타내는 변수
    public enum dMenuList {
        NON
    }
}
