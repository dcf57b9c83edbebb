/*
 * Enumerates the two submission-place values a report template can carry.
 */
package me.obteno.io.shared.legoreport

enum class ReportPlaceToSubmit {
    WORKPLACE,
    ANYWHERE;

}
