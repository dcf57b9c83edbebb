package app.dashboard.entity

/**
 * The attendance report's query: the ISO date and the active filter lists, each a comma-joined
 * string as FilterManager gives it (null when that filter is not set).
 */
data class AttendanceReportParams(
    val date: String,
    val groupList: String? = null,
    val positionList: String? = null,
    val gradeList: String? = null,
    val retailerList: String? = null,
    val regionList: String? = null,
    val stateList: String? = null,
    val cityList: String? = null,
    val workplaceList: String? = null,
)
