/*
 * Serializable contract for custom search entries with nullable id, logo and name.
 */
package me.obteno.io.architecture.common.search

import java.io.Serializable

interface SearchCustomItem : Serializable {
    fun getId(): String?

    fun getLogo(): String?

    fun getName(): String?
}
