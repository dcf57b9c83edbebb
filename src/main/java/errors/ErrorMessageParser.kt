package errors

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

/**
 * Pulls the human-readable message out of an HTTP error body. The server writes it either as an
 * ErrorBody ("errorMessage") or as a result header ("HEADER"/"header" with "MSG"/"msg"); a body in
 * neither shape, or not JSON at all, is returned as it came.
 */
object ErrorMessageParser {
    fun parse(raw: String): String {
        if (raw.isBlank()) return raw
        return try {
            val json = JsonParser.parseString(raw)
            if (!json.isJsonObject) return raw
            val obj = json.asJsonObject
            obj.get("errorMessage").text()
                ?: obj.get("message").text()
                ?: (obj.get("HEADER") ?: obj.get("header"))?.takeIf { it.isJsonObject }?.asJsonObject?.let {
                    (it.get("MSG") ?: it.get("msg")).text()
                }
                ?: raw
        } catch (e: JsonSyntaxException) {
            raw
        } catch (e: IllegalStateException) {
            raw
        }
    }

    private fun JsonElement?.text(): String? =
        if (this != null && isJsonPrimitive) asString else null
}
