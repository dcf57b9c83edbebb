/*
 * Sets a theme color, inflates the container layout, and in initFragment replaces the content with
 * a prebuilt Compose lambda.
 */
package me.obteno.io.architecture.test

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import me.obteno.io.cps.R.layout as ResourceIds
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp

@AndroidEntryPoint(IODaggerBaseActivity::class)
class ShoplLabActivity : Hilt_ShoplLabActivity() {

    override fun initFragment() {
        setContent(content = ComposableSingletonsShoplLabActivity.lambda1)
    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so any base-class code that runs during creation reads
        // this color.
        themeColor = IOApp.themeColor09
        super.onCreate(savedInstanceState)

        setContentView(ResourceIds.containerLayout)
    }
}
