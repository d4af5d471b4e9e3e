/*
 * Returns a base URL for a KIND_ constant, picking one of three hard-coded address sets from
 * GlobalVar.get_serverType(): "R", "B", or any other value as the fallback. Kinds with no branch,
 * KIND_KARAOKE_SERVER among them, return the empty string. Some results end in a slash and some do
 * not, so callers must join paths to match each kind.
 */
package kr.tj.m20_realmasterassist.common;

import kr.tj.commonModules.common.GlobalVar;

public class M20_ServerURLManager {
    public final static int KIND_WEBSERVER = 0;
    public final static int KIND_CDN = 1;
    public final static int KIND_KARAOKE_SERVER = 2;
    public final static int KIND_NAMESPACE = 3;
    public final static int KIND_BANNER = 4;
    public final static int KIND_MYKARAOKE = 5;

    public static String getURL(int kind){
        String url = "";

        // A null server type would throw NullPointerException at the first equals call.
        String type = GlobalVar.get_serverType();

        String strWServer = "http://app-server.example/";
        String strWeb_Server = "http://app-server.example";
        String strWebSong = "http://song-live.example";
        String strRealServer = "http://files.example/web_common_file/app/kor/";

        String strBWServer = "http://app-server.example/";
        String strBWeb_Server = "http://app-server.example";
        String strBWebSong = "http://song-beta.example";

        String strTestServer = "http://files-test.example/web_common_file/app/kor/";
        String strTestURL = "http://song-test.example";
        String strTBWeb_Server = "http://app-server.example";


        if(type.equals("R")){
            if(kind == KIND_WEBSERVER){
                url = strWeb_Server;
            }
            else if(kind == KIND_CDN){
                url = strWebSong;
            }
            else if(kind == KIND_NAMESPACE){
                url = strWServer;
            }
            else if(kind == KIND_BANNER){
                // Example: type "R" with KIND_BANNER gives strRealServer with banner/ appended, so
                // the result ends in a slash.
                url = strRealServer +"banner/";
            }
            else if(kind == KIND_MYKARAOKE){
                url = strRealServer +"karaoke/";
            }
        }
        else if(type.equals("B")){
            if(kind == KIND_WEBSERVER){
                url = strBWeb_Server;
            }
            else if(kind == KIND_CDN){
                url = strBWebSong;
            }
            else if(kind == KIND_NAMESPACE){
                url = strBWServer;
            }
            else if(kind == KIND_BANNER){
                // For "B", banner and karaoke paths come from the test file host, the same as in
                // the fallback set.
                url = strTestServer+"banner/";
            }
            else if(kind == KIND_MYKARAOKE){
                url = strTestServer+"karaoke/";
            }
        }
        else{
            // Any type other than "R" or "B" lands here; its namespace URL reuses strWServer from
            // the "R" set.
            if(kind == KIND_WEBSERVER){
                url = strTBWeb_Server;
            }
            else if(kind == KIND_CDN){
                url = strTestURL;
            }
            else if(kind == KIND_NAMESPACE){
                url = strWServer;
            }
            else if(kind == KIND_BANNER){
                url = strTestServer+"banner/";
            }
            else if(kind == KIND_MYKARAOKE){
                url = strTestServer+"karaoke/";
            }
        }
        return url;
    }
}
