package me.obteno.io.data;

/**
 * ALL has a null code, so toString returns null for it and it never matches any code.
 */
public enum G$STATUS_NEW {
    ALL(null),
    PUNCHIN("15"),
    NOSHOW("14"),
    WORKING("11"),
    LATE("21"),
    EARLY("22"),
    LEFT("13"),
    PUNCHOUT("12"),

    TOBEWORK("1"),
    HOLIDAY("2"),
    LEAVE("3"),
    EDUCATION("4"),
    ETC("9"),
    NOSCHEDULE("0");

    private final String name;

    G$STATUS_NEW(String name) {
        this.name = name;
    }

    public boolean equalsName(String otherName) {
        // The null guard stops ALL from throwing and makes it match nothing, not even null.
        return (name == null) ? false : name.equals(otherName);
    }

    @Override
    public String toString() {
        return name;
    }
}
