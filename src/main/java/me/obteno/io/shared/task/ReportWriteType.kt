/*
 * Report write modes, with the string codes compared against LGRTaskDetailData.reportWriteType.
 */
package me.obteno.io.shared.task

enum class ReportWriteType(val value: String) {
    ALL_USER("10"),
    ALL_WORKPLACE("20"),
    SPECIFIC_WORKPLACE("21")
}
