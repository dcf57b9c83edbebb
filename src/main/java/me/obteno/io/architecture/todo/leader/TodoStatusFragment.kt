package me.obteno.io.architecture.todo.leader

import app.text.AppUtils
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.TodoStatusBinding
import app.binding.TodoStatusBinding3
import app.callbacks.ResultListener
import androidx.core.graphics.ColorUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.SelectionDialog
import app.maternity.holder.BindableItemHolder
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.toDataProgressType
import me.obteno.io.architecture.data.todo.toSharedProgressType
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.kotlin.TodoWorkDiffCallback
import me.obteno.io.architecture.todo.TodoLeaderActivity
import me.obteno.io.architecture.todo.leader.filter.TodoStatusFilter
import me.obteno.io.architecture.common.filter.data.FilterOption
import me.obteno.io.architecture.todo.leader.util.TodoDisplayHelper
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.FILTER.POSITION
import me.obteno.io.data.G.TODO.PROGRESS_TYPE
import me.obteno.io.data.G.TODO.SEARCH_TYPE
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.ui.help.HelpWebViewActivity
import me.obteno.io.ui.help.HelpWebViewType
import me.obteno.io.ui.util.IOToast
import app.resources2.ResourceIds
import app.resources2.StringIds
import search.SearchTypeCallback
import app.text.VerticalImageSpan

import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class TodoStatusFragment : Hilt_TodoStatusFragment<TodoStatusBinding, TodoStatusViewModel>(TodoStatusViewModel::class.java) {
    /**
     * Assigned only in setupAdapter, and only when the binding already has a viewModel.
     * updateStatus and onActivityResult read it, so it must be set before any load state or result
     * arrives.
     */
    lateinit var adapter: TodoStatusAdapter

    companion object {
        fun newInstance(): TodoStatusFragment {
            return TodoStatusFragment()
        }
    }

    override fun getFragmentId(): Int = FragmentIds.F9_STATUS

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 8817: request code used when opening TodoResultFragment
        if (requestCode == 8817) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val work = data.getSerializableExtra("EXTRA_KEY_DATA") as TodoWork?
                    if (work != null) {
                        val list = adapter.currentList
                        // findLast means that if several items share a workId, the last one is
                        // patched. A null currentList gives no match and falls through to
                        // firstLoad.
                        val todo: TodoWork? = list?.findLast { it.workId == work.workId }
                        if (todo != null) {
                            todo.title = work.title
                            todo.categoryInfo = work.categoryInfo
                            return
                        }
                    }
                }
                viewModel.firstLoad = true
            }
        }
    }

    override fun onDestroy() {
        // Tears down the shared filter singleton that the toolbar, the empty-state text and the
        // search callbacks all read.
        TodoStatusFilter.getInstance().destroy()
        super.onDestroy()
    }

    override fun setupAdapter() {
        // The view model doubles as the cell click listener, so the adapter is created only when
        // the binding carries one.
        viewDataBinding.viewModel?.let {
            adapter = TodoStatusAdapter(it)
            viewDataBinding.recyclerView.adapter = adapter
            viewDataBinding.recyclerView.setTopButton(viewDataBinding.imageView)
            viewDataBinding.recyclerView.setTopButtonClickListener { expandAppBar() }
        }
    }

    override fun setupLayout() {
        viewModel.second.observe(this, EventObserver {
            if (it) {
                viewDataBinding.recyclerView.visibility = View.VISIBLE
                viewDataBinding.linearLayout.visibility = View.GONE
            } else {
                viewDataBinding.recyclerView.visibility = View.GONE
                viewDataBinding.linearLayout.visibility = View.VISIBLE
                viewDataBinding.textView.text = if (TodoStatusFilter.getInstance().hasSearch()) { getString(R.string.empty_result) } else { getString(R.string.empty_todo_status) }
            }
        })
        viewModel.first.observe(this, EventObserver {
            updateStatus(it)
        })
        // Observed with a plain lambda rather than an EventObserver, so every emission opens the
        // create screen.
        viewModel.addEventLive.observe(this, {
            openCreateTodo()
        })
        // On a later setup, restores the progress selector to the ordinal of the view model's
        // current progress type, falling back to index 0 when there is none.
        if (!viewModel.firstLoad) { viewDataBinding.selectView.selectedIndex = viewModel.progressTypeLive.value?.ordinal ?: 0 }
    }

    /**
     * The adapter receives every state. Any status other than RUNNING stops the swipe-refresh
     * spinner. FAILED also replaces the list with the empty-result layout and shows a load-failed
     * toast.
     */
    private fun updateStatus(state: NetworkState) {
        adapter.setLoadState(state)
        if (state.status !== Status.RUNNING) { viewDataBinding.swipeRefresh.isRefreshing = false }
        if (state.status === Status.FAILED) {
            viewDataBinding.recyclerView.visibility = View.GONE
            viewDataBinding.linearLayout.visibility = View.VISIBLE
            viewDataBinding.textView.text = getString(R.string.empty_result)
            IOToast.makeFromText(context, getString(R.string.load_failed)).show()
        }
    }

    private fun openCreateTodo() {
        if (baseActivity is TodoLeaderActivity) {
            Analysis.TodoTracker.log(Analysis.Todo.Action.CreateToDo, Analysis.Todo.SubAction.Status)
            (baseActivity as TodoLeaderActivity).showCreateScreen(true)
        }
    }

    override fun setupNavigation() {
        viewModel.refreshEventLive.observe(viewLifecycleOwner, FunctionObserver { refreshTodoLeader() })
        viewModel.openWorkEventLive.observe(viewLifecycleOwner, FunctionObserver { work -> openTodoResult(work as TodoWork) })
        viewModel.selectedIndexEventLive.observe(viewLifecycleOwner, FunctionObserver { showSortDialog(it as Int) })
        viewModel.restrictedEventLive.observe(this, FunctionObserver { showInfoDialog() })
    }

    private fun  refreshTodoLeader() {
        if (baseActivity is TodoLeaderActivity) { (baseActivity as TodoLeaderActivity).showManagementScreen() }
    }

    private fun openTodoResult(work: TodoWork) {
        if (baseActivity is TodoLeaderActivity) {
            // A work without a workId cannot be opened and is ignored.
            work.workId?.let {
                val todoResultFragment: TodoResultFragment = TodoResultFragment.newInstance(it)
                // Request code 8817 routes the result back into onActivityResult above.
                todoResultFragment.setTargetFragment(this, 8817)
                (baseActivity as TodoLeaderActivity).showResultScreen(todoResultFragment)
            }
        }
    }

    /**
     * The three options carry ids 0 to 2 in list order. position preselects the current choice,
     * and the picked item's id and text are passed to viewModel.selectCategory.
     */
    private fun showSortDialog(position: Int) {
        val menus: MutableList<SelectionDialog.ListItem> = java.util.ArrayList<SelectionDialog.ListItem>()
        menus.add(SelectionDialog.ListItem(0, getString(R.string.sort_option_first)))
        menus.add(SelectionDialog.ListItem(1, getString(R.string.sort_option_second)))
        menus.add(SelectionDialog.ListItem(2, getString(R.string.sort_option_third)))
        val dialog = SelectionDialog(context) { item -> onSortItemSelected(item) }
        dialog.setItemsWithSelection(menus, position)
        dialog.show()
    }

    private fun onSortItemSelected(item: SelectionDialog.ListItem) {
        viewModel.selectCategory(item.id, item.text.toString())
    }

    private fun showInfoDialog() {
        val dialog: InfoDialog =
            InfoDialog(
                requireContext(),
                InfoDialog.DIALOG_TYPE.DEFAULT
            )
        dialog
            .setMessageAndSub(
                getString(R.string.info_dialog_title),
                getString(R.string.info_dialog_message),
                -1
            )
            .show()
    }

    override fun setupToolbar() {
        viewDataBinding.subToolbar.setBackClickListener { baseActivity.onBackPressed() }
        setupFilter(TodoStatusFilter.getInstance(), TodoStatusFilter.getInstance(), viewDataBinding.subToolbar, viewDataBinding.filterView, POSITION.LEFT)
        // Keeps only the FilterOption entries of the payload. A payload that is not a list passes
        // null to setupCategoryList.
        viewModel.categoryOptionsLive.observe(viewLifecycleOwner, FunctionObserver { TodoStatusFilter.getInstance().setupCategoryList((it as? List<*>)?.filterIsInstance<FilterOption>()) })
        // Reopens the search bar when the shared filter still holds a search, for example after
        // the view is recreated.
        if (TodoStatusFilter.getInstance().hasSearch()) { viewDataBinding.subToolbar.setSearchVisibility(true) }
        viewDataBinding.subToolbar.setRightClickListener { openHelp() }
        viewDataBinding.subToolbar.setCenterClickListener { showSearch() }
        viewDataBinding.subToolbar.applyDefaultStyle()
        // Two search types whose ids are their enum ordinals. The filter's stored searchType is
        // used as an index into this two-item list, so it must be 0 or 1 here.
        val menus: MutableList<IOSubToolBarV2View.StaffItem> = ArrayList()
        val searchType = SEARCH_TYPE.TITLE
        menus.add(IOSubToolBarV2View.StaffItem(searchType.ordinal, searchType.iconResId, searchType.hint, searchType.hint))
        val searchType2 = SEARCH_TYPE.CREATOR
        menus.add(IOSubToolBarV2View.StaffItem(searchType2.ordinal, searchType2.iconResId, searchType2.hint, searchType2.hint))
        viewDataBinding.subToolbar.setStaffList(menus, menus[TodoStatusFilter.getInstance().searchType])
        viewDataBinding.subToolbar.setSearchTypeCallBack(object : SearchTypeCallback {
            // Resets to title search and clears the keyword before onRelease, so that call sees
            // the filter with no search.
            override fun onSearchClosed() {
                viewDataBinding.subToolbar.setSearchVisibility(false)
                TodoStatusFilter.getInstance().setSearchType(SEARCH_TYPE.TITLE.ordinal)
                TodoStatusFilter.getInstance().setSearch(null)
                viewModel.onRelease()
            }

            // The filter is updated before viewModel.onRelease, so that call sees the new type and
            // keyword.
            override fun onSearch(type: Int, keyword: String?) {
                TodoStatusFilter.getInstance().setSearchType(type)
                TodoStatusFilter.getInstance().setSearch(keyword)
                viewModel.onRelease()
            }
        })
    }

    private fun showSearch() {
        viewDataBinding.subToolbar.setSearchVisibility(true)
    }

    private fun openHelp() {
        val type: HelpWebViewType = HelpWebViewType.INTRO_TODO
        Analysis.HelpTracker.log(Analysis.Help.Action.IntroTodo, Analysis.Help.SubAction.Todo)
        val i = Intent(requireActivity(), HelpWebViewActivity::class.java)
        // HelpWebViewActivity reads the help page type from EXTRA_KEY_TYPE.
        i.putExtra("EXTRA_KEY_TYPE", type)
        startActivity(i)
    }

    private fun expandAppBar() {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    class TodoStatusAdapter(listener: ResultListener) : FooterPagedListAdapter<TodoWork>(TodoWorkDiffCallback()) {
        private val listener: ResultListener

        init {
            this.listener = listener
        }

        // 626833: view type of a todo work cell
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            // Any other view type goes to the base class.
            if (viewType == 626833) {
                return TodoItemViewHolder.create(parent, listener)
            }
            return super.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            // A null item, such as a paging placeholder, leaves the holder unbound, and the base
            // binding is skipped as well.
            if (getItemViewType(position) == 626833) {
                val todo = getItem(position)
                if (todo != null) {
                    holder.bind(todo)
                }
                return
            }
            super.onBindViewHolder(holder, position)
        }

        class TodoItemViewHolder private constructor(private val binding: TodoStatusBinding3) : BindableItemHolder(binding.root) {
            override fun bind(item: Any) {
                if (item is TodoWork) {
                    binding.setStatus(TodoWorkItem(item))
                    binding.executePendingBindings()
                }
            }

            companion object {
                fun create(parent: ViewGroup, listener: ResultListener): TodoItemViewHolder {
                    val binding: TodoStatusBinding3 =
                        TodoStatusBinding3.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        )
                    // The handler is set once at creation, so a recycled holder keeps the same
                    // listener while its item changes.
                    binding.setHandler(listener)
                    return TodoItemViewHolder(binding)
                }
            }
        }

        class TodoWorkItem(private val work: TodoWork) : TodoDisplayHelper(work) {
            override val todo: TodoWork
                get() = work

            val completeRate: Float?
                get() = todo.tdWorkStatisticsDto?.workCompleteRate?.toFloat()

            /**
             * The formatted work completion rate with "%" appended, or null when there are no
             * statistics or no rate.
             */
            val completeRateText: CharSequence?
                get() = todo.tdWorkStatisticsDto?.workCompleteRate?.let { AppUtils.formatDouble(it) + "%" }

            val isProcessing: Boolean
                get() {
                    // Compares against PROCESSING converted to the shared progress type, because
                    // the work stores the shared form.
                    return todo.progressType == PROGRESS_TYPE.PROCESSING.toSharedProgressType()
                }

            /**
             * The label colour with its alpha component replaced. It is null whenever
             * progressLabelColor is null.
             */
            val progressColorAlpha: Int?
                get() = progressLabelColor?.let { ColorUtils.setAlphaComponent(it, 26) }

            val confirmIcon: Drawable?
                get() {
                    // An icon appears only when AppUtils.isStringOne(isConfirm) holds and a
                    // confirm rate exists. Otherwise the getter returns null.
                    return if (AppUtils.isStringOne(todo.isConfirm) && todo.tdWorkStatisticsDto?.confirmCompleteRate != null) {
                        if (isProcessing) {
                            ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.ic_work_confirm)
                        } else {
                            ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.ic_work_confirm)
                        }
                    } else null
                }

            val confirmText: CharSequence?
                get() {
                    // Builds the confirm-rate label, a space and the formatted rate with "%".
                    // styleSubstring is applied to the number part only. The result is null when
                    // the conditions fail.
                    return if (AppUtils.isStringOne(todo.isConfirm)
                        && todo.tdWorkStatisticsDto?.confirmCompleteRate != null) {
                        todo.tdWorkStatisticsDto?.confirmCompleteRate?.toDouble()?.let {
                            val number: String = AppUtils.formatDouble(it) + "%"
                            return AppUtils.styleSubstring(IOApp.getLocalizedContext().getString(R.string.confirm_rate_label) + " " + number, number, 1)
                        }
                    } else null
                }

            /**
             * Only the exact string "1" counts. null or any other value gives false.
             */
            val isConfirmNeeded: Boolean
                get() = todo.isNeedConfirm == "1"

            val progressLabel: String?
                get() {
                    // null when the work has no progress type, or when toDataProgressType finds no
                    // mapping.
                    return todo.progressType?.let {
                        return it.toDataProgressType()?.label
                    }
                }

            val progressLabelColor: Int?
                get() {
                    return todo.progressType?.let {
                        return it.toDataProgressType()?.labelColor
                    }
                }

            /**
             * Builds "( marker complete/total )" and overlays the marker with a bullet icon. For 3
             * of 10 the text is ( [$*$] 3/10 ), assuming formatInt prints plain digits.
             */
            val completeCountText: CharSequence?
                get() {
                    if (todo.tdWorkStatisticsDto != null) {
                        // A missing count becomes 0, so statistics without counts show 0/0.
                        val completeCount: Int = todo.tdWorkStatisticsDto?.workCompleteCnt?.toInt() ?: 0
                        val totalCount: Int = todo.tdWorkStatisticsDto?.taskTotalCnt?.toInt() ?: 0
                        // "[$*$]" is replaced by a bullet icon span below
                        val s: String = "( [\$*\$] " + AppUtils.formatInt(completeCount) + "/" + AppUtils.formatInt(totalCount) + " )"
                        val targetType = todo.targetType
                        val text = SpannableString(s)

                        // The marker always follows "( ", so start is 2. The marker is 5
                        // characters long, so the span covers indices 2 to 7, exclusive of 7,
                        // exactly.
                        val start = s.indexOf("[\$*\$]")
                        // Picks one of four bullets: user-target or not, each with a processing
                        // and a non-processing variant.
                        val drawable: Int =
                            if (targetType != null && targetType.isUserType) {
                                if (todo.progressType == PROGRESS_TYPE.PROCESSING.toSharedProgressType()) R.drawable.ic_bullet_user_processing else R.drawable.ic_bullet_user
                            } else {
                                if (todo.progressType == PROGRESS_TYPE.PROCESSING.toSharedProgressType()) R.drawable.ic_bullet_processing else R.drawable.ic_bullet
                            }
                        text.setSpan(VerticalImageSpan(IOApp.getLocalizedContext(), drawable,
                            17
                        ), start, start + 5, SPAN_EXCLUSIVE_EXCLUSIVE)

                        return text
                    }
                    // No statistics means no count text.
                    return null
                }
        }
    }
}
