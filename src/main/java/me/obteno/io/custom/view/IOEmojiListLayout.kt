package me.obteno.io.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardItemBinding7
import app.binding.StatsItemBinding
import app.input.Dimens
import app.text.AppUtils
import me.obteno.io.architecture.data.common.Emoji
import kotlin.math.pow
import kotlin.math.sqrt

class IOEmojiListLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot false so the root is added only once, by initView.
     */
    private val binding = CardItemBinding7.inflate(LayoutInflater.from(context), this, false)

    private var emojis = ArrayList<Emoji>()
    private var totalCount : Int = 0
    private var selectedEmoji: String? = null
    /**
     * Display slots in order; setEmoji fills them by list index, so at most six distinct emojis
     * are shown and extras are kept but never displayed.
     */
    private val emojiViews = arrayListOf(
        binding.code,
        binding.distance,
        binding.title,
        binding.subtitle,
        binding.name,
        binding.userCount
    )

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        addView(binding.root)
    }

    fun addEmoji(emoji: Emoji) {
        val existingEmoji = emojis.find { it.emoji == emoji.emoji }

        if (existingEmoji != null) {
            // If the emoji is already in the list, increase its count and update selection
            existingEmoji.count += 1
            // A null selected on the incoming emoji keeps the existing flag instead of clearing
            // it.
            existingEmoji.selected = emoji.selected ?: existingEmoji.selected
        } else {
            // If the emoji is not in the list, add it
            emojis.add(emoji)
        }

        // Update the emoji list
        setEmoji(ArrayList(emojis))
    }

    fun replaceSelectedEmoji(newEmojiString : String) {
        // Built as selected with count 1 so a new entry counts this user's pick once.
        val newEmoji = Emoji(newEmojiString, true, count = 1)
        // Update the selected emoji state
        selectedEmoji = newEmoji.emoji

        // Find the currently selected emoji in the list
        val currentSelectedEmoji = emojis.find { it.selected == true }

        // If there was a previously selected emoji, decrement its count
        if (currentSelectedEmoji != null) {
            // Only entries with a positive count are decremented; setEmoji then drops any that
            // reach zero, e.g. count 1 becomes 0 and the slot disappears.
            if (currentSelectedEmoji.count > 0) {
                currentSelectedEmoji.count = currentSelectedEmoji.count.minus(1)
                currentSelectedEmoji.selected = false
            } else {
                // If the count is 0, reverse the selection (remove from the list)
                emojis.remove(currentSelectedEmoji)
            }
        }

        // Find the new emoji in the list
        val existingEmoji = emojis.find { it.emoji == newEmoji.emoji }

        if (existingEmoji != null) {
            // If the new emoji is already in the list, increment its count
            existingEmoji.count = existingEmoji.count.plus(1)
            existingEmoji.selected = newEmoji.selected ?: existingEmoji.selected
        } else {
            // If the new emoji is not in the list, add it to the list with count 1
            emojis.add(newEmoji)
        }

        // Passing a copy matters because setEmoji clears emojis first; passing emojis itself would
        // empty the source before it is read.
        setEmoji(ArrayList(emojis))
    }

    fun clearSelection() {
        // Clear the selected emoji
        selectedEmoji = null

        // Find the currently selected emoji in the list
        val currentSelectedEmoji = emojis.find { it.selected == true }

        // If there was a previously selected emoji, decrement its count
        if (currentSelectedEmoji != null) {
            // Same decrement as in replaceSelectedEmoji, so toggling a pick off undoes the count
            // it added.
            if (currentSelectedEmoji.count > 0) {
                currentSelectedEmoji.count = currentSelectedEmoji.count.minus(1)
                currentSelectedEmoji.selected = false
            } else {
                // If the count is 0, reverse the selection (remove from the list)
                emojis.remove(currentSelectedEmoji)
            }
        }

        // Update the emoji list
        setEmoji(ArrayList(emojis))
    }

    /**
     * Rebuilds emojis from the given list, keeping only positive counts; totalCount becomes their
     * sum, e.g. counts 2, 0 and 3 give 5 with two slots shown.
     */
    fun setEmoji(emojiList: ArrayList<Emoji>?) {
        emojis.clear() // Clear the list before adding new items
        totalCount = 0 // Reset the total count

        emojiList?.forEach { emoji ->
            if (emoji.count > 0) {
                emojis.add(emoji)
                totalCount += emoji.count
            }
        } ?: run {
            emojiViews.forEach { emojiView ->
                emojiView.visibility = View.GONE // Hide all emoji views if emojiList is null
            }
        }

        // Update the selectedEmoji based on the 'selected' boolean
        selectedEmoji = emojiList?.find { it.selected == true }?.emoji

        // Set emoji text for each TextView and make it visible
        for (i in 0 until minOf(emojis.size, emojiViews.size)) {
            emojiViews[i].text = emojis[i].emoji
            emojiViews[i].visibility = View.VISIBLE
        }

        // Hide the remaining emoji views
        for (i in emojis.size until emojiViews.size) {
            emojiViews[i].visibility = View.GONE
        }

        binding.time.text = totalCount.toString()
        // The total label is hidden when no reaction is counted.
        binding.time.visibility = if (totalCount == 0) View.GONE else View.VISIBLE
    }

    /**
     * Only the icon opens the picker; the callback receives the picked emoji text after the layout
     * state is updated.
     */
    fun setEmojiAddBtn(callback: (String) -> Unit) {
        binding.icon.setOnClickListener { view ->
            showEmojiPopup(this, callback, view)
        }
    }

    companion object {
        // Shows the emoji picker popup above the layout
        fun showEmojiPopup(layout : IOEmojiListLayout, callBack: (String) -> Unit, view: View) {
            val inflater = layout.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater
            val emojiBinding = StatsItemBinding.inflate(inflater, layout, false)

            val popUpView = PopupWindow(view).apply {
                contentView = emojiBinding.root
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                isTouchable = true
                isFocusable = true
                isOutsideTouchable = true
                elevation = 30F
            }

            // Define a common click listener for all TextViews
            val commonClickListener = View.OnClickListener { view ->
                view as TextView
                // A tap on the already selected emoji clears it; another emoji replaces it; with
                // no selection the tap adds a new selected entry.
                if(layout.selectedEmoji != null){
                    if(layout.selectedEmoji == view.text){
                        layout.clearSelection()
                    } else {
                        if(layout.selectedEmoji != null){
                            layout.replaceSelectedEmoji(view.text.toString())
                        }
                    }
                } else {
                    layout.addEmoji(Emoji(view.text.toString(), true, 1))
                }
                // The callback runs after the local update, so it sees the new counts.
                callBack(view.text.toString())
                popUpView.dismiss()
            }

            val thumbItemUp: TextView = emojiBinding.footerView

            // reference selected emoji
            val selectedEmoji = layout.emojis.find { it.selected == true  }
            val thumbItemSmile: TextView = emojiBinding.valueView
            val thumbItemLoveEye: TextView = emojiBinding.unitView
            val thumbItemSad: TextView = emojiBinding.changeView
            val thumbItemShock: TextView = emojiBinding.hintView
            val thumbItemCry: TextView = emojiBinding.titleView

            layout.bindEmojiView(thumbItemUp, commonClickListener, "0x1F44D", selectedEmoji)
            layout.bindEmojiView(thumbItemSmile, commonClickListener, "0x1F604", selectedEmoji)
            layout.bindEmojiView(thumbItemLoveEye, commonClickListener, "0x1F60D", selectedEmoji)
            layout.bindEmojiView(thumbItemSad, commonClickListener, "0x1F641", selectedEmoji)
            layout.bindEmojiView(thumbItemShock, commonClickListener, "0x1F632", selectedEmoji)
            layout.bindEmojiView(thumbItemCry, commonClickListener, "0x1F62D", selectedEmoji)
            // calculate dist and show
            val viewHeight = layout.binding.rootLayout.height / 2
            // hInD is the gap between half the height and the diagonal of a square of that side,
            // e.g. half height 50 gives about 70.7 - 50 = 20.7, truncated to 20 px.
            val hInD = sqrt(2.0 * viewHeight.toDouble().pow(2.0)) - viewHeight
            // The negative y offset lifts the popup from below the anchor to above it.
            popUpView.showAsDropDown(
                layout.binding.rootLayout,
                0,
                -(layout.binding.rootLayout.height) - Dimens.dropDownOffset + hInD.toInt() - Dimens.dropDownMargin,
                Gravity.START
            )
            AppUtils.vibrate()
        }

        // Function to bind a TextView with an emoji and a click listener
        private fun IOEmojiListLayout.bindEmojiView(
            emojiView: TextView, clickListener: View.OnClickListener, emojiCode: String, selectedEmoji: Emoji?
        ) {
            // Each code string is decoded to a code point and turned into UTF-16 chars, so emojis
            // outside the BMP become surrogate pairs.
            val emoji = Character.toChars(Integer.decode(emojiCode))
            emojiView.text = String(emoji)
            // Activated marks the option matching the current selection.
            emojiView.isActivated = String(emoji) == selectedEmoji?.emoji
            // The tag holds the decoded code point as an Int.
            emojiView.tag = Integer.decode(emojiCode)
            emojiView.setOnClickListener(clickListener)
        }
    }
}
