package me.obteno.io.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import me.obteno.io.cps.R

/**
 * A row of emoji counts on the empathy screen: the total first (null emoji), then one entry per
 * emoji with its count. Tapping an entry marks it and hands its emoji (null for the total) to the
 * listener given with the items.
 */
class IOEmojiCountLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    data class EmojiCountItem(val emoji: String?, val count: Int)

    private var selectedKey: String? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setItems(items: ArrayList<EmojiCountItem>, listener: (String?) -> Unit) {
        removeAllViews()
        // A selection whose emoji is gone falls back to the total.
        if (items.none { it.emoji == selectedKey }) {
            selectedKey = null
        }
        items.forEach { item ->
            val view = TextView(context)
            val label = item.emoji?.let { emojiText(it) } ?: context.getString(R.string.all)
            view.text = "$label ${item.count}"
            view.gravity = Gravity.CENTER
            val padding = (12 * resources.displayMetrics.density).toInt()
            view.setPadding(padding, padding / 2, padding, padding / 2)
            view.isActivated = item.emoji == selectedKey
            view.setOnClickListener {
                selectedKey = item.emoji
                for (i in 0 until childCount) {
                    getChildAt(i).isActivated = getChildAt(i) === view
                }
                listener(item.emoji)
            }
            addView(view)
        }
    }

    /**
     * Emojis arrive as code strings (e.g. "0x1F44D"), as IOEmojiListLayout decodes them; a string
     * that is not a code is shown as it is.
     */
    private fun emojiText(emoji: String): String {
        return try {
            String(Character.toChars(Integer.decode(emoji)))
        } catch (e: IllegalArgumentException) {
            emoji
        }
    }
}
