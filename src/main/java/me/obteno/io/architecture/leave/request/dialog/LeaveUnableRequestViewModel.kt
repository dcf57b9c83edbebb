/*
 * Holds a list for a Hilt-injected view model and exposes it as read-only LiveData. The list
 * starts empty and can be replaced from a saved bundle.
 */
package me.obteno.io.architecture.leave.request.dialog

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@StabilityInferred(parameters = 0)
@HiltViewModel
class LeaveUnableRequestViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {

    private val mutableData: MutableLiveData<ArrayList<Any>> = MutableLiveData()
    val data: LiveData<ArrayList<Any>> = mutableData

    init {
        // Starting with an empty list means observers never receive null before a restore.
        mutableData.value = ArrayList()
    }

    @Suppress("UNCHECKED_CAST")
    override fun restoreState(bundle: Bundle?) {
        // A null bundle or a missing key leaves the current list as it is. A stored value that is
        // not an ArrayList throws on the cast.
        bundle?.getSerializable("EXTRA_KEY_DATA")?.let {
            // The stored items are copied into a new list, so the LiveData does not hold the
            // bundle's own instance.
            val list = arrayListOf<Any>()
            list.addAll(it as ArrayList<Any>)
            mutableData.value = list
        }
    }
}
