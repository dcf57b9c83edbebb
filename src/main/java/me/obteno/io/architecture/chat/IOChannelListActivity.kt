/*
 * Shows the chat channel list. On create it clears the app badge, cancels every notification and
 * stores 0 as the unread chat count. The toolbar's search callbacks update searchKeyword and
 * rebuild the list fragment through showChatList. The add-user button opens a multi-select user
 * search whose picks start creating a new channel. A PUSH_REDIRECT_CHANNEL extra, from the launch
 * intent or from onNewIntent, opens that channel half a second later.
 */
package me.obteno.io.architecture.chat

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import me.obteno.io.cps.R.id as ResourceIds
import app.di.ResourceIds2
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicReference
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.push.PushBaseManager
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.util.FuncSet
import chat.ChannelNavigator
import prefs.PreferenceStore
import search.SearchCallback
import app.text.AppUtils
import unnamed.ShopLogger
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class IOChannelListActivity : Hilt_IOChannelListActivity() {

    private var searchKeyword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.CHAT_THEME
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityIoChannelList)

        PushBaseManager.BadgedOff(this)
        cancelNotifications()
        PreferenceStore.getInstance().putInt("DB_KEY_CHAT_UNREAD_COUNT", 0)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handlePushRedirect(intent)
    }

    override fun initData() {}

    override fun initFragment() {
        findViewById<IOSubToolBarV2View>(ResourceIds.subToolBar).apply {
            setTitle(getString(R.string.channelListTitle))
            centerBtn.setImageResource(DrawableIds.toolbarCenterIcon)
            setCenterClickListener { view -> showSearchBar(this, view) }
            applyDefaultStyle()
            setSearchHint(getString(R.string.channelSearchHint))
            setSearchCallBack(object : SearchCallback {
                override fun onSearchClosed() {
                    setSearchVisibility(false)
                    setSearchKeyword(null)
                    this@IOChannelListActivity.showChatList()
                }

                override fun onSearch(search: String) {
                    setSearchKeyword(search)
                    this@IOChannelListActivity.showChatList()
                }
            })
            backBtn.setImageResource(DrawableIds.toolbarBackIcon)
        }.also {
            it.setBackClickListener { view -> onBackClicked(this@IOChannelListActivity, view) }
        }

        findViewById<ImageView>(ResourceIds.addUserButton).setOnClickListener { view -> onAddUserClicked(this@IOChannelListActivity, view) }

        // The list is shown before the push redirect is handled, so the redirected channel opens
        // on top of it.
        showChatList()

        handlePushRedirect(intent)
    }

    fun setSearchKeyword(search: String?) {
        searchKeyword = search
    }

    /**
     * Replaces the container's fragment with a list filtered by the current keyword. When creation
     * fails the activity is already finishing and nothing is replaced.
     */
    internal fun showChatList() {
        loadChannelList()?.let {
            supportFragmentManager.popBackStack()
            supportFragmentManager.beginTransaction().replace(ResourceIds.fragmentContainer, it).commit()
        }
    }

    /**
     * A RuntimeException re-initialises Sendbird when a non-empty chat key exists. Any exception
     * finishes the activity and returns null.
     */
    fun loadChannelList(): GroupChannelListFragment? {
        return try {
            GroupChannelListFragment.newInstance(searchKeyword)
        } catch (e: RuntimeException) {
            FuncSet.getChatKey().takeIf { !it.isNullOrEmpty() }?.also {
                IOApp.getApp().initSendbird(FuncSet.getChatKey())
            }
            finish()
            return null
        } catch (e: Exception) {
            finish()
            return null
        }
    }

    /**
     * An intent relaunched from history loses its redirect. Otherwise the extra is removed after
     * the open is scheduled, so handling the same intent again does nothing.
     */
    fun handlePushRedirect(intent: Intent) {
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            intent.removeExtra("PUSH_REDIRECT_CHANNEL")
        }

        if (intent.hasExtra("PUSH_REDIRECT_CHANNEL")) {
            // A null channel string schedules nothing, but the extra is still removed below.
            intent.getStringExtra("PUSH_REDIRECT_CHANNEL")?.also { channelUrl ->
                Handler(Looper.getMainLooper()).postDelayed({ openChannelFromPush(this, channelUrl) }, 500)
            }
            intent.removeExtra("PUSH_REDIRECT_CHANNEL")
        }
    }

    /**
     * With search open, back closes the search and restores the unfiltered list instead of
     * leaving.
     */
    override fun onBackPressed() {
        val toolBarView = findViewById<IOSubToolBarV2View>(ResourceIds.subToolBar)
        if (toolBarView.isSearchVisible()) {
            toolBarView.setSearchVisibility(false)
            searchKeyword = null
            showChatList()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Failures here are only logged as a debug message.
     */
    fun cancelNotifications() {
        try {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        } catch (e: Exception) {
            ShopLogger.instance.logDebugMessage(e.toString())
        }
    }

    companion object {

        private fun openChannelFromPush(activity: IOChannelListActivity, channelUrl: String) {
            ChannelNavigator.openChannelByUrl(activity, channelUrl)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun showSearchBar(toolBarView: IOSubToolBarV2View, view: View) {
            toolBarView.setSearchVisibility(true)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onBackClicked(activity: IOChannelListActivity, view: View) {
            activity.finish()
        }

        @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
        private fun onAddUserClicked(activity: IOChannelListActivity, view: View) {
            // The holder is shared by the SearchItem's initial selection and the result callback,
            // which replaces its list with the chosen users.
            val checkedList = AtomicReference<Any?>()
            checkedList.set(arrayListOf<Any>())
            var searchItem: SearchItem = SearchItem(SearchType.USER)
                .setMultiSelectMode(true)
            searchItem.selectedItems = checkedList.get() as ArrayList<Any>
            searchItem.setCanSelectSelf(false)
            searchItem.isManaged = false
            searchItem.visibleTitle = false
            searchItem.title = activity.getString(R.string.selectUsersTitle)
            val searchDrf = SearchRealTimeDialogFragment.newInstance(searchItem)
            searchDrf.callback = { result -> onUsersSelected(checkedList, activity, result) }
            AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, searchDrf)
        }

        @Suppress("UNCHECKED_CAST")
        private fun onUsersSelected(checkedList: AtomicReference<Any?>, activity: IOChannelListActivity, result: Any?) {
            (result as? ArrayList<*>)?.also {
                // Only a non-empty result whose first element is a UserLegacy is accepted. The
                // rest are cast unchecked as the same type.
                if (it.size > 0 && it[0] is UserLegacy) {
                    checkedList.set(it)
                    activity.inviteUsers(it as ArrayList<UserLegacy>)
                }
            }
        }
    }

    /**
     * Each selected UserLegacy is converted with toUser before the channel is created.
     */
    private fun inviteUsers(users: List<UserLegacy>) {
        ChannelNavigator.createChannel(this, users.map { user ->
            user.toUser()
        })
    }
}
