package app.checkpicture2

import app.datetime.DateTimeUtils
import app.workplace.mapper.UserUiStateMapper
import me.obteno.io.architecture.approvalV2.workplace.check.picture.model.CheckPictureUiState
import workplace.modify.WorkplaceModifyRequestEntity

/**
 * Maps a workplace modify request entity to the UI state.
 *
 * @param isChecked The current checked state
 * @return [CheckPictureUiState] ready for UI rendering
 */
fun WorkplaceModifyRequestEntity.toUiState(
    isChecked: Boolean,
): CheckPictureUiState =
    CheckPictureUiState(
        isChecked = isChecked,
        title = requestInfo.title,
        userInfo = UserUiStateMapper.toUserUiState(userInfo),
        requestTime =
            DateTimeUtils.parseDateTimeToStr(
                requestInfo.date,
                DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE,
            ),
    )
