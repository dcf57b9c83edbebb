/*
 * Exposes a list of existing entries as read-only LiveData. The list starts empty and is replaced
 * from a saved-state bundle when one is restored.
 */
package app.list2

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.shared.schedule.valid.InvalidLeaveExistOtw

@HiltViewModel
class OtwListViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    private val mutableOtwList: MutableLiveData<ArrayList<InvalidLeaveExistOtw>> =
        MutableLiveData()

    val otwList: LiveData<ArrayList<InvalidLeaveExistOtw>>
        get() {
            return mutableOtwList
        }

    init {
        mutableOtwList.value = ArrayList()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle or a missing key keeps the current list. Otherwise the stored value must
        // be an ArrayList or the cast throws, and its items are copied into a new list.
        savedInstanceState?.getSerializable("EXTRA_KEY_DATA")?.let {
            mutableOtwList.value = ArrayList<InvalidLeaveExistOtw>().apply {
                addAll(it as ArrayList<InvalidLeaveExistOtw>)
            }
        }
    }
}
