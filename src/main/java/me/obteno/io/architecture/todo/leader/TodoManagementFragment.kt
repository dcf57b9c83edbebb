package me.obteno.io.architecture.todo.leader

import app.binding.TodoManagementBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.binding.TodoLeaderItemBinding
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import app.ui.dialog.SelectionDialog
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.kotlin.TodoTemplateDiffCallback
import me.obteno.io.architecture.todo.TodoLeaderActivity
import me.obteno.io.architecture.todo.leader.filter.TodoManagementFilter
import me.obteno.io.architecture.common.filter.data.FilterOption
import me.obteno.io.architecture.todo.leader.util.TodoDisplayHelper
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.ui.util.IOToast
import search.SearchTypeCallback
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class TodoManagementFragment : Hilt_TodoManagementFragment<TodoManagementBinding, TodoManagementViewModel>(TodoManagementViewModel::class.java) {
    /**
     * Shared with the host activity; its categories feed the filter's category list in
     * setupToolbar.
     */
    val activityViewModel by activityViewModels<TodoLeaderActivity.IOViewModel>()
    /**
     * Assigned only in setupAdapter, and only when the binding has a view model; the `first`
     * observer and updateTemplate read it, so accessing it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: TodoTemplateAdapter

    override fun getFragmentId(): Int = FragmentIds.TODO_MANAGEMENT

    /**
     * The request code matches the one set as target-fragment code in onTemplateSelected. When the
     * returned template is missing or cannot be patched into the loaded list, the view model's
     * firstLoad flag is set instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 8817: result of the template detail screen
        if (requestCode == 8817 && resultCode == Activity.RESULT_OK) {
            val templateData =
                data?.getSerializableExtra("EXTRA_KEY_TEMPLET_DATA") as TodoTemplate?
            if (templateData == null || (!updateTemplate(templateData))) {
                viewModel.firstLoad = true
            }
        }
    }

    /**
     * Patches the loaded copy in place instead of reloading. It returns false when no list is
     * loaded yet or no row matches. Example: if the rows have tmplId "a" and "b" and the result is
     * "b", b's five fields are overwritten and the result is true. If the result is "c", it
     * returns false.
     */
    private fun updateTemplate(templateData: TodoTemplate): Boolean {
        val list = adapter.currentList ?: return false

        val todo = list.lastOrNull { (it as TodoTemplate).tmplId == templateData.tmplId } as TodoTemplate?
            ?: return false
        todo.apply {
            title = templateData.title
            categoryInfo = templateData.categoryInfo
            repeatType = templateData.repeatType
            repeatInterval = templateData.repeatInterval
            repeatData = templateData.repeatData
        }
        return true
    }

    /**
     * The filter is a process-wide singleton, so its search state would otherwise outlive this
     * screen.
     */
    override fun onDestroy() {
        TodoManagementFilter.getInstance().destroy()
        super.onDestroy()
    }

    /**
     * The view model doubles as the ResultListener that each row binding receives.
     */
    override fun setupAdapter() {
        viewDataBinding.viewModel?.let {
            adapter = TodoTemplateAdapter(it)
            viewDataBinding.recyclerView.adapter = adapter
            viewDataBinding.recyclerView.setTopButton(viewDataBinding.iconView)
            viewDataBinding.recyclerView.setTopButtonClickListener {
                viewDataBinding.appBar.setExpanded(true, true)
            }
        }
    }

    override fun setupLayout() {
        // Bound to viewLifecycleOwner, so the listener is removed when the view is destroyed;
        // another fragment can set this key to force a list refresh.
        parentFragmentManager.setFragmentResultListener("REQUEST_KEY_REFRESH", viewLifecycleOwner) { requestKey, _ ->
            if (requestKey == "REQUEST_KEY_REFRESH") {
                viewModel.refreshList()
            }
        }

        // true shows the list; false shows the empty container, whose text says "no result" while
        // a search is active and "no template" otherwise.
        viewModel.second.observe(this, EventObserver<Boolean> { isLoading ->
            if (isLoading) {
                viewDataBinding.recyclerView.visibility = View.VISIBLE
                viewDataBinding.container.visibility = View.GONE
            } else {
                viewDataBinding.recyclerView.visibility = View.GONE
                viewDataBinding.container.visibility = View.VISIBLE
                viewDataBinding.titleText.text =
                    if (TodoManagementFilter.getInstance().hasSearch()) getString(R.string.empty_result)
                    else getString(R.string.empty_template)
            }
        })

        // Every state reaches the adapter's load-state handling; the pull-to-refresh spinner is
        // stopped for any status except RUNNING.
        viewModel.first.observe(this, EventObserver<NetworkState> { networkState ->
            adapter.setLoadState(networkState)
            if (networkState.status != Status.RUNNING) {
                viewDataBinding.refreshLayout.isRefreshing = false
            }

            // A failure also swaps the list for the empty view and shows a toast, whatever rows
            // were already loaded.
            if (networkState.status == Status.FAILED) {
                viewDataBinding.recyclerView.visibility = View.GONE
                viewDataBinding.container.visibility = View.VISIBLE
                viewDataBinding.titleText.text = getString(R.string.empty_result)
                IOToast.makeFromText(context, getString(R.string.load_failed)).show()
            }
        })
    }

    override fun setupNavigation() {
        viewModel.parentEvents.observe(
            this,
            Observer<Any> {
                onTemplateSelected(it as TodoTemplate)
            }
        )

        viewModel.templateLiveData.observe(
            this,
            Observer<Any> {
                onCreateTemplate(it as TodoTemplate)
            }
        )

        viewModel.deleteTemplateLiveData.observe(
            this,
            Observer<String> {
                showItemMenu(it)
            }
        )

        viewModel.permissionDeniedLiveData.observe(
            this,
            Observer<Any> {
                showInfoDialog()
            }
        )
    }

    private fun onTemplateSelected(template: TodoTemplate) {
        if (baseActivity is TodoLeaderActivity) {
            template.tmplId?.let { tmplId ->
                val fragment = TodoManagementDetailFragment.newInstance(tmplId)
                fragment.setTargetFragment(
                    this,
                    8817
                )
                (baseActivity as TodoLeaderActivity).showManagementDetail(fragment)
            }
        }
    }

    /**
     * Logs the analytics event before opening the create screen prefilled from the given template.
     */
    private fun onCreateTemplate(template: TodoTemplate) {
        if (baseActivity is TodoLeaderActivity) {
            Analysis.TodoTracker.log(
                Analysis.Todo.Action.CreateToDo,
                Analysis.Todo.SubAction.Management
            )
            (baseActivity as TodoLeaderActivity).showCreateScreen(false, template)
        }
    }

    /**
     * Builds a one-item menu whose "delete" label is tinted with the theme color across its whole
     * length; choosing it opens the confirmation, not the deletion itself.
     */
    private fun showItemMenu(tmplId: String?) {
        val options: MutableList<SelectionDialog.ListItem> = ArrayList()
        var string = SpannableStringBuilder(getString(R.string.delete))
        string.setSpan(
            ForegroundColorSpan(IOApp.themeColor32),
            0,
            string.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        options.add(SelectionDialog.ListItem("delete", string))

        SelectionDialog(baseActivity) { item ->
            when (item.key) {
                "delete" -> {
                    obtainConfirmDialogDeleteTemplate(tmplId).show()
                }
            }
        }.apply {
            setItems(options)
            show()
        }
    }

    /**
     * The id is asserted non-null only when the user confirms, not when the dialog is built.
     */
    private fun obtainConfirmDialogDeleteTemplate(tmplId: String?) =
        ConfirmDialog(context, getString(R.string.delete_template_confirm)) {
            viewModel.removeTodoTemplate(tmplId!!)
        }

    private fun showInfoDialog() {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT)
            .setMessageAndSub(
                getString(R.string.notice_title),
                getString(R.string.notice_message),
                -1
            )
            .show()
    }


    /**
     * The same filter singleton fills both filter roles. Categories are narrowed to FilterOption
     * entries, or passed as null when the activity has none. The search bar reopens if a search
     * survived from earlier.
     */
    override fun setupToolbar() {
        viewDataBinding.subToolbar.setBackClickListener { onBackClick() }
        setupFilter(
            TodoManagementFilter.getInstance(),
            TodoManagementFilter.getInstance(),
            viewDataBinding.subToolbar,
            viewDataBinding.filterView,
            G.FILTER.POSITION.CENTER
        )
        TodoManagementFilter.getInstance().setupCategoryList(activityViewModel.categories?.filterIsInstance<FilterOption>())
        if (TodoManagementFilter.getInstance().hasSearch())
            viewDataBinding.subToolbar.setSearchVisibility(true)
        viewDataBinding.subToolbar.setRightClickListener { v: View? -> onSearchClick() }

        viewDataBinding.subToolbar.applyDefaultStyle()
        // Only two search types are offered: title and creator.
        val titleType = G.TODO.SEARCH_TYPE.TITLE
        val creatorType = G.TODO.SEARCH_TYPE.CREATOR
        // The list order is title then creator, each tagged with its enum ordinal.
        val staffList: List<IOSubToolBarV2View.StaffItem> = listOf(
            IOSubToolBarV2View.StaffItem(
                titleType.ordinal,
                titleType.iconResId,
                titleType.hint,
                titleType.hint
            ),
            IOSubToolBarV2View.StaffItem(
                creatorType.ordinal,
                creatorType.iconResId,
                creatorType.hint,
                creatorType.hint
            )
        )
        // searchType is used as a list index, so it must be 0 or 1; for example, 1 preselects the
        // creator entry.
        viewDataBinding.subToolbar.setStaffList(
            staffList,
            staffList[TodoManagementFilter.getInstance().searchType]
        )
        // Both callbacks write the filter first and then call onRelease, so the view model sees
        // the new search state. Closing resets to title search with no text.
        viewDataBinding.subToolbar.setSearchTypeCallBack(object : SearchTypeCallback {
            override fun onSearch(type: Int, search: String?) {
                TodoManagementFilter.getInstance().searchType = type
                TodoManagementFilter.getInstance().setSearch(search)
                viewModel.onRelease()
            }

            override fun onSearchClosed() {
                viewDataBinding.subToolbar.setSearchVisibility(false)
                TodoManagementFilter.getInstance().searchType =
                    G.TODO.SEARCH_TYPE.TITLE.ordinal
                TodoManagementFilter.getInstance().setSearch(null)
                viewModel.onRelease()
            }
        });
    }

    private fun onSearchClick() {
        viewDataBinding.subToolbar.setSearchVisibility(true)
    }

    private fun onBackClick() {
        baseActivity.onBackPressed()
    }

    /**
     * Rows of the template view type get a dedicated holder; every other view type is handled by
     * the superclass.
     */
    class TodoTemplateAdapter(listener: ResultListener) : FooterPagedListAdapter<TodoTemplate>(
        TodoTemplateDiffCallback()
    ) {
        val listener: ResultListener = listener
        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            val itemType = getItemViewType(position)
            when (itemType) {
                // 626833: view type of a todo template row
                626833 -> {
                    // getItem can return null, in which case the row is left unbound.
                    getItem(position)?.let { holder.bind(it) }
                }
                else -> {
                    super.onBindViewHolder(holder, position)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindableItemHolder {
            return when (viewType) {
                626833 -> {
                    TodoTemplateViewHolder.create(parent, listener)
                }
                else -> {
                    super.onCreateViewHolder(parent, viewType)
                }
            }
        }

        class TodoTemplateViewHolder private constructor(val binding: TodoLeaderItemBinding) :
            BindableItemHolder(binding.root) {
            override fun bind(item: Any) {
                if (item is TodoTemplate) {
                    binding.setItem(TodoTemplateItem(item))
                    binding.executePendingBindings()
                }
            }

            companion object {
                /**
                 * Inflated with attachToRoot false because RecyclerView attaches the view itself.
                 * The listener is set once per holder here, not on every bind.
                 */
                fun create(
                    parent: ViewGroup,
                    listener: ResultListener
                ): TodoTemplateViewHolder {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    val binding = TodoLeaderItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                    binding.setListener(listener)
                    return TodoTemplateViewHolder(binding)
                }
            }
        }

        class TodoTemplateItem(private val template: TodoTemplate) :
            TodoDisplayHelper(template) {
            /**
             * Recomputed on each read: regDt is parsed as an ISO date-time and re-rendered in the
             * dotted date, weekday and minute format.
             */
            val formattedRegDate: String
                get() = DateTimeUtils.convertDateString(
                    todo.regDt,
                    DateTimeUtils.ISO_DATE_TIME,
                    DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
                )

            override val todo: TodoTemplate
                get() = template
        }
    }

    /**
     * Takes no arguments; all state comes from the view models and the filter singleton.
     */
    companion object {
        fun newInstance(): TodoManagementFragment = TodoManagementFragment()
    }
}
