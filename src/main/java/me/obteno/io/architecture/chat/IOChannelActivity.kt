/*
 * Shows one chat channel. The channel URL comes from the intent: the Sendbird GroupChannel is
 * loaded to fill the title and cover view, and an IOChannelFragment built from the intent extras
 * fills the fragment container. The companion's static currentChannelUrl is set on resume and
 * cleared on pause. getChannelUrl and the settings and invite buttons therefore see a URL only
 * while this screen is resumed. When the settings screen returns RESULT_OK under request code
 * 8817, the header is reloaded. Every other result is forwarded to the chat fragment.
 */
package me.obteno.io.architecture.chat

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import me.obteno.io.cps.R.id as ResourceIds
import app.di.ResourceIds2
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.uikit.utils.ChannelUtils
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.chat.ui.ChannelCoverView
import me.obteno.io.architecture.common.dialog.UserListDialog
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import chat.ChannelNavigator
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class IOChannelActivity : Hilt_IOChannelActivity() {
    private var channelUrl: String? = null
    private var chatFragment: IOChannelFragment? = null
    val settingsButton: LinearLayout by lazy { findViewById(ResourceIds.channelSettingButton) }
    val inviteButton: LinearLayout by lazy { findViewById(ResourceIds.channelInviteButton) }

    private val fromSearchResult: Boolean = intent != null &&
            intent.hasExtra("KEY_FROM_SEARCH_RESULT") &&
            intent.getBooleanExtra("KEY_FROM_SEARCH_RESULT", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.CHAT_THEME
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityIoChannel)

        // Each User in the serialized list is wrapped as UserLegacy and other elements are kept as
        // they are. The dialog lists them only if every element ended up a UserLegacy. For
        // example, [User, User] shows two entries, while [User, "x"] fails the size check (1 vs 2)
        // and opens the dialog empty. A missing extra shows no dialog.
        val userData = intent.getSerializableExtra("EXTRA_KEY_USER_DATA") as ArrayList<*>?
        userData?.map { user ->
            if (user is User) {
                UserLegacy(user)
            } else {
                user
            }
        }
            ?.let { users ->
                users.filterIsInstance<UserLegacy>()
                    .takeIf { it.size == users.size } ?: ArrayList()
            }
            ?.also {
                val listTitle = getString(R.string.userListDialogTitle)
                UserListDialog(this, listTitle, it).show()
            }
    }

    override fun initData() {}

    override fun initFragment() {
        findViewById<ImageButton>(ResourceIds.closeButton).setOnClickListener { view -> onCloseClicked(this@IOChannelActivity, view) }
        settingsButton.setOnClickListener { view -> onSettingsClicked(this@IOChannelActivity, view) }
        inviteButton.setOnClickListener { view -> onInviteClicked(this@IOChannelActivity, view) }
        intent.getStringExtra("KEY_CHANNEL_URL").also {
            if (it != null) {
                // The shared URL is set here as well as in onResume. The button handlers read it,
                // not channelUrl.
                currentChannelUrl = it
                channelUrl = it
                // load group channel
                GroupChannel.getChannel(it) { channel, e ->
                    onChannelLoaded(this@IOChannelActivity, channel, e)
                }
                val fragment = createChatFragment(it).also { chatFragment = it }
                // The back stack is popped before the replace, so the chat fragment is the only one
                // in fragmentContainer.
                supportFragmentManager.popBackStack()
                supportFragmentManager.beginTransaction()
                    .replace(ResourceIds.fragmentContainer, fragment).commit()
            } else {
                // Without a URL only a toast is shown: no fragment is added and the activity stays
                // open.
                IOToast.makeFromResource(this@IOChannelActivity, R.string.channelOpenError).show()
            }
        }
    }

    /**
     * Rewrites the activity's own intent extras before they become the fragment arguments. A
     * search-result launch disables the header right button and hides the settings and invite
     * buttons. Any launch carrying the search flag also turns on the initial message animation.
     */
    fun createChatFragment(channelUrl: String): IOChannelFragment {
        intent?.apply {
            if (hasExtra("KEY_FROM_SEARCH_RESULT")) {
                val fromSearchResult = getBooleanExtra("KEY_FROM_SEARCH_RESULT", true)
                putExtra("KEY_USE_HEADER_RIGHT_BUTTON", !fromSearchResult)
                putExtra("KEY_MESSAGE_INITIAL_ANIMATE", true)
                if (fromSearchResult) {
                    settingsButton.setVisibility(View.GONE)
                    inviteButton.setVisibility(View.GONE)
                } else {
                    settingsButton.setVisibility(View.VISIBLE)
                    inviteButton.setVisibility(View.VISIBLE)
                }
            }

            // A relaunch from recent history drops the anchor message, so the chat does not reopen
            // at the old anchor.
            if ((flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
                this@IOChannelActivity.intent.removeExtra("KEY_ANCHOR_MESSAGE_ID")
            }

            // Anchor IDs of 0 or below, such as 0 or -1, are removed, so the fragment only
            // receives positive anchors.
            if (hasExtra("KEY_ANCHOR_MESSAGE_ID") && getLongExtra("KEY_ANCHOR_MESSAGE_ID", 0L) <= 0L) {
                removeExtra("KEY_ANCHOR_MESSAGE_ID")
            }
        }
        // The arguments are the intent's extras, or an empty Bundle if there are none, with
        // KEY_CHANNEL_URL added.
        val fragmentArgs = intent?.extras ?: Bundle()
        fragmentArgs.putString("KEY_CHANNEL_URL", channelUrl)
        return IOChannelFragment.newInstance(channelUrl, fragmentArgs)
    }

    override fun onPause() {
        super.onPause()
        currentChannelUrl = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 8817 is the request code onSettingsClicked uses to start the settings screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 8817) {
            channelUrl?.also {
                GroupChannel.getChannel(it) { channel, e ->
                    onChannelRefreshed(this@IOChannelActivity, channel, e)
                }
            }
        } else {
            chatFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        currentChannelUrl = channelUrl
    }

    override fun onDestroy() {
        // The fragment reference is dropped so the companion handlers cannot reach a destroyed
        // fragment through this activity.
        chatFragment = null
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun getChannelUrl(): String? = currentChannelUrl

        /**
         * Static and shared by every instance: the most recently resumed channel screen sets it,
         * and any pause clears it.
         */
        private var currentChannelUrl: String? = null

        @Suppress("UNUSED_PARAMETER")
        private fun onCloseClicked(activity: IOChannelActivity, view: View) {
            activity.finish()
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onSettingsClicked(activity: IOChannelActivity, view: View) {
            currentChannelUrl?.also {
                activity.startActivityForResult(
                    ChannelNavigator.buildChannelIntent(activity, IOChannelSettingActivity::class.java, it),
                    8817
                )
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onInviteClicked(activity: IOChannelActivity, view: View) {
            currentChannelUrl?.also {
                // The title falls back to an empty string when no chat fragment exists.
                val title = activity.chatFragment?.title ?: ""
                ChannelNavigator.openMessageSearch(activity, it, title)
            }
        }

        /**
         * On error a toast shows the exception text and nothing else happens. A null channel with
         * no error also changes nothing.
         */
        private fun onChannelLoaded(activity: IOChannelActivity, channel: GroupChannel?, e: SendbirdException?) {
            if (e != null) {
                // Error!
                IOToast.makeFromText(activity, e.toString()).show()
                return
            }

            channel?.also {
                with(activity) {
                    findViewById<IOTextView>(ResourceIds.channelTitleText).text = ChannelUtils.makeTitleText(activity, channel)
                    findViewById<ChannelCoverView>(ResourceIds.channelCoverView).bind(channel)
                }
            }
        }

        /**
         * Same header update as onChannelLoaded, used after returning from the settings screen.
         */
        private fun onChannelRefreshed(activity: IOChannelActivity, channel: GroupChannel?, e: SendbirdException?) {
            if (e != null) {
                // Error!
                IOToast.makeFromText(activity, e.toString()).show()
                return
            }

            channel?.also {
                with(activity) {
                    findViewById<IOTextView>(ResourceIds.channelTitleText).text = ChannelUtils.makeTitleText(activity, channel)
                    findViewById<ChannelCoverView>(ResourceIds.channelCoverView).bind(channel)
                }
            }
        }
    }
}
