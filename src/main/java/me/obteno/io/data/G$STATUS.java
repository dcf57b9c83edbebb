package me.obteno.io.data;

/**
 * Each status carries a numeric code string, and toString returns that code rather than the
 * constant name.
 */
public enum G$STATUS {
    ALL("0"),
    WORKING("1"),
    LATE("2"),
    EARLY("3"),
    PUNCHOUT("4"),
    NOSHOW("5"),
    NOTINSTALL("6"),
    LEFT("7"),
    HOLIDAY("8"),
    LEAVE("11"),
    EDUCATION("12"),
    ETC("13");

    private final String name;

    G$STATUS(String name) {
        this.name = name;
    }

    /**
     * Comparison is exact and case-sensitive; a null argument gives false.
     */
    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    @Override
    public String toString() {
        return name;
    }
}
