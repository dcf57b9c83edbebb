/*
 * Hosts TestFragment in the container layout and writes a Wi-Fi list returned through an activity
 * result to the debug log.
 */
package me.obteno.io.architecture.test

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.content.Intent
import android.os.Bundle
import me.obteno.io.cps.R.layout as ResourceIds
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ShopLogger
import me.obteno.io.IOApp

@AndroidEntryPoint(IODaggerBaseActivity::class)
class TestActivity : Hilt_TestActivity() {

    /**
     * Tag passed to ShopLogger for the debug line written in onActivityResult.
     */
    val tag = "TestActivity"

    override fun initFragment() {
        showFragment(TestFragment.Factory.newInstance())
    }

    override fun initView()  = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result before any check, so the progress indicator is hidden even when
        // the result is then ignored.
        hideProgress()
        // Only request code 8810 combined with result code 6 is read; any other pair, or a missing
        // intent or extra, ends here.
        if (requestCode == 8810 && resultCode == 6) {
            if (null != data) {
                if (data.hasExtra("EXTRA_KEY_WIFI_LIST")) {
                    // The cast admits null, and Kotlin's toString on a null reference yields the
                    // text null, so a present but null extra logs "null" instead of throwing.
                    val wifiList = data.getSerializableExtra("EXTRA_KEY_WIFI_LIST") as ArrayList<*>?
                    ShopLogger.instance.logTaggedDebug(tag, wifiList.toString())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.themeColor23
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.containerLayout)
    }
}
