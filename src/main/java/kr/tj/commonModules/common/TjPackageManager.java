/*
 * Hands out one shared instance, created on the first getInstance call, and reads this app's
 * versionCode from the package manager.
 */
package kr.tj.commonModules.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class TjPackageManager
{
	private static TjPackageManager _instance = null;

	public static TjPackageManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new TjPackageManager();
		}
		return _instance;
	}

	/**
	 * The app's versionCode from its manifest; 0 when the package is not found.
	 */
	public int getVersionCode(Context context)
	{
		int versionCode = 0;
		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e)
		{
			// The failure is only printed, and versionCode stays 0.
			e.printStackTrace();
		}
		return versionCode;
	}
}
