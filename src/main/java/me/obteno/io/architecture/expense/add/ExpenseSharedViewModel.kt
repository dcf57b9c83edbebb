/*
 * State shared across the expense-add fragments. data holds a Fragment, starting as a new
 * ExpenseSelectFragment, which publishSelection later replaces, and selected holds an optional
 * File.
 */
package me.obteno.io.architecture.expense.add

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject

@HiltViewModel
class ExpenseSharedViewModel @Inject constructor() : ViewModel(){

    val data: MutableLiveData<Fragment> = MutableLiveData<Fragment>().apply { value = ExpenseSelectFragment.create() }
    var selected: File? = null

}
