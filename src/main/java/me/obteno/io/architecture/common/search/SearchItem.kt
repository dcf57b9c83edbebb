/*
 * Holds the serializable options for one search, keyed by a SearchType, which
 * SearchFullDialogFragment.create puts into fragment arguments. Only type is in the primary
 * constructor, so the data-class equals, hashCode, copy and toString look at type alone. Every
 * other option is a mutable property set after construction, many through setters that return this
 * for chaining. selectedItems carries the preselection as an untyped list.
 */
package me.obteno.io.architecture.common.search

import android.annotation.SuppressLint
import java.io.Serializable
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy

@SuppressLint
data class SearchItem(val type: SearchType) : Serializable {
    var title: String? = null

    // Constructor for selectedItems
    constructor(type: SearchType, selectedItems: ArrayList<Any>?) : this(type) {
        this.selectedItems = selectedItems
    }
    fun setCanSelectSelf(canSelectSelf: Boolean): SearchItem {
        this.canSelectSelf = canSelectSelf
        return this
    }

    fun setUseDefault(useDefault: Boolean): SearchItem {
        this.useDefault = useDefault
        return this
    }
    fun setIsAuth(isAuth: Boolean): SearchItem {
        this.isAuth = isAuth
        return this
    }

    fun setIsDelete(isDelete: Boolean): SearchItem {
        this.isDelete = isDelete
        return this
    }

    fun setIsLeaderOnly(isLeaderOnly: Boolean): SearchItem {
        this.isLeaderOnly = isLeaderOnly
        return this
    }
    fun setIsManaged(isManaged: Boolean): SearchItem {
        this.isManaged = isManaged
        return this
    }

    // Method to set multi-select mode
    fun setMultiSelectMode(isMultiSelect: Boolean): SearchItem {
        this.isMultiSelect = isMultiSelect
        // An empty list is created only when none exists, so a selection set earlier is kept.
        if (this.selectedItems == null) this.selectedItems = ArrayList()
        return this
    }

    // Method to set selected users
    fun setSelectedUserItems(users: ArrayList<UserLegacy>): SearchItem {
        // The cast does not copy, so this holds the caller's own list and sees any later changes
        // the caller makes to it.
        this.selectedItems = users as ArrayList<Any>
        return this
    }

    // Method to set selected places
    fun setSelectedPlaceItems(places: ArrayList<WorkplaceLegacy>): SearchItem {
        this.selectedItems = places as ArrayList<Any>
        return this
    }

    // Method to set selected groups
    fun setSelectedGroupItems(groups: ArrayList<GroupData>): SearchItem {
        this.selectedItems = groups as ArrayList<Any>
        return this
    }
    var isEmpty = false
    var message: String? = null
    var customItems: ArrayList<SearchCustomItem>? = null

    var isMultiSelect: Boolean = false
    var visibleAll = false
    var isLoginDelete: Boolean? = null
    var isAuth: Boolean? = null
    var searchHint: String? = null
    var useDefault = false
    /**
     * Starts as an empty list only for a PLACE type with hasSelfInput, and as null for every other
     * type.
     */
    var selectedItems: ArrayList<Any>? = if(type is SearchType.PLACE && type.hasSelfInput) {
        ArrayList()
    }else null


    var canSelectSelf = true
    var isExcludeAdmin: Boolean? = null
    var isManaged = true
    var isDelete = false
    var visibleUserCount = false

    /**
     * default is true;
     */
    var containSubTree = true
    var destroyUserFilterWithDialog = true

    var visibleTitle = true
    var visibleInputText = true

    var isLeaderOnly = false

    var includeUnSpecified = true
    var hasFilter = false
    var defaultAll = false

    var visibleSearchLayer: Boolean = true
}
