/*
 * Returns the base address for a kind constant, choosing one of three address sets from the server
 * type held in GlobalVar: "R", "B", or any other value.
 */
package kr.tj.realmasterassist.common;

public class ServerURLManager {

	public final static int KIND_CDN = 1;
	public final static int KIND_KARAOKE_SERVER = 2;
	public final static int KIND_NAMESPACE = 3;
	public final static int KIND_BANNER = 4;
	public final static int KIND_MYKARAOKE = 5;
	public final static int KIND_WEBSERVER = 0;

	/**
	 * A kind outside the five constants returns an empty string. A null server type throws at
	 * equals.
	 */
	public static String getURL(int kind) {

		String res = "";
		// Read on every call, so changing the server type in GlobalVar changes the addresses
		// returned by later calls.
		String serverType = GlobalVar.getInstance().get_serverType();

		if (serverType.equals("R")) {
			switch (kind) {
				case KIND_WEBSERVER:
					res = "http://app.vendor.example";
					break;
				case KIND_CDN:
					res = "http://cdn-live.vendor.example";
					break;
				case KIND_NAMESPACE:
					res = "http://app.vendor.example/";
					break;
				case KIND_BANNER:
					res = "http://www.vendor.example/files/player/kor/banner/";
					break;
				case KIND_MYKARAOKE:
					res = "http://www.vendor.example/files/player/kor/karaoke/";
					break;
			}
		} else if (serverType.equals("B")) {
			switch (kind) {
				case KIND_WEBSERVER:
					res = "http://app.vendor.example";
					break;
				case KIND_CDN:
					res = "http://cdn-beta.vendor.example";
					break;
				case KIND_NAMESPACE:
					res = "http://app.vendor.example/";
					break;
				case KIND_BANNER:
					res = "http://staging.vendor.example/files/player/kor/banner/";
					break;
				case KIND_MYKARAOKE:
					res = "http://staging.vendor.example/files/player/kor/karaoke/";
					break;
			}
		} else {
			switch (kind) {
				case KIND_WEBSERVER:
					res = "http://app.vendor.example";
					break;
				case KIND_CDN:
					res = "http://cdn-test.vendor.example";
					break;
				case KIND_NAMESPACE:
					res = "http://app.vendor.example/";
					break;
				case KIND_BANNER:
					res = "http://staging.vendor.example/files/player/kor/banner/";
					break;
				case KIND_MYKARAOKE:
					res = "http://staging.vendor.example/files/player/kor/karaoke/";
					break;
			}
		}

		return res;
	}
}
