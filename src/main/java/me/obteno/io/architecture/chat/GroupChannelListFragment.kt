/*
 * Shows the user's group channels with the Sendbird UIKit channel list, and turns into a
 * channel-name search when it is given a search string. newInstance stores that string under
 * "EXTRA_KEY_SEARCH". onConfigureParams reads it to pick the header title, and onCreateViewModel
 * reads it to build the query that the view model loads. Leaving a channel first goes through a
 * confirmation dialog, and tapping a channel hands it to ChannelNavigator.openChannel.
 */
package me.obteno.io.architecture.chat

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.params.GroupChannelListQueryParams
import com.sendbird.uikit.fragments.ChannelListFragment
import com.sendbird.uikit.modules.ChannelListModule
import com.sendbird.uikit.modules.components.ChannelListComponent
import com.sendbird.uikit.modules.components.ChannelListHandler
import com.sendbird.uikit.vm.ChannelListViewModel
import com.sendbird.uikit.vm.ViewModelFactory
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import chat.ChannelNavigator
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

class GroupChannelListFragment : ChannelListFragment() {
    companion object {

        /**
         * A null or empty search gives the normal list of non-empty channels. Any other value
         * makes the fragment a search.
         */
        fun newInstance(search: String?): GroupChannelListFragment {
            val fragment = GroupChannelListFragment()

            val args = Bundle()
            args.putString("EXTRA_KEY_SEARCH", search)
            fragment.arguments = args

            return fragment
        }

        /**
         * Uses requireContext, so it must only be called while the fragment is attached.
         */
        fun openChannelInfo(fragment: GroupChannelListFragment, v: View, position: Int, channel: GroupChannel) {
            ChannelNavigator.openChannel(fragment.requireContext(), channel)
        }
    }

    override fun leaveChannel(channel: GroupChannel) {
        // super.leaveChannel runs only inside the dialog's callback, so the actual leave waits for
        // that callback.
        ConfirmDialog(context, getString(R.string.leaveChannelConfirm)) {
            super.leaveChannel(channel)
        }.show()
    }

    override fun onConfigureParams(module: ChannelListModule, args: Bundle) {
        module.getParams().setUseOverlayMode(false)
        module.getHeaderComponent().getParams().setLeftButtonIcon(ContextCompat.getDrawable(requireContext(), R.drawable.headerBackIcon))

        // A null or empty search keeps the channel list title. For example, "design" switches the
        // header to the search title.
        module.getHeaderComponent().getParams().setTitle(
            if (arguments?.getString("EXTRA_KEY_SEARCH").isNullOrEmpty())
                getString(R.string.channelListTitle)
            else getString(R.string.searchTitle)
        )
    }

    override fun onCreateViewModel(): ChannelListViewModel {
        // By default empty channels are left out. A non-empty search such as "design" includes
        // empty channels, raises the limit to 1000 and keeps only channels whose name contains
        // "design".
        val query = GroupChannel.createMyGroupChannelListQuery(GroupChannelListQueryParams().apply {
            setIncludeEmpty(false)
            arguments?.getString("EXTRA_KEY_SEARCH")?.let { search ->
                if (search.isNotEmpty()) {
                    setIncludeEmpty(true)
                    setLimit(1000)
                    setChannelNameContainsFilter(search)
                }
            }
        })

        // The view model is scoped to this fragment. If one already exists for it, get returns
        // that one and the query built here is not used.
        return ViewModelProvider(
            this,
            ViewModelFactory(query)
        ).get(ChannelListViewModel::class.java)
    }

    override fun onBindChannelListComponent(channelListComponent: ChannelListComponent, viewModel: ChannelListViewModel) {
        super.onBindChannelListComponent(channelListComponent, viewModel)
        // Set after the super call so it replaces the base tap handling, sending taps to
        // openChannelInfo.
        channelListComponent.setOnItemClickListener() { v, position, channel ->
            openChannelInfo(this, v, position, channel)
        }
        val handler = ChannelListHandler()
        channelListComponent.setChannelListHandler(handler)
    }
}
