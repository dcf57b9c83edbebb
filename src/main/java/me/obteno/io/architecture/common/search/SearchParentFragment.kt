/*
 * Serializable host contract with select, empty and selected-item-changed callbacks for search
 * pages.
 */
package me.obteno.io.architecture.common.search

import java.io.Serializable

interface SearchParentFragment : Serializable {

    fun processSelect(result: Any)
    fun processEmpty()
    fun notifySelectedItemChanged(item: SearchItem)
}
