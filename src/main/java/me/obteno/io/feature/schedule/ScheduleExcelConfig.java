/*
 * Immutable value holding a single flag, whether the Excel schedule runs in colleague mode.
 * Equality, hashing and the text form all depend only on that flag.
 */
package me.obteno.io.feature.schedule;

public final class ScheduleExcelConfig {
    public final boolean isColleagueMode;

    public ScheduleExcelConfig(boolean isColleagueMode) {
        this.isColleagueMode = isColleagueMode;
    }

    /**
     * Returns the flag for positional destructuring.
     */
    public final boolean component1() {
        return this.isColleagueMode;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        // Rejects null and any other type before casting, so the comparison cannot fail.
        if (!(other instanceof ScheduleExcelConfig)) return false;
        ScheduleExcelConfig that = (ScheduleExcelConfig) other;
        return this.isColleagueMode == that.isColleagueMode;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so two equal configs always
        // hash alike.
        return java.lang.Boolean.hashCode(isColleagueMode);
    }

    public String toString() {
        return "ScheduleExcelConfig(isColleagueMode=" + isColleagueMode + ")";
    }
}
