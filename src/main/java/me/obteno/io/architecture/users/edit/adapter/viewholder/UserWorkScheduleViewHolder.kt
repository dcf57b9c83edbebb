/*
 * Shows a user's work schedule in a list item holder by hosting a Compose card: a read-only detail
 * card or an editable card, picked by the view type fixed when the holder is created. Holders are
 * built through the companion factory, which inflates the Compose host without attaching it to the
 * parent. Each bind casts the item and sets new content. Every card click goes to the one
 * listener, either as the string "OPEN_DEFAULT_WORK_INFO" or as a ScheduleAction.
 */
package me.obteno.io.architecture.users.edit.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding.ComposeHostBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import java.time.DayOfWeek
import me.obteno.core.config.user.UserConfig
import me.obteno.io.architecture.users.edit.adapter.data.UserWorkSchedule
import app.schedule3.getUnselectedWeekDays
import workschedule.UserDetailWorkScheduleCard
import workschedule.UserEditWorkScheduleCard

class UserWorkScheduleViewHolder private constructor(
	private val binding: ComposeHostBinding,
	val listener: ResultListener,
	val viewType: Companion.ViewType
) : BindableItemHolder(binding.root) {

	companion object {
		fun create(
			parent: ViewGroup,
			listener: ResultListener,
			viewType: ViewType
		): UserWorkScheduleViewHolder {
			val binding = ComposeHostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return UserWorkScheduleViewHolder(binding, listener, viewType)
		}

		/**
		 * Actions sent to the listener; the list of days says which weekdays an edit or removal
		 * targets.
		 */
		sealed class ScheduleAction {
			object AddSchedule : ScheduleAction()
			data class EditSchedule(val targetDaysOfWeek: List<DayOfWeek>) : ScheduleAction()
			data class RemoveSchedule(val targetDaysOfWeek: List<DayOfWeek>) : ScheduleAction()
		}

		enum class ViewType {
			USER_DETAIL,
			USER_EDIT
		}
	}

	override fun bind(item: Any) {
		// Any item that is not a UserWorkSchedule makes this cast throw ClassCastException.
		item as UserWorkSchedule
		binding.mComposeView.apply {
			// The composition is disposed when the view leaves the window, and each bind replaces
			// its content through setContent.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
			setContent {
				MaterialTheme {
					when (viewType) {
						ViewType.USER_DETAIL -> {
							val scheduleDataList = item.scheduleDataList
							// Click lambdas are remembered with this holder as key, so
							// recompositions reuse them; "add any date" sends EditSchedule with an
							// empty day list.
							UserDetailWorkScheduleCard(
								scheduleDataList = scheduleDataList,
								isAdminMode = UserConfig.isAdminRole(),
								isShowEditButton = item.isShowEditButton,
								onOpenDefaultWorkInfoClick = remember(this@UserWorkScheduleViewHolder) {
									{ listener.onResult("OPEN_DEFAULT_WORK_INFO") }
								},
								onAddScheduleAnyDateClick = remember(this@UserWorkScheduleViewHolder) {
									{ listener.onResult(ScheduleAction.EditSchedule(emptyList())) }
								}
							)
						}

						ViewType.USER_EDIT -> {
							val scheduleDataList = item.scheduleDataList
							// The any-day button is shown only while getUnselectedWeekDays on the
							// schedule list returns at least one weekday.
							UserEditWorkScheduleCard(
								scheduleDataList = scheduleDataList,
								isAdminMode = UserConfig.isAdminRole(),
								isAddUserMode = item.isAddUserMode,
								isShowAnyDayButton = item.scheduleDataList.getUnselectedWeekDays().isNotEmpty(),
								onAddScheduleClick = remember(this@UserWorkScheduleViewHolder) {
									{ listener.onResult(ScheduleAction.AddSchedule) }
								},
								onOpenDefaultWorkInfoClick = remember(this@UserWorkScheduleViewHolder) {
									{ listener.onResult("OPEN_DEFAULT_WORK_INFO") }
								},
								onRemoveScheduleClick = remember(this@UserWorkScheduleViewHolder) {
									{ targetDaysOfWeek: List<DayOfWeek> ->
										listener.onResult(ScheduleAction.RemoveSchedule(targetDaysOfWeek))
									}
								},
								onEditScheduleClick = remember(this@UserWorkScheduleViewHolder) {
									{ targetDaysOfWeek: List<DayOfWeek> ->
										listener.onResult(ScheduleAction.EditSchedule(targetDaysOfWeek))
									}
								}
							)
						}
					}
				}
			}
		}
	}
}
