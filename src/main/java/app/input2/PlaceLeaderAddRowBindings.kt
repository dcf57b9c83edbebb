package app.input2

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOEditText
import me.obteno.io.custom.view.IOTextView

/*
 * Bindings of PlaceLeaderAddAdapter2's rows (the additional information of the workplace add
 * screen). Like data bindings, setItem keeps the row's item and executePendingBindings shows it.
 */

/** Title of a field, with the required mark when the field is essential ("1"). */
private fun fieldTitle(view: IOTextView, title: String, isEssential: String) {
    view.text = if (isEssential == "1") title + view.context.getString(R.string.placeAddRequiredMark) else title
}

/** s5pa_text_input: a text field; what is typed goes into the item's liveData. */
class PlaceAddTextInputBinding private constructor(private val rootView: View) : ViewBinding {
    val titleView: IOTextView = rootView.findViewById(R.id.titleView)
    val inputContainer: View = rootView.findViewById(R.id.inputContainer)
    val editText: IOEditText = rootView.findViewById(R.id.editText)
    val errorIcon: ImageView = rootView.findViewById(R.id.errorIcon)
    val errorText: IOTextView = rootView.findViewById(R.id.errorText)

    private var item: PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.TextInput? = null

    init {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                item?.let { if (it.liveData.value != s?.toString()) it.liveData.value = s?.toString() }
            }
        })
    }

    override fun getRoot(): View = rootView

    fun setItem(item: PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.TextInput?) {
        this.item = item
    }

    fun executePendingBindings() {
        val item = item ?: return
        fieldTitle(titleView, item.type.title, item.isEssential)
        editText.filters = arrayOf(InputFilter.LengthFilter(item.maxLength))
        val text = item.liveData.value ?: ""
        if (editText.text?.toString() != text) editText.setText(text)
        val hasError = item.errorReason.isNotEmpty()
        errorText.text = item.errorReason
        errorText.isVisible = hasError
        errorIcon.isVisible = hasError
        inputContainer.background = ContextCompat.getDrawable(
            rootView.context,
            if (hasError) R.drawable.inputErrorBackground else R.drawable.inputDefaultBackground
        )
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PlaceAddTextInputBinding(inflater.inflate(R.layout.s5pa_text_input, parent, attachToParent))
    }
}

/** s5pa_title: the title that folds or unfolds the rows below it; the arrow points up when unfolded. */
class PlaceAddTitleBinding private constructor(private val rootView: View) : ViewBinding {
    val containerLayout: LinearLayout = rootView.findViewById(R.id.containerLayout)
    val titleView: IOTextView = rootView.findViewById(R.id.titleView)
    val iconView: ImageView = rootView.findViewById(R.id.iconView)

    private var item: PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.Title? = null

    override fun getRoot(): View = rootView

    fun setItem(item: PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.Title?) {
        this.item = item
    }

    fun executePendingBindings() {
        val item = item ?: return
        iconView.rotation = if (item.isCollapsed) 0.0f else 180.0f
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PlaceAddTitleBinding(inflater.inflate(R.layout.s5pa_title, parent, attachToParent))
    }
}

/** s5pa_spacer: the space below the title. */
class PlaceAddSpacerBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PlaceAddSpacerBinding(inflater.inflate(R.layout.s5pa_spacer, parent, attachToParent))
    }
}

/** s5pa_separator: the line after the additional information. */
class PlaceAddSeparatorBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PlaceAddSeparatorBinding(inflater.inflate(R.layout.s5pa_separator, parent, attachToParent))
    }
}

/** s5pa_margin: a gap; MarginViewHolder sets its height and background. */
class PlaceAddMarginBinding private constructor(private val rootView: View) : ViewBinding {
    val headerView: View = rootView.findViewById(R.id.headerView)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PlaceAddMarginBinding(inflater.inflate(R.layout.s5pa_margin, parent, attachToParent))
    }
}

/**
 * s5pa_item_select: a field chosen from options. A tap opens the options, the clear button (shown
 * while a value is selected) resets the field.
 */
class PlaceAddItemSelectBinding private constructor(private val rootView: View) : ViewBinding {
    val titleView: IOTextView = rootView.findViewById(R.id.titleView)
    val inputContainer: View = rootView.findViewById(R.id.inputContainer)
    val valueView: IOTextView = rootView.findViewById(R.id.valueView)
    val clearButton: ImageView = rootView.findViewById(R.id.clearButton)
    val helperText: IOTextView = rootView.findViewById(R.id.helperText)
    val errorText: IOTextView = rootView.findViewById(R.id.errorText)

    private var item: PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.ItemSelect? = null

    init {
        inputContainer.setOnClickListener { item?.let { it.optionClickAction(it.type, it.customId) } }
        clearButton.setOnClickListener { item?.let { it.itemClearAction(it.type, it.customId) } }
    }

    override fun getRoot(): View = rootView

    fun setItem(item: PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.ItemSelect?) {
        this.item = item
    }

    fun executePendingBindings() {
        val item = item ?: return
        fieldTitle(titleView, item.type.title, item.isEssential)
        val hasValue = !item.selectedLabel.isNullOrEmpty()
        valueView.text = if (hasValue) item.selectedLabel else item.placeholderText
        valueView.alpha = if (hasValue) 1f else 0.5f
        clearButton.isVisible = hasValue
        helperText.text = item.helperText
        helperText.isVisible = !item.helperText.isNullOrEmpty()
        val hasError = !item.errorText.isNullOrEmpty()
        errorText.text = item.errorText
        errorText.isVisible = hasError
        inputContainer.background = ContextCompat.getDrawable(
            rootView.context,
            if (hasError) R.drawable.inputErrorBackground else R.drawable.inputDefaultBackground
        )
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PlaceAddItemSelectBinding(inflater.inflate(R.layout.s5pa_item_select, parent, attachToParent))
    }
}

/** s5pa_delete_workplace_title: the underlined link that deletes the workplace. */
class PlaceAddDeleteWorkplaceTitleBinding private constructor(private val rootView: View) : ViewBinding {
    val deleteText: IOTextView = rootView.findViewById(R.id.deleteText)

    private var item: PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.DeleteWorkplaceTitle? = null

    init {
        deleteText.setOnClickListener { item?.deleteBtnClickAction?.invoke() }
    }

    override fun getRoot(): View = rootView

    fun setItem(item: PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.DeleteWorkplaceTitle?) {
        this.item = item
    }

    fun executePendingBindings() {
        val item = item ?: return
        deleteText.text = item.buildTitleText()
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PlaceAddDeleteWorkplaceTitleBinding(inflater.inflate(R.layout.s5pa_delete_workplace_title, parent, attachToParent))
    }
}
