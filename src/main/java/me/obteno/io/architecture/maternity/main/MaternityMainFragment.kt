/*
 * Shows one user's maternity list in a RecyclerView and routes the view model's outputs to the
 * screen. The base class calls the setup hooks: setupAdapter binds an adapter built from the view
 * model, setupLayout turns the view model's load-state events into refresh, list and error-panel
 * changes, and setupNavigation turns selection events into the detail screen or a profile dialog.
 * Returning from the detail screen with the expected result code marks the host activity's result
 * as OK and reloads the list. newInstance packs the user under the key the view model reads back
 * in restoreState.
 */
package me.obteno.io.architecture.maternity.main

import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MaternityMainBinding
import dagger.hilt.android.AndroidEntryPoint
import app.text.AppUtils
import app.jalmenex.JalmeNex
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * MaternityMainFragment displays the list of maternities of a given user.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class MaternityMainFragment :
    Hilt_MaternityMainFragment<MaternityMainBinding, MaternityMainViewModel>(
        MaternityMainViewModel::class.java
    ) {

    /**
     * Assigned only in setupAdapter, and only when the binding holds a view model;
     * handleListResult uses it for every load state.
     */
    private lateinit var adapter: JalmeNex

    override fun getFragmentId(): Int {
        return FragmentIds.maternityMain
    }

    override fun setupAdapter() {
        // The binding's view model is nullable, so the adapter and the top button are wired only
        // once it is set.
        val model = viewDataBinding.viewModel
        if (model != null) {
            adapter = JalmeNex(model)
            val recyclerView: RecyclerView = viewDataBinding.recyclerView
            recyclerView.adapter = adapter
            viewDataBinding.recyclerView.setTopButton(viewDataBinding.imageView)
        }
    }

    override fun setupLayout() {
        viewModel.first.observe(this, EventObserver {
            handleListResult(it)
        })
        viewModel.second.observe(this, EventObserver {
            setContentVisible(it)
        })
    }

    override fun setupNavigation() {
        viewModel.maternityId.observe(this) {
            openMaternityDetail(it)
        }
        viewModel.userSelectionLive.observe(this) {
            showProfileDialog(it)
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setTitleRes(R.string.maternityTitle)
        viewDataBinding.toolbar.setBackClickListener { view: View ->
            onBackClick(
                view
            )
        }
    }

    private fun handleListResult(networkState: NetworkState) {
        adapter.setLoadState(networkState)
        // Any finished state, loaded or failed, stops the pull-to-refresh spinner; while a load is
        // running the spinner keeps going.
        if (networkState.status != Status.RUNNING) {
            viewDataBinding.swipeRefreshLayout.setRefreshing(false)
        }
        // On failure the list is hidden and the other panel shown, the same layout that
        // setContentVisible(false) produces, plus a toast.
        if (networkState.status === Status.FAILED) {
            viewDataBinding.recyclerView.setVisibility(View.GONE)
            viewDataBinding.constraintLayout.setVisibility(View.VISIBLE)
            IOToast.makeFromText(context, getString(R.string.loadFailedMessage)).show()
        }
    }

    private fun setContentVisible(visible: Boolean) {
        if (visible) {
            viewDataBinding.recyclerView.setVisibility(View.VISIBLE)
            viewDataBinding.constraintLayout.setVisibility(View.GONE)
        } else {
            viewDataBinding.recyclerView.setVisibility(View.GONE)
            viewDataBinding.constraintLayout.setVisibility(View.VISIBLE)
        }
    }

    private fun openMaternityDetail(id: String) {
        AppNavigator.openMaternityDetailForResult(baseActivity, id)
    }

    private fun showProfileDialog(userLegacy: UserLegacy) {
        val fragment = ProfileDialogFragment.newInstance(userLegacy)
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only this result code triggers a reload; any other return, including a cancel, leaves
        // the list as it was.
        if (resultCode == 8817) {
            baseActivity.setResult(Activity.RESULT_OK)
            viewModel.reload()
        }
    }

    private fun onBackClick(view: View) {
        baseActivity.finish()
    }

    companion object {
        fun newInstance(userLegacy: UserLegacy): MaternityMainFragment {
            val fragment = MaternityMainFragment()
            val bundle = Bundle()
            // This is the same key that MaternityMainViewModel.restoreState reads the user from.
            bundle.putSerializable("EXTRA_KEY_USER_DATA", userLegacy)
            fragment.arguments = bundle
            return fragment
        }
    }
}
