/*
 * Hosts the workplace approval flow as a Compose navigation graph. The graph gets this activity as
 * its ViewModelStoreOwner, plus two exit callbacks: one closes plainly, the other reports
 * RESULT_OK first. The companion keeps check states in static fields, so they outlive any single
 * activity instance.
 */
package me.obteno.io.architecture.approvalV2.workplace

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.approvalV2.workplace.check.address.model.CheckAddressUiState
import me.obteno.io.architecture.approvalV2.workplace.check.location.model.CheckLocationUiState
import me.obteno.io.architecture.approvalV2.workplace.check.picture.model.CheckPictureUiState
import me.obteno.io.architecture.approvalV2.workplace.navigation.ApprovalWorkplaceNav

/**
 * Hilt generates Hilt_ApprovalWorkplaceActivity, which extends IODaggerBaseActivity and performs
 * injection during super.onCreate.
 */
@AndroidEntryPoint(IODaggerBaseActivity::class)
class ApprovalWorkplaceActivity : Hilt_ApprovalWorkplaceActivity() {

    /**
     * Exposes this activity as the ViewModelStoreOwner of the navigation graph through a plain
     * field.
     */
    @JvmField
    val lifecycleOwner: ViewModelStoreOwner = this

    /**
     * When this screen began to be created (milliseconds since the epoch).
     */
    private var startTime = 0L

    override fun inject() {
        // NA
    }

    override fun initFragment() {
        // NA
    }

    @Composable
    fun ApprovalWorkplaceFeature() {
        // The same controller is kept across recompositions, so the back stack survives redraws.
        val navController = rememberNavController()
        ApprovalWorkplaceNav(
            viewModelStoreOwner = lifecycleOwner,
            navController = navController,
            finish = ::finish,
            okFinish = {
                setResult(RESULT_OK)
                finish()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is taken before super.onCreate, so the time includes the base class setup.
        startTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)

        setContent {
            ApprovalWorkplaceFeature()
        }
    }

    companion object {
        // Results of the individual checks, shared across the workplace approval screens
        internal var checkAddressState: CheckAddressUiState? = null
        internal var checkLocationState: CheckLocationUiState? = null
        internal var checkPictureState: CheckPictureUiState? = null
    }
}
