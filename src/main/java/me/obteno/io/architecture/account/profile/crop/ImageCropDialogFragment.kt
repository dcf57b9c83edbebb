/*
 * Shows an image-crop dialog: it loads the chosen image with Glide, pads it onto a black square
 * bitmap, writes it as a JPEG under the cache's profile folder and passes that path to the view
 * model, while a Compose route inside the dialog drives the crop screen. create3 puts the inputs
 * in the arguments bundle and keeps the two callbacks in fields. setupLayout starts the image
 * processing, which is retried when an exception is thrown. A selection dismisses the dialog and
 * then reports to onResult, and a back press reports to onCancel.
 */
package me.obteno.io.architecture.account.profile.crop

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.binding.ComposeBinding2
import me.obteno.io.cps.R.style as StyleIds
import app.image.ImageUtils
import app.resources2.StringIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.obteno.core.config.enums.ProfileSetting
import me.obteno.io.IOApp
import me.obteno.io.architecture.account.profile.crop.compose.ImageCropRoute
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.ImageData
import me.obteno.io.ui.util.IOToast
import java.io.File
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ImageCropDialogFragment :
    Hilt_ImageCropDialogFragment<ViewDataBinding, ImageCropViewModel>(ImageCropViewModel::class.java) {
    /**
     * Passed to the arguments under the EXTRA_KEY_EDIT_MODE key.
     */
    enum class ScreenType {
        SIGN_UP, PROFILE_EDIT
    }

    /**
     * Receives the selected uri string and the passed flag, and is only called when the uri is
     * non-null.
     */
    private var onResult: ((String, Boolean) -> Unit)? = null
    /**
     * Receives an attempt count: a back press sends viewModel.attemptCount, while the Compose
     * route sends its own value.
     */
    private var onCancel: ((Int) -> Unit)? = null
    /**
     * Counts failed processing attempts in this fragment and is reset to 0 after a success; it is
     * separate from viewModel.attemptCount.
     */
    private var attemptCount = 0

    companion object {
        fun create3(
            screenType: ScreenType,
            type: Int,
            imageData: ImageData,
            count: Int,
            companyId: String?,
            faceId: String?,
            profileSetting: ProfileSetting?,
            data: Boolean,
            onResult: (String, Boolean) -> Unit,
            onCancel: ((Int) -> Unit)
        ): ImageCropDialogFragment {
            val fragment = ImageCropDialogFragment().apply {
                // The keys are plain string literals, so any code that reads these arguments must
                // use the same spellings.
                arguments = bundleOf(
                    "EXTRA_KEY_EDIT_MODE" to screenType,
                    "EXTRA_KEY_TYPE" to type,
                    "EXTRA_KEY_IMAGE" to imageData,
                    "EXTRA_KEY_FACE_ID" to faceId,
                    "EXTRA_KEY_COMPANY_ID" to companyId,
                    "EXTRA_KEY_MODE" to profileSetting,
                    "EXTRA_KEY_DATA" to data,
                    "EXTRA_KEY_COUNT" to count
                )
                this.onResult = onResult
                this.onCancel = onCancel
            }
            return fragment
        }
    }

    override fun setupAdapter() {

    }

    override fun setupLayout() {
        // Image processing starts here, so the padded file path reaches the view model only after
        // the base class runs setupLayout.
        processSelectedImage()
    }

    override fun setupNavigation() {}
    override fun setupToolbar() {}
    override fun getFragmentId(): Int {
        return FragmentIds.imageCrop
    }

    /**
     * Returns true so the back press is consumed after cancel is reported and the dialog is
     * dismissed.
     */
    override fun onBackPressed(): Boolean {
        onCancel?.invoke(viewModel.attemptCount)
        dismiss()
        return true;

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mStatusBarColor = IOApp.themeColor10
        val dialogTheme = StyleIds.dialogTheme
        setStyle(STYLE_NO_TITLE, dialogTheme)
    }
    /**
     * Lazy because requireContext() fails before the fragment is attached; one instance is kept
     * and handed to the Compose route on each composition.
     */
    private val photoView by lazy { PhotoView(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The super call must run first so that viewDataBinding is set; the cast then throws if
        // the base inflated a layout other than ComposeBinding2.
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = viewDataBinding as ComposeBinding2

        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which matches
            // the dialog's view being torn down.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // onSelected dismisses before invoking onResult, whereas onCanceled only reports
                // and leaves the dialog open.
                ImageCropRoute(
                    viewModel = viewModel,
                    photoView = photoView,
                    onSelected = { uri, passed ->
                        dismiss()
                        uri?.let { onResult?.invoke(uri, passed) }
                    },
                    onCanceled = { attemptCount ->
                        onCancel?.invoke(attemptCount)
                    }
                )
            }
        }
        return binding.rootLayout
    }

    /**
     * For a 400x200 image the ratio is 2, so the square is 400, left is 0 and top is (400 -
     * 400/2)/2 = 100. For 200x400 the ratio is 0.5, so left is (400 - 200)/2 = 100 and top is 0. A
     * square image takes the else branch with both offsets at 0.
     */
    fun padToSquareAndSave(inputBitmap: Bitmap): String {
        val width = inputBitmap.width
        val height = inputBitmap.height
        val aspectRatio = width.toFloat() / height
        val squareSize = maxOf(width, height) // Square size is the greater of width or height
        val squareBitmap = Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(squareBitmap)
        val paint = android.graphics.Paint()

        // Fill canvas with black square
        paint.color = android.graphics.Color.BLACK
        canvas.drawRect(0f, 0f, squareSize.toFloat(), squareSize.toFloat(), paint)

        // Calculate offset for drawing the original image
        val left: Float
        val top: Float

        if (aspectRatio > 1) { // Landscape image
            left = 0f
            top = (squareSize - squareSize / aspectRatio) / 2
        } else { // Portrait or square image
            left = (squareSize - squareSize * aspectRatio) / 2
            top = 0f
        }

        // Draw the original image inside the black square
        if (!inputBitmap.isRecycled) {
            canvas.drawBitmap(inputBitmap, left, top, null)
        } else {
            canvas.drawBitmap(inputBitmap.copy(Bitmap.Config.ARGB_8888, false), left, top, null)
        }
        // The file is written before the recycle calls below, since a recycled bitmap can no
        // longer be drawn or saved.
        val path = saveBitmapToCache(squareBitmap)

        // Both bitmaps are recycled after the file is written. The caller must not reuse the
        // bitmap it passed in, which here is a copy of the Glide resource.
        inputBitmap.recycle()
        squareBitmap.recycle()
        return path
    }

    private fun processSelectedImage() {

        // The 100 ms delay follows the loading indicator and comes before Glide starts, and the
        // whole load runs in lifecycleScope, so it is cancelled with the fragment.
        lifecycleScope.launch {
            baseTool.setLoading(true, false)
            delay(100)
            Glide.with(requireContext())
                .asBitmap()
                .load(viewModel.imageData.IMG_ORIGINAL)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        try {
                            // A copy is passed because padToSquareAndSave recycles its input, and
                            // Glide still owns the resource bitmap.
                            val url = padToSquareAndSave(resource.copy(Bitmap.Config.ARGB_8888, false))
                            viewModel.updateImageUrl(url)
                            baseTool.hideLoading()
                            attemptCount = 0
                        } catch (e: Exception) {
                            // Retry after a short delay, giving up after more than three attempts
                            lifecycleScope.launch {
                                delay(300)
                                // The first failure sets the count to 1 and retries, and so on up
                                // to 3. The fourth failure makes it 4, so the toast shows and the
                                // dialog closes after four attempts in total.
                                attemptCount++
                                if (attemptCount > 3) {
                                    IOToast.makeFromText(
                                        requireContext(), getString(R.string.imageProcessingFailed)
                                    ).show()
                                    baseTool.hideLoading()
                                    dismiss()
                                } else {
                                    processSelectedImage()
                                }
                            }
                        }
                    }

                    // The loading indicator is only hidden while an activity is attached, because
                    // baseTool may need one.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (activity != null) {
                            baseTool.hideLoading()
                        }
                    }

                    // A load failure only hides the loading indicator, with no retry and no
                    // dismiss, so the dialog stays open.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (activity != null) {
                            baseTool.hideLoading()
                        }
                    }
                })
        }
    }

    /**
     * Makes sure the cache's profile folder exists, then names the file by the current time in
     * milliseconds and returns its absolute path after ImageUtils writes it.
     */
    fun saveBitmapToCache(bitmap: Bitmap): String {
        val target = File("${requireContext().cacheDir.absolutePath}/profile").apply {
            if (!exists()) {
                mkdirs() // Create directories if they don't exist
            }
        }

        // Create a file for the bitmap within the profile directory
        val file = File(
            "${requireContext().cacheDir.absolutePath}/profile/${System.currentTimeMillis()}.jpg"
        )

        // Save the bitmap to the file
        ImageUtils.saveBitmap(bitmap, "${file.absolutePath}")
        return file.absolutePath
    }
}
