package kr.tj.commonModules.common;

import android.text.TextUtils;

public class M20_KaraokeKey {

	private static final String[] mKeyString = {"cb", "c", "c#", "cbm", "cm", "c#m",
												"db", "d", "d#", "dbm", "dm", "d#m",
												"eb", "e", "e#", "ebm", "em", "e#m",
												"fb", "f", "f#", "fbm", "fm", "f#m",
												"gb", "g", "g#", "gbm", "gm", "g#m",
												"ab", "a", "a#", "abm", "am", "a#m",
												"bb", "b", "b#", "bbm", "bm", "b#m",};

	/**
	 * 0 selects the major row and 1 the minor row of the chord tables.
	 */
	private static final int[] mKeyMajorMinor = {0, 0, 0, 1, 1, 1,
												 0, 0, 0, 1, 1, 1,
												 0, 0, 0, 1, 1, 1,
												 0, 0, 0, 1, 1, 1,
												 0, 0, 0, 1, 1, 1,
												 0, 0, 0, 1, 1, 1,
												 0, 0, 0, 1, 1, 1};

	/**
	 * Semitone index with C = 0, matching the columns of ChordKeyString; e.g. "cb" maps to 11 and
	 * "b#" to 0.
	 */
	private static final int[] mKey = { 11,  0,  1, 11,  0,  1,
										1,  2,  3,  1,  2,  3,
										3,  4,  5,  3,  4,  5,
										4,  5,  6,  4,  5,  6,
										6,  7,  8,  6,  7,  8,
										8,  9, 10,  8,  9, 10,
										10, 11,  0, 10, 11,  0};

	private static final String[][] ChordKeyString = {
		{"C", "Db", "D", "Eb", "E", "F", "F#", "G", "Ab", "A", "Bb", "B"},
		{"Cm", "C#m", "Dm", "D#m", "Em", "Fm", "F#m", "Gm", "G#m", "Am", "Bbm", "Bm"}};

	private static final String[][] ChordKeyStringFlat = {
		{"C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B"},
		{"Cm", "Dbm", "Dm", "Ebm", "Em", "Fm", "Gbm", "Gm", "Abm", "Am", "Bbm", "Bm"}};

	private static final String[][] ChordKeyStringSharp = {
		{"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"},
		{"Cm", "C#m", "Dm", "D#m", "Em", "Fm", "F#m", "Gm", "G#m", "Am", "A#m", "Bm"}};

	/**
	 * Row 1 is row 0 shifted by three, so a minor key reads the entry of its relative major; e.g.
	 * "Am" (index 9) gives "n0" like "C".
	 */
	public static final String[][] ChordDisplayCount = {
		{"n0", "b5", "s2", "b3", "s4", "b1", "b6", "s1", "b4", "s3", "b2", "s5"},
		{"b3", "s4", "b1", "b6", "s1", "b4", "s3", "b2", "s5", "n0", "b5", "s2"}};

	private static KeyIndex mKeyIndex = new KeyIndex();


	/**
	 * Only one digit after '+' is read, so "+3" gives 3; other forms go through parseInt, so "-2"
	 * gives -2.
	 */
	public static int convertKey(String iKey)	{
		if(iKey.charAt(0) == '+')	{
			return iKey.charAt(1) - '0';
		}
		else	{
			return Integer.parseInt(iKey);
		}
	}

	/**
	 * Matching ignores case. When nothing matches, the result is the table length, 42.
	 */
	public static int getKeyIndex(String iCode)
	{
		int index;

		for(index=0; index<mKeyString.length; ++index)
		{
			if(iCode.toLowerCase().equals(mKeyString[index]))
			{
				break;
			}
		}

		return index;
	}

	public static String getKeyString(String iCode, int srcGenderCode, int manKeyValue, int womanKeyValue, int newGenderCode, int transKeyValue)
	{
		int key_index       = getKeyIndex(iCode);
		int genderValue     = calculateGender(srcGenderCode, newGenderCode, manKeyValue, womanKeyValue);
		int total_key_value = transKeyValue + genderValue;

		// Adding 12 keeps the remainder non-negative for shifts down to -12. For example, "am"
		// with a total of -2 gives (9 - 2 + 12) % 12 = 7, which is "Gm".
		return ChordKeyString[mKeyMajorMinor[key_index]][(mKey[key_index] + total_key_value + 12) % 12];
	}

	public static String getKeyString(String playType, String key, String manKey, String womanKey, String baseKey, String abKey, String gender, String transKey)
	{
		String code      = exchangeKeyString(playType, baseKey, abKey);
		int new_gender   = 0;
		int old_gender   = 0;
		int trans_key    = 0;
		int gender_value = 0;

		int key_index = getKeyIndex(code);

		if (!TextUtils.isEmpty(key)) old_gender  = Integer.parseInt(key);
		// without a new gender the old one is kept
		new_gender = TextUtils.isEmpty(gender) ? old_gender : Integer.parseInt(gender);
		if (!TextUtils.isEmpty(transKey)) trans_key = Integer.parseInt(transKey);

		// A gender shift applies only when the codes differ and both keys are present.
		if(	old_gender != new_gender &&
			!TextUtils.isEmpty(manKey) &&
			!TextUtils.isEmpty(womanKey)) {
			gender_value = calculateGender(old_gender, new_gender, convertKey(manKey), convertKey(womanKey));
		}

		int total_key_value = trans_key + gender_value;

		return ChordKeyString[mKeyMajorMinor[key_index]][(mKey[key_index] + total_key_value + 12) % 12];
	}

	public static String getTransKeyString(Info iGenderInfo, String newGender, String extra, int ikeyAdjust)
	{
		// The result is left in the shared static mKeyIndex, so it must be read right after this
		// call.
		internalKeyIndex(iGenderInfo, newGender, extra);

		return ChordKeyString[mKeyIndex.mMajorMinorIndex][(mKeyIndex.mKeyIndex + ikeyAdjust) % 12];
	}

	public static String getTransFlatSharpCount(Info iGenderInfo, String newGender, String extra, int ikeyAdjust)
	{
		internalKeyIndex(iGenderInfo, newGender, extra);

		return ChordDisplayCount[mKeyIndex.mMajorMinorIndex][(mKeyIndex.mKeyIndex + ikeyAdjust) % 12];
	}

	public static int getFixedKeyIndex(String iXKeyString, String iYKeyString, int igenderKey)
	{
		int index;

		int xKeyIndex = -1;
		int yKeyIndex = -1;

		// Both names are looked up in the major row only; if either is missing, 0 is returned.
		int ikeyCount = ChordDisplayCount[0].length;

		for(index=0; index<ikeyCount; ++index)
		{
			if(iXKeyString.equals(ChordDisplayCount[0][index]))
			{
				xKeyIndex = index;
			}

			if(iYKeyString.equals(ChordDisplayCount[0][index]))
			{
				yKeyIndex = index;
			}
		}

		if(-1 == xKeyIndex || -1 == yKeyIndex)
		{
			return 0;
		}

		int keyIndex	= xKeyIndex + igenderKey;
		keyIndex		= (keyIndex + ikeyCount) % ikeyCount;
		keyIndex		= yKeyIndex - keyIndex;
		keyIndex		= (keyIndex + ikeyCount) % ikeyCount;

		// For example, x "b1" (index 5) and y "n0" (index 0) with genderKey 0 give 0 - 5 + 12 = 7,
		// which returns -5.
		return (keyIndex < ikeyCount/2)?keyIndex:keyIndex - ikeyCount;
	}

	private static String exchangeKeyString(String iPlayType, String iMainCode, String iSubCode)
	{
		// The second character is read only when the first is 'A', so such play types need at
		// least two characters.
		if( 'A' == iPlayType.charAt(0) && 'A' != iPlayType.charAt(1) )
		{
			return iSubCode;
		}

		return iMainCode;
	}

	private static void internalKeyIndex(Info iGenderInfo, String newGender, String extra)
	{
		int genderValue   = 0;
		int oldGenderCode = 0;
		int newGenderCode = 0;
		String keyString  = exchangeKeyString(iGenderInfo.mPlayType, iGenderInfo.mBaseKey, iGenderInfo.mAbKey);
		int keyIndex      = getKeyIndex(keyString);

		if (!TextUtils.isEmpty(iGenderInfo.mGender)) oldGenderCode = Integer.parseInt(iGenderInfo.mGender);
		// without a new gender the old one is kept
		newGenderCode = TextUtils.isEmpty(newGender) ? oldGenderCode : Integer.parseInt(newGender);

		int extraKeyValue = 0;
		if (!TextUtils.isEmpty(extra)) extraKeyValue = Integer.parseInt(extra);

		if(	oldGenderCode != newGenderCode &&
			!TextUtils.isEmpty(iGenderInfo.mManKey) &&
			!TextUtils.isEmpty(iGenderInfo.mWomanKey)) {
			genderValue = calculateGender(oldGenderCode, newGenderCode, convertKey(iGenderInfo.mManKey), convertKey(iGenderInfo.mWomanKey));
		}

		int transKeyValue = extraKeyValue + genderValue;

		mKeyIndex.mMajorMinorIndex = mKeyMajorMinor[keyIndex];
		// The value is stored without reducing mod 12; the added 12 lets the callers' % 12 stay
		// non-negative.
		mKeyIndex.mKeyIndex        = mKey[keyIndex] + transKeyValue + 12;
	}

	/**
	 * A coveGender of 1 yields male minus female, and 0 yields the reverse. For example, male 3
	 * and female 8 toward 1 gives -5; other codes give 0.
	 */
	public static int calculateGender(int seedGender, int coveGender, int seedMaleKey, int seedFemaleKey)
	{
		if( seedGender == coveGender )	{
			return 0;
		}
		else if( 1 == coveGender ) {
			return seedMaleKey - seedFemaleKey;
		}
		else if( 0 == coveGender ) {
			return seedFemaleKey - seedMaleKey;
		}

		return 0;
	}

	private static class KeyIndex
	{
		public int mMajorMinorIndex;
		public int mKeyIndex;
	}

	/**
	 * As a non-static inner class, Info can only be created through an M20_KaraokeKey instance.
	 */
	public class Info
	{
		private String mPlayType;
		private String mGender;
		private String mManKey;
		private String mWomanKey;
		private String mBaseKey;
		private String mAbKey;
		public Info(String playType, String gender, String manKey, String womanKey, String baseKey, String abKey)
		{
			mPlayType = playType;
			mGender   = gender;
			mManKey   = manKey;
			mWomanKey = womanKey;
			mBaseKey  = baseKey;
			mAbKey    = abKey;
		}
	}
}
