/*
 * Turns to-do task results into one flat RecyclerView list of status headers, task rows and
 * divider, card and empty-state widgets, and supplies a holder for each row kind. Callers feed
 * data through submitGroupedResults or submitMultipleTodoTaskResult, and both send task lists
 * through buildItems. buildItems puts completed tasks before incomplete and waiting ones and may
 * put a count header above each group. It reads the statistics field and the constructor's
 * targetType, so setStatistics must be called before a submit to affect headers. getItemViewType
 * and onCreateViewHolder share the same view-type keys to pick holders, and the ResultListener
 * receives clicks on completed tasks and workplace cards.
 */
package adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CheckInItemBinding
import app.binding.ProfileItemBinding5
import app.callbacks.ResultListener
import app.input.Dimens
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import app.ui.holder.DividerWidgetHolder
import app.ui.holder.EmptyViewHolder
import app.ui.holder.WorkplaceCardWidgetHolder
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.common.EmptyWidget
import me.obteno.io.architecture.widget.common.WorkplaceCardWidget
import me.obteno.io.data.G.TODO.STATISTICS
import me.obteno.io.data.G.TODO.STATUS_TYPE
import me.obteno.io.data.G.TODO.TARGET_TYPE
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import unnamed.ShopLogger
import me.obteno.io.cps.R

class TodoTaskResultAdapter(
    private val listener: ResultListener,
    private val targetType: TARGET_TYPE?
) : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {
    /**
     * Read only by buildItems; null counts as not WORKPLACE there, so a null value shows headers.
     */
    private var statistics: STATISTICS? = null

    /**
     * Setting this does not rebuild the list already shown; it takes effect from the next submit
     * call.
     */
    fun setStatistics(statistics: STATISTICS?) {
        this.statistics = statistics
    }

    class TodoTaskViewHolder private constructor(
        val binding: ProfileItemBinding5
    ) : BindableItemHolder(binding.root) {
        companion object {
            fun create(
                parent: ViewGroup,
                listener: ResultListener,
            ): TodoTaskViewHolder {
                val binding = ProfileItemBinding5.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Stored once per holder, so a recycled holder keeps calling the same listener.
                binding.listener = listener
                return TodoTaskViewHolder(
                    binding
                )
            }
        }

        override fun bind(item: Any) {
            if (item is TodoTaskResult) {
                // Wraps the result so the layout can call the derived getters below instead of
                // walking the nested user, report and workplace data.
                this.binding.item = TodoTaskItem(item)
                this.binding.executePendingBindings()
                // The click handler is replaced on every bind, so a recycled row never reports the
                // item it showed before.
                this.binding.container.setOnClickListener {
                    // Only completed tasks forward a click; rows in any other state take the tap
                    // and do nothing.
                    if (item.state == STATUS_TYPE.COMPLETE) {
                        this.binding.listener?.onResult(item)
                    }
                }
            }


        }


        class TodoTaskItem(val model: TodoTaskResult) {
            fun isComplete(): Boolean {
                return model.state == STATUS_TYPE.COMPLETE
            }

            /**
             * Falls back from the task's own user to the registering user of the first report, and
             * returns null when neither exists, including when the report list is empty.
             */
            fun getUserLegacy(): UserLegacy? {
                return if (model.userInfo != null) {
                    UserLegacy(model.userInfo!!)
                } else
                    if (model.reportInfoList != null) {
                        val r = model.reportInfoList!!.firstOrNull()
                        if (r != null) {
                            UserLegacy(r.regUserInfo)
                        } else {
                            null
                        }
                    } else {
                        val workplaceInfo = model.workplaceInfo
                        null
                    }

            }

            /**
             * Each step of the elvis chain falls through on any null along its path: a user with
             * no group name moves on to the first report's group name, then to the workplace code.
             */
            fun getGroupOrWorkplaceCode(): String? {
                return model.userInfo?.groupInfo?.groupName ?: model.reportInfoList
                    ?.firstOrNull()
                    ?.regUserInfo
                    ?.groupInfo
                    ?.groupName ?: (model.workplaceInfo?.workplaceCode)
            }

            /**
             * Same fallback order as the group lookup: the user name, then the first report's user
             * name, then the workplace name.
             */
            fun getUserNameOrWorkplaceName(): String? {
                return model.userInfo?.userName ?: model.reportInfoList?.firstOrNull()
                    ?.regUserInfo?.userName ?: model.workplaceInfo?.workplaceName
            }

        }
    }

    /**
     * Header row showing a status label, colour and item count above one group built by
     * buildItems.
     */
    class StatusHeaderViewHolder private constructor(
        val binding: CheckInItemBinding
    ) : BindableItemHolder(binding.root) {
        companion object {
            fun create(
                parent: ViewGroup,
                listener: ResultListener,
            ): StatusHeaderViewHolder {
                return StatusHeaderViewHolder(
                    CheckInItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                )
            }
        }

        override fun bind(item: Any) {
            if (item is StatusHeader) {
                // Bind data to the holder
                this.binding.setModel(item)
                this.binding.executePendingBindings()
            }
        }

        class StatusHeader(
            val status: STATUS_TYPE,
            private val count: Int,
        ) {
            fun getCountText(): String {
                return AppUtils.formatInt(
                    count
                )
            }

            /**
             * Only COMPLETE gets the complete colour; every other status shares the incomplete
             * one.
             */
            fun getColorRes(): Int {
                return when (status) {
                    STATUS_TYPE.COMPLETE -> R.color.completeHeaderColor
                    else -> R.color.incompleteHeaderColor
                }
            }

            /**
             * Resolved on each call from the app's localized context, so the text follows that
             * context's language at bind time.
             */
            fun getLabel(): String {
                return when (status) {
                    STATUS_TYPE.COMPLETE -> {
                        IOApp.getLocalizedContext().getString(R.string.completeHeader)
                    }

                    else -> {
                        IOApp.getLocalizedContext().getString(R.string.incompleteHeader)
                    }
                }
            }
        }
    }

    /**
     * The two literal view types must match the cases in onCreateViewHolder and
     * onBindViewHolder, and must not collide with the widget factories' view types.
     */
    override fun getItemViewType(position: Int): Int {
        // Items here are headers, task results or widgets, as mixed in by the two submit methods.
        val item = getItem(position)
        return when (item) {
            // view type of the status headers
            is StatusHeaderViewHolder.StatusHeader -> {
                // Must equal the header case in onCreateViewHolder.
                626689
            }

            // view type of the task results
            is TodoTaskResult -> {
                // Must equal the task case in onCreateViewHolder and onBindViewHolder.
                626833
            }

            is WorkplaceCardWidget -> {
                WorkplaceCardWidgetHolder.getViewType()
            }

            is EmptyWidget -> {
                EmptyViewHolder.viewType
            }

            is DividerWidget -> {
                // The divider uses its layout resource as its view type, so onCreateViewHolder
                // matches on getItemLayoutRes as well.
                DividerWidgetHolder.getItemLayoutRes()
            }

            else -> {
                // Any other item type gets the superclass's view type, so its holder comes from
                // the superclass's onCreateViewHolder.
                super.getItemViewType(position)
            }
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        when (super.getItemViewType(position)) {
            // Task rows are bound by calling the holder's bind with the item; if getItem yields
            // null, the row is left unbound.
            626833 -> {
                getItem(position)?.let { holder.bind(it) }
            }

            else -> {
                // All other view types are bound by FooterListAdapter.
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindableItemHolder {
        // Each case pairs with a value from getItemViewType; a mismatch would send an item to a
        // holder whose bind ignores items of the wrong type.
        when (viewType) {
            626689 -> {
                return StatusHeaderViewHolder.create(
                    parent,
                    listener,
                )
            }

            626833 -> {
                return TodoTaskViewHolder.create(
                    parent,
                    listener,
                )
            }

            WorkplaceCardWidgetHolder.getViewType() -> {
                return WorkplaceCardWidgetHolder.create(
                    parent
                )
            }

            EmptyViewHolder.viewType -> {
                return EmptyViewHolder.create(
                    parent
                )
            }

            DividerWidgetHolder.getItemLayoutRes() -> {
                return DividerWidgetHolder.create(
                    parent
                )
            }

            else -> {
                return super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    fun buildItems(list: List<Any>): List<Any> {
        val processedList = mutableListOf<Any>()

        // groupBy keeps input order within each state group.
        val groupedItems = list.groupBy { (it as TodoTaskResult).state }

        // Process groups in a specific order
        val completedItems = groupedItems[STATUS_TYPE.COMPLETE]
        val incompleteItems = groupedItems[STATUS_TYPE.INCOMPLETE]
        // Combine WAIT and INCOMPLETE items
        val combinedIncompleteItems = mutableListOf<Any>()
        // INCOMPLETE items come first, then WAIT items, each in input order, and both sit under
        // one INCOMPLETE header; states other than COMPLETE, INCOMPLETE and WAIT are left out of
        // the result.
        incompleteItems?.takeIf { it.isNotEmpty() }?.let { combinedIncompleteItems.addAll(it) }
        groupedItems[STATUS_TYPE.WAIT]?.takeIf { it.isNotEmpty() }
            ?.let { combinedIncompleteItems.addAll(it) }

        // Example: a null targetType with statistics WORKPLACE gives false and no headers, while a
        // null statistics gives true because null differs from WORKPLACE.
        val showHeaders =
            targetType?.isUserType() == true || statistics != STATISTICS.WORKPLACE

        // Add completed items to the processed list (if any)
        completedItems?.takeIf { it.isNotEmpty() }?.let {
            if (showHeaders) {
                processedList.add(
                    StatusHeaderViewHolder.StatusHeader(
                        STATUS_TYPE.COMPLETE,
                        it.size,
                    )
                )
            }
            processedList.addAll(
                it
            )
        }

        // Add combined incomplete items to the processed list (if any)
        if (combinedIncompleteItems.isNotEmpty()) {
            // The header count is the combined size, so 1 incomplete plus 3 waiting items give a
            // header of 4.
            if (showHeaders) {
                processedList.add(
                    StatusHeaderViewHolder.StatusHeader(
                        STATUS_TYPE.INCOMPLETE,
                        combinedIncompleteItems.size,
                    )
                )
            }
            processedList.addAll(
                combinedIncompleteItems
            )
        }

        // Example with headers on: 2 complete, 1 incomplete and 3 waiting give Header(COMPLETE,2),
        // c1, c2, Header(INCOMPLETE,4), i1, w1, w2, w3; an empty input gives an empty list.
        return processedList
    }

    /**
     * Builds one flat list from mixed input: each WorkplaceLegacy becomes a divider, a card and a
     * divider, each nested list becomes an empty-state widget or the grouped task rows, and any
     * other element is skipped.
     */
    fun submitMultipleTodoTaskResult(results: List<Any>) {

        val buffer = mutableListOf<Any>()
        ShopLogger.instance.logDebugMessage("submitMultipleTodoTaskResult : ${results.toString()}")
        results.forEach { item ->
            when (item) {
                is WorkplaceLegacy -> {
                    buffer.add(DividerWidget().apply {
                        marginTop = 40
                        marginBottom = 40
                        lineHeight = Dimens.dimenC
                        color = R.color.dividerColor
                    })
                    buffer.add(WorkplaceCardWidget(item).apply {
                        marginStart = 20
                        marginEnd = 20
                        // Card clicks reach the adapter's listener only with a non-null value.
                        onClickBody = { o ->
                            if (o != null) this@TodoTaskResultAdapter.listener.onResult(
                                o
                            )
                        }
                    })
                    buffer.add(DividerWidget().apply {
                        marginTop = 24
                        marginStart = 20

                        marginEnd = 20
                        marginBottom = 24
                        color = R.color.dividerColor
                    })

                }

                is List<*> -> {

                    // An empty inner list shows the empty-results message instead of headers or
                    // rows.
                    if (item.isEmpty()) {
                        EmptyWidget().apply {
                            marginTop = 60
                            marginBottom = 20
                            message = IOApp.getLocalizedContext().getString(R.string.emptyResults)
                            buffer.add(this)
                        }
                    } else {

                        val processedList = this.buildItems(item as List<TodoTaskResult>)
                        processedList.forEach {
                            buffer.add(it)
                        }
                    }
                }
            }
        }
        // Replaces the whole list, and the DiffCallback decides which rows change.
        super.submitList(buffer)
    }

    fun submitGroupedResults(results: List<Any>) {
        super.submitList(this.buildItems(results))
    }

}
