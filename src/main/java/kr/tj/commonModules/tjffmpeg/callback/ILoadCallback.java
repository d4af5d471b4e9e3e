/*
 * Signals success with no data, or failure carrying the exception.
 */
package kr.tj.commonModules.tjffmpeg.callback;

public interface ILoadCallback {
		void onSuccess();
		void onFailure(Exception error);
	}
