package me.obteno.io.architecture.staff.menu.myprofile.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.mapper3.toUser
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.MenuItem2
import me.obteno.io.architecture.staff.menu.myprofile.MyProfileViewModel
import me.obteno.io.architecture.staff.menu.myprofile.ProfileFocusType
import me.obteno.io.architecture.staff.menu.myprofile.compose.component.HelpSection
import me.obteno.io.cps.R
import profile.component.ProfileSection
import util.Analysis
import util.Analysis.Profile.Action
import util.Analysis.Profile.SubAction

/**
 * The logged-in user's profile: picture, name and group, the account and work details, the
 * workplaces, the work policy and the help note. Loads the user and the profile on first show; a
 * WORK_POLICY focus scrolls to the work policy.
 */
@Composable
fun MyProfileScreen(
    viewModel: MyProfileViewModel,
    focusType: ProfileFocusType?,
    onTempWorkplacesClick: () -> Unit,
    onManageWorkplacesClick: (Int) -> Unit,
    onClose: () -> Unit,
) {
    val loginUser by viewModel.userStateFlow.collectAsState()
    val tempWorkplaceNames by viewModel.workplaceStateFlow.collectAsState()
    val managingWorkplaceNames by viewModel.zallaLinStateFlow.collectAsState()
    val zallaLinAllowed by viewModel.maternityStateFlow.collectAsState()
    val emailEditable by viewModel.emailEditableStateFlow.collectAsState()
    val workPolicy by viewModel.workPolicyStateFlow.collectAsState()
    val user = loginUser.toUser()
    val listState = rememberLazyListState()

    LaunchedEffect(Unit) {
        viewModel.getUserProfile()
        viewModel.getUserInfo()
    }
    LaunchedEffect(focusType) {
        if (focusType == ProfileFocusType.WORK_POLICY) {
            listState.animateScrollToItem(WORK_POLICY_INDEX)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        IOTopNaviBasic(
            title = stringResource(R.string.myProfileTitle),
            backgroundColor = ColorPalette.background,
            backBtn = MenuItem2.BackButton(icon = R.drawable.ic_close, onClick = onClose),
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            // index 0
            item {
                ProfileSection(
                    modifier = Modifier.padding(bottom = 24.dp),
                    user = user,
                    onClickAvatar = {
                        Analysis.ProfileTracker.log(Action.EditPFP, SubAction.ViewPFP)
                        viewModel.clickProfileImage()
                    },
                )
            }
            // index 1
            item {
                Column {
                    ProfileRow(
                        label = stringResource(R.string.str_type_email),
                        value = loginUser.LoginEmail,
                        action = if (emailEditable) stringResource(R.string.edit) else null,
                        onClick = if (emailEditable) ({ viewModel.clickEditEmail() }) else null,
                    )
                    ProfileRow(label = stringResource(R.string.str_type_phone), value = user.phone)
                    ProfileRow(label = stringResource(R.string.str_type_emp_id), value = user.empId)
                    ProfileRow(label = stringResource(R.string.position), value = user.positionInfo?.positionName)
                    ProfileRow(label = stringResource(R.string.grade), value = user.userGradeInfo?.userGradeName)
                }
            }
            // index 2
            item {
                Column {
                    HorizontalDivider(color = ColorPalette.divider)
                    ProfileRow(
                        label = stringResource(R.string.workplace),
                        value = user.workplaceInfo?.workplaceName,
                        onClick = { viewModel.clickWorkplaceInfo(user) },
                    )
                    ProfileRow(
                        label = stringResource(R.string.myProfileDefaultWorkplace),
                        value = null,
                        action = "?",
                        onClick = { viewModel.clickDefaultWorkplace() },
                    )
                    if (zallaLinAllowed) {
                        ProfileRow(
                            label = stringResource(R.string.temp_workplace),
                            value = tempWorkplaceNames.joinToString(", "),
                            onClick = onTempWorkplacesClick,
                        )
                    }
                    if (managingWorkplaceNames.isNotEmpty()) {
                        ProfileRow(
                            label = stringResource(R.string.managingWorkplaceLabel),
                            value = managingWorkplaceNames.joinToString(", "),
                            onClick = { onManageWorkplacesClick(managingWorkplaceNames.size) },
                        )
                    }
                }
            }
            // index 3 (WORK_POLICY_INDEX)
            item {
                Column {
                    HorizontalDivider(color = ColorPalette.divider)
                    ProfileRow(
                        label = stringResource(R.string.work_policy_title),
                        value = workPolicy?.workPolicyName ?: stringResource(R.string.work_policy_empty),
                        action = "?",
                        onClick = { viewModel.clickQuestionMark() },
                    )
                    // Maternity leave shows before ("PRE") and after ("POST") the birth.
                    val maternityStatus = user.maternityInfo?.MATERNITY_STATUS
                    if (maternityStatus == "PRE" || maternityStatus == "POST") {
                        ProfileRow(
                            label = stringResource(
                                if (maternityStatus == "PRE") R.string.maternity_leave_pre else R.string.maternity_leave_post
                            ),
                            value = "${user.maternityInfo?.START_DATE.orEmpty()} ~ ${user.maternityInfo?.END_DATE.orEmpty()}",
                            onClick = { viewModel.clickMaternityInfo(user) },
                        )
                    }
                }
            }
            item {
                HelpSection(modifier = Modifier.padding(horizontal = 10.dp, vertical = 24.dp))
            }
        }
    }
}

/** Position of the work policy item in the list, for the WORK_POLICY focus. */
private const val WORK_POLICY_INDEX = 3

/**
 * A label with its value; tappable when onClick is given, with an optional action text at the end.
 */
@Composable
private fun ProfileRow(
    label: String,
    value: String?,
    action: String? = null,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(0.35f),
            color = ColorPalette.textSecondary,
            fontSize = 14.sp,
        )
        Text(
            text = value.orEmpty(),
            modifier = Modifier.weight(0.65f),
            color = ColorPalette.textPrimary,
            fontSize = 15.sp,
        )
        if (action != null) {
            Text(text = action, color = ColorPalette.textSecondary, fontSize = 14.sp)
        }
    }
}
