package me.obteno.io.architecture.data.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 리더권한의 상세정보
 */
data class PermissionInfo(
    @SerializedName("USER_MOD")
    var userMod: String? = null,
    @SerializedName("TEMP_WORKPLACE_TARGET")
    var zallaLinTarget: String? = null,
    @SerializedName("MATERNITY_MOD")
    var maternityMod: String? = null,
    @SerializedName("TD_MOD")
    var tdMod: String? = null,
    @SerializedName("SCH_MOD")
    var schMod: String? = null,
    @SerializedName("SCH_TMPL_MOD")
    var schTmplMod: String? = null,
    @SerializedName("LEAVE_REMINDER_APRV")
    var leaveReminderAprv: String? = null,
    @SerializedName("ATT_ONLY_ALLOCATED_WORKPLACE_TARGET")
    var attOnlyAllocatedWorkplaceTarget: String? = null,
) : Serializable
