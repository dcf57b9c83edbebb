package me.obteno.io.architecture.push

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.di.ResourceIds2
import location.LocationSource
import me.obteno.io.IOApp
import me.obteno.io.push.PushBaseManager
import me.obteno.io.cps.R

/**
 * 푸시 알림 액티비티
 */
@AndroidEntryPoint
class PushActivity :
    Hilt_PushActivity() {
    /**
     * Created on first access of pushManager, so the activity is not touched before it exists.
     */
    private val managerLazy = lazy { createPushManager(this) }

    val pushManager: LocationSource
        get() = managerLazy.value

    override fun inject() {}

    override fun initFragment() {
        showFragment(PushFragment.newInstance())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place when the base class builds the
        // window.
        themeColor = IOApp.themeColor2
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_push)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy, so pushData is broadcast on every teardown of this screen.
        PushBaseManager.sendNewPushBroadcast(pushData)
    }

    companion object {
        private fun createPushManager(context: PushActivity): LocationSource =
            LocationSource(context, 1000)
    }
}
