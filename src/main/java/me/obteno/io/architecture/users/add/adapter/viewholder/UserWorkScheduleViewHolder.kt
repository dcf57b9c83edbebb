package me.obteno.io.architecture.users.add.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy

import listener.ItemClickListener

import databinding.ItemUserWorkScheduleBinding

import app.maternity.holder.BindableItemHolder as BaseViewHolder2

import me.obteno.io.architecture.users.add.adapter.card.userDetailWorkScheduleCard
import me.obteno.io.architecture.users.add.adapter.card.userEditWorkScheduleCard
import me.obteno.io.architecture.users.add.adapter.data.UserWorkSchedule
import me.obteno.io.shared.schedule.BasicWorkSchedule

class UserWorkScheduleViewHolder private constructor(
    private val binding: ItemUserWorkScheduleBinding,
    val listener: ItemClickListener,
    val viewType: ViewType
) : BaseViewHolder2(binding.root) {

    override fun bind(item: Any) {
        // Throws ClassCastException if the adapter hands this holder any other item type.
        val data = item as UserWorkSchedule
        binding.composeView.apply {
            // Disposes the composition when the row detaches, so recycled rows do not keep stale
            // content.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                MaterialTheme {
                    // The view type is fixed at creation, so one holder never switches between
                    // detail and edit cards.
                    when (viewType) {
                        ViewType.USER_DETAIL -> {
                            userDetailWorkScheduleCard(
                                scheduleData = data.scheduleDataList,
                                isShowEditButton = data.isShowEditButton,
                                onOpenDefaultWork = { listener.onItemClick("OPEN_DEFAULT_WORK_INFO") },
                                onEdit = { listener.onItemClick(Event.EditSchedule(listOf())) }
                            )
                        }
                        ViewType.USER_EDIT -> {
                            userEditWorkScheduleCard(
                                scheduleData = data.scheduleDataList,
                                isAddUserMode = data.isAddUserMode,
                                onDelete = { listener.onItemClick(Event.Default) },
                                onOpenDefaultWork = { listener.onItemClick("OPEN_DEFAULT_WORK_INFO") },
                                onRemoveSchedule = { listener.onItemClick(Event.RemoveSchedule(it)) },
                                onOpenSetWorkSchedule = {listener.onItemClick(Event.EditSchedule(it)) }
                            )
                        }
                    }

                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ItemClickListener, viewType: ViewType): UserWorkScheduleViewHolder {
            return UserWorkScheduleViewHolder(
                ItemUserWorkScheduleBinding.inflate(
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
         * Edit and remove events carry the schedules the card chose, passed through unchanged.
         */
        sealed class Event {
            object Default: Event()
            data class RemoveSchedule(val targetDaysOfWeek: List<BasicWorkSchedule>) :Event()
            data class EditSchedule(val targetDaysOfWeek: List<BasicWorkSchedule>) : Event()
        }
    }
}
