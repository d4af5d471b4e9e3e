/*
 * Reports the outcome of a conversion: the produced file or the exception.
 */
package kr.tj.commonModules.tjffmpeg.callback;

import java.io.File;

public interface IConvertCallback{
		void onSuccess(File convertedFile);
		void onFailure(Exception error);
    }
