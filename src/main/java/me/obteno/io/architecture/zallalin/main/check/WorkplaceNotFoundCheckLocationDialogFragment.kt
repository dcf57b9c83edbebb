package me.obteno.io.architecture.zallalin.main.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.binding.ComposeBinding2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.zallalin.main.check.compose.WorkplaceNotFoundCheckLocationRoute
import me.obteno.io.core.feature.navigation.attendance.AttendanceNavigation
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.cps.R.style as Styles

/**
 * The not-found page's location check, opened by ZallaLinNotFoundFragment with the punch's auth
 * mode; its view model reads the mode and the device's last location from the arguments
 * (restoreState). Written from its caller and its Hilt pieces (the injected navigation); it hosts
 * the check screen (compose/WorkplaceNotFoundCheckLocationRoute): the user's point on a map, adding
 * a workplace there (the confirm sheet, then the host activity finishes with result 19) and the
 * retry (the retry map card; a confirmed point closes the check). AttendanceNavigation has no
 * member to take the retry's points or a help page, so the check passes no help.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, Styles.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        (this.viewDataBinding as ComposeBinding2).composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WorkplaceNotFoundCheckLocationRoute(
                    viewModel = this@WorkplaceNotFoundCheckLocationDialogFragment.viewModel,
                    retryLocationRoute = { _, _, _ -> this@WorkplaceNotFoundCheckLocationDialogFragment.dismiss() },
                    gotoFaqHelp = null,
                    dismiss = this@WorkplaceNotFoundCheckLocationDialogFragment::dismiss,
                )
            }
        }
        return (this.viewDataBinding as ComposeBinding2).root
    }

    override fun setupLayout() = Unit

    override fun setupNavigation() = Unit

    override fun setupToolbar() = Unit

    override fun setupAdapter() = Unit
}
