/*
 * Shows a dialog with the image passed in its arguments under a looping, theme-tinted Lottie
 * animation, and closes it when the view model reports a finished network state or when the
 * animation ends. Both the close and the delivery of the result string are held back until
 * dismissAt, so the dialog stays on screen at least as long as the time given to create. Delayed
 * steps are posted to a main-thread handler, and the result is handed to callback as soon as the
 * wait is over.
 */
package me.obteno.io.architecture.common.dialog

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import app.binding.BaseDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import app.image.ImageUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.common.AIScanImage
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import org.joda.time.DateTime
import org.joda.time.Duration
import unnamed.AppLogger
import java.io.File
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class AIScanImageDialogFragment @Inject constructor() :
    Hilt_AIScanImageDialogFragment<BaseDialogBinding, AIScanImageViewModel>(AIScanImageViewModel::class.java) {

    /**
     * Typed view of the base class's view model; the cast throws ClassCastException if it holds
     * any other class.
     */
    private val scanViewModel: AIScanImageViewModel
        get() {
            return this.viewModel as AIScanImageViewModel
        }

    /**
     * Bound to the main looper, so delayed closes and callback calls run on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    var callback: ((result: String) -> Unit)? = null

    // Earliest time at which the dialog may close or deliver its result.
    var dismissAt: DateTime? = null

    companion object Factory {

        /**
         * The time is counted in milliseconds from now. With the default 2000, a result that
         * arrives 500 ms after creation is delivered at 2000 ms. setupLayout reads only the
         * EXTRA_KEY_IMAGE entry.
         */
        fun create(aiScanImg: AIScanImage, time: Int = 2000): AIScanImageDialogFragment {
            val fragment = AIScanImageDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_GUIDE_IMAGE", aiScanImg.guideImg)
            bundle.putSerializable("EXTRA_KEY_IMAGE", aiScanImg.img)
            fragment.arguments = bundle
            // callback and dismissAt are plain fields, not arguments, so a fragment recreated by
            // the system has neither and delivers at once.
            // The server reports the similarity as text; the caller gets it as a number.
            fragment.callback = aiScanImg.callBack?.let { onSimilarity -> { result: String -> result.toFloatOrNull()?.let(onSimilarity) } }
            // Counted from creation, not from when the dialog is shown, so any time spent before
            // showing uses up part of the wait.
            fragment.dismissAt = DateTime.now().plusMillis(time)
            return fragment
        }


    }

    override fun setupNavigation() {
        // Observed with the fragment as lifecycle owner; null results are dropped by notifyResult.
        scanViewModel.result.observe(this) {
            this.notifyResult(it as String?)
        }
    }

    override fun setupAdapter() {

    }

    override fun setupLayout() {
        val binding = viewDataBinding as BaseDialogBinding

        // Every network state from first goes through handleNetworkState, which closes the dialog
        // only for SUCCESS or FAILED.
        scanViewModel.first.observe(this, EventObserver { event ->
            handleNetworkState(event)
        })
        this.arguments?.let {
            // A missing or non-File value fails the is-check, and the image view is left empty.
            it.getSerializable("EXTRA_KEY_IMAGE").let { value ->
                if (value is File) {
                    ImageUtils.loadImageNoMemoryCacheOption(
                        requireActivity(),
                        value.absolutePath,
                        binding.image,
                        false
                    )
                }

            }
        }

        // Images referenced by scan-matrix.json are looked up in the "images" assets folder.
        binding.animation.setImageAssetsFolder("images")
        binding.animation.setAnimation("scan-matrix.json")
        binding.animation.playAnimation()
        val themeColor = IOApp.themeColor01
        // The wildcard key path matches every layer, so the whole animation is tinted with the
        // theme color.
        binding.animation.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            LottieValueCallback(
                SimpleColorFilter(
                    themeColor
                )
            )
        )
        // Plays 101 times in total, after which onAnimationEnd fires. This bounds how long the
        // dialog stays open if no finished state arrives.
        binding.animation.setRepeatCount(100)
        binding.animation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // Closes the dialog regardless of dismissAt or whether a result was delivered.
                dismiss()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
    }


    override fun setupToolbar() {

    }

    override fun getFragmentId(): Int {
        return FragmentIds.aiScanImageDialog
    }

    private fun handleNetworkState(state: NetworkState) {
        AppLogger.logDebug("network state is $state")
        when (state.status) {
            Status.SUCCESS, Status.FAILED -> {
                if (dismissAt != null) {
                    // The duration is negative once dismissAt has passed. With 1500 ms left, the
                    // close is posted 1500 ms later; at zero or below, it closes now.
                    val interval = Duration(DateTime.now(), dismissAt)
                    if (interval.millis > 0) {
                        // The delayed close goes through dismissAllowingStateLoss, which, unlike
                        // dismiss, does not throw if the activity has saved its state by the time
                        // the delay runs.
                        handler.postDelayed({
                            dismissFragment()
                        }, interval.millis)

                    } else {
                        this.dismiss()
                    }
                } else {
                    this.dismiss()
                }
            }
            else -> {
            }
        }
    }

    private fun dismissFragment() {
        this.dismissAllowingStateLoss()
    }

    /**
     * Uses the same timing rule as handleNetworkState. A result arriving before dismissAt is
     * posted for the remaining time, otherwise callback gets it immediately.
     */
    private fun notifyResult(keySearch: String?) {
        if (keySearch == null) {
            return
        }
        if (dismissAt != null) {
            val interval = Duration(DateTime.now(), dismissAt)
            if (interval.millis > 0) {
                handler.postDelayed({
                    this.deliverResult(keySearch)
                }, interval.millis)
                return
            } else {
                this.callback?.let {
                    it(keySearch)
                }
            }

        } else {
            this.callback?.let {
                it(keySearch)
            }
        }

    }

    /**
     * callback is read when the posted task runs, so clearing it during the wait stops the
     * delivery.
     */
    private fun deliverResult(keySearch: String) {
        this.callback?.let {
            it(keySearch)
        }
    }
}
