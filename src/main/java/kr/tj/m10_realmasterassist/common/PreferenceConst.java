/*
 * Names the preferences file and the keys stored in it.
 */
package kr.tj.m10_realmasterassist.common;

public class PreferenceConst {
	//환경설정 저장 파일명
	public final static String CONINFO_FILENAEME = "sortinfo";
	public final static String KEY_SORTMIDI = "sortmidi";
	public final static String KEY_SORTARMR = "serialno";
}
