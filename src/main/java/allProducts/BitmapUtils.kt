package allProducts

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * Bitmap helpers of the binding adapters.
 */
object BitmapUtils {

    /**
     * Draws the drawable over the whole of a new width x height bitmap of the given config.
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int, config: Bitmap.Config): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
