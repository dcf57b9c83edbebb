package me.obteno.io.architecture.legoreport

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
@StabilityInferred(parameters = 0)
class LGRDetailActivity : Hilt_LGRDetailActivity() {
    lateinit var detailFragment: LGRDetailFragment

    override fun inject() {

    }

    /**
     * Intent extras are forwarded unchanged to the fragment. The fragment is attached as the one the
     * activity's results go to: the blocks start the barcode scanner (request 49374) and the photo
     * picker (9091) on this activity, and the fragment's onActivityResult takes their answers.
     */
    override fun initFragment() {
        detailFragment = LGRDetailFragment.newInstance(intent.extras)
        showFragment(detailFragment)
        attachFragment(detailFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme colour must be set before super.onCreate so the base class can apply it.
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lgr_detail_layout)
    }
}
