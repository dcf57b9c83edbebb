/*
 * Builds a dialog whose window spans the screen width, sits centred vertically and dims what lies
 * behind it. onCreate sets up the window, inflates the layout from getLayoutResId through data
 * binding and attaches it with horizontal margins. It calls setupContent last, so subclasses fill
 * in their views only after viewDataBinding exists.
 */
package me.obteno.io.architecture.kotlin

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity

import app.resources2.DimenIds
import me.obteno.io.cps.R

abstract class FullWidthDialog(val activity: FragmentActivity) : Dialog(activity) {
    /**
     * Set only in onCreate; reading it earlier throws because the property is lateinit.
     */
    open lateinit var viewDataBinding: ViewDataBinding

    abstract fun getLayoutResId(): Int

    abstract fun setupContent()

    /**
     * onCreate turns both cancel options back on, so this only sticks when called after onCreate,
     * for example from setupContent.
     */
    fun disableCancel() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let { window ->
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            with(window.attributes) {
                gravity = Gravity.CENTER_VERTICAL or Gravity.FILL_HORIZONTAL
                horizontalMargin = 0f
                verticalMargin = 0f
                horizontalWeight = 1.0f
                verticalWeight = 1.0f
                width = WindowManager.LayoutParams.MATCH_PARENT
                // Writing the edited attributes back to the window is what applies them.
                window.attributes = this
            }

            window.statusBarColor = Color.parseColor("#80000000")
            // A transparent window background leaves only the inflated layout's own background
            // visible over the dimmed screen.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setDimAmount(0.4f)
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        with(context.resources) {
            layoutParams.setMargins(
                getDimensionPixelSize(R.dimen.dialogHorizontalMargin),
                0,
                getDimensionPixelSize(R.dimen.dialogHorizontalMargin),
                0,
            )
        }

        // Inflated with no parent; width, height and margins come from layoutParams when the root
        // is attached below.
        viewDataBinding = DataBindingUtil.inflate(layoutInflater, getLayoutResId(), null, false)
        // Sets the binding's lifecycle owner before the view is attached and before setupContent.
        viewDataBinding.lifecycleOwner = activity
        setContentView(viewDataBinding.root, layoutParams)

        setupContent()
    }
}
