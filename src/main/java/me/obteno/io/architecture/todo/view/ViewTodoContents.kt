package me.obteno.io.architecture.todo.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.callbacks.IndexChangeListener
import app.binding.TodoLeaderBinding
import me.obteno.io.architecture.todo.leader.util.TodoItem
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.data.ImageData
import app.resources2.ResourceIds
import app.resources2.ViewIds
import me.obteno.io.cps.R

class ViewTodoContents
    @JvmOverloads
    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr), IndexChangeListener {

    // Inflated with attachToParent true, so the views become children of this layout at once and
    // can be reached before viewModel is set.
    val binding = TodoLeaderBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var viewModel: TodoItem? = null
        set(value) {
            // Setting null stores null but leaves the last bound item on screen, because the early
            // return skips all rebinding.
            field = value
            if (value == null)
                return

            binding.leaderUtil = value
            // Applies the binding now rather than on the next frame, so the views hold the new
            // item's values before the icon and visibility below change.
            binding.executePendingBindings()

            // An unflagged item leaves the container visibility and title icon as they already
            // were.
            if (value.isFlagged) {
                ContextCompat.getDrawable(context, R.drawable.iconExpanded)?.apply {
                    binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                        /* left = */ null,
                        /* top = */ null,
                        tintDrawable(drawable = this, flagged = true),
                        /* bottom = */ null
                    )
                }
                binding.container.visibility = View.VISIBLE
            }
        }

    init {
        setupViews()
    }

    // Wraps the drawable through DrawableCompat so the tint can be applied on all supported
    // platforms, then tints it with flaggedTint when flagged is true and defaultTint otherwise.
    private fun tintDrawable(drawable: Drawable, flagged: Boolean): Drawable {
        return DrawableCompat.wrap(drawable).also {
            DrawableCompat.setTint(
                it,
                ContextCompat.getColor(context, if (flagged) R.color.flaggedTint else R.color.defaultTint)
            )
        }
    }

    /** Views */
    fun setupViews() {
        // The title starts with the collapsed icon in the default tint; if the resource cannot be
        // loaded, no icon is set.
        ContextCompat.getDrawable(context, R.drawable.iconCollapsed)?.apply {
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                /* left = */ null,
                /* top = */ null,
                tintDrawable(drawable = this, flagged = false),
                /* bottom = */ null
            )
        }
        // Each tap flips the container; see toggleVisibility.
        binding.titleText.setOnClickListener { view ->
            toggleVisibility( contents = this, view = view ) }
        // The image view reports taps back to onIndexChanged on this view.
        binding.imageView.setListener(this)
    }

    override fun onIndexChanged(index: Int) {
        viewModel?.todo?.attachImgList?.let { imgList ->
            ArrayList<ImageData>().apply {
                imgList.forEach { img ->
                    add(ImageData(img.attachImg))
                }
                val bundle = Bundle()
                bundle.putInt(
                    /* key = */  "EXTRA_KEY_TAP_INDEX",
                    /* value = */ index
                )
                // The ArrayList itself is stored as the Serializable list, so images keep their
                // attachment order.
                bundle.putSerializable(
                    /* key = */ "EXTRA_KEY_DATA_LIST",
                    /* value = */ this
                )
                AppNavigator.openImageViewPage(context, bundle)
            }
        }
    }

    /** Actions */
    companion object {
        private fun toggleVisibility(contents: ViewTodoContents,
                                     view: View) {

            // The next state comes from the container's current visibility. An INVISIBLE container
            // matches neither branch, so the tap does nothing.
            when (contents.binding.container.visibility) {
                View.VISIBLE -> {
                    // The icon tint follows the item's flag, not the new state. With no viewModel
                    // the icon stays as it is, but the container still collapses.
                    contents.viewModel?.isFlagged?.let { flagged ->
                        ContextCompat.getDrawable(contents.context, R.drawable.iconCollapsed)?.apply {
                            contents.binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                                /* left = */ null,
                                /* top = */ null,
                                contents.tintDrawable(drawable = this, flagged),
                                /* bottom = */ null
                            )
                        }
                    }
                    contents.binding.container.visibility = View.GONE
                }

                View.GONE -> {
                    // Same rule as above: with no viewModel the icon is not swapped, but the
                    // container still opens.
                    contents.viewModel?.isFlagged?.let { flagged ->
                        ContextCompat.getDrawable( contents.context, R.drawable.iconExpanded )?.apply {
                            contents.binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                                /* left = */ null,
                                /* top = */ null,
                                contents.tintDrawable(drawable = this, flagged),
                                /* bottom = */ null
                            )
                        }
                    }
                    contents.binding.container.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }
}
