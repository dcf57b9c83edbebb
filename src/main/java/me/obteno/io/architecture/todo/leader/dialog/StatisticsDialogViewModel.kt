package me.obteno.io.architecture.todo.leader.dialog

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.TODO.STATISTICS
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.UserLegacy
import app.callbacks.ResultListener
import app.resources2.StringIds
import me.obteno.io.cps.R

@HiltViewModel
class StatisticsDialogViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    private val _titleData = MutableLiveData<String>()
    val title: LiveData<String> = _titleData
    private val _itemsData = MutableLiveData<List<Any>>()
    val items: LiveData<List<Any>> = _itemsData
    private val _resultData = SingleLiveEvent<Any>()
    val result: LiveData<Any> = _resultData

    private var work: TodoWork? = null

    @Suppress("UNCHECKED_CAST")
    override fun restoreState(bundle: Bundle?) {
        bundle?.let { it.getSerializable("EXTRA_KEY_DATA")?.let { data -> work = data as TodoWork } }
        bundle?.let {
            (it.getSerializable("EXTRA_KEY_TYPE") as STATISTICS?)?.let { type ->
                when (type) {
                    STATISTICS.STATE -> {
                        // A null work or targetType makes the `when` subject null, which falls to
                        // the non-user title.
                        _titleData.value = when (work?.targetType?.let { it.isUserType }) { true -> wrappedContext.getString(R.string.stateUserTitle); else -> wrappedContext.getString(R.string.stateTitle);  }
                    }
                    STATISTICS.CITY -> {
                        _titleData.value = when (work?.targetType?.let { it.isUserType }) { true -> wrappedContext.getString(R.string.cityUserTitle); else -> wrappedContext.getString(R.string.cityTitle);  }
                    }
                    STATISTICS.WORKPLACE -> {
                        // WORKPLACE sets a title only for user types; otherwise the title stays
                        // unset.
                        work?.targetType?.let { if (it.isUserType) _titleData.value = wrappedContext.getString(R.string.workplaceUserTitle) }
                    }
                    else -> {}
                }
            }
        }
        // The items are cast to List<Any> without checking the element types.
        bundle?.let { it.getSerializable("EXTRA_KEY_DATA_LIST")?.let { data -> _itemsData.value = data as List<Any> } }
    }

    /**
     * Items of any other type are ignored.
     */
    override fun onResult(item: Any) {
        when (item) {
            is TodoTaskResult -> { _resultData.value = item  }
            is UserLegacy -> { firstEvent.value = item }
        }
    }
}
