/*
 * Helpers that resize a bitmap to fit a box and turn it into PNG bytes or a PNG data URI;
 * toBase64DataUri builds on toPngBuffer.
 */
package app.util

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

fun Bitmap.scaleToFit(width: Float, height: Float): Bitmap {
    val widthRatio: Float = width / this.width
    val heightRatio: Float = height / this.height
    // Takes the smaller ratio so both sides fit: a 400x200 bitmap into 100x100 gives ratios 0.25
    // and 0.5, so 0.25 and a 100x50 result.
    val ratio: Float = if (widthRatio > heightRatio) heightRatio else widthRatio
    return Bitmap.createScaledBitmap(
        this,
        Math.round(ratio * this.width),
        Math.round(ratio * this.height),
        true
    )
}

fun Bitmap.toBase64DataUri(recycle: Boolean = true): String {
    val encodedImage: String =
        Base64.encodeToString(this.toPngBuffer().array(), Base64.DEFAULT)
    if (recycle) {
        this.recycle()
    }
    return "data:image/png;base64,$encodedImage"
}

fun Bitmap.toPngBuffer(): ByteBuffer {
    val byteArrayOutputStream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    val imageBytes = byteArrayOutputStream.toByteArray()
    return ByteBuffer.wrap(imageBytes)
}
