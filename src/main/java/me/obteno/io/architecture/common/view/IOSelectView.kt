/*
 * Builds a horizontal row of selectable items and tracks the choice by position in selectedIndex.
 * populate discards the old children and creates one item view per entry: text items for EXPAND
 * and icon items for EQUAL. Each view stores its index in its tag. A tap on an unselected item
 * deselects the old child, records the new index and reports the item through callback. Each item
 * view reacts to setSelected by rebuilding its own LinearLayout params: a text item takes the
 * spare width and shows its title only while selected, while icon items always share the width
 * equally and switch their activated state.
 */
package me.obteno.io.architecture.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import me.obteno.io.IOApp
import me.obteno.io.custom.view.IOTextView
import app.resources2.DimenIds
import app.di.ResourceIds2
import me.obteno.io.cps.R.id as ViewIds
import me.obteno.io.cps.R

/**
 * 상위 베이스 뷰 (LinearLayout) - selectedIndex로 선택 관리
 */
class IOSelectView
    @JvmOverloads
    constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : LinearLayout(context, attrs, defStyleAttr) {
        // icon is passed to setImageResource; a null or empty count hides the text item's count
        // view.
        data class SelectItem(
            val id: String?,
            val title: String,
            val icon: Int,
            val count: String? = null,
        ) {
            override fun toString(): String = "Item(id=$id, title=$title, icon=$icon, count=$count)"
        }

        // EXPAND builds TextItemView children and EQUAL builds IconItemView children.
        enum class Type {
            EXPAND,
            EQUAL,
        }

        // Invoked only when a tap changes the selection, never by populate or by assigning
        // selectedIndex directly.
        var callback: ((SelectItem) -> Unit)? = null
        // An out-of-range value (say after populate with fewer items) leaves no item selected until
        // one is tapped.
        var selectedIndex = 0

        init {
            setBackgroundColor(IOApp.themeBackgroundColor)
        }

        fun populate(
            items: List<SelectItem>,
            type: Type = Type.EXPAND,
        ) {
            // Repeated calls replace every child, but selectedIndex keeps its earlier value.
            removeAllViews()

            items.forEachIndexed { index, item ->
                val view =
                    when (type) {
                        Type.EXPAND ->
                            TextItemView(context).apply {
                                bind(item)
                            }
                        Type.EQUAL ->
                            IconItemView(context).apply {
                                bind(item)
                            }
                    }

                // Selection is set before addView because setSelected assigns the item's layout
                // params, which addView then uses for this row.
                view.isSelected = (index == selectedIndex)

                addView(view)

                // The tag holds the position the click listener reads back, so the listener does
                // not depend on which view object was clicked.
                view.tag = index
                view.setOnClickListener { v ->
                    val position = v.tag as Int
                    if (selectedIndex != position) {
                        // A safe call, because the old index may not match any child.
                        getChildAt(selectedIndex)?.isSelected = false
                        selectedIndex = position
                        v.isSelected = true
                        // Looks the item up in the list given to this populate call.
                        callback?.invoke(items[position])
                    }
                }
            }
        }

        class TextItemView : ConstraintLayout {
            val title: IOTextView by lazy { findViewById(ViewIds.tv_title) }
            val count: IOTextView by lazy { findViewById(ViewIds.tv_count) }
            private val icon: ImageView by lazy { findViewById(ViewIds.iv_icon) }

            private var item: SelectItem? = null

            /**
             * One params object per item, changed and reapplied on every setSelected.
             */
            private val layoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            private val dimension = context.resources.getDimensionPixelSize(R.dimen.select_text_item_margin)

            @JvmOverloads
            constructor(context: Context) : this(context, null)

            @JvmOverloads
            constructor(
                context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int = 0,
            ) : super(context, attrs, defStyleAttr) {
                // Inflates the item layout into this view, which the lazy lookups search on first
                // use.
                LayoutInflater.from(context).inflate(R.layout.item_select_text, this, true)
            }

            /**
             * A null item is stored, but the inflated views are left as they were.
             */
            fun bind(item: SelectItem?) {
                this.item = item

                item?.let {
                    title.text = it.title
                    if (!it.count.isNullOrEmpty()) {
                        count.text = item.count
                    } else {
                        count.visibility = GONE
                    }
                    icon.setImageResource(it.icon)
                }
            }

            /**
             * Selected items get weight 1 and fill the row's spare width with their title showing;
             * INVISIBLE keeps the icon's space. Unselected items drop to weight 0 and wrap their
             * icon.
             */
            override fun setSelected(selected: Boolean) {
                super.setSelected(selected)
                layoutParams.setMargins(dimension, 0, dimension, 0)

                if (selected) {
                    layoutParams.weight = 1f
                    title.visibility = VISIBLE
                    icon.visibility = INVISIBLE
                    count.setTextColor(IOApp.themeColor09)
                } else {
                    layoutParams.weight = 0f
                    title.visibility = GONE
                    icon.visibility = VISIBLE
                    count.setTextColor(IOApp.themeColor25)
                }
                // Reapplying the params makes the parent LinearLayout measure the item again with
                // its new weight.
                setLayoutParams(layoutParams)
            }
        }

        class IconItemView : ConstraintLayout {
            val container: ConstraintLayout by lazy {
                findViewById(ViewIds.cl_container)
            }

            val icon: ImageView by lazy { findViewById(ViewIds.iv_icon) }

            /**
             * Weight is always 1, so every icon item gets an equal share of the row whatever the
             * selection.
             */
            private val layoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

            private val dimension = context.resources.getDimensionPixelSize(R.dimen.select_icon_item_margin)

            private var item: SelectItem? = null

            @JvmOverloads
            constructor(context: Context) : this(context, null)

            @JvmOverloads
            constructor(
                context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int = 0,
            ) : super(context, attrs, defStyleAttr) {
                LayoutInflater.from(context).inflate(R.layout.item_select_icon, this, true)
            }

            fun bind(item: SelectItem?) {
                this.item = item

                item?.let {
                    icon.setImageResource(it.icon)
                }
            }

            /**
             * Selection changes only the activated state of the container and icon; margins and
             * weight stay the same.
             */
            override fun setSelected(selected: Boolean) {
                super.setSelected(selected)
                layoutParams.setMargins(dimension, 0, dimension, 0)
                container.isActivated = selected
                icon.isActivated = selected

                setLayoutParams(layoutParams)
            }
        }
    }
