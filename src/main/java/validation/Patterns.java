package validation;

import java.util.regex.Pattern;

/**
 * The password rule patterns the Validator checks with find(): a digit, a letter and a symbol
 * (anything that is neither a letter, a digit nor white space) must each appear somewhere.
 */
public final class Patterns {

    public static final Pattern first = Pattern.compile("[0-9]");

    public static final Pattern second = Pattern.compile("[A-Za-z]");

    public static final Pattern third = Pattern.compile("[^A-Za-z0-9\\s]");

    private Patterns() {
    }
}
