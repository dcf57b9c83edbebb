/*
 * Shows a ranked list for the TAM detail screen, driven by a view model and by the shared
 * TAMRankFilterVO singleton that holds filter, search and sort state. Toolbar actions, dialogs and
 * filter chips change that singleton and then ask the view model to refresh or reload. Observers
 * registered in setupNavigation and setupLayout react to view-model events by opening dialogs,
 * switching between the list and the header layout, and stopping the pull-to-refresh spinner.
 * setupAdapter must assign the lateinit adapter before any load-state event arrives, and the
 * singleton is destroyed when the view goes away.
 */
package me.obteno.io.architecture.tam.leader.rank

import android.os.Bundle
import android.view.View
import app.input.ViewAnimUtils
import app.rank.RankAdapter
import app.resources2.StringIds
import search.SearchCallback
import app.text.AppUtils
import app.ui.dialog.GroupSelectDialog
import app.ui.dialog.SelectionDialog
import app.binding.TamLeaderRankBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import filter.ui.FilterFragment
import filter.ui.LabelView
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.tam.TAMDetailActivity
import me.obteno.io.architecture.tam.filter.TAMRankFilterVO
import me.obteno.io.architecture.tam.leader.result.TAMResultDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.SegmentData
import me.obteno.io.net.data.SimpleMenu
import me.obteno.io.net.data.TargetData
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class TAMLeaderRankFragment : Hilt_TAMLeaderRankFragment<TamLeaderRankBinding, TAMLeaderRankViewModel>(TAMLeaderRankViewModel::class.java) {

    companion object {
        /**
         * Stores the menu, the optional segment list and the target data as Serializable
         * arguments; anything reading these arguments must use the same three keys.
         */
        fun newInstance(menuData: SimpleMenu, segmentList: ArrayList<SegmentData>?, data: TargetData): TAMLeaderRankFragment {
            return TAMLeaderRankFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_MENU", menuData)
                    putSerializable("EXTRA_KEY_DATA_LIST", segmentList)
                    putSerializable("EXTRA_KEY_DATA",data)
                }
            }
        }
    }

    private lateinit var adapter: RankAdapter
    /**
     * Sort labels added in setupLayout; a label's position is the index the sort dialog returns
     * and writes into the filter's sort field, with 0 being the first label.
     */
    private val sortOptions = ArrayList<String>()

    override fun getFragmentId() = FragmentIds.TAM_LEADER_RANK

    override fun onDestroyView() {
        // Destroys the shared filter before the base class tears down the view.
        TAMRankFilterVO.getInstance().destroy()
        super.onDestroyView()
    }

    override fun setupToolbar() {
        with(viewDataBinding.toolbar) {
            setBackClickListener {
                (activity as TAMDetailActivity).onBackPressed()
            }
            setLeftClickListener {
                fragmentManager?.let {
                    AppUtils.showDialogIfAbsent(it, FilterFragment
                            .newInstance(null)
                            .apply { setFilterGroup(TAMRankFilterVO.getInstance()) }
                            .apply {
                                setListener { cancel ->
                                    if (!cancel) {
                                        viewDataBinding.toolbar.setLeftNewVisibility(TAMRankFilterVO.getInstance().isFiltered)
                                        updateFilterUi()
                                        viewModel.refreshIfChanged()
                                    }
                                }
                            })
                }
            }
            setCenterClickListener { showSortDialog() }
            setRightClickListener { viewDataBinding.toolbar.setSearchVisibility(true) }
            setSearchCallBack(object : SearchCallback {
                override fun onSearchClosed() {
                    viewDataBinding.toolbar.setSearchVisibility(false)
                    // Closing search clears the search text to null before the view model is asked
                    // to refresh.
                    TAMRankFilterVO.getInstance().setSearch(null)
                    viewModel.refreshIfChanged()
                }

                override fun onSearch(searchText: String) {
                    TAMRankFilterVO.getInstance().setSearch(searchText)
                    viewModel.refreshIfChanged()
                }

            })
        }
    }

    override fun setupAdapter() {
        // If the binding has no view model, adapter is never assigned, and the load-state observer
        // in setupLayout would then fail on the lateinit property.
        viewDataBinding.viewModel?.let {
            adapter = RankAdapter(it)
            viewDataBinding.rankList.adapter = adapter
        }
        viewDataBinding.rankList.setTopButton(viewDataBinding.avatarIcon)
        // The avatar icon acts as the list's top button, and tapping it expands the app bar with
        // animation.
        viewDataBinding.rankList.setTopButtonClickListener { viewDataBinding.appBar.setExpanded(true, true) }
    }

    override fun setupNavigation() {
        viewModel.rankResultData.observe(viewLifecycleOwner, EventObserver {
            fragmentManager?.let { fm ->
                AppUtils.showFragmentIfAbsent(fm, TAMResultDialogFragment.newInstance(it, viewModel.menuType))
            }
        })
        viewModel.refreshEventData.observe(viewLifecycleOwner, EventObserver { showSegmentDialog() })
    }

    private fun showSegmentDialog() {
        // Nothing is shown when dataList is null. The first row has a null id and stands for all
        // segments; entries that are not SegmentData are dropped. For example, two segments give
        // three rows.
        viewModel.dataList?.let { dataList ->
            ArrayList<SelectionDialog.ListItem>().also { data ->
                data.add(SelectionDialog.ListItem(null, context?.getString(R.string.segment_all)))
                dataList.filterIsInstance<SegmentData>().forEach { data.add(SelectionDialog.ListItem(it.SEGMENT_ID, it.SEGMENT_NAME)) }
                SelectionDialog(context) { viewModel.onSegmentSelected(it) }.let {
                    it.setItems(data)
                    it.show()
                }
            }
        }
    }

    override fun setupLayout() {
        // A true value shows the list and hides the header layout, and a false value does the
        // opposite.
        viewModel.second.observe(viewLifecycleOwner, EventObserver { loading ->
            if (loading) {
                viewDataBinding.rankList.visibility = View.VISIBLE
                viewDataBinding.headerLayout.visibility = View.GONE
            } else {
                viewDataBinding.rankList.visibility = View.GONE
                viewDataBinding.headerLayout.visibility = View.VISIBLE
            }
        })
        viewModel.first.observe(viewLifecycleOwner, EventObserver {
            adapter.setLoadState(it)
            // The spinner stops for every status other than RUNNING. FAILED also hides the list,
            // shows the header layout and shows a toast.
            if (it.status != Status.RUNNING) {
                viewDataBinding.refreshLayout.isRefreshing = false
            }
            if (it.status == Status.FAILED) {
                viewDataBinding.rankList.visibility = View.GONE
                viewDataBinding.headerLayout.visibility = View.VISIBLE
                IOToast.makeFromText(context, getString(R.string.load_failed)).show()
            }
        })
        viewModel.retryEventData.observe(viewLifecycleOwner, EventObserver {
            // On retry, the chip row is hidden, the whole filter is refreshed, the badge is
            // recomputed and the data is reloaded.
            viewDataBinding.tabScroll.visibility = View.GONE
            TAMRankFilterVO.getInstance().refresh()
            viewDataBinding.toolbar.setLeftNewVisibility(TAMRankFilterVO.getInstance().isFiltered)
            viewModel.reloadData()
        })
        // With no context attached, sortOptions stays empty and the sort dialog has no items.
        context?.let {
            sortOptions.add(it.getString(R.string.sort_option_first))
            sortOptions.add(it.getString(R.string.sort_option_second))
        }
    }

    private fun showSortDialog() {
        GroupSelectDialog(context, TAMRankFilterVO.getInstance().sort) { _, i ->
            if (TAMRankFilterVO.getInstance().sort != i) {
                TAMRankFilterVO.getInstance().sort = i
                viewDataBinding.toolbar.setCenterNewVisibility(TAMRankFilterVO.getInstance().sort != 0)
                viewModel.reloadData()
            }
        }.apply {
            setItems(sortOptions)
            show()
        }
    }

    private fun updateFilterUi() {
        // A null or empty summary hides the chip row with animation. Otherwise the row is rebuilt
        // from scratch with one chip per tag.
        TAMRankFilterVO.getInstance().filteredSummary?.let { tags ->
            if (tags.isNotEmpty()) {
                if (viewDataBinding.tabScroll.visibility != View.VISIBLE) {
                    ViewAnimUtils.show(viewDataBinding.tabScroll)
                }
                viewDataBinding.tabLayout.removeAllViews()
                tags.forEach {
                    LabelView(context, it.title).apply {
                        tag = it.id
                        // Removing a chip clears its filter and reloads the list
                        setOnClickListener {
                            // When the last chip is removed, the row is hidden at once without
                            // animation.
                            viewDataBinding.tabLayout.removeView(this)
                            if (viewDataBinding.tabLayout.getChildCount() == 0) {
                                viewDataBinding.tabScroll.visibility = View.GONE
                            }
                            // The tag holds the summary entry's id, so this cast relies on that id
                            // being an Int; it selects which single filter entry is refreshed.
                            val intValue = tag as Int
                            TAMRankFilterVO.getInstance().refresh(intValue)
                            viewDataBinding.toolbar.setLeftNewVisibility(TAMRankFilterVO.getInstance().isFiltered)
                            viewModel.reloadData()
                        }
                    }.also { viewDataBinding.tabLayout.addView(it) }
                }
            } else {
                ViewAnimUtils.hide(viewDataBinding.tabScroll)
            }
        } ?: ViewAnimUtils.hide(viewDataBinding.tabScroll)
    }
}
