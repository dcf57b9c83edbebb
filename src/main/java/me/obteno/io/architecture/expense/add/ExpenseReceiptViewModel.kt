/*
 * Holds the receipt list screen's state as LiveData: a localized header, the item count as text,
 * and the items themselves. Every value starts empty. restoreState fills the header from
 * resources. setItems replaces the list and its count in one call, so the two stay in step.
 */
package me.obteno.io.architecture.expense.add

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R

@HiltViewModel
class ExpenseReceiptViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    private val headerData: MutableLiveData<String> = MutableLiveData<String>().apply { value = String() }
    val header: LiveData<String> = headerData

    private val countData: MutableLiveData<String> = MutableLiveData<String>().apply { value = String() }
    val count: LiveData<String> = countData

    private val itemsData: MutableLiveData<List<Any>> = MutableLiveData<List<Any>>().apply { value = ArrayList() }
    val items: LiveData<List<Any>> = itemsData

    private val summaryData: MutableLiveData<String> = MutableLiveData<String>().apply { value = String() }
    val summary: LiveData<String> = summaryData

    private fun loadHeader() {
        wrappedContext.resources.run {
            headerData.value = getString(R.string.IDS_EXPENSE_RECEIPTS)
        }
    }

    /**
     * The count is the list size as decimal text, so three items give "3" and an empty list gives
     * "0".
     */
    fun setItems(data: List<Any>) {
        itemsData.value = data
        countData.value = data.size.toString()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        loadHeader()
    }
}
