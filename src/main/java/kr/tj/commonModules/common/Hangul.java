/*
 * Turns keys typed on an English layout into two-set Hangul in two passes: each key maps to the
 * jamo at the same position in KEYS and JAMO, then the jamo run is grouped into syllables of
 * initial, vowel and optional final. Compound vowels and double finals are joined through
 * JUNG_PAIRS and JONG.
 */
package kr.tj.commonModules.common;

/**
 * 영문 자판으로 입력된 문자열을 두벌식 한글로 변환한다. (예: "tkfkd" -> "사랑")
 */
public class Hangul {

	private static final String KEYS = "rRseEfaqQtTdwWczxvgkoiOjpuPhynbml";
	private static final String JAMO = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎㅏㅐㅑㅒㅓㅔㅕㅖㅗㅛㅜㅠㅡㅣ";
	private static final String CHO = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
	private static final String JUNG = "ㅏㅐㅑㅒㅓㅔㅕㅖㅗㅘㅙㅚㅛㅜㅝㅞㅟㅠㅡㅢㅣ";
	/**
	 * Finals in the order the syllable formula counts them; index 0 means no final, and a
	 * consonant missing here, such as ㄸ, can only start a syllable.
	 */
	private static final String[] JONG = {"", "ㄱ", "ㄲ", "ㄱㅅ", "ㄴ", "ㄴㅈ", "ㄴㅎ", "ㄷ", "ㄹ", "ㄹㄱ", "ㄹㅁ", "ㄹㅂ",
			"ㄹㅅ", "ㄹㅌ", "ㄹㅍ", "ㄹㅎ", "ㅁ", "ㅂ", "ㅂㅅ", "ㅅ", "ㅆ", "ㅇ", "ㅈ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ"};
	private static final String[] JUNG_PAIRS = {"ㅗㅏㅘ", "ㅗㅐㅙ", "ㅗㅣㅚ", "ㅜㅓㅝ", "ㅜㅔㅞ", "ㅜㅣㅟ", "ㅡㅣㅢ"};

	public String engToKor(String eng) {
		StringBuilder jamo = new StringBuilder();
		for (char c : eng.toCharArray()) {
			int idx = KEYS.indexOf(c);
			// A shifted key without a jamo of its own falls back to the plain key, so 'K' gives
			// the same vowel as 'k'.
			if (idx < 0)
				idx = KEYS.indexOf(Character.toLowerCase(c));
			jamo.append(idx < 0 ? c : JAMO.charAt(idx));
		}

		StringBuilder result = new StringBuilder();
		int i = 0;
		int n = jamo.length();
		while (i < n) {
			char c = jamo.charAt(i);
			if (CHO.indexOf(c) < 0 || i + 1 >= n || !isVowel(jamo.charAt(i + 1))) {
				// 조합되지 않는 자모(홀로 쓰인 모음의 겹모음 포함)나 영문 이외의 문자는 그대로 둔다.
				if (isVowel(c) && i + 1 < n && joinVowel(c, jamo.charAt(i + 1)) != 0) {
					result.append(joinVowel(c, jamo.charAt(i + 1)));
					i += 2;
				} else {
					result.append(c);
					i++;
				}
				continue;
			}
			char jung = jamo.charAt(i + 1);
			i += 2;
			if (i < n && joinVowel(jung, jamo.charAt(i)) != 0) {
				jung = joinVowel(jung, jamo.charAt(i));
				i++;
			}
			// 받침: 뒤에 모음이 오는 자음은 다음 글자의 초성이 된다.
			String jong = "";
			// A consonant is taken as the final only when no vowel follows it; otherwise it starts
			// the next syllable.
			if (i < n && jongIndex(String.valueOf(jamo.charAt(i))) > 0 && !(i + 1 < n && isVowel(jamo.charAt(i + 1)))) {
				jong = String.valueOf(jamo.charAt(i));
				i++;
				if (i < n && jongIndex(jong + jamo.charAt(i)) > 0 && !(i + 1 < n && isVowel(jamo.charAt(i + 1)))) {
					jong += jamo.charAt(i);
					i++;
				}
			}
			// With initial index 9, vowel index 0 and no final, this gives 0xAC00 + (9*21+0)*28 +
			// 0 = 0xAC00 + 5292.
			result.append((char) (0xAC00 + (CHO.indexOf(c) * 21 + JUNG.indexOf(jung)) * 28 + jongIndex(jong)));
		}
		return result.toString();
	}

	private static boolean isVowel(char c) {
		return JUNG.indexOf(c) >= 0;
	}

	private static char joinVowel(char first, char second) {
		for (String pair : JUNG_PAIRS) {
			if (pair.charAt(0) == first && pair.charAt(1) == second)
				return pair.charAt(2);
		}
		return 0;
	}

	private static int jongIndex(String jong) {
		for (int idx = 0; idx < JONG.length; idx++) {
			if (JONG[idx].equals(jong))
				return idx;
		}
		return -1;
	}
}
