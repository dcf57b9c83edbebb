package me.obteno.io.architecture.chat.search

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.base.IODaggerBaseActivity

/**
 * Searches the messages of one channel: ChannelNavigator.openMessageSearch opens it with the
 * channel's url (KEY_CHANNEL_URL) and name (EXTRA_KEY_NAME), shown as the screen's title.
 */
@AndroidEntryPoint
class IOMessageSearchActivity : IODaggerBaseActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val channelUrl = intent.getStringExtra("KEY_CHANNEL_URL")
        if (channelUrl == null) {
            finish()
            return
        }
        title = intent.getStringExtra("EXTRA_KEY_NAME")
        showFragment(IOMessageSearchFragment.newInstance(channelUrl))
    }
}
