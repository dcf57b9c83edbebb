package approval.summary

import app.datetime.DateTimeUtils
import app.workplace.mapper.UserUiStateMapper
import app.workplace.mapper.WorkplaceUiStateMapper
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import me.obteno.io.architecture.approvalV2.workplace.summary.model.ApprovalSummaryUiState
import workplace.modify.WorkplaceModifyRequestEntity

/**
 * The request date is shown with DOT_DATE_WEEKDAY_MINUTE. The second workplace state pairs the
 * current workplace name and code with the requested title, content and coordinates, next to the
 * mapped current workplace.
 */
fun WorkplaceModifyRequestEntity.toApprovalSummaryUiState(): ApprovalSummaryUiState =
    ApprovalSummaryUiState(
        DateTimeUtils.parseDateTimeToStr(
            requestInfo.requestDate,
            DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
        ),
        UserUiStateMapper.toUserUiState(userInfo),
        requestInfo.requestType,
        WorkplaceUiStateMapper.toWorkplaceUiState(workplaceInfo),
        WorkplaceUiState(
            workplaceInfo.name,
            workplaceInfo.code,
            requestInfo.title,
            requestInfo.content,
            requestInfo.latitude,
            requestInfo.longitude
        )
    )
