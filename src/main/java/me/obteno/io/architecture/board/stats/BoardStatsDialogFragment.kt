/*
 * Shows board stats categories in a dialog with a pending/resolved tab, and hands the tapped row's
 * div, resolve type and category to the caller. newInstance puts the type, board and list into the
 * arguments and the callback into the constructor, and onCreate reads the type back for
 * setupLayout. The view model is the adapter's row listener. Its events drive the fragment:
 * OnClickItem calls the callback and closes the dialog, and DataLoaded redraws the list.
 */
package me.obteno.io.architecture.board.stats

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BoardStatsBinding2
import app.binding.BoardStatsCategoryBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import app.resources2.ViewIds
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.data.board.BoardCategory
import me.obteno.io.architecture.data.board.BoardDiv
import me.obteno.io.architecture.data.board.BoardStatsCategory
import me.obteno.io.architecture.ext.applyStyle
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class BoardStatsDialogFragment(private val callback: ((BoardDiv, G.BOARD.RESOLVE_TYPE, BoardCategory) -> Unit)?) :
    Hilt_BoardStatsDialogFragment<BoardStatsBinding2, BoardStatsViewModel>(BoardStatsViewModel::class.java) {
    /**
     * No-argument form for when the system recreates the dialog. The callback is not kept in the
     * arguments, so such a dialog has no callback and dismisses itself in onCreate.
     */
    constructor() : this(null)

    override fun getFragmentId(): Int = FragmentIds.boardStats

    /**
     * Set only in onCreate from EXTRA_KEY_TYPE; if the dialog has no arguments it stays unset, and
     * setupLayout then throws UninitializedPropertyAccessException when it reads it.
     */
    lateinit var type: G.BOARD.RESOLVE_TYPE

    /**
     * Created in setupAdapter with the view model as the row listener; DataLoaded events redraw
     * the list through it.
     */
    lateinit var adapter : StatsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also { args ->
            type = args.getSerializable("EXTRA_KEY_TYPE") as G.BOARD.RESOLVE_TYPE
        }
        if (callback == null) {
            // Without a callback a tapped row could report nothing, so the dialog closes at once;
            // state loss is allowed so the dismissal does not throw if state was already saved.
            dismissAllowingStateLoss()
        }
    }

    override fun setupAdapter() {
        adapter = StatsAdapter(viewModel)
        viewDataBinding.statsList.adapter = adapter
    }

    override fun setupLayout() {
        viewDataBinding.apply {
            // Pending is the left title, so the left button stands for pending and the right one
            // for resolved.
            tabOption.setTitles(requireContext().getString(R.string.pending),
                requireContext().getString(R.string.resolved))

            tabOption.setLeftBtnClickListener { onLeftClick() }
            tabOption.setRightBtnClickListener { onRightClick() }

            tabOption.setSelectedOption(type == G.BOARD.RESOLVE_TYPE.PENDING)
        }

        viewModel.first.observe(viewLifecycleOwner, EventObserver {
            onStatusChanged(it)
        })
    }

    /**
     * Left is pending, so it asks for unresolved items; the right button asks for resolved ones.
     */
    private fun onLeftClick() {
        viewModel.setResolved(false)
    }

    private fun onRightClick() {
        viewModel.setResolved(true)
    }

    override fun setupNavigation() {
        // This is the stats package's FunctionObserver, which drops null values, so a null event
        // triggers nothing.
        viewModel.events.observe(viewLifecycleOwner, FunctionObserver {
            onUiStateChanged(it)
        })
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setBackClickListener { onToolbarBackClick() }
    }

    private fun onToolbarBackClick() {
        dismiss()
    }

    private fun onStatusChanged(it: NetworkState) {
        when(it.status) {
            // RUNNING shows the loader and SUCCESS hides it; any other status changes nothing, so
            // the loader keeps its last state.
            Status.RUNNING -> baseTool.setLoading(true, false)
            Status.SUCCESS -> baseTool.hideLoading()
            else -> {}
        }
    }

    private fun onUiStateChanged(it: BoardStatsViewModel.ViewEvent) {
        when (it) {
            is BoardStatsViewModel.ViewEvent.OnClickItem -> {
                // The choice is reported before the dialog closes; with no callback only the
                // dismiss happens.
                callback?.invoke(it.div, it.type, it.category)
                dismiss()
            }

            is BoardStatsViewModel.ViewEvent.DataLoaded -> {
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * Only EXTRA_KEY_TYPE is read back in this class; the board and the list, which may be
         * null, are stored but not read here.
         */
        fun newInstance(
            type: G.BOARD.RESOLVE_TYPE,
            board: Board,
            dataList: ArrayList<BoardCategory>?,
            callback: (BoardDiv, G.BOARD.RESOLVE_TYPE, BoardCategory) -> Unit
        ): BoardStatsDialogFragment {

            val fragment = BoardStatsDialogFragment(callback)
            val args = Bundle().apply {
                putSerializable("EXTRA_KEY_TYPE", type)
                putSerializable("EXTRA_KEY_DATA", board)
                putSerializable("EXTRA_KEY_DATA_LIST", dataList)
            }
            fragment.arguments = args
            return fragment
        }
    }

    class StatsAdapter(private val listener: ResultListener)
        : FooterListAdapter<BoardStatsCategory>(DiffCallback()) {

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            // The base class supplies the type. A position with the stats type is assumed to hold
            // a BoardStatsCategory, and any other type is bound by FooterListAdapter.
            when(super.getItemViewType(position)){
                // view type of the stats rows
                626833 -> {
                    val item = getItem(position) as BoardStatsCategory
                    holder.bind(item)
                }
                else -> super.onBindViewHolder(holder, position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindableItemHolder {
            when (viewType) {
                626833 -> return ViewHolder.create(parent, listener)
                else -> return super.onCreateViewHolder(parent, viewType)
            }
        }

        class ViewHolder private constructor(private val binding: BoardStatsCategoryBinding,
                         private val listener: ResultListener)
            : BindableItemHolder(binding.root)
        {

            override fun bind(item: Any) {
                item as BoardStatsCategory
                binding.setCategory(item)
                // This applies the category to the layout now, before the count and the name below
                // are set by hand.
                binding.executePendingBindings()

                // The count under the shown resolve type is formatted as a string into the
                // countFormat resource.
                binding.countText?.text = binding.root.context.getString(R.string.countFormat,
                    (if (item.resolveType == G.BOARD.RESOLVE_TYPE.PENDING) item.pendingCnt else item.solveCnt).toString())

                binding.cardView?.setOnClickListener {
                    // A tap sends the row's div and category to the listener, and either of them
                    // may be null.
                    listener.onResult(BoardStatsViewModel.DivCategoryItem(item.divInfo, item.categoryInfo))
                }

                val divName = item.divInfo?.divName
                val cat = item.categoryInfo?.categoryName

                // With no div, only the styled category name is shown; a null category leaves the
                // name text null in every branch.
                if (divName == null) {
                    val nameText = cat?.let { SpannableString(it).applyStyle(1, it) }
                    binding.nameText?.text = nameText

                } else
                {
                    val divDisplay = if (FuncSet.getIsAfterBoardCreatedClient()) {
                        cat?.let { SpannableString(it).applyStyle(1, it) }

                    } else {
                        cat?.let {
                            // For div A and category B this builds "A | B", colors the bar and
                            // styles both names.
                            SpannableString("$divName | $it").colorizeSpannable(R.color.dividerColor, "|")
                                .applyStyle(1, divName).applyStyle(1, it)
                        }
                    }

                    binding.nameText?.text = divDisplay
                }
            }

            companion object {
                fun create(parent: ViewGroup, listener: ResultListener): ViewHolder {
                    // attachToRoot is false because the RecyclerView attaches the row itself.
                    val binding = BoardStatsCategoryBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)

                    return ViewHolder(binding, listener)
                }
            }
        }

        class DiffCallback : DiffUtil.ItemCallback<BoardStatsCategory>() {

            override fun areItemsTheSame(oldItem: BoardStatsCategory, newItem: BoardStatsCategory): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: BoardStatsCategory, newItem: BoardStatsCategory): Boolean {
                // Always false, so every matched item is rebound on each list update.
                return false
            }
        }
    }
}
