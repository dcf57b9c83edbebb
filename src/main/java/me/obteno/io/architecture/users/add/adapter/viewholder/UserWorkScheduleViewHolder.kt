/*
 * Shows a UserWorkSchedule as a Compose card inside an inflated host view. The view type fixed at
 * creation picks a read-only detail card or an editable card. Taps in the card become calls on the
 * shared ItemClickListener, passing a plain string, the Default event, or a remove or edit event.
 * The remove and edit events carry the schedules that match the tapped weekdays. Admin mode is
 * read from UserConfig on each bind.
 */
package me.obteno.io.architecture.users.add.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy

import listener.ItemClickListener

import app.binding.ComposeHostBinding
import app.schedule3.getUnselectedWeekDays
import app.schedule3.toWeekDay
import java.time.DayOfWeek
import me.obteno.core.config.user.UserConfig

import app.maternity.holder.BindableItemHolder as BaseViewHolder2

import workschedule.UserDetailWorkScheduleCard
import workschedule.UserEditWorkScheduleCard
import me.obteno.io.architecture.users.add.adapter.data.UserWorkSchedule
import me.obteno.io.shared.schedule.BasicWorkSchedule

class UserWorkScheduleViewHolder private constructor(
    private val binding: ComposeHostBinding,
    val listener: ItemClickListener,
    val viewType: ViewType
) : BaseViewHolder2(binding.root) {

    /**
     * The item is cast directly, so binding anything but a UserWorkSchedule throws
     * ClassCastException; setContent replaces any earlier composition, so a reused holder shows
     * the new item.
     */
    override fun bind(item: Any) {
        val data = item as UserWorkSchedule
        binding.mComposeView.apply {
            // Ties the composition's lifetime to the view's attachment, so it is disposed once the
            // row leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                MaterialTheme {
                    when (viewType) {
                        ViewType.USER_DETAIL -> {
                            // Here the any-date action sends EditSchedule with an empty list
                            // instead of any stored schedule.
                            UserDetailWorkScheduleCard(
                                scheduleDataList = data.scheduleDataList,
                                isAdminMode = UserConfig.isAdminRole(),
                                isShowEditButton = data.isShowEditButton,
                                onOpenDefaultWorkInfoClick = { listener.onItemClick("OPEN_DEFAULT_WORK_INFO") },
                                onAddScheduleAnyDateClick = { listener.onItemClick(Event.EditSchedule(listOf())) }
                            )
                        }
                        ViewType.USER_EDIT -> {
                            // The card names the days of a line; the events carry those days' schedules.
                            UserEditWorkScheduleCard(
                                scheduleDataList = data.scheduleDataList,
                                isAdminMode = UserConfig.isAdminRole(),
                                isAddUserMode = data.isAddUserMode,
                                isShowAnyDayButton = data.scheduleDataList.getUnselectedWeekDays().isNotEmpty(),
                                onAddScheduleClick = { listener.onItemClick(Event.Default) },
                                onOpenDefaultWorkInfoClick = { listener.onItemClick("OPEN_DEFAULT_WORK_INFO") },
                                onRemoveScheduleClick = { listener.onItemClick(Event.RemoveSchedule(data.schedulesOf(it))) },
                                onEditScheduleClick = { listener.onItemClick(Event.EditSchedule(data.schedulesOf(it))) }
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Keeps each schedule whose weekday name, taken through toWeekDay, resolves to a DayOfWeek in
     * days; for example, days [MONDAY] keeps only Monday schedules, and empty days gives an empty
     * list. DayOfWeek.valueOf throws if the name matches no constant.
     */
    private fun UserWorkSchedule.schedulesOf(days: List<DayOfWeek>): List<BasicWorkSchedule> =
        scheduleDataList.filter { DayOfWeek.valueOf(it.toWeekDay().value) in days }

    companion object {
        /**
         * Inflates without attaching to parent; with the constructor private, this is the only way
         * to build a holder.
         */
        fun create(parent: ViewGroup, listener: ItemClickListener, viewType: ViewType): UserWorkScheduleViewHolder {
            return UserWorkScheduleViewHolder(
                ComposeHostBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener,
                viewType
            )
        }
        enum class ViewType {
            USER_DETAIL, USER_EDIT
        }
        /**
         * Listeners must tell RemoveSchedule and EditSchedule apart by type, since both carry a
         * list of schedules rather than weekdays.
         */
        sealed class Event {
            object Default: Event()
            data class RemoveSchedule(val targetDaysOfWeek: List<BasicWorkSchedule>) :Event()
            data class EditSchedule(val targetDaysOfWeek: List<BasicWorkSchedule>) : Event()
        }
    }
}
