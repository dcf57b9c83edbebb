package me.obteno.io.architecture.widget.todo

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.ResourceIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.formatEndDate
import me.obteno.io.architecture.data.todo.toDataConfirmType
import me.obteno.io.architecture.data.todo.toDataStatusType
import me.obteno.io.architecture.data.todo.toSharedStatusType
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.data.G.TODO.STATUS_TYPE
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.cps.R

open class TodoWidget(open val item: TodoTask):
    Widget() {

    init {
        this.marginBottom = 10
    }

    // True when the work's end date has already passed.
    private val isEndDeadLine: Boolean
        get() {
            // A missing end date, or a null parse result, counts as not past through the false
            // fallback.
            return item.tdWorkInfo?.endDt?.let {
                DateTimeUtils.parseDate(it, DateTimeUtils.ISO_DATE_TIME)?.isBefore(ServerTimeSync.getNow())
            } ?:false
        }

    val category: String?
        get() = item.tdWorkInfo?.categoryInfo?.categoryName

    val confirmStatusBackground: Drawable?
        get() = item.confirmType?.toDataConfirmType()?.background

    val confirmStatusDrawableStart: Drawable?
        get() = item.confirmType?.toDataConfirmType()?.drawableStart

    val confirmStatusLabel: String?
        get() {
            // Only completed tasks show a confirm label; other statuses get null even when
            // confirmType is set.
            return if (item.statusType == STATUS_TYPE.COMPLETE.toSharedStatusType()) {
                item.confirmType?.toDataConfirmType()?.label
            } else {
                null
            }
        }

    val confirmStatusLabelColor: Int?
        get() = item.confirmType?.toDataConfirmType()?.labelColor

    val endDateLabel: String?
        get() = item.tdWorkInfo?.formatEndDate()

    val icon: Drawable?
        get() {
            // A target whose isUserType is true gets the user icon, any other non-null target gets
            // the group icon, and no target gets null.
            return if (item.tdWorkInfo?.targetType?.isUserType == true) {
                ContextCompat.getDrawable(
                    IOApp.getLocalizedContext(),
                        R.drawable.iconTargetUser
                )
            } else if (item.tdWorkInfo?.targetType != null) {
                ContextCompat.getDrawable(
                    IOApp.getLocalizedContext(),
                        R.drawable.iconTargetGroup
                )
            } else null
        }

    // A waiting task whose deadline has passed is shown as incomplete.
    val statusIcon: Drawable?
        get() {
            // Otherwise the status maps to its own icon, or null when statusType is null.
            return if (isEndDeadLine && item.statusType == STATUS_TYPE.WAIT.toSharedStatusType()) {
                STATUS_TYPE.INCOMPLETE.icon
            } else item.statusType?.toDataStatusType()?.icon
        }

    val title: String?
        get() = item.tdWorkInfo?.title

    val workplaceName: String?
        get() = item.workplaceInfo?.workplaceName
}
