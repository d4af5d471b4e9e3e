/*
 * Reports a conversion's outcome: the resulting file, or the exception that stopped it.
 */
package kr.tj.realmasterassist.tjffmpeg.callback;

import java.io.File;

public interface IConvertCallback {
    void onSuccess(File convertedFile);

    void onFailure(Exception error);
}
