/*
 * Builds the display state for one document task's detail screen. The companion factory `create`
 * takes a `DocumentTask` and its `Document` and fills the constructor fields. The status text,
 * color, icon, text color and actionability are then derived from `status` during construction.
 * Because a data class `copy()` runs the constructor again, a copy with a new status also gets new
 * derived values.
 */
package document.detail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.core.config.user.UserConfig
import me.obteno.io.shared.document.Document
import me.obteno.io.shared.document.DocumentTask
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import me.obteno.io.cps.R

data class DocumentDetailUiState(
	val documentType: DocumentConst.Type,
	val status: DocumentConst.TaskStatus,
	val statusChangedDate: DateTime?,
	val sendDate: DateTime,
	val title: String,
	val sender: User,
	val previewUrl: String,
	val content: String,
	val isMine: Boolean,
) {

	@StringRes
	val statusTextRes: Int = when (status) {
		DocumentConst.TaskStatus.WAIT -> R.string.status_waiting
		DocumentConst.TaskStatus.COMPLETE -> R.string.status_completed
		DocumentConst.TaskStatus.INCOMPLETE -> R.string.status_incomplete
		DocumentConst.TaskStatus.READ -> R.string.status_read
		// `NOT_READ` uses the same waiting text as `WAIT`. Any status not listed here, such as
		// `RESULT_FAIL` or `CANCELED`, also falls back to the waiting text.
		DocumentConst.TaskStatus.NOT_READ -> R.string.status_waiting
		DocumentConst.TaskStatus.WITHDRAW -> R.string.status_withdrawn
		else -> R.string.status_waiting
	}

	/**
	 * Only `COMPLETE` and `READ` get the done color. Every other status, `WITHDRAW` included, uses
	 * the default color.
	 */
	val statusColor: Color = when (status) {
		DocumentConst.TaskStatus.COMPLETE,
		DocumentConst.TaskStatus.READ, -> ColorPalette.instance.statusDoneColor()

		else -> ColorPalette.instance.statusDefaultColor()
	}

	@DrawableRes
	val statusIconRes: Int = when (status) {
		DocumentConst.TaskStatus.COMPLETE,
		DocumentConst.TaskStatus.READ, -> R.drawable.ic_status_done
		// `WITHDRAW` has its own icon, while `WAIT`, `NOT_READ`, `INCOMPLETE` and the rest share
		// the default icon.
		DocumentConst.TaskStatus.WITHDRAW -> R.drawable.ic_status_withdrawn
		else -> R.drawable.ic_status_default
	}

	val textColor: Color = when (status) {
		DocumentConst.TaskStatus.WITHDRAW -> ColorPalette.instance.withdrawnTextColor()
		else -> ColorPalette.instance.defaultTextColor()
	}

	/** 회수 / 결과 실패 / 취소 상태가 아닌 문서 여부 */
	val isActionable: Boolean = (status != DocumentConst.TaskStatus.WITHDRAW)
		&& (status != DocumentConst.TaskStatus.RESULT_FAIL)
		&& (status != DocumentConst.TaskStatus.CANCELED)

	companion object {
		// `sendDt!!` throws if the task has no send date. A missing thumbnail or description
		// becomes an empty string. `isMine` compares the configured user id with the task user's
		// id, and a null task user puts null on that side.
		fun create(
			documentTask: DocumentTask,
			document: Document,
		): DocumentDetailUiState = DocumentDetailUiState(
			documentType = document.documentType,
			status = documentTask.taskStatus,
			statusChangedDate = when (documentTask.taskStatus) {
				// The date shown depends on the status: `WITHDRAW` uses `withdrawDt`, `READ` uses
				// `readDt`, and every other status, `WAIT` included, uses `successDt`, which may
				// be null.
				DocumentConst.TaskStatus.WITHDRAW -> documentTask.withdrawDt
				DocumentConst.TaskStatus.READ -> documentTask.readDt
				else -> documentTask.successDt
			},
			sendDate = documentTask.sendDt!!,
			title = documentTask.title,
			sender = documentTask.sendUserInfo,
			previewUrl = document.documentThumbnailPath ?: "",
			content = documentTask.description ?: "",
			isMine = UserConfig.userId == documentTask.taskUserInfo?.userId
		)
	}

}
