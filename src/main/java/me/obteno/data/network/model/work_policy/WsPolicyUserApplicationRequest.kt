/*
 * Policy application body; only effectiveStartDate is non-null, and @Expose matters only to Gson
 * builders that serialize exposed fields alone.
 */
package me.obteno.data.network.model.work_policy

import com.google.gson.annotations.Expose

data class WsPolicyUserApplicationRequest(
    @Expose private val wsPolicyId: String?,
    @Expose private val effectiveStartDate: String,
    @Expose private val effectiveEndDate: String?,
    @Expose private val afterEndDateWsPolicyId: String?
) {

}
