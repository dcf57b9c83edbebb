/*
 * Checks whether any expense categories exist before a screen is chosen. loadFragment runs the
 * category use case through the shared executor, and its success callback either publishes the
 * requested fragment type or raises an empty event. The activity observes both LiveData values,
 * and each successful answer with non-null data changes exactly one of them.
 */
package me.obteno.io.architecture.expense

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.injection.UseCaseProvider
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.expense.usecase.GetExpenseDivsCategory
import me.obteno.io.architecture.kotlin.SingleLiveEvent

/**
 * Expense ViewModel
 */
@HiltViewModel
class ExpenseViewModel @Inject constructor(@ApplicationContext context: Context) : ViewModel() {
    private val mFragmentType = MutableLiveData<ExpenseFragmentType>()
    private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()
    /**
     * Assigned in the init block, which runs after the property initializers above it, so it is
     * ready before any caller can reach loadFragment.
     */
    private val getExpenseDivsCategory: GetExpenseDivsCategory
    private val mEmptyState = SingleLiveEvent<Boolean>()

    fun getFragmentType(): LiveData<ExpenseFragmentType> {
        return mFragmentType
    }

    val emptyStateData: LiveData<Boolean>
        get() = mEmptyState

    fun loadFragment(type: ExpenseFragmentType) {
        val requestValues = GetExpenseDivsCategory.RequestValues()
        useCaseHandler.execute(
            getExpenseDivsCategory,
            requestValues,
            object : UseCase.UseCaseCallback<GetExpenseDivsCategory.ResponseValues> {
                override fun onSuccess(values: GetExpenseDivsCategory.ResponseValues?) {
                    // A null response or null depthData emits nothing, so the screen stays as it
                    // was; for example, loadFragment(HISTORY) with three categories sets HISTORY,
                    // and with zero categories sets the empty event to true.
                    if (values != null) {
                        val depthData = values.depthData
                        if (depthData != null) {
                            if (depthData.isEmpty()) {
                                mEmptyState.value = true
                            } else {
                                postFragmentType(type)
                            }
                        }
                    }
                }

                override fun onError(s: String?) {}
            })
    }

    /**
     * Sets the type directly, without the category check that loadFragment performs.
     */
    fun postFragmentType(type: ExpenseFragmentType) {
        mFragmentType.setValue(type)
    }

    init {
        getExpenseDivsCategory = UseCaseProvider.createGetExpenseDivsCategory(context)
    }
}
