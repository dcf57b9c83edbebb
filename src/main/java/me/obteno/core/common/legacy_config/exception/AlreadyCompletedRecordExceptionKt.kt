/*
 * Turns an untyped value, such as a Gson LinkedTreeMap, into CloseExecutions by writing it back to
 * JSON and parsing that JSON into the target type.
 */
package me.obteno.core.common.legacy_config.exception

import app.syrarel.CloseExecutions
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

@Suppress("UNCHECKED_CAST")
fun Any.fromLinkedTreeMap(): CloseExecutions {
    return try {
        (this as? LinkedTreeMap<*, *>)?.let { treeMap ->
            val gson = Gson()
            val json = gson.toJson(treeMap)
            val list: CloseExecutions? = gson.fromJson(json, object : TypeToken<CloseExecutions>() {}.type)
            // A null parse result falls through to the empty CloseExecutions, as a receiver that
            // is not a map does.
            list
        } ?: CloseExecutions(emptyList())
    } catch (e: RuntimeException) {
        // Parse failures also yield an empty list instead of propagating.
        CloseExecutions(emptyList())
    }
}
