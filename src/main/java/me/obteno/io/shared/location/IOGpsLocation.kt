/*
 * Holds one GPS fix and renders it as a multi-line text report: formatReport puts a header chosen
 * by the lastKnown flag in front of the toString block. Equality and hashing use all five
 * constructor values, so two fixes that differ only in provider or timestamp are unequal.
 */
package me.obteno.io.shared.location

import org.joda.time.DateTime

class IOGpsLocation(val latitude: Double, val longitude: Double, val accuracy: Float, private val timestamp: Long, private val provider: String?) {

    fun formatReport(lastKnown: Boolean): String {
        var msg: String
        // A true flag labels the report as the cached last-known fix, and false labels it as a
        // live one.
        if (lastKnown) {
            msg = "Last Known Location Report\n"
        } else {
            msg = "RealTime Location Report\n"
        }
        // Appending this calls toString, so the body is the five labelled lines.
        msg += this
        msg += "\n"
        return msg
    }

    override fun toString(): String {
        var msg = ""
        msg += "Latitude : $latitude"
        msg += "\n"
        msg += "Longitude : $longitude"
        msg += "\n"
        msg += "Provider : $provider"
        msg += "\n"
        msg += "Accuracy : $accuracy"

        msg += "\n"
        // Joda's DateTime(long) reads the value as epoch milliseconds and prints ISO-8601 in the
        // default time zone.
        msg += "TimeStamp : " + DateTime(timestamp)
        return msg
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IOGpsLocation) return false

        // compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Double.hashCode.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (accuracy.compareTo(other.accuracy) != 0) return false
        if (timestamp != other.timestamp) return false
        if (provider != other.provider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + accuracy.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (provider?.hashCode() ?: 0)
        return result
    }
}
