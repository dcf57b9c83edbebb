/*
 * Launches the image picker through the Activity Result API and reads its answer back as a string
 * array.
 */
package app.imagepicker

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ImagePickerContract : ActivityResultContract<ImagePickerRequest, Array<out String>?>() {
    override fun createIntent(context: Context, input: ImagePickerRequest): Intent {
        return input.buildIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Array<out String>? {
        // Null if no intent comes back or it lacks the extra; resultCode is not checked.
        return intent?.getStringArrayExtra("EXTRA_KEY_IMAGE_PICKER_RESULT")
    }
}
