/*
 * Subclasses Gson TypeToken to keep Serializable's Type available at runtime.
 */
package me.obteno.io.ui.navigation

import com.google.gson.reflect.TypeToken
import java.io.Serializable

class SerializableUtilsCreateSerializableNavTypeParseValueTypeClosure1x1 : TypeToken<Serializable>() {
}
