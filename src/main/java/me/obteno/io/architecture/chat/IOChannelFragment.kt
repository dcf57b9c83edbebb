/*
 * Adds to the Sendbird UIKit channel screen an attachment menu, an image viewer and profile
 * popups. onBeforeReady wires the input's left button to onClick, which shows a selection dialog.
 * The chosen option goes to handleAttachOption, which turns off SendbirdChat's automatic
 * background detection and starts a picker. The result comes back through onActivityResult, which
 * turns detection back on. It then checks a picked file against the upload size limit, or passes
 * picked images to attachImages, and both paths end in sendFileMessage. Tapping a successfully
 * sent image message opens the image view page instead of the default handling.
 */
package me.obteno.io.architecture.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import com.sendbird.android.SendbirdChat
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.uikit.activities.viewholder.MessageType
import com.sendbird.uikit.activities.viewholder.MessageViewHolderFactory
import com.sendbird.uikit.fragments.ChannelFragment
import com.sendbird.uikit.model.ReadyStatus
import com.sendbird.uikit.modules.ChannelModule
import com.sendbird.uikit.utils.ChannelUtils
import com.sendbird.uikit.vm.ChannelViewModel
import app.ui.dialog.SelectionDialog
import app.download.DownloadUtils
import app.image.ImagePicker
import java.io.File
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

class IOChannelFragment : ChannelFragment(), View.OnClickListener {

    /**
     * Empty until onBeforeReady finds a channel. After that it holds the title ChannelUtils builds
     * for that channel.
     */
    var title: String = ""
    companion object {

        /**
         * The cast relies on build returning the instance given to setCustomFragment.
         */
        fun newInstance(channelUrl: String, args: Bundle): IOChannelFragment {
            return ChannelFragment.Builder(channelUrl)
                .setCustomFragment(IOChannelFragment())
                .withArguments(args).build() as IOChannelFragment
        }

        fun showUserProfile(fragment: IOChannelFragment, v: View, position: Int, message: BaseMessage) {
            // Messages with no sender or no userId open nothing.
            message.sender?.userId?.let { userId ->
                AppUtils.showFragmentIfAbsent(fragment.childFragmentManager,
                    ProfileDialogFragment.newInstance(
                        UserLegacy(userId)
                    )
                )
            }
        }

        /**
         * A null option or an id other than CAMERA, GALLERY or FILE does nothing. Each branch
         * turns the automatic background detection off before starting the picker;
         * onActivityResult turns it back on afterwards.
         */
        fun handleAttachOption(fragment: IOChannelFragment, option: SelectionDialog.ListItem?) {
            option?.id?.let { id ->
                when (id) {
                    CAMERA -> {
                        SendbirdChat.setAutoBackgroundDetection(false)
                        ImagePicker.openCamera(fragment.getBaseActivity())
                    }
                    GALLERY -> {
                        SendbirdChat.setAutoBackgroundDetection(false)
                        ImagePicker.openGallery(fragment.getBaseActivity(), 0, 10)
                    }
                    FILE -> {
                        SendbirdChat.setAutoBackgroundDetection(false)
                        DownloadUtils.openFilePicker(fragment.getBaseActivity(), FILE_REQUEST, -1)
                    }
                    else -> {}
                }
            }
        }

        /**
         * Prefers the content URI. It falls back to a file URI built from IMG_ORIGINAL only when
         * contentUri is null.
         */
        fun attachImageFromData(data: ImageData, fragment: IOChannelFragment) {
            data.contentUri?.let { uri ->
                fragment.sendFileMessage(uri)
            } ?: run {
                fragment.sendFileMessage(Uri.fromFile(File(data.IMG_ORIGINAL)))
            }
        }

        /**
         * Request code passed to the file picker and matched in onActivityResult. CAMERA, GALLERY
         * and FILE are the ids given to the dialog items in onClick.
         */
        const val FILE_REQUEST = 8858
        const val CAMERA = 0
        const val GALLERY = 1
        const val FILE = 2
    }

    override fun onConfigureParams(module: ChannelModule, args: Bundle) {
        module.getParams().setUseOverlayMode(false)
        module.getHeaderComponent().getParams().setLeftButtonIcon(ContextCompat.getDrawable(requireContext(), R.drawable.headerBackIcon))
        module.getMessageListComponent().getParams().setUseUserProfile(true)
    }

    /**
     * An empty list sends nothing. A single image is sent at once, with no Handler.
     */
    fun attachImages(list: java.util.ArrayList<ImageData>) {
        if(list.isNotEmpty()) {
            if(list.size == 1) {
                val data = list[0]
                data.contentUri?.let { uri ->
                    sendFileMessage(uri)
                } ?: run {
                    sendFileMessage(Uri.fromFile(File(data.IMG_ORIGINAL)))
                }
                return
            }

            // Several images are sent one after another, 200 ms apart
            list.forEach { data ->
                val handler = Handler()
                // The delay is the image's list position times 200. Three images are posted at 0,
                // 200 and 400 ms, each on a new Handler bound to the calling thread's Looper.
                handler.postDelayed({
                    attachImageFromData(data, this)
                }, (list.indexOf(data) * 200).toLong())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Called on every activity result, so the detection turned off before opening the camera,
        // gallery or file picker is turned back on even when the pick is cancelled.
        SendbirdChat.setAutoBackgroundDetection(true)
        when (requestCode) {
            // A cancelled pick or a null intent sends nothing, but background detection has
            // already been turned back on above.
            FILE_REQUEST -> if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.data?.let { uri ->
                    val folderPath = DownloadUtils.getFilePath(context, uri)
                    val temp = folderPath?.let { File(it) }
                    // Default limit of 25 MB (26214400 bytes), used when SendbirdChat.appInfo is
                    // null; otherwise it is replaced by the value from that config.
                    var maxUploadSizeInBytes: Long = 25L * 1024 * 1024
                    SendbirdChat.appInfo?.let { config ->
                        maxUploadSizeInBytes = config.uploadSizeLimit
                    }
                    // The comparison is strict, so a file exactly at the limit is refused. For
                    // example, a 26214400-byte file against the 25 MB default is not sent.
                    if (temp != null && temp.exists() && temp.length() < maxUploadSizeInBytes) {
                        sendFileMessage(uri)
                    } else {
                        // The limit is shown in whole megabytes by integer division:
                        // 26214400/1024/1024 gives 25, and any remainder is dropped.
                        IOToast.makeFromText(context, getString(R.string.fileSizeLimitExceeded, (maxUploadSizeInBytes/1024/1024).toString())).show()
                    }
                }
            }
            // Picked images; the picker's temporary files are cleared afterwards
            9091 -> {
                // Images are handed to attachImages before clearTempFiles runs.
                val images = ImagePicker.getImages(getBaseActivity(), requestCode, resultCode, intent)!!
                attachImages(images)
                ImagePicker.clearTempFiles()
            }
            // Picked images
            9092 -> {
                val images = ImagePicker.getImages(getBaseActivity(), requestCode, resultCode, intent)!!
                attachImages(images)
            }
        }
    }

    override fun onMessageClicked(v: View, position: Int, message: BaseMessage) {
        // Messages not yet SUCCEEDED skip the image check and go straight to the base handling.
        if (message.sendingStatus == SendingStatus.SUCCEEDED) {

            val messageType: MessageType = MessageViewHolderFactory.getMessageType(message)
            if(message is FileMessage) {
                // Images sent by this user and by others both match. The URL goes into a one-item
                // list under "EXTRA_KEY_DATA_LIST", and the return keeps the base handler from
                // also running.
                if(messageType == MessageType.VIEW_TYPE_FILE_MESSAGE_IMAGE_ME || messageType == MessageType.VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER) {
                    val data = ArrayList<ImageData>()
                    data.add(ImageData(message.url, true))
                    val bundle = Bundle().apply {
                        putSerializable("EXTRA_KEY_DATA_LIST", data)
                    }

                    AppNavigator.openImageViewPage(context, bundle)
                    return
                }
            }

            // Successful messages that are not images keep the default UIKit behaviour.
            super.onMessageClicked(v, position, message)
            return
        }
        super.onMessageClicked(v, position, message)
    }

    /**
     * Throws ClassCastException if the host activity is not an IODaggerBaseActivity. Each picker
     * call in handleAttachOption and onActivityResult goes through this cast.
     */
    fun getBaseActivity(): IODaggerBaseActivity {
        return activity as IODaggerBaseActivity
    }

    override fun onClick(v: View) {
        // The ids CAMERA, GALLERY and FILE tie each item to its branch in handleAttachOption.
        val options = ArrayList<SelectionDialog.ListItem>().apply {
            add(SelectionDialog.ListItem(CAMERA, getString(R.string.attachCamera), R.drawable.attachCameraIcon))
            add(SelectionDialog.ListItem(GALLERY, getString(R.string.attachGallery), R.drawable.attachGalleryIcon))
            add(SelectionDialog.ListItem(FILE, getString(R.string.attachFile), R.drawable.attachFileIcon))
        }
        SelectionDialog(context, { option: SelectionDialog.ListItem? ->
            handleAttachOption(this@IOChannelFragment, option)
        }, 1).apply {
            setItems(options)
            show()
        }
    }

    override fun onBeforeReady(readyStatus: ReadyStatus, module: ChannelModule, viewModel: ChannelViewModel) {
        super.onBeforeReady(readyStatus, module, viewModel)

        // The left button of the message input opens the attachment menu in onClick.
        module.getInputComponent().setOnInputLeftButtonClickListener(this)

        module.getInputComponent().getEditTextView()?.let { view ->
            view.hint = getString(R.string.messageInputHint)
        }

        module.getMessageListComponent().setOnMessageProfileClickListener { anchor, position, baseMessage ->
            showUserProfile(this, anchor, position, baseMessage)
        }
        // If the view model has no channel yet, title keeps its previous value.
        viewModel.getChannel()?.let { channel ->
            title = ChannelUtils.makeTitleText(requireContext(), channel)
        }
    }
}
