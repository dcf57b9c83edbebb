/*
 * Replaces the mentions library's tracker (the Mentions builder of com.percolate:mentions), which no
 * registry serves: '@' mentions typed into an EditText, their query, and the inserted mentions.
 */
package mentions

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * '@' mentions in an EditText. While the user types "@name", the text after the '@' is reported to
 * the query listener and the suggestions view (layoutId, looked up from the field's root view) is
 * shown; leaving the word hides it and reports false to the loading listener. insertMention puts a
 * chosen user in place of the typed "@name", highlights it and tracks its start and length as the
 * text is edited; editing inside a mention drops it.
 */
class MentionTracker private constructor(
    private val context: Context,
    private val editText: EditText,
    private val layoutId: Int?,
    private val highlightColorRes: Int?,
    private val queryListener: ((String) -> Unit)?,
    private val loadingListener: ((Boolean) -> Unit)?,
) {
    /** The mentions in the field, in the order they were inserted. */
    val insertedMentions: MutableList<MentionItem> = ArrayList()

    /** Where the "@" of the word being typed sits, or -1 when no mention is being typed. */
    private var queryStart = -1
    private var selfEdit = false

    init {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (!selfEdit) shiftMentions(start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!selfEdit) findQuery(s?.toString().orEmpty())
            }
        })
    }

    /**
     * Puts mention in place of the "@name" being typed (or at the cursor when none is), followed by
     * a space when appendSpace is set.
     */
    fun insertMention(mention: MentionItem, appendSpace: Boolean = true) {
        val name = mention.displayName ?: return
        val text = editText.text ?: return
        val cursor = editText.selectionStart.coerceIn(0, text.length)
        val start = if (queryStart in 0..cursor) queryStart else cursor
        val inserted = if (appendSpace) "$name " else name
        selfEdit = true
        try {
            shiftMentions(start, cursor - start, inserted.length)
            text.replace(start, cursor, inserted)
            mention.start = start
            mention.length = name.length
            text.setSpan(
                ForegroundColorSpan(highlightColorRes?.let { ContextCompat.getColor(context, it) } ?: DEFAULT_HIGHLIGHT),
                start, start + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            insertedMentions.add(mention)
            editText.setSelection((start + inserted.length).coerceAtMost(text.length))
        } finally {
            selfEdit = false
        }
        endQuery()
    }

    /**
     * A change of count characters at start into after characters: mentions the change touches
     * are dropped, mentions behind it move by the difference.
     */
    private fun shiftMentions(start: Int, count: Int, after: Int) {
        val end = start + count
        val iterator = insertedMentions.iterator()
        while (iterator.hasNext()) {
            val mention = iterator.next()
            val mentionEnd = mention.start + mention.length
            when {
                mentionEnd <= start -> Unit
                mention.start >= end -> mention.start += after - count
                else -> iterator.remove()
            }
        }
    }

    private fun findQuery(text: String) {
        val cursor = editText.selectionStart
        if (cursor < 0 || cursor > text.length) return endQuery()
        var i = cursor - 1
        while (i >= 0 && !text[i].isWhitespace() && text[i] != '@') i--
        val inMention = insertedMentions.any { i >= it.start && i < it.start + it.length }
        if (i < 0 || text[i] != '@' || inMention) return endQuery()
        queryStart = i
        layoutId?.let { editText.rootView.findViewById<View>(it)?.visibility = View.VISIBLE }
        queryListener?.invoke(text.substring(i + 1, cursor))
    }

    private fun endQuery() {
        val wasQuerying = queryStart >= 0
        queryStart = -1
        layoutId?.let { editText.rootView.findViewById<View>(it)?.visibility = View.GONE }
        if (wasQuerying) loadingListener?.invoke(false)
    }

    class Builder(private val context: Context, private val editText: EditText) {
        private var layoutId: Int? = null
        private var highlightColorRes: Int? = null
        private var queryListener: ((String) -> Unit)? = null
        private var loadingListener: ((Boolean) -> Unit)? = null

        /** The view that lists the suggestions, shown while a mention is typed. */
        fun setLayoutId(id: Int) = apply { layoutId = id }

        /** The colour (a colour resource) inserted mentions are shown in. */
        fun setMentionColor(colorRes: Int) = apply { highlightColorRes = colorRes }

        /** Gets the text typed after '@'. */
        fun onQuery(listener: (String) -> Unit) = apply { queryListener = listener }

        /** Gets false once no mention is being typed any more. */
        fun onLoadingChanged(listener: (Boolean) -> Unit) = apply { loadingListener = listener }

        fun build() = MentionTracker(context, editText, layoutId, highlightColorRes, queryListener, loadingListener)
    }

    private companion object {
        @ColorInt
        const val DEFAULT_HIGHLIGHT = 0xFFDAECF0.toInt()
    }
}
