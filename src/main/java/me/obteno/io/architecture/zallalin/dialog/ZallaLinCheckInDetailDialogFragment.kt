/*
 * Shows a check-in timeline in a dialog. A CheckInTimelineAdapter, built from the view model held
 * by the binding, fills the recycler view. setupLayout subscribes to network-state events, which
 * update the adapter's load state and show a toast on failure. It also subscribes to item
 * positions, which refresh one row or the whole list. adapter is lateinit, so setupAdapter must
 * have created it before any observed value arrives.
 */
package me.obteno.io.architecture.zallalin.dialog

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ZallaLinCheckInDetailBinding
import app.checkin.CheckInTimelineAdapter
import app.resources2.StringIds
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ZallaLinCheckInDetailDialogFragment @Inject constructor(): Hilt_ZallaLinCheckInDetailDialogFragment<ZallaLinCheckInDetailBinding, ZallaLinCheckInDetailViewModel>(
    ZallaLinCheckInDetailViewModel::class.java
) {
    /**
     * Assigned only in setupAdapter, and only when the binding carries a view model.
     */
    private lateinit var adapter: CheckInTimelineAdapter

    val detailViewModel: ZallaLinCheckInDetailViewModel
        get() = viewModel as ZallaLinCheckInDetailViewModel

    override fun setupToolbar() {
        val dataBinding = viewDataBinding as ZallaLinCheckInDetailBinding
        dataBinding.toolbar.setOnBackClickListener {
            // close
            dismiss()
        }
    }

    override fun setupLayout() {
        val viewModel = viewModel as ZallaLinCheckInDetailViewModel
        viewModel.first.observe( this, EventObserver { onResultUpdated(it) } )
        detailViewModel.thirdLive.observe(this) { onItemChanged(it) }
    }

    /**
     * A non-negative value refreshes that one row, for example 3 redraws row 3. Any negative
     * value, such as -1, redraws the whole list.
     */
    private fun onItemChanged(integer: Int) {
        if (integer >= 0) {
            adapter!!.notifyItemChanged(integer)
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun setupAdapter() {
        // The adapter gets the view model set on the binding, not the one cast from the base
        // class.
        val viewModel = (viewDataBinding as ZallaLinCheckInDetailBinding).viewModel
        if (viewModel != null) {
            adapter = CheckInTimelineAdapter(viewModel)
            val dataBinding = (viewDataBinding as ZallaLinCheckInDetailBinding)
            val recyclerView = dataBinding.recyclerView
            recyclerView.adapter = adapter
        }
    }

    override fun setupNavigation() {}

    private fun onResultUpdated(it: NetworkState) {
        // Every network state goes to the adapter. Only FAILED also shows the load-failed toast.
        adapter.setLoadState(it)
        if (it.status == Status.FAILED) {
            IOToast.makeFromText(context, getString(R.string.loadFailed)).show()
        }
    }

    override fun getFragmentId(): Int {
        return FragmentIds.zallaLinCheckInDetail
    }

    companion object {
        /**
         * The arguments bundle is always set, so it is never null. The id key is present only when
         * an id is given.
         */
        fun newInstance(id: String?): ZallaLinCheckInDetailDialogFragment {
            val fragment = ZallaLinCheckInDetailDialogFragment()
            val args = Bundle()
            if (id != null) {
                args.putString("EXTRA_KEY_ID", id)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
