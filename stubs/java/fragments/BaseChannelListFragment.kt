// Replaces Sendbird UIKit's ChannelListFragment, imported by the app as
// fragments.BaseChannelListFragment (the Maven registry does not serve UIKit): lists the current
// user's channels from the in-memory chat replacement; a long press leaves a channel.
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sendbird.android.channel.GroupChannel
import components.ChannelListComponent
import modules.ChannelListModule
import params.ListQueryParams
import viewmodels.GroupChannelListViewModel
import viewmodels.GroupChannelListViewModelFactory

open class BaseChannelListFragment : Fragment() {
    lateinit var module: ChannelListModule
        private set
    lateinit var viewModel: GroupChannelListViewModel
        private set

    open fun onConfigureParams(module: ChannelListModule, args: Bundle) {}

    open fun onCreateViewModel(): GroupChannelListViewModel =
        ViewModelProvider(this, GroupChannelListViewModelFactory(GroupChannel.e(ListQueryParams())))
            .get(GroupChannelListViewModel::class.java)

    open fun onBindChannelListComponent(channelListComponent: ChannelListComponent, viewModel: GroupChannelListViewModel) {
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
