/*
 * Gathers shared network helpers: a Gson instance that serializes only @Expose-annotated fields,
 * builders for multipart file parts and for plain-text or JSON request bodies, and enums for menu
 * status and menu slots. Because gson is a var, reassigning it changes what toJson produces for
 * every caller.
 */
package me.obteno.core.config

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object CoreNet {

    var gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    fun toJson(obj: Any?): String = gson.toJson(obj)

    // A null path makes File() throw, which is reported and turned into null
    fun createFilePart(path: String?, key: String): MultipartBody.Part? = try {
        val file = File(path)
        // A missing file yields null instead of a part, and the part's filename is the file's own
        // name, not the key.
        if (file.exists()) {
            RequestBody.create(MultipartBody.k, file).let { body ->
                MultipartBody.Part.createFormData(key, file.name, body)
            }
        } else null
    } catch (npe: NullPointerException) {
        // Only NullPointerException is caught here; any other exception thrown in the try block
        // still propagates to the caller.
        npe.printStackTrace()
        null
    }

    fun createTextBody(value: String): RequestBody = RequestBody.create(MediaType.b("text/plain"), value)
    fun createJsonBody(value: String): RequestBody = RequestBody.create(MediaType.b("application/json"), value)

    enum class MenuStatus {
        ACTIVE,
        INACTIVE,
        NOT_AVAILABLE,
        INIT
    }
    /**
     * Each pos equals its entry's declaration order, from APPROVAL at 0 to STAFF at 10.
     */
    enum class Menu(val pos: Int) {
        APPROVAL(0),
        SCHEDULE(1),
        ATTENDANCE(2),
        TODO(3),
        C2E(4),
        LEGO_REPORT(5),
        BOARD(6),
        TAM(7),
        FM(8),
        WORKPLACE(9),
        STAFF(10),
    }
}
