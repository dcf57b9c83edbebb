/*
 * Supplies the prompt shown when no receipt has been chosen. The prompt is held in LiveData that
 * starts empty and is filled from localized resources when restoreState runs. The class implements
 * ResultListener, but its onResult ignores every item it receives.
 */
package me.obteno.io.architecture.expense.add

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.ResultListener
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R

@HiltViewModel
class ExpenseSelectViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    private val messageData: MutableLiveData<String> = MutableLiveData<String>().apply { value = String() }
    val message: LiveData<String> = messageData

    override fun onResult(item: Any) {
    }

    private fun loadMessage() {
        wrappedContext.resources.run {
            messageData.value = getString(R.string.IDS_EXPENSE_NO_RECEIPT)
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        loadMessage()
    }
}
