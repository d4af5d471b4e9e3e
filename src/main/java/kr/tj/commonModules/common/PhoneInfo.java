/*
 * Reads device and app identifiers from Android system services: the Wi-Fi MAC address, line
 * number, device ID, SDK level, model name and the app's version code. Every reader is static and
 * takes what it needs from the passed Context. getInstance only creates one shared object on first
 * use and hands it back; that object holds no state of its own.
 */
package kr.tj.commonModules.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class PhoneInfo
{
	private static PhoneInfo _instance = null;

	public static PhoneInfo getInstance()
	{
		if( _instance== null)
		{
			_instance = new PhoneInfo();
		}
		
		
		return _instance;
	}
	
	
	public static String getMacAddress(Context context)
	{
		return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
	}
	
		
	public static String getPhonNumber(Context context)
	{
		TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = systemService.getLine1Number();
		
		if(phoneNumber!=null&& !phoneNumber.equals(""))
		{
			// Keeps the last ten characters and adds a leading "0", so "+821012345678" becomes
			// "01012345678". A non-empty number shorter than ten characters is kept whole.
			phoneNumber = phoneNumber.substring(Math.max(0, phoneNumber.length()-10) , phoneNumber.length()); 
		}else
		{
			// A null or empty number becomes ten zeros, so with the prefix added below the result
			// is "00000000000".
			phoneNumber = "0000000000";
			
		}
		
		// The leading "0" is added in both branches.
		return "0"+phoneNumber;
	}
	
	public static String getDeviceNumber(Context context)
	{		
		TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return systemService.getDeviceId();
		
	}
	
	public static String getOsVer(Context context)
	{
		int OSVer = android.os.Build.VERSION.SDK_INT;
		// The context is not used; the SDK level is returned as decimal text.
		return String.format("%d", OSVer);
	}
	
	public static String getPhoneModel()
	{		
		return android.os.Build.MODEL;		
	}
	
	public static String getPakageVersionCode(Context context)
	{
		String ver = null;
		PackageInfo packageInfo;
		try
		{
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// From API 28 (P) on, the long version code is read; older releases read the int
			// field.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
			{
				long versionCode = packageInfo.getLongVersionCode();
				ver = String.format("%d", versionCode);
			} else
			{
				int versionCode = packageInfo.versionCode;
				ver = String.format("%d", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			// An unknown package name yields "" rather than null.
			ver = "";
		}
		return ver;
	}
	
}
