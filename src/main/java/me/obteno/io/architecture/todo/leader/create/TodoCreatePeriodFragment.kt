/*
 * Connects a to-do period form to its view model: observers set up in setupNavigation turn each
 * view-model event into a dialog, and each dialog writes its result back into the view model. The
 * dialogs read their initial values and limits from viewModel.periodState. Results return by
 * different routes: setPeriod, updateRepeatLabel, plain assignment to repeatStartDate or
 * repeatEndDate, or validateAndSaveTemplate after a confirmation. Two boolean events switch the
 * active and inactive fonts between two pairs of labels.
 */
package me.obteno.io.architecture.todo.leader.create

import app.binding.TodoCreateBinding9
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.ServerTimeSync
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.fragment.PeriodSelectDialogFragment
import me.obteno.io.architecture.common.fragment.PeriodSelectMode
import me.obteno.io.architecture.todo.leader.dialog.TodoCreateRepeatDialogFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.dialog.InfoDialog.DIALOG_TYPE
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.TODO.REPEAT_TYPE
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import org.joda.time.DateTime
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import app.text.TypefaceLoader
import me.obteno.io.cps.R

@AndroidEntryPoint(TodoCreateBaseFragment::class)
class TodoCreatePeriodFragment: Hilt_TodoCreatePeriodFragment<TodoCreateBinding9, TodoPeriodViewModel>(TodoPeriodViewModel::class.java) {

    companion object {
        fun newInstance(): TodoCreatePeriodFragment {
            return TodoCreatePeriodFragment()
        }
    }

    override fun setupAdapter() {

    }

    override fun setupLayout() {
        // Tapping completeBox only toggles the end date in the view model; the clicked view is not
        // used.
        viewDataBinding.completeBox.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Observers bound to viewLifecycleOwner are removed when the view is destroyed, while those
     * bound to this stay active until the fragment itself is destroyed.
     */
    override fun setupNavigation() {
        viewModel.editPeriodEventLive.observe(this, fun (isEdit: Boolean) {
            showPeriodPicker(isEdit)
        })
        viewModel.repeatEvent.observe(this, fun (unit: Unit) {
            showRepeatDialog(unit)
        })
        viewModel.scheduleEvent.observe(this, fun (unit: Unit) {
            showEndDatePicker(unit)
        })
        viewModel.repeatEventLive.observe(this, fun (unit: Unit) {
            showStartDatePicker(unit)
        })
        viewModel.firstToggleSelected.observe(this) { isFirst ->
            applyFirstTypeface(isFirst)
        }
        viewModel.secondToggleSelected.observe(this) { isFirst ->
            applySecondTypeface(isFirst)
        }
        viewModel.parentPeriodEvent.observe(viewLifecycleOwner, fun (unit: Unit) {
            showResetDialog(unit)
        })
        viewModel.scheduleEventLive.observe(viewLifecycleOwner, fun (pair: Pair<String, String>) {
            showInfoMessage(pair)
        })
        viewModel.editPeriodEvent.observe(this, fun (dialogType: DIALOG_TYPE) {
            showInfoDialog(dialogType)
        })
    }

    override fun setupToolbar() {

    }

    override fun getFragmentId(): Int {
        return FragmentIds.todoCreatePeriod
    }

    private fun onConfirmClick(view: View) {
        viewModel.toggleEndDate()
    }

    private fun showPeriodPicker(isEdit: Boolean) {
        val startTime = viewModel.periodState.startTime()
        val endTime = viewModel.periodState.endTime()
        // The time is picked only while the to-do has an end time (is not all-day).
        val endTimeEnabled = viewModel.periodState.endTimeEnabled()
        // The isEdit flag carried by the event is the only thing that chooses between the edit
        // mode and the create mode of the picker.
        val mode = if (isEdit) PeriodSelectMode.TODO_EDIT else PeriodSelectMode.TODO
        // Both ends of the current period are passed as the initial selection, and the repeat end
        // time is passed as limitDate.
        val fragment = PeriodSelectDialogFragment.newInstance(
            startDate = startTime,
            endDate = endTime,
            useDate = true,
            useTime = endTimeEnabled,
            mode = mode,
            limitDate = viewModel.periodState.repeatEndTime()
        )
        fragment.setOnPeriodSelected { start, end ->
            applyPeriod(start, end)
        }
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    private fun applyPeriod(start: DateTime, end: DateTime) {
        viewModel.setPeriod(start, end)
    }

    private fun showInfoMessage(message: Pair<String, String>) {
        InfoDialog(requireContext(), DIALOG_TYPE.ICON)
            .setMessageAndSub(message.first, message.second, R.id.infoIcon)
            .show()
    }

    private fun showInfoDialog(type: DIALOG_TYPE) {
        InfoDialog(requireContext(), type).show()
    }

    /**
     * The dialog opens with the period start and the current repeat type, interval and label, so
     * it shows what is already chosen.
     */
    private fun showRepeatDialog(unit: Unit) {
        val fragment = TodoCreateRepeatDialogFragment.newInstance(
            viewModel.periodState.periodStart(),
            viewModel.periodState.repeatType(),
            viewModel.periodState.repeatInterval(),
            viewModel.periodState.repeatLabel()
        )
        fragment.setOnRepeatSelected { repeatType, interval, summary ->
            applyRepeat(repeatType, interval, summary)
        }
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    /**
     * A null summary is passed on to the view model unchanged.
     */
    private fun applyRepeat(repeatType: REPEAT_TYPE, interval: Int, summary: String?) {
        viewModel.updateRepeatLabel(repeatType, interval, summary)
    }

    private fun showEndDatePicker(unit: Unit) {
        val item = DateSelectDialog.DateItem(DateSelectDialog.TYPE.DAY)
        item.startDate = viewModel.periodState.periodStart()
        // The floor is the end of yesterday, which keeps today selectable. For example, if the
        // server time is 10:00 on day D, it becomes 23:59:59.099 on D, then 23:59:59.099 on D-1.
        item.minMillis = ServerTimeSync.getNow()
            .withTime(23, 59, 59, 99)
            .minusDays(1)
            .millis
        DateSelectDialog(baseActivity, arrayListOf(item), 0, object: DateSelectDialog.DateSelectListener {
            override fun onDateSelected(item: DateSelectDialog.DateItem) {
                // If the dialog returns no date, repeatStartDate keeps its old value. Otherwise
                // the chosen day is stored with no change to its time, unlike the repeatEndDate
                // picker below.
                item.startDate?.let {
                    viewModel.repeatStartDate = it
                }
            }

        }).show()
    }

    private fun showStartDatePicker(unit: Unit) {
        val item = DateSelectDialog.DateItem(DateSelectDialog.TYPE.DAY)
        // Days before the period start cannot be chosen, and the dialog opens on the period end.
        item.minMillis = viewModel.periodState.periodStart().millis
        item.startDate = viewModel.periodState.periodEnd()
        DateSelectDialog(baseActivity, arrayListOf(item), 0, object: DateSelectDialog.DateSelectListener {
            override fun onDateSelected(item: DateSelectDialog.DateItem) {
                item.startDate?.let {
                    // Moves the chosen day to its last moment
                    viewModel.repeatEndDate = it.withTime(23, 59, 59, 59)
                }
            }

        }).show()
    }

    /**
     * The isFirst flag gives timeText and tagText opposite fonts, so exactly one of the two shows
     * the active font. applySecondTypeface does the same for repeatText and remindText.
     */
    private fun applyFirstTypeface(isFirst: Boolean) {
        viewDataBinding.timeText.typeface = TypefaceLoader.loadTypeface(requireContext(),
            if (isFirst) requireContext().getString(R.string.fontActive) else requireContext().getString(R.string.fontInactive))
        viewDataBinding.tagText.typeface = TypefaceLoader.loadTypeface(requireContext(),
            if (isFirst) requireContext().getString(R.string.fontInactive) else requireContext().getString(R.string.fontActive))
    }

    private fun applySecondTypeface(isFirst: Boolean) {
        viewDataBinding.repeatText.typeface = TypefaceLoader.loadTypeface(requireContext(),
            if (isFirst) requireContext().getString(R.string.fontActive) else requireContext().getString(R.string.fontInactive))
        viewDataBinding.remindText.typeface = TypefaceLoader.loadTypeface(requireContext(),
            if (isFirst) requireContext().getString(R.string.fontInactive) else requireContext().getString(R.string.fontActive))
    }

    private fun showResetDialog(unit: Unit) {
        // The Runnable is built while the dialog is created, but the template is only validated
        // and saved when the dialog runs it.
        ConfirmDialog(
            requireContext(),
            getString(R.string.confirmDialogTitle),
            getString(R.string.confirmDialogMessage),
            resetPeriod()
        ).show()
    }

    /**
     * Returning a Runnable rather than calling the view model here delays validateAndSaveTemplate
     * until the user confirms.
     */
    private fun resetPeriod(): Runnable {
        return Runnable {
            viewModel.validateAndSaveTemplate()
        }
    }
}
