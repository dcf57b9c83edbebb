/*
 * Dialog that lists chat-manager channels and opens a group chat with the managers of a tapped
 * channel. Setup hooks from the base class wire the binding to the view model. setupAdapter builds
 * the list adapter, and setupLayout observes the view model's load-state and list-visibility
 * events. setupNavigation reacts to a tapped channel: it drops the logged-in user from the
 * channel's managers, connects the chat client as that user, then asks the channel navigator for a
 * channel titled after the tapped one. handleChannelListState uses the adapter, so the adapter
 * must be set before the first load-state event arrives.
 */
package me.obteno.io.architecture.contact

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import chat.widget.ChatWidgetAdapter
import android.os.Bundle
import android.view.View
import app.binding.ChatManagerBinding
import com.sendbird.android.SendbirdChat
import me.obteno.io.shared.user.User
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import chat.ChannelNavigator
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ChatManagerDialogFragment @Inject constructor() : Hilt_ChatManagerDialogFragment<ViewDataBinding, ChatManagerViewModel>(ChatManagerViewModel::class.java) {

    /**
     * Assigned in setupAdapter only when the binding already holds a view model;
     * handleChannelListState depends on it being set.
     */
    private lateinit var adapter: ChatWidgetAdapter
    /**
     * Casts the base class's view model on each access instead of keeping a typed copy.
     */
    private val chatManagerViewModel: ChatManagerViewModel get() = super.viewModel as ChatManagerViewModel

    override
    fun getFragmentId() = FragmentIds.CHAT_MANAGER


    /* ===== layout ===== */
    override
    fun setupAdapter() {
        // When the binding has no view model yet, all list wiring is skipped and the adapter stays
        // unassigned.
        if ((viewDataBinding as ChatManagerBinding).viewModel != null) {
            // The adapter is built around the view model, the back image is set as the list's top
            // button, and tapping that button re-expands the app bar with animation.
            adapter = ChatWidgetAdapter(chatManagerViewModel)
            (viewDataBinding as ChatManagerBinding).recyclerView.adapter = adapter
            (viewDataBinding as ChatManagerBinding).recyclerView.setTopButton((viewDataBinding as ChatManagerBinding).backImage)
            (viewDataBinding as ChatManagerBinding).recyclerView.setTopButtonClickListener { onView ->
                (viewDataBinding as ChatManagerBinding).appBar.setExpanded(true, true)
            }
        }
    }


    override
    fun setupNavigation() {
        // Rebuilds the recipient list for every emitted channel; a null channel yields an empty
        // list, so no chat is opened.
        chatManagerViewModel.channel.observe(this) { channel ->
            val chatManagerList = arrayListOf<User>()
            channel?.let {
                // Managers are matched to the logged-in user by id; for example, managers A and B
                // with login user B leave only A.
                channel.chatManagerList?.forEach { chatManager ->
                    if (chatManager.UserId != Account.getLoginUser().UserId) {
                        chatManagerList.add(chatManager.toUser())
                    }
                }
            }
            // If the logged-in user is the only manager, or there are no managers, nothing is
            // opened.
            if (chatManagerList.isNotEmpty()) {
                // Connects as the logged-in user before each channel creation; the callback can
                // arrive after the dialog is detached, so isAdded is checked before
                // requireActivity is used.
                SendbirdChat.connect(Account.getLoginUser().UserId) { user, e ->
                    if (!isAdded) return@connect
                    // A connection error is shown as a toast with its localized message, and no
                    // channel is created.
                    if (e != null) {
                        IOToast.makeFromText(requireActivity(),
                                             e.localizedMessage)
                            .show()
                    } else {
                        // channel cannot be null here, because a null channel leaves the list
                        // empty and stops at the check above.
                        ChannelNavigator.createChannel(requireActivity(), chatManagerList, channel!!.title)
                    }
                }
            }
        }
    }


    override
    fun setupToolbar() {
        (viewDataBinding as ChatManagerBinding).toolbar.setTitleRes(R.string.chatManagerTitle)
        (viewDataBinding as ChatManagerBinding).toolbar.setBackClickListener { onCloseClick() }
    }


    override
    fun setupLayout() {
        // Load-state events go to handleChannelListState; the cast expects only NetworkState
        // values on first.
        chatManagerViewModel.first.observe(this, EventObserver { state ->
            handleChannelListState(state as NetworkState)
        })

        // Boolean events on second switch between the list and the container view; true shows the
        // list.
        chatManagerViewModel.second.observe(this, EventObserver { visible ->
            setLoadingVisible(visible as Boolean)
        })
    }


    /* ===== UI signal ===== */
    private fun handleChannelListState(state: NetworkState) {
        // Every state, including RUNNING, reaches the adapter before the refresh and failure
        // handling.
        adapter.setLoadState(state)
        // The pull-to-refresh spinner stays on only while the load is running.
        if (state.status != Status.RUNNING) {
            (viewDataBinding as ChatManagerBinding).refreshLayout.isRefreshing = false
        }
        // On failure the list is hidden and a generic load-failed toast is shown, not the message
        // carried in the state.
        if (state.status == Status.FAILED) {
            (viewDataBinding as ChatManagerBinding).recyclerView.visibility = View.GONE
            IOToast.makeFromText(context, getString(R.string.loadFailedMessage)).show()
        }
    }


    /**
     * true shows the list and hides the container; false does the reverse, which the view model
     * sends when the result is empty.
     */
    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            (viewDataBinding as ChatManagerBinding).recyclerView.visibility = View.VISIBLE
            (viewDataBinding as ChatManagerBinding).container.visibility = View.GONE
        } else {
            (viewDataBinding as ChatManagerBinding).recyclerView.visibility = View.GONE
            (viewDataBinding as ChatManagerBinding).container.visibility = View.VISIBLE
        }
    }


    /* ===== event handler ===== */
    private fun onCloseClick() {
        dismiss()
    }


    /* ===== launcher ===== */
    companion object {

        /**
         * Arguments are attached only when a bundle is given; null leaves the fragment without
         * arguments.
         */
        fun newInstance(bundle: Bundle?): ChatManagerDialogFragment {
            val frag = ChatManagerDialogFragment()
            bundle?.let { frag.arguments = bundle }
            return frag
        }
    }
}
