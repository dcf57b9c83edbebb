/*
 * Holds a client time zone as a free-form string, unparsed here.
 */
package me.obteno.data.network.model.request

data class ClientTimeZoneRequest(
    val clientTimezone: String)
