package me.obteno.io.architecture.kotlin

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ShopLogger

/**
 * A MutableLiveData that delivers each value set through setValue() at most once.
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Set by each setValue and cleared by the first delivery, so a value reaches an observer at
     * most once.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A second observer still registers, but the first to see the pending flag consumes it and
        // the rest are skipped.
        if (hasActiveObservers()) {
            Log.w(
                TAG,
                "Multiple observers registered but only one will be notified of changes.",
            )
        }

        // The real observer is wrapped, so redelivery on lifecycle or configuration changes finds
        // pending false and is dropped.
        super.observe(
            owner,
            Observer<T> { it -> notifyIfPending(this@SingleLiveEvent, observer, it) },
        )
    }

    @MainThread
    override fun setValue(value: T?) {
        ShopLogger.instance.logDebugMessage("SingleLiveEvent setValue")
        pending.set(true)
        super.setValue(value)
    }

    @MainThread
    fun clear() {
        // Clearing also counts as an event, so observers are sent null once.
        setValue(null)
    }

    /**
     * Fires the event with no value, for events that carry none (the same as clear()).
     */
    @MainThread
    fun call() {
        setValue(null)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"

        private fun <T> notifyIfPending(
            event: SingleLiveEvent<T>,
            observer: Observer<in T>,
            t: T
        ) {
            // compareAndSet clears the flag atomically, so only one delivery per setValue can
            // pass.
            if (event.pending.compareAndSet(true, false)) {
                val logger = ShopLogger.instance
                logger.logDebugMessage("SingleLiveEvent onChanged")
                observer.onChanged(t)
                logger.logDebugMessage("SingleLiveEvent onChanged end")
            }
        }
    }
}
