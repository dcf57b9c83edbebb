/*
 * Shows a RecyclerView list of task results, with optional workplace sections, through one
 * ListAdapter whose items are untyped. Callers set the statistics mode first, then submit either
 * plain results or a mixed list of workplaces and result lists. Each submit flattens the input
 * into header, result, card, divider and empty widget items. getItemViewType and
 * createItemViewHolder must keep the same mapping from item class to view type. Clicks on
 * completed results and on workplace card bodies both go to the one shared ItemClickListener.
 */
package me.obteno.io.architecture.todo.leader.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dg.ItemClickListener

import dm.StatusHeaderBinding
import dm.TaskResultBinding

import app.maternity.holder.BindableItemHolder as BaseViewHolder2

import kl.LayoutConfig

import logging.Logger
import util.WorkplaceUtils

import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.kotlin.BaseListAdapter
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.common.EmptyWidget
import me.obteno.io.architecture.widget.common.WorkplaceCardWidget
import me.obteno.io.architecture.widget.common.placeholder.DividerWidgetHolder
import me.obteno.io.architecture.widget.common.placeholder.EmptyWidgetHolder
import me.obteno.io.architecture.widget.common.placeholder.WorkplaceCardWidgetHolder
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.data.G.TODO.STATISTICS
import me.obteno.io.data.G.TODO.STATUS_TYPE
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy

/**
 * 작업 결과 | 각 사용자별 전송된 보고서와 답변문들을 조회한다
 * - 포함 위젯 <br>
 * 1. StatusHeaderItem - (진행,완료)상태 값<br>
 * 2. WorkplaceCardWidget - 작업장<br>
 * 3. TodoTaskResult - 작업결과<br>
 * @see dg.ItemClickListener
 */
class TodoTaskResultAdapter(
    private val listener: ItemClickListener,
    private val targetType: G.TODO.TARGET_TYPE?
) : BaseListAdapter<Any, BaseViewHolder2>(BaseListAdapter.DiffCallback()) {

    /**
     * Read only while a list is being built, so setStatistics must be called before submitting;
     * changing it later leaves the current list as it is. Null counts as not WORKPLACE, so headers
     * are shown.
     */
    private var statistics: STATISTICS? = null

    /**
     * The two inner holders use their own VIEW_TYPE constants and the widgets use their layout
     * resource ids; any other item type falls back to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is StatusHeaderViewHolder.StatusHeaderItem -> StatusHeaderViewHolder.VIEW_TYPE
            is TodoTaskResult -> TaskResultViewHolder.VIEW_TYPE
            is WorkplaceCardWidget -> R.layout.list_item_widget_workplace_card
            is EmptyWidget -> R.layout.list_item_widget_empty
            is DividerWidget -> R.layout.list_item_widget_divider
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Only the task result type is bound here with getItem; every other type goes to the base
     * binding.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        when (super.getItemViewType(position)) {
            TaskResultViewHolder.VIEW_TYPE -> {
                getItem(position)?.let {
                    holder.bind(it)
                }
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Must mirror getItemViewType case by case. Only the two inner holders receive the listener;
     * workplace card clicks are wired on the widget itself in submitMixedResults.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            StatusHeaderViewHolder.VIEW_TYPE -> StatusHeaderViewHolder
                .create(parent, listener)
            TaskResultViewHolder.VIEW_TYPE -> TaskResultViewHolder
                .create(parent, listener)
            R.layout.list_item_widget_workplace_card -> WorkplaceCardWidgetHolder
                .create(parent)
            R.layout.list_item_widget_empty -> EmptyWidgetHolder
                .create(parent)
            R.layout.list_item_widget_divider -> DividerWidgetHolder
                .create(parent)
            else -> super.createItemViewHolder(parent, viewType)
        }
    }

    fun getListener() = listener

    /**
     * Results are grouped by state: completed ones come first, then incomplete and waiting ones
     * merged under a single INCOMPLETE header whose count covers both. For example, 3 complete, 2
     * incomplete and 1 waiting give header(COMPLETE,3), 3 results, header(INCOMPLETE,3), then 3
     * results, which is 8 items. Results in any state other than these three are not added.
     */
    private fun buildItemList(taskInfoList: List<TodoTaskResult>): List<Any> {
        val resultList = ArrayList<Any>()
        val groupedData = taskInfoList.groupBy { it.state }

        // 완료 목록
        val completedList = groupedData[STATUS_TYPE.COMPLETE]
        // 해더 표시 기준
        // 1. 개별 작업장인 경우 표시
        // 2. 그룹 또는 팀장인 경우 '분류' 가 [작업장] 아닐 때 표시
        val shouldShowHeader = targetType?.isUserType() == true
                || statistics != STATISTICS.WORKPLACE
        // 해더 표시 및 리스트 추가
        if (!completedList.isNullOrEmpty()) {
            // Without a header, each group's results still appear in the same order, only
            // unlabeled.
            if (shouldShowHeader) {
                resultList.add(StatusHeaderViewHolder.StatusHeaderItem(
                    STATUS_TYPE.COMPLETE, completedList.size))
            }
            resultList.addAll(completedList)
        }

        // 진행 목록
        val inCompleteList =
            groupedData[STATUS_TYPE.INCOMPLETE] // 작업 중인 상태
        val waitList =
            groupedData[STATUS_TYPE.WAIT] // 비가동 중인 상태
        // Incomplete results are placed before waiting ones, and each keeps its input order.
        val progressList = ArrayList<Any>()
            .apply {
                if (!inCompleteList.isNullOrEmpty()) {
                    addAll(inCompleteList)
                }
                if (!waitList.isNullOrEmpty()) {
                    addAll(waitList)
                }
            }
        // 해더 표시 및 리스트 추가
        if (progressList.isNotEmpty()) {
            if (shouldShowHeader) {
                resultList.add(StatusHeaderViewHolder.StatusHeaderItem(
                    STATUS_TYPE.INCOMPLETE, progressList.size))
            }
            resultList.addAll(progressList)
        }

        return resultList
    }

    fun setStatistics(statistics: STATISTICS?) {
        this.statistics = statistics
    }

    /**
     * Each WorkplaceLegacy becomes a divider, a card and a second divider. Each list becomes
     * either one EmptyWidget when it is empty or the built result items. Items of any other type
     * are skipped. All lists use the same statistics value when headers are decided.
     */
    fun submitMixedResults(items: List<Any>) {
        Logger.i("submitMultipleTodoTaskResult : $items")
        val submitList: ArrayList<Any> = ArrayList()
        items.forEach { item ->
            when (item) {
                // 작업장 항목인 경우
                is WorkplaceLegacy -> {
                    // 구분선 아이템 추가
                    submitList.add(DividerWidget().apply {
                        setMarginTop(40)
                        setMarginBottom(40)
                        setLineHeight(LayoutConfig.lineHeight())
                        setColor(R.color.neutral_200)
                    })
                    // 작업장 카드 아이템 추가
                    submitList.add(WorkplaceCardWidget(item).apply {
                        setMarginStart(20)
                        setMarginEnd(20)
                        setOnClickBody { body -> body?.let { listener.onClickItem(it) } }
                    })
                    // 구분선 아이템 추가
                    submitList.add(DividerWidget().apply {
                        setMarginTop(24)
                        setMarginStart(20)
                        setMarginEnd(20)
                        setMarginBottom(24)
                        setColor(R.color.neutral_200)
                    })
                }
                is List<*> -> {
                    // 빈 목록
                    if (item.isEmpty()) {
                        submitList.add(EmptyWidget().apply {
                            setMarginTop(60)
                            setMarginBottom(20)
                            // The message comes from the application context, not from the parent
                            // view's context.
                            setMessage(IOApp.getAppContext().getString(R.string.msg_todo_task_incomplete))
                        })
                    }
                    // 데이터가 있는 경우
                    else submitList.addAll(buildItemList(item as List<TodoTaskResult>))
                }
            }
        }
        // Replaces the whole list; the base DiffCallback decides which rows change.
        super.submitList(submitList)
    }

    /**
     * Adds no workplace cards and no EmptyWidget, so an empty input gives an empty list.
     */
    fun submitTaskResults(items: List<TodoTaskResult>) {
        super.submitList(buildItemList(items))
    }


    /**
     * 해더 뷰 홀더
     */
    class StatusHeaderViewHolder(
        private val binding: StatusHeaderBinding
    ) : BaseViewHolder2(binding.root) {
        companion object {
            /**
             * Used as the view type key in both getItemViewType and createItemViewHolder.
             */
            const val VIEW_TYPE = 626689
            /**
             * The listener is accepted but not stored; headers are not clickable here.
             */
            fun create(parent: ViewGroup, listener: ItemClickListener): StatusHeaderViewHolder {
                val binding = StatusHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                return StatusHeaderViewHolder(binding)
            }
        }

        /**
         * Items that are not headers are ignored. executePendingBindings applies the data at once,
         * so a recycled row does not show stale values.
         */
        override fun bind(item: Any) {
            if (item is StatusHeaderItem) {
                binding.item = item
                binding.executePendingBindings()
            }
        }

        // 해더 표시 정보
        class StatusHeaderItem(
            val status: STATUS_TYPE,
            val count: Int,
        ) {
            fun getCountText() = WorkplaceUtils.formatCount(count)
            /**
             * Only COMPLETE gets the primary color; every other status, including the merged
             * progress header, gets red.
             */
            fun getColorRes() = when (status) {
                STATUS_TYPE.COMPLETE -> R.color.primary_300
                else -> R.color.red_300
            }
            fun getLabel() = when (status) {
                STATUS_TYPE.COMPLETE -> IOApp.getAppContext().getString(R.string.working_status_done)
                else -> IOApp.getAppContext().getString(R.string.working_status_progress)
            }
        }
    }

    /**
     * 작업 결과 뷰 홀더
     * - 완료된 작업 결과 클릭 시 [ItemClickListener.onClickItem] 호출
     */
    class TaskResultViewHolder(
        private val binding: TaskResultBinding
    ) : BaseViewHolder2(binding.root) {
        companion object {
            const val VIEW_TYPE = 626833
            fun create(parent: ViewGroup, listener: ItemClickListener): TaskResultViewHolder {
                val binding = TaskResultBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                // Stored on the binding so that onItemClick can read it back later through the
                // holder.
                binding.listener = listener
                return TaskResultViewHolder(binding)
            }

            private fun onItemClick(item: Any, holder: TaskResultViewHolder, v: View) {
                when (val getItem = item as TodoTaskResult) {
                    else -> if (getItem.state == STATUS_TYPE.COMPLETE) {
                        holder.binding.listener?.onClickItem(getItem)
                    }
                }
            }
        }

        override fun bind(item: Any) {
            if (item is TodoTaskResult) {
                binding.item = TaskResultItem(item)
                binding.executePendingBindings()

                // Set again on every bind because holders are recycled, so the closure always
                // refers to the item bound at that time.
                binding.clickView.setOnClickListener { onItemClick(item, this, it) }
            }
        }

        // 작업 결과 정보
        class TaskResultItem(
            val task: TodoTaskResult
        ) {
            /**
             * Falls back in turn to the result's own user group, then the group of the first
             * report's registering user, then the workplace code.
             */
            fun getGroupName() = task.userInfo?.groupInfo?.getGroupName()
                ?: task.reportInfoList?.firstOrNull()?.regUserInfo?.groupInfo?.getGroupName()
                ?: task.workplaceInfo?.workplaceCode

            /**
             * Uses the same fallback order as getGroupName, ending with the workplace name.
             */
            fun getUserName() = task.userInfo?.userName
                ?: task.reportInfoList?.firstOrNull()?.regUserInfo?.userName
                ?: task.workplaceInfo?.workplaceName

            /**
             * Returns a user built from userInfo, otherwise from the first report's registering
             * user, otherwise null; the workplace branch also gives null.
             */
            fun getUser(): UserLegacy? {
                return task.userInfo?.let { UserLegacy(it) }
                    ?: task.reportInfoList?.firstOrNull()?.let { UserLegacy(it.regUserInfo) }
                    ?: task.workplaceInfo?.let { null }
            }

            fun isComplete() = task.state == STATUS_TYPE.COMPLETE
        }

    }

}
