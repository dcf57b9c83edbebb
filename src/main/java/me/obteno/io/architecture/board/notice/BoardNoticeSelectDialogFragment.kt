/*
 * Shows board notices in a dialog list, lets the user toggle them, and hands the chosen ids back
 * through a NoticeListCallback. newInstance stores an id, a title and a user in the arguments. Row
 * taps travel from each item binding to the view model, which implements ResultListener. The
 * fragment observes the view model's selected-ids stream and, on each emission, passes the list to
 * the callback and dismisses itself; the close button dismisses without calling it.
 */
package me.obteno.io.architecture.board.notice

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.BoardNoticeBinding
import app.binding.BoardNoticeSelectBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.resources2.ResourceIds
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.board.BoardNotice
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.user.User
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class BoardNoticeSelectDialogFragment(
    private val callback: NoticeListCallback?,
) : Hilt_BoardNoticeSelectDialogFragment<BoardNoticeSelectBinding, BoardNoticeSelectViewModel>(BoardNoticeSelectViewModel::class.java) {
    
    /**
     * No-argument form for when the system recreates the dialog. The callback is not kept in the
     * arguments, so such a dialog has no callback and dismisses itself in onCreate.
     */
    constructor() : this(null)
    
    companion object {
        // The three argument keys must match those read back in the view model's restoreState; the
        // callback is held only in the constructor field, never in the bundle.
        fun newInstance(frgId: String, title: String, user: User, callback: NoticeListCallback): BoardNoticeSelectDialogFragment =
            BoardNoticeSelectDialogFragment(callback).apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_ID", frgId)
                    putSerializable("EXTRA_KEY_TITLE", title)
                    putSerializable("EXTRA_KEY_DATA", user)
                }
            }
    }
    
    
    private lateinit var adapter: BoardNoticeAdapter
    
    
    override fun getFragmentId(): Int = FragmentIds.BOARD_NOTICE_SELECT
    
    
    override fun onCreate(savedInstanceState: Bundle?) {
        mStatusBarColor = IOApp.themeColor23
        super.onCreate(savedInstanceState)
        if (callback == null) {
            // dismissAllowingStateLoss lets the dismissal go ahead even if the fragment manager's
            // state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    
    override fun setupAdapter() {
        // Casting the view model to ResultListener routes every row tap to its onResult; the
        // adapter field is assigned only here.
        BoardNoticeAdapter(viewModel as ResultListener).let { boardAdapter ->
            adapter = boardAdapter
            (viewDataBinding as BoardNoticeSelectBinding).recyclerView.adapter = boardAdapter
        }
    }
    
    
    override fun setupLayout() { }

    
    override fun setupNavigation() = with(viewModel as BoardNoticeSelectViewModel) {
        // Observed with the view lifecycle owner, so the observer goes away with the dialog's
        // view; an empty list is still delivered to the callback.
        selectedIdsData.observe(getViewLifecycleOwner()) {
            submitSelection(it)
        }
    }

    
    override fun setupToolbar() {
        (viewDataBinding as BoardNoticeSelectBinding).toolBar.apply {
            setTitleRes(R.string.selectNoticeTitle)
            setRightBtnImage(R.drawable.closeIcon)
            setRightClickListener {
                onCancelClicked(it)
            }
        }
    }
    
    
    private fun submitSelection(list: List<String>) {
        callback?.onNoticesLoaded(list)
        dismiss()
    }
    
    
    private fun onCancelClicked(target: View) {
        // Closing never reaches the callback.
        dismiss()
    }

    
    /**
     * Draws notice rows itself and leaves footer and other rows to FooterListAdapter, whose
     * getItemViewType reports notice rows as VIEW_TYPE_NOTICE.
     */
    class BoardNoticeAdapter(
        private val listener: ResultListener
    ) : FooterListAdapter<BoardNotice>(NoticeDiffCallback()) {
        
        
        companion object {
            private const val VIEW_TYPE_NOTICE: Int = 626833
        }

        
        // Notice rows are bound here as view type 0; every other type is left to the footer adapter.
        override fun getItemViewType(position: Int): Int = if (super.getItemViewType(position) == VIEW_TYPE_NOTICE) {
            0
        } else {
            super.getItemViewType(position)
        }

        
        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            // Checks the parent's type directly, because the override above has already turned
            // notice rows into 0.
            if (super.getItemViewType(position) == VIEW_TYPE_NOTICE) {
                getItem(position)?.let { holder.bind(it) }
            } else {
                super.onBindViewHolder(holder, position)
            }
        }

        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder = if (viewType == 0) {
            NoticeViewHolder.create(parent, listener)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
        
        
        class NoticeViewHolder(private val binding: BoardNoticeBinding
        ) : BindableItemHolder(binding.root) {
            
            override fun bind(item: Any) = with(binding) {
                setNotice(item as BoardNotice)
                // executePendingBindings applies the new notice at once, so a recycled row never
                // shows the previous notice for a frame.
                executePendingBindings()
            }
            
            companion object {
                /**
                 * The listener is set on the binding once, at inflation, and kept across every
                 * later rebind.
                 */
                fun create(parent: ViewGroup, listener: ResultListener): NoticeViewHolder = BoardNoticeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply { setItem(listener) }.let(::NoticeViewHolder)
            }
        }
        
        
        class NoticeDiffCallback : DiffUtil.ItemCallback<BoardNotice>() {
            
            /**
             * Rows are matched by contentsId, so a notice whose selection flips is updated in
             * place instead of being removed and reinserted.
             */
            override fun areItemsTheSame(oldItem: BoardNotice, newItem: BoardNotice): Boolean = oldItem.contentsId == newItem.contentsId
            
            
            /**
             * isSelected is compared on top of equality, so a selection flip always counts as a
             * content change and rebinds the row.
             */
            override fun areContentsTheSame(oldItem: BoardNotice, newItem: BoardNotice): Boolean = oldItem == newItem && oldItem.isSelected == newItem.isSelected
            
        }
    }
}
