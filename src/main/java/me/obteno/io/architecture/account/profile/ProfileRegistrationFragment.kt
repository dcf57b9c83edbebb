/*
 * Hosts the profile registration screen as Compose content inside a data-binding layout.
 * onCreateView inflates the layout, binds the view model, and sets ProfileRegistrationRoute as the
 * ComposeView content. The route receives this fragment's view model, the activity-scoped
 * AccountActivity.IOViewModel, and a back action routed to the base activity. Selected photo paths
 * reach the view model through onPathSelected, and newInstance supplies the name and the profile
 * type as fragment arguments.
 */
package me.obteno.io.architecture.account.profile

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ComposeBinding2
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.profile.compose.ProfileRegistrationRoute
import me.obteno.io.architecture.account.profile.model.ProfileType
import me.obteno.io.data.FragmentIds

/**
 * 프로필 등록
 *
 */

@AndroidEntryPoint(KotlinBaseFragment::class)
class ProfileRegistrationFragment : Hilt_ProfileRegistrationFragment<ViewDataBinding, ProfileRegistrationViewModel>(ProfileRegistrationViewModel::class.java) {

    /**
     * Scoped to the hosting activity, so it is shared with other fragments of that activity
     * instead of being created per fragment.
     */
    private val activityViewModel: AccountActivity.IOViewModel by activityViewModels()

    override fun getFragmentId(): Int = FragmentIds.profileRegistrationLayout

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        var layout = DataBindingUtil.inflate<ComposeBinding2>(inflater, getFragmentId(), container, false)
        viewDataBinding = layout

        layout.setVariable(54, viewModel)
        // The view lifecycle owner makes LiveData bindings stop observing when the view is
        // destroyed, even though the fragment may live on.
        layout.setLifecycleOwner(viewLifecycleOwner)

        layout.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, in step with
            // the binding's lifecycle owner set above.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProfileRegistrationRoute(
                    viewModel = viewModel as ProfileRegistrationViewModel
                    , parentViewModel = activityViewModel
                    , onBackPressed = { baseActivity.onBackPressed() }
                )
            }
        }

        return layout.rootLayout
    }

    /**
     * The cast narrows the base class's viewModel to this screen's type; path and requestCode are
     * passed on unchanged.
     */
    fun onPathSelected(path: String, requestCode: Int) {
        (viewModel as ProfileRegistrationViewModel).onPhotoSelected(path, requestCode)
    }

    override fun setupToolbar() {

    }

    override fun setupLayout() {

    }

    override fun setupAdapter() {

    }

    override fun setupNavigation() {

    }

    companion object Factory {

        /**
         * name may be null. Both values are stored under EXTRA_KEY_NAME and EXTRA_KEY_TYPE, and
         * bundleOf throws IllegalArgumentException if profileType is neither Serializable nor
         * Parcelable.
         */
        fun newInstance(name: String?, profileType: ProfileType): ProfileRegistrationFragment {

            val fragment = ProfileRegistrationFragment()
            val args = bundleOf(
                    "EXTRA_KEY_NAME" to name
                    , "EXTRA_KEY_TYPE" to profileType
            )
            fragment.arguments = args
            return fragment
        }
    }
}
