/*
 * Hosts the comment screen by setting the Compose content to CommentRoute and gives that screen
 * entry points back into the activity. Showing a profile, viewing images, playing video and
 * downloading files are each handed to the injected LegacyFeatureNavigation, passing this activity
 * or its fragment manager as context. finishWithDataCount ends the screen and returns a count to
 * the caller as an activity result. These methods depend on the injected navigation, so they can
 * only run once onCreate has started.
 */
package me.obteno.io.ui.comment

import me.obteno.io.ui.base.BaseActivity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace
import app.resources2.ViewIds
import me.obteno.io.cps.R

/**
 * Hilt generates Hilt_CommentActivity as a subclass of BaseActivity, so this activity inherits
 * BaseActivity through that generated class.
 */
@AndroidEntryPoint(BaseActivity::class)
class CommentActivity : Hilt_CommentActivity() {

    /**
     * Hilt assigns this during super.onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var legacyNavigation: LegacyFeatureNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = ContextCompat.getColor(this@CommentActivity, R.color.statusBar)
        setContent {
            CommentRoute()
        }
    }

    /**
     * The caller must read the count under this exact extra key from the RESULT_OK intent.
     */
    fun finishWithDataCount(dataCount: Int) {
        val intent = Intent().apply {
            putExtra("EXTRA_KEY_DATA_COUNT", dataCount)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Show other user's profile
     */
    fun showUserProfile(userId: String) {
        // Only userId is set on the new User, and the trailing lambda does nothing, so any
        // callback from the dialog is ignored.
        legacyNavigation.showProfileDialogFragment(
            supportFragmentManager,
            User().apply { this.userId = userId }
        ) { }
    }

    fun showImages(imageUrls: List<String>, index: Int, user: User? = null, workplace: Workplace? = null, eventId: String? = null) {
        legacyNavigation.showImageByViewer(
            this@CommentActivity,
            imageUrls,
            index,
            true,
            user,
            workplace,
            eventId
        )
    }

    fun playStreamingVideo(streamingUrl: String, downloadFileName: String, downloadUrl: String, mediaId: Int) {
        // The navigation call takes mediaId before downloadUrl, unlike this method's own parameter
        // order.
        legacyNavigation.playVideo(this, streamingUrl, downloadFileName, mediaId, downloadUrl)
    }

    /**
     * download file
     * fileName file name of download (with file extension)
     * filePath file download path
     */
    fun downloadFile(fileName: String, filePath: String) {
        legacyNavigation.downloadFile(this, fileName, filePath)
    }
}
