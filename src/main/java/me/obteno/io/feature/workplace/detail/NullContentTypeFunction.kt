package me.obteno.io.feature.workplace.detail

/**
 * Gives every lazy list item the same null content type.
 */
object NullContentTypeFunction : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
