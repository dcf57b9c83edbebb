package me.obteno.io.architecture.todo.leader.dialog

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import listener.ItemClickListener

import javax.inject.Inject

import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.UserLegacy

@HiltViewModel
class TodoStatisticsListViewModel @Inject
constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ItemClickListener {

    private val message = MutableLiveData<String>()
    val messageLiveData: LiveData<String> = message

    // Read from the bundle before the statistics type is examined, so the message choice can look
    // at its targetType; it stays null when EXTRA_KEY_DATA is absent.
    private var work: TodoWork? = null

    private val taskResults: MutableLiveData<List<TodoTaskResult>> = MutableLiveData()
    val taskResultsLiveData: LiveData<List<TodoTaskResult>> = taskResults

    private val selectedResult: SingleLiveEvent<TodoTaskResult> = SingleLiveEvent()
    val selectedResultLiveData: LiveData<TodoTaskResult> = selectedResult

    // A null bundle leaves work, message and taskResults untouched; each extra is checked on its
    // own, so any subset of the three keys may be present.
    override fun readArguments(bundle: Bundle?) {

        bundle?.let {
            if (it.getSerializable("EXTRA_KEY_DATA") != null) {
                work = it.getSerializable("EXTRA_KEY_DATA") as TodoWork
            }
        }

        bundle?.let {
            if (it.getSerializable("EXTRA_KEY_TYPE") != null) {
                // A user-type target picks the user variant of the string, while a null work or
                // null targetType falls to the workplace variant; for example CITY with a user
                // target gives not_assigned_city_user, and CITY with no work in the bundle gives
                // not_assigned_city_workplace.
                when (it.getSerializable("EXTRA_KEY_TYPE") as G.TODO.STATISTICS) {

                    G.TODO.STATISTICS.CITY -> {
                        if (work?.targetType != null && work?.targetType!!.isUserType()) {
                            message.o(getAppContext().getString(R.string.not_assigned_city_user))
                        } else {
                            message.o(getAppContext().getString(R.string.not_assigned_city_workplace))
                        }
                    }

                    G.TODO.STATISTICS.STATE -> {
                        if (work?.targetType != null && work?.targetType!!.isUserType()) {
                            message.o(getAppContext().getString(R.string.not_assigned_state_user))
                        } else {
                            message.o(getAppContext().getString(R.string.not_assigned_state_workplace))
                        }
                    }

                    // Workplace statistics only show a message for user targets
                    G.TODO.STATISTICS.WORKPLACE -> {
                        if (work?.targetType != null && work?.targetType!!.isUserType()) {
                            message.o(getAppContext().getString(R.string.not_assigned_workplace_user))
                        }
                    }

                    else -> {}

                }
            }
        }

        bundle?.let {
            if (it.getSerializable("EXTRA_KEY_DATA_LIST") != null) {
                taskResults.o(it.getSerializable("EXTRA_KEY_DATA_LIST") as List<TodoTaskResult>)
            }
        }

    }

    // Routes clicks by runtime type: results go to selectedResult, UserLegacy goes to the
    // inherited user-selected event, and any other object is ignored.
    override fun onItemSelected(item: Any) {
        when (item) {
            is TodoTaskResult -> {
                selectedResult.o(item)
            }
            is UserLegacy -> {
                getUserSelectedEvent().o(item)
            }
        }
    }

}
