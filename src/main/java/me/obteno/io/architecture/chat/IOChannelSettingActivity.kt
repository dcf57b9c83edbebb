/*
 * Opens the settings screen for the channel named by the KEY_CHANNEL_URL extra, showing an
 * IOChannelSettingV2Fragment for it. Without the extra it shows an error toast and finishes.
 * SETTING_THEME is set before super.onCreate, then re-applied with applyScreenTheme when the
 * fragment opens and on back press.
 */
package me.obteno.io.architecture.chat

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Bundle
import app.di.ResourceIds2
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.chat.settingV2.IOChannelSettingV2Fragment
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class IOChannelSettingActivity : Hilt_IOChannelSettingActivity() {

    override fun onCreate(bundle: Bundle?) {
        themeColor = IOApp.SETTING_THEME
        super.onCreate(bundle)
        setContentView(R.layout.activityIoChannelSetting)
    }

    override fun initData() {}

    override fun initFragment() {
        val channelUrl = intent.getStringExtra("KEY_CHANNEL_URL")
        if (channelUrl != null) {
            openSettingsFragment(channelUrl)
        } else {
            IOToast.makeFromResource(this, R.string.channelSettingOpenError).show()
            finish()
        }
    }

    fun openSettingsFragment(channelUrl: String) {
        themeColor = IOApp.SETTING_THEME
        applyScreenTheme()
        showFragment(IOChannelSettingV2Fragment.newInstance(channelUrl))
    }

    /**
     * The theme is re-applied before the default back handling runs.
     */
    override fun onBackPressed() {
        themeColor = IOApp.SETTING_THEME
        applyScreenTheme()
        super.onBackPressed()
    }
}
