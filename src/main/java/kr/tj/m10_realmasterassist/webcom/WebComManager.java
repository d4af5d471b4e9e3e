/*
 * Factory for IWebComRequest: every type value, listed or not, yields a WebService bound to the
 * given server type.
 */
package kr.tj.m10_realmasterassist.webcom;

public class WebComManager {
	
	public static final int WEB_COM_WEBSERVICE = 0;
	public static final int WEB_COM_JASON = 1;
	
	public static IWebComRequest getWebCom(int type, String strServerType) {
		switch (type) {
		case WEB_COM_WEBSERVICE:
			return new WebService(strServerType);
		case WEB_COM_JASON:
			return new WebService(strServerType);
		default:
			return new WebService(strServerType);
		}
	}
}
