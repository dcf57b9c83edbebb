/*
 * Checks strings against three shared patterns through one RegexMatcher, and against inclusive
 * length bounds.
 */
package validation;

public class Validator {

    public final RegexMatcher matcher = new RegexMatcher();
    public final EmptyHolder placeholder = new EmptyHolder();

    public boolean isMatchingFirstPattern(String input) {
        return matcher.matchesPattern(input, Patterns.first);
    }

    public boolean isMatchingSecondPattern(String input) {
        return matcher.matchesPattern(input, Patterns.second);
    }

    public boolean isMatchingThirdPattern(String input) {
        return matcher.matchesPattern(input, Patterns.third);
    }

    /**
     * Unlike the pattern checks, the length checks throw on null input; both bounds are inclusive,
     * so a length of 5 passes both max 5 and min 5.
     */
    public boolean isAtMostLength(String input, int max) {
        return input.length() <= max;
    }

    public boolean isAtLeastLength(String input, int min) {
        return input.length() >= min;
    }

}
