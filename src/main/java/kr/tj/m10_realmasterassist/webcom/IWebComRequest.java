/*
 * Request contract for the web back end: two calls return a single checked string and three return
 * a parsed data set; callers obtain an implementation from WebComManager.
 */
package kr.tj.m10_realmasterassist.webcom;

import kr.tj.commonModules.xmlparse.ReValDataSet;
import kr.tj.commonModules.xmlparse.ReValString;

public interface IWebComRequest {
	
	public ReValString	versionCheck(String versionGubun, String versionValue);
	public ReValString	registerationGCM(String osGubun, String privateNo, String gcmId);
	public ReValDataSet getModelList();
	public ReValDataSet getSongList(String songVersion);
	public ReValDataSet getADVersionCheck(String app_gubun, String idx);
}
