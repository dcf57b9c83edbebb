/*
 * Center-crops a square out of an image file and writes it back to the same path as PNG, then
 * returns that path. invoke calls the crop directly and does not switch dispatchers itself.
 */
package me.obteno.domain.usecase.face

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.FileOutputStream
import javax.inject.Inject
import me.obteno.domain.usecase.UseCaseV2

class CropImage @Inject constructor(
) : UseCaseV2<CropImage.CropImageRequestValues, String>() {

    data class CropImageRequestValues(
        val filePath: String,
        val rectSize: Int
    ) : RequestValues {
        override fun toString(): String = "RequestValues(filePath=$filePath, rectSize=$rectSize)"
    }

    override suspend fun invoke(values: CropImageRequestValues) : String {
        return cropImage(values.filePath, values.rectSize)
    }

    private fun cropImage(
        filePath: String,
        rectSize: Int
    ): String {
        /* Get the bitmap */
        val bitmap = BitmapFactory.decodeFile(filePath)

        // For example, a 640x480 image with rectSize 400 gives left 120 and top 40, so the crop
        // spans 120..520 across and 40..440 down. A rectSize larger than either side makes an
        // offset negative, and createBitmap then throws.
        val left = (bitmap.width - rectSize) / 2
        val top = (bitmap.height - rectSize) / 2

        val rect = Rect(left, top, left + rectSize, top + rectSize)

        // Create a new Bitmap for the cropped image
        val croppedBitmap = Bitmap.createBitmap(
            bitmap,
            rect.left,
            rect.top,
            rect.width(),
            rect.height()
        )

        // Overwrite the source file with the cropped bitmap
        val fos = SentryFileOutputStream.Factory.create(FileOutputStream(filePath), filePath)
        croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.close()

        return filePath
    }
}
