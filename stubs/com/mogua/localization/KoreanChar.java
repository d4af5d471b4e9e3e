// A small working replacement for the outside library com.mogua.localization (KoreanChar),
// written from this project's callers: only the members they call.
package com.mogua.localization;

/**
 * Hangul initial consonant (choseong) helpers for choseong search.
 */
public final class KoreanChar {

    private static final char HANGUL_SYLLABLES_BEGIN = 0xAC00;
    private static final char HANGUL_SYLLABLES_END = 0xD7A3;
    // 21 vowels x 28 finals per initial consonant.
    private static final int SYLLABLES_PER_CHOSEONG = 21 * 28;

    // The 19 initial consonants, in syllable order, as compatibility jamo (U+3131..).
    private static final char[] COMPATIBILITY_CHOSEONG = {
            '\u3131', '\u3132', '\u3134', '\u3137', '\u3138', '\u3139', '\u3141',
            '\u3142', '\u3143', '\u3145', '\u3146', '\u3147', '\u3148', '\u3149',
            '\u314A', '\u314B', '\u314C', '\u314D', '\u314E'
    };

    private KoreanChar() {
    }

    /**
     * True for the 19 compatibility jamo that can begin a syllable (ㄱ ㄲ ㄴ ... ㅎ).
     */
    public static boolean isCompatibilityChoseong(char value) {
        for (char c : COMPATIBILITY_CHOSEONG) {
            if (c == value)
                return true;
        }
        return false;
    }

    /**
     * The initial consonant of a Hangul syllable as compatibility jamo. Any other character is
     * returned unchanged, so the result has one char per source char (RegexManager maps match
     * positions back onto the source) and blanks, digits and latin letters still match.
     */
    public static char getCompatibilityChoseong(char value) {
        if (value < HANGUL_SYLLABLES_BEGIN || value > HANGUL_SYLLABLES_END)
            return value;
        return COMPATIBILITY_CHOSEONG[(value - HANGUL_SYLLABLES_BEGIN) / SYLLABLES_PER_CHOSEONG];
    }
}
