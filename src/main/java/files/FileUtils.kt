package files

import android.media.MediaScannerConnection
import app.image.ImageUtils
import me.obteno.io.IOApp
import java.io.File

/** Naming, copying and publishing of the image files the app saves on the device. */
object FileUtils {

    /** The file name an image saved under [name] gets, e.g. "IMG_1700000000000.jpg". */
    fun imageFileName(name: String): String = "IMG_$name.jpg"

    /** Copies [src] over [dst]; false when the copy failed. */
    fun copyFile(src: File, dst: File): Boolean = ImageUtils.copyFile(src, dst)

    /** Has the media scanner index [file], so the gallery apps list it. */
    fun addToGallery(file: File) {
        MediaScannerConnection.scanFile(IOApp.getApp(), arrayOf(file.absolutePath), null, null)
    }
}
