/*
 * Wraps an optional GradeData and exposes its icon and name, or null when no grade is set.
 */
package app.profile2

import me.obteno.io.net.data.GradeData

data class UserAddGrade(var grade: GradeData? = null)
{
	val isGradeEmpty: Boolean get() = grade == null
	val gradeIcon: String? get() = grade?.USER_GRADE_ICON
	val gradeName: String? get() = grade?.USER_GRADE_NAME
}
