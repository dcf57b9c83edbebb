package me.obteno.io.ui.imagepicker

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.ui.base.BaseActivity

/**
 * Gallery picker started through ImagePickerContract; it reads "EXTRA_KEY_TYPE" and
 * "EXTRA_KEY_TOTAL_COUNT" (via the view model's SavedStateHandle) and answers with the picked
 * files' paths under "EXTRA_KEY_IMAGE_PICKER_RESULT".
 */
@AndroidEntryPoint(BaseActivity::class)
class ImagePickerActivity : Hilt_ImagePickerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ImagePickerRoute()
        }
    }
}
