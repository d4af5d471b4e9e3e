/*
 * Holds an int type and an int key for each of three musical notes, plus a protected list that
 * neither constructor sets, so it stays null unless a subclass or same-package code assigns it.
 * The no-argument constructor zeroes all six ints, while the other takes them per note.
 */
package kr.tj.commonModules.data;

import java.util.List;

public class MusicalNoteInfoData {
	private int _MusicalNote_1_Type;
    private int _MusicalNote_2_Type;
    private int _MusicalNote_3_Type;
    private int _MusicalNote_1_Key;
    private int _MusicalNote_2_Key;
    private int _MusicalNote_3_Key;
	protected List<String> _M20_ccmBuyInfoList;
	
	public MusicalNoteInfoData() {
		_MusicalNote_1_Type = 0;
		_MusicalNote_2_Type = 0;
		_MusicalNote_3_Type = 0;
		_MusicalNote_1_Key = 0;
		_MusicalNote_2_Key = 0;
		_MusicalNote_3_Key = 0;
	}
	
	/**
	 * Parameters come as type, key pairs per note but are stored grouped, types first and then
	 * keys.
	 */
	public MusicalNoteInfoData(
			int musicalNote1Type, int musicalNote1Key, int musicalNote2Type, int musicalNote2Key, 
			int musicalNote3Type, int musicalNote3Key) {
		_MusicalNote_1_Type = musicalNote1Type;		
		_MusicalNote_2_Type = musicalNote2Type;	
		_MusicalNote_3_Type = musicalNote3Type;	
		_MusicalNote_1_Key = musicalNote1Key;
		_MusicalNote_2_Key = musicalNote2Key;
		_MusicalNote_3_Key = musicalNote3Key;
	}

	public int get_MusicalNote_1_Type() {
		return _MusicalNote_1_Type;
	}

	public int get_MusicalNote_2_Type() {
		return _MusicalNote_2_Type;
	}

	public int get_MusicalNote_3_Type() {
		return _MusicalNote_3_Type;
	}

	public int get_MusicalNote_1_Key() {
		return _MusicalNote_1_Key;
	}

	public int get_MusicalNote_2_Key() {
		return _MusicalNote_2_Key;
	}
	
	public int get_MusicalNote_3_Key() {
		return _MusicalNote_3_Key;
	}
}
