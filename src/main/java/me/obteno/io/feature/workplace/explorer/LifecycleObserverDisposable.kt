/*
 * Ends a Compose disposable effect by handing its stored observer to the owner's lifecycle when
 * dispose is called.
 */
package me.obteno.io.feature.workplace.explorer

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.l_2

class LifecycleObserverDisposable(val owner: LifecycleOwner, val observer: l_2): DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.d(observer)
    }
}
