/*
 * Merges a freshly fetched task into the view model and derives the confirmation UI from it:
 * background and drawables, a coloured action label, whether confirming is enabled, the comment
 * count text and the dialog title. A task the model already holds is updated field by field;
 * otherwise the fetched item becomes the task. Errors post an error load state, and every handled
 * response ends with a loaded state.
 */
package me.obteno.io.architecture.todo.staff

import android.text.TextUtils
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.toDataConfirmType
import me.obteno.io.architecture.data.todo.toSharedStatusType
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserTask
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.G
import me.obteno.io.cps.R.color as Colors
import me.obteno.io.cps.R.string as Strings
import app.text.StyledTextBuilder
import util.WorkplaceUtils

class TaskCallback(
    private val model: TodoStaffResultViewModel,
    private val taskIdArg: String?
) : UseCase.UseCaseCallback<GetTodoUserTask.ResponseValue> {

    override fun onSuccess(response: GetTodoUserTask.ResponseValue) {
        handleTaskResponse(response)
    }

    override fun onError(message: String) {
        model.loadState.value = Event(NetworkState.error(message))
    }

    private fun handleTaskResponse(value: GetTodoUserTask.ResponseValue?) {
        value?.let {
            model.task?.apply {
                // Updating the held task in place keeps fields that are not copied here, such as
                // tdWorkInfo, and any other reference to the same object sees the new values.
                this.taskId = value.item?.taskId
                this.statusType = value.item?.statusType
                this.confirmType = value.item?.confirmType
                this.commentCnt = value.item?.commentCnt!!
                this.confirmDt = value.item.confirmDt
                this.reRequiredInfo = value.item.reRequiredInfo
                this.confirmUserInfo = value.item.confirmUserInfo
                this.workplaceInfo = value.item.workplaceInfo

            } ?: run { model.task = value.item }

            model.task?.let {
                // Each of these three values is null when confirmType is null or maps to null.
                model.confirmBackground.value =
                    it.confirmType?.toDataConfirmType()?.background
                model.drawableStartLive.value =
                    it.confirmType?.toDataConfirmType()?.drawableStart
                model.drawableEndLive.value =
                    it.confirmType?.toDataConfirmType()?.drawableEnd
                when (it.confirmType.toDataConfirmType()) {

                    G.TODO.CONFIRM_TYPE.UNNECESSARY -> {
                        model.actionLabel.value = null
                    }

                    G.TODO.CONFIRM_TYPE.INCOMPLETE -> {
                        model.actionLabel.value = StyledTextBuilder(
                            model.wrappedContext,
                            model.wrappedContext.getString(Strings.todoConfirmIncomplete)
                        )
                            .apply { setColorAll(Colors.confirmIncompleteColor) }
                    }

                    G.TODO.CONFIRM_TYPE.RE_REQUIRED -> {
                        model.actionLabel.value = StyledTextBuilder(
                            model.wrappedContext,
                            model.wrappedContext.getString(Strings.todoConfirmReRequired)
                        )
                            .apply { setColorAll(Colors.confirmReRequiredColor) }
                    }

                    G.TODO.CONFIRM_TYPE.COMPLETE -> {
                        model.actionLabel.value = StyledTextBuilder(
                            model.wrappedContext,
                            model.wrappedContext.getString(Strings.todoConfirmComplete)
                        )
                            .apply { setColorAll(Colors.confirmCompleteColor) }
                    }

                    else -> {
                    }
                }
                // Enabled only for completed tasks that already have a report action text
                model.confirmEnabled.value =
                    it.statusType == G.TODO.STATUS_TYPE.COMPLETE.toSharedStatusType() &&
                            TextUtils.isEmpty(model.reportActionLive.value)
                        .not()

                // A count of zero or less shows nothing (null); a count of 3 is passed to
                // WorkplaceUtils.formatCount(3).
                model.commentCountText.value =
                    it.commentCnt.let { commentCnt ->
                        if (commentCnt > 0)
                            WorkplaceUtils.formatCount(commentCnt) else
                            null
                    }

                // Uses the id given to the callback at construction, not the fetched taskId.
                model.dialogTitle.value = taskIdArg
            }
        }

        // Also reached for a null response, so a successful call always clears the loading state.
        model.loadState.value = Event(NetworkState.loaded())
    }
}
