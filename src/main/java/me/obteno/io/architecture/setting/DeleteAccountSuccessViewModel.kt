/*
 * Exposes one Unit event stream as read-only LiveData over a SingleLiveEvent that only this class
 * can post to. restoreState and clear do nothing, so no other state is kept or restored.
 */
package me.obteno.io.architecture.setting

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent

@HiltViewModel
class DeleteAccountSuccessViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {

    private val mutableCloseEvent = SingleLiveEvent<Unit>()
    val closeEvent: LiveData<Unit> = mutableCloseEvent

    override fun restoreState(args: Bundle?) {

    }

    fun clear() {

    }
}
