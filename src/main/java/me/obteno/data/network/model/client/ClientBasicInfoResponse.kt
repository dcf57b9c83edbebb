/*
 * Holds a client's basic settings as ten nullable strings whose setters are all private, so
 * nothing outside the class can assign them except through reflection. equals, hashCode and
 * toString each walk the same ten fields in the same order, and they treat two null values as a
 * match.
 */
package me.obteno.data.network.model.client

class ClientBasicInfoResponse {
    var clientId: String? = null
        private set
    var clientName: String? = null
        private set
    var clientDisplayName: String? = null
        private set
    var mapType: String? = null
        private set
    var schWeekStartDay: String? = null
        private set
    var timezone: String? = null
        private set
    var timezoneOffset: String? = null
        private set
    var countryCode: String? = null
        private set
    var countryName: String? = null
        private set
    var currency: String? = null
        private set

    /**
     * Returns false at the first field that differs, so a response equals another only when all
     * ten fields match one by one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientBasicInfoResponse) return false

        if (clientId != other.clientId) return false
        if (clientName != other.clientName) return false
        if (clientDisplayName != other.clientDisplayName) return false
        if (mapType != other.mapType) return false
        if (schWeekStartDay != other.schWeekStartDay) return false
        if (timezone != other.timezone) return false
        if (timezoneOffset != other.timezoneOffset) return false
        if (countryCode != other.countryCode) return false
        if (countryName != other.countryName) return false
        return currency == other.currency
    }

    override fun hashCode(): Int {
        // A null field adds 0 before the next multiply by 31, so an all-null response hashes to 0;
        // with only currency set to "a", the result is "a".hashCode() = 97, while clientId set to
        // "a" is multiplied by 31 nine times and wraps on Int overflow.
        var result = clientId?.hashCode() ?: 0
        result = 31 * result + (clientName?.hashCode() ?: 0)
        result = 31 * result + (clientDisplayName?.hashCode() ?: 0)
        result = 31 * result + (mapType?.hashCode() ?: 0)
        result = 31 * result + (schWeekStartDay?.hashCode() ?: 0)
        result = 31 * result + (timezone?.hashCode() ?: 0)
        result = 31 * result + (timezoneOffset?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (countryName?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Unset fields print as the text null, so the output never fails on an empty response.
        return "ClientBasicInfoResponse(clientId=$clientId, clientName=$clientName, clientDisplayName=$clientDisplayName, mapType=$mapType, schWeekStartDay=$schWeekStartDay, timezone=$timezone, timezoneOffset=$timezoneOffset, countryCode=$countryCode, countryName=$countryName, currency=$currency)"
    }

}
