// Replaces Sendbird UIKit's ChannelListFragment (com.sendbird.uikit.fragments), which the Maven
// registry does not serve: lists the current user's channels from the in-memory chat replacement; a
// long press leaves a channel.
package com.sendbird.uikit.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.params.GroupChannelListQueryParams
import com.sendbird.uikit.modules.ChannelListModule
import com.sendbird.uikit.modules.components.ChannelListComponent
import com.sendbird.uikit.vm.ChannelListViewModel
import com.sendbird.uikit.vm.ViewModelFactory

open class ChannelListFragment : Fragment() {
    lateinit var module: ChannelListModule
        private set
    lateinit var viewModel: ChannelListViewModel
        private set

    open fun onConfigureParams(module: ChannelListModule, args: Bundle) {}

    open fun onCreateViewModel(): ChannelListViewModel =
        ViewModelProvider(this, ViewModelFactory(GroupChannel.createMyGroupChannelListQuery(GroupChannelListQueryParams())))
            .get(ChannelListViewModel::class.java)

    open fun onBindChannelListComponent(channelListComponent: ChannelListComponent, viewModel: ChannelListViewModel) {
        channelListComponent.setOnItemLongClickListener { _, _, channel -> leaveChannel(channel) }
        viewModel.channelList.observe(viewLifecycleOwner) { channelListComponent.notifyDataSetChanged(it) }
    }

    open fun leaveChannel(channel: GroupChannel) {
        viewModel.leaveChannel(channel, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        module = ChannelListModule()
        onConfigureParams(module, arguments ?: Bundle())
        module.getHeaderComponent().onLeftButtonClickListener = View.OnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        viewModel = onCreateViewModel()
        return module.onCreateView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindChannelListComponent(module.getChannelListComponent(), viewModel)
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadInitial()
    }
}
