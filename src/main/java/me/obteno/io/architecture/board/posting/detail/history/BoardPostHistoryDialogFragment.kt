/*
 * Shows a board post's history as a dialog with a toolbar and a RecyclerView. The fragment builds
 * a BoardPostHistoryAdapter with its view model as the ResultListener, and shows or hides a
 * loading indicator from the network states in viewModel.first. The adapter turns rows of view
 * type 626833 into HistoryViewHolder and hands every other type to FooterListAdapter. Each holder
 * binds a BoardPostActivity's history together with a HistoryItemInfo, which builds the colored
 * title and the solved and step-change flags. newInstance stores the BoardPost in the arguments
 * under "EXTRA_KEY_DATA".
 */
package me.obteno.io.architecture.board.posting.detail.history

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.callbacks.ResultListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BoardPostHistoryBinding
import app.binding.BoardPostHistoryItemBinding
import app.input.Dimens
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.board.BoardPostActivity
import me.obteno.io.architecture.data.board.BoardPostHistory
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.BOARD.HistoryType
import resources.R
import javax.inject.Inject

/**
 * 게시글 이력 다이얼로그 화면
 *
 * @constructor Create empty Board post history dialog fragment
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class BoardPostHistoryDialogFragment @Inject constructor() :
    Hilt_BoardPostHistoryDialogFragment<BoardPostHistoryBinding, BoardPostHistoryViewModel>(BoardPostHistoryViewModel::class.java) {

    /**
     * This is set in setupAdapter, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: BoardPostHistoryAdapter

    /**
     * 상태 처리하기
     *
     * @param networkState 네트워크 상태
     */
    private fun handleStatus(networkState: NetworkState) {
        // Only RUNNING shows the loading indicator, and every other status hides it.
        return when (networkState.status) {
            Status.RUNNING -> baseTool.setLoading(true, false)

            else -> baseTool.hideLoading()
        }
    }

    override fun getFragmentId() = FragmentIds.BOARD_POST_HISTORY

    override fun setupToolbar() {
        viewDataBinding.toolbar.apply {
            // A back click on the toolbar dismisses the dialog through onDismissClick.
            setBackClickListener(::onDismissClick)
        }
    }

    override fun setupAdapter() {
        // The cast requires the view model to implement ResultListener, or a ClassCastException is
        // thrown here. The same listener is passed to every HistoryViewHolder the adapter creates.
        adapter = BoardPostHistoryAdapter(listener = viewModel as ResultListener).also {
            viewDataBinding.recyclerView.adapter =
                it
        }
    }

    override fun setupLayout() {
        // Observing with viewLifecycleOwner ties the observation to the dialog's view, so it ends
        // when that view is destroyed.
        viewModel.first.observe(viewLifecycleOwner, EventObserver { handleStatus(it) })
    }

    override fun setupNavigation() {
        //  none
    }

    /**
     * 게시글 이력 어댑터
     *
     * @property listener 이벤트 받을 리스너
     * @constructor Create empty Board post history adapter
     */
    class BoardPostHistoryAdapter(private val listener: ResultListener) :
        FooterListAdapter<BoardPostActivity>(FooterListAdapter.DiffCallback<BoardPostActivity>()) {

        /**
         * Only view type 626833 gets a history row, and every other type is created by
         * FooterListAdapter.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            return when (viewType) {
                626833 -> {
                    HistoryViewHolder.create(parent, listener)
                }

                else -> {
                    super.onCreateViewHolder(parent, viewType)
                }
            }
        }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            // Rows that are not of the history type are bound with an empty string.
            when (getItemViewType(position)) {
                626833 -> {
                    (holder as HistoryViewHolder).run {
                        // The spacer is hidden only on the first row. The divider shows unless the
                        // list has one item or the row is the last. With itemCount 3, rows 0 and 1
                        // show it and row 2 hides it; with itemCount 1, row 0 hides it.
                        binding.spacer.visibility = when (position) {
                            0 -> View.GONE
                            else -> View.VISIBLE
                        }

                        // 마지막 아이템은 잘라냄
                        setDividerVisible(
                            this,
                            !(itemCount == 1 || (position != 0 && position == itemCount.minus(
                                1
                            )))
                        )

                        // When getItem returns null, the row is not rebound.
                        getItem(position)?.let { bind(it) }
                    }
                }

                else -> holder.bind("")
            }
        }

        /**
         * 구분선 노출하기
         *
         * @param holder 이력 뷰 홀더
         * @param visible 노출 여부
         */
        fun setDividerVisible(holder: HistoryViewHolder, visible: Boolean) {
            // GONE, unlike INVISIBLE, also frees the divider's space in the layout.
            holder.binding.divider.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * 이력 뷰 홀더
         *
         * @property binding 이력 레이아웃 바인딩
         */
        class HistoryViewHolder private constructor(internal val binding: BoardPostHistoryItemBinding) :
            BindableItemHolder(binding.root) {

            override fun bind(item: Any) {
                // Items of any other type are ignored, which leaves the binding as it was.
                if (item is BoardPostActivity) {
                    binding.setHistory(item.history)
                    // A new HistoryItemInfo wraps this row's history on each bind, so its title,
                    // color and flags match the item just bound.
                    binding.setListener(HistoryItemInfo(
                        context = binding.root.context,
                        boardPostHistory = item.history
                    ))
                    // This applies the new values at once instead of on the next frame, so a
                    // recycled row does not briefly show the previous item's data.
                    binding.executePendingBindings()
                }
            }

            companion object {

                /**
                 * 이력 뷰 홀더 생성하기
                 *
                 * @param parent 부모뷰
                 * @param listener 이벤트 받을 리스너
                 * @return 생성된 뷰 홀더
                 */
                fun create(parent: ViewGroup, listener: ResultListener): HistoryViewHolder {
                    // attachToRoot is false because RecyclerView attaches the view itself. The
                    // listener is set once here rather than on each bind, since every row shares
                    // it.
                    val binding = BoardPostHistoryItemBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                        .apply { setProfile(listener) }

                    return HistoryViewHolder(binding)
                }
            }

            /**
             * 게시글 이력 아이템 정보
             *
             * @property context 안드로이드 컨텍스트
             * @property boardPostHistory 게시글 이력 모델
             * @constructor Create empty History item info
             */
            class HistoryItemInfo(
                private val context: Context,
                private val boardPostHistory: BoardPostHistory?,
            ) {
                /** 제목 리소스 */
                val titleColorRes = R.drawable.history_title

                /** 아이콘 */
                val iconRes = Dimens.icon()

                /** 연관된 상태 색상 */
                val stepColor = boardPostHistory?.step?.stepColor ?: "#555555"

                /**
                 * 제목 만들기
                 *
                 * @return 컬러링된 제목
                 */
                fun buildTitle(): SpannableString {
                    // Picks the title text by history type. A null history, or a type not listed,
                    // falls to the generic status-change text, which STEP_UPDATE and STEP_CREATE
                    // also use.
                    val content = when (boardPostHistory?.historyType) {
                        // 문의 내용 추가
                        HistoryType.CONTENTS_ADD -> context.getString(R.string.content_edit_add)

                        // 문의 내용 수정
                        HistoryType.CONTENTS_UPDATE -> context.getString(R.string.content_edit_update)

                        // 문의 해결됨
                        HistoryType.STATUS_SOLVE -> context.getString(R.string.content_solved)

                        // 문의 초기화
                        HistoryType.STATUS_INIT -> context.getString(R.string.content_init)

                        // 문의 카테고리 변경
                        HistoryType.CATEGORY_CHANGE -> context.getString(R.string.content_change_category)

                        // 기본 상태 변경
                        HistoryType.STEP_UPDATE -> context.getString(R.string.content_change_status)

                        HistoryType.STEP_CREATE -> context.getString(R.string.content_change_status)

                        // Each of the two init-by types joins a shared prefix and a cause-specific
                        // text as "prefix : cause".
                        HistoryType.STEP_INIT_BY_DELETE -> "${context.getString(R.string.content_change_status_by_init)} : ${context.getString(
                            R.string.content_change_status_with_deleted_step
                        )}"

                        HistoryType.STEP_INIT_BY_CATEGORY_CHANGE -> "${context.getString(R.string.content_change_status_by_init)} : ${context.getString(
                            R.string.content_change_status_with_deleted_category
                        )}"

                        HistoryType.STEP_DELETE -> context.getString(R.string.content_deleted_status)

                        else -> context.getString(R.string.content_change_status)
                    }

                    // takeIf yields null for every type except STATUS_SOLVE, so the span is
                    // skipped for them. For a solved entry the whole text, from 0 to length, gets
                    // the solved color. SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to
                    // text inserted at either end.
                    return SpannableString(content)
                        .apply {
                            takeIf { boardPostHistory?.historyType == HistoryType.STATUS_SOLVE }
                                ?.run {
                                    setSpan(
                                        ForegroundColorSpan(
                                            ContextCompat.getColor(context, R.color.history_solved)
                                        ),
                                        0,
                                        length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                        }
                }

                /**
                 * 해결되었는지 여부
                 *
                 */
                fun isSolved(): Boolean = boardPostHistory?.historyType == HistoryType.STATUS_SOLVE

                /**
                 * 상태 변경 여부
                 *
                 */
                fun isStepChange(): Boolean = boardPostHistory?.step != null &&
                        (boardPostHistory.historyType == HistoryType.STEP_CREATE || boardPostHistory.historyType == HistoryType.STEP_UPDATE)
            }
        }
    }

    private fun onDismissClick(view: View) {
        // This is bound to the toolbar back button through a function reference, which is why it
        // takes the clicked View.
        dismiss()
    }

    companion object {

        /**
         * 새로운 인스턴스 생성하기
         *
         * @param boardPost 게시글
         * @return BoardPostHistoryDialogFragment
         */
        fun newInstance(boardPost: BoardPost): BoardPostHistoryDialogFragment {
            // putSerializable only takes a Serializable, so BoardPost must implement it. Any code
            // that reads the post back must use the same "EXTRA_KEY_DATA" key.
            return BoardPostHistoryDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", boardPost)
                }
            }
        }
    }
}
