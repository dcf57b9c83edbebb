package apierror

/**
 * The error data of an INVALID_RECORD refusal: for each field of the attendance record the server
 * rejected, why (absent when that field is fine). Read back from the error body's map by Gson.
 */
data class InvalidRecords(
    val punchVs: Any? = null,
    val punchVe: Any? = null,
    val mzWorkPlaceCode: Any? = null,
    val timeArr: Any? = null,
    val timeMove: Any? = null,
    val awayType: Any? = null,
)
