/*
 * Builds a debounced mirror of a LiveData in which each source change cancels the pending job and
 * restarts the delay in the given scope.
 */
package me.obteno.io.architecture.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun LiveData<*>.debounce(duration: Long, coroutineScope: CoroutineScope): MediatorLiveData<Any> {
    val result = MediatorLiveData<Any>()

    var debounceJob: Job? = null

    result.addSource(this) { newData ->
        debounceJob?.cancel()
        debounceJob = coroutineScope.launch {
            delay(duration)
            // Publishes the source's value at the moment the delay ends, not the captured newData.
            result.value = this@debounce.value
        }
    }

    return result
}
