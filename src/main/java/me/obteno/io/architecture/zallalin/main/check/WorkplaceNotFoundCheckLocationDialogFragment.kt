package me.obteno.io.architecture.zallalin.main.check

import androidx.core.os.bundleOf
import app.binding.ComposeBinding2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.core.feature.navigation.attendance.AttendanceNavigation
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.AUTH_MODE

/**
 * The not-found page's location check, opened by ZallaLinNotFoundFragment with the punch's auth
 * mode; its view model reads the mode and the device's last location from the arguments
 * (restoreState). Written from its caller and its Hilt pieces (the injected navigation); its
 * screen (compose/WorkplaceNotFoundCheckLocationRoute and Screen) is not in the build yet, so the
 * compose host stays empty.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class WorkplaceNotFoundCheckLocationDialogFragment :
    Hilt_WorkplaceNotFoundCheckLocationDialogFragment<ComposeBinding2, WorkplaceNotFoundCheckLocationViewModel>(
        WorkplaceNotFoundCheckLocationViewModel::class.java
    ) {

    companion object {
        fun newInstance(authMode: AUTH_MODE): WorkplaceNotFoundCheckLocationDialogFragment =
            WorkplaceNotFoundCheckLocationDialogFragment().also {
                it.arguments = bundleOf("EXTRA_KEY_AUTH_MODE" to authMode)
            }
    }

    @Inject
    lateinit var attendanceNavigation: AttendanceNavigation

    override fun getFragmentId(): Int = FragmentIds.composeDialog

    override fun setupLayout() = Unit

    override fun setupNavigation() = Unit

    override fun setupToolbar() = Unit

    override fun setupAdapter() = Unit
}
