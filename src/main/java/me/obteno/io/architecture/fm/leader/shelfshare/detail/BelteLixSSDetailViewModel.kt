/*
 * Hilt-injected view model that holds a nullable keyword, a sort order string and a loading flag.
 * The flag is exposed to observers as read-only LiveData backed by a private mutable holder.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class BelteLixSSDetailViewModel @Inject constructor(@ApplicationContext context: Context) :
        KotlinBaseViewModel(context) {

    var keyword: String? = null
    var sortOrder = "DESC"

    private val mutableLoading = MutableLiveData<Boolean?>()
    val loading = mutableLoading as LiveData<Boolean?>

    override fun onCreate(savedStateHandle: Bundle?) {

    }

    fun setLoading(loading: Boolean) { mutableLoading.value = loading }

    /**
     * Runs at construction, so loading already holds false before any observer attaches.
     */
    init { setLoading(false ) }

}
