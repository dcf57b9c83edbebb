package me.obteno.io.architecture.kotlin

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds a view model through its (Context) constructor, the one argument KotlinBaseViewModel
 * takes: for the screens' view models that Hilt does not build (no @Inject constructor).
 */
class ContextViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(Context::class.java).newInstance(context)
}
