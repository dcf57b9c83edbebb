/*
 * Serializable holder of a report template's display fields and submission place; every field
 * defaults to null.
 */
package me.obteno.io.shared.legoreport

import java.io.Serializable

data class LegoReportTemplateData(
    var tmplId: String? = null,
    var tmplTitle: String? = null,
    var tmplColor: String? = null,
    var tmplIcon: String? = null,
    var placeToSubmit: ReportPlaceToSubmit? = null
) : Serializable
