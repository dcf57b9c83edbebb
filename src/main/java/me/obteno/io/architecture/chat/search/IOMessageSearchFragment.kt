/*
 * Searches the messages of one channel with the Sendbird UIKit MessageSearchFragment. Its built-in
 * search bar is turned off, so queries arrive through submitSearchQuery. newInstance passes the
 * channel URL under "KEY_CHANNEL_URL". Tapping a result opens that channel through
 * ChannelNavigator, passing the message's creation time.
 */
package me.obteno.io.architecture.chat.search

import com.sendbird.uikit.fragments.MessageSearchFragment
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import injection.BaseHiltFragment
import com.sendbird.android.message.BaseMessage
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import com.sendbird.uikit.modules.MessageSearchModule
import chat.ChannelNavigator
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import me.obteno.io.cps.R

/**
 * Hilt generates Hilt_IOMessageSearchFragment as a subclass of MessageSearchFragment, and this
 * class extends it.
 */
@AndroidEntryPoint(MessageSearchFragment::class)
class IOMessageSearchFragment : Hilt_IOMessageSearchFragment() {
    companion object {

        fun newInstance(channelUrl: String): IOMessageSearchFragment {
            val fragment = IOMessageSearchFragment()

            val args = Bundle()
            args.putString("KEY_CHANNEL_URL", channelUrl)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The only way to start a search here, because onConfigureParams hides the search bar.
     */
    fun submitSearchQuery(value: String) {
        search(value)
    }

    override fun onConfigureParams(module: MessageSearchModule, args: Bundle) {
        module.getParams().setUseSearchBar(false)
        // The tint is resolved with the application context, while the icon uses the fragment's
        // context.
        module.getHeaderComponent().getParams().setLeftButtonIconTint(ContextCompat.getColorStateList(IOApp.getAppContext(), R.color.headerIconTint))
        module.getHeaderComponent().getParams().setLeftButtonIcon(ContextCompat.getDrawable(requireContext(), R.drawable.searchBackIcon))
        module.getHeaderComponent().getParams().setTitle(getString(R.string.searchTitle))
    }

    override fun onItemClicked(v: View, position: Int, message: BaseMessage) {
        // With no channel in the view model, an empty URL is still passed to
        // openChannelFromSearch.
        val channelUrl: String = if (viewModel.getChannel() == null) "" else viewModel.getChannel()!!.url
        ChannelNavigator.openChannelFromSearch(requireContext(), channelUrl, message.createdAt)
    }
}
