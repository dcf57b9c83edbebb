package me.obteno.io.architecture.image.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.binding.ComposeViewBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import app.imageviewer.ImageViewerViewModel
import me.obteno.io.IOApp
import me.obteno.io.architecture.image.viewer.compose.ImageViewerRoute
import me.obteno.io.architecture.image.viewer.compose.model.ImageViewerFeature
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace
import app.di.ResourceIdsD

/**
 * Dialog showing a list of images. The UI is rendered with Jetpack Compose via [ImageViewerRoute].
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ImageViewerDialogFragment : Hilt_ImageViewerDialogFragment<ComposeViewBinding, ImageViewerViewModel>(
	ImageViewerViewModel::class.java
) {

	override fun onCreate(
		savedInstanceState: Bundle?
	) {
		// Set before super.onCreate so the base class can read the status bar color during its own
		// setup.
		mStatusBarColor = IOApp.themeColor10
		super.onCreate(
			savedInstanceState
		)
		setStyle(
			STYLE_NO_TITLE,
			ResourceIdsD.resourceIdFourth
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		// The base class creates viewDataBinding here; it must run before the ComposeBinding cast
		// below.
		super.onCreateView(
			inflater,
			container,
			savedInstanceState
		)

		viewDataBinding.composeView.apply {
			// The composition is disposed only when the view tree's lifecycle is destroyed, so the
			// Compose UI survives detach and reattach while the view lives.
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)

			setContent {
				// A missing or null page argument falls back to 0, since bundleOf stores a null
				// page as a null entry and getInt then returns its default.
				val page = arguments?.getInt(
					"EXTRA_KEY_PAGE"
				) ?: 0

				// Dismissing the dialog is passed to the route as the close callback.
				ImageViewerRoute(
					viewModel = viewModel,
					page = page,
					::dismiss
				)

			}
		}

		return viewDataBinding.root
	}

	override fun getFragmentId(): Int = FragmentIds.imageViewerDialog

	/** @reference [me.obteno.io.architecture.image.viewer.compose.ImageViewerRoute] */
	override fun setupToolbar() {
		/** no-op - we add UI via [onCreateView] */
	}

	/** @reference [me.obteno.io.architecture.image.viewer.compose.ImageViewerRoute] */
	override fun setupAdapter() {
		/** no-op - we add UI via [onCreateView] */
	}

	/** @reference [me.obteno.io.architecture.image.viewer.compose.ImageViewerRoute] */
	override fun setupLayout() {
		/** no-op - we add UI via [onCreateView] */
	}

	/** @reference [me.obteno.io.architecture.image.viewer.compose.ImageViewerRoute] */
	override fun setupNavigation() {
		/** no-op - we add UI via [onCreateView] */
	}

	companion object {

		/**
		 * Creates the dialog with its arguments. A list containing an element of an unexpected type
		 * is replaced by an empty list.
		 */
		fun create(
			images: List<String>,
			features: List<ImageViewerFeature>? = null,
			user: User? = null,
			workplace: Workplace? = null,
			/** Optional page to start on. */
			page: Int? = null,
			date: String? = null
		): ImageViewerDialogFragment = ImageViewerDialogFragment().also {

			// The list values are stored through bundleOf, so their runtime type decides how the
			// Bundle holds them; an empty list stands in for the whole list when any element fails
			// the type check.
			it.arguments = bundleOf(
				"EXTRA_KEY_IMAGE" to (
					images.filterIsInstance<String>()
						.takeIf { it.size == images.size }
						?: ArrayList<String>()
				),
				"EXTRA_KEY_FEATURE" to features?.let {
					it.filterIsInstance<ImageViewerFeature>()
							.takeIf { it.size == features.size }
							?: ArrayList<ImageViewerFeature>()
				},
				"EXTRA_KEY_USER_DATA" to user,
				"EXTRA_KEY_WORKPLACE" to workplace,
				"EXTRA_KEY_DATE" to date,
				"EXTRA_KEY_PAGE" to page
			)
		}
	}

}
