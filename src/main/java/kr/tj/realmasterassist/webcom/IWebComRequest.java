/*
 * Contract for the server calls: the check and registration calls return a code plus text, and the
 * list queries return a code plus a parsed table.
 */
package kr.tj.realmasterassist.webcom;

import kr.tj.realmasterassist.xmlparse.ReValDataSet;
import kr.tj.realmasterassist.xmlparse.ReValString;

public interface IWebComRequest {
   ReValString versionCheck(String versionGubun, String versionValue);
   ReValString registerationGCM(String OSGubun, String privateNo, String gcmID);
   ReValDataSet getModelList();
   ReValDataSet getSongList(String searchKey);
   ReValDataSet getADVersionCheck(String idx, String adGubun);
}
