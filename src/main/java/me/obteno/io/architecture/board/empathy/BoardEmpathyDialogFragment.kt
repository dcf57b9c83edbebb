/*
 * Shows, in a dialog, the users who reacted with emojis to one piece of content, with a row of
 * per-emoji counts above the list. newInstance puts the content id in the arguments, and the view
 * model loads the data; the fragment observes the view model's count items to fill the emoji count
 * layout, and its first stream to show or hide the loading indicator. Choosing an emoji count
 * passes its key to filterByEmoji, which asks the view model to rebuild its filtered user list.
 * The nested adapter draws emoji rows through EmojiUserViewHolder, whose binding gets the view
 * model as its result listener.
 */
package me.obteno.io.architecture.board.empathy

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BoardEmpathyBinding
import app.binding.EmojiUserBinding
import app.maternity.holder.BindableItemHolder
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.common.EmojiUser
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.view.IOEmojiCountLayout.EmojiCountItem
import me.obteno.io.data.FragmentIds

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class BoardEmpathyDialogFragment @Inject constructor() :
    Hilt_BoardEmpathyDialogFragment<BoardEmpathyBinding, BoardEmpathyViewModel>(BoardEmpathyViewModel::class.java) {

    /**
     * Assigned in setupAdapter; because it is lateinit, reading it before then throws.
     */
    private lateinit var adapter: EmojiUserAdapter

    companion object Factory {
        fun newInstance(contentsId: String): BoardEmpathyDialogFragment {
            val f = BoardEmpathyDialogFragment()
            val args = Bundle()
            // The id is stored under "EXTRA_KEY_ID", the same key that
            // BoardEmpathyViewModel.restoreState reads back as a String.
            args.putSerializable("EXTRA_KEY_ID", contentsId)
            f.arguments = args
            return f
        }
    }

    override fun getFragmentId(): Int {
        return FragmentIds.boardEmpathyDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate runs, so the value is already set for anything the base
        // class does during that call.
        mStatusBarColor = IOApp.themeColor23

        super.onCreate(savedInstanceState)
    }

    override fun setupAdapter() {
        // The cast works because BoardEmpathyViewModel implements ResultListener, so each row's
        // binding reports back to the view model.
        adapter = EmojiUserAdapter(viewModel as ResultListener)

        (viewDataBinding as BoardEmpathyBinding).recyclerView.adapter = adapter
    }

    override fun setupLayout() {
        val viewModel = viewModel as BoardEmpathyViewModel
        viewModel.countItems.observe(viewLifecycleOwner, Observer {
            // The cast to ArrayList holds because the view model only publishes ArrayList
            // instances, from its init block and from applyEmpathy.
            showEmojiCounts(it as ArrayList<EmojiCountItem>)
        })

        val fm = (viewModel as BoardEmpathyViewModel)
        // EventObserver receives each Event from first; the view model posts RUNNING before its
        // request and SUCCESS after it, whether the request succeeded or failed.
        fm.first.observe(viewLifecycleOwner, EventObserver {
            handleLoadingState(it)
        })
    }

    override fun setupNavigation() {
    }

    override fun setupToolbar() {
        (viewDataBinding as BoardEmpathyBinding).subToolBar.setBackClickListener { view -> onCloseClicked(view) }
    }

    fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun showEmojiCounts(items: ArrayList<EmojiCountItem>) {
        (viewDataBinding as BoardEmpathyBinding).emojiCountLayout.setItems(items) { key ->
            filterByEmoji(key)
        }
    }

    /**
     * A null key clears the filter, because filterUsers then copies every user.
     */
    private fun filterByEmoji(key: String?) {
        val viewModel = viewModel as BoardEmpathyViewModel
        viewModel.filterUsers(key)
    }

    private fun handleLoadingState(networkState: NetworkState) {
        val status = networkState.status
        val bt = baseTool

        // RUNNING and every other status go down separate branches: RUNNING calls setLoading, the
        // rest call hideLoading.
        if (status == Status.RUNNING) {
            bt.setLoading(true, false)
        } else {
            bt.hideLoading()
        }
    }

    class EmojiUserAdapter(private val listener: ResultListener) :
        FooterListAdapter<EmojiUser>(EmojiUserDiffCallback()) {

        /**
         * Stays 0 and marks emoji user rows, so onCreateViewHolder and onBindViewHolder both match
         * on this value.
         */
        private var emojiViewType = 0

        override fun getItemViewType(position: Int): Int {
            val baseType = super.getItemViewType(position)

            // Items of base type 626833 are shown with the emoji user layout
            return if (baseType == 626833) {
                emojiViewType
            } else {
                super.getItemViewType(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            // Any other view type is left to FooterListAdapter's own holder creation.
            return if (viewType == emojiViewType) {
                EmojiUserViewHolder.create(parent, listener)
            } else {
                super.onCreateViewHolder(parent, viewType)
            }
        }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            if (getItemViewType(position) == emojiViewType) {
                // getItem is asserted non-null, so a position with an emoji row must hold an item.
                holder.bind(getItem(position)!!)
            } else {
                super.onBindViewHolder(holder, position)
            }
        }

        class EmojiUserDiffCallback : DiffUtil.ItemCallback<EmojiUser>() {
            override fun areItemsTheSame(oldItem: EmojiUser, newItem: EmojiUser): Boolean {
                // Items compare by equals, so an item whose fields change counts as a different
                // item, and DiffUtil removes and reinserts it instead of updating it in place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: EmojiUser, newItem: EmojiUser): Boolean {
                return oldItem == newItem
            }
        }

        class EmojiUserViewHolder(private val binding: EmojiUserBinding) :
            BindableItemHolder(binding.root) {
            override fun bind(item: Any) {
                binding.setUser(item as EmojiUser)
                // Applies the new user at once instead of on the next frame, so a recycled row
                // does not briefly show the previous user.
                binding.executePendingBindings()
            }

            companion object ViewHolderFactory {
                fun create(parent: ViewGroup, listener: ResultListener): EmojiUserViewHolder {
                    // attachToParent is false because RecyclerView attaches the row itself.
                    val binding = EmojiUserBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    binding.setVm(listener)
                    return EmojiUserViewHolder(binding)
                }
            }
        }
    }
}
