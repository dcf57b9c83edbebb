/*
 * Bottom sheet that hosts a Compose calendar-and-time picker and reports the chosen DateTime
 * through a callback. The factory builds each instance and writes the title, initial time,
 * optional bounds and callback directly into the fragment's fields rather than into arguments.
 * onCreateView inflates the binding, and onViewCreated then calls setLayout, which needs both that
 * binding and the activity passed to the factory. The sheet opens fully expanded and cannot be
 * dragged.
 */
package me.obteno.io.architecture.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.di.ResourceIds2
import app.di.ResourceIdsD
import app.binding.BaseBinding2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.datetime.ServerTimeSync
import org.joda.time.DateTime
import app.timepicker.IOCalendarTime
import me.obteno.io.cps.R

class IOCalendarTimeBottomDialog : BottomSheetDialogFragment() {
    private lateinit var viewBinding: BaseBinding2
    private var baseActivity: FragmentActivity? = null
    private var title: String = ""
    private var startDate: DateTime? = null
    private var endDate: DateTime? = null
    /**
     * Defaults to the server-synced current time when the factory does not override it.
     */
    private var selectedDateTime: DateTime = ServerTimeSync.getNow()
    private var onDateSelected: ((DateTime) -> Unit)? = null

    companion object {
        val FACTORY = CalendarTimeBottomDialogFactory()
    }
    class CalendarTimeBottomDialogFactory {
        fun create(
            baseActivity: FragmentActivity,
            title: String,
            selectedDateTime: DateTime,
            startDate: DateTime?,
            endDate: DateTime?,
            onSelected: (DateTime) -> Unit
        ): IOCalendarTimeBottomDialog {
            return IOCalendarTimeBottomDialog().apply {
                this.baseActivity = baseActivity
                this.title = title
                this.selectedDateTime = selectedDateTime
                this.startDate = startDate
                this.endDate = endDate
                this.onDateSelected = onSelected
            }
        }
    }
    private fun setLayout() {
        // With no activity set, for example when the fragment is created some other way than
        // through the factory, no content is set and the sheet stays empty.
        baseActivity?.let {
            val lifecycleOwner = it.window.decorView.findViewTreeLifecycleOwner()
            val savedStateRegistryOwner = it.window.decorView.findViewTreeSavedStateRegistryOwner()
            // The root layout gets the activity decor view's lifecycle and saved-state owners, so
            // the ComposeView inside it can find them when it composes.
            viewBinding.rootLayout.setViewTreeLifecycleOwner(lifecycleOwner)
            viewBinding.rootLayout.setViewTreeSavedStateRegistryOwner(savedStateRegistryOwner)
            viewBinding.composeView.setContent {
                // Bounds are widened to whole days: startDate moves to midnight and endDate to
                // 23:59:59 plus 59 ms. For example, an end date of 10 June 09:30 allows picks
                // until 10 June 23:59:59.059. Null bounds stay null. Confirm invokes the callback
                // and then dismisses the sheet; cancel only dismisses it.
                IOCalendarTime(title = title, initialTime = selectedDateTime,  minTime = startDate?.withTime(0,0,0,0), maxTime = endDate?.withTime(23,59,59,59), onClickCancel = {
                    this.dismiss()
                }, onClickConfirm = { date ->
                    onDateSelected?.invoke(date)
                    this.dismiss()
                })
            }
        }
    }
    override fun getTheme(): Int = R.style.BottomSheetDialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses the same theme that getTheme returns. Setting the expanded state makes
        // the sheet open at full height instead of a partial height.
        return BottomSheetDialog(requireContext(), getTheme()).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.dialogCalendarTimeBottom, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLayout()
    }
}
