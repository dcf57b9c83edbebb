/*
 * Holds a list of untyped rows as LiveData that starts as an empty list, so observers never
 * receive null. setItems replaces the whole list, and getItems exposes it read-only. restoreState
 * does nothing, so the list is not restored from a Bundle.
 */
package app.notice.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

/**
 * 목록 아이템을 보관하는 ViewModel
 */
@HiltViewModel
@StabilityInferred(parameters = 0)
class NoticeListViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    private val mutableItems: MutableLiveData<ArrayList<Any>> = MutableLiveData<ArrayList<Any>>().apply { value = arrayListOf() }
    private val items: LiveData<ArrayList<Any>> = mutableItems

    override fun restoreState(bundle: Bundle?) {
    }

    fun getItems(): LiveData<ArrayList<Any>> {
        return items;
    }

    fun setItems(items: ArrayList<Any>) {
        // LiveData.setValue must be called on the main thread.
        mutableItems.value = items;
    }

}
