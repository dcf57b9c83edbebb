/*
 * Turns values into OkHttp request bodies and multipart parts. Objects become JSON through the
 * shared gson instance, strings become text/plain or application/json bodies, and files become
 * form-data parts.
 */
package me.obteno.data.network.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

object CoreNet {

    var gson: Gson =
        GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .create()

    fun toJson2(obj: Any?): String {
        val toJson = gson.toJson(obj)
        return toJson.toString()
    }

    /**
     * Returns null when the file does not exist or when path is null: File(null) throws
     * NullPointerException, which is caught here. Otherwise the part uses key as the field name
     * and the file's own name.
     */
    fun createFilePart(path: String?, key: String): MultipartBody.Part? {
        var part: MultipartBody.Part? = null
        try {
            val file = File(path)
            if ( file.exists() ) {
                val requestFile = file.asRequestBody(MultipartBody.FORM)
                part = MultipartBody.Part.createFormData(key, file.name, requestFile)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return part
    }

    fun createTextBody(value: String): RequestBody {
        return value.toRequestBody("text/plain".toMediaType())
    }

    fun toJsonBody(obj: Any?): RequestBody {
        return createJsonBody(gson.toJson(obj)!!)
    }
    fun createJsonBody(value: String): RequestBody {
        return value.toRequestBody("application/json".toMediaType())
    }

    /**
     * Each pos equals its constant's ordinal, from APPROVAL 0 to WORKPLACE 10.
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
        STAFF(9),
        WORKPLACE(10)
    }
}
