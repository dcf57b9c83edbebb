/*
 * Shows a dialog that lists entries from a list of InvalidLeaveExistOtw items, with one row for
 * each nested EXIST_OTW_LIST entry giving a date line and a start~end time line. The caller passes
 * data through setOtwList before the dialog is shown. onCreate then sets the layout, and
 * populateList builds the rows and wires the two buttons, both of which report to the optional
 * listener and close the dialog.
 */
package app.list2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.binding.TextPairBinding
import app.callbacks.EventListener
import app.datetime.DateTimeUtils
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.layout as ResourceIds2
import app.di.ResourceIdsD
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.shared.schedule.valid.InvalidLeaveExistOtw
import me.obteno.io.ui.base.BaseDialog

class ExistOtwDialog(
    context: Context, private val listener: EventListener?
) : BaseDialog(context, ResourceIdsD.resourceIdSixth) {

    /**
     * Views are looked up lazily and cached on first read, so that read must come after
     * setContentView in onCreate.
     */
    private val cancelButton: Lazy<IOTextView> = lazy { findCancelButton() }

    private val confirmButton: Lazy<IOTextView> = lazy { findConfirmButton() }

    private val containerLayout: Lazy<LinearLayout> = lazy { findContainerLayout() }

    /**
     * Stays null until setOtwList is called; if it is still null when onCreate runs, no rows are
     * added.
     */
    private var otwList: List<InvalidLeaveExistOtw>? = null

    private fun findConfirmButton(): IOTextView = findViewById(ResourceIds.confirmButton)

    private fun findCancelButton(): IOTextView = findViewById(ResourceIds.cancelButton)

    private fun findContainerLayout(): LinearLayout = findViewById(ResourceIds.otwListLayout)

    private fun getConfirmButton(): IOTextView {
        return confirmButton.value
    }

    private fun getCancelButton(): IOTextView {
        return cancelButton.value
    }

    fun getContainerLayout(): LinearLayout {
        return containerLayout.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.dialogExistOtw)
        populateList()
    }

    /**
     * Rows are appended without clearing the container, so each call adds another full set. map is
     * used only for its side effects, and a null EXIST_OTW_LIST skips that item.
     */
    fun populateList() {
        getConfirmButton().setOnClickListener(::onConfirmClick)
        getCancelButton().setOnClickListener(::onCancelClick)

        otwList?.map {
            it.EXIST_OTW_LIST?.map {
                val binding = TextPairBinding.inflate(layoutInflater)
                binding.setPrimaryText(
                    DateTimeUtils.convertDateString(
                        it.OTW_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY
                    )
                )
                val otwStart = DateTimeUtils.parseDate(it.OTW_START_TIME, DateTimeUtils.HOUR_MINUTE_SECOND)
                val otwEnd = DateTimeUtils.parseDate(it.OTW_END_TIME, DateTimeUtils.HOUR_MINUTE_SECOND)

                binding.setSecondaryText(
                    "${DateTimeUtils.TIME_OF_DAY.print(otwStart)}" + "~" + "${
                        DateTimeUtils.TIME_OF_DAY.print(
                            otwEnd
                        )
                    }"
                )
                binding.executePendingBindings()
                getContainerLayout().addView(binding.root)
            }
        }
    }

    /**
     * Returns this for chaining; it must run before onCreate, because the list is read only there.
     */
    fun setOtwList(otwList: List<InvalidLeaveExistOtw>): ExistOtwDialog {
        this.otwList = otwList
        return this
    }

    /**
     * With no listener the click does nothing and the dialog stays open; otherwise confirm calls
     * onStart before dismissing.
     */
    private fun onConfirmClick(view: View) {
        if (listener != null) {
            listener.onStart()
            dismiss()
        }
    }

    /**
     * Same as confirm, but it reports through onEvent(null).
     */
    private fun onCancelClick(view: View) {
        if (listener != null) {
            listener.onEvent(null)
            dismiss()
        }
    }
}
