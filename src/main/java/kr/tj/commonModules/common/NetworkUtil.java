package kr.tj.commonModules.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NetworkUtil
{
	public static int TYPE_WIFI = 1;
	public static int TYPE_MOBILE = 2;
	public static int TYPE_NOT_CONNECTED = 0;

	//인터넷을 사용할수 있는 상태인지 체크하기
	public static int getConnectivityStatus(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (null != activeNetwork)
		{
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				return TYPE_WIFI;

			if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
				return TYPE_MOBILE;
		}
		return TYPE_NOT_CONNECTED;
	}

	/**
	 * Same number as PhoneInfo.getPhonNumber: "0" and the last ten digits of the line number.
	 */
	public static String getPhonNumber(Context context)
	{
		return PhoneInfo.getPhonNumber(context);
	}

	/**
	 * True when a TCP connection to addr:openPort opens within timeOutMillis; the socket is closed
	 * again right away.
	 */
	public static boolean isReachable(String addr, int openPort, int timeOutMillis)
	{
		try (Socket soc = new Socket())
		{
			soc.connect(new InetSocketAddress(addr, openPort), timeOutMillis);
			return true;
		} catch (IOException ex)
		{
			return false;
		}
	}
}
