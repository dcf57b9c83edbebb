/*
 * Displays a read-only summary of an overtime request and passes the user's confirm or cancel
 * choice to a LeaveDialogListener. Callers chain the setters to store values in private fields,
 * then show the dialog. onCreate inflates the layout, and populateViews copies the fields into the
 * views. Setters called after creation do not refresh the views, since populateViews runs once
 * from onCreate.
 */
package me.obteno.io.architecture.ot.request.dialog

import me.obteno.io.ui.base.BaseDialog

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View

import butterknife.ButterKnife

import dg.LeaveDialogListener

import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOTextView

import org.joda.time.DateTime

import pn.DateFormats

class OTRequestDialog(context: Context, val callback: LeaveDialogListener?) : BaseDialog(context, R.style.MyDialog) {

    private var otMinutes: Int = 0
    private var reason: String? = null
    private var otText: String? = null
    private var workplace: String? = null
    private var date: DateTime? = null
    private var otHours: Int = 0

    private val dateTxt: IOTextView by lazy {
        findViewById(R.id.date_txt) as IOTextView }
    private val otHourTxt: IOTextView by lazy {
        findViewById(R.id.ot_hour_txt) as IOTextView }
    private val otHourLabel: IOTextView by lazy {
        findViewById(R.id.ot_hour_label) as IOTextView }
    private val otMinTxt: IOTextView by lazy {
        findViewById(R.id.ot_min_txt) as IOTextView }
    private val otMinLabel: IOTextView by lazy {
        findViewById(R.id.ot_min_label) as IOTextView }
    private val otTxt: IOTextView by lazy {
        findViewById(R.id.ot_txt) as IOTextView }
    private val workplaceTxt: IOTextView by lazy {
        findViewById(R.id.workplace_txt) as IOTextView }
    private val reasonTxt: IOTextView by lazy {
        findViewById(R.id.reason_txt) as IOTextView }
    private val btnOk: IOTextView by lazy {
        findViewById(R.id.btn_ok) as IOTextView }

    private val btnCancel: IOTextView by lazy {
        findViewById(R.id.btn_cancel) as IOTextView }

    /**
     * Each setter returns this so calls can be chained, for example
     * setOtHours(2).setOtMinutes(30).
     */
    fun setOtMinutes(otMinutes: Int): OTRequestDialog {
        this.otMinutes = otMinutes
        return this
    }

    fun setOtText(otText: String?): OTRequestDialog {
        this.otText = otText
        return this
    }

    fun setReason(reason: String?): OTRequestDialog {
        this.reason = reason
        return this
    }

    fun setWorkplace(workplace: String?): OTRequestDialog {
        this.workplace = workplace
        return this
    }

    fun setDate(date: DateTime): OTRequestDialog {
        this.date = date
        return this
    }

    fun setOtHours(otHours: Int): OTRequestDialog {
        this.otHours = otHours
        return this
    }

    fun populateViews(){
        date?.run { dateTxt.setText(DateFormats.DATE_FORMATTER.print(this)) }

        // Zero or negative values hide both the number and its label. For example, 2 hours and 0
        // minutes shows only the hour pair.
        if(otHours > 0) {
            otHourTxt.setText(otHours.toString())
            otHourTxt.setVisibility(View.VISIBLE)
            otHourLabel.setVisibility(View.VISIBLE)
        } else {
            otHourTxt.setVisibility(View.GONE)
            otHourLabel.setVisibility(View.GONE)
        }

        if(otMinutes > 0) {
            otMinTxt.setText(otMinutes.toString())
            otMinTxt.setVisibility(View.VISIBLE)
            otMinLabel.setVisibility(View.VISIBLE)
        } else {
            otMinTxt.setVisibility(View.GONE)
            otMinLabel.setVisibility(View.GONE)
        }

        // A null otText or workplace leaves the layout's existing text in place, unlike reason
        // below, which is assigned even when null.
        otText?.run { otTxt.setText(this) }

        workplace?.run { workplaceTxt.setText(this) }

        reasonTxt.setText(reason)
        // The movement method lets the reason text scroll when it is longer than the view can
        // show.
        reasonTxt.setMovementMethod(ScrollingMovementMethod())

        // Cancel passes null to onCancel. With no listener, neither button dismisses the dialog.
        btnCancel.setOnClickListener {
            callback?.let {
                it.onCancel(null)
                dismiss()
            }
        }
        btnOk.setOnClickListener {
            callback?.let {
                it.onOk()
                dismiss()
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_request_ot)
        // populateViews must follow setContentView, because the lazy findViewById lookups resolve
        // on first use and would fail before the layout exists.
        ButterKnife.bind(this)
        populateViews()
    }
}
