/*
 * Wraps a click listener so at most one click passes per debounce window. The first click closes
 * the gate, schedules its reopening on the view after debounceMillis, then forwards the click.
 */
package me.obteno.io.architecture.kotlin

import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

class DebouncedClickListener(
	private val clickListener: View.OnClickListener,
	private val debounceMillis: Long = 1000L,
) : View.OnClickListener {

	private val canClick = AtomicBoolean(true)

	override fun onClick(view: View?) {
		// getAndSet checks and closes the gate in one atomic step, so a click arriving before the
		// reset is dropped.
		if (canClick.getAndSet(false)) {
			view?.postDelayed({ enableClicks(this) }, debounceMillis)
			view?.let { clickListener.onClick(it) }
		}
	}

	companion object {
		fun enableClicks(debouncedClickListener: DebouncedClickListener) {
			debouncedClickListener.canClick.set(true)
		}
	}
}
