/*
 * Callback that passes a song number string and its view.
 */
package kr.tj.m20_realmasterassist.dialog;

import android.view.View;

public interface ICallBackDialogToRemoteFragment
{
    public abstract void transSongNo(String msg, View view);
}
