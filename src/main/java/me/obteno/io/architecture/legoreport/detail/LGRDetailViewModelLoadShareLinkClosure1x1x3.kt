/*
 * Coroutine body that posts Event(false) to the model's mutableFourth.
 */
package me.obteno.io.architecture.legoreport.detail

import me.obteno.io.architecture.kotlin.Event

class LGRDetailViewModelLoadShareLinkClosure1x1x3(private val model: LGRDetailViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        model.mutableFourth.value = Event(false)
    }
}
