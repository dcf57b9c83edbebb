/*
 * Names the authentication a workplace accepts, including either of two methods.
 */
package me.obteno.core.config.enums

enum class AttWorkplaceAuthType {
    GPS,
    QR,
    GPS_OR_QR
}
