/*
 * Hilt-injected view model that holds a list of untyped items, seeded empty at construction and
 * exposed as read-only LiveData over a private mutable holder.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail.sub

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class BelteLixSSDetailSubViewModel @Inject constructor(@ApplicationContext context: Context) :
        KotlinBaseViewModel(context) {

    private val mutableItems = MutableLiveData<ArrayList<Any>>()
    val items = mutableItems as LiveData<ArrayList<Any>>

    override fun onCreate(savedStateHandle: Bundle?) {

    }

    /**
     * Sets the value synchronously, so callers must be on the main thread; the given list is held
     * by reference.
     */
    fun setItems(items: ArrayList<Any>) { mutableItems.value = items }

    init { setItems(ArrayList()) }

}
