/*
 * Shows a list of C2E items through a MixedItemAdapter bound to the view model. The toolbar has
 * back, help (leader mode only), a filter and a two-type search. Search, filter and activity
 * results all end in viewModel.invalidate, which reloads the list. View model LiveData drives the
 * load state, the loading and empty views, single-item refreshes and a guide dialog. Selecting an
 * item opens its detail. C2EMainFilter is a singleton shared by the toolbar and the filter view,
 * and it is destroyed in onDestroy.
 */
package me.obteno.io.architecture.c2e.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.C2EMainBinding
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import app.ui.mixedlist.MixedItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.core.config.user.UserConfig
import me.obteno.io.architecture.c2e.main.filter.C2EMainFilter
import me.obteno.io.architecture.common.dialog.DashboardGuideDialogFragment
import me.obteno.io.architecture.common.dialog.DashboardGuideItem
import me.obteno.io.architecture.data.C2E
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.ui.help.HelpWebViewActivity
import me.obteno.io.ui.help.HelpWebViewType
import me.obteno.io.ui.util.IOToast
import search.SearchTypeCallback
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class C2EMainFragment :
    Hilt_C2EMainFragment<C2EMainBinding, C2EMainViewModel>(C2EMainViewModel::class.java) {
    /**
     * Set only in setupAdapter, and only when the binding has a view model. onNetworkState and
     * onItemChanged use it directly.
     */
    private lateinit var adapter: MixedItemAdapter

    override fun getFragmentId(): Int {
        return FragmentIds.C2E_MAIN
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code that asks for the list to be reloaded
        if (resultCode == 8817) {
            // Only the result code is checked, so any request that returns 8817 reloads the list.
            // This runs before super.onActivityResult.
            viewModel.invalidate()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The singleton is torn down together with this fragment.
        C2EMainFilter.getInstance().destroy()
        super.onDestroy()
    }

    /**
     * Defaults to false. newInstance writes it, and setupAdapter reads it back from the arguments.
     */
    private var authMode: Boolean = false

    companion object {
        /**
         * Used both as intent extra keys in the activity and as argument keys here.
         */
        const val EXTRA_KEY_AUTH_MODE = "EXTRA_KEY_AUTH_MODE"
        const val EXTRA_KEY_FILTER = "EXTRA_KEY_FILTER"
        /**
         * authMode is set on the field and also stored in the arguments; after the system
         * recreates the fragment, only the arguments survive, and the field is read back from them.
         */
        fun newInstance(authMode: Boolean, filter: Int): C2EMainFragment {
            val fragment = C2EMainFragment()
            fragment.authMode = authMode
            val args = Bundle()
            args.putBoolean(EXTRA_KEY_AUTH_MODE, authMode)
            args.putInt(EXTRA_KEY_FILTER, filter)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setupAdapter() {
        val binding2023main = viewDataBinding as C2EMainBinding
        // With null arguments, or no stored key, the current field value is kept. That is the
        // getBoolean default and also the elvis fallback.
        authMode = arguments?.getBoolean(EXTRA_KEY_AUTH_MODE, authMode) ?: authMode
        // If the binding has no view model, nothing here runs and the adapter is never set.
        binding2023main.viewModel?.let {
            adapter = MixedItemAdapter(it, authMode)
            binding2023main.recyclerView.adapter = adapter
            binding2023main.recyclerView.setTopButton(binding2023main.topButton)
            binding2023main.recyclerView.setTopButtonClickListener {
                expandAppBar(it)
            }
        }
    }

    private fun expandAppBar(it: View) {
        val binding = viewDataBinding as C2EMainBinding
        binding.appBar.setExpanded(true, true)
    }

    override fun setupToolbar() {
        val binding = viewDataBinding as C2EMainBinding
        binding.toolBar.setBackClickListener { onBackClick(it) }
        // Help is only wired in leader mode. Otherwise the left button is hidden.
        if (UserConfig.isLeaderMode) {
            binding.toolBar.setLeftClickListener { onHelpClick(it) }
        } else {
            binding.toolBar.setLeftVisibility(false)
        }
        // The same filter instance fills both filter roles and is placed at the center position.
        setupFilter(C2EMainFilter.getInstance(), C2EMainFilter.getInstance(), binding.toolBar, binding.filterView, G.FILTER.POSITION.CENTER)
        binding.toolBar.setRightClickListener { onSearchClick(it) }
        binding.toolBar.applyDefaultStyle()
        binding.toolBar.applyDefaultStyle()
        // Search type ids are 1 for title or content and 2 for author. These ids come back as t in
        // onSearch.
        val list = listOf(IOSubToolBarV2View.StaffItem(1, R.drawable.ic_search_title_content, getString(R.string.search_type_title_content), getString(R.string.search_type_title_content_hint)),
            IOSubToolBarV2View.StaffItem(2, R.drawable.ic_search_author, getString(R.string.search_type_author), getString(R.string.search_type_author_hint)))
        binding.toolBar.setStaffList(list)

        binding.toolBar.setSearchTypeCallBack(object : SearchTypeCallback {
            override fun onSearchClosed() {
                // Closing the search resets the query to type 0 with empty text, then reloads. For
                // example, an author search for "kim" ends with setSearch(0, "") and a full list.
                binding.toolBar.setSearchVisibility(false)
                viewModel.setSearch(0, "")
                viewModel.invalidate()
            }

            override fun onSearch(t: Int, s: String?) {
                // The text is trimmed before use, and a null string stays null.
                viewModel.setSearch(t, s?.trim())
                viewModel.invalidate()
            }
        })

        // Each new category list is pushed into the shared filter singleton.
        viewModel.categoryList.observe(this) {
            C2EMainFilter.getInstance().setupCategoryList(it)
        }
    }


    override fun setupLayout() {
        val binding = viewDataBinding as C2EMainBinding

        // The initial selected index comes from the filter argument. It is 0 when arguments or the
        // key are missing.
        binding.selectView.selectedIndex = arguments?.getInt(EXTRA_KEY_FILTER, 0) ?: 0
        // first delivers NetworkState values, and second delivers a Boolean loading flag.
        viewModel.first.observe(this, EventObserver {
            onNetworkState(it)
        })

        viewModel.second.observe(this, EventObserver {
            showLoadingState(it)
        })

        viewModel.scrollPostionEvent.observe(this) {
            onItemChanged(it)
        }

        viewModel.addSurvey.observe(this) {
            showDashboardGuide(it)
        }
    }


    private fun showDashboardGuide(show: Boolean) {
        if (show) {
            // Only a true value shows the guide. A false value does nothing and does not dismiss a
            // dialog that is already open.
            AppUtils.showFragmentIfAbsent(parentFragmentManager,
                DashboardGuideDialogFragment.create(G.DashboardGuide.TYPE.NOTICE_AND_SURVEY,
                    DashboardGuideItem(R.drawable.img_dashboard_guide_notice_survey, R.string.dashboard_guide_notice_survey_title, R.string.dashboard_guide_notice_survey_message, R.string.dashboard_guide_notice_survey_button)))
        }
    }

    private fun onNetworkState(networkState: NetworkState) {
        val binding = viewDataBinding as C2EMainBinding
        adapter.setLoadState(networkState)
        // The refresh spinner stops on every status except RUNNING. FAILED also hides the list and
        // shows a network error toast.
        if (networkState.status != Status.RUNNING) {
            binding.swipeRefresh.isRefreshing = false
        }
        if (networkState.status == Status.FAILED) {
            binding.recyclerView.visibility = View.GONE
            IOToast.makeFromText(context, getString(R.string.network_error)).show()
        }
    }

    private fun showLoadingState(loading: Boolean) {
        val binding = viewDataBinding as C2EMainBinding
        // true shows the list and loading view and hides the empty view. false shows the empty
        // view, hides the list and makes the loading view INVISIBLE, so it keeps its layout space.
        if (loading) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            binding.loadingView.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            binding.loadingView.visibility = View.INVISIBLE
        }
    }

    private fun onItemChanged(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun setupNavigation() {
        viewModel.selectItemEvent.observe(this) {
            onSelectItem(it)
        }
    }

    private fun onSelectItem(item: C2E) {
        // The last argument is ignored; the detail screen is opened for a result with request code 8817.
        AppNavigator.openNoticeDetailForResult(baseActivity, item, authMode, -1)
        // Outside auth mode, the item is marked confirmed locally and passed to the view model's
        // scrollToItem. In auth mode the item is left unchanged.
        if (!authMode) {
            item.setIsConfirm(1)
            viewModel.scrollToItem(item)
        }
    }

    private fun onBackClick(view: View) {
        // Back finishes the whole host activity rather than popping this fragment.
        baseActivity.finish()
    }

    private fun onHelpClick(view: View) {
        val type = HelpWebViewType.INTRO_NOTICE_SURVEY
        // The help tap is logged before the help screen opens, and the type is passed under
        // "EXTRA_KEY_TYPE".
        Analysis.HelpTracker.log(Analysis.Help.Action.IntroNoticeSurvey, Analysis.Help.SubAction.NoticeSurvey)
        val intent = Intent(requireActivity(), HelpWebViewActivity::class.java)
        intent.putExtra("EXTRA_KEY_TYPE", type)
        startActivity(intent)
    }

    private fun onSearchClick(view: View) {
        val binding = viewDataBinding as C2EMainBinding
        // This only reveals the search field. Queries run later through the onSearch callback.
        binding.toolBar.setSearchVisibility(true)
    }

}
