package app.input;

/**
 * Search matching for Korean text: a query letter that is a bare initial consonant (ㄱ, ㄴ, ...)
 * matches any syllable starting with that consonant, so "ㅎㄱㄷ" finds "홍길동". Other letters must
 * match exactly.
 */
public class TextMatcher {

    private static final char HANGUL_FIRST = '\uAC00';
    private static final char HANGUL_LAST = '\uD7A3';
    private static final int SYLLABLES_PER_INITIAL = 21 * 28;

    /**
     * The 19 initial consonants in syllable order, as compatibility jamo.
     */
    private static final char[] INITIALS = {
            'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ',
            'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'
    };

    /**
     * True for a Hangul syllable or consonant, the texts this matcher is for.
     */
    public static boolean usesCustomMatch(char c) {
        return isSyllable(c) || isInitial(c);
    }

    /**
     * True when query occurs anywhere in text, with initial-consonant letters of the query
     * matching whole syllables; an empty query matches everything.
     */
    public static boolean matches(String text, String query) {
        if (query == null || query.isEmpty()) {
            return true;
        }
        if (text == null || text.length() < query.length()) {
            return false;
        }
        for (int start = 0; start + query.length() <= text.length(); start++) {
            boolean found = true;
            for (int i = 0; i < query.length(); i++) {
                if (!letterMatches(text.charAt(start + i), query.charAt(i))) {
                    found = false;
                    break;
                }
            }
            if (found) {
                return true;
            }
        }
        return false;
    }

    private static boolean letterMatches(char textChar, char queryChar) {
        if (isInitial(queryChar) && isSyllable(textChar)) {
            return INITIALS[(textChar - HANGUL_FIRST) / SYLLABLES_PER_INITIAL] == queryChar;
        }
        return Character.toLowerCase(textChar) == Character.toLowerCase(queryChar);
    }

    private static boolean isSyllable(char c) {
        return c >= HANGUL_FIRST && c <= HANGUL_LAST;
    }

    private static boolean isInitial(char c) {
        for (char initial : INITIALS) {
            if (initial == c) {
                return true;
            }
        }
        return false;
    }
}
