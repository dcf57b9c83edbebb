/*
 * Drives a two-sided picker screen. restoreState reads two SearchItem entries from a bundle, sets
 * the titles and default texts, then fires a one-shot refresh. Each selection passed to
 * onItemSelected becomes a label for the side whose type matches. hasSelection is true only when
 * both sides have picks. restoreState must run first, because leftItem and rightItem are lateinit.
 */
package me.obteno.io.architecture.common.search

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.ext.createStyledText
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.PositionData

@HiltViewModel
class SearchJoinViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    private val leftTitle = MutableLiveData<String>()
    val leftTitleLive: LiveData<String> = leftTitle
    private val rightTitle = MutableLiveData<String>()
    val rightTitleLive: LiveData<String> = rightTitle

    private val leftSelectedText = MutableLiveData<CharSequence>("-")
    val leftSelectedTextLive: LiveData<CharSequence> = leftSelectedText
    private val rightSelectedText = MutableLiveData<CharSequence>("-")
    val rightSelectedTextLive: LiveData<CharSequence> = rightSelectedText

    private val refreshEvent = SingleLiveEvent<Unit>()
    val refreshEventLive: LiveData<Unit> = refreshEvent

    private val tabEvent = SingleLiveEvent<Int>()
    val tabEventLive: LiveData<Int> = tabEvent

    private val hasSelection = MutableLiveData<Boolean>()
    val hasSelectionLive: LiveData<Boolean> = hasSelection

    lateinit var leftItem: SearchItem
    lateinit var rightItem: SearchItem

    override fun restoreState(bundle: Bundle?) {
        // The extra must hold at least two SearchItem entries, with index 0 for the left side and
        // index 1 for the right. Without the key, nothing is set, and later calls read
        // uninitialized lateinit fields.
        bundle?.getSerializable("EXTRA_KEY_TYPE")?.let {
            @Suppress("UNCHECKED_CAST")
            val items = it as ArrayList<SearchItem>
            leftItem = items[0]
            rightItem = items[1]

            leftTitle.value = leftItem.type.titleForSelectView
            rightTitle.value = rightItem.type.titleForSelectView
            // Only the right side can start with the total text; the left side keeps "-".
            if (rightItem.defaultAll) {
                rightSelectedText.value = context.getString(R.string.cs_total)
            }
            updateSelection()
            refreshEvent.call()
        }
    }

    private fun updateSelection() {
        // A null list and an empty list both count as no selection.
        hasSelection.value = !leftItem.selectedItems.isNullOrEmpty() && !rightItem.selectedItems.isNullOrEmpty()
    }

    fun selectLeftTab() {
        tabEvent.value = 0
    }

    fun selectRightTab() {
        tabEvent.value = 1
    }

    fun onItemSelected(item: SearchItem) {
        // The label comes from the first selected entry. Any other type gives null, which ends up
        // as "-".
        val name = item.selectedItems?.firstOrNull()?.let {
            when (it) {
                is PositionData -> it.POSITION_NAME
                is GroupData -> it.GROUP_NAME
                else -> null
            }
        }?.let { n ->
            item.selectedItems?.let {
                if (it.size > 1) {
                    val original = it.first()
                    val size = "+${it.size - 1}"
                    // If the first entry is a PositionData with POSITION_ID "1", it shows the bare
                    // name. Otherwise, three picks led by "Sales" become "Sales +2", with "+2"
                    // styled.
                    val isFilterAll = original is PositionData && original.POSITION_ID == "1"
                    if (isFilterAll) n else "$n $size".createStyledText(1, size)
                } else {
                    n
                }
            } ?: n
        }.let {
            if (it.isNullOrEmpty()) "-" else it
        }

        // If both sides share a type, the left side always takes the label.
        if (item.type == leftItem.type) {
            leftSelectedText.value = name
        } else if (item.type == rightItem.type) {
            rightSelectedText.value = name
        }
        updateSelection()
    }
}
