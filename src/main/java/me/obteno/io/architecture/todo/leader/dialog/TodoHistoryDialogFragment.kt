package me.obteno.io.architecture.todo.leader.dialog

import app.text.AppUtils
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TodoHistoryBinding
import app.binding.TodoHistoryBinding3
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R.color as ColorIds
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.TypefaceLoader
import javax.inject.Inject
import kotlin.Pair
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.dialog.SimpleListDialog
import me.obteno.io.architecture.common.dialog.UserListDialog
import me.obteno.io.architecture.data.todo.TodoHistory
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.architecture.ext.createColoredText
import me.obteno.io.architecture.ext.createStyledText
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SimpleViewHolder
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.kotlin.WidgetViewHolder
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.TODO.HISTORY_TYPE
import me.obteno.io.data.G.TODO.HISTORY_TYPE.ADD_TMPL_CPNT
import me.obteno.io.data.G.TODO.HISTORY_TYPE.ADD_WORK_CPNT
import me.obteno.io.data.G.TODO.HISTORY_TYPE.ADD_WORK_TARGET
import me.obteno.io.data.G.TODO.HISTORY_TYPE.DELETE_TMPL_CPNT
import me.obteno.io.data.G.TODO.HISTORY_TYPE.DELETE_WORK_CPNT
import me.obteno.io.data.G.TODO.HISTORY_TYPE.DELETE_WORK_TARGET
import me.obteno.io.data.G.TODO.HISTORY_TYPE.TASK_CHECK
import me.obteno.io.data.G.TODO.HISTORY_TYPE.TASK_RE_REQ
import me.obteno.io.data.G.TODO.HISTORY_TYPE.UPDATE_REPORT
import me.obteno.io.data.G.TODO.HISTORY_TYPE.UPDATE_TMPL_PERIOD_CONFIG
import me.obteno.io.data.G.TODO.HISTORY_TYPE.UPDATE_WORK_END_DATE
import me.obteno.io.data.G.TODO.REPEAT_TYPE
import me.obteno.io.data.G.TODO.TARGET_TYPE
import me.obteno.io.data.G.WEEKDAY
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TodoHistoryDialogFragment @Inject constructor() :
    Hilt_TodoHistoryDialogFragment<TodoHistoryBinding, TodoHistoryViewModel>(TodoHistoryViewModel::class.java) {
    /**
     * Assigned only in setupAdapter, and only when the binding holds a view model. Reading it
     * before that, as onLoadStateChanged does, throws UninitializedPropertyAccessException because
     * it is lateinit.
     */
    lateinit var adapter: HistoryAdapter

    /**
     * Opens the app bar fully, with animation. It is the click handler of the recycler view's
     * scroll-to-top button set up in setupAdapter.
     */
    private fun expandAppBar(view: View) {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    /**
     * Forwards every load state to the adapter first so the adapter can reflect it, then on FAILED
     * swaps the list for the fallback layout and shows a toast. Other statuses change no
     * visibility here, so this method never makes the list visible again after a failure.
     */
    private fun onLoadStateChanged(state: NetworkState){
        adapter.setLoadState(state)

        when(state.status) {
            Status.FAILED -> run {
                viewDataBinding.recyclerView.visibility = View.GONE
                viewDataBinding.layout.visibility = View.VISIBLE
                IOToast.makeFromText(context, getString(R.string.history_load_failed)).show()
            }
            else -> {}
        }
    }

    override fun getFragmentId(): Int = FragmentIds.todo_history_dialog

    /**
     * Each factory stores exactly one Serializable under its own key in a fresh Bundle set as the
     * fragment arguments.
     */
    companion object TodoHistoryFactory {
        fun newInstanceForTemplate(template: TodoTemplate): TodoHistoryDialogFragment {
            val f = TodoHistoryDialogFragment()
            val b = Bundle()
            b.putSerializable("EXTRA_KEY_TEMPLET_DATA", template)
            f.arguments = b
            return f
        }

        fun newInstanceForWork(todoWork: TodoWork): TodoHistoryDialogFragment {
            val f = TodoHistoryDialogFragment()
            val b = Bundle()
            // EXTRA_KEY_DATA is the only key setupAdapter reads back, so only dialogs opened for a
            // work get a target type; template and task dialogs build the adapter without one.
            b.putSerializable("EXTRA_KEY_DATA", todoWork)
            f.arguments = b
            return f
        }

        fun newInstanceForTask(todoTask: TodoTaskResult): TodoHistoryDialogFragment {
            val f = TodoHistoryDialogFragment()
            val b = Bundle()
            b.putSerializable("EXTRA_KEY_TASK_DATA", todoTask)
            f.arguments = b
            return f
        }
    }

    override fun setupToolbar() {
        // The toolbar back button only dismisses this dialog.
        viewDataBinding.toolbar.setBackClickListener { closeDialog(it) }
    }

    private fun closeDialog(view: View) {
        this.dismiss()
    }

    /**
     * Load states are observed with the fragment itself as lifecycle owner, while the two target
     * streams in setupNavigation use the view lifecycle owner.
     */
    override fun setupLayout() {
        viewModel.first.observe(
            this, EventObserver { state: NetworkState -> onLoadStateChanged(state) })
    }

    /**
     * Both streams carry a history type paired with an untyped list. The handlers below decide the
     * element type: users for the first stream, workplaces for the second.
     */
    override fun setupNavigation() {
        viewModel.userTargetChangesLive.observe(viewLifecycleOwner) { user: Pair<HISTORY_TYPE, Any> ->
            showUserListDialog(user)
        }

        viewModel.workplaceTargetChangesLive.observe(viewLifecycleOwner) { workplace: Pair<HISTORY_TYPE, Any> ->
            showWorkplaceListDialog(workplace)
        }
    }

    /**
     * Builds the dialog title from the add or delete target text followed by the list size in
     * parentheses, for example the add target text plus (3) for three users. It then shows the
     * users wrapped as UserLegacy.
     */
    private fun showUserListDialog(pair: Pair<HISTORY_TYPE, Any>){
        val userList : UserListDialog
        val title = when(pair.first){
            ADD_WORK_TARGET-> {
                "${getString(R.string.add_work_target)}(${(pair.second as List<User>).size})"
            }
            DELETE_WORK_TARGET-> {
                "${getString(R.string.delete_work_target)}(${(pair.second as List<User>).size})"
            }
            else ->{
                // Returns from the whole function, not just from the when, so any other history
                // type shows no dialog.
                return
            }
        }
        // The cast to List<User> is unchecked because of type erasure. Only the List part is
        // checked here; an element of another type fails inside the map lambda when it is passed
        // to UserLegacy.
        userList = UserListDialog(
            requireContext(), title,
            (pair.second as List<User>).map { UserLegacy(it) }
        )

        userList.show()
    }

    /**
     * Follows the same title rule as showUserListDialog. The list is read as Workplace entries,
     * wrapped as WorkplaceLegacy and handed to a SimpleListDialog as a MutableList<Any>.
     */
    private fun showWorkplaceListDialog(pair: Pair<HISTORY_TYPE, Any>){
        val workplaceList : SimpleListDialog
        val title = when(pair.first){
            ADD_WORK_TARGET-> {
                "${getString(R.string.add_work_target)}(${(pair.second as List<Workplace>).size})"
            }
            DELETE_WORK_TARGET-> {
                "${getString(R.string.delete_work_target)}(${(pair.second as List<Workplace>).size})"
            }
            else ->{
                return
            }
        }
        workplaceList = SimpleListDialog(
            requireContext(), title,
            (pair.second as List<Workplace>).map { WorkplaceLegacy(it) }.toMutableList<Any>()
        )

        workplaceList.show()
    }

    /**
     * Runs only when the binding holds a view model. That view model also serves as the
     * ResultListener passed to every row holder.
     */
    override fun setupAdapter() {
        val model = viewDataBinding.viewModel
        if (model != null) {
            // arguments can be null, and the safe call then gives a null work, so the adapter gets
            // no target type. A value of another type under EXTRA_KEY_DATA makes the cast throw
            // ClassCastException.
            val args = arguments
            val workData =
                args?.getSerializable("EXTRA_KEY_DATA") as TodoWork?

            adapter =
                if(workData!=null){
                    // Converts between the two enum types by constant name. TARGET_TYPE.valueOf
                    // throws IllegalArgumentException if the work's type has no constant with the
                    // same name; a null type stays null.
                    HistoryAdapter(model, workData.targetType?.name?.let { TARGET_TYPE.valueOf(it) })
                }else{
                    HistoryAdapter(model)
                }
            viewDataBinding.recyclerView.adapter = adapter
            // The top button sits outside the list. Its click expands the app bar through
            // expandAppBar.
            viewDataBinding.recyclerView.setTopButton(viewDataBinding.icon)
            viewDataBinding.recyclerView.setTopButtonClickListener { view ->
                expandAppBar(view)
            }
        }
    }

    class HistoryAdapter(
        private val listener: ResultListener,
        private val targetType: TARGET_TYPE? = null,
    ) :
        FooterListAdapter<Any>(FooterListAdapter.DiffCallback<Any>()) {

        /**
         * Changes the base type only for items the base reports as 626833. The marker strings
         * HEADER_20 and BOTTOM_30 become 626689 and 626688, and every other item keeps the base
         * type.
         */
        override fun getItemViewType(position: Int): Int {
            return when (super.getItemViewType(position)) {
                626833 -> {
                    val item = getItem(position)
                    if (item == "HEADER_20") {
                        626689
                    } else if (item == "BOTTOM_30") {
                        626688
                    } else {
                        super.getItemViewType(position)
                    }
                }
                else -> super.getItemViewType(position)
            }
        }

        /**
         * 626833 gets a HistoryViewHolder carrying the listener and target type, 626689 a
         * WidgetViewHolder and 626688 a SimpleViewHolder. Any other type is created by the base.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            return when (viewType) {
                626833 -> {
                    // Every history row holder receives the same listener and target type, so all
                    // rows in one dialog share one target type.
                    HistoryViewHolder.create(parent, listener, targetType)
                }
                626689 -> {
                    return WidgetViewHolder.createViewHolder(parent)
                }
                626688 -> {
                    return SimpleViewHolder.FACTORY.create(parent)
                }
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        /**
         * Positions typed 626833 are bound here. The marker rows and the base's own rows get other
         * types and go to the base binder.
         */
        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            if (getItemViewType(position) == 626833) {
                if (holder is HistoryViewHolder) {
                    // The flags treat position 1 as the first history row and itemCount - 2 as the
                    // last, so they expect one item before and one after the history rows. With 5
                    // items, position 1 is first and position 3 is last.
                    holder.first = position == 1
                    holder.last = position == itemCount - 2
                }
                holder.bind(getItem(position))
            }else{
                super.onBindViewHolder(holder, position)
            }
        }

        /**
         * Row holder for one history entry, built only through create. create inflates the row
         * layout and sets the listener as its view model.
         */
        class HistoryViewHolder private constructor(
            private val context: Context,
            private val binding: TodoHistoryBinding3,
            private val targetType: TARGET_TYPE?,
        ) : BindableItemHolder(binding.root) {

            /**
             * Set by onBindViewHolder right before each bind and turned into HistoryItem's line
             * flags there. A recycled holder keeps the old values until its next bind.
             */
            var first = false
            var last = false

            override fun bind(item: Any) {
                if (item is TodoHistory) {
                    // Wrap history data with first/last flags and target type
                    val historyItem = HistoryItem(item, targetType).apply {
                        showTopLine = !first
                        showBottomLine = !last
                    }
                    binding.setHistory(historyItem)
                    // The typeface is looked up by the font name resource on every bind and
                    // applied after setHistory.
                    binding.legacyText.typeface =
                        TypefaceLoader.loadTypeface(context, context.getString(R.string.history_font))
                    // Forces the binding to apply now rather than on the next frame, so the row
                    // shows this item before it is measured.
                    binding.executePendingBindings()

                    // The listener receives the tapped image index, which openImageViewer sends on
                    // as the viewer's start index.
                    binding.attachmentImages.setListener {
                        openImageViewer(item, this, it)
                    }

                }
            }

            companion object {
                fun create(
                    parent: ViewGroup,
                    listener: ResultListener,
                    targetType: TARGET_TYPE?,
                ): HistoryViewHolder {
                    // Inflated with attachToParent set to false because the RecyclerView adds the
                    // row to the parent itself.
                    val binding = TodoHistoryBinding3.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    binding.setViewModel(listener)
                    return HistoryViewHolder(parent.context, binding, targetType)
                }

                private fun openImageViewer(item: Any?, holder: HistoryViewHolder, position: Int) {
                    val data = item as TodoHistory

                    // Entries with a null or empty image value are skipped, the same as in the
                    // row's own image list, so the tap index points to the tapped image.
                    data.reReqAttachImgList?.apply {
                        val urls = ArrayList<ImageData>()

                        forEach { url ->
                            if (!url.attachImg.isNullOrEmpty()) urls.add(ImageData(url.attachImg))
                        }

                        // For example, attachments holding image a, an empty value and image b
                        // give the list [a, b], and a tap on b arrives here as index 1.
                        val dataBundle = Bundle()
                        dataBundle.putInt("EXTRA_KEY_TAP_INDEX", position)
                        dataBundle.putSerializable("EXTRA_KEY_DATA_LIST", urls)

                        // Uses the holder's context, which is the parent's context captured in
                        // create.
                        AppNavigator.openImageViewPage(holder.context, dataBundle)
                    }
                }
            }

        }

        class HistoryItem(
            val history: TodoHistory,
            private val targetType: TARGET_TYPE?,
        ) {
            /**
             * Set right after construction in HistoryViewHolder.bind, from the negated first and
             * last flags.
             */
            var showTopLine: Boolean = false
            var showBottomLine: Boolean = false

            /**
             * Only add target, delete target and report update entries have a title; every other
             * type returns null.
             */
            fun getTitle(): CharSequence? {
                return when (history.historyType) {
                    ADD_WORK_TARGET -> IOApp.getLocalizedContext()
                        .getString(R.string.add_work_target)

                    DELETE_WORK_TARGET -> IOApp.getLocalizedContext()
                        .getString(R.string.delete_work_target)

                    UPDATE_REPORT -> {
                        // For a report update, the second line holds the submit date label and the
                        // previous submit date converted from ISO date-time. createColoredText
                        // gives that date line the report_date color.
                        val dateStr = "${
                            IOApp.getLocalizedContext()
                                .getString(R.string.report_submit_date)
                        } ${
                            DateTimeUtils.convertDateString(
                                history.beforeSubmitDt,
                                DateTimeUtils.ISO_DATE_TIME,
                                DateTimeUtils.DOT_DATE_WEEKDAY
                            )
                        }"
                        (IOApp.getLocalizedContext().getString(R.string.report_update) + "\n" + dateStr).createColoredText(ColorIds.report_date, dateStr)
                    }

                    else -> null
                }
            }

            /**
             * Registration time of the entry, converted from ISO date-time to the dotted date with
             * weekday.
             */
            fun getRegDate(): String {
                return DateTimeUtils.convertDateString(
                    history.regDt,
                    DateTimeUtils.ISO_DATE_TIME,
                    DateTimeUtils.DOT_DATE_WEEKDAY
                )
            }

            fun getUserInfo() : User?{
                return history.userInfo
            }

            fun getUserName() : String? {
                return history.userInfo?.userName
            }

            fun getGroupName() : String?{
                return history.userInfo?.groupInfo?.groupName
            }

            /**
             * Builds the re-request reason label, a spaced colon and reReqReason for every history
             * type.
             */
            fun getReReqText() : String{
                return "${IOApp.getLocalizedContext().getString(R.string.re_request_reason)} : ${history.reReqReason}"
            }

            /**
             * Drops attachments whose image is null or empty. Three attachments with one empty
             * image give two URLs, and a null list returns null.
             */
            fun getReReqImageUrls(): List<String>? {
                return history.reReqAttachImgList?.mapNotNull { attach ->
                    attach.attachImg?.ifEmpty { null }
                }
            }

            /**
             * Checks the raw attachment list, so a list whose entries all lack an image still
             * counts here, while getReReqImageUrls returns an empty list for it.
             */
            fun hasReReqImages() : Boolean{
                return !history.reReqAttachImgList.isNullOrEmpty()
            }

            /**
             * Re-request and task check entries have their own icons. Every other type, including
             * a null type, uses the generic history icon.
             */
            fun getIcon(): Drawable? {
                return when (history.historyType) {
                    TASK_RE_REQ -> {
                        ContextCompat.getDrawable(
                            IOApp.getLocalizedContext(),
                            R.drawable.ic_history_re_request
                        )
                    }

                    TASK_CHECK -> {
                        ContextCompat.getDrawable(
                            IOApp.getLocalizedContext(),
                            R.drawable.ic_history_check
                        )
                    }

                    else -> {
                        ContextCompat.getDrawable(
                            IOApp.getLocalizedContext(),
                            R.drawable.ic_history
                        )
                    }
                }
            }

            /**
             * Component changes name the component through its title resource. Target changes
             * depend on whether the adapter's target type is a workplace type. The two task types
             * are fully colored, and any other type uses its own label resource.
             */
            fun getLabel(): CharSequence? {
                return when (history.historyType) {
                    ADD_TMPL_CPNT, ADD_WORK_CPNT -> {
                        // Add entries read the after component type and delete entries the before
                        // type. When that type is missing, only the action text is shown.
                        if (history.afterCpntType != null) {
                            "${IOApp.getLocalizedContext().getString(R.string.add_component)} : ${IOApp.getLocalizedContext().getString(history.afterCpntType?.title ?: 0)}"
                        } else {
                            IOApp.getLocalizedContext().getString(R.string.add_component)
                        }
                    }

                    DELETE_TMPL_CPNT, DELETE_WORK_CPNT -> {
                        if (history.beforeCpntType != null) {
                            "${IOApp.getLocalizedContext().getString(R.string.delete_component)} : ${IOApp.getLocalizedContext().getString(history.beforeCpntType?.title ?: 0)}"
                        } else {
                            IOApp.getLocalizedContext().getString(R.string.delete_component)
                        }
                    }

                    ADD_WORK_TARGET -> {
                        // A null target type is not a workplace type, so it takes the history
                        // type's own label.
                        if (targetType?.isWorkplaceType() == true) {
                            IOApp.getLocalizedContext().getString(R.string.workplace_target)
                        } else {
                            IOApp.getLocalizedContext().getString(ADD_WORK_TARGET.label)
                        }
                    }

                    DELETE_WORK_TARGET -> {
                        if (targetType?.isWorkplaceType() == true) {
                            IOApp.getLocalizedContext().getString(R.string.workplace_target)
                        } else {
                            IOApp.getLocalizedContext().getString(DELETE_WORK_TARGET.label)
                        }
                    }

                    // colorizeAll colors the whole label, unlike getTitle, which colors only the
                    // date part.
                    TASK_CHECK -> {
                        (IOApp.getLocalizedContext()
                                .getString(TASK_CHECK.label)).colorizeAll(ColorIds.task_check)
                    }

                    TASK_RE_REQ -> {
                        (IOApp.getLocalizedContext()
                                .getString(TASK_RE_REQ.label)).colorizeAll(ColorIds.task_re_request)
                    }

                    else -> {
                        // A null historyType gives a null label rather than a default text.
                        history.historyType?.let {
                            IOApp.getLocalizedContext().getString(it.label)
                        }
                    }
                }
            }

            /**
             * Counts targets for add or delete target entries. The user list is read when the
             * target type is a user type, and the workplace list otherwise, including when the
             * target type is null. A null list gives null, and every other history type gives -1.
             */
            fun getTargetCount(): Int? {
                val isUser = targetType?.isUserType() == true
                return when (history.historyType) {
                    ADD_WORK_TARGET -> {
                        if (isUser) {
                            history.addUserList?.size
                        } else {
                            history.addWorkplaceTaskList?.size
                        }
                    }
                    DELETE_WORK_TARGET -> {
                        if (isUser) {
                            history.deleteUserList?.size
                        } else {
                            history.deleteWorkplaceTaskList?.size
                        }
                    }
                    else -> -1
                }
            }

            /**
             * Shows the first target's name and, when there are more, a bold +N. Three added users
             * give the first name plus +2 with only +2 in bold. An empty or null list gives null.
             */
            fun getTargetName(): CharSequence? {
                return when (history.historyType) {
                    ADD_WORK_TARGET -> {
                        if (targetType?.isUserType() == true) {
                            val first = history.addUserList?.firstOrNull()
                            first?.let {
                                var btnName : CharSequence? = it.userName
                                val size = history.addUserList?.size ?: 1
                                if (size > 1) {
                                    // size - 1 is the number of targets beyond the one named, so
                                    // four entries give +3.
                                    val btnCount = "+${size - 1}"
                                    btnName = (it.userName + btnCount).createStyledText(Typeface.BOLD, btnCount)
                                }
                                btnName
                            }
                        } else {
                            // When the target type is not a user type, including when it is null,
                            // the workplace task list supplies the name.
                            val first = history.addWorkplaceTaskList?.firstOrNull()
                            first?.let {
                                var btnName : CharSequence? = it.workplaceName
                                val size = history.addWorkplaceTaskList?.size ?: 1
                                if (size > 1) {
                                    val btnCount = "+${size - 1}"
                                    btnName = (it.workplaceName + btnCount).createStyledText(Typeface.BOLD, btnCount)
                                }
                                btnName
                            }
                        }
                    }

                    DELETE_WORK_TARGET -> {
                        if (targetType?.isUserType() == true) {
                            val first = history.deleteUserList?.firstOrNull()
                            first?.let {
                                var btnName : CharSequence? = it.userName
                                val size = history.deleteUserList?.size ?: 1
                                if (size > 1) {
                                    val btnCount = "+${size - 1}"
                                    btnName = (it.userName + btnCount).createStyledText(Typeface.BOLD, btnCount)
                                }
                                btnName
                            }
                        } else {
                            val first = history.deleteWorkplaceTaskList?.firstOrNull()
                            first?.let {
                                var btnName : CharSequence? = it.workplaceName
                                val size = history.deleteWorkplaceTaskList?.size ?: 1
                                if (size > 1) {
                                    val btnCount = "+${size - 1}"
                                    btnName = (it.workplaceName + btnCount).createStyledText(Typeface.BOLD, btnCount)
                                }
                                btnName
                            }
                        }
                    }

                    // For report updates the name is that of the previous user.
                    UPDATE_REPORT -> {
                        history.beforeUserInfo?.userName
                    }
                    else -> null
                }
            }

            /**
             * True only for re-request entries.
             */
            val isTaskReRequest: Boolean
                get() = history.historyType == TASK_RE_REQ

            /**
             * Picks the first added or deleted user, or the previous user for report updates,
             * without looking at the target type. A null list gives null, and get(0) throws
             * IndexOutOfBoundsException on an empty list.
             */
            val targetUser: User?
                get() {
                    return when (history.historyType) {
                        ADD_WORK_TARGET -> history.addUserList?.get(0)
                        DELETE_WORK_TARGET -> history.deleteUserList?.get(0)
                        UPDATE_REPORT -> history.beforeUserInfo
                        else -> null
                    }
                }

            // Date-related properties
            val hasDateChangeFlag: Boolean
                get() = history.historyType == UPDATE_TMPL_PERIOD_CONFIG ||
                        history.historyType == UPDATE_WORK_END_DATE

            /**
             * Previous period text for a period config change, null when either bound is null or
             * empty. A work end date change shows only the previous end time, and every other type
             * gives null.
             */
            val beforeDateRangeText: String?
                get() {
                    return if (history.historyType == UPDATE_TMPL_PERIOD_CONFIG) {
                        if (history.beforeStartTime.isNullOrEmpty() || history.beforeEndTime.isNullOrEmpty()) {
                            null
                        } else {
                            val startDate = DateTimeUtils.parseDate(
                                history.beforeStartTime,
                                DateTimeUtils.ISO_DATE_TIME
                            )
                            val endDate = DateTimeUtils.parseDate(
                                history.beforeEndTime,
                                DateTimeUtils.ISO_DATE_TIME
                            )

                            // Chooses the end format by what the end shares with the start. The
                            // same calendar day prints the end with DAY_WEEKDAY, the same year
                            // with DOT_DATE_WEEKDAY_MINUTE, and otherwise DOT_DATE_WEEKDAY. A
                            // start and end on the same day take the first branch even when their
                            // times differ.
                            if (startDate.year == endDate.year &&
                                startDate.monthOfYear == endDate.monthOfYear &&
                                startDate.dayOfMonth == endDate.dayOfMonth
                            ) {
                                DateTimeUtils.DOT_DATE_WEEKDAY.print(startDate) + " ~ " +
                                        DateTimeUtils.DAY_WEEKDAY.print(endDate)
                            } else if (startDate.year == endDate.year) {
                                DateTimeUtils.DOT_DATE_WEEKDAY.print(startDate) + " ~ " +
                                        DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(endDate)
                            } else {
                                DateTimeUtils.DOT_DATE_WEEKDAY.print(startDate) + " ~ " +
                                        DateTimeUtils.DOT_DATE_WEEKDAY.print(endDate)
                            }
                        }
                    } else if (history.historyType == UPDATE_WORK_END_DATE) {
                        // There is no empty check here, so beforeEndTime goes to the parser as
                        // stored.
                        DateTimeUtils.DOT_DATE_WEEKDAY.print(
                            DateTimeUtils.parseDate(
                                history.beforeEndTime,
                                DateTimeUtils.ISO_DATE_TIME
                            )
                        )
                    } else {
                        null
                    }
                }

            /**
             * Describes the previous repeat rule of a period config change. Weekly lists the days,
             * monthly names the day or the last-day text, and annually prints month and day. Other
             * repeat types and other history types give null.
             */
            fun getBeforeRepeatText(): String? {
                return when (history.historyType) {
                    UPDATE_TMPL_PERIOD_CONFIG -> {
                        when (history.beforeRepeatType) {
                            REPEAT_TYPE.WEEKLY -> {
                                history.beforeRepeatData?.let { repeatData ->
                                    buildString {
                                        // beforeRepeatData is a |-separated day list. Empty pieces
                                        // are skipped, so a trailing separator adds nothing, and
                                        // days appear in stored order matched through
                                        // WEEKDAY.equalsName.
                                        repeatData.split("|").forEach { day ->
                                            if (!TextUtils.isEmpty(day)) {
                                                // The comma is written before the day text, and only
                                                // when the builder already holds something, so the
                                                // first day has no leading comma.
                                                if (isNotEmpty()) append(", ")
                                                if (WEEKDAY.MON.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_mon))
                                                } else if (WEEKDAY.TUE.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_tue))
                                                } else if (WEEKDAY.WED.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_wed))
                                                } else if (WEEKDAY.THU.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_thu))
                                                } else if (WEEKDAY.FRI.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_fri))
                                                } else if (WEEKDAY.SAT.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_sat))
                                                } else if (WEEKDAY.SUN.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_sun))
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            REPEAT_TYPE.MONTHLY -> {
                                // A stored value of 32 selects the last-day text. Any other number
                                // falls through to the start date's day of month, and a
                                // non-numeric value makes toInt throw NumberFormatException.
                                val monthlyText = history.beforeRepeatData?.let { repeatData ->
                                    if (repeatData.toInt() == 32) {
                                        IOApp.getLocalizedContext().getString(R.string.repeat_last_day)
                                    } else null
                                }

                                // A start on the 15th formats repeat_monthly_day with 15. A null
                                // start time gives null.
                                monthlyText ?: history.beforeStartTime?.let { startTime ->
                                    DateTimeUtils.parseDate(startTime, DateTimeUtils.ISO_DATE_TIME)?.let { date ->
                                        IOApp.getLocalizedContext().getString(R.string.repeat_monthly_day, date.dayOfMonth)
                                    }
                                }
                            }

                            REPEAT_TYPE.ANNUALLY -> {
                                // A start on 29 February with stored value 32 gives the month and
                                // day followed by the last-day text. Every other start, and any
                                // other or missing value, gives the month and day alone.
                                val startDate = DateTimeUtils.parseDate(history.beforeStartTime, DateTimeUtils.ISO_DATE_TIME)

                                if (startDate.monthOfYear == 2 && startDate.dayOfMonth == 29) {
                                    history.beforeRepeatData?.let { repeatData ->
                                        if (repeatData.toInt() == 32) {
                                            "${DateTimeUtils.SLASH_MONTH_DAY.print(startDate)} ${IOApp.getLocalizedContext().getString(R.string.repeat_last_day)}"
                                        } else {
                                            DateTimeUtils.SLASH_MONTH_DAY.print(startDate)
                                        }
                                    } ?: DateTimeUtils.SLASH_MONTH_DAY.print(startDate)
                                } else {
                                    DateTimeUtils.SLASH_MONTH_DAY.print(startDate)
                                }
                            }

                            else -> null
                        }
                    }
                    else -> null
                }
            }

            /**
             * Gives null for a NONE repeat. Otherwise it gives the bracketed end label with the
             * end date, or the bracketed default end text when no end date is stored.
             */
            fun getBeforeRepeatEndText(): String? {
                return if (history.historyType == UPDATE_TMPL_PERIOD_CONFIG) {
                    when {
                        // NONE is checked first, so an end date stored with a non-repeating rule
                        // is never shown. A null repeat type is not NONE and still gets an end
                        // text.
                        history.beforeRepeatType == REPEAT_TYPE.NONE -> null
                        // The end date is parsed with ISO_DATE, not ISO_DATE_TIME as the period
                        // bounds are.
                        history.beforeRepeatEndDate != null -> {
                            "[${IOApp.getLocalizedContext().getString(R.string.repeat_end_date)} " +
                                    DateTimeUtils.convertDateString(
                                        history.beforeRepeatEndDate,
                                        DateTimeUtils.ISO_DATE,
                                        DateTimeUtils.DOT_DATE_WEEKDAY
                                    ) + "]"
                        }

                        else -> "[${IOApp.getLocalizedContext().getString(R.string.repeat_end_default)}]"
                    }
                } else {
                    null
                }
            }

            /**
             * Previous interval text. NONE gives the no-repeat text, the four repeating types go
             * through formatInterval with their own plural and singular strings, and a null or
             * other type gives null.
             */
            fun getBeforeRepeatIntervalText(): String? {
                return if (history.historyType == UPDATE_TMPL_PERIOD_CONFIG) {
                    val interval = history.beforeRepeatInterval
                    when (history.beforeRepeatType) {
                        // NONE returns the no-repeat text without reading the interval.
                        REPEAT_TYPE.NONE -> IOApp.getLocalizedContext().getString(R.string.repeat_none)
                        REPEAT_TYPE.DAILY -> formatInterval(
                            interval,
                            R.string.repeat_daily_interval,
                            R.string.repeat_daily
                        )

                        REPEAT_TYPE.WEEKLY -> formatInterval(
                            interval,
                            R.string.repeat_weekly_interval,
                            R.string.repeat_weekly
                        )

                        REPEAT_TYPE.MONTHLY -> formatInterval(
                            interval,
                            R.string.repeat_monthly_interval,
                            R.string.repeat_monthly
                        )

                        REPEAT_TYPE.ANNUALLY -> formatInterval(
                            interval,
                            R.string.repeat_annually_interval,
                            R.string.repeat_annually
                        )

                        else -> null
                    }
                } else {
                    null
                }
            }

            // After period config properties
            fun getAfterDateRangeText(): String? {
                // Applies the same rules as beforeDateRangeText to the after start and end times,
                // with the same day, year and fallback formats and the same null cases.
                return if (history.historyType == UPDATE_TMPL_PERIOD_CONFIG) {
                    if (history.afterStartTime.isNullOrEmpty() || history.afterEndTime.isNullOrEmpty()) {
                        null
                    } else {
                        val startDate = DateTimeUtils.parseDate(
                            history.afterStartTime,
                            DateTimeUtils.ISO_DATE_TIME
                        )
                        val endDate = DateTimeUtils.parseDate(
                            history.afterEndTime,
                            DateTimeUtils.ISO_DATE_TIME
                        )

                        if (startDate.year == endDate.year &&
                            startDate.monthOfYear == endDate.monthOfYear &&
                            startDate.dayOfMonth == endDate.dayOfMonth
                        ) {
                            DateTimeUtils.DOT_DATE_WEEKDAY.print(startDate) + " ~ " +
                                    DateTimeUtils.DAY_WEEKDAY.print(endDate)
                        } else if (startDate.year == endDate.year) {
                            DateTimeUtils.DOT_DATE_WEEKDAY.print(startDate) + " ~ " +
                                    DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(endDate)
                        } else {
                            DateTimeUtils.DOT_DATE_WEEKDAY.print(startDate) + " ~ " +
                                    DateTimeUtils.DOT_DATE_WEEKDAY.print(endDate)
                        }
                    }
                } else if (history.historyType == UPDATE_WORK_END_DATE) {
                    DateTimeUtils.DOT_DATE_WEEKDAY.print(
                        DateTimeUtils.parseDate(
                            history.afterEndTime,
                            DateTimeUtils.ISO_DATE_TIME
                        )
                    )
                } else {
                    null
                }
            }

            /**
             * Applies the rules of getBeforeRepeatText to the after fields. The one difference is
             * a 29 February annual start with value 32: here it gives only the repeat_leap_day
             * text, instead of month and day plus the last-day text.
             */
            fun getAfterRepeatText(): String? {
                return when (history.historyType) {
                    UPDATE_TMPL_PERIOD_CONFIG -> {
                        when (history.afterRepeatType) {
                            REPEAT_TYPE.WEEKLY -> {
                                history.afterRepeatData?.let { repeatData ->
                                    buildString {
                                        repeatData.split("|").forEach { day ->
                                            if (!TextUtils.isEmpty(day)) {
                                                if (isNotEmpty()) append(", ")
                                                if (WEEKDAY.MON.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_mon))
                                                } else if (WEEKDAY.TUE.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_tue))
                                                } else if (WEEKDAY.WED.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_wed))
                                                } else if (WEEKDAY.THU.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_thu))
                                                } else if (WEEKDAY.FRI.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_fri))
                                                } else if (WEEKDAY.SAT.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_sat))
                                                } else if (WEEKDAY.SUN.equalsName(day)) {
                                                    append(IOApp.getLocalizedContext().getString(R.string.weekday_sun))
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            REPEAT_TYPE.MONTHLY -> {
                                // As in the previous rule, 32 selects the last-day string, and
                                // non-numeric data makes toInt throw NumberFormatException.
                                val monthlyText = history.afterRepeatData?.let { repeatData ->
                                    if (repeatData.toInt() == 32) {
                                        IOApp.getLocalizedContext().getString(R.string.repeat_last_day)
                                    } else null
                                }

                                monthlyText ?: history.afterStartTime?.let { startTime ->
                                    DateTimeUtils.parseDate(startTime, DateTimeUtils.ISO_DATE_TIME)?.let { date ->
                                        IOApp.getLocalizedContext().getString(R.string.repeat_monthly_day, date.dayOfMonth)
                                    }
                                }
                            }

                            REPEAT_TYPE.ANNUALLY -> {
                                val startDate = DateTimeUtils.parseDate(history.afterStartTime, DateTimeUtils.ISO_DATE_TIME)

                                // Only a 29 February start reads the repeat data. For that date, a
                                // null value or any value other than 32 prints the month and day
                                // alone.
                                if (startDate.monthOfYear == 2 && startDate.dayOfMonth == 29) {
                                    history.afterRepeatData?.let { repeatData ->
                                        if (repeatData.toInt() == 32) {
                                            IOApp.getLocalizedContext().getString(R.string.repeat_leap_day)
                                        } else {
                                            DateTimeUtils.SLASH_MONTH_DAY.print(startDate)
                                        }
                                    } ?: DateTimeUtils.SLASH_MONTH_DAY.print(startDate)
                                } else {
                                    DateTimeUtils.SLASH_MONTH_DAY.print(startDate)
                                }
                            }

                            else -> null
                        }
                    }

                    else -> null
                }
            }

            /**
             * Applies the bracketed end text rules of getBeforeRepeatEndText to the after repeat
             * type and end date, including the NONE check first.
             */
            fun getAfterRepeatEndText(): String? {
                return if (history.historyType == UPDATE_TMPL_PERIOD_CONFIG) {
                    when {
                        history.afterRepeatType == REPEAT_TYPE.NONE -> null
                        history.afterRepeatEndDate != null -> {
                            "[${IOApp.getLocalizedContext().getString(R.string.repeat_end_date)} " +
                                    DateTimeUtils.convertDateString(
                                        history.afterRepeatEndDate,
                                        DateTimeUtils.ISO_DATE,
                                        DateTimeUtils.DOT_DATE_WEEKDAY
                                    ) + "]"
                        }

                        else -> "[${IOApp.getLocalizedContext().getString(R.string.repeat_end_default)}]"
                    }
                } else {
                    null
                }
            }

            /**
             * Uses the same mapping as getBeforeRepeatIntervalText, applied to the after repeat
             * type and interval.
             */
            fun getAfterRepeatIntervalText(): String? {
                return if (history.historyType == UPDATE_TMPL_PERIOD_CONFIG) {
                    val interval = history.afterRepeatInterval
                    when (history.afterRepeatType) {
                        REPEAT_TYPE.NONE -> IOApp.getLocalizedContext().getString(R.string.repeat_none)
                        REPEAT_TYPE.DAILY -> formatInterval(
                            interval,
                            R.string.repeat_daily_interval,
                            R.string.repeat_daily
                        )

                        REPEAT_TYPE.WEEKLY -> formatInterval(
                            interval,
                            R.string.repeat_weekly_interval,
                            R.string.repeat_weekly
                        )

                        REPEAT_TYPE.MONTHLY -> formatInterval(
                            interval,
                            R.string.repeat_monthly_interval,
                            R.string.repeat_monthly
                        )

                        REPEAT_TYPE.ANNUALLY -> formatInterval(
                            interval,
                            R.string.repeat_annually_interval,
                            R.string.repeat_annually
                        )

                        else -> null
                    }
                } else {
                    null
                }
            }

            // Plural text with the interval when it is above one, singular text otherwise
            private fun formatInterval(interval: Number?, pluralResId: Int, singleResId: Int): String? {
                // A missing interval gives null, not either text.
                if (interval == null) return null
                // toInt truncates fractions, so 2.7 gives 2 and the plural text filled with 2. The
                // values 1, 0 and any negative number all take the singular text.
                val intValue = interval.toInt()
                return if (intValue > 1) {
                    IOApp.getLocalizedContext().getString(pluralResId, intValue)
                } else {
                    IOApp.getLocalizedContext().getString(singleResId)
                }
            }

            /**
             * Previous schedule setting of a period config change. When the use flag passes
             * isStringOne, the allowed kinds are joined with / inside the schedule_used text;
             * otherwise the not-used text is returned. Other history types give null.
             */
            fun getBeforeScheduleText(): String? {
                return if (history.historyType == UPDATE_TMPL_PERIOD_CONFIG) {
                    if (AppUtils.isStringOne(history.beforeIsScheduleUse)) {
                        val scheduleInfo = history.beforeAllowedScheduleInfo
                        buildString {
                            // A slash is added only when a kind is already present, so allowing
                            // only training and etc gives their two texts joined by one slash,
                            // with no leading slash. With no kind allowed, an empty string is
                            // formatted into schedule_used.
                            if (AppUtils.isStringOne(scheduleInfo?.allowedWork)) {
                                append(IOApp.getLocalizedContext().getString(R.string.schedule_work))
                            }
                            if (AppUtils.isStringOne(scheduleInfo?.allowedTraining)) {
                                if (isNotEmpty()) append("/")
                                append(IOApp.getLocalizedContext().getString(R.string.schedule_training))
                            }
                            if (AppUtils.isStringOne(scheduleInfo?.allowedEtc)) {
                                if (isNotEmpty()) append("/")
                                append(IOApp.getLocalizedContext().getString(R.string.schedule_etc))
                            }
                        }.let {
                            // The joined kinds become the format argument of schedule_used.
                            IOApp.getLocalizedContext().getString(R.string.schedule_used, it)
                        }
                    } else {
                        IOApp.getLocalizedContext().getString(R.string.schedule_not_used)
                    }
                } else {
                    null
                }
            }

            /**
             * Applies the same rules as getBeforeScheduleText to the after use flag and the after
             * allowed kinds.
             */
            fun getAfterScheduleText(): String? {
                return if (history.historyType == UPDATE_TMPL_PERIOD_CONFIG) {
                    if (AppUtils.isStringOne(history.afterIsScheduleUse)) {
                        val scheduleInfo = history.afterAllowedScheduleInfo
                        buildString {
                            if (AppUtils.isStringOne(scheduleInfo?.allowedWork)) {
                                append(IOApp.getLocalizedContext().getString(R.string.schedule_work))
                            }
                            if (AppUtils.isStringOne(scheduleInfo?.allowedTraining)) {
                                if (isNotEmpty()) append("/")
                                append(IOApp.getLocalizedContext().getString(R.string.schedule_training))
                            }
                            if (AppUtils.isStringOne(scheduleInfo?.allowedEtc)) {
                                if (isNotEmpty()) append("/")
                                append(IOApp.getLocalizedContext().getString(R.string.schedule_etc))
                            }
                        }.let {
                            IOApp.getLocalizedContext().getString(R.string.schedule_used, it)
                        }
                    } else {
                        IOApp.getLocalizedContext().getString(R.string.schedule_not_used)
                    }
                } else {
                    null
                }
            }

            /**
             * True only for add target, delete target and report update entries. This is a
             * different set from hasDateChangeFlag, which covers period config and work end date
             * changes.
             */
            fun hasDateChange(): Boolean {
                return when (history.historyType) {
                    ADD_WORK_TARGET, DELETE_WORK_TARGET, UPDATE_REPORT -> true
                    else -> false
                }
            }
        }
    }
}
