/*
 * Display state for a list of duplicated expenses. Title, count, items and subtitle each pair a
 * mutable LiveData with a read-only view, and each starts empty. restoreState loads the title from
 * string resources. setDuplicates updates the items and the count text together. No code here sets
 * the subtitle.
 */
package me.obteno.io.architecture.expense.add

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.data.expense.ExpenseCheckLegacy
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R

@HiltViewModel
class ExpenseDuplicatedViewModel @Inject constructor(@ApplicationContext context: Context): KotlinBaseViewModel(context) {

    val mutableTitle = MutableLiveData<String>().apply { value = String() }
    val title: LiveData<String> = mutableTitle

    val mutableCount = MutableLiveData<String>().apply { value = String() }
    val count: LiveData<String> = mutableCount

    /**
     * Starts as an empty list, so observers read no items, rather than null, before setDuplicates
     * runs.
     */
    val mutableItems = MutableLiveData<List<ExpenseCheckLegacy>>().apply { value = ArrayList() }
    val items: LiveData<List<ExpenseCheckLegacy>> = mutableItems

    val mutableSubtitle = MutableLiveData<String>().apply { value = String() }
    val subtitle: LiveData<String> = mutableSubtitle


    override fun restoreState(args: Bundle?) {
        loadTitle()
    }

    fun loadTitle() {
        mutableTitle.value = context.getString(R.string.expense_duplicated_title)
    }

    fun setDuplicates(data: List<ExpenseCheckLegacy>) {
        mutableItems.value = data
        // The count is the list size as text: three duplicates give "3", and an empty list gives
        // "0".
        mutableCount.value = data.count().toString()
    }


}
