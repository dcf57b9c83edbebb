/*
 * Hosts the push notification screen. onCreate sets the theme color before super.onCreate and then
 * sets the layout, and initFragment shows a new PushFragment. pushManager exposes a
 * FusedLocationSource built from this activity.
 */
package me.obteno.io.architecture.push

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import com.naver.maps.map.LocationSource
import com.naver.maps.map.util.FusedLocationSource
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.IOApp
import me.obteno.io.push.PushBaseManager
import me.obteno.io.cps.R

/**
 * 푸시 알림 액티비티
 */
@AndroidEntryPoint(IODaggerBaseActivity::class)
class PushActivity :
    Hilt_PushActivity() {
    /**
     * Built only on the first read of pushManager; later reads return the same instance.
     */
    private val managerLazy = lazy { createPushManager(this) }

    val pushManager: LocationSource
        get() = managerLazy.value

    override fun inject() {}

    override fun initFragment() {
        showFragment(PushFragment.newInstance())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.themeColor02
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_push)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy, so the new-push broadcast goes out on every teardown of this
        // screen.
        PushBaseManager.sendNewPushBroadcast(this)
    }

    companion object {
        /**
         * The location source is tied to this activity as its context, so it should not outlive
         * it.
         */
        private fun createPushManager(context: PushActivity): LocationSource =
            FusedLocationSource(context, 1000)
    }
}
