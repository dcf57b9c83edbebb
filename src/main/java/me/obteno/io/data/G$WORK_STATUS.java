package me.obteno.io.data;

/**
 * Work status codes are separate from STATUS codes; for example "4" here means NOSHOW but PUNCHOUT
 * in STATUS.
 */
public enum G$WORK_STATUS {
    WORKING("1"),
    PUNCHOUT("2"),
    LEFT("3"),
    NOSHOW("4"),
    PREWORK("5"),
    MOVE("34");

    private final String name;

    G$WORK_STATUS(String name) {
        this.name = name;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    @Override
    public String toString() {
        return name;
    }
}
