// Replaces Sendbird UIKit's ChannelFragment (com.sendbird.uikit.fragments), which the Maven registry
// does not serve: shows one channel of the in-memory chat replacement, its messages and an input
// that sends user and file messages into it.
package com.sendbird.uikit.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.uikit.SendbirdUIKit
import com.sendbird.uikit.model.ReadyStatus
import com.sendbird.uikit.modules.ChannelModule
import com.sendbird.uikit.modules.components.OnSendListener
import com.sendbird.uikit.modules.components.channelTitleOf
import com.sendbird.uikit.vm.ChannelViewModel

open class ChannelFragment : Fragment() {
    class Builder(private val channelUrl: String) {
        private var fragment: ChannelFragment? = null
        private val args = Bundle()

        fun setCustomFragment(fragment: ChannelFragment): Builder {
            this.fragment = fragment
            return this
        }

        fun withArguments(args: Bundle): Builder {
            this.args.putAll(args)
            return this
        }

        fun build(): ChannelFragment {
            val f = fragment ?: ChannelFragment()
            args.putString("KEY_CHANNEL_URL", channelUrl)
            f.arguments = args
            return f
        }
    }

    lateinit var module: ChannelModule
        private set
    lateinit var viewModel: ChannelViewModel
        private set

    val channelUrl: String
        get() = arguments?.getString("KEY_CHANNEL_URL").orEmpty()

    open fun onConfigureParams(module: ChannelModule, args: Bundle) {}

    open fun onBeforeReady(readyStatus: ReadyStatus, module: ChannelModule, viewModel: ChannelViewModel) {}

    open fun onReady(readyStatus: ReadyStatus, module: ChannelModule, viewModel: ChannelViewModel) {}

    /** A file message is opened by whatever app views its file; other messages do nothing. */
    open fun onMessageClicked(v: View, position: Int, message: BaseMessage) {
        if (message is FileMessage) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(message.url), message.type))
            } catch (e: ActivityNotFoundException) {
                com.sendbird.uikit.log.Logger.e(e)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        module = ChannelModule()
        onConfigureParams(module, arguments ?: Bundle())
        module.getHeaderComponent().onLeftButtonClickListener = View.OnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        viewModel = ViewModelProvider(this, ChannelViewModel.Factory(channelUrl)).get(ChannelViewModel::class.java)
        return module.onCreateView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messageList = module.getMessageListComponent()
        messageList.setOnMessageClickListener { v, position, message -> onMessageClicked(v, position, message) }
        module.getInputComponent().onSendListener = OnSendListener { text -> viewModel.sendUserMessage(text) }
        viewModel.messageList.observe(viewLifecycleOwner) { messageList.notifyDataSetChanged(it) }
        viewModel.authenticate { channel, e ->
            val status = if (e == null && channel != null) ReadyStatus.READY else ReadyStatus.ERROR
            onBeforeReady(status, module, viewModel)
            if (status == ReadyStatus.READY) {
                if (module.getParams().useHeader && module.getHeaderComponent().getParams().title == null) {
                    module.getHeaderComponent().setTitle(channelTitleOf(channel!!))
                }
                val startingPoint = arguments?.getLong("KEY_STARTING_POINT", Long.MAX_VALUE) ?: Long.MAX_VALUE
                viewModel.loadInitial(startingPoint, SendbirdUIKit.messageListPageSize)
            }
            onReady(status, module, viewModel)
        }
    }

    /** Sends the file behind the uri as a file message, with its display name, type and size. */
    fun sendFileMessage(uri: Uri) {
        val context = context ?: return
        var name = uri.lastPathSegment ?: "file"
        var size = 0L
        try {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (nameIndex >= 0) cursor.getString(nameIndex)?.let { name = it }
                    if (sizeIndex >= 0) size = cursor.getLong(sizeIndex)
                }
            }
        } catch (e: RuntimeException) {
            com.sendbird.uikit.log.Logger.e(e)
        }
        if (size == 0L && uri.scheme == "file") size = uri.path?.let { java.io.File(it).length() } ?: 0L
        val type = context.contentResolver.getType(uri)
            ?: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
            ?: "application/octet-stream"
        viewModel.sendFileMessage(uri.toString(), name, type, size)
    }
}
