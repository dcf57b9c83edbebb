/*
 * Holds an IP lookup result whose fields can be set only by reflection or from inside the class,
 * since none has a public setter and no constructor takes them. Only country can be read from
 * outside; ip, city, region and timezone serve equals, hashCode and toString alone. Equality
 * compares all five fields, and hashCode folds them with the 31 multiplier, with nulls counting as
 * 0.
 */
package me.obteno.data.network.model.account

class ResponseIPInfo {
    private var ip: String? = null
    private var city: String? = null
    private var region: String? = null
    var country: String? = null
        private set
    private var timezone: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseIPInfo) return false

        if (ip != other.ip) return false
        if (city != other.city) return false
        if (region != other.region) return false
        if (country != other.country) return false
        if (timezone != other.timezone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ip?.hashCode() ?: 0
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (timezone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResponseIPInfo(ip=$ip, city=$city, region=$region, country=$country, timezone=$timezone)"
    }
}
