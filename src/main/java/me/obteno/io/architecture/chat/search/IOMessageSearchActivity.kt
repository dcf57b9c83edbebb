package me.obteno.io.architecture.chat.search

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Bundle
import me.obteno.io.cps.R.id as ResourceIds
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.ui.util.IOToast
import search.SearchCallback
import me.obteno.io.cps.R

/**
 * Searches the messages of one channel (KEY_CHANNEL_URL, titled with EXTRA_KEY_NAME): the toolbar's
 * search bar feeds IOMessageSearchFragment, whose own search bar is turned off.
 */
@AndroidEntryPoint(IODaggerBaseActivity::class)
class IOMessageSearchActivity : Hilt_IOMessageSearchActivity() {

    private var searchFragment: IOMessageSearchFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.CHAT_THEME
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_io_message_search)
    }

    override fun initData() {}

    override fun initFragment() {
        val channelUrl = intent.getStringExtra("KEY_CHANNEL_URL")
        if (channelUrl == null) {
            IOToast.makeFromResource(this, R.string.channelOpenError).show()
            finish()
            return
        }

        findViewById<IOSubToolBarV2View>(ResourceIds.subToolBar).apply {
            setTitle(intent.getStringExtra("EXTRA_KEY_NAME") ?: "")
            setSearchVisibility(true)
            setSearchCallBack(object : SearchCallback {
                override fun onSearchClosed() {
                    finish()
                }

                override fun onSearch(search: String) {
                    searchFragment?.submitSearchQuery(search)
                }
            })
            setBackClickListener { finish() }
        }

        IOMessageSearchFragment.newInstance(channelUrl).also {
            searchFragment = it
            supportFragmentManager.beginTransaction().replace(ResourceIds.fragmentContainer, it).commit()
        }
    }
}
