/*
 * Shows a single-button popup reporting that a leave edit failed. It contains a warning icon, a
 * title and a subtitle, then the affected user's profile and a bordered card listing the
 * schedule's leave requests beside its date. The caller supplies the user and schedule to display,
 * and onClickConfirm is handed straight to the popup's confirm action; nothing here holds state or
 * performs the edit itself.
 */
package schedule.excel.modal

import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import config.ServerConfig
import app.graphics.palette.ColorPalette
import app.popup.showPopup
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.util.format
import util2.parseDateTime
import jalderia.IOTextStyled
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.ProfileSecond
import me.obteno.design_system.config.DisplayType
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import me.obteno.io.cps.R

/**
 * Builds only the popup content; showPopup decides how the popup is presented and dismissed.
 */
@Composable
fun ScheduleExcelEditFailedLeave(
	user: User,
	schedule: ScheduleData,
	onClickConfirm: () -> Unit,
) {
	showPopup(
		isSingleButton = true,
		onClickConfirm = onClickConfirm,
		content = {
			Column(
				modifier = Modifier,
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				// 경고 아이콘
				Image(
					painter = painterResource(R.drawable.ic_warning),
					contentDescription = null
				)

				// 제목
				IOTextStyled(
					text = stringResource(R.string.edit_failed_title),
					modifier = Modifier.padding(top = 20.dp),
					color = ColorPalette.primaryText(),
					fontSize = 18.sp,
					typeface = IOTypeface.SEMI_BOLD,
					textAlign = TextAlign.Center,
				)

				// 부제목
				IOTextStyled(
					text = stringResource(R.string.edit_failed_subtitle),
					modifier = Modifier.padding(top = 10.dp, bottom = 20.dp),
					color = ColorPalette.secondaryText(),
					fontSize = 16.sp,
					textAlign = TextAlign.Center
				)

				// Missing name or group fall back to empty strings. The image URL is built by
				// prefixing ServerConfig.baseUrl() to userRegImg, and stays null when userRegImg
				// is null.
				val profileInfo = user
				ProfileSecond(
					userRoleType = profileInfo.userRoleType,
					imageUrl = profileInfo.userRegImg?.let { ServerConfig.baseUrl() + it },
					userName = profileInfo.userName ?: "",
					subText = profileInfo.groupInfo?.groupName ?: "",
					textColor = ColorPalette.textSecondary(),
					displayType = DisplayType.EMPHA,
				)

				Row(
					modifier = Modifier
						.padding(top = 10.dp)
						.fillMaxWidth()
						.border(
							width = 1.dp,
							color = ColorPalette.border(),
							shape = RoundedCornerShape(12.dp)
						)
						.padding(12.dp),
					verticalAlignment = Alignment.CenterVertically,
					horizontalArrangement = Arrangement.Start
				) {
					// The fixed 158dp width for the leave list leaves the rest of the row to the
					// date text, which fills it and aligns to the end.
					Column(
						modifier = Modifier.width(158.dp),
						verticalArrangement = Arrangement.spacedBy(8.dp),
						horizontalAlignment = Alignment.Start
					) {
						// The half-leave label is computed once and reused for every request line.
						// A null SCH_IS_HALF_LEAVE or a code other than "0" to "3" yields null, so
						// each line then shows only the leave type name.
						val halfTimeText = schedule.SCH_IS_HALF_LEAVE?.run {
							when (this) {
								"0" -> stringResource(R.string.half_leave_am)
								"1" -> stringResource(R.string.half_leave_pm)
								"2" -> stringResource(R.string.half_leave_first)
								"3" -> stringResource(R.string.half_leave_pm)
								else -> null
							}
						}
						// Each approval entry renders one line. With label L and type name T the
						// line reads "L(T)"; without a label it is just "T", and it is empty when
						// the type name is also null.
						schedule.REQUEST_LEAVE_APRV_LIST.forEach { leaveRequest ->
							IOTextStyled(
								text = halfTimeText?.let { "$it(${leaveRequest.LEAVE_TYPE?.LEAVE_TYPE_NAME})" }
									?: leaveRequest.LEAVE_TYPE?.LEAVE_TYPE_NAME
									?: "",
								color = ColorPalette.secondaryText(),
								fontSize = 14.sp,
							)
						}
					}
					// When parsing or formatting yields null, the raw SCH_DATE string is shown
					// unchanged.
					IOTextStyled(
						modifier = Modifier
							.fillMaxWidth(),
						text = schedule.SCH_DATE.run { this.parseDateTime() }
							?.run { this.format(DateTimePrintFormat.yyyyMMddEEE) }
							?: schedule.SCH_DATE,
						color = ColorPalette.textTertiary(),
						fontSize = 14.sp,
						textAlign = TextAlign.End,
					)
				}
			}
		}
	)
}
