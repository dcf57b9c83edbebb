@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.text.util.Linkify
import android.widget.TextView
import androidx.core.text.util.LinkifyCompat
import allProducts.BitmapUtils
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import me.obteno.io.IOApp
import me.obteno.io.R
import me.obteno.io.architecture.common.view.file.IOVerticalFileView
import me.obteno.io.architecture.common.view.IOProgressLine
import me.obteno.io.architecture.common.view.IOSelectView
import me.obteno.io.architecture.common.view.image.IOHorizontalImageView
import me.obteno.io.architecture.todo.leader.TodoManagementFragment
import me.obteno.io.architecture.todo.leader.TodoStatusFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadDialogFragment
import me.obteno.io.architecture.todo.leader.util.TodoItem
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.architecture.todo.view.ViewTodoContents
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.scheduleV2.view.IProfileView
import me.obteno.io.shared.user.UserLegacy

/**
 * The binding adapters of ViewBindingAdapters.kt that the to-do screens' bindings call, one facade
 * class with it: ViewBindingAdaptersKt.
 */

fun setImageDrawableIfNotNull(imageView: ImageView, resourceDrawable: Drawable?) {
    if (resourceDrawable != null) {
        imageView.setImageDrawable(resourceDrawable)
    }
}

fun setInvisibleIfEmpty(view: View, string: CharSequence?) {
    // INVISIBLE keeps the view's space in layout, unlike the GONE variants.
    view.visibility = if (TextUtils.isEmpty(string)) View.INVISIBLE else View.VISIBLE
}

fun setProgressLineBaseColor(progressLine: View, baseColor: Int) {
    // The cast throws ClassCastException if the bound view is not an IOProgressLine.
    val pl = progressLine as IOProgressLine
    pl.setBaseColor(baseColor)
}

fun setProgressLinePathColor(progressLine: View, pathColor: Int) {
    val pl = progressLine as IOProgressLine
    pl.setPathColor(pathColor)
}

fun setProgressLineShowText(progressLine: View, progressShowText: Boolean) {
    val pl = progressLine as IOProgressLine
    pl.setShowText(progressShowText)
}

fun setProgressLineValue(progressBar: View, percent: Float) {
    val pl = progressBar as IOProgressLine
    // The second argument is passed as true to updatePercent on every update.
    pl.updatePercent(percent, true)
}

fun setRefreshColorScheme(refreshLayout: SwipeRefreshLayout, mode: Int) {
    when (mode) {
        // Only modes 0 and 1 are handled; any other value leaves the current color scheme in
        // place.
        0 -> refreshLayout.setColorSchemeResources(R.color.colorPrimary)

        1 -> refreshLayout.setColorSchemeResources(R.color.brown)
    }
}

fun setSelectOptions(selectView: IOSelectView, selectOptions: List<Any?>?) {
    if (!selectOptions.isNullOrEmpty()) selectView.populate(selectOptions.filterIsInstance<IOSelectView.SelectItem>())
}

fun setSelectedIndex(selectView: IOSelectView, index: Int) {
    selectView.selectedIndex = index
}

fun setTodoViewModel(viewTodoContents: ViewTodoContents, item: TodoItem?) {
    // The item goes through as given, null included.
    viewTodoContents.viewModel = item
}

fun setViewClickListener(view: View, listener: View.OnClickListener?) {
    view.setOnClickListener(listener)
}

fun submitTodoStatusList(recyclerView: RecyclerView, todos: PagedList<Any>?) {
    if (todos != null) {
        val adapter = recyclerView.adapter
        if (adapter is TodoStatusFragment.TodoStatusAdapter) {
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(todos as PagedList<TodoWork>)
        }
    }
}

fun submitTodoManagementList(
    recyclerView: RecyclerView,
    templates: PagedList<Any>?
) {
    if (templates != null) {
        val adapter = recyclerView.adapter
        @Suppress("UNCHECKED_CAST")
        if (adapter is TodoManagementFragment.TodoTemplateAdapter) {
            adapter.submitList(templates as PagedList<TodoTemplate>)
        } else if (adapter is TodoGenerateLoadDialogFragment.TodoTemplateAdapter) {
            adapter.submitList(templates as PagedList<TodoTemplate>)
        }
    }
}

fun setTextViewSelected(view: IOTextView, isSelected: Boolean) {
    view.isSelected = isSelected
}

fun setHorizontalImages(imageView: IOHorizontalImageView, list: List<Any>?) {
    if (list != null) {
        imageView.setData(list.filterIsInstance<String>())
    }
}

fun setLayoutHeight(view: View, height: Int) {
    // Throws if the view has no layout params yet, that is before it is attached or inflated with
    // params.
    val layoutParams = view.layoutParams as ViewGroup.LayoutParams
    layoutParams.height = height
    view.layoutParams = layoutParams
}

/**
 * The drawable is used as given with no tint, rendered to a size-by-size bitmap at the start
 * position.
 */
fun setDrawableResized(textView: TextView, drawable: Drawable, size: Int) {
    textView.setCompoundDrawablesWithIntrinsicBounds(
        BitmapDrawable(
            textView.context.resources,
            BitmapUtils.drawableToBitmap(
                drawable,
                size,
                size,
                Bitmap.Config.ARGB_8888
            )
        ),
        textView.compoundDrawables[1],
        textView.compoundDrawables[2],
        textView.compoundDrawables[3]
    )
}

fun setSelectableLinkText(textView: TextView, text: String?) {
    if (text != null) {
        // Linkify runs after the text is set because addLinks works on the text currently in the
        // view.
        textView.setTextIsSelectable(true)
        textView.text = text

        // 텍스트 링크 색상 변경
        textView.setLinkTextColor(IOApp.themeColor01)
        LinkifyCompat.addLinks(textView, Linkify.WEB_URLS)
    }
}

fun setVerticalFiles(fileView: IOVerticalFileView, fileModels: List<AttachFileData>?) {
    // The list goes through as given, null included.
    fileView.setFiles(fileModels)
}
