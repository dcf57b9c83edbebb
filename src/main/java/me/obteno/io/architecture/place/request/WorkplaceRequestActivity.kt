/*
 * Hosts the workplace request flow as a Compose navigation graph and relays a picked image path
 * into WorkplaceRequestViewModel. onCreate sets themeColor before super.onCreate, then sets the
 * content to WorkplaceRequestFeature. That composable creates the nav controller and hands
 * WorkplaceRequestNavHost this activity as ViewModelStoreOwner, together with its finish function.
 * Picker results arrive in onActivityResult, and only the first image's original path is
 * forwarded.
 */
package me.obteno.io.architecture.place.request

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.compose.rememberNavController
import app.image.ImagePicker
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.place.request.navigation.WorkplaceRequestNavHost
import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState

@AndroidEntryPoint(IODaggerBaseActivity::class)
class WorkplaceRequestActivity : Hilt_WorkplaceRequestActivity() {
    private val hostOwner: ViewModelStoreOwner = this
    private val viewModel: WorkplaceRequestViewModel by viewModels()

    override fun inject() {

    }

    override fun observeViewModel() {

    }

    @Composable
    fun WorkplaceRequestFeature() {
        val navController = rememberNavController()
        // remember keyed on the activity keeps one finish reference across recompositions.
        val finishActivity = remember(this) { this::finish }

        WorkplaceRequestNavHost(
            viewModelStoreOwner = hostOwner,
            navController = navController,
            finish = finishActivity,
        )
    }

    fun setSelectedImage(imagePath: String?) {
        viewModel.setImagePath(imagePath)
    }

    @Suppress("DEPRECATION")
    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK, and an empty picker result, leave the image path
        // unchanged.
        if (resultCode == RESULT_OK) {
            ImagePicker.getImages(
                this, requestCode, resultCode, data
            )!!.firstOrNull()
                ?.let {
                    setSelectedImage(it.IMG_ORIGINAL)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.themeColor


        super.onCreate(savedInstanceState)

        setContent {
            WorkplaceRequestFeature()
        }
    }

    companion object {
        /**
         * This is a shared slot that the navigation helpers write before each step change. Because
         * it lives in the companion object, it outlives any single activity instance.
         */
        var workplaceUiState: WorkplaceUiState? = null
    }
}
