/*
 * Shows a list of AttachFileData as rows stacked vertically. Each setFiles call rebuilds the rows
 * from scratch, one data-bound row per file. Every row but the last gets a bottom margin of
 * Dimens.itemSpacing.
 */
package me.obteno.io.architecture.common.view.file

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.FileItemBinding
import app.resources2.StringIds
import app.text.TypefaceLoader
import app.input.Dimens
import me.obteno.io.architecture.widget.common.FileItemWidget
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.cps.R

class IOVerticalFileView : LinearLayout {
    constructor(context: Context?, set: AttributeSet?) : this(context, set, 0)

    /**
     * A null context throws here through the !! operator.
     */
    constructor(context: Context?, set: AttributeSet?, i: Int) : super(context!!, set, i) {
        orientation = VERTICAL
    }

    fun setFiles(list: List<AttachFileData>?) {
        // Clears earlier rows so repeated calls replace the content; a null list leaves the view
        // empty.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        list?.forEachIndexed { index, attachFileData ->
            val binding = FileItemBinding.inflate(inflater)
            val typeface = TypefaceLoader.loadTypeface(context, context.getString(R.string.fileFont))
            binding.titleText.typeface = typeface
            binding.subtitleText.typeface = typeface
            binding.widget = FileItemWidget(attachFileData)
            // Applies the widget's bindings now rather than on the next frame.
            binding.executePendingBindings()
            // True for every row but the last. With 3 files, indexes 0 and 1 get the bottom margin
            // and index 2 is added with default params.
            if (index.inc() < list.size) {
                addView(binding.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, Dimens.itemSpacing)
                })
            } else {
                addView(binding.root)
            }
        }
    }
}
