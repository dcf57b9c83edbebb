package me.obteno.io.architecture.chat

import android.os.Bundle
import app.di.ResourceIds2
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.chat.settingV2.IOChannelSettingV2Fragment
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@AndroidEntryPoint
class IOChannelSettingActivity : BaseChatActivity() {

    override fun onCreate(bundle: Bundle?) {
        screenTheme = IOApp.SETTING_THEME
        super.onCreate(bundle)
        setContentView(R.layout.activityIoChannelSetting)
    }

    override fun initData() {}

    override fun initContent() {
        val channelUrl = intent.getStringExtra("KEY_CHANNEL_URL")
        if (channelUrl != null) {
            openSettingsFragment(channelUrl)
        } else {
            IOToast.makeFromResource(this, R.string.channelSettingOpenError).show()
            finish()
        }
    }

    fun openSettingsFragment(channelUrl: String) {
        // The setting theme is applied again before the fragment is shown and before back is
        // handled.
        screenTheme = IOApp.SETTING_THEME
        applyScreenTheme()
        replaceFragment(IOChannelSettingV2Fragment.newInstance(channelUrl))
    }

    override fun onBackPressed() {
        screenTheme = IOApp.SETTING_THEME
        applyScreenTheme()
        super.onBackPressed()
    }
}
