/*
 * Carries a legacy overtime validation result whose BODY holds private limits that Gson sets by
 * reflection, so callers read them only through the two getters.
 */
package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.BaseHead

data class CheckValidOverTimeLegacyResponse(

    @SerializedName("BODY")
    var body: BODY? = null

) : BaseHead() {

    data class BODY(

        @SerializedName("MAX_DAILY_OTW_HOURS")
        private var MAX_DAILY_OTW_MINUTES: Int? = null,

        private var MAX_OTW_HOURS_IN_POSTPARTUM_PERIOD: Int? = null

    ) {
        /**
         * Returns the value read from the JSON key MAX_DAILY_OTW_HOURS, or null when it is absent.
         */
        fun getMaxDailyOtwMinutes(): Int? = MAX_DAILY_OTW_MINUTES

        /**
         * This field has no annotation, so Gson matches its own name.
         */
        fun getMaxOtwHoursInPostpartumPeriod(): Int? = MAX_OTW_HOURS_IN_POSTPARTUM_PERIOD
    }
}
