/*
 * Maps a server kind to a base address for the server type held in GlobalVar: "R" selects the real
 * set, "B" the beta set, and any other value the test set. The web server and namespace entries
 * are the same in all three sets, while the CDN, banner and karaoke entries differ.
 */
package kr.tj.m10_realmasterassist.common;

import kr.tj.commonModules.common.GlobalVar;

public class ServerURLManager {
	
	public static final int KIND_WEBSERVER = 0;
	public static final int KIND_CDN = 1;
	public static final int KIND_KARAOKE_SERVER = 2;
	public static final int KIND_NAMESPACE = 3;
	public static final int KIND_BANNER = 4;
	public static final int KIND_MYKARAOKE = 5;
	
	/**
	 * serverType must not be null, since equals is called on it. KIND_KARAOKE_SERVER and unknown
	 * kinds have no case and return an empty string. Namespace, banner and karaoke addresses end
	 * with a slash and web server and CDN ones do not, so callers must join paths to match.
	 */
	public static String getURL(int kind){
		String strResult = "";
		
		String serverType = GlobalVar.get_serverType();
		if(serverType.equals("R")){//리얼일때
			switch (kind) {
			case KIND_WEBSERVER:
				strResult = "http://webapp.example";//웹서버
				break;
			case KIND_CDN:
				strResult = "http://cdn.example";//cdn
				break;
			case KIND_NAMESPACE:
				strResult = "http://webapp.example/";//네임스페이스
				break;
			case KIND_BANNER:
				strResult = "http://files.example/common/app/kor/banner/";//배너url
				break;
			case KIND_MYKARAOKE:
				strResult = "http://files.example/common/app/kor/karaoke/";//마이노래방 url
				break;
			}
		}
		else{//밸리데이션.
			if (serverType.equals("B")) {//베타
				switch (kind) {
				case KIND_WEBSERVER:
					strResult = "http://webapp.example";//웹서버
					break;
				case KIND_CDN:
					strResult = "http://beta-cdn.example";//cdn
					break;
				case KIND_NAMESPACE:
					strResult = "http://webapp.example/";//네임스페이스
					break;
				case KIND_BANNER:
					strResult = "http://test-files.example/common/app/kor/banner/";//배너url
					break;
				case KIND_MYKARAOKE:
					strResult = "http://test-files.example/common/app/kor/karaoke/";//마이노래방 url
					break;
				}
			}
			else{
				switch (kind) {
				case KIND_WEBSERVER:
					strResult = "http://webapp.example";//웹서버
					break;
				case KIND_CDN:
					strResult = "http://test-cdn.example";//cdn
					break;
				case KIND_NAMESPACE:
					strResult = "http://webapp.example/";//네임스페이스
					break;
				case KIND_BANNER:
					strResult = "http://test-files.example/common/app/kor/banner/";//배너url
					break;
				case KIND_MYKARAOKE:
					strResult = "http://test-files.example/common/app/kor/karaoke/";//마이노래방 url
					break;
				}
			}
		}
		
		return strResult;
	}
}
