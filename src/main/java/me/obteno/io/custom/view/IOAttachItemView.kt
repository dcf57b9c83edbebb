/*
 * Shows one attachment row: a thumbnail, a type icon, a name and size line, a delete button and a
 * retry button. Callers drive it through upload states. showPendingState dims the content and
 * shows a spinner. showEncodingProgress swaps the spinner for percentage text starting at 0,
 * setEncodingProgress updates that text and hideEncodingProgress brings back the spinner.
 * setCompleted ends the sequence, restoring full opacity on success or showing retry on failure.
 */
package me.obteno.io.custom.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.binding.LoadingItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.input.Dimens
import app.download.DownloadUtils
import me.obteno.io.architecture.data.common.File
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.net.IORestClient
import app.resources2.StringIds
import app.text.AppUtils
import app.text.TypefaceLoader
import me.obteno.io.cps.R

class IOAttachItemView(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0,
): FrameLayout(context, attributeSet, defStyleAttr) {

    enum class FileType { PICTURE, VIDEO, FILE }

    /**
     * Inflated unattached and then added in init. Middle ellipsis keeps both the start and the end
     * of a long name visible.
     */
    private val binding: LoadingItemBinding = LoadingItemBinding.inflate(LayoutInflater.from(context), this, false).apply {
        valueView.ellipsize = TextUtils.TruncateAt.MIDDLE
        valueView.typeface = TypefaceLoader.loadTypeface(context, context.getString(R.string.typefaceName))
    }

    /**
     * fileId and fileType are not read in this view; they travel with it for callers.
     */
    var fileId: String? = null

    var fileType: FileType? = null

    init {
        this.addView(binding.root)
    }

    fun setThumbnail(path: String) {
        Glide.with(binding.tertiaryIcon)
            .load(path).transform(CenterCrop(), RoundedCorners(Dimens.dimenF))
            .into(binding.tertiaryIcon)
    }

    fun loadThumbnailWithBase(baseUrl: String?, path: String) {
        // Only whether baseUrl is set matters: if it is non-empty, the path goes through
        // IORestClient.toFullUrl and baseUrl itself is not used.
        val finalPath = if (!baseUrl.isNullOrEmpty()) IORestClient.toFullUrl(path) else path
        Glide.with(binding.tertiaryIcon)
            .load(finalPath).transform(CenterCrop(), RoundedCorners(Dimens.dimenF))
            .into(binding.tertiaryIcon)
    }

    fun setTypeDrawable(@DrawableRes drawable: Int) {
        binding.quaternaryIcon.setImageDrawable(ContextCompat.getDrawable(context, drawable))
    }

    fun setTypeVisibility(visibility: Boolean) {
        binding.quaternaryIcon.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }

    fun setDeleteListener(onClick: () -> Unit) {
        binding.primaryIcon.setOnClickListener { onClick() }
    }

    fun setRetryListener(onClick: () -> Unit) {
        // Retry hides itself before running the callback, so a tap cannot fire it again until
        // setCompleted(false) shows it once more.
        binding.secondaryIcon.setOnClickListener {
            it.visibility = View.INVISIBLE
            onClick.invoke()
        }
    }

    fun setFileInfoToTextView(file: File) {
        binding.valueView.text = file.fileName
        // The numeric size is turned into a string before formatting, then wrapped in parentheses.
        binding.subtitleView.text = AppUtils.wrapParentheses(DownloadUtils.formatFileSizeString(file.fileSize.toString(), true))
    }

    fun setFileInfoToTextView(image: Image) {
        binding.valueView.text = image.imgName
        binding.subtitleView.text = AppUtils.wrapParentheses(DownloadUtils.formatFileSizeString(image.imgSize.toString(), true))
    }

    fun setFileInfoToTextView(video: Video) {
        // Falls back to the video id when there is no download name; a null size passes null to
        // wrapParentheses.
        binding.valueView.text = video.downloadFileName ?: video.videoId
        binding.subtitleView.text = AppUtils.wrapParentheses(video.downloadFileSize?.let { DownloadUtils.formatFileSize(it, true) })
    }

    fun showPendingState() {
        binding.progressBar.visibility = View.VISIBLE
        // Dims the content to 10% opacity until setCompleted(true) restores it.
        binding.valueView.alpha = 0.1F
        binding.subtitleView.alpha = 0.1F
        binding.tertiaryIcon.alpha = 0.1F
        binding.quaternaryIcon.alpha = 0.1F
    }

    fun showEncodingProgress() {
        binding.titleView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.INVISIBLE
        // Starts the counter at 0 formatted to one decimal place plus a percent sign.
        binding.titleView.text = "${AppUtils.formatOneDecimal(0F)}%"
        binding.valueView.alpha = 0.1F
        binding.subtitleView.alpha = 0.1F
        binding.tertiaryIcon.alpha = 0.1F
        binding.quaternaryIcon.alpha = 0.1F
    }

    fun setEncodingProgress(progress: String) {
        binding.titleView.text = progress
    }

    fun hideEncodingProgress() {
        binding.titleView.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * The spinner is hidden either way; false leaves the content dimmed and shows retry. The
     * encoding percentage text is not hidden here.
     */
    fun setCompleted(completed: Boolean) {
        binding.progressBar.visibility = View.INVISIBLE
        if (completed) {
            binding.valueView.alpha = 1F
            binding.subtitleView.alpha = 1F
            binding.tertiaryIcon.alpha = 1F
            binding.quaternaryIcon.alpha = 1F
        }
        binding.secondaryIcon.visibility = if (completed) View.INVISIBLE else View.VISIBLE
    }
}
