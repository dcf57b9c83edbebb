/*
 * Hilt-injected dialog fragment that shows schedules in a recycler with a close button. The
 * UnableLeave list passed to newInstance is stored as a serializable argument, and setupAdapter
 * attaches a fresh ScheduleListAdapter. Closing by button or by back press notifies the optional
 * listener before dismissing.
 */
package me.obteno.io.architecture.leave.request.dialog

import me.obteno.io.cps.R.id as ResourceIds

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import app.binding.RecyclerBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import app.list2.OtwListViewModel
import listener.BackPressListener

import java.util.ArrayList

import javax.inject.Inject

import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.FragmentIds
import mivezo.ScheduleListAdapter

import app.leave.UnableLeave

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class LeaveUnableRequestDialogFragment
@Inject constructor() : Hilt_LeaveUnableRequestDialogFragment<RecyclerBinding, OtwListViewModel>(OtwListViewModel::class.java) {

    companion object Factory {
        fun newInstance(unableLeaveList: ArrayList<UnableLeave>): LeaveUnableRequestDialogFragment {
            return LeaveUnableRequestDialogFragment().apply {
                val args = Bundle()
                // The list goes into the Bundle through putSerializable, which ArrayList supports
                // because it implements Serializable.
                args.putSerializable("EXTRA_KEY_DATA", unableLeaveList)
                arguments = args
            }
        }
    }

    lateinit var adapter: ScheduleListAdapter
    var backPressListener: BackPressListener? = null

    override fun getFragmentId(): Int {
        return FragmentIds.LEAVE_UNABLE_REQUEST_DIALOG
    }

    override fun setupLayout() {
    }

    override fun setupToolbar() {
    }

    // The close button is looked up inside the binding's childView and reuses onBackPressed, so it
    // also notifies the listener and dismisses.
    override fun setupNavigation() {
        (viewDataBinding as RecyclerBinding).childView
            .findViewById<IOTextView>(ResourceIds.closeButton)
            .setOnClickListener { onBackPressed() }
    }

    override fun setupAdapter() {
        (viewDataBinding as RecyclerBinding).adapter?.let {
            adapter = ScheduleListAdapter()
            (viewDataBinding as RecyclerBinding).recyclerView.adapter = adapter
        }
    }

    override fun onBackPressed(): Boolean {
        // The listener runs before dismiss, and the return value comes from the base class rather
        // than from this override.
        backPressListener?.onBackPressed()
        dismiss()
        return super.onBackPressed()
    }

}
