/*
 * Constants for on-device storage paths under the external storage's android/data/<package>
 * folder, plus base URLs for the web service, CDN, banner and karaoke endpoints. The URLs come in
 * T, B and R variants, the same letters GlobalVar stores as its server type. All paths are built
 * once, when the class is loaded.
 */
package kr.tj.realmasterassist.common;

import android.os.Environment;

import java.io.File;

public final class FilePathConst {
	
	/**
	 * Read once at class load. It is not final, but reassigning it later does not change FILE_PATH
	 * or the paths derived from it, which were already computed.
	 */
	public static File SD_FATH = Environment.getExternalStorageDirectory();
	public static final String PACKEGE="kr.tj.realmasterassist";
	/**
	 * Ends with "/", so PACKEGE is appended without a separator.
	 */
	public static final String FILE_PATH = SD_FATH.getAbsolutePath() + "/android/data/";
	public static final String DATABASE_PATH = FILE_PATH + PACKEGE + "/databases";
	public static final String SUPPLY_VOL_PATH = FILE_PATH + PACKEGE + "/volums";
	/**
	 * Unlike DATABASE_PATH and SUPPLY_VOL_PATH, this one ends with a slash, so file names can be
	 * appended directly.
	 */
	public static final String MY_PHOTO_PATH = FILE_PATH + PACKEGE + "/imgfiles/";
	
	/**
	 * A folder name only, not a full path.
	 */
	public static final String MULTIMEDIA_IMAGE_PATH="imgfiles";

	
	public static final String HTTP_LISTDB_SUB_URL="DownFiles";
	/**
	 * Ends with "appgubun=", so the caller appends the parameter value.
	 */
	public static final String HTTP_AD_SUB_URL= "Vendor_ADNEW.asp?appgubun=";
	public static final String HTTP_WEBSERVICE_URL_T="http://webservice.example";
	public static final String HTTP_WEBSERVICE_NAMESPACE_T="http://webservice.example/";
	
	public static final String HTTP_WEBSERVICE_URL_B="http://webservice.example";
	public static final String HTTP_WEBSERVICE_NAMESPACE_B="http://webservice.example/";
	
	public static final String HTTP_WEBSERVICE_URL_R="http://webservice.example";
	public static final String HTTP_WEBSERVICE_NAMESPACE_R="http://webservice.example/";
	
	public static final String HTTP_CDN_URL_T="http://cdn-test.example";
	public static final String HTTP_CDN_URL_B="http://cdn-beta.example";
	public static final String HTTP_CDN_URL_R="http://cdn-real.example";
	
	public static final String HTTP_BANNER_URL_T="http://ims-test.example/web_common_file/PlayerApp/kor/banner/";
	public static final String HTTP_KARAOKE_URL_T="http://ims-test.example/web_common_file/PlayerApp/kor/karaoke/";
	
	public static final String HTTP_BANNER_URL_B="http://ims-test.example/web_common_file/PlayerApp/kor/banner/";
	public static final String HTTP_KARAOKE_URL_B="http://ims-test.example/web_common_file/PlayerApp/kor/karaoke/";
	
	public static final String HTTP_BANNER_URL_R="http://www.vendor.example/web_common_file/PlayerApp/kor/banner/";
	public static final String HTTP_KARAOKE_URL_R="http://www.vendor.example/web_common_file/PlayerApp/kor/karaoke/";
}
