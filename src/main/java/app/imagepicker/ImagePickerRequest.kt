/*
 * Holds the picker type and total count and packs them as extras into an explicit intent for
 * ImagePickerActivity, which ImagePickerContract launches.
 */
package app.imagepicker

import android.content.Context
import android.content.Intent
import me.obteno.io.ui.imagepicker.ImagePickerActivity
import me.obteno.io.ui.imagepicker.ImagePickerType

class ImagePickerRequest(
    private val pickerType: ImagePickerType,
    private val totalCount: Int,
) {
    fun buildIntent(context: Context): Intent {
        return Intent(context, ImagePickerActivity::class.java).apply {
            putExtra("EXTRA_KEY_TOTAL_COUNT", totalCount)
            putExtra("EXTRA_KEY_TYPE", pickerType)
        }
    }
}
