/*
 * Works out the display name of a song's chord key after transposition. Each key string is looked
 * up in three parallel 42-entry tables that give its spelling, its mode (0 major, 1 minor) and its
 * pitch class from 0 to 11 with C as 0. A semitone offset is built from the man and woman key
 * fields, the lyrics gender and an extra increase, then added to the pitch, and the sum mod 12
 * picks a name from a 12-column chord table. The Info-based methods go through internalKeyIndex,
 * which writes into the shared static mKeyIndex that the caller reads right after, so that call
 * must come first.
 */
package kr.tj.commonModules.common;

public class M20_KaraokeKey_old
{
	/**
	 * Inner Classes
	 */
	public class Info
	{
		/**
		 * Play type string; when it starts with 'A' and its second character is not 'A',
		 * exchangeKeyString picks mAbKey instead of mBaseKey.
		 */
		private String	mPlayType;
		private String	mGender;
		/**
		 * Man and woman keys are signed integer strings such as "-2" or "+3", parsed by
		 * convertKey.
		 */
		private String	mManKey;
		private String	mWomanKey;
		private String	mBaseKey;
		private String	mAbKey;

		public Info(String _playtype, String _gender, String _manKey, String _womanKey, String _baseKey, String _abKey)
		{
			mPlayType = _playtype;
			mGender = _gender;
			mManKey = _manKey;
			mWomanKey = _womanKey;
			mBaseKey = _baseKey;
			mAbKey = _abKey;
		}
	}

	/**
	 * Holds the result of internalKeyIndex: the mode row for the chord tables and a pitch sum that
	 * callers still reduce with % 12.
	 */
	private static class KeyIndex
	{
		public int	mMajorMinorIndex;
		public int	mKeyIndex;
	}

	/**
	 * Entry i here lines up with entry i of mKeyMajorMinor and mKey. Spellings such as "cb", "e#"
	 * and "b#" wrap around, so "cb" maps to pitch 11 and "b#" to pitch 0.
	 */
	private static final String[]	mKeyString	= { "cb", "c", "c#", "cbm", "cm", "c#m", "db", "d", "d#", "dbm", "dm", "d#m", "eb", "e", "e#", "ebm", "em", "e#m",
			"fb", "f", "f#", "fbm", "fm", "f#m", "gb", "g", "g#", "gbm", "gm", "g#m", "ab", "a", "a#", "abm", "am", "a#m", "bb", "b", "b#", "bbm", "bm", "b#m" };
	private static final int[]		mKeyMajorMinor	= { 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1,
			0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1 };
	private static final int[]		mKey			= { 11, 0, 1, 11, 0, 1, 1, 2, 3, 1, 2, 3, 3, 4, 5, 3, 4, 5,
			4, 5, 6, 4, 5, 6, 6, 7, 8, 6, 7, 8, 8, 9, 10, 8, 9, 10, 10, 11, 0, 10, 11, 0 };

	//@formatter:off
	private static final String[][]	ChordKeyString		= { 
														{ "C", "Db", "D", "Eb", "E", "F", "F#", "G", "Ab", "A", "Bb", "B" },	
														{ "Cm", "C#m", "Dm", "D#m", "Em", "Fm", "F#m", "Gm", "G#m", "Am", "Bbm", "Bm" } 
													};
	/**
	 * Used by getTransKeyString when the effective key has no '#' as its second character;
	 * ChordKeyStringSharp is used when it has one.
	 */
	private static final String[][]	ChordKeyStringFlat	= { 
														{ "C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B" },	
														{ "Cm", "Dbm", "Dm", "Ebm", "Em", "Fm", "Gbm", "Gm", "Abm", "Am", "Bbm", "Bm" } 
													};
	private static final String[][]	ChordKeyStringSharp	= { 
														{ "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B" },	
														{ "Cm", "C#m", "Dm", "D#m", "Em", "Fm", "F#m", "Gm", "G#m", "Am", "A#m","Bm" } 
													};
	public static final String[][]  ChordDisplayCount= { 
														{ "n0", "b5", "s2", "b3", "s4", "b1", "b6", "s1", "b4", "s3", "b2","s5" },	// 각 키에 해당하는 반음 개수 표시 (Major)	 												
														{ "b3", "s4", "b1", "b6", "s1", "b4", "s3", "b2", "s5", "n0", "b5","s2" } 		// 각 키에 해당하는 반음 개수 표시 (Minor)
													};
	//@formatter:on

	/**
	 * static variable
	 */
	private static KeyIndex	mKeyIndex	= new KeyIndex();

	/**
	 * Returns keyMan - keyWoman only when gender is 0 and the woman key is non-zero, and 0 in
	 * every other case; for example, gender 0, man "+3" and woman "-2" give 3 - (-2) = 5.
	 */
	public static int convertManKey(int gender, String manKey, String womanKey)
	{
		int keyMan = convertKey(manKey);
		int keyWoman = convertKey(womanKey);

		int result = 0;

		if (gender == 0 && keyWoman != 0)
			result = keyMan - keyWoman;
		else if (keyMan != 0)
			result = 0;

		return result;
	}

	/**
	 * Starts from the woman key. Gender 0 with a non-zero woman key gives 0; otherwise a non-zero
	 * man key gives keyWoman - keyMan, so man "2", woman "-1" and gender 1 give -3.
	 */
	public static int convertWomanKey(int gender, String manKey, String womanKey)
	{
		int keyMan = convertKey(manKey);
		int keyWoman = convertKey(womanKey);

		int result = keyWoman;

		if (gender == 0 && keyWoman != 0)
			result = 0;
		else if (keyMan != 0)
			result = keyWoman - keyMan;

		return result;
	}

	/**
	 * With a leading '+', only the next character is read, as one digit, so "+3" gives 3. Anything
	 * else goes to Integer.parseInt, which throws NumberFormatException on non-numeric text, and
	 * an empty string throws on charAt(0).
	 */
	private static int convertKey(String key)
	{
		int retKey = 0;

		if (key.charAt(0) == '+')
			retKey = key.charAt(1) - '0';
		else
		{
			retKey = Integer.parseInt(key);
		}

		return retKey;
	}

	/**
	 * Case-insensitive linear search; a key with no match returns mKeyString.length (42), one past
	 * the last valid index.
	 */
	public static int getKeyIndex(String keyToSearch)
	{
		int result = 0;
		for (result = 0; result < mKeyString.length; result++)
		{
			if (keyToSearch.toLowerCase().equals(mKeyString[result]))
				break;
		}

		return result;
	}

	/**
	 * @param keyToSearch
	 *            검색할 키스트링
	 * @param KMPKeyMan
	 *            Key Man
	 * @param AOMKeyWoman
	 *            Key Woman
	 */
	public static String getKeyString(String keyToSearch, int KMPKeyMan, int AOMKeyWoman, int iLyricsGender, int key_increase_mysing)
	{
		int keyIndex = getKeyIndex(keyToSearch);
		String strRet;
		int iOffset = 0;

		if (iLyricsGender != 0)
			iOffset = KMPKeyMan + key_increase_mysing;
		else
			iOffset = AOMKeyWoman + key_increase_mysing;

		// Adding 12 before % 12 keeps the index non-negative for offsets down to -12. For example,
		// "am" (pitch 9, minor) with offset 5 gives (9 + 5 + 12) % 12 = 2, which is "Dm".
		strRet = ChordKeyString[mKeyMajorMinor[keyIndex]][(mKey[keyIndex] + iOffset + 12) % 12];

		return strRet;
	}

	public static String getKeyString(Info info, String _iLyricsGender, String _iKeyIncreaseMysing)
	{
		// Fills the shared mKeyIndex, which the next line reads.
		internalKeyIndex(info, _iLyricsGender, _iKeyIncreaseMysing);

		return ChordKeyString[mKeyIndex.mMajorMinorIndex][mKeyIndex.mKeyIndex % 12];
	}

	public static String getTransKeyString(Info info, String _iLyricsGender, String _iKeyIncreaseMysing, int nOctaveKey)
	{
		boolean bUseFlat;
		String strPlayType = exchangeKeyString(info.mPlayType, info.mBaseKey, info.mAbKey);
		// A '#' as the second character of the effective key (e.g. "f#m") selects sharp spellings;
		// anything else, one-letter keys included, selects flats.
		if (1 < strPlayType.length() && strPlayType.charAt(1) == '#')
			bUseFlat = false;
		else
			bUseFlat = true;
		internalKeyIndex(info, _iLyricsGender, _iKeyIncreaseMysing);
		if (bUseFlat)
		{
			return ChordKeyStringFlat[mKeyIndex.mMajorMinorIndex][(mKeyIndex.mKeyIndex + nOctaveKey) % 12];
		} else
		{
			return ChordKeyStringSharp[mKeyIndex.mMajorMinorIndex][(mKeyIndex.mKeyIndex + nOctaveKey) % 12];
		}
	}

	public static String getTransFlatSharpCount(Info info, String _iLyricsGender, String _iKeyIncreaseMysing, int nOctaveKey)
	{
		internalKeyIndex(info, _iLyricsGender, _iKeyIncreaseMysing);

		return ChordDisplayCount[mKeyIndex.mMajorMinorIndex][(mKeyIndex.mKeyIndex + nOctaveKey) % 12];
	}

	private static String exchangeKeyString(String _playtype, String _baseKey, String _abKey)
	{
		// charAt(1) is read only when the first character is 'A', so a play type of exactly "A"
		// throws StringIndexOutOfBoundsException.
		if ('A' == _playtype.charAt(0) && 'A' != _playtype.charAt(1))
			return _abKey;
		else
			return _baseKey;
	}

	private static void internalKeyIndex(Info info, String _iLyricsGender, String _iKeyIncreaseMysing)
	{
		int KMPKeyMan = 0;

		String strPlayType, strKeyMan, strKeyWoman, strKey, strAbKey;

		strPlayType = info.mPlayType;
		strKeyMan = info.mManKey;
		strKeyWoman = info.mWomanKey;
		strKey = info.mBaseKey;
		strAbKey = info.mAbKey;

		strKey = exchangeKeyString(strPlayType, strKey, strAbKey);

		int keyIndex = getKeyIndex(strKey);

		int iGender = Integer.parseInt(info.mGender);
		int iLyricsGender = Integer.parseInt(_iLyricsGender);
		int iKeyIncreaseMysing = Integer.parseInt(_iKeyIncreaseMysing);

		// The extra increase always applies; the gender adjustment is added on top only when the
		// lyrics gender is not -1.
		int iOffset = iKeyIncreaseMysing;

		// -1: no gender-based key adjustment
		if (-1 != iLyricsGender)
		{
			// A non-zero lyrics gender takes the man-side offset, and zero takes the woman-side
			// one.
			if (iLyricsGender != 0)
			{
				KMPKeyMan = convertManKey(iGender, strKeyMan, strKeyWoman);
			} else
			{
				KMPKeyMan = convertWomanKey(iGender, strKeyMan, strKeyWoman);
			}
			iOffset += KMPKeyMan;
		}

		mKeyIndex.mMajorMinorIndex = mKeyMajorMinor[keyIndex];
		// Left unreduced, because each caller applies % 12 after adding any octave shift; the +12
		// keeps the sum non-negative for offsets down to -12.
		mKeyIndex.mKeyIndex = mKey[keyIndex] + iOffset + 12;
	}
}
