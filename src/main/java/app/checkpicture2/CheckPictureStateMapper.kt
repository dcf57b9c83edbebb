package app.checkpicture2

import app.datetime.DateTimeUtils
import app.workplace.mapper.toUserUiState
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
        isSecondStep = isChecked,
        imagePath = requestInfo.workplaceImage,
        requestUser = userInfo.toUserUiState(),
        requestDt =
            DateTimeUtils.formatDate(
                requestInfo.requestDt,
                DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE,
            ) ?: "",
    )
