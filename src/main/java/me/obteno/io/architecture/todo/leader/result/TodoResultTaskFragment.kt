package me.obteno.io.architecture.todo.leader.result

import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.data.todo.toDataStatusType
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ResultListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EmptyCardBinding
import app.binding.SimpleLayoutBinding
import app.binding.TextSwitchBinding
import app.binding.TodoResultBinding5
import app.binding.TodoResultBinding7
import app.binding.TodoResultTaskBinding
import app.datetime.DateTimeUtils
import app.ui.dialog.SelectionDialog
import app.ui.dialog.SelectionDialog.ListItem
import app.maternity.holder.BindableItemHolder
import me.obteno.core.common.legacy_config.Comment.ContentsType
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.data.todo.toDataConfirmType
import me.obteno.io.architecture.data.todo.toDataTargetType
import me.obteno.io.architecture.kotlin.Action2
import me.obteno.io.architecture.kotlin.ArchitectureResourceIds
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.todo.TodoLeaderActivity
import me.obteno.io.architecture.todo.leader.TodoResultDetailFragment
import me.obteno.io.architecture.todo.leader.TodoResultFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.TODO.CONFIRM_TYPE
import me.obteno.io.data.G.TODO.RESULT.OPTION
import me.obteno.io.data.G.TODO.STATUS_TYPE
import me.obteno.io.data.G.TODO.TARGET_TYPE
import me.obteno.io.shared.todo.Todo
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.User
import me.obteno.io.ui.comment.CommentActivity
import me.obteno.io.ui.util.IOToast
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

/**
 * Hilt-injected fragment whose view model supplies the paged data, the search and filter state and
 * the navigation events handled below.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class TodoResultTaskFragment : Hilt_TodoResultTaskFragment<TodoResultBinding5, TodoResultViewModel2>(TodoResultViewModel2::class.java) {

    /**
     * Registered as a property initializer because AndroidX only accepts registerForActivityResult
     * calls made before the fragment is created; the callback forwards every comment-screen result
     * to onCommentResult.
     */
    private val commentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onCommentResult(result) }
    /**
     * Created only in setupAdapter, and only when both the binding's view model and the work's
     * target type are present.
     */
    private lateinit var adapter: TodoResultAdapter
    /**
     * Read from the arguments in onCreate under the same key that create() writes.
     */
    private var todoWork: TodoWork? = null
    /**
     * The row whose comments were last opened, kept so onCommentResult knows which item to update
     * when the comment screen returns.
     */
    private var taskResult: TodoTaskResult? = null

    class TodoResultAdapter(
        private val listener: ResultListener, private val targetType: TARGET_TYPE
    ) : FooterPagedListAdapter<Any>(FooterPagedListAdapter.DiffCallback()) {

        /**
         * Row that binds nothing; it is created for the task-type view type, and onBindViewHolder
         * never calls bind for Int marker items.
         */
        class TaskTypeViewHolder private constructor(private val binding: EmptyCardBinding) : BindableItemHolder(binding.root) {

            override fun bind(item: Any) {
                // nothing
            }

            companion object {
                fun create(parent: ViewGroup): TaskTypeViewHolder {
                    val binding = EmptyCardBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    return TaskTypeViewHolder(binding)
                }
            }
        }

        /**
         * Empty row created for the placeholder view type; like the task-type row, its bind does
         * nothing.
         */
        class PlaceholderViewHolder private constructor(private val binding: SimpleLayoutBinding) :
            BindableItemHolder(binding.root) {

            override fun bind(item: Any) {

            }

            companion object {
                fun create(parent: ViewGroup): PlaceholderViewHolder {
                    val binding = SimpleLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return PlaceholderViewHolder(binding)
                }
            }
        }

        /**
         * Maps the view types produced by getItemViewType to holders; any type not listed here
         * falls through to the footer adapter's own holders.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            return if (viewType == ArchitectureResourceIds.filterViewType) {
                FilterViewHolder.create(parent, listener)
            } else if (viewType == ArchitectureResourceIds.placeholderViewType) {
                PlaceholderViewHolder.create(parent)
            } else if (viewType == ArchitectureResourceIds.taskTypeViewType) {
                TaskTypeViewHolder.create(parent)
            } else if (viewType == 626833) {
                if (targetType.isUserType) {
                    UserResultViewHolder.create(parent, listener)
                } else {
                    WorkplaceResultViewHolder.create(parent, listener)
                }
            } else {
                super.onCreateViewHolder(parent, viewType)
            }
        }

        /**
         * Positions the base adapter reports as 626833 are bound here; every other position, such
         * as the footer, is bound by the base class.
         */
        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            if (super.getItemViewType(position) == 626833) {
                val viewType = getItemViewType(position)
                // Only filter and result positions are bound, so Int marker items never reach
                // holders whose bind is empty.
                if (viewType == ArchitectureResourceIds.filterViewType || viewType == 626833) {
                    val item = getItem(position)
                    if (item != null) {
                        holder.bind(item)
                    }
                }
                return
            }
            super.onBindViewHolder(holder, position)
        }

        override fun getItemViewType(position: Int): Int {
            if (super.getItemViewType(position) == 626833){
                val item = getItem(position)
                if (item is TodoTemplate) {
                    return 626833
                } else if (item is FilterItem) {
                    return ArchitectureResourceIds.filterViewType
                } else if (item is Int) {
                    return item
                }
            }
            return super.getItemViewType(position)
        }

        /**
         * Copies the new comment count into the list element with the same taskId and redraws only
         * that row; nothing happens when the list is null or no element matches.
         */
        fun updateCommentCount(todoTaskResult: TodoTaskResult) {
            var todoTaskResult1: TodoTaskResult? = null
            var it = this.currentList
            if (it != null) {
                // Matched by taskId rather than identity, so a result object that is not the
                // list's own instance still finds its row.
                todoTaskResult1 = it.firstOrNull { i -> i is TodoTaskResult && i.taskId == todoTaskResult.taskId } as? TodoTaskResult
            }
            if (todoTaskResult1 != null) {
                it = this.currentList
                val index: Int? = it?.indexOf(todoTaskResult1)
                if (index != null) {
                    // The list element is changed in place instead of submitting a new list, and
                    // notifyItemChanged makes the row rebind and read the new count.
                    todoTaskResult1.commentCnt = todoTaskResult.commentCnt
                    notifyItemChanged(index)
                }
            }
        }

        /**
         * Binds the filter row; a tap on its toggle always sends the FILTER_IS_MANAGED action to
         * the listener, whatever the item's state.
         */
        class FilterViewHolder private constructor(
            private val binding: TextSwitchBinding,
            private val listener: ResultListener
        ) : BindableItemHolder(binding.root) {

            override fun bind(item: Any) {
                if (item is FilterItem) {
                    binding.setTaskItem(item)
                    binding.executePendingBindings()
                    binding.toggle.setOnClickListener {
                        listener.onResult(Action2("FILTER_IS_MANAGED"))
                    }
                }
            }

            companion object {
                fun create(parent: ViewGroup, listener: ResultListener): FilterViewHolder {
                    val binding = TextSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    // The listener is also handed to the layout binding so click bindings declared
                    // in the layout can reach it.
                    binding.setListener(listener)
                    return FilterViewHolder(binding, listener)
                }
            }
        }

        /**
         * Row model for the current filter option; the layout reads the label text, enabled state
         * and selection through these accessors.
         */
        class FilterItem(val option: OPTION, private val detail: String?, private val enabled: Boolean, val selected: Boolean) {
            fun getDisplayText(): String {
                // Joins the option label and the detail in parentheses, for example label Done
                // with detail 12 gives Done(12).
                return this.option.getLabel() + "(" + this.detail + ")"
            }

            fun createManagedInfoAction(): Action2 {
                return Action2("OPEN_FILTER_MANAGED_INFO")
            }

            fun isEnabled(): Boolean {
                return this.enabled
            }
        }

        /**
         * Display logic shared by user and workplace rows: status, submit date, confirmation and
         * comment count, all derived from taskResult.
         */
        abstract class ResultItem(protected val model: TodoTaskResult) {

            abstract val taskResult: TodoTaskResult

            fun createOpenCommentAction(): Action2 = Action2("OPEN_COMMENT", taskResult)

            /**
             * COMPLETE gets the complete icon; INCOMPLETE and WAIT share the incomplete icon; any
             * other status gives no icon.
             */
            fun getStatusIcon(): Drawable? {
                return when (taskResult.statusType.toDataStatusType()) {
                    STATUS_TYPE.COMPLETE -> {
                        ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.statusCompleteIcon)
                    }

                    STATUS_TYPE.INCOMPLETE, STATUS_TYPE.WAIT -> {
                        ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.statusIncompleteIcon)
                    }

                    else -> {
                        null
                    }
                }
            }

            /**
             * Same status grouping as getStatusIcon, returning localized text instead of a
             * drawable.
             */
            fun getStatusText(): String? {
                return when (taskResult.statusType.toDataStatusType()) {
                    STATUS_TYPE.COMPLETE -> {
                        IOApp.getLocalizedContext().getString(R.string.workComplete)
                    }

                    STATUS_TYPE.INCOMPLETE, STATUS_TYPE.WAIT -> {
                        IOApp.getLocalizedContext().getString(R.string.workIncomplete)
                    }

                    else -> {
                        null
                    }
                }
            }

            /**
             * A date is shown only for COMPLETE results with a lastSubmitDt; the ISO date-time
             * string is reformatted into the dot-separated date with weekday and minutes.
             */
            fun getSubmitDate(): String? {
                return when (taskResult.statusType.toDataStatusType()) {
                    STATUS_TYPE.COMPLETE -> {
                        if (taskResult.lastSubmitDt != null) DateTimeUtils.convertDateString(
                            taskResult.lastSubmitDt!!, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
                        ) else null
                    }

                    else -> {
                        null
                    }
                }
            }

            /**
             * Zero gives null; above 999 the text is capped, so 1200 gives 999+, while 42 goes
             * through AppUtils.formatInt.
             */
            fun getCommentCountText(): String? {
                if (taskResult.commentCnt == 0) {
                    return null
                }
                return if (taskResult.commentCnt > 999) {
                    "999+"
                } else AppUtils.formatInt(taskResult.commentCnt)
            }

            /**
             * Confirmation matters only once the work is COMPLETE; every other status returns null
             * before the confirm type is read.
             */
            fun getConfirmIcon(): Drawable? {
                val state = taskResult.statusType.toDataStatusType()
                return if (state == STATUS_TYPE.COMPLETE) {
                    val confirmType = taskResult.confirmType.toDataConfirmType()
                    when (confirmType) {
                        CONFIRM_TYPE.COMPLETE -> ContextCompat.getDrawable(
                            IOApp.getLocalizedContext(), R.drawable.confirmCompleteIcon
                        )

                        CONFIRM_TYPE.INCOMPLETE -> ContextCompat.getDrawable(
                            IOApp.getLocalizedContext(), R.drawable.confirmIncompleteIcon
                        )

                        CONFIRM_TYPE.RE_REQUIRED -> ContextCompat.getDrawable(
                            IOApp.getLocalizedContext(), R.drawable.confirmReRequiredIcon
                        )

                        else -> null
                    }
                } else null
            }

            /**
             * Same gating as getConfirmIcon; the whole localized label is tinted by passing it as
             * both the text and the substring to colorSubstring.
             */
            fun getConfirmText(): CharSequence? {
                val state = taskResult.statusType.toDataStatusType()
                return if (state == STATUS_TYPE.COMPLETE) {
                    val confirmType = taskResult.confirmType.toDataConfirmType()
                    when (confirmType) {
                        CONFIRM_TYPE.COMPLETE -> {
                            val displayText = IOApp.getLocalizedContext().getString(R.string.confirmComplete)
                            AppUtils.colorSubstring(displayText, displayText, IOApp.themeColor01)
                        }

                        CONFIRM_TYPE.INCOMPLETE -> {
                            val displayText = IOApp.getLocalizedContext().getString(R.string.confirmIncomplete)
                            AppUtils.colorSubstring(displayText, displayText, IOApp.themeColor25)
                        }

                        CONFIRM_TYPE.RE_REQUIRED -> {
                            val displayText = IOApp.getLocalizedContext().getString(R.string.confirmReRequired)
                            AppUtils.colorSubstring(displayText, displayText, IOApp.themeColor32)
                        }

                        else -> null
                    }
                } else null
            }
        }

        /**
         * Row model for user targets, adding the user and the user's group on top of the shared
         * result fields.
         */
        class UserResultItem(private val task: TodoTaskResult) : ResultItem(task) {

            override val taskResult: TodoTaskResult
                get() {
                    return task
                }

            /**
             * Null when the result has no user info or the user has no group info.
             */
            fun getGroupName(): String? {
                return taskResult.userInfo?.groupInfo?.groupName
            }

            fun getUser(): User? {
                return taskResult.userInfo
            }

            fun getUserName(): String? {
                return taskResult.userInfo?.userName
            }
        }

        class UserResultViewHolder private constructor(
            private val binding: TodoResultBinding7
        ) : BindableItemHolder(binding.root) {

            override fun bind(item: Any) {
                if (item is TodoTaskResult) {
                    binding.setTask(UserResultItem(item))
                    binding.executePendingBindings()
                }
            }

            companion object {
                fun create(
                    parent: ViewGroup, listener: ResultListener
                ): UserResultViewHolder {
                    val binding = TodoResultBinding7.inflate(LayoutInflater.from(parent.context), parent, false)
                    binding.setListener(listener)
                    return UserResultViewHolder(binding)
                }
            }
        }

        /**
         * Row model for workplace targets, exposing the workplace code and name from the result's
         * workplace info.
         */
        class WorkplaceResultItem (private val task: TodoTaskResult) : ResultItem(task) {
            override val taskResult: TodoTaskResult
                get() {
                    return task
                }

            fun getWorkplaceCode(): String? {
                return taskResult.workplaceInfo?.workplaceCode
            }

            fun getWorkplaceName(): String? {
                return taskResult.workplaceInfo?.workplaceName
            }
        }

        class WorkplaceResultViewHolder private constructor(
            private val binding: TodoResultTaskBinding
        ) : BindableItemHolder(binding.root) {

            /**
             * Mirrors UserResultViewHolder.bind with the workplace layout and row model.
             */
            override fun bind(item: Any) {
                if (item is TodoTaskResult) {
                    binding.setTask(WorkplaceResultItem(item))
                    binding.executePendingBindings()
                }
            }

            companion object {
                fun create(
                    parent: ViewGroup, listener: ResultListener
                ): WorkplaceResultViewHolder {
                    val binding = TodoResultTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    binding.setListener(listener)
                    return WorkplaceResultViewHolder(binding)
                }
            }
        }

    }

    /**
     * Identifies this screen to the base fragment.
     */
    override fun getFragmentId(): Int {
        return FragmentIds.todoResultTask
    }

    /**
     * A RESULT_OK for REQUEST_CODE_RESULT clears the search and reloads the list; any other
     * request code or result leaves the data as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_RESULT && resultCode == RESULT_OK) {
            viewModel.clearSearch()
            viewModel.reloadData()
        }
    }

    /**
     * Nullable view, so it is only usable while the view exists; the methods below assert it with
     * !!.
     */
    private val binding: TodoResultBinding5? get() = viewDataBinding as TodoResultBinding5?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            val serializable = args.getSerializable("EXTRA_KEY_DATA")
            if (serializable != null) {
                this.todoWork = serializable as TodoWork?
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_RESULT = 8817
        /**
         * Factory that stores the work as a serializable argument so it survives recreation of the
         * fragment.
         */
        fun create(todoWork: TodoWork): TodoResultTaskFragment {
            val fragment = TodoResultTaskFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_DATA", todoWork)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Builds the adapter from the binding's view model, which serves as the listener for every
     * row, and wires the scroll-to-top button.
     */
    override fun setupAdapter() {
        val resultViewModel = binding!!.viewModel
        if (resultViewModel != null && this.todoWork?.targetType != null) {
            adapter = TodoResultAdapter(resultViewModel, todoWork!!.targetType!!.toDataTargetType())
            binding!!.recyclerView.adapter = adapter
            binding!!.recyclerView.setTopButton(binding!!.secondImageView)
            binding!!.recyclerView.topButtonClickListener = View.OnClickListener {
                val parentZ = this@TodoResultTaskFragment.parentFragment
                if (parentZ is TodoResultFragment) {
                    parentZ.setAppBarExpanded(true)
                }
            }
        }
    }

    override fun setupLayout() {
        val targetType = todoWork?.targetType
        if (targetType != null) {
            binding!!.editText.hint = if (targetType.isUserType)
                this@TodoResultTaskFragment.getString(R.string.searchHintUser)
            else
                this@TodoResultTaskFragment.getString(R.string.searchHintWorkplace)
        }

        // EventObserver passes each load-state event to handleResult.
        viewModel.first.observe(this, EventObserver { status: NetworkState ->
            handleResult(status)
        })

        // Focusing the search box collapses the parent's app bar, leaving more room for the
        // keyboard and the list.
        binding!!.editText.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus && this.parentFragment is TodoResultFragment) {
                (this.parentFragment as TodoResultFragment).setAppBarExpanded(false)
            }
        }

        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Focus is dropped only when a drag starts, not on every scroll-state change.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && binding!!.editText.hasFocus()) {
                    binding!!.editText.clearFocus()
                }
            }
        })
    }

    /**
     * Every state goes to the adapter, which shows the footer loading or error row; a FAILED state
     * also shows a toast.
     */
    private fun handleResult(status: NetworkState) {
        adapter.setLoadState(status)
        if (status.status == Status.FAILED) {
            IOToast.makeFromText(context, getString(R.string.loadFailed))
                .show()
        }
    }

    override fun setupToolbar() {
    }

    /**
     * Each view-model event stream is cast to the type its handler expects, so a payload of
     * another type would throw a ClassCastException.
     */
    override fun setupNavigation() {
        viewModel.taskResultEvents.observe(this) { result ->
            openResultDetail(result as TodoTaskResult)
        }
        viewModel.commentEvents.observe(this) { result ->
            openComment(result as TodoTaskResult)
        }
        viewModel.optionEvents.observe(this) { currentOption ->
            showFilterOptions(currentOption as OPTION)
        }
        viewModel.managedInfoEvents.observe(this) { include: Boolean ->
            showManagedResult(include)
        }
    }

    private fun openResultDetail(result: TodoTaskResult) {
        if (todoWork == null) {
            return
        }
        if (baseActivity !is TodoLeaderActivity) {
            return
        }
        val list = ArrayList<TodoTaskResult>()
        adapter.currentList?.map {
            if (it is TodoTaskResult) {
                list.add(it)
            }
        }
        // The position is one less than the adapter index, so adapter index 45 gives position 44
        // and page 44 / 20 = 2. A null list gives -1, and an item not found gives -2, which
        // truncates to page 0.
        val index = (adapter.currentList?.indexOf(result) ?: 0) - 1
        val targetFragment = parentFragment
        val pageIndex = index / 20
        val keyword = viewModel.getSearchText().value
        val option = viewModel.getFilterOption().value
        // A null managed flag is passed as false through flag == true.
        val flag = viewModel.getManagedFilter().value
        val fragment = TodoResultDetailFragment.newInstance(
            todoWork!!, result, page = pageIndex, position = index, dataList = list, filterSearch = keyword, filterOptions = option, isManage = flag == true
        )
        // The parent fragment, not this one, is set as the target, with request code 0x2271.
        fragment.setTargetFragment(targetFragment, 0x2271)
        (baseActivity as TodoLeaderActivity).showResultDetailScreen(fragment)
    }

    /**
     * Stores the result before launching so onCommentResult can update that row when the comment
     * screen returns.
     */
    private fun openComment(result: TodoTaskResult) {
        this.taskResult = result
        // start comment screen
        val intent = Intent(this.baseActivity, CommentActivity::class.java)
        intent.putExtra("EXTRA_KEY_TYPE", ContentsType.TD)
        intent.putExtra("EXTRA_KEY_ID", result.taskId)
        commentLauncher.launch(intent)
    }

    /**
     * Returns without a change when the result carries no data or no extras.
     */
    private fun onCommentResult(result: ActivityResult) {
        if (result.data == null || result.data!!.extras == null) {
            return
        }
        // getInt gives 0 when the extras lack EXTRA_KEY_DATA_COUNT, and that 0 is then stored as
        // the count.
        val commentCount = result.data!!.extras!!.getInt("EXTRA_KEY_DATA_COUNT")
        if (taskResult != null) {
            taskResult!!.commentCnt = commentCount
            adapter.updateCommentCount(taskResult!!)
        }
    }

    /**
     * Message text depends on whether managed results are included.
     */
    private fun showManagedResult(include: Boolean) {
        InfoDialog(
            baseActivity,
            getString(R.string.managedFilterInfoTitle),
            if(include) this.getString(R.string.managedFilterIncluded) else this.getString(R.string.managedFilterExcluded)
        ).show()
    }

    /**
     * Builds the filter choices with keys equal to OPTION names, so applyFilterOption can turn a
     * key back into an OPTION with valueOf.
     */
    private fun showFilterOptions(option: OPTION) {
        val todo: Todo = todoWork ?: return
        val selectionOptions: MutableList<ListItem> = ArrayList()
        selectionOptions.add(ListItem("ALL", OPTION.ALL.label))
        selectionOptions.add(ListItem("WORK_INCOMPLETE", OPTION.WORK_INCOMPLETE.label))
        selectionOptions.add(ListItem("WORK_COMPLETE", OPTION.WORK_COMPLETE.label))
        // The three confirmation filters appear only when AppUtils.isStringOne accepts the work's
        // isConfirm value.
        if (AppUtils.isStringOne(todo.isConfirm)) {
            selectionOptions.add(ListItem("CONFIRM_INCOMPLETE", OPTION.CONFIRM_INCOMPLETE.label))
            selectionOptions.add(ListItem("CONFIRM_COMPLETE", OPTION.CONFIRM_COMPLETE.label))
            selectionOptions.add(ListItem("NEED_REWORK", OPTION.NEED_REWORK.label))
        }
        // Stays -1, meaning no preselected row, when the current option is not in the list, for
        // example a confirmation filter on work without confirmation.
        var index = -1
        val item = selectionOptions.firstOrNull { it.key == option.name }
        if (item != null) {
            index = selectionOptions.indexOf(item)
        }
        // The callback captures the option that was current when the dialog opened, and compares
        // the pick against it.
        val dialog = SelectionDialog(
            context
        ) { applyFilterOption(option, it) }
        dialog.setItemsWithSelection(selectionOptions, index)
        dialog.show()
    }

    /**
     * Writes the new filter only when it differs from the option the dialog opened with, so
     * reselecting the same entry emits no change.
     */
    private fun applyFilterOption(fromOption: OPTION, selectionOption: ListItem) {
        if (fromOption.name != selectionOption.key) {
            viewModel.getFilterOption().value = OPTION.valueOf(selectionOption.key)
        }
    }
}
