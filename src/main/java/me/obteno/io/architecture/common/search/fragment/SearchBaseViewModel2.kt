/*
 * Holds search screen state that subclasses extend. restoreState sets the parent flag and toolbar
 * visibility from the bundle. The keyboard's search action and any other submit call go through
 * onSearchSubmitted, where the subclass decides how to search. Results leave as one-shot events.
 */
package me.obteno.io.architecture.common.search.fragment

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.callbacks.ResultListener

import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent

abstract class SearchBaseViewModel2(context: Context) : KotlinBaseViewModel(context), ResultListener {

	/**
	 * parent fragment is full screen (true) or part screen (false)
	 */
	var fullParent = false

	val toolbarVisible = MutableLiveData<Boolean>().apply {
		value = true
	}
	val toolbarVisibleLive : LiveData<Boolean> = toolbarVisible

	val progressVisible = MutableLiveData<Boolean>().apply {
		value = false
	}

	val progressVisibleLive : LiveData<Boolean> = progressVisible

	val searchInput = MutableLiveData<String>()
	val searchInputLive : LiveData<String> = searchInput

	/**
	 * Only the search action is consumed, returning true. It submits a null query so the subclass
	 * searches with the text it already holds. Any other action returns false and is left to the
	 * view.
	 */
	val editorActionListener = TextView.OnEditorActionListener { view, actionId, event ->
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			this@SearchBaseViewModel2.onSearchSubmitted(null)
			true
		} else {
			false
		}
	}

	/**
	 * search text
	 */
	val searchText = MutableLiveData<String>()
	/**
	 * result event
	 */
	val eventStream = SingleLiveEvent<Any>()
	val eventStreamLive : LiveData<Any> = eventStream

	/**
	 * pending search state
	 */
	val pendingSearch = MutableLiveData<Event<Unit>>()
	val pendingSearchLive : LiveData<Event<Unit>> = pendingSearch

	override fun restoreState(savedInstanceState: Bundle?) {
		savedInstanceState?.let {
			// A missing key reads as false, so the toolbar stays visible unless the parent is full
			// screen.
			val isFullParent = it.getBoolean("EXTRA_KEY_IS_FULL_PARENT")
			this@SearchBaseViewModel2.toolbarVisible.setValue(!isFullParent)
			this@SearchBaseViewModel2.fullParent = isFullParent
		}
	}

	/**
	 * The editor action calls this with null. A non-null query is new text to search for.
	 */
	abstract fun onSearchSubmitted(query: String?)

}
