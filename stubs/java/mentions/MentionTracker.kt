/*
 * Replaces the mentions library's tracker, which no registry serves: it watches one text field,
 * reports the "@query" being typed, turns a picked user into a coloured "@name" in the text and
 * keeps the list of mentions that are still in it. The app's comment, post and issue screens use
 * it (package mentions, beside MentionItem).
 */
package mentions

import android.graphics.Color
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import androidx.core.content.ContextCompat

class MentionTracker private constructor(
    private val editText: EditText?,
    private val mentionColorRes: Int,
    private val queryListener: ((String) -> Unit)?,
    private val flagListener: ((Boolean) -> Unit)?,
    private val loadingListener: ((Boolean) -> Unit)?,
    /** The id of the view that shows the suggestions, as the screen gave it. */
    val layoutId: Int,
) {
    /** The mentions still in the text, in the order they were inserted. */
    val insertedMentions: MutableList<MentionItem> = ArrayList()

    private var querying = false

    /** Set while a mention is being written into the text, so the watcher leaves it alone. */
    private var inserting = false

    /** Marks the text of one inserted mention, so its position follows later edits. */
    private class MentionSpan(val item: MentionItem)

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (s == null || inserting) return
            syncMentions(s)
            detectQuery(s)
        }
    }

    init {
        editText?.addTextChangedListener(watcher)
    }

    /**
     * Replaces the "@query" before the cursor (or inserts at the cursor when there is none) with
     * "@name " and records the mention with its position and length.
     */
    fun insertMention(item: MentionItem) = insertMention(item, true)

    /**
     * As [insertMention]; with [notify] false the end of the query is not reported to the
     * listeners.
     */
    fun insertMention(item: MentionItem, notify: Boolean) {
        val field = editText ?: return
        val text = field.text ?: return
        val cursor = field.selectionEnd.coerceIn(0, text.length)
        val at = text.lastIndexOf('@', (cursor - 1).coerceAtLeast(0)).takeIf { it >= 0 && !text.substring(it, cursor).contains(' ') } ?: cursor
        val name = "@" + (item.displayName ?: "")
        inserting = true
        text.replace(at, cursor, "$name ")
        item.start = at
        item.length = name.length
        val color = if (mentionColorRes != 0) ContextCompat.getColor(field.context, mentionColorRes) else Color.BLUE
        text.setSpan(ForegroundColorSpan(color), at, at + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(MentionSpan(item), at, at + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        insertedMentions.add(item)
        field.setSelection((at + name.length + 1).coerceAtMost(text.length))
        inserting = false
        if (notify) endQuery() else querying = false
    }

    /** The same as [insertMention]. */
    fun insert(item: MentionItem) = insertMention(item)

    /** Drops mentions whose text was edited or deleted and moves the others to their new place. */
    private fun syncMentions(text: Editable) {
        val spans = text.getSpans(0, text.length, MentionSpan::class.java)
        val alive = HashSet<MentionItem>()
        for (span in spans) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            val item = span.item
            if (start < 0 || end - start != item.length || text.substring(start, end) != "@" + (item.displayName ?: "")) {
                text.removeSpan(span)
                text.getSpans(start.coerceAtLeast(0), end.coerceAtLeast(0), ForegroundColorSpan::class.java).forEach { text.removeSpan(it) }
            } else {
                item.start = start
                alive.add(item)
            }
        }
        insertedMentions.retainAll(alive)
    }

    /** Reports the word after an "@" right before the cursor as the query, or ends the query. */
    private fun detectQuery(text: Editable) {
        val cursor = editText?.selectionEnd ?: return
        if (cursor < 0 || cursor > text.length) return
        val at = text.lastIndexOf('@', (cursor - 1).coerceAtLeast(0))
        val inMention = at >= 0 && text.getSpans(at, at + 1, MentionSpan::class.java).isNotEmpty()
        val query = if (at >= 0 && !inMention && (at == 0 || text[at - 1].isWhitespace())) text.substring(at + 1, cursor) else null
        if (query != null && query.none { it.isWhitespace() }) {
            querying = true
            flagListener?.invoke(true)
            queryListener?.invoke(query)
        } else {
            endQuery()
        }
    }

    private fun endQuery() {
        if (!querying) return
        querying = false
        flagListener?.invoke(false)
        loadingListener?.invoke(false)
    }

    class Builder(private val context: android.content.Context, private val editText: EditText?) {
        private var mentionColorRes = 0
        private var queryListener: ((String) -> Unit)? = null
        private var flagListener: ((Boolean) -> Unit)? = null
        private var loadingListener: ((Boolean) -> Unit)? = null
        private var layoutId = 0

        fun setLayoutId(id: Int) = apply { layoutId = id }
        fun setViewId(id: Int) = apply { layoutId = id }
        fun setMentionColor(colorRes: Int) = apply { mentionColorRes = colorRes }
        fun onQuery(listener: (String) -> Unit) = apply { queryListener = listener }
        fun setOnQueryChanged(listener: (String) -> Unit) = onQuery(listener)
        fun onFlag(listener: (Boolean) -> Unit) = apply { flagListener = listener }
        fun setOnVisibilityChanged(listener: (Boolean) -> Unit) = onFlag(listener)
        fun onLoadingChanged(listener: (Boolean) -> Unit) = apply { loadingListener = listener }

        fun build(): MentionTracker =
            MentionTracker(editText, mentionColorRes, queryListener, flagListener, loadingListener, layoutId)
    }
}
