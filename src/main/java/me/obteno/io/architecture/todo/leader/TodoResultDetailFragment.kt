package me.obteno.io.architecture.todo.leader

import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.data.todo.toDataStatusType
import app.binding.TodoResultDetailBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.callbacks.ResultListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TodoResultItemBinding2
import app.ui.decoration.OffsetItemDecoration
import app.ui.dialog.SelectionDialog
import app.input.Dimens
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R.id as ResourceIds
import java.io.Serializable
import me.obteno.core.common.legacy_config.Comment
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.formatDateRange
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.todo.TodoComponentsFragment
import me.obteno.io.architecture.todo.dialog.TodoWorkDetailDialogFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoConfirmDialog
import me.obteno.io.architecture.todo.leader.dialog.TodoHistoryDialogFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoRequestReworkDialogFragment
import me.obteno.io.architecture.util.SnapPagerScrollListener
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.scheduleV2.dialog.DateCheckDialog
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.comment.CommentActivity
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

/**
 * The generic arguments tie the fragment to its binding class and view model class; the viewModel
 * and viewDataBinding used below are inherited through the generated Hilt base class.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class TodoResultDetailFragment : Hilt_TodoResultDetailFragment<TodoResultDetailBinding, TodoResultDetailViewModel>(TodoResultDetailViewModel::class.java) {

    class TodoResultAdapter(val listener: ResultListener, val itemWidth: Int) : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {

        /**
         * The private constructor forces creation through Factory.create, which sets the listener
         * and width once for each inflated view rather than on every bind.
         */
        class ItemViewHolder private constructor(val binding: TodoResultItemBinding2) : BindableItemHolder(binding.root) {
            override fun bind(item: Any) {
                if (item is TodoTaskResult) {
                    binding.setItem(TodoResultItem(item))
                    binding.executePendingBindings()
                }
            }

            companion object Factory {
                fun create(parent: ViewGroup, listener: ResultListener, width: Int): ItemViewHolder {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    val binding = TodoResultItemBinding2.inflate(layoutInflater, parent, false)
                    binding.listener = listener
                    // This writes into the layout params the container got from inflation, so the
                    // layout must give the container layout params.
                    binding.container.layoutParams.width = width
                    return ItemViewHolder(binding)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            // 626833 is the view type of a task result item
            return if (viewType == 626833) {
                ItemViewHolder.create(parent, listener, itemWidth)
            } else {
                super.onCreateViewHolder(parent, viewType)
            }
        }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            if (getItemViewType(position) == 626833) {
                // A null item is skipped, so the holder keeps whatever it showed before.
                val item = getItem(position)
                item?.let {
                    holder.bind(it)
                }
            } else {
                super.onBindViewHolder(holder, position)
            }
        }

        /**
         * Returns null for any position that holds a non-result item, so onSnapPageSelected can
         * pass in any snapped position without checking its type.
         */
        fun getTaskResult(position: Int): TodoTaskResult? {
            val item = getItem(position)
            return if (item is TodoTaskResult) {
                item
            } else {
                null
            }
        }

        /**
         * Wraps one result for the card layout; every getter reads the model again on each call,
         * so nothing is cached.
         */
        class TodoResultItem(val model: TodoTaskResult) {
            fun getUserLegacy(): UserLegacy? {
                return model.userInfo?.let {
                    UserLegacy(it)
                }
            }

            /**
             * The user's name takes priority and the workplace name is the fallback. For example,
             * a result with no userInfo but workplaceInfo "Site A" shows "Site A"; with neither it
             * returns null.
             */
            fun getUserName(): String? {
                return when {
                    model.userInfo != null -> {
                        model.userInfo?.userName
                    }
                    model.workplaceInfo != null -> {
                        model.workplaceInfo?.workplaceName
                    }
                    else -> null
                }
            }

            /**
             * Any status that does not map to COMPLETE, including an unrecognised one, gets the
             * incomplete icon; getStatusText follows the same split.
             */
            fun getStatusIcon(): Drawable? {
                return if (model.statusType.toDataStatusType() == G.TODO.STATUS_TYPE.COMPLETE) {
                    ContextCompat.getDrawable(IOApp.getLocalizedContext(), DrawableIds.completeStatusIcon)
                } else {
                    ContextCompat.getDrawable(IOApp.getLocalizedContext(), DrawableIds.incompleteStatusIcon)
                }
            }

            fun getStatusText(): String {
                return if (model.statusType.toDataStatusType() == G.TODO.STATUS_TYPE.COMPLETE) {
                    IOApp.getLocalizedContext().getString(R.string.completeStatus)
                } else {
                    IOApp.getLocalizedContext().getString(R.string.incompleteStatus)
                }
            }
        }
    }

    lateinit var adapter: TodoResultAdapter
    lateinit var offsetItemDecoration: OffsetItemDecoration
    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the fragment is created. The count is read whatever the result code is, as long as an
     * Intent comes back; a missing count key reads as 0.
     */
    val commentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when {
            it.data != null -> {
                it.data?.extras?.let { extraData ->
                    val count = extraData.getInt("EXTRA_KEY_DATA_COUNT")
                    viewModel.updateCommentCount(count)
                }
            }
        }
    }

    companion object {
        /**
         * Null optional values are left out of the bundle. page and position are always stored, as
         * boxed Ints, and so are the two flags. filterOptions is stored by its enum name. The
         * defaults are page -1 and position 0.
         */
        fun newInstance(
                todoWork: TodoWork?,
                taskResult: TodoTaskResult? = null,
                taskId: String? = null,
                taskWorkId: String? = null,
                page: Int = -1,
                position: Int = 0,
                dataList: ArrayList<out Serializable?>? = null,
                filterSearch: String? = null,
                filterOptions: G.TODO.RESULT.OPTION? = null,
                openComment: Boolean = false,
                isManage: Boolean = false
        ): TodoResultDetailFragment {
            val result = TodoResultDetailFragment()
            val bundle = Bundle()
            if (todoWork != null) bundle.putSerializable("EXTRA_KEY_DATA", todoWork)
            if (taskWorkId != null) bundle.putString("EXTRA_KEY_WORK_ID", taskWorkId)
            if (taskResult != null) bundle.putSerializable("EXTRA_KEY_SUB_DATA", taskResult)
            if (taskId != null) bundle.putString("EXTRA_KEY_TASK_ID", taskId)
            if (dataList != null) bundle.putSerializable("EXTRA_KEY_DATA_LIST", dataList)
            bundle.putSerializable("EXTRA_KEY_PAGE", page)
            bundle.putSerializable("EXTRA_KEY_POSITION", position)
            bundle.putBoolean("EXTRA_KEY_ACTION", openComment)
            if (filterSearch != null) bundle.putString("EXTRA_KEY_SEARCH", filterSearch)
            if (filterOptions != null) bundle.putString("EXTRA_KEY_OPTION", filterOptions.name)
            bundle.putBoolean("EXTRA_KEY_IS_MANAGED_GROUP", isManage)
            result.arguments = bundle
            return result
        }
    }

    override fun getFragmentId(): Int {
        return FragmentIds.todoResultDetail
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 8817 is the request code of the rework request dialog
        if (requestCode == 8817 && resultCode == Activity.RESULT_OK) {
            // The result is refreshed first, and then RESULT_OK is passed on to whoever opened
            // this screen.
            viewModel.refreshTodoTaskResult()
            closeWithResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the caller asks to open comments, the comment screen is launched at first creation
        // using the task from the sub-data argument; with no sub-data nothing is launched.
        if (savedInstanceState == null && arguments?.getBoolean("EXTRA_KEY_ACTION") == true) {
            arguments?.let { _ ->
                arguments?.getSerializable("EXTRA_KEY_SUB_DATA")?.let {
                    // A sub-data value of any other type throws ClassCastException here.
                    val task = it as TodoTaskResult
                    val intent = Intent(baseActivity, CommentActivity::class.java)
                    intent.putExtra("EXTRA_KEY_TYPE", Comment.ContentsType.TD)
                    intent.putExtra("EXTRA_KEY_ID", task.taskId)
                    commentLauncher.launch(intent)
                }
            }
        }
    }

    override fun setupLayout() {
        arguments?.getSerializable("EXTRA_KEY_DATA")?.let {
            it as TodoWork
        }

        // The fragment itself is the lifecycle owner, so these observers stop when it is
        // destroyed. EventObserver handles each event only once.
        viewModel.second.observe(this, EventObserver {
            setLoadingVisible(it)
        })
        viewModel.first.observe(this, EventObserver {
            handleTaskStatus(it)
        })
        // Every emission builds a new components fragment and replaces the one in the container.
        // commit runs asynchronously, so the swap happens after this callback returns.
        viewModel.reportComponentsLiveData.observe(this) {
            val ft = childFragmentManager.beginTransaction()
            val taskfragment = TodoComponentsFragment.newInstance(it, false, true)
            ft.replace(ResourceIds.componentsContainer, taskfragment)
            ft.commit()
        }
    }

    override fun setupNavigation() {
        // A tap on the date text starts a rework request, and a tap on the title text starts the
        // confirm flow.
        viewDataBinding.dateText.setOnClickListener {
            onReworkRequestClick(it)
        }
        viewDataBinding.titleText.setOnClickListener {
            onDoNotShowClick(it)
        }
        viewModel.confirmedEventData.observe(this, Observer {
            onResultSaved(it)
        })
        viewModel.resultEvent.observe(this, Observer {
            it?.let { result -> openComment(result) }
        })
        viewModel.reConfirmEventData.observe(this, Observer {
            (it as? TodoTaskResult)?.let { result -> showTaskResultDialog(result) }
        })
        viewModel.completeEventData.observe(this, Observer {
            (it as? TodoTaskResult)?.let { result -> showTaskResultInfoDialog(result) }
        })
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setLeftClickListener { onBackClick(it) }
        viewDataBinding.toolBar.setRightClickListener { onWorkDetailClick(it) }
        viewDataBinding.toolBar.getCenterBtn().setOnClickListener {
            onMoreMenuClick(it)
        }
    }

    override fun setupAdapter() {
        // adapter and offsetItemDecoration are only assigned inside this block, so it needs the
        // binding's viewModel to be set already.
        viewDataBinding.viewModel?.let { viewModel ->
            val metrics = DisplayMetrics()
            baseActivity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            // For example, on a 1080 px wide display, with dimenAa at 96 px, each card is 984 px
            // wide; the space left over is where the neighbouring cards show.
            val itemWidth = metrics.widthPixels - Dimens.dimenAa
            // The view model is passed as the ResultListener, so clicks on a card go straight to
            // it.
            adapter = TodoResultAdapter(viewModel, itemWidth)
            offsetItemDecoration = OffsetItemDecoration(requireContext())
            val layoutManager = LinearLayoutManager(requireContext())
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            viewDataBinding.questionList.setLayoutManager(layoutManager) // the setter, not IRecyclerView's public field of that name
            viewDataBinding.questionList.adapter = adapter
            viewDataBinding.questionList.isNestedScrollingEnabled = false

            // PagerSnapHelper settles on one card after each fling, and SnapPagerScrollListener
            // reports the position of the card it settles on.
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(viewDataBinding.questionList)

            viewDataBinding.questionList.addItemDecoration(offsetItemDecoration)

            // The position is 0 when the key is absent, and -1 only when there are no arguments at
            // all. A deferred jump is only needed for positions above 0.
            val position = arguments?.getInt("EXTRA_KEY_POSITION", 0) ?: -1
            if (position > 0) {
                // The jump must wait for the first layout. The listener removes itself first so
                // that it runs only once, and the scroll listener is attached in the same
                // callback, before the jump.
                viewDataBinding.questionList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewDataBinding.questionList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        viewDataBinding.questionList.addOnScrollListener(SnapPagerScrollListener(snapHelper, 0, true) {
                            this@TodoResultDetailFragment.onSnapPageSelected(viewModel, it)
                        })
                        // The offset of dimenS places the target card at the same start margin
                        // that snapping uses.
                        layoutManager.scrollToPositionWithOffset(position, Dimens.dimenS)
                    }
                })
            } else {
                viewDataBinding.questionList.addOnScrollListener(SnapPagerScrollListener(snapHelper, 0, true) {
                    this@TodoResultDetailFragment.onSnapPageSelected(viewModel, it)
                })
            }

            // Any change to the list, of any size, triggers a full redraw of the list.
            viewModel.resultListLiveData.observe(this, Observer {
                refreshItemsRange(it?.size)
            })
        }
    }

    /**
     * The current task result changes only when the snapped item is a result. More workers load
     * near the end: with itemCount 20, snapping to position 18 or 19 (18 > 17) triggers the load.
     */
    private fun onSnapPageSelected(viewModel: TodoResultDetailViewModel, it: Int) {
        val taskResult = adapter.getTaskResult(it)
        taskResult?.let {
            viewModel.taskResult = taskResult
        }
        if (it > adapter.itemCount - 3) {
            viewModel.loadMoreTodoResultWorkers()
        }
    }

    private fun refreshItemsRange(count: Int?) {
        // The whole list is refreshed, so a new, longer, empty or null list is redrawn in full.
        adapter.notifyDataSetChanged()
    }

    /**
     * Exactly one of the loading frame and the note text is visible at a time.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            viewDataBinding.frame.visibility = View.VISIBLE
            viewDataBinding.noteText.visibility = View.GONE
        } else {
            viewDataBinding.frame.visibility = View.GONE
            viewDataBinding.noteText.visibility = View.VISIBLE
        }
    }

    /**
     * RUNNING shows the activity's loading indicator, and SUCCESS and FAILED both hide it; a
     * failure also shows the generic error toast.
     */
    private fun handleTaskStatus(status: NetworkState) {
        when (status.status) {
            Status.RUNNING -> {
                baseActivity.showLoading()
            }
            Status.SUCCESS -> {
                baseActivity.hideLoading()
            }
            Status.FAILED -> {
                baseActivity.hideLoading()
                IOToast.makeFromText(context, getString(R.string.errorMessage)).show()
            }
        }
    }

    private fun openComment(data: TodoTaskResult) {
        val intent = Intent(baseActivity, CommentActivity::class.java)
        intent.putExtra("EXTRA_KEY_TYPE", Comment.ContentsType.TD)
        intent.putExtra("EXTRA_KEY_ID", data.taskId)
        commentLauncher.launch(intent)
    }

    private fun showTaskResultDialog(item: TodoTaskResult) {
        TodoConfirmDialog(requireContext(), item, childFragmentManager).show()
    }

    private fun showTaskResultInfoDialog(item: TodoTaskResult) {
        TodoConfirmDialog(requireContext(), item, childFragmentManager).show()
    }

    /**
     * This does nothing until a card has set a current result with a taskId. The dialog is shown
     * in the same FragmentManager as this fragment, which setTargetFragment requires, and its
     * result comes back in onActivityResult under 8817.
     */
    fun onReworkRequestClick(view: View) {
        val taskId = viewModel.taskResult?.taskId
        if (taskId != null) {
            fragmentManager?.let {
                val fragment = TodoRequestReworkDialogFragment.newInstance(taskId)
                fragment.setTargetFragment(this, 8817)
                AppUtils.showFragmentIfAbsent(it, fragment)
            }
        }
    }

    fun onDoNotShowClick(view: View) {
        // The confirm message dialog runs performTaskAction only through its callback, and it is
        // given the storage key under which it keeps its state.
        DateCheckDialog(requireContext(), getString(R.string.confirmResultMessage)) {
            performTaskAction()
        }.setStorageKey("DB_KEY_DO_NOT_SHOW_TODO_RESULT").show()
    }

    fun performTaskAction() {
        viewModel.confirmCurrentTask()
    }

    /**
     * The event's value is not read; every emission closes the screen with a result.
     */
    fun onResultSaved(result: Event<Boolean>) {
        closeWithResult()
    }

    fun onBackClick(view: View) {
        baseActivity.onBackPressed()
    }

    fun onWorkDetailClick(view: View) {
        val todoWork = viewModel.todoWork
        if (todoWork != null) {
            val fragment = TodoWorkDetailDialogFragment.newInstance(todoWork, todoWork.formatDateRange(), true)
            AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
        }
    }

    /**
     * The ids 0 and 1 must match onMenuItemSelected. The revert option appears only when
     * progressLiveData is true, while history is always offered.
     */
    fun onMoreMenuClick(view: View) {
        val options = mutableListOf<SelectionDialog.ListItem>()
        if (viewModel.progressLiveData.value == true) {
            val text = getString(R.string.revertMenu)
            options.add(SelectionDialog.ListItem(0, text))
        }
        val text = getString(R.string.historyMenu)
        options.add(SelectionDialog.ListItem(1, text))
        SelectionDialog(context, this::onMenuItemSelected).run {
            setItems(options)
            show()
        }
    }

    fun onMenuItemSelected(option: SelectionDialog.ListItem) {
        when (option.id) {
            0 -> {
                val text = getString(R.string.revertConfirmMessage)
                val listener = this::confirmAction
                ConfirmDialog(context, text, listener).show()
            }
            1 -> {
                val taskResult = viewModel.taskResult
                if (taskResult != null) {
                    // This fills in missing work info on the view model's own result object, in
                    // place, before the history dialog gets it.
                    if (taskResult.tdWorkInfo == null) {
                        taskResult.tdWorkInfo = viewModel.todoWork
                    }
                    val fragment = TodoHistoryDialogFragment.newInstanceForTask(taskResult)
                    AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
                }
            }
        }
    }

    private fun confirmAction() {
        viewModel.revertCurrentTask()
    }

    /**
     * closeWithResult only reports RESULT_OK; it does not pop or finish anything. A target
     * fragment gets request code 8817 with null data, and otherwise the activity's result is set.
     */
    fun closeWithResult() {
        if (targetFragment != null) {
            targetFragment?.onActivityResult(8817, Activity.RESULT_OK, null)
        } else {
            baseActivity?.setResult(Activity.RESULT_OK)
        }
    }
}
