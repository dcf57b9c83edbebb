@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.cardview.widget.CardView
import androidx.databinding.InverseBindingListener
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.view.IOTextInputLayout
import me.obteno.io.cps.R
import unnamed.ShopLogger

/**
 * The binding adapters of ViewBindingAdapters.kt that the account, onboarding and plan screens'
 * bindings call (text inputs, enabled and visible states, clicks), in the same facade class:
 * ViewBindingAdaptersKt.
 */

fun getInputEditText(textInput: IOTextInputLayout): String? = textInput.editTextValue

fun setInputEditText(inputLayout: IOTextInputLayout, string: String?) {
    // Writing only on a change keeps two-way binding from setting the same text again when the
    // inverse listener reports the value back.
    if (inputLayout.editTextValue != string) {
        inputLayout.editTextValue = string
    }
}

fun setInputErrorStatus(textInputLayout: IOTextInputLayout, isErrorStatus: Boolean?) {
    if (isErrorStatus != null) {
        textInputLayout.errorStatusValue = isErrorStatus
    }
}

fun setRequiredTextWatcher(view: IOTextInputLayout, watcher: TextWatcher) {
    view.requiredTextWatcher = watcher
}

fun setInputTextInverseListener(
    inputLayout: IOTextInputLayout,
    inverseBindingListener: InverseBindingListener
) {
    inputLayout.inputTextInverseBindingListener = inverseBindingListener
}

fun setTouchAnimationListener(view: View, listener: View.OnClickListener?) {
    // The touch listener takes over press handling; the click listener passed in runs only from
    // the release animation, never as a plain OnClickListener.
    view.setOnTouchListener { v, event ->
        handlePressAnimation(
            listener,
            v,
            event
        )
    }
}

fun setCardViewEnabled(cardView: CardView, isEnabled: Boolean) {
    cardView.isEnabled = isEnabled
}

fun setErrorStatusInverseListener(
    textInputLayout: IOTextInputLayout,
    attrChange: InverseBindingListener
) {
    textInputLayout.errorStatusInverseBindingListener = attrChange
}

fun getInputErrorStatus(textInput: IOTextInputLayout): Boolean = textInput.errorStatusValue

// Drives the press and release animations of the view from raw touch events.
private fun handlePressAnimation(
    listener: View.OnClickListener?,
    v: View,
    event: MotionEvent
): Boolean {
    ShopLogger.logDebugMessage(event.toString())
    // Only the masked action is switched on, so pointer-index bits of multi-touch events do not
    // hide a DOWN, UP or CANCEL.
    when (event.action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_DOWN -> {
            // A second DOWN while already pressed is swallowed, so the press animation is not
            // restarted mid-gesture.
            if (v.isPressed) {
                return true
            }
            // Any running animation is cancelled first so the press animation below starts from a
            // clean state.
            if (v.animation != null) {
                v.animation.cancel()
            }
            v.isPressed = true
            ShopLogger.logDebugMessage("ACTION_DOWN start")
            // The press animation is posted 20 ms later on the main looper;
            // startPressReleaseAnimation checks isPressed again, so a CANCEL inside that window
            // stops the press animation from starting.
            val h = Handler(Looper.getMainLooper())
            h.postDelayed({ startPressReleaseAnimation(v) }, 20)
        }

        MotionEvent.ACTION_UP -> {
            if (v.isPressed) {
                // A running animation with a 200 ms duration means a release is already playing,
                // so a repeated UP is swallowed instead of queueing a second release and a second
                // click.
                if (v.animation != null && !v.animation.hasEnded()) {
                    if (v.animation.duration == 200L) {
                        return true
                    }
                }
                val newAnim = AnimationUtils.loadAnimation(
                    IOApp.getLocalizedContext(),
                    R.anim.anim_interact_btn_press_release
                )
                // Both the UP and the CANCEL paths build the release animation with the same
                // DampedOscillationInterpolator(0.1, 10.0), so the two releases look alike.
                val d = DampedOscillationInterpolator(0.1, 10.0)
                newAnim.interpolator = d
                // The click listener is run from the release animation's listener rather than
                // directly, so the click fires only through that animation's callbacks.
                newAnim.setAnimationListener(
                    DelayedClickAnimationListener(
                        v,
                        listener
                    )
                )
                // With no animation running the release starts at once; otherwise it is chained
                // through RestartAnimationListener on the running animation, so the press
                // animation is not cut off.
                if (v.animation == null || v.animation.hasEnded()) {
                    v.startAnimation(newAnim)
                } else {
                    v.animation.setAnimationListener(
                        RestartAnimationListener(
                            v,
                            newAnim
                        )
                    )
                }
            }
            // UP is always consumed, so the view's own click handling never runs; the listener is
            // reached only through the release animation.
            return true
        }

        MotionEvent.ACTION_CANCEL -> {
            // CANCEL cancels first and then reads hasEnded, so the branch below sees the state
            // after the cancel.
            if (v.animation != null) {
                v.animation.cancel()
            }
            v.isPressed = false
            // After the cancel, an ended 100 ms animation gets an explicit release animation so
            // the view goes back to rest; any other state just clears the animation.
            if (v.animation != null && v.animation.hasEnded() && v.animation.duration == 100L) {
                val newAnim = AnimationUtils.loadAnimation(
                    IOApp.getLocalizedContext(),
                    R.anim.anim_interact_btn_press_release
                )
                val d = DampedOscillationInterpolator(0.1, 10.0)
                newAnim.interpolator = d
                v.startAnimation(newAnim)
                return true
            }
            ShopLogger.logDebugMessage("ACTION_CANCEL")
            v.clearAnimation()
            return true
        }

        else -> return v.onTouchEvent(event)
    }
    // Reached only after ACTION_DOWN, so the DOWN is consumed and the later UP and CANCEL events
    // reach this handler.
    return true
}

private fun startPressReleaseAnimation(v: View) {
    // isPressed is checked again because a CANCEL may arrive before this delayed post runs.
    if (v.isPressed) {
        ShopLogger.logDebugMessage("ACTION_DOWN done")
        v.startAnimation(
            AnimationUtils.loadAnimation(
                IOApp.getLocalizedContext(),
                R.anim.anim_interact_btn_press
            )
        )
    }
}
