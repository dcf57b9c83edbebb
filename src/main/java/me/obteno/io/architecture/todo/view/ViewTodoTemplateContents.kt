package me.obteno.io.architecture.todo.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.callbacks.IndexChangeListener
import app.binding.WorkplaceFragmentBinding
import me.obteno.io.architecture.todo.leader.util.TodoItem
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.data.ImageData
import app.resources2.ResourceIds
import me.obteno.io.cps.R

class ViewTodoTemplateContents
    @JvmOverloads
    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr), IndexChangeListener {

    // Inflated with attachToParent true, so its views are children of this layout from
    // construction.
    private val binding = WorkplaceFragmentBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // Kotlin runs initializers in declaration order, so binding is already set when this block
    // runs. setupListeners needs only binding, not viewModel.
    init {
        setupListeners()
    }

    // A null value clears the field but leaves the last bound item on screen.
    var viewModel: TodoItem? = null
        set(value) {
            field = value
            if (value != null) {
                binding.item = value
                binding.executePendingBindings()
            }
        }

    companion object {
        private fun toggleVisibility(contents: ViewTodoTemplateContents,
                                     view: View) {

            // The icons are set without tint. An INVISIBLE container matches neither branch, so
            // the tap is ignored.
            when(contents.binding.container.visibility) {
                View.VISIBLE -> {
                    ContextCompat.getDrawable(
                        contents.context,
                        R.drawable.templateIconCollapsed
                    )?.apply {
                        contents.binding.nameView.setCompoundDrawablesWithIntrinsicBounds(
                            /* left = */ null,
                            /* top = */ null,
                            /* right = */ this,
                            /* bottom = */ null
                        )
                    }
                    // The container still collapses if the drawable fails to load; only the icon
                    // swap is skipped.
                    contents.binding.container.visibility = View.GONE
                }

                View.GONE -> {
                    ContextCompat.getDrawable(
                        contents.context,
                        R.drawable.templateIconExpanded
                    )?.apply {
                        contents.binding.nameView.setCompoundDrawablesWithIntrinsicBounds(
                            /* left = */ null,
                            /* top = */ null,
                            /* right = */ this,
                            /* bottom = */ null
                        )
                    }
                    contents.binding.container.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }

    private fun setupListeners() {
        binding.nameView.setOnClickListener { view ->
            toggleVisibility(
                contents = this,
                view = view
            )
        }

        binding.imageView.setListener(
            this
        )
    }

    override fun onIndexChanged(index: Int) {
        viewModel?.todo?.attachImgList?.let { attachments ->
            ArrayList<ImageData>().apply {
                attachments.forEach { file ->
                    add(ImageData(
                        file.attachImg
                    ))
                }

                Bundle().let { bundle ->
                    bundle.putInt(
                        "EXTRA_KEY_TAP_INDEX",
                        index
                    )
                    // The ArrayList itself goes in as the Serializable extra, so images keep their
                    // attachment order.
                    bundle.putSerializable(
                        "EXTRA_KEY_DATA_LIST",
                        this
                    )
                    AppNavigator.openImageViewPage(context, bundle)
                }
            }
        }
    }
}
