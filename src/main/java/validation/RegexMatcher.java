/*
 * Reports whether a pattern occurs anywhere in a non-null, non-empty string.
 */
package validation;

import java.util.regex.Pattern;

public class RegexMatcher {

    public boolean matchesPattern(String input, Pattern pattern) {
        return input != null && !input.equals("") && pattern.matcher(input).find();
    }

}
