/*
 * Gson model pairing the cnt count with a nullable list of workplace ids.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

data class WorkplaceCountResponse(@SerializedName("cnt") var count: Int?,
                                  @SerializedName("workplaceIdList") var workplaceIds: List<String>?)
