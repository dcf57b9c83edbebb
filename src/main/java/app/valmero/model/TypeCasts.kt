/*
 * Casts value to this class; null or non-instances throw ClassCastException naming it.
 */
package app.valmero.model

import kotlin.reflect.KClass

@Suppress("unused")
internal fun <T : Any> KClass<T>.cast(value: Any?): T =
    if (isInstance(value)) value as T else throw ClassCastException(
        "Value cannot be cast to ${qualifiedName}")
