/*
 * Lets the user pick a receipt with the camera, the gallery or a PDF picker, and passes the choice
 * on through the activity-scoped ExpenseSharedViewModel. Click handlers launch the pickers from
 * the host activity captured in onCreate, so they must not run before it. onActivityResult sends
 * request code 8858 to the PDF file check and every other code to image extraction. A valid
 * selection becomes a new ExpenseInputFragment, built from the receipt type and path, and is
 * stored in the shared data LiveData.
 */
package me.obteno.io.architecture.expense.add

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.ExpenseAddBinding
import app.download.DownloadUtils
import app.image.ImagePicker
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.data.ActivityResultData
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.ImageData
import me.obteno.io.ui.util.IOToast
import java.io.File
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class ExpenseSelectFragment : Hilt_ExpenseSelectFragment<ExpenseAddBinding, ExpenseSelectViewModel>(ExpenseSelectViewModel::class.java) {

    /**
     * Obtained from the activity, so the host and any sibling fragments see the same instance that
     * publishSelection writes into.
     */
    private val sharedViewModel: ExpenseSharedViewModel by activityViewModels()
    lateinit var mIOActivity: AppCompatActivity

    companion object {

        fun create(): ExpenseSelectFragment {
            return ExpenseSelectFragment()
        }
    }

    override fun getFragmentId(): Int {
        return FragmentIds.SC_EXPENSE_ADD_SELECT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This throws ClassCastException if the host is not an AppCompatActivity. Touching
        // mIOActivity before this line throws because the property is lateinit.
        mIOActivity = activity as AppCompatActivity
    }

    override fun setupLayout() {
        viewDataBinding.firstLayout.setOnClickListener { onCameraClick(it) }
        viewDataBinding.thirdLayout.setOnClickListener { onGalleryClick(it) }
        viewDataBinding.secondLayout.setOnClickListener { onPdfClick(it) }
    }

    override fun setupToolbar() {
    }

    override fun setupAdapter() {
    }

    override fun setupNavigation() {
    }

    private fun ExpenseSelectFragment.onCameraClick(@Suppress("unused_parameter") view: View) {
        ImagePicker.openCamera(mIOActivity)
    }

    private fun ExpenseSelectFragment.onGalleryClick(@Suppress("unused_parameter") view: View) {
        ImagePicker.openGallery(mIOActivity, 0, 1)
    }

    private fun ExpenseSelectFragment.onPdfClick(@Suppress("unused_parameter") view: View) {
        // 8858 is the request code of the PDF picker result
        DownloadUtils.openFilePicker(mIOActivity, 8858, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A PDF result is checked only on RESULT_OK with a non-null URI, so a cancelled pick does
        // nothing. Every other request code, including camera and gallery, goes to the image
        // parser whatever its result code.
        if (requestCode == 8858) {
            if (resultCode == Activity.RESULT_OK) {
                data?.data?.let { checkAndPublishSelection(ReceiptType.PDF, it) }
            }
        } else {
            onImageResult(ActivityResultData(requestCode, resultCode, data))
        }
    }

    private fun ExpenseSelectFragment.checkAndPublishSelection(type: ReceiptType, uri: Uri) {
        // A null path from the lookup fails the check and shows the error; the size check reads
        // the resolved file, not the URI.
        val filePath = DownloadUtils.getFilePath(context, uri)
        val file = filePath?.let { File(it) }
        // files must be smaller than 50 MB
        if (file != null && file.exists() && file.length() < 52428800L) {
            // The non-null assertion holds because file was built from filePath, so file being
            // non-null implies filePath is non-null.
            publishSelection(type, filePath!!)
        } else {
            // A missing path, a missing file and an oversized file all show this same too-large
            // message.
            IOToast.makeFromResource(context, R.string.IDS_FILE_TOO_LARGE).show()
        }
    }

    private fun ExpenseSelectFragment.onImageResult(result: ActivityResultData) {
        val imagePath = extractImagePath(result)
        // An empty path means no usable image came back, so nothing is published.
        if (!TextUtils.isEmpty(imagePath)) {
            publishSelection(ReceiptType.PICTURE, imagePath)
        }
    }

    fun extractImagePath(result: ActivityResultData): String {
        var imagePath = ""
        val images = ImagePicker.getImages(mIOActivity, result.requestCode, result.resultCode, result.data)
        // Nothing is read when the picker returns no list; with several images the last non-empty
        // original path wins.
        images?.map { imageData: ImageData ->
            try {
                if (!TextUtils.isEmpty(imageData.IMG_ORIGINAL)) {
                    imagePath = imageData.IMG_ORIGINAL
                }

            } catch (ex: RuntimeException) {
                // A RuntimeException on one image is printed and skipped, so a path found earlier
                // in the loop is kept.
                ex.printStackTrace()
            }
        }
        return imagePath
    }

    fun publishSelection(type: ReceiptType, path: String) {
        // Each call builds a fresh ExpenseInputFragment and replaces the shared value, so a later
        // selection overwrites an earlier one.
        sharedViewModel.data.value = ExpenseInputFragment.newInstance(type, path)
    }
}
