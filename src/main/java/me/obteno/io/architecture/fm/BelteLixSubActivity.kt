/*
 * Routes to one of two shelf-share pages, chosen by the int extra "EXTRA_KEY_PAGE": the detail
 * fragment or the trend fragment, each built from the intent's extras and shown in the shared
 * container layout. A page value it does not know closes the activity.
 */
package me.obteno.io.architecture.fm

import me.obteno.io.architecture.base.IODaggerBaseActivity

import android.os.Bundle
import app.di.ResourceIds2
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.fm.leader.shelfshare.detail.BelteLixSSDetailFragment
import me.obteno.io.architecture.fm.leader.shelfshare.trend.BelteLixSSTrendFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.cps.R

/**
 * FM主业联动内页（Shelf Share 详情、趋势入口）
 */
@AndroidEntryPoint(IODaggerBaseActivity::class)
class BelteLixSubActivity : Hilt_BelteLixSubActivity() {
    override fun inject() {
        super.inject() // Hilt's injection (the generated base's); an empty override skipped it
    }

    /**
     * -1 matches neither page constant, so it stays as the "no page" value when the extra is
     * absent.
     */
    private var pageIndex = -1

    override fun initFragment() {
        // Any other value, including the -1 default, calls finish() instead of showing a fragment.
        when (pageIndex) {
            FragmentIds.PAGE_SS_DETAIL ->
                // 详情页
                showFragment(BelteLixSSDetailFragment.newInstance(intent.extras))

            FragmentIds.PAGE_SS_TREND ->
                // 趋势页
                showFragment(BelteLixSSTrendFragment.newInstance(intent.extras))

            else -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.themeColor23
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("EXTRA_KEY_PAGE")) {
            pageIndex = intent.getIntExtra("EXTRA_KEY_PAGE", -1)
        }
        setContentView(R.layout.activity_fragment_container)
    }
}
