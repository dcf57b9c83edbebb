/*
 * Nests an enum of five error cases inside a namespace object.
 */
package me.obteno.core.config

object LocationConst {
    enum class Error {
        GPS_OFF,
        PERMISSION_DENY,
        GPS_FAILED,
        MOCK_LOCATION,
        EMPTY
    }
}
