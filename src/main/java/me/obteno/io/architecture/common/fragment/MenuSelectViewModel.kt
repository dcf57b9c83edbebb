/*
 * Holds a menu screen's title, item list and last clicked item as LiveData for a fragment to
 * observe. restoreState fills the title and list from a Bundle, setMenuList replaces the list, and
 * onItemClick publishes a clicked MenuSelectItem through a SingleLiveEvent.
 */
package me.obteno.io.architecture.common.fragment

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import listener.ItemClickListener

import javax.inject.Inject

import me.obteno.io.architecture.common.fragment.data.MenuSelectItem
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent

@HiltViewModel
class MenuSelectViewModel
@Inject
constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context), ItemClickListener {

    private val mutableTitle: MutableLiveData<String> = MutableLiveData()
    val title: LiveData<String> = mutableTitle

    // Starts as an empty list, so observers see an empty list rather than null before any list is
    // set.
    private val mutableMenuList: MutableLiveData<ArrayList<Any?>> = MutableLiveData<ArrayList<Any?>>().apply {
        value = arrayListOf()
    }
    val menuList: LiveData<ArrayList<Any?>> = mutableMenuList

    private val mutableSelectedItem = SingleLiveEvent<MenuSelectItem?>()
    val selectedItem: LiveData<MenuSelectItem?> = mutableSelectedItem

    override fun restoreState(args: Bundle?) {
        // getInt returns 0 for a missing key, so a zero id leaves the current title in place.
        args?.getInt("EXTRA_KEY_TITLE")?.takeIf { it != 0 }?.let {
            mutableTitle.value = context.getString(it)
        }

        args?.getSerializable("EXTRA_KEY_MENU_LIST")?.let {
            // The stored value must be an ArrayList, or this cast throws ClassCastException.
            mutableMenuList.value = it as ArrayList<Any?>
        }
    }

    fun setMenuList(menuList: ArrayList<MenuSelectItem>) {
        // Replaces the whole list; the cast only widens the element type to fit the LiveData.
        mutableMenuList.value = menuList as ArrayList<Any?>?
    }

    override fun onItemClick(item: Any) {
        // Clicks on any other item type are ignored, leaving selectedItem unchanged.
        if (item is MenuSelectItem) mutableSelectedItem.value = item
    }
}
