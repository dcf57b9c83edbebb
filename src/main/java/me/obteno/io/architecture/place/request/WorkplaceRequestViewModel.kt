/*
 * Holds the selected image path as a StateFlow that starts at null. The activity calls
 * setImagePath with the first picked image's original path, which replaces the value. Because
 * StateFlow keeps only the latest value and skips equal ones, collectors see just the newest
 * distinct path.
 */
package me.obteno.io.architecture.place.request

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class WorkplaceRequestViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    private val _imagePath = MutableStateFlow<String?>(null)
    val imagePath: StateFlow<String?> = _imagePath.asStateFlow()

    fun setImagePath(imagePath: String?) {
        _imagePath.value = imagePath
    }

    override fun restoreState(savedInstanceState: Bundle?) {}
}
