/*
 * Reports whether a load finished, passing the exception when it failed.
 */
package kr.tj.realmasterassist.tjffmpeg.callback;

public interface ILoadCallback {
    void onSuccess();

    void onFailure(Exception error);
}
