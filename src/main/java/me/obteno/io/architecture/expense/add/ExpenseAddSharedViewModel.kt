/*
 * Shared state for the expense-add screens: the fragment LiveData holds ExpenseSelectFragment from
 * creation, and selectedFile stays null until a caller assigns it.
 */
package me.obteno.io.architecture.expense.add

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject

@HiltViewModel
class ExpenseAddSharedViewModel @Inject constructor() : ViewModel()  {

    val fragment = MutableLiveData<Fragment>()

    var selectedFile: File? = null

    init {
        fragment.value = ExpenseSelectFragment.create()
    }


}
