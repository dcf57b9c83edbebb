/*
 * Holds a loading flag and sort settings, with Hilt supplying the application context handed to
 * KotlinBaseViewModel; loading exposes the flag read-only and setLoading4 is its writer in this
 * class.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
@StabilityInferred(parameters = 0)
class ShelfShareDetailViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    /**
     * Starts as false, so observers of loading see "not loading" before any call to setLoading4.
     */
    private val loadingState: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>().apply { value = false }
    val loading: LiveData<Boolean?> get() = loadingState
    fun setLoading4(loading: Boolean) {
        // Setting value directly requires the main thread; LiveData throws when it is called from
        // a background thread.
        loadingState.value = loading
    }

    var sortField: String? = null
    /**
     * Sort order starts as "DESC" and can't be null, while sortField stays null until assigned.
     */
    var sortOrder: String = "DESC"

    override fun restoreState(bundle: Bundle?) {
    }
}
