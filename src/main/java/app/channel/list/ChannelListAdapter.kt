/*
 * Displays a mixed list of chat channels, users and an exit-dialog marker string in a RecyclerView
 * built on FooterListAdapter. getItemViewType maps each item's runtime type to a view type.
 * onCreateViewHolderImpl turns that view type into the matching holder, and each holder's bind
 * casts the item back. It also supports paging: a scroll listener asks for more data near the end
 * of the list, and the isLoading flag prevents repeated requests.
 */
package app.channel.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChannelCoverBinding4
import app.binding.ChannelCoverItemBinding
import app.binding.TextItemBinding2
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.user.User
import com.sendbird.uikit.utils.ChannelUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.data.Account
import app.resources2.StringIds
import me.obteno.io.cps.R

class ChannelListAdapter(private val listener: ResultListener) :
    FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {

    /**
     * Only item rows are re-typed: GroupChannel gives 102, User gives 100, and the string
     * "OPEN_CHANNEL_EXIT_DIALOG" gives 101. Any other item, and the footer, keep the base
     * adapter's type.
     */
    override fun getItemViewType(position: Int): Int {
        // 626833 is the view type the base adapter reports for list items (as opposed to the footer).
        return if (super.getItemViewType(position) == 626833) {
            when (val item = getItem(position)) {
                is GroupChannel -> 102
                is User -> 100
                else -> {
                    when (item) {
                        "OPEN_CHANNEL_EXIT_DIALOG" -> 101
                        else -> super.getItemViewType(position)
                    }
                }
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolderImpl(holder: BindableItemHolder, position: Int) {
        // This checks the base type rather than the overridden one, so every non-footer row gets
        // its item. The footer row is bound with an empty string instead.
        if (super.getItemViewType(position) == 626833) {
            val item: Any? = getItem(position)
            if (item != null) {
                holder.bind(item)
            }
        } else {
            holder.bind("")
        }
    }

    /**
     * These view type numbers must match those returned by getItemViewType. Unmatched types,
     * including the footer, are created by the base adapter.
     */
    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            100 -> UserViewHolder.create(parent, listener)
            101 -> ExitDialogViewHolder.create(
                parent,
                listener
            )

            102 -> ChannelViewHolder.create(parent, listener)
            else -> super.onCreateViewHolderImpl(parent, viewType)
        }
    }

    /**
     * Binds a GroupChannel row showing the channel cover, a title built by ChannelUtils, the push
     * toggle and the member count.
     */
    class ChannelViewHolder(
        private val binding: ChannelCoverBinding4,
        private val context: Context,
    ) : BindableItemHolder(binding.root) {

        override fun bind(item: Any) {
            if (item is GroupChannel) {
                with(binding) {
                    coverView.setChannel(item)
                    titleText.text = ChannelUtils.makeTitleText(context, item)
                    // The switch is on for every push trigger option except OFF.
                    enableSwitch.isChecked =
                        item.myPushTriggerOption != GroupChannel.PushTriggerOption.OFF
                    subtitleText.text = item.memberCount.toString()
                }
            }
        }

        companion object {

            fun create(parent: ViewGroup, listener: ResultListener): ChannelViewHolder {

                val binding = ChannelCoverBinding4
                    .inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                binding.setListener(listener)

                return ChannelViewHolder(binding, parent.context)
            }
        }
    }

    /**
     * The fields below hold paging state for attachScrollListener, and the most recent scroll
     * listener is kept so it can be replaced.
     */
    private var lastVisiblePosition = 0
    private var loadedCount = 0
    private var layoutManager: LinearLayoutManager? = null
    private val preloadThreshold = 5
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * This is set true when a load is requested and is never cleared in this class. The caller has
     * to reset it to false before another load can trigger.
     */
    var isLoading = false

    /**
     * The layout manager must be a LinearLayoutManager or null, or the cast throws.
     */
    fun attachScrollListener(recyclerView: RecyclerView, listener: () -> Unit) {
        layoutManager = recyclerView.layoutManager as LinearLayoutManager?

        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }

        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
            ) {
                loadedCount = layoutManager?.itemCount ?: 0
                lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                // Loading triggers when no more than five items lie past the last visible one. For
                // example, itemCount 20 with last visible position 15 gives 20 <= 20, so the load
                // runs, while position 14 gives 20 <= 19, so it does not.
                if (!isLoading && loadedCount <= lastVisiblePosition + preloadThreshold) {
                    listener()
                    isLoading = true
                }
            }
        }
        this.scrollListener = scrollListener
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Binds a User row through data binding and then sets the profile image and display name.
     */
    class UserViewHolder(private val binding: ChannelCoverItemBinding) :
        BindableItemHolder(binding.root) {

        override fun bind(item: Any) {
            if (item is User) {
                binding.apply {
                    uiState = item
                    executePendingBindings()
                    coverView.setProfileUrl(item.profileUrl)
                    // When the row is the logged-in account, the name gets a localized suffix
                    // appended.
                    if (item.userId == Account.loginUser.UserId) {
                        titleText.text =
                            item.nickname + IOApp.getLocalizedContext().getString(R.string.myselfSuffix)
                    } else {
                        titleText.text = item.nickname
                    }
                }
            }
        }

        companion object {

            fun create(parent: ViewGroup, listener: ResultListener): UserViewHolder {
                val binding =
                    ChannelCoverItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                binding.setListener(listener)
                return UserViewHolder(binding)
            }
        }
    }

    class ExitDialogViewHolder(private val binding: TextItemBinding2) :
        BindableItemHolder(binding.root) {

        /**
         * This holder ignores its item, so the row shows only the inflated layout.
         */
        override fun bind(item: Any) {
        }

        companion object {

            /**
             * Each holder factory passes the adapter's ResultListener into its binding.
             */
            fun create(parent: ViewGroup, listener: ResultListener): ExitDialogViewHolder {

                val binding =
                    TextItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setListener(listener)
                return ExitDialogViewHolder(binding)
            }
        }
    }
}
