package kr.tj.commonModules.TjLog;

import android.util.Log;

public class TjLog {

	public static final String TAG = "TJLOG";

	public static final String TEMP_DIAL= "temp dial";
	public static final String TEMP_MSG= "temp msg";
	public static final String TEMP_DB= "temp db";

	/**
	 * A compile-time constant that the v, e and i methods check; d, dnw and dw log regardless of
	 * it.
	 */
	public static final boolean _isEnabled = true;

	public static final void v() {
		if (!_isEnabled)
			return;
		Log.v(TAG, getCallerName(2));
	}

	public static final void v(String text) {
		if (!_isEnabled)
			return;
		
		Log.v(TAG, getCallerName(2) + text);
	}

	public static final void v(String title, String text) {
		if (!_isEnabled)
			return;

		// This overload takes its prefix from title instead of the call stack.
		Log.v(TAG, title + "." + text);
	}

	public static final void e() {
		if (!_isEnabled)
			return;
		Log.e(TAG, getCallerName(2));
	}

	public static final void e(String text) {
		if (!_isEnabled)
			return;

		Log.e(TAG, getCallerName(2) + text);
	}

	public static final void e(String text, Exception ex) {
		if (!_isEnabled)
			return;

		Log.e(TAG, getCallerName(2) + text, ex);
	}

	public static final void e(String title, String text) {
		if (!_isEnabled)
			return;

		Log.e(TAG, title + ":" + getCallerName(2) + text);
	}

	public static final void i(String text) {
		if (!_isEnabled)
			return;

		Log.i(TAG, getCallerName(2) + text);
	}

	public static final void i(String TAG, String text) {
		if (!_isEnabled)
			return;

		Log.i(TAG, getCallerName(2) + text);
	}

	public static final void e( String title, String text, Exception ex) {

		if (!_isEnabled)
			return;
		Log.e(TAG, title + ":" + getCallerName(2) + text, ex);
	}

	public static void d (String title, String text) {
		Log.d(TAG, "[" + title +"]-" + text);
		dw("[" + title +"]-" + text);
	}
	
	public static void d (String text) {
		Log.d(TAG, text);
		dw(text);
	}

	public static void dnw (String title, String text) {
		Log.d(TAG, "[" + title +"]-" + text);
		dw(text);
	}
	
	public static void dnw (String text) {
		Log.d(TAG, text);
		dw(text);
	}
	
	public static void dw (String log) {
		writeLog(log);
	}
	
	public static void SSD_TEST () {
	}
	
	/**
	 * Stack slot 0 is this method, 1 the TjLog method that called it and 2 that method's caller.
	 * For example, class "a.b.Foo" in method run gives "Foo.run() : ".
	 */
	public static String getCallerName(int depth) {

		StackTraceElement[] stackTraceElements = new Throwable().fillInStackTrace().getStackTrace();

		String[] s = stackTraceElements[depth].getClassName().split("[.]");
		String className = s[s.length - 1];
		String method = stackTraceElements[depth].getMethodName();
		return className + "." + method + "() : ";
	}
	
	private static void writeLog(String log) {
	}
}
