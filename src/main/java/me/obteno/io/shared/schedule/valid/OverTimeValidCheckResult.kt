/*
 * Read-only result of an overtime validity check: a validity flag, a status code and two optional
 * hour limits. Equality, hashing and text form are written out by hand over all four properties.
 */
package me.obteno.io.shared.schedule.valid

class OverTimeValidCheckResult(val isValid: Boolean, val statusCode: String,
                               val maxDailyOverTimeWorkHours: Int?,
                               val maxOverTimeWorkHoursInPostpartumPeriod: Int?) {
    /**
     * Compares the four properties in order. Two null limits count as equal, but a null and a
     * number do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverTimeValidCheckResult) return false

        if (isValid != other.isValid) return false
        if (statusCode != other.statusCode) return false
        if (maxDailyOverTimeWorkHours != other.maxDailyOverTimeWorkHours) return false
        if (maxOverTimeWorkHoursInPostpartumPeriod != other.maxOverTimeWorkHoursInPostpartumPeriod) return false

        return true
    }

    /**
     * Folds the same four properties that equals uses with multiplier 31, and a null limit adds 0.
     * Equal results therefore always hash alike.
     */
    override fun hashCode(): Int {
        var result = isValid.hashCode()
        result = 31 * result + statusCode.hashCode()
        result = 31 * result + (maxDailyOverTimeWorkHours?.hashCode() ?: 0)
        result = 31 * result + (maxOverTimeWorkHoursInPostpartumPeriod?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OverTimeValidCheckResult(isValid=$isValid, statusCode=$statusCode, maxDailyOverTimeWorkHours=$maxDailyOverTimeWorkHours, maxOverTimeWorkHoursInPostpartumPeriod=$maxOverTimeWorkHoursInPostpartumPeriod)"
    }
}
