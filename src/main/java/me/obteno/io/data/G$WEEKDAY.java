package me.obteno.io.data;

import app.resources2.StringIds;

/**
 * Each weekday has a 0-based code string, a 1-based id (Monday is 1, Sunday is 7), a label
 * resource and an upper-case English day name.
 */
public enum G$WEEKDAY {
    MON("0", 1, R.string.weekday_monday, "MONDAY"),
    TUE("1", 2, R.string.weekday_tuesday, "TUESDAY"),
    WED("2", 3, R.string.weekday_wednesday, "WEDNESDAY"),
    THU("3", 4, R.string.weekday_thursday, "THURSDAY"),
    FRI("4", 5, R.string.weekday_friday, "FRIDAY"),
    SAT("5", 6, R.string.weekday_saturday, "SATURDAY"),
    SUN("6", 7, R.string.weekday_sunday, "SUNDAY");

    private final String name;

    private final int id, strId;

    private final String value;

    G$WEEKDAY(String name, int id, int strId, String value) {
        this.name = name;
        this.id = id;
        this.strId = strId;
        this.value = value;
    }

    /**
     * Returns null for an id outside 1 to 7.
     */
    public static G$WEEKDAY getWeekByID(int id) {
        G$WEEKDAY weekday = null;
        for (G$WEEKDAY week : G$WEEKDAY.values()) {
            if (week.getId() == id) {
                weekday = week;
                break;
            }
        }
        return weekday;
    }

    /**
     * Matches the 0-based code string, for example "0" gives MON; returns null if nothing matches.
     */
    public static G$WEEKDAY getWeekByName(String name) {
        G$WEEKDAY weekday = null;
        for (G$WEEKDAY week : G$WEEKDAY.values()) {
            if (week.equalsName(name)) {
                weekday = week;
                break;
            }
        }
        return weekday;
    }

    /**
     * Matches the upper-case English name exactly, for example "MONDAY"; lower case returns null.
     */
    public static G$WEEKDAY getWeekByValue(String value) {
        G$WEEKDAY weekday = null;
        for (G$WEEKDAY week : G$WEEKDAY.values()) {
            if (week.equalsValue(value)) {
                weekday = week;
                break;
            }
        }
        return weekday;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    public boolean equalsValue(String otherValue) {
        return value.equals(otherValue);
    }

    public int getId() {
        return id;
    }

    public int getStrId() {
        return strId;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
