/*
 * Runs the screen that lists temporary workplaces and opens add and detail dialogs for them. The
 * setup overrides observe the view model: first carries network state that drives the adapter's
 * load state, the refresh spinner and a failure toast, while second says whether there is data and
 * swaps the list for the empty content layout. Dialog callbacks that report a change refresh the
 * view model and post a fragment result under REQUEST_KEY_REFRESH so a listener elsewhere can
 * reload too. The companion helpers take the fragment as a parameter and hold no state of their
 * own.
 */
package me.obteno.io.architecture.zallalin.main

import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import app.binding.ZallaLinBinding2
import workplace.adapter.WorkplaceItemAdapter
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import app.text.AppUtils
import app.items.ItemData
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.zallalin.dialog.ZallaLinAddDialogFragment
import me.obteno.io.architecture.zallalin.dialog.ZallaLinDetailDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class ZallaLinFragment : Hilt_ZallaLinFragment<ZallaLinBinding2, ZallaLinViewModel>(ZallaLinViewModel::class.java) {

    companion object {
        fun newInstance() =
            ZallaLinFragment().apply {
                arguments = Bundle()
            }

        private fun onNavigateUp(
            fragment: ZallaLinFragment,
            v: View
        ) {
            // Reports RESULT_OK to the hosting activity before finishing it, so its caller sees a
            // success result on back navigation.
            fragment.baseActivity.setResult(Activity.RESULT_OK)
            fragment.baseActivity.finish()
        }

        private fun showAddDialog(
            fragment: ZallaLinFragment,
            value: Unit
        ) {
            ZallaLinAddDialogFragment.newInstance { hasResult ->
                onAddResult(fragment, hasResult)
            }.also { dialog ->
                AppUtils.showFragmentIfAbsent(fragment.childFragmentManager, dialog)
            }
        }

        private fun onAddResult(
            fragment: ZallaLinFragment,
            hasResult: Boolean
        ) {
            // A false result leaves both the view model and the fragment result untouched.
            if (hasResult) {
                fragment.viewModel.refresh()
                val result = Bundle()
                result.putBoolean("EXTRA_KEY_REFRESH", true)
                fragment.setFragmentResult("REQUEST_KEY_REFRESH", result)
            }
        }

        private fun showDetailDialog(
            fragment: ZallaLinFragment,
            item: ItemData
        ) {
            ZallaLinDetailDialogFragment.newInstance(
                item.workplace.TEMP_WORKPLACE_ID
            ) { hasResult ->
                onDetailResult(fragment, hasResult)
            }.also { dialog ->
                AppUtils.showFragmentIfAbsent(fragment.childFragmentManager, dialog)
            }
        }

        private fun onDetailResult(
            fragment: ZallaLinFragment,
            hasResult: Boolean
        ) {
            if (hasResult) {
                fragment.viewModel.refresh()
                val result = Bundle()
                result.putBoolean("EXTRA_KEY_REFRESH", true)
                fragment.setFragmentResult("REQUEST_KEY_REFRESH", result)
            }
        }

        private fun onStatusChanged(
            fragment: ZallaLinFragment,
            status: NetworkState
        ) {
            fragment.adapter.setLoadState(status)
            // Any status other than RUNNING ends the pull-to-refresh indicator, so both success
            // and failure stop it.
            if (status.status != Status.RUNNING) {
                fragment.viewDataBinding.refreshLayout.isRefreshing = false
            }
            if (status.status == Status.FAILED) {
                // On FAILED the list is hidden; a later second event with data makes it visible
                // again through updateEmptyState.
                fragment.viewDataBinding.itemRecyclerView.visibility = View.GONE
                IOToast.makeFromText(fragment.context, fragment.getString(R.string.loadFailed)).show()
            }
        }

        private fun updateEmptyState(
            fragment: ZallaLinFragment,
            hasData: Boolean
        ) {
            if (hasData) {
                fragment.viewDataBinding.itemRecyclerView.visibility = View.VISIBLE
                fragment.viewDataBinding.contentLayout.visibility = View.GONE
            } else {
                fragment.viewDataBinding.itemRecyclerView.visibility = View.GONE
                fragment.viewDataBinding.contentLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Assigned only in setupAdapter when the binding has a view model; onStatusChanged reads it,
     * so a status event arriving before that assignment would throw.
     */
    lateinit var adapter: WorkplaceItemAdapter

    override fun getFragmentId(): Int {
        return FragmentIds.TEMP_WORKPLACE
    }

    override fun setupLayout() {
        viewModel.first.observe(this, EventObserver { status ->
            onStatusChanged(this, status)
        })
        viewModel.second.observe(this, EventObserver { hasData ->
            updateEmptyState(this, hasData)
        })
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setTitleText(getString(R.string.zallaLinTitle))
        val fragment = this
        viewDataBinding.toolbar.setOnBackClickListener { v ->
            onNavigateUp(fragment, v)
        }
    }

    override fun setupAdapter() {
        viewDataBinding.viewModel?.let {
            adapter = WorkplaceItemAdapter(it)
            viewDataBinding.itemRecyclerView.adapter = adapter
            viewDataBinding.itemRecyclerView.setTopButton(viewDataBinding.headerImage)
        }
    }

    override fun setupNavigation() {
        viewModel.selectedItem.observe(this) { item ->
            showDetailDialog(this, item as ItemData)
        }
        // The emitted value is ignored; any clearSignal emission opens the add dialog.
        viewModel.clearSignal.observe(this) {
            showAddDialog(this, Unit)
        }
    }
}
