package compose.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.collections.ImmutableList
import app.graphics.palette.ColorPalette
import me.WorkPolicyUiModel
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.architecture.staff.home.compose.card.staffCardBase
import me.obteno.io.architecture.staff.menu.myprofile.ProfileFocusType
import me.obteno.io.feature.schedule.common.work_policy.ui.model.WorkPolicyUiType
import me.obteno.io.shared.user.LoginUser
import profile.component.EmploymentInformationSection
import profile.component.personalInformationSection
import profile.component.workPolicySection
import profile.component.workplaceSection
import workschedule.card.UserProfileDetailCard

/**
 * Composable function for displaying a card with user information.
 *
 * This card shows:
 * - Assigned workplace and its details
 * - Employment details
 * - Work policy details and work schedule, when enabled in the client config
 * - Personal information
 *
 * @param modifier Modifier to apply to the card
 * @param user Current user's information
 * @param isWorkplaceEditable Whether workplace editing is allowed
 * @param zallaLinNames List of temporary workplace names
 * @param managingWorkplaceNames List of managed workplace names
 * @param workPolicyUiModel Work policy of the user, if any
 * @param isEmploymentExpanded Whether employment details are expanded
 * @param isWorkScheduleExpanded Whether work schedule is expanded
 * @param focusType Section item to focus, if any
 * @param onClickEditEmail Callback for editing email
 * @param onWorkplaceClick Callback for workplace click
 * @param onQuestionMarkClick Callback for question mark click
 * @param onClickZallaLin Callback for temporary workplace click
 * @param onClickDefaultWorkplace Callback for default workplace click
 * @param onClickManagingWorkplace Callback for managing workplace click
 * @param onClickMaternityInfo Callback for maternity information click
 */
@Composable
fun UserInfoCard(
    modifier: Modifier = Modifier,
    user: LoginUser,
    isWorkplaceEditable : Boolean,
    zallaLinNames : ImmutableList<String>,
    managingWorkplaceNames : ImmutableList<String>,
    workPolicyUiModel: WorkPolicyUiModel?,
    isEmploymentExpanded : Boolean,
    isWorkScheduleExpanded : Boolean,
    focusType: ProfileFocusType? = null,
    onClickEditEmail : () -> Unit,
    onWorkplaceClick : () -> Unit,
    onQuestionMarkClick : () -> Unit,
    onClickZallaLin : () -> Unit,
    onClickDefaultWorkplace : () -> Unit,
    onClickManagingWorkplace : (LoginUser) -> Unit,
    onClickMaternityInfo: (LoginUser) -> Unit,
) {
    // Wraps the content in the shared staff card container, passing the given modifier through
    // unchanged.
    staffCardBase(
        modifier = modifier,
        content = {
            InfoCardContent(
                user = user,
                isWorkplaceEditable = isWorkplaceEditable,
                zallaLinNames = zallaLinNames,
                managingWorkplaceNames = managingWorkplaceNames,
                workPolicyUiModel = workPolicyUiModel,
                isEmploymentExpanded = isEmploymentExpanded,
                isWorkScheduleExpanded = isWorkScheduleExpanded,
                focusType = focusType,
                onClickEditEmail = onClickEditEmail,
                onWorkplaceClick = onWorkplaceClick,
                onQuestionMarkClick = onQuestionMarkClick,
                onClickZallaLin = onClickZallaLin,
                onClickDefaultWorkplace = onClickDefaultWorkplace,
                onClickMaternityInfo = onClickMaternityInfo,
                onClickManagingWorkplace = onClickManagingWorkplace,
            )
        },
        false
    )
}

/**
 * Lays out the card body as a fixed order of sections: workplace, employment, optional work policy
 * and schedule, then personal information. Dividers separate the sections, and spacedBy(20.dp)
 * sets the gap between every child, dividers included.
 */
@Composable
private fun InfoCardContent(
    modifier: Modifier = Modifier,
    user: LoginUser,
    isWorkplaceEditable : Boolean,
    isWorkScheduleExpanded: Boolean,
    zallaLinNames : ImmutableList<String>,
    managingWorkplaceNames : ImmutableList<String>,
    workPolicyUiModel: WorkPolicyUiModel?,
    isEmploymentExpanded: Boolean,
    focusType: ProfileFocusType? = null,
    onClickEditEmail : () -> Unit,
    onWorkplaceClick : () -> Unit,
    onQuestionMarkClick : () -> Unit,
    onClickZallaLin : () -> Unit,
    onClickDefaultWorkplace : () -> Unit,
    onClickMaternityInfo: (LoginUser) -> Unit,
    onClickManagingWorkplace : (LoginUser) -> Unit
) {
    // The column pads only the start side, and each section adds its own end padding of 20.dp. The
    // dividers have no end padding, so they run to the card's right edge while the text stays
    // inset. Keep this split when adding a section.
    Column(
        modifier = modifier
            .padding(start = 20.dp, top = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A missing user.Place becomes an empty name. The same focusType goes to every section,
        // and each one checks whether the focused item belongs to it.
        workplaceSection(
            modifier = Modifier.padding(end = 20.dp),
            placeName = user.Place ?: "",
            managingWorkplaceNames = managingWorkplaceNames,
            zallaLinNames = zallaLinNames,
            isWorkplaceEditable = isWorkplaceEditable,
            focusType = focusType,
            onWorkplaceClick,
            onMangingWorkplacesClick = onClickManagingWorkplace,
            onClickZallaLin = onClickZallaLin,
        )
        Divider(thickness = 1.dp, color = ColorPalette.black30)

        // Every missing user field is passed as an empty string, so the section receives non-null
        // text and decides how to show blanks.
        EmploymentInformationSection(
            modifier = Modifier.padding(end = 20.dp),
            employmentDate = user.HIRE_DATE ?: "",
            employmentType = user.USER_GRADE_ICON ?: "",
            employmentStatus = user.USER_GRADE_NAME ?: "",
            employmentFullPartStatus = user.EMP_ID ?: "",
            position = user.Position ?: "",
            isExpanded = isEmploymentExpanded,
            focusType = focusType
        )

        // The work policy and work schedule blocks, with their dividers, appear only when
        // ClientConfig.isUseSch is set. Otherwise the employment section is followed directly by
        // the divider before personal information.
        if (ClientConfig.isUseSch) {
            Divider(thickness = 1.dp, color = ColorPalette.black30)

            // When MaternityInfo is null, all three maternity fields become empty strings. The
            // click lambda captures the current user so the section can call back without knowing
            // about LoginUser.
            workPolicySection(
                modifier = Modifier.padding(end = 20.dp),
                workPolicyUiModel = workPolicyUiModel,
                focusType = focusType,
                maternityStatus = user.MaternityInfo?.MATERNITY_STATUS ?: "",
                maternityStartDate = user.MaternityInfo?.START_DATE ?: "",
                maternityEndDate = user.MaternityInfo?.END_DATE ?: "",
                onClickMaternityInfo = {
                    onClickMaternityInfo(user)
                }
            )

            // The work schedule is not shown for a flexible work policy
            if (workPolicyUiModel?.workPolicyUiType == WorkPolicyUiType.SCHEDULE_BASED ||
                workPolicyUiModel?.workPolicyUiType != WorkPolicyUiType.FLEXIBLE
            ) {
                // Reached whenever the policy type is not FLEXIBLE, which includes a null
                // workPolicyUiModel or a null type, so users without a policy still see the
                // schedule block.
                Divider(thickness = 1.dp, color = ColorPalette.black30)

                // A null basicWorkSchedules list is passed as an empty list, so the card is still
                // shown with no schedule rows rather than being skipped.
                UserProfileDetailCard(
                    basicWorkSchedules = user.basicWorkSchedules ?: emptyList(),
                    isExpanded = isWorkScheduleExpanded,
                    focusType = focusType,
                    onQuestionMarkClick = { onQuestionMarkClick() }
                )
            }
        }

        // This divider is always drawn because the personal information section is always present,
        // whichever optional blocks came before it.
        Divider(thickness = 1.dp, color = ColorPalette.black30)

        personalInformationSection(
            modifier = Modifier.padding(end = 20.dp),
            user.LoginEmail, user.Phone, user.DEVICE_MODEL,
            focusType = focusType,
            onClickEditEmail = onClickEditEmail
        )

    }
}
