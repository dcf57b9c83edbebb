/*
 * Shows the user's profile as a full-screen dialog whose content is the Compose MyProfileScreen,
 * driven by MyProfileViewModel. Other screens are opened through activity-result launchers, and on
 * RESULT_OK the matching launcher reloads user info, runs refreshCallback, or both, so the caller
 * can update its own view. View-model events are collected in setupNavigation and handed to
 * ProfileStateCollector together with this fragment, which can call the internal open/show methods
 * below. The launchers are property initializers, so they are registered during construction,
 * before the fragment is created, as registerForActivityResult requires.
 */
package me.obteno.io.architecture.staff.menu.myprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ComposeBinding2
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.IOApp
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.maternity.MaternityActivity
import me.obteno.io.architecture.staff.menu.myprofile.compose.MyProfileScreen
import me.obteno.io.architecture.staff.menu.myprofile.edit.ProfileEditDialogFragment
import me.obteno.io.architecture.staff.menu.myprofile.image.ProfileImageActivity
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R.style as StyleIds
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class MyProfileDialogFragment :
    Hilt_MyProfileDialogFragment<ComposeBinding2, MyProfileViewModel>(MyProfileViewModel::class.java) {

    companion object {
        /**
         * refreshCallback is stored only on the instance and not in the arguments bundle, so a
         * fragment recreated by the system has it null, and every `?.invoke()` below then does
         * nothing.
         */
        fun newInstance(
            type: ProfileFocusType? = null,
            refreshCallback: () -> Unit,
        ): MyProfileDialogFragment {
            val fragment = MyProfileDialogFragment()
            // A null type is stored as null; a non-null value goes in as Serializable, which is
            // what getSerializable reads back in onCreateView.
            val args = bundleOf("EXTRA_KEY_FOCUS_TYPE" to type)
            fragment.arguments = args
            fragment.refreshCallback = refreshCallback
            return fragment
        }
    }

    @Inject
    lateinit var workplaceNavigation: WorkplaceNavigation

    @Inject
    lateinit var legacyFeatureNavigation: LegacyFeatureNavigation

    internal var refreshCallback: (() -> Unit)? = null

    /**
     * Cancelled or failed results are ignored; only RESULT_OK starts the closure, in
     * lifecycleScope, so it is cancelled if the fragment is destroyed first.
     */
    private val profileChangeLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                this.lifecycleScope.launch(block = MyProfileDialogFragmentProfileChangeLauncherClosure1x1(this))
            }
        }

    /**
     * On success the order is: toast, reload user info, then notify the caller, so the caller
     * refreshes after the reload call has been made.
     */
    private val emailChangeLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                this.lifecycleScope.launch {
                    IOToast.makeFromResource(
                        requireContext(),
                        R.string.emailChangedMessage,
                    ).show()
                    viewModel.getUserInfo()
                    refreshCallback?.invoke()
                }
            }
        }

    /**
     * Needs both RESULT_OK and an EXTRA_KEY_REFRESH extra set to true. If the result has no data
     * intent, `data?.` gives null, `null == true` is false, and nothing runs. It is internal and
     * is passed to legacyFeatureNavigation when the temp-workplaces screen opens.
     */
    internal val zallaLinAddedLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK && activityResult.data?.getBooleanExtra(
                    "EXTRA_KEY_REFRESH",
                    false,
                ) == true
            ) {
                this.lifecycleScope.launch(block = MyProfileDialogFragmentZallaLinAddedLauncherClosure1x1(this))
            }
        }

    /**
     * Same as the email launcher but without a toast: on success it reloads user info, then
     * notifies the caller.
     */
    private val maternityInfoLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                this.lifecycleScope.launch {
                    viewModel.getUserInfo()
                    refreshCallback?.invoke()
                }
            }
        }

    override fun getFragmentId(): Int = FragmentIds.myProfile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment reads the style when the dialog is built, so it has to be set here in
        // onCreate, before onCreateDialog.
        setStyle(
            STYLE_NO_TITLE,
            StyleIds.dialogStyle,
        )
        mStatusBarColor = IOApp.themeColor24
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view returned by the base call is dropped; the binding's root is returned at the end
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val composeView = viewDataBinding.composeView
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // detach, so it is released when the view is destroyed while the fragment lives on.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        composeView.setContent {
            MaterialTheme {
                val focusType =
                    arguments?.let { bundle ->
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            bundle.getSerializable("EXTRA_KEY_FOCUS_TYPE", ProfileFocusType::class.java) as? ProfileFocusType
                        } else {
                            bundle.getSerializable("EXTRA_KEY_FOCUS_TYPE") as? ProfileFocusType
                        }
                    }
                // Keyed on this fragment, so the lambda stays the same object across
                // recompositions instead of being rebuilt each time.
                val navigateTemps =
                    remember(this@MyProfileDialogFragment) {
                        {
                            legacyFeatureNavigation.navigateTempWorkplacesActivity(
                                context = requireContext(),
                                launcher = zallaLinAddedLauncher,
                            )
                        }
                    }
                val navigateManageWorkplaces =
                    remember(this@MyProfileDialogFragment) {
                        { count: Int ->
                            if (count > 0) {
                                workplaceNavigation.navigateManagingWorkplaces(
                                    context = requireContext(),
                                    isSelectMode = false,
                                    pickWorkplaceFor = null,
                                )
                            }
                        }
                    }
                val closeScreen = remember(this@MyProfileDialogFragment) { { dismiss() } }
                MyProfileScreen(
                    viewModel = viewModel,
                    focusType = focusType,
                    onTempWorkplacesClick = navigateTemps,
                    onManageWorkplacesClick = navigateManageWorkplaces,
                    onClose = closeScreen,
                )
            }
        }
        return viewDataBinding.root
    }

    override fun setupLayout() = Unit

    override fun setupToolbar() = Unit

    override fun setupAdapter() = Unit

    override fun setupNavigation() {
        // Each event from viewModel.events goes to a ProfileStateCollector built with this
        // fragment.
        repeatOnStarted {
            viewModel
                .events
                .collect(ProfileStateCollector(this@MyProfileDialogFragment))
        }
    }

    /**
     * The path is sent as EXTRA_KEY_IMAGE, and the result comes back through
     * profileChangeLauncher.
     */
    internal fun openProfileImage(path: String) {
        val intent = Intent(requireContext(), ProfileImageActivity::class.java)
        intent.putExtra("EXTRA_KEY_IMAGE", path)
        profileChangeLauncher.launch(intent)
    }

    internal fun openWorkplaceDetail(user: User) {
        // A null workplaceInfo or id becomes an empty string, and isNotBlank then skips
        // navigation; an id of "  " is skipped the same way.
        val workplaceId = user.workplaceInfo?.workplaceId.orEmpty()
        if (workplaceId.isNotBlank()) {
            workplaceNavigation.navigateWorkplaceDetailActivity(
                context = requireContext(),
                workplaceId = workplaceId,
            )
        }
    }

    internal fun openMaternityInfoActivity(user: User) {
        val intent = Intent(requireContext(), MaternityActivity::class.java)
        // The user is wrapped in UserLegacy to put it in the intent, and the page is set to
        // "MAIN". The result is handled by maternityInfoLauncher.
        intent.putExtra("EXTRA_KEY_USER_DATA", UserLegacy(user))
        intent.putExtra("EXTRA_KEY_PAGE", "MAIN")
        maternityInfoLauncher.launch(intent)
    }

    internal fun showProfileEditDialog() {
        // The edit dialog's callback launches the closure in this fragment's lifecycleScope, not
        // the dialog's. Using childFragmentManager makes the dialog a child of this fragment.
        val dialog =
            ProfileEditDialogFragment.newInstance(null) {
                lifecycleScope.launch(block = MyProfileDialogFragmentShowProfileEditDialogDialogClosure1x1(this))
            }
        AppUtils.showFragmentIfAbsent(
            childFragmentManager,
            dialog,
        )
    }

    internal fun showDefaultWorkplaceDialog() {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT_WORKPLACE).show()
    }

    internal fun showWorkInfoDialog() {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.WORK_INFO).show()
    }

    /**
     * Opens the account screen on the emailChange page; a successful result shows the
     * email-changed toast through emailChangeLauncher.
     */
    internal fun openAccountPage() {
        val intent = Intent(requireContext(), AccountActivity::class.java)
        intent.putExtra("EXTRA_KEY_PAGE", FragmentIds.emailChange)
        emailChangeLauncher.launch(intent)
    }
}
