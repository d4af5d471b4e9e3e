/*
 * Fixed storage paths and server base URLs, built once when the class loads. Local paths join the
 * external storage root, "/android/data/" and the package name; server constants come in three
 * sets with suffixes _T, _B and _R.
 */
package kr.tj.commonModules.constant;

import android.os.Environment;

import java.io.File;

public final class FilePathConst {
    /**
     * FILE_PATH is derived from this value at class load, so assigning this non-final field later
     * does not change any derived path.
     */
    public static File SD_FATH = Environment.getExternalStorageDirectory();
    public static final String PACKEAGE = "kr.tj.realmasterassist";
    public static final String FILE_PATH = SD_FATH.getAbsolutePath() + "/android/data/";

    public static final String DATABASE_PATH = FILE_PATH + PACKEAGE + "/databases";
    public static final String PDFBASE_PATH = FILE_PATH + PACKEAGE + "/pdf_files";
    /**
     * Unlike the two paths above, this one ends with '/', so a file name can be appended directly.
     */
    public static final String MY_PHOTO_PATH = FILE_PATH + PACKEAGE + "/imgfiles/";

    /**
     * These three are bare segments and are not joined to FILE_PATH here.
     */
    public static final String MULTIMEDIA_DOWNLOAD_PATH = "/Download";
    public static final String MULTIMEDIA_IMAGE_PATH = "imgfiles";
    public static final String RECORDING_FOLDER_PATH = "recordfiles";

    // test 서버, 베타 서버, 실서버 순으로 값 구성
    public static final String HTTP_WEBSERVICE_URL_T = "http://webservice.example";
    public static final String HTTP_WEBSERVICE_NAMESPACE_T = "http://webservice.example/";
    public static final String HTTP_LISTDB_SUB_URL = "DownFiles";
    /**
     * Ends with "appgubun=", so the app value is appended as that query parameter's value.
     */
    public static final String HTTP_AD_SUB_URL = "svc_ADNEW.asp?appgubun=";

    public static final String HTTP_CDN_URL_T = "http://test-song.example";

    public static final String HTTP_BANNER_URL_T = "http://test-files.example/web_common_file/player/kor/banner/";
    public static final String HTTP_KARAOKE_URL_T = "http://test-files.example/web_common_file/player/kor/karaoke/";

    public static final String HTTP_WEBSERVICE_URL_B = "http://webservice.example";
    public static final String HTTP_WEBSERVICE_NAMESPACE_B = "http://webservice.example/";

    public static final String HTTP_CDN_URL_B = "http://beta-song.example";

    public static final String HTTP_BANNER_URL_B = "http://test-files.example/web_common_file/player/kor/banner/";
    public static final String HTTP_KARAOKE_URL_B = "http://test-files.example/web_common_file/player/kor/karaoke/";

    public static final String HTTP_WEBSERVICE_URL_R = "http://webservice.example";
    public static final String HTTP_WEBSERVICE_NAMESPACE_R = "http://webservice.example/";

    public static final String HTTP_CDN_URL_R = "http://real-song.example";

    public static final String HTTP_BANNER_URL_R = "http://www.files.example/web_common_file/player/kor/banner/";
    public static final String HTTP_KARAOKE_URL_R = "http://www.files.example/web_common_file/player/kor/karaoke/";
}
