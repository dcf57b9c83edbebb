package me.obteno.core.config.client

import me.obteno.core.config.enums.AttWorkplaceAuthType
import me.obteno.core.config.enums.ProfileSetting
import me.obteno.core.config.model.AttWriteReasonDetailedSettingsResponse
import me.obteno.core.config.model.BoardGroupDto
import me.obteno.core.config.model.GraceTimeOption
import me.obteno.core.config.model.InviteConfig
import me.obteno.core.config.model.ReportGroupDto
import java.text.NumberFormat
import java.util.Locale

/**
 * The signed-in client's settings, shared process-wide. FuncSet.UpdateClientConfig fills it from
 * the client's functions after sign-in; the workplace detail sets the task-target flags.
 */
object ClientConfig {

    /**
     * Set once the client's settings have been copied in.
     */
    var initialized: Boolean = false

    var clientId: String? = null

    /**
     * The client's language and country.
     */
    var locale: Locale = Locale.getDefault()

    var countryCode: String = ""

    /**
     * First day of the week, as the stored setting less one.
     */
    var weekStart: Int = 0

    var inviteConfig: InviteConfig? = null

    var userRegImgSettings: ProfileSetting = ProfileSetting.ANY

    var attWorkplaceAuthType: AttWorkplaceAuthType = AttWorkplaceAuthType.GPS

    var isUseAttWriteReasonDetailedSettings: Boolean = false

    var attWriteReasonDetailedSettings: AttWriteReasonDetailedSettingsResponse? = null

    var graceTimeOption: GraceTimeOption? = null

    var boardGroups: List<BoardGroupDto>? = null

    var reportGroups: List<ReportGroupDto>? = null

    var isUseAIChatBot: Boolean = false

    var isUseJp: Boolean = false

    @set:JvmName("setIsJpTarget")
    var isJpTarget: Boolean = false

    var isUseBoard: Boolean = false

    var isUseSch: Boolean = false

    var isUseScheduleShare: Boolean = false

    var isUseSchReq: Boolean = false

    var permissionModSchedule: Boolean = false

    var isUseScheduleAssignmentRule: Boolean = false

    @set:JvmName("setIsPermitEditScheduleAssignmentRule")
    var isPermitEditScheduleAssignmentRule: Boolean = false

    var isUseMyPunchHistory: Boolean = false

    var isUseAtt: Boolean = false

    var isUseAttZallaLin: Boolean = false

    @set:JvmName("setIsZallaLinTarget")
    var isZallaLinTarget: Boolean = false

    var isUseOTW: Boolean = false

    var isUseOTWReq: Boolean = false

    @set:JvmName("setIsOTWTarget")
    var isOTWTarget: Boolean = false

    var isUseMaternity: Boolean = false

    var isUseSecureScreen: Boolean = false

    var isUseSecureDocument: Boolean = false

    var isUseApprovalDelegateAdditionalTarget: Boolean = false

    var isUseLocationCheck: Boolean = false

    @set:JvmName("setIsFaceAuthUse")
    var isFaceAuthUse: Boolean = false

    @set:JvmName("setIsOTPAuthUse")
    var isOTPAuthUse: Boolean = false

    var isUseFmDailySales: Boolean = false

    var isUseFmPrice: Boolean = false

    var isUseFmInventory: Boolean = false

    var isUseFmShelfShare: Boolean = false

    @set:JvmName("setIsUseFmDailySalesLeader")
    var isUseFmDailySalesLeader: Boolean = false

    @set:JvmName("setIsUseFmShelfShareLeader")
    var isUseFmShelfShareLeader: Boolean = false

    /**
     * Whether the current workplace takes each field-management task.
     */
    var isQuaveTraTaskTarget: Boolean = false

    var isFmPriceTaskTarget: Boolean = false

    var isFmInventoryTaskTarget: Boolean = false

    var isFmShelfShareTaskTarget: Boolean = false

    /**
     * The profile image rule the HR registration follows.
     */
    val hrisUserRegSettings: ProfileSetting
        get() = userRegImgSettings

    val firstDayOfWeek: Int
        get() = weekStart

    /**
     * Numbers as the client's locale writes them.
     */
    val decimalFormat: NumberFormat
        get() = NumberFormat.getInstance(locale)

    val isScheduleEditEnabled: Boolean
        get() = permissionModSchedule

    /**
     * The schedule create menu: editing or requesting schedules.
     */
    val isFabEnabled: Boolean
        get() = permissionModSchedule || isUseSchReq

    val isCalendarToggleEnabled: Boolean
        get() = isUseScheduleShare

    val isCalendarToggleForAll: Boolean
        get() = permissionModSchedule

    val isOtwEnabled: Boolean
        get() = isUseOTW

    val isOtwRequestEnabled: Boolean
        get() = isUseOTWReq

    val isOtwCheckinEnabled: Boolean
        get() = isOTWTarget

    private val temporaryWorkplaceReason: AttWriteReasonDetailedSettingsResponse.AttWriteReasonDetailedSettingsResponseObj?
        get() = if (isUseAttWriteReasonDetailedSettings) attWriteReasonDetailedSettings?.punchInOutFromTemporaryWorkplace else null

    /**
     * Whether a punch at a temporary workplace asks for a reason.
     */
    fun isReasonEnabled(): Boolean = temporaryWorkplaceReason?.isActive == true

    fun hasDirectInputEnabled(): Boolean =
        isReasonEnabled() && temporaryWorkplaceReason?.reasonWriteMethod?.directInput?.isChecked == true

    fun hasSelectTemplateEnabled(): Boolean =
        isReasonEnabled() && temporaryWorkplaceReason?.reasonWriteMethod?.selectReasonTemplet?.isChecked == true

    /**
     * The reasons to pick from, empty when there are none.
     */
    fun loadReasonTemplates(): List<String> =
        temporaryWorkplaceReason?.reasonWriteMethod?.selectReasonTemplet?.reasonTemplets.orEmpty()
}
