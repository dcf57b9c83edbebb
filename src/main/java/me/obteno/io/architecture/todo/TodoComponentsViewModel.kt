package me.obteno.io.architecture.todo

import dagger.hilt.android.qualifiers.ApplicationContext
import app.text.AppUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import app.input.Dimens
import app.image.ImageUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxItem
import me.obteno.domain.usecase.common.GetMySignature
import me.obteno.domain.usecase.todo.NextComponentResolver
import me.obteno.domain.usecase.todo.TodoActionEvaluator
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.common.AIScanImage
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.common.AttachImageWidget
import me.obteno.io.architecture.widget.common.BoxWidget
import me.obteno.io.architecture.widget.common.ButtonWidget
import me.obteno.io.architecture.widget.common.CheckBoxWidget
import me.obteno.io.architecture.widget.common.EditTextWidget
import me.obteno.io.architecture.widget.common.ImageGuideNormalWidget
import me.obteno.io.architecture.widget.common.ImageGuideWidget
import me.obteno.io.architecture.widget.common.NumberEditTextWidget
import me.obteno.io.architecture.widget.common.RadioButtonWidget
import me.obteno.io.architecture.widget.common.SelectWidget
import me.obteno.io.architecture.widget.common.SignatureWidget
import me.obteno.io.architecture.widget.common.SimpleCheckWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.common.YesNoCheckWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.net.IORestClient
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.common.file.Attach
import me.obteno.io.shared.common.file.AttachImage
import me.obteno.io.shared.todo.CheckItem
import me.obteno.io.shared.todo.CheckListType
import me.obteno.io.shared.todo.ChoiceItem
import me.obteno.io.shared.todo.Component
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.shared.todo.isValid
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import unnamed.ShopLogger
import app.text.StyledTextBuilder
import me.obteno.io.cps.R

/**
 * Rows and events follow one convention: the first AdapterAction value is 0 right after an insert,
 * 1 after an in-place change and 2 after a removal, followed by the start index and the row count.
 * Observers must apply these events in the order they are posted, because each index refers to the
 * list as it stood right after that single change.
 */
@HiltViewModel
class TodoComponentsViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getMySignature: GetMySignature,
    internal val getNextComponents: NextComponentResolver,
    internal val checkValidComponent: TodoActionEvaluator
) : KotlinBaseViewModel(context), ResultListener {
    /**
     * Deep copy of the Bundle list, assigned only in restoreState. Its last item marks the end of
     * the form for isLastComponentValid, and resetComponents reloads from it.
     */
    var initialComponents: ArrayList<TodoComponent>? = null
        private set
    /**
     * Components currently on screen, in display order; the evaluator, saveComponent and
     * mergeComponents all work on this list. It stays null until appendFirstComponents or
     * mergeComponents assigns it, and addComponents dereferences it with !!, so one of those must
     * run first.
     */
    var componentList: ArrayList<TodoComponent>? = null
    var currentComponentId: String? = null
    /**
     * When false, every builder produces disabled, read-only rows and saveComponent skips
     * validation; restoreState sets it before any rows are built.
     */
    internal var editMode = false
    /**
     * Swaps each pair of resources returned by the background getters below.
     */
    private var invertMode = false

    /**
     * Starts as an empty list so the handlers can change value in place. Only createComponents
     * assigns a new list; every other change is an in-place mutation announced through
     * widgetChangeEvent, so widgetsLiveData observers see new values only on full rebuilds.
     */
    internal val widgetList = MutableLiveData<ArrayList<Widget>>().apply { value = ArrayList() }
    val widgetsLiveData: LiveData<ArrayList<Widget>> = widgetList
    /**
     * One-shot adapter notifications that describe each in-place change to widgetList; see the
     * class comment for the meaning of the first value.
     */
    internal val widgetChangeEvent = SingleLiveEvent<AdapterAction>()
    val widgetChangeLiveData: LiveData<AdapterAction> = widgetChangeEvent
    /**
     * Posted with a barcode input row when its end drawable is tapped.
     */
    private val focusEvent = SingleLiveEvent<EditTextWidget>()
    val focusLiveData: LiveData<EditTextWidget> = focusEvent
    /**
     * First value is isLastComponentValid(), second is that result combined with
     * isAllComponentsValid(), and third is the flag passed to updateButtonState.
     */
    private val buttonStateEvent = SingleLiveEvent<Triple<Boolean, Boolean, Boolean>>()
    val buttonStateLiveData: LiveData<Triple<Boolean, Boolean, Boolean>> = buttonStateEvent
    internal val pendingIndexEvent = SingleLiveEvent<AIScanImage>()
    val editFocusLiveData: LiveData<AIScanImage> = pendingIndexEvent
    internal val signatureEvent = SingleLiveEvent<(Boolean, Any?) -> Unit>()
    val signatureLiveData: LiveData<(Boolean, Any?) -> Unit> = signatureEvent
    /**
     * Handed to the click closure of every signature row built by createSignatureWidget.
     */
    private val signatureClickEvent = SingleLiveEvent<String?>()
    val signatureClickLiveData: LiveData<String?> = signatureClickEvent
    /**
     * Posted with its component when a dropbox SelectWidget is tapped in edit mode.
     */
    private val componentEvent = SingleLiveEvent<TodoComponent>()
    val componentLiveData: LiveData<TodoComponent> = componentEvent

    // while set, simple check changes are ignored
    private val checkLocked = AtomicBoolean(false)
    /**
     * Gates two steps: the first-batch path in restoreState and the evaluator call in
     * validComponent. It starts true.
     */
    internal var firstLoad = true

    /**
     * These getters are read when a widget is built, so a change to invertMode affects only rows
     * built afterwards.
     */
    val dividerBackgroundRes: Int
        get() = if (invertMode) R.drawable.dividerBackgroundInverted
        else R.drawable.dividerBackground

    val itemBackgroundRes: Int
        get() = if (invertMode) R.drawable.itemBackgroundInverted
        else R.drawable.itemBackground

    val cardColorRes: Int
        get() = if (invertMode) R.color.backgroundPrimary
        else R.color.backgroundSecondary

    val spacerBackground: Int
        get() = if (invertMode) R.drawable.spacerBackgroundInverted
        else R.drawable.spacerBackground

    val backgroundColorRes: Int
        get() = if (invertMode) R.color.backgroundSecondary
        else R.color.backgroundPrimary

    /**
     * check all item is valid.
     */
    internal fun isAllComponentsValid(): Boolean {
        // A null or empty list counts as valid. Otherwise the result is true only when no
        // component fails isValid(); for example, with three components of which one is invalid,
        // any returns true and the result is false.
        return componentList?.run {
            if (this.isEmpty()) {
                true
            } else {
                // Comparing with false turns "any invalid" into "none invalid" without a separate
                // negation.
                false == this.any {
                    !it.isValid()
                }
            }
        } ?: true
    }

    /**
     * check last item is valid.
     */
    internal fun isLastComponentValid(): Boolean {
        // True when the shown list already ends with the final initial component, or when its last
        // component is valid.
        return initialComponents?.lastOrNull()?.cpntId == componentList?.lastOrNull()?.cpntId ||
                componentList?.lastOrNull()?.isValid() ?: false
    }

    /**
     * Loads the user's saved signature in viewModelScope and applies it to the row and component
     * with cpntId. When the call fails, the null bitmap passed on clears both the row and
     * component.value.
     */
    internal fun loadAndUpdateSignatureComponent(cpntId: String) {
        viewModelScope.launch {
            val signature = getMySignature()
            applySignatureBitmap(signature, cpntId)
        }
    }

    /**
     * Shows loading, calls the signature use case, decodes the Base64 signValue on success or
     * posts a failure message on mutableThird on error, then hides loading on both branches.
     */
    internal suspend fun getMySignature(): Bitmap? {
        mutableLoading.value = Event(true)
        val result = getMySignature.invoke(GetMySignature.RequestValues())
        // Only the Success and Error branches exist, so every result ends with either a bitmap or
        // null.
        val bitmap = when (result) {
            is ApiResult.Success -> ImageUtils.decodeBase64Bitmap(result.data.signValue)
            is ApiResult.Error -> {
                mutableThird.value = Event(context.getString(R.string.loadSignatureFailed))
                null
            }
        }
        mutableLoading.value = Event(false)
        return bitmap
    }

    /**
     * Keeps components up to and including current, drops the rest and removes their rows.
     * Example: [A, B, C, D] with current B becomes [A, B]. If current is missing, indexOf gives -1
     * and subList(0, 0) leaves an empty list.
     */
    internal fun truncateComponents(
        current: TodoComponent,
        invisibleNextButton: Boolean
    ) {
        // Without a component list there is nothing to trim and no rows are touched.
        val components = componentList ?: return
        val indexOfCurrent = components.indexOf(current)
        // Copies into a new ArrayList because subList returns a view backed by the old list.
        componentList = ArrayList(components.subList(0, indexOfCurrent + 1))
        refreshComponentsAfter(current, invisibleNextButton)
    }

    /**
     * refresh widget list.
     */
    fun refreshComponentsAfter(component: TodoComponent, invisibleNextButton: Boolean) {
        // Every builder ends a component's block with createDivider(cpntId), so the last row with
        // this id is that component's divider, and every row after it belongs to later components.
        val tempList = ArrayList<Widget>()
        val index = widgetList.value?.indexOfLast { it.id == component.cpntId }
        if (index != null && index > -1) {
            widgetList.value?.run {
                // Example: with 12 rows and the divider at index 7, rows 8 to 11 are collected and
                // the removal is posted as AdapterAction(2, 8, 4).
                for (j in index + 1 until this.size) {
                    tempList.add(this[j])
                }
                this.removeAll(tempList)
                widgetChangeEvent.value = AdapterAction(2, index + 1, tempList.size)
                // Unless the caller asks to hide it, a fresh next button is appended and its
                // insertion is posted at the new last index. When the component has no rows,
                // nothing is removed and no button is added.
                if (false == invisibleNextButton) {
                    this.add(createSubmitButton())
                    widgetChangeEvent.value = AdapterAction(0, this.size - 1, 1)
                }
            }
        }
    }

    /**
     * Removes the first row flagged isNextButton, provided it is a ButtonWidget, and posts its
     * removal. Does nothing when no next button is shown.
     */
    internal fun removeSubmitButton() {
        // The elvis return makes the call a no-op when no next button is present.
        val nextButtonComponent = widgetList.value?.find { it.isNextButton() } ?: return
        if (nextButtonComponent is ButtonWidget) {
            val index = widgetList.value?.indexOf(nextButtonComponent) ?: -1
            if (index > -1) {
                widgetList.value?.removeAt(index)
                widgetChangeEvent.value = AdapterAction(2, index, 1)
            }
        }
    }

    /**
     * Until unlockCheck is called, applySimpleCheck returns without touching the widget or the
     * component.
     */
    fun lockCheck() {
        checkLocked.set(true)
    }

    /**
     * Lets applySimpleCheck write toggles to the component again.
     */
    fun unlockCheck() {
        checkLocked.set(false)
    }

    /**
     * Starts each component's block of rows. It has no id, so every id-based search passes over
     * it.
     */
    fun createTopSpacerOf(): Widget {
        return BoxWidget().apply {
            height = 20
            background = spacerBackground
            marginBottom = 0
        }
    }

    /**
     * Closes each component's block and carries the component id, which refreshComponentsAfter
     * uses to find where a block ends. The bottom margin is 16 in edit mode and 10 otherwise.
     */
    fun createDivider(id: String?): Widget {
        return BoxWidget().apply {
            this.id = id
            height = 25
            background = dividerBackgroundRes
            marginBottom = if (editMode) 16 else 10
        }
    }

    /**
     * The default for enable is isAllComponentsValid(), evaluated at call time. The click handler
     * reads the button's own enabled flag when it runs, so updateSubmitButton can switch the
     * button on or off later without rebuilding it.
     */
    fun createSubmitButton(enable: Boolean = isAllComponentsValid()): Widget {
        val nextButtonComponent = ButtonWidget()
        nextButtonComponent.apply {
            this.id = NEXT_BUTTON_ID
            margin = arrayOf(0, 0, 0, 0)
            height = 42
            buttonPadding = arrayOf(16, 4, 16, 4)

            // Background colour, enabled flag and text colour all follow the same enable value, so
            // the button's look always matches whether a click does anything.
            if (enable) {
                this.buttonBackgroundColor = R.color.buttonEnabled
                this.enabled = true
            } else {
                this.buttonBackgroundColor = R.color.buttonDisabled
                this.enabled = false
            }

            buttonRadius = 12
            val nextString = IOApp.getInstance().getString(R.string.next)

            this.text = StyledTextBuilder(IOApp.getInstance()).appendColoredStyled(
                nextString,
                if (enable) R.color.buttonTextEnabled else R.color.textHint,
                Typeface.BOLD
            )
            // A click appends the next components only while the button is enabled; a disabled
            // button swallows the click.
            onClickWidget = {
                if (nextButtonComponent.enabled) {
                    appendNextComponents()
                }
            }
        }

        return nextButtonComponent
    }

    /**
     * If a next button is shown, it is restyled only when its enabled state differs, and a change
     * event is posted. If none is shown, a new button is appended, but only while the last
     * component is not yet valid by isLastComponentValid.
     */
    internal fun updateSubmitButton(enabled: Boolean) {
        val nextButtonComponent = widgetList.value?.find { it.isNextButton() }
        if (nextButtonComponent != null) {
            // An equal state returns without posting anything, which avoids redrawing the row on
            // repeated calls.
            if (nextButtonComponent is ButtonWidget && nextButtonComponent.enabled != enabled) {
                nextButtonComponent.buttonBackgroundColor = if (enabled) R.color.buttonEnabled else R.color.buttonDisabled
                nextButtonComponent.text = StyledTextBuilder(IOApp.getInstance()).appendColoredStyled(
                    IOApp.getInstance().getString(R.string.next),
                    if (enabled) R.color.buttonTextEnabled else R.color.textHint,
                    Typeface.BOLD
                )
                nextButtonComponent.enabled = enabled
                val index = widgetList.value?.indexOf(nextButtonComponent) ?: -1
                if (index > -1) {
                    widgetChangeEvent.value = AdapterAction(1, index, 1)
                }
            }
            // The return runs whether or not the state changed, so an existing button is never
            // duplicated.
            return
        }

        val widgets = widgetList.value
        // The same list object is mutated, so the insert event below refers to the new last index.
        if (widgets != null && false == this.isLastComponentValid()) {
            widgets.add(createSubmitButton(enabled))
            widgetChangeEvent.value = AdapterAction(0, widgets.size - 1, 1)
        }
    }

    /**
     * first load.
     */
    fun appendFirstComponents() {
        // Creates componentList when it is missing, because addComponents dereferences it with !!.
        // It then asks the resolver for the first batch drawn from initialComponents, shows it,
        // and posts button state with the third value false.
        viewModelScope.launch {
            // A list already present is kept, so this path never discards existing components.
            componentList ?: run { componentList = arrayListOf() }
            val next = getNextComponents.collectNext(initialComponents, null)

            addComponents(next)
            updateButtonState(false)
        }
    }

    /**
     * Uses the layout shared by every builder: spacer, optional numbered title, body rows,
     * divider. In edit mode the body is a single SelectWidget; in read-only mode it is the list
     * from createDropboxWidgetList.
     */
    internal fun createDropboxItems(component: TodoComponent): ArrayList<Widget> {
        return ArrayList<Widget>().apply {
            add(createTopSpacerOf())
            component.cpntDesc?.let { desc ->
                val componentIndex = componentList?.indexOfFirst {
                    it.cpntId == component.cpntId
                }
                // Plain DROPBOX uses dropboxIcon; every brand and product variant uses
                // itemDropboxIcon.
                add(
                    createTitleText(
                        componentIndex,
                        desc,
                        if (component.cpntType == Component.Type.DROPBOX) R.drawable.dropboxIcon
                        else R.drawable.itemDropboxIcon,
                        AppUtils.isStringOne(component.isRequired)
                    )
                )
            }
            // createDropboxWidgetList is reached here only outside edit mode, so the rows it
            // builds get enabled = editMode = false.
            if (editMode) {
                add(createSelectWidget(component))
            } else {
                addAll(createDropboxWidgetList(component))
            }

            add(createDivider(component.cpntId))
        }
    }

    /**
     * for edit mode.
     */
    fun createSelectWidget(component: TodoComponent): Widget {
        // Shows the name of the first selected value and the number of selected values; brand and
        // product types also show that first value's logo. With no selection it shows the hint
        // instead. The initialize action uses cpntId and cpntType with !!, so both must be set on
        // the component.
        return SelectWidget().apply {
            this.id = component.cpntId
            backgroundColor = backgroundColorRes
            drawableEnd = R.drawable.dropdownArrow
            useInitialize = true
            val valueList = component.dropboxValueList
            // Example: two selected values, first named "X", give text "X" and selectedCount 2.
            if (!valueList.isNullOrEmpty()) {
                val count = valueList.size
                val item = valueList.first()

                text = StyledTextBuilder(context, item.dropboxName ?: "").apply {
                    setTextSizeSp(16)
                    setColorAll(R.color.textSelected)
                }
                selectedCount = count
                // Logos appear only for the six brand and product variants, and
                // applyDropboxSelection uses the same set.
                visibleLogo = when (component.cpntType) {
                    Component.Type.DROPBOX_BRAND,
                    Component.Type.DROPBOX_BRAND_FILTERED,
                    Component.Type.DROPBOX_BRAND_ALL,
                    Component.Type.DROPBOX_PRODUCT,
                    Component.Type.DROPBOX_PRODUCT_FILTERED,
                    Component.Type.DROPBOX_PRODUCT_ALL -> true
                    else -> false
                }
                logoUrl = item.thumbnailUrl
            } else {
                text = StyledTextBuilder(context, context.getString(R.string.selectHint)).apply {
                    setTextSizeSp(16)
                    setColorAll(R.color.textHint)
                }
            }
            padding = arrayOf(20, 0, 20, 0)
            // Tapping does not change anything here; it only posts the component on
            // componentEvent.
            onClicked = {
                componentEvent.value = component
            }
            // Clearing goes through applyDropboxSelection with an empty list, which resets the row
            // to the hint and saves an empty selection into the component.
            onClickInitialize = {
                applyDropboxSelection(emptyList(), component.cpntId!!, component.cpntType!!)
            }
        }
    }

    /**
     * read only.
     */
    fun createRadioButton(
        id: String, groupId: String,
        isChecked: Boolean, title: String, hasMargin: Boolean
    ): Widget {
        // Builds a read-only radio row for one plain dropbox option. Type 3 marks radio rows. The
        // bottom padding is 5 when hasMargin is true (the caller passes isLast) and 10 otherwise.
        return RadioButtonWidget().apply {
            this.id = id
            type = 3
            this.groupId = groupId
            // Follows editMode; in the read-only dropbox path this is false.
            enabled = editMode
            this.isChecked.value = isChecked
            label = title
            labelColor = if (isChecked) R.color.textPrimary else R.color.textSecondary
            drawableStart = R.drawable.radioButton
            weight = 1f

            backgroundColor = backgroundColorRes
            // Example: the last option gets padding (20, 10, 20, 5), and every other option gets
            // (20, 10, 20, 10).
            padding = arrayOf(20, 10, 20, if (hasMargin) 5 else 10)
        }
    }

    /**
     * Builds a non-editable, link-enabled text row.
     */
    fun createReadOnlyText(
        cpntId: String,
        text: String,
        hint: Boolean
    ): Widget {
        return EditTextWidget().apply {
            this.id = cpntId
            editable = false
            enable = false
            padding = arrayOf(20, 0, 20, 0)
            backgroundColor = backgroundColorRes
            enableTextLinkify = true
            itemBackground = itemBackgroundRes
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            // With hint true the text is shown as the hint and the value stays unset;
            // createDropboxWidgetList uses this to show an empty answer as the no-input message.
            if (hint) {
                this.hint = StyledTextBuilder(context, text)
            } else {
                this.text.value = text
            }
        }
    }

    /**
     * for read only.
     */
    fun createDropboxWidgetList(component: TodoComponent): ArrayList<Widget> {
        // Brand and product types put every selected name into one read-only text row, with names
        // joined by blank lines. Plain DROPBOX lists all options in index order, one row per
        // option. Any other type produces no rows.
        val widgetList = ArrayList<Widget>()
        //non editable mode.
        when (component.cpntType) {
            Component.Type.DROPBOX_BRAND,
            Component.Type.DROPBOX_BRAND_FILTERED,
            Component.Type.DROPBOX_BRAND_ALL,
            Component.Type.DROPBOX_PRODUCT,
            Component.Type.DROPBOX_PRODUCT_FILTERED,
            Component.Type.DROPBOX_PRODUCT_ALL -> {
                // Example: names "A" and "B" become "A\n\nB". A value with a null name contributes
                // an empty piece, but its separator stays.
                val finalText = component.dropboxValueList?.joinToString("\n\n") {
                    it.dropboxName ?: ""
                }
                // A null or empty list of selected values falls back to the no-input hint row.
                if (finalText != null && finalText.isNotEmpty()) {
                    widgetList.add(
                        createReadOnlyText(
                            component.cpntId ?: "", finalText, false
                        )
                    )
                } else {
                    widgetList.add(
                        createReadOnlyText(
                            component.cpntId ?: "",
                            context.getString(R.string.noInput),
                            true
                        )
                    )
                }
            }
            // Each option becomes a check box when multiple selection is on and a radio row
            // otherwise; a row is checked when its dropboxId appears in dropboxValueList.
            Component.Type.DROPBOX -> {
                component.dropboxList?.sortedWith(DropboxIndexComparator())?.forEachIndexed { index, item ->
                    val isLast = (index == component.dropboxList!!.size - 1)
                    val isMultiSelection = component.isMultipleSelectionUse

                    val choiceId = item.dropboxId ?: ""
                    val groupId = component.cpntId ?: ""
                    // A null dropboxValueList leaves every option unchecked.
                    val isChecked = component.dropboxValueList?.find { it.dropboxId == item.dropboxId } != null
                    val choiceName = item.dropboxName ?: ""
                    if (isMultiSelection) {
                        widgetList.add(
                            createCheckBox(choiceId, groupId, isChecked, choiceName, isLast)
                        )
                    } else {
                        widgetList.add(
                            createRadioButton(
                                choiceId, groupId, isChecked, choiceName, isLast
                            )
                        )
                    }
                }
            }
            else -> {
            }
        }

        return widgetList
    }

    /**
     * read only.
     */
    fun createCheckBox(
        id: String, groupId: String,
        isChecked: Boolean, title: String, hasMargin: Boolean
    ): Widget {
        // Builds the check-box counterpart of createRadioButton. Type 5 marks check-box rows, and
        // the padding rule is the same.
        return CheckBoxWidget().apply {
            this.id = id
            type = 5
            this.groupId = groupId
            enabled = editMode
            this.isChecked.value = isChecked
            label = title
            labelColor = if (isChecked) R.color.textPrimary else R.color.textSecondary

            drawableStart = R.drawable.checkBoxButton
            weight = 1f
            backgroundColor = backgroundColorRes
            padding = arrayOf(20, 10, 20, if (hasMargin) 5 else 10)
        }
    }

    /**
     * Builds a number-only text answer. In edit mode the hint states the allowed range taken from
     * minValue and maxValue; in read-only mode it shows the no-input hint. The row's text LiveData
     * is observed for as long as the row exists, and each text that differs from component.value
     * is stored and saved, which runs validation in edit mode.
     */
    internal fun createNumberItems(component: TodoComponent): ArrayList<Widget> {
        val widgetList = ArrayList<Widget>()
        widgetList.add(createTopSpacerOf())

        // The title is added only when cpntDesc is present; without it the block is spacer, input
        // and divider.
        component.cpntDesc?.let { desc ->
            val componentIndex = componentList?.indexOfFirst {
                it.cpntId == component.cpntId
            }
            widgetList.add(
                createTitleText(
                    componentIndex,
                    desc,
                    R.drawable.textIcon,
                    AppUtils.isStringOne(component.isRequired)
                )
            )
        }
        val widget = NumberEditTextWidget().apply {
            this.id = component.cpntId
            editable = editMode
            enable = editMode
            minHeight = 80
            padding = arrayOf(20, 0, 20, 0)
            backgroundColor = backgroundColorRes
            enableTextLinkify = true
            maxLength = 500
            itemBackground = itemBackgroundRes
            // Limits are copied to the widget only in edit mode, so read-only rows carry no range.
            if (editMode) {
                this.minValue = component.minValue
                this.maxValue = component.maxValue
                // Example: min 1 and max 10 give hintRange with both formatted values; only min 1
                // gives hintMin; neither gives the plain input hint.
                val hintStr: String = if (component.minValue != null && component.maxValue != null) {
                    context.getString(
                        R.string.hintRange,
                        AppUtils.formatDoubleObj(component.minValue),
                        AppUtils.formatDoubleObj(component.maxValue)
                    )
                } else if (component.minValue != null) {
                    context.getString(
                        R.string.hintMin,
                        AppUtils.formatDoubleObj(component.minValue)
                    )
                } else if (component.maxValue != null) {
                    context.getString(
                        R.string.hintMax,
                        AppUtils.formatDoubleObj(component.maxValue)
                    )
                } else {
                    context.getString(R.string.inputHint)
                }
                hint = StyledTextBuilder(context, hintStr)
            } else {
                hint = StyledTextBuilder(context, context.getString(R.string.noInput))
            }

            inputType = InputType.TYPE_CLASS_NUMBER

            // The value is set before the observer is attached. LiveData hands a new observer the
            // current value, and the equality check stops that first delivery from saving.
            this.text.value = component.value
            // A change saves the whole component, so every keystroke reaches saveComponent and, in
            // edit mode, the evaluator.
            this.text.observeForever(FunctionObserver { changed: Any? -> val value = changed as String?
                if (component.value != value) {
                    component.value = value
                    saveComponent(component)
                }
            })
        }

        widgetList.add(widget)
        widgetList.add(createDivider(component.cpntId))

        return widgetList
    }

    /**
     * Builds the free-text row under an "etc" choice. groupId is the component id and type is 4
     * for single choice or 6 for multi choice; the choice handlers find these rows with those bit
     * masks.
     */
    fun createEtcEditText(
        choiceId: String?,
        etcMemo: String?,
        component: TodoComponent,
        componentType: Int
    ): EditTextWidget {
        return EditTextWidget().apply {
            // The row has no id, so only groupId and type tie it to its choice group.
            groupId = component.cpntId
            type = componentType
            editable = editMode
            padding = arrayOf(40, 0, 20, 0)
            backgroundColor = backgroundColorRes
            itemBackground = itemBackgroundRes
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

            hint = StyledTextBuilder(context, context.getString(R.string.inputHint))
            this.text.value = etcMemo
            // Each change looks up the choice with choiceId in the current choiceValueList, so the
            // memo follows that choice's stored answer object.
            this.text.observeForever(FunctionObserver { changed: Any? -> val value = changed as String?
                val choice = component.choiceValueList?.find {
                    it.choiceId == choiceId
                }
                // The save step runs only when the old memo was non-null or the new text is
                // non-empty, and the two differ. The memo itself is written only when the choice
                // is currently selected; for an unselected choice the safe call writes nothing,
                // but saveComponent still runs.
                if (choice?.etcMemo != null || !value.isNullOrEmpty()) {
                    if (choice?.etcMemo != value) {
                        choice?.etcMemo = value
                        saveComponent(component)
                    }
                }
            })
        }
    }

    /**
     * Builds one guide image with at most one photo. The first attached image not marked DELETE is
     * shown, and the widget's match value comes from that image. Photo changes go to
     * applyImageGuide.
     */
    internal fun createGuideImageComponent(component: TodoComponent): ArrayList<Widget> {
        return ArrayList<Widget>().apply {
            add(createTopSpacerOf())
            component.cpntDesc?.let { desc ->
                val componentIndex = componentList?.indexOfFirst {
                    it.cpntId == component.cpntId
                }
                add(
                    createTitleText(
                        componentIndex,
                        desc,
                        R.drawable.imageGuideIcon,
                        AppUtils.isStringOne(component.isRequired)
                    )
                )
            }
            val widget = ImageGuideWidget()
            widget.apply {
                this.id = component.cpntId
                this.editMode = this@TodoComponentsViewModel.editMode
                cardBackgroundColor = cardColorRes
                this.guideImage = component.guideImg
                // Camera-only applies when picCameraOnly is exactly "1".
                this.takePictureOnly = (component.picCameraOnly == "1")
                // Images marked DELETE stay in the component for saving but are hidden from the
                // widget.
                val visibleImages = component.attachImgList
                    ?.filter {
                        it.action != Attach.Action.DELETE
                    }
                if (!visibleImages.isNullOrEmpty()) {
                    this.image = visibleImages[0]
                }

                // The stored match uses a decimal comma or point; replacing the comma lets toFloat
                // parse it, so "0,85" becomes 0.85f. With no visible image the match is null.
                this.match = if (!visibleImages.isNullOrEmpty()) {
                    visibleImages[0].match?.replace(",", ".")?.toFloat()
                } else {
                    null
                }
                backgroundColor = backgroundColorRes
                padding = arrayOf(20, 0, 20, 10)

                // The widget is captured so the handler can update the same instance that is in
                // the row list.
                onChangedImage = {
                    applyImageGuide(widget, component, it)
                }
            }

            this.add(widget)
            this.add(createDivider(component.cpntId))
        }
    }

    /**
     * Builds a block like createGuideImageComponent, but with lists of guide images and guide
     * files, and every visible photo instead of only the first.
     */
    internal fun createImageGuideNormalItems(component: TodoComponent): ArrayList<Widget> {
        val widgetList = ArrayList<Widget>()
        widgetList.add(createTopSpacerOf())
        component.cpntDesc?.let { desc ->
            val componentIndex = componentList?.indexOfFirst {
                it.cpntId == component.cpntId
            }
            widgetList.add(
                createTitleText(
                    componentIndex,
                    desc,
                    R.drawable.imageGuideNormalIcon,
                    AppUtils.isStringOne(component.isRequired)
                )
            )
        }
        val widget = ImageGuideNormalWidget()
        widget.apply {
            this.id = component.cpntId
            this.editMode = this@TodoComponentsViewModel.editMode
            cardBackgroundColor = cardColorRes
            this.takePictureOnly = (component.picCameraOnly == "1")

            guideImgList = component.guideImgList

            guideFileList = component.guideFileList

            // A null attachImgList leaves images null; otherwise every entry not marked DELETE is
            // shown.
            images = component.attachImgList
                ?.filter {
                    it.action != Attach.Action.DELETE
                }

            backgroundColor = backgroundColorRes
            padding = arrayOf(20, 0, 20, 10)

            onChangedImage = {
                applyImageGuideNormal(widget, component, it)
            }
        }
        widgetList.add(widget)
        widgetList.add(createDivider(component.cpntId))
        return widgetList
    }

    /**
     * Builds a plain photo attachment block with the same spacer, title and divider layout. Photo
     * changes go to applyAttachImages.
     */
    internal fun createImageItems(component: TodoComponent): ArrayList<Widget> {
        val widgetList = ArrayList<Widget>()
        widgetList.add(createTopSpacerOf())
        component.cpntDesc?.let { desc ->
            val componentIndex = componentList?.indexOfFirst {
                it.cpntId == component.cpntId
            }
            widgetList.add(
                createTitleText(
                    componentIndex,
                    desc,
                    R.drawable.imageIcon,
                    AppUtils.isStringOne(component.isRequired)
                )
            )
        }

        val widget = AttachImageWidget()
        widget.apply {
            this.id = component.cpntId
            this.editMode = this@TodoComponentsViewModel.editMode
            backgroundColor = backgroundColorRes
            photoBackgroundColor = cardColorRes
            // The widget holds at most ten photos.
            maxCount = 10
            picCameraOnly = AppUtils.isStringOne(component.picCameraOnly)
            // images is replaced only when the component has a list; DELETE entries are left out
            // of the copy shown.
            component.attachImgList?.let { this.images = ArrayList(it.filter { img -> img.action != Attach.Action.DELETE }) }
            padding = arrayOf(20, 0, 20, 0)
            onChangedImage = {
                applyAttachImages(widget, component, it)
            }
        }
        widgetList.add(widget)
        widgetList.add(createDivider(component.cpntId))
        return widgetList
    }

    /**
     * Builds a signature block: spacer, optional title, the signature row and divider.
     */
    internal fun createSignatureItems(component: TodoComponent): ArrayList<Widget> {
        val widgetList = ArrayList<Widget>()
        widgetList.add(this.createTopSpacerOf())
        component.cpntDesc?.let { desc ->
            val componentIndex = componentList?.indexOfFirst {
                it.cpntId == component.cpntId
            }
            widgetList.add(
                createTitleText(
                    componentIndex,
                    desc,
                    R.drawable.signatureIcon,
                    AppUtils.isStringOne(component.isRequired)
                )
            )
        }
        val widget = createSignatureWidget(component)
        widgetList.add(widget)
        widgetList.add(createDivider(component.cpntId))
        return widgetList
    }

    /**
     * Shows the stored signature by decoding component.value as Base64, and reads hasSignature
     * from UserConfig. The load action is a closure over this view model, a tap goes to
     * signatureClickEvent, and delete calls applySignatureBitmap without a bitmap.
     */
    fun createSignatureWidget(component: TodoComponent): Widget {
        return SignatureWidget().apply {
            this.cpntId = component.cpntId
            this.editable = editMode
            // A null value leaves the row without a bitmap.
            this.signatureBitmap = component.value?.let {
                ImageUtils.decodeBase64Bitmap(it)
            }
            this.hasSignature = UserConfig.hasSignature
            this.onClickLoadSignature = TodoComponentsViewModelCreateSignatureWidgetClosure1x2(this@TodoComponentsViewModel)
            this.onClickSignatureWidget = TodoComponentsViewModelCreateSignatureWidgetClosure1x3(signatureClickEvent)
            // Passing only the id leaves signature null, which clears both the row's bitmap and
            // component.value and then saves.
            this.onClickDelete = {
                applySignatureBitmap(cpntId = it)
            }
            padding = arrayOf(20, 0, 20, 0)
            // The background colour follows editable, which is the current editMode.
            backgroundColor = if (this.editable) R.color.backgroundPrimary
            else R.color.backgroundDisabled
        }
    }

    /**
     * Builds one SimpleCheckWidget per item in simpleCheckList, between the usual spacer, optional
     * title and divider.
     */
    internal fun createSimpleCheckItems(component: TodoComponent): ArrayList<Widget> {
        val widgetList = ArrayList<Widget>()
        widgetList.add(createTopSpacerOf())
        component.cpntDesc?.let { desc ->
            val componentIndex = componentList?.indexOfFirst {
                it.cpntId == component.cpntId
            }
            widgetList.add(
                createTitleText(
                    componentIndex,
                    desc,
                    R.drawable.simpleCheckIcon,
                    AppUtils.isStringOne(component.isRequired)
                )
            )
        }

        // A null simpleCheckList gives a block with no check rows.
        component.simpleCheckList?.let {
            it.forEachIndexed { index, item ->

                val isLast = (index == it.size - 1)
                widgetList.addAll(createSimpleCheckItem(item, component, isLast))
            }
        }

        widgetList.add(createDivider(component.cpntId))
        return widgetList
    }

    /**
     * Returns a one-row list. The row shows the stored value whose cklId matches item, and null
     * when there is none. Every row of the component shares the component id as its own id.
     */
    fun createSimpleCheckItem(
        item: CheckItem,
        component: TodoComponent,
        isLast: Boolean
    ): ArrayList<Widget> {
        // Stored answers are matched to items by cklId, not by position.
        val checkValue = component.simpleCheckValueList?.find {
            it.cklId == item.cklId
        }
        val widgetList = ArrayList<Widget>()
        val widget = SimpleCheckWidget(item)
        widget.apply {
            this.id = component.cpntId
            this.enabled = editMode
            this.value = checkValue?.value
            backgroundColor = backgroundColorRes
            // Only the last item has bottom padding 0; the others get 25.
            padding = arrayOf(20, 0, 20, if (isLast) 0 else 25)
            onChecked = { isChecked ->
                applySimpleCheck(widget, component, item, isChecked)
            }
        }
        widgetList.add(widget)
        return widgetList
    }

    /**
     * Builds one yes/no row per item in checkList, with the same block layout as
     * createSimpleCheckItems.
     */
    internal fun createCheckListItems(component: TodoComponent): ArrayList<Widget> {
        val widgetList = ArrayList<Widget>()
        widgetList.add(createTopSpacerOf())
        component.cpntDesc?.let { desc ->
            val componentIndex = componentList?.indexOfFirst {
                it.cpntId == component.cpntId
            }
            widgetList.add(
                createTitleText(
                    componentIndex,
                    desc,
                    R.drawable.checkListIcon,
                    AppUtils.isStringOne(component.isRequired)
                )
            )
        }
        component.checkList?.let {
            it.forEachIndexed { index, item ->
                val isLast = (index == it.size - 1)
                widgetList.addAll(createYesNoCheckItem(item, component, isLast))
            }
        }
        widgetList.add(createDivider(component.cpntId))
        return widgetList
    }

    /**
     * Builds a yes/no checklist row. The stored value is "1" for yes, "0" for no and null when
     * unanswered, as applyYesNoCheck writes it. Camera-only, number-only, bounds and the hint all
     * depend on that value. In edit mode the image and description areas appear by code; in
     * read-only mode they appear only when stored content exists.
     */
    fun createYesNoCheckItem(
        item: CheckItem,
        component: TodoComponent,
        isLast: Boolean
    ): ArrayList<Widget> {
        val checkValue = component.checkValueList?.find {
            it.cklId == item.cklId
        }
        val widgetList = ArrayList<Widget>()
        val widget = YesNoCheckWidget(item)
        widget.apply {
            this.id = component.cpntId
            this.enabled = editMode

            this.value = checkValue?.value

            // Example: cameraOnlyCode "YR_NO" with value "1" gives true, because it starts with
            // "YR". With value "0" it gives false, because it does not end with "NR". A null code
            // gives false.
            takePictureOnly = (item.cameraOnlyCode?.startsWith("YR") == true &&
                    this.value == "1") || (
                    item.cameraOnlyCode?.endsWith("NR") == true &&
                            this.value == "0")

            allowOnlyNumber = (item.numberOnlyCode?.startsWith("YR") == true &&
                    this.value == "1") || (
                    item.numberOnlyCode?.endsWith("NR") == true &&
                            this.value == "0")

            // Yes answers use the y bounds and no answers use the n bounds; an unanswered row
            // keeps the widget's defaults.
            if (this.value == "1") {
                minValue = item.yminValue
                maxValue = item.ymaxValue
            } else if (this.value == "0") {
                minValue = item.nminValue
                maxValue = item.nmaxValue
            }

            // Example: bounds 0 and 5 in edit mode give hintRange with both values; read-only
            // always gives the no-input hint.
            val hintStr: String = if (editMode) {
                if (minValue != null && maxValue != null) {
                    context.getString(
                        R.string.hintRange,
                        AppUtils.formatDoubleObj(minValue), AppUtils.formatDoubleObj(maxValue)
                    )
                } else if (minValue != null) {
                    context.getString(
                        R.string.hintMin,
                        AppUtils.formatDoubleObj(minValue)
                    )
                } else if (maxValue != null) {
                    context.getString(
                        R.string.hintMax,
                        AppUtils.formatDoubleObj(maxValue)
                    )
                } else {
                    context.getString(R.string.inputHint)
                }
            } else {
                context.getString(R.string.noInput)
            }

            descriptionHint = StyledTextBuilder(context, hintStr)

            // In edit mode, images, description and visibility are set only for an answered row,
            // so an unanswered row keeps the widget defaults.
            if (editMode) {
                this.value?.let {
                    val yesNoValue = (it == "1")
                    this.images = checkValue?.attachImgList
                    // YO_NN and YR_NN show the area only for yes; YO_NO, YO_NR, YR_NR and YR_NO
                    // show it for both answers; YN_NR and YN_NO show it only for no; any other
                    // code leaves visibility unchanged. The description rules below follow the
                    // same table.
                    when (item.pictureCode) {
                        CheckListType.YO_NN, CheckListType.YR_NN -> {
                            visibleAttachImage = yesNoValue
                        }
                        CheckListType.YO_NO, CheckListType.YO_NR,
                        CheckListType.YR_NR, CheckListType.YR_NO ->
                            visibleAttachImage = true

                        CheckListType.YN_NR, CheckListType.YN_NO -> {
                            visibleAttachImage = !yesNoValue
                        }
                        else -> {
                        }
                    }

                    this.description.value = checkValue?.description

                    when (item.descriptionCode) {
                        CheckListType.YO_NN, CheckListType.YR_NN -> {
                            visibleDescription = yesNoValue
                        }
                        CheckListType.YO_NO, CheckListType.YO_NR,
                        CheckListType.YR_NR, CheckListType.YR_NO ->
                            visibleDescription = true

                        CheckListType.YN_NR, CheckListType.YN_NO -> {
                            visibleDescription = !yesNoValue
                        }
                        else -> {
                        }
                    }
                }
            } else {
                // Read-only rows show the image area only when the stored list is non-empty,
                // whatever the picture code is.
                checkValue?.attachImgList?.takeIf {
                    it.isNotEmpty()
                }?.let { attachImages ->
                    this.images = attachImages
                    visibleAttachImage = true
                }
                checkValue?.description?.takeIf {
                    it.isNotEmpty()
                }?.let { desc ->
                    this.description.value = if (allowOnlyNumber) AppUtils.formatNumberString(desc) else desc
                    visibleDescription = true
                }
            }

            backgroundColor = backgroundColorRes
            attachBackgroundColor = cardColorRes
            descriptionBackgroundColor = cardColorRes
            // A required mark is appended only in edit mode and only when the code reports
            // isRequired().
            attachImageTitle =
                StyledTextBuilder(context, context.getString(R.string.attachImage)).apply {
                    if (item.pictureCode?.isRequired() == true && editMode) appendColored("*", R.color.requiredMark)
                }
            descriptionTitle =
                StyledTextBuilder(context, context.getString(R.string.description)).apply {
                    if (item.descriptionCode?.isRequired() == true && editMode) appendColored("*", R.color.requiredMark)
                }
            padding = arrayOf(20, 0, 20, if (isLast) 0 else 25)
            // In edit mode every description change is written into the component through
            // applyCheckDescription; read-only rows ignore changes.
            this.description.observeForever(FunctionObserver { changed: Any? -> val value = changed as String?
                if (editMode) applyCheckDescription(component, item, value)
            })
            onChangedImage = {
                applyYesNoImages(widget, component, item, it)
            }
            // The widget passes untyped arguments, so they are cast to Boolean, Boolean and
            // String; a different type throws ClassCastException.
            onChecked = { isYes, isChecked, type ->
                applyYesNoCheck(widget, item, component, isYes as Boolean, isChecked as Boolean, type as String)
            }
        }
        widgetList.add(widget)
        return widgetList
    }

    /**
     * Builds a free-text answer that works like createNumberItems, but without range limits or
     * number input.
     */
    internal fun createTextItems(component: TodoComponent): ArrayList<Widget> {
        val widgetList = ArrayList<Widget>()
        widgetList.add(createTopSpacerOf())
        component.cpntDesc?.let { desc ->
            val componentIndex = componentList?.indexOfFirst {
                it.cpntId == component.cpntId
            }
            widgetList.add(
                createTitleText(
                    componentIndex,
                    desc,
                    R.drawable.textIcon,
                    AppUtils.isStringOne(component.isRequired)
                )
            )
        }

        val widget = EditTextWidget().apply {
            this.id = component.cpntId
            editable = editMode
            enable = editMode
            minHeight = 80
            padding = arrayOf(20, 0, 20, 0)
            backgroundColor = backgroundColorRes
            enableTextLinkify = true
            maxLength = 500
            itemBackground = itemBackgroundRes
            hint = StyledTextBuilder(
                context,
                context.getString(if (editMode) R.string.inputHint else R.string.noInput)
            )
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            // The value is set before the observer is attached, so the equality check below stops
            // the first delivery from saving.
            this.text.value = component.value
            // Every change that differs from component.value is stored and saved.
            this.text.observeForever(FunctionObserver { changed: Any? -> val value = changed as String?
                if (component.value != value) {
                    component.value = value
                    saveComponent(component)
                }
            })
        }

        widgetList.add(widget)
        widgetList.add(createDivider(component.cpntId))
        return widgetList
    }

    /**
     * Builds a barcode block. Its input rows (type 1) and scan button (type 2) are tied to the
     * component only through its id, so an empty or null id throws IllegalAccessException before
     * any row is built.
     */
    internal fun createBarcodeItems(component: TodoComponent): ArrayList<Widget> {
        // Without an id, saveTextValues, addBarcodeEditText and the count below could not find the
        // component's rows.
        if (component.cpntId.isNullOrEmpty()) {
            throw IllegalAccessException("component id is empty")
        }
        val items = ArrayList<Widget>()
        items.add(this.createTopSpacerOf())
        component.cpntDesc?.let { desc ->
            val componentIndex = componentList?.indexOfFirst {
                it.cpntId == component.cpntId
            }
            items.add(
                createTitleText(
                    componentIndex,
                    desc,
                    R.drawable.barcodeIcon,
                    AppUtils.isStringOne(component.isRequired)
                )
            )
        }

        // Example: two stored values give two inputs, both with delete enabled. One value gives a
        // single input without delete. No values give one empty input without delete.
        component.valueList?.takeIf {
            it.isNotEmpty()
        }?.run {
            // A lone input is never deletable, so the component always keeps at least one input.
            if (this.size == 1) {
                items.add(
                    createTextWidget(
                        component,
                        false,
                        this[0]
                    )
                )
            } else {
                this.forEach { value ->
                    items.add(
                        createTextWidget(
                            component,
                            true,
                            value
                        )
                    )
                }
            }

        } ?: run {
            items.add(
                createTextWidget(
                    component,
                    false
                )
            )
        }

        // The button exists only in edit mode. Tapping it inserts another input directly above the
        // button while fewer than 30 inputs exist. It then enables delete on the first input,
        // because there are now at least two.
        if (editMode) {
            items.add(
                ButtonWidget().apply {
                    this.id = component.cpntId
                    type = 2
                    startIcon = R.drawable.barcodeScanIcon
                    text = StyledTextBuilder(context, context.getString(R.string.scanBarcode)).apply {
                        setTextSizeSp(16)
                        setColorAll(R.color.barcodeButtonText)
                    }

                    padding = arrayOf(20, 0, 20, 0)
                    buttonRadius = 10
                    backgroundColor = backgroundColorRes
                    buttonBackgroundColor = cardColorRes
                    buttonPadding = arrayOf(0, 10, 0, 10)
                    // widgetList here is the view model's row list, not the local items, so the
                    // count covers the rows on screen.
                    onClickWidget = {
                        val inputCount = widgetList.value
                            ?.count { it.id == component.cpntId && it.type == 1 } ?: 0
                        if (inputCount < 30) {
                            addBarcodeEditText(component)
                        }
                        widgetList.value
                            ?.firstOrNull { it.id == component.cpntId && it.type == 1 }
                            ?.let { input ->
                                (input as EditTextWidget).enableDelete = true
                                updateWidget(input)
                            }
                    }
                }
            )
        }
        items.add(createDivider(component.cpntId))
        return items
    }

    /**
     * Builds a barcode input row. Type 1 is how counting, saveTextValues and deletion find barcode
     * inputs among a component's rows. Every text change gathers all of the component's inputs
     * again through saveTextValues.
     */
    fun createTextWidget(
        component: TodoComponent,
        enableDelete: Boolean,
        value: String? = null
    ): Widget {
        val widget = EditTextWidget()
        widget.apply {
            id = component.cpntId
            editable = editMode
            // Type 1 must stay unique to barcode inputs within a component, because saveTextValues
            // collects every type 1 row with the component id.
            type = 1

            padding = arrayOf(20, 0, 20, 10)
            backgroundColor = backgroundColorRes
            itemBackground = itemBackgroundRes
            text.value = value

            // The delete icon exists only on editable rows; enableDelete then decides whether it
            // can be used.
            if (editable) {
                drawableEnd = R.drawable.deleteIcon
                visibleDeleteIcon = true
                this.enableDelete = enableDelete
            }

            hint = StyledTextBuilder(
                context,
                context.getString(if (editMode) R.string.inputHint else R.string.noInput)
            )

            // Deleting removes this row and recomputes the component's values from the inputs that
            // remain.
            onClickDeleteIcon = {
                applyEditTextDelete(widget, component)
            }

            // A tap on the end drawable only posts the row on focusEvent.
            onClickDrawableEnd = {
                focusEvent.value = widget
            }

            // The text itself is not read here; saveTextValues reads every input of the component
            // again on each change.
            this.text.observeForever(FunctionObserver { _: Any? ->
                saveTextValues(component)
            })
        }
        return widget
    }

    /**
     * Inserts a new deletable input at the scan button's index, which pushes the button down one
     * row. When the component has no scan button, as in read-only mode, nothing happens.
     */
    fun addBarcodeEditText(component: TodoComponent) {
        val index = widgetList.value?.indexOfLast {
            it.id == component.cpntId && it.type == 2
        }
        if (index != null && index > -1) {
            // Example: with the button at index 9, the input goes to 9, the button moves to 10,
            // and AdapterAction(0, 9, 1) is posted.
            widgetList.value?.add(index, createTextWidget(component, true))
            widgetChangeEvent.value = AdapterAction(0, index, 1)
        }
    }

    /**
     * Builds a single-choice block: one radio row per choice, plus a memo row for an etc choice
     * that is already answered.
     */
    internal fun createSingleChoiceItems(component: TodoComponent): ArrayList<Widget> {
        val widgetList = ArrayList<Widget>().apply {
            add(createTopSpacerOf())
            component.cpntDesc?.let { desc ->
                val componentIndex = componentList?.indexOfFirst {
                    it.cpntId == component.cpntId
                }
                add(
                    createTitleText(
                        componentIndex,
                        desc,
                        R.drawable.singleChoiceIcon,
                        AppUtils.isStringOne(component.isRequired)
                    )
                )
            }
            // The flag passed as bottomMargin is true only for the last choice.
            component.choiceList?.forEachIndexed { index, it ->
                addAll(
                    createRadioChoiceItem(
                        it,
                        component,
                        (index == component.choiceList!!.size - 1)
                    )
                )
            }
        }
        widgetList.add(createDivider(component.cpntId))
        return widgetList
    }

    /**
     * Builds the multi-choice counterpart, with one check-box row per choice.
     */
    internal fun createMultiChoiceItems(component: TodoComponent): ArrayList<Widget> {
        val widgetList = ArrayList<Widget>()
        widgetList.add(createTopSpacerOf())

        component.cpntDesc?.let { desc ->
            val componentIndex = componentList?.indexOfFirst {
                it.cpntId == component.cpntId
            }
            widgetList.add(
                createTitleText(
                    componentIndex,
                    desc,
                    R.drawable.multiChoiceIcon,
                    AppUtils.isStringOne(component.isRequired)
                )
            )
        }
        component.choiceList?.forEachIndexed { index, it ->
            widgetList.addAll(
                createCheckChoiceItem(
                    it,
                    component,
                    (index == component.choiceList!!.size - 1)
                )
            )
        }
        widgetList.add(createDivider(component.cpntId))

        return widgetList
    }

    /**
     * Checking the etc choice adds a memo row, unless one exists; checking any other choice
     * removes the group's memo rows. Either way the answer becomes just this choice. Unchecking
     * etc removes its memo rows, and unchecking any choice clears the answer. Every path saves.
     */
    private fun applyRadioChoice(
        choice: ChoiceItem,
        component: TodoComponent,
        radioButton: RadioButtonWidget, isChecked: Boolean
    ) {
        if (isChecked) {
            if (AppUtils.isStringOne(choice.isEtc)) {
                // Within a single-choice group only the memo row (type 4) passes the mask, because
                // radio rows are type 3 and 3 and 4 is 0.
                val hasEtcMemoComponent =
                    widgetList.value?.indexOfFirst {
                        it.groupId == radioButton.groupId && it.type?.let { t ->
                            (t and 4) == 4
                        } ?: false
                    } ?: -1

                // In lists built here, index 0 holds the first block's spacer, so an index of 0 or
                // below means no memo row was found.
                if (hasEtcMemoComponent <= 0) {
                    widgetList.value?.let {
                        var insertAfter: Int = -1
                        // Searches backwards for the last row with the radio's id, so the memo
                        // lands right under that radio row.
                        for (index in it.indices.reversed()) {
                            val item = it[index]
                            if (item.id == radioButton.id) {
                                insertAfter = index
                                break
                            }
                        }
                        // If no row has the radio's id, insertAfter stays -1 and the memo is
                        // inserted at index 0.
                        val pendingIndex = insertAfter + 1
                        it.add(
                            pendingIndex, createEtcEditText(
                                radioButton.id, null, component, 4
                            )
                        )
                        widgetChangeEvent.value = AdapterAction(0, pendingIndex, 1)
                    }
                }
            } else {
                // Choosing a non-etc option removes any memo left from an earlier etc selection.
                val removeList = arrayListOf<Int>()
                widgetList.value?.forEachIndexed { index, it ->
                    if (it.groupId == radioButton.groupId && it.type?.let { t ->
                            (t and 4) == 4
                        } ?: false) {
                        removeList.add(index)
                    }
                }

                removeList.forEach {
                    widgetList.value?.removeAt(it)
                    widgetChangeEvent.value = AdapterAction(2, it, 1)
                }
            }
            // Single choice replaces the whole answer list instead of adding to it.
            component.choiceValueList = arrayListOf(choice)
            saveComponent(component)
        } else {
            // Only the etc choice has a memo row to remove when unchecked.
            if (AppUtils.isStringOne(choice.isEtc)) {
                val removeList = arrayListOf<Int>()
                widgetList.value?.forEachIndexed { index, it ->
                    if (it.groupId == radioButton.groupId && it.type?.let { t ->
                            (t and 4) == 4
                        } ?: false) {
                        removeList.add(index)
                    }
                }

                removeList.forEach {
                    widgetList.value?.removeAt(it)
                    widgetChangeEvent.value = AdapterAction(2, it, 1)
                }
            }
            // Unchecking any radio clears the whole answer, including the memo text stored on the
            // etc choice.
            component.choiceValueList = null
            saveComponent(component)
        }
    }

    /**
     * Works like applyRadioChoice for check boxes: checking etc adds a memo row, checking a new
     * choice adds it to a copy of the answers, and unchecking drops the memo rows for etc and
     * removes the choice by choiceId. Memo rows are found with mask 6.
     */
    private fun applyChoiceCheck(
        choice: ChoiceItem,
        component: TodoComponent,
        checkBox: CheckBoxWidget, isChecked: Boolean
    ) {
        if (isChecked) {
            if (AppUtils.isStringOne(choice.isEtc)) {
                // Check-box rows are type 5 and 5 and 6 is 4, so only memo rows (type 6) match; an
                // index of 0 or below counts as not found.
                val hasEtcMemo =
                    widgetList.value?.indexOfFirst {
                        it.groupId == checkBox.groupId && it.type?.let { t ->
                            (t and 6) == 6
                        } ?: false
                    }?.let {
                        it > 0
                    } ?: false

                // Comparing with false treats any result other than an index above 0 as no memo
                // row.
                if (false == hasEtcMemo) {
                    widgetList.value?.let {
                        var insertAfter = -1
                        for (index in it.indices.reversed()) {
                            val item = it[index]
                            if (item.id == checkBox.id) {
                                insertAfter = index
                                break
                            }
                        }

                        val pendingIndex = insertAfter + 1
                        it.add(
                            pendingIndex, createEtcEditText(
                                checkBox.id, null, component, 6
                            )
                        )
                        widgetChangeEvent.value = AdapterAction(0, pendingIndex, 1)
                    }
                }
            }
            // Works on a copy and assigns it back, so the stored list changes only through this
            // assignment.
            val answerChoices = component.choiceValueList?.let { ArrayList(it) } ?: arrayListOf()
            // contains matches by equals; a choice that is already present causes no save.
            if (false == answerChoices.contains(choice)) {
                answerChoices.add(choice)
                component.choiceValueList = answerChoices
                saveComponent(component)
            }
        } else {
            if (AppUtils.isStringOne(choice.isEtc)) {
                val removeList = arrayListOf<Int>()
                widgetList.value?.let {
                    it.forEachIndexed { index, widget ->
                        if (widget.groupId == checkBox.groupId && widget.type?.let { t ->
                                (t and 6) == 6
                            } ?: false) {
                            removeList.add(index)
                        }
                    }
                }

                removeList.forEach {
                    widgetList.value?.removeAt(it)
                    widgetChangeEvent.value = AdapterAction(2, it, 1)
                }
            }
            // A null answer list stays null; otherwise every entry with the same choiceId is left
            // out.
            component.choiceValueList = component.choiceValueList?.let {
                val choiceValueList = arrayListOf<ChoiceItem>()
                it.forEach { item ->
                    if (item.choiceId != choice.choiceId) {
                        choiceValueList.add(item)
                    }
                }
                choiceValueList
            }
            saveComponent(component)
        }
    }

    /**
     * Builds the check-box row for one choice. The row is checked when choiceValueList holds the
     * same choiceId, and its label is the etc text for etc choices. When the stored answer for
     * this choice is an etc entry, its memo row follows, prefilled.
     */
    fun createCheckChoiceItem(
        item: ChoiceItem, component: TodoComponent,
        bottomMargin: Boolean
    ): ArrayList<Widget> {
        val widgetList = ArrayList<Widget>()
        val checkBox = CheckBoxWidget()
        checkBox.apply {
            id = item.choiceId
            type = 5
            groupId = component.cpntId
            enabled = editMode
            this.isChecked.value =
                component.choiceValueList?.firstOrNull { it.choiceId == item.choiceId } != null
            // The etc choice always shows the localized etc label instead of its own name.
            label = if (AppUtils.isStringOne(item.isEtc)) context.getString(
                R.string.etc
            ) else item.choiceName
            // Edit mode uses one label colour; read-only mode marks checked choices with the
            // primary colour and others with the secondary one.
            labelColor = if (editMode) R.color.textEditable
            else if (this.isChecked.value == true) R.color.textPrimary else R.color.textSecondary

            drawableStart = R.drawable.checkBoxButton
            weight = 1f

            backgroundColor = backgroundColorRes
            padding = arrayOf(20, 10, 20, if (bottomMargin) 5 else 10)

            onChecked = { isChecked ->
                applyChoiceCheck(item, component, checkBox, isChecked)
            }
        }
        widgetList.add(checkBox)
        // The memo row is added only when the stored answer for this choice is flagged as etc.
        component.choiceValueList?.firstOrNull { it.choiceId == item.choiceId && AppUtils.isStringOne(it.isEtc) }
            ?.let { etcItem ->
                widgetList.add(
                    createEtcEditText(
                        item.choiceId, etcItem.etcMemo, component, 6
                    )
                )
            }
        return widgetList
    }

    /**
     * Builds the radio counterpart of createCheckChoiceItem; its memo row uses type 4.
     */
    fun createRadioChoiceItem(
        choice: ChoiceItem,
        component: TodoComponent,
        bottomMargin: Boolean
    ): ArrayList<Widget> {
        val widgetList = ArrayList<Widget>()
        val radioButton = RadioButtonWidget()
        radioButton.apply {
            id = choice.choiceId
            type = 3
            groupId = component.cpntId
            enabled = editMode
            this.isChecked.value =
                component.choiceValueList?.firstOrNull { it.choiceId == choice.choiceId } != null
            label = if (AppUtils.isStringOne(choice.isEtc)) context.getString(
                R.string.etc
            ) else choice.choiceName
            labelColor = if (editMode) R.color.textEditable
            else if (this.isChecked.value == true) R.color.textPrimary else R.color.textSecondary

            drawableStart = R.drawable.radioButton
            weight = 1f
            backgroundColor = backgroundColorRes
            padding = arrayOf(20, 10, 20, if (bottomMargin) 5 else 10)
            onChecked = { isChecked ->
                applyRadioChoice(choice, component, radioButton, isChecked)
            }
        }
        widgetList.add(radioButton)
        // Prefills the memo row from the stored answer's etcMemo.
        component.choiceValueList?.firstOrNull { it.choiceId == choice.choiceId && AppUtils.isStringOne(it.isEtc) }
            ?.let { item ->
                widgetList.add(
                    createEtcEditText(
                        choice.choiceId, item.etcMemo, component, 4
                    )
                )
            }
        return widgetList
    }

    /**
     * Builds rows for components and appends them at the end of the list in one insertion. In edit
     * mode any next button is removed first, and a new one is added to the end of the batch unless
     * the last component is already valid, so the button stays the final row. The last
     * AdapterAction value is true when the batch holds a single component.
     */
    fun insertComponentsToAdapter(components: List<TodoComponent>) {
        viewModelScope.launch {
            val widgetListSafe = createComponentsItems(components)
            if (widgetListSafe.isNotEmpty()) {
                // Read-only mode never gets a next button.
                if (editMode) {
                    removeSubmitButton()
                    if (!isLastComponentValid()) {
                        widgetListSafe.add(createSubmitButton())
                    }
                }
                // The start index is read after removeSubmitButton, so it matches the shortened
                // list.
                val startIndex = (widgetList.value?.size ?: 0).coerceAtLeast(0)
                // Marks one-component batches for the adapter.
                val isSingle = components.size == 1
                widgetList.value?.addAll(widgetListSafe)
                widgetChangeEvent.value = AdapterAction(0, startIndex, widgetListSafe.size, isSingle)
            }
        }
    }

    /**
     * concat component list.
     */
    internal fun addComponents(components: List<TodoComponent>) {
        // Adds the batch at most once. Components already in componentList are skipped; at the
        // first one not present, the whole components list is added and its rows are inserted,
        // then the loop stops. A batch whose members are all present changes nothing.
        for (component in components) {
            if (componentList!!.contains(component)) {
                continue
            }
            componentList?.addAll(components)
            insertComponentsToAdapter(components)
            break
        }
    }

    /**
     * get next components.
     */
    internal fun appendNextComponents() {
        // With no component list there is nothing to extend. Otherwise the work runs in a closure
        // launched in viewModelScope with the current list.
        val components = componentList ?: return
        viewModelScope.launch(block = TodoComponentsViewModelAppendNextComponentsClosure(components, this))
    }

    /**
     * Builds a component title row. The required mark " *" is appended after the text, and the
     * icon is drawn at the end, aligned to the top.
     */
    fun createTitleText(
        componentIndex: Int?,
        text: String, drawableEndResId: Int, isRequired: Boolean
    ): Widget {
        // Indexes come from componentList, so position 0 shows as "1. ". A component missing from
        // the list gives -1, which shows "0. ", and only a null list leaves the text unnumbered.
        val resultString = if (componentIndex == null) text else "${componentIndex + 1}. $text"
        return TextWidget().apply {
            this.drawableEndResId = drawableEndResId
            typeface = context.getString(R.string.titleTypeface)
            enableTextLinkify = true
            this.text = StyledTextBuilder(context, resultString).apply {
                setTextSizeSp(16)
                setColorAll(R.color.textPrimary)
                if (isRequired) appendColored(" *", R.color.requiredMark)
            }
            weight = 1f
            drawableGravityTop = true
            backgroundColor = backgroundColorRes
            padding = arrayOf(20, 0, 20, 16)
        }
    }

    override fun onResult(item: Any?) {
    }

    /**
     * On the main dispatcher, while firstLoad is true, asks the evaluator what this component's
     * change implies and applies at most one action. Button state is posted afterwards in every
     * case.
     */
    fun validComponent(component: TodoComponent) {
        viewModelScope.launch(Dispatchers.Main) {
            // When firstLoad is false no rows or components change; only the button state is
            // posted again.
            if (firstLoad) {
                val result = checkValidComponent.evaluate(
                    component,
                    initialComponents,
                    componentList
                )
                // The first true flag wins: truncation, then removing the button, then appending
                // the next components, then refreshing the button. Example: if
                // willRemoveAfterComponent and willAppendNextComponents are both true, only
                // truncation runs.
                when {
                    result.willRemoveAfterComponent -> {
                        truncateComponents(
                            component,
                            result.willRemoveNextButton
                        )
                    }
                    result.willRemoveNextButton -> {
                        removeSubmitButton()
                    }
                    result.willAppendNextComponents -> {
                        appendNextComponents()
                    }
                    result.willChangeEnableNextButton -> {
                        updateSubmitButton(isAllComponentsValid())
                    }
                }
            }
            // Posts the default third value true.
            updateButtonState()
        }
    }

    /**
     * Round-trips each component through Gson JSON, which yields new objects, so edits never reach
     * the caller's instances. The copies are merged into componentList and rebuilt as rows. A null
     * list does nothing.
     */
    fun loadComponents(components: List<TodoComponent>?) {
        components?.let {
            val gson = Gson()
            val newInputList = ArrayList<TodoComponent>()
            it.forEach { component ->
                newInputList.add(
                    gson.fromJson(
                        gson.toJson(component),
                        TodoComponent::class.java
                    )
                )
            }

            // Two separate ArrayList wrappers hold the same copied objects, so rows built by
            // createComponents edit the instances mergeComponents places in componentList.
            mergeComponents(ArrayList(newInputList))
            createComponents(ArrayList(newInputList))
        }
    }

    /**
     * Sets the bitmap on the first signature row with cpntId and redraws it. It then stores the
     * bitmap as a data URI in the matching component's value, or null when signature is null, and
     * saves.
     */
    fun applySignatureBitmap(signature: Bitmap? = null, cpntId: String) {
        widgetsLiveData.value
            ?.filterIsInstance<SignatureWidget>()
            ?.firstOrNull { it.cpntId == cpntId }
            ?.let { widget ->
                widget.signatureBitmap = signature
                updateWidget(widget)
            }

        // The component is updated even when no signature row with this id is shown.
        componentList
            ?.firstOrNull { it.cpntId == cpntId }
            ?.let { component ->
                component.value = signature?.let { ImageUtils.encodeBitmapToDataUri(it) }
                saveComponent(component)
            }
    }

    /**
     * Replaces the whole row list, so observers of widgetsLiveData see a full rebuild rather than
     * an AdapterAction. This is the only place widgetList.value is reassigned.
     */
    fun createComponents(components: List<TodoComponent>?) {
        viewModelScope.launch {
            widgetList.value = createComponentsItems(components)
        }
    }

    /**
     * Maps each component type to its row builder and concatenates the results in component order.
     * Unknown types add no rows, and a barcode component with an empty id makes createBarcodeItems
     * throw.
     */
    private fun createComponentsItems(components: List<TodoComponent>?): ArrayList<Widget> {
        val tempList = arrayListOf<Widget>()
        components?.forEach { component ->
            when (component.cpntType) {
                Component.Type.TEXT -> {
                    // TEXT components split on isNumberOnly into the number builder or the plain
                    // text builder.
                    if (component.isNumberOnly) {
                        tempList.addAll(createNumberItems(component))
                    } else {
                        tempList.addAll(createTextItems(component))
                    }
                }
                Component.Type.BARCODE -> {
                    tempList.addAll(createBarcodeItems(component))
                }
                Component.Type.IMAGE -> {
                    tempList.addAll(createImageItems(component))
                }
                Component.Type.IMAGE_GUIDE -> {
                    tempList.addAll(createGuideImageComponent(component))
                }
                Component.Type.IMAGE_GUIDE_NORMAL -> {
                    tempList.addAll(createImageGuideNormalItems(component))
                }
                Component.Type.CHOICE_SINGLE -> {
                    tempList.addAll(createSingleChoiceItems(component))
                }
                Component.Type.CHOICE_MULTI -> {
                    tempList.addAll(createMultiChoiceItems(component))
                }
                Component.Type.CHECKLIST -> {
                    tempList.addAll(createCheckListItems(component))
                }
                Component.Type.SIMPLE_CHECKLIST -> {
                    tempList.addAll(createSimpleCheckItems(component))
                }
                Component.Type.SIGNATURE -> {
                    tempList.addAll(createSignatureItems(component))
                }
                Component.Type.DROPBOX,
                Component.Type.DROPBOX_BRAND_ALL,
                Component.Type.DROPBOX_BRAND_FILTERED,
                Component.Type.DROPBOX_BRAND,
                Component.Type.DROPBOX_PRODUCT_ALL,
                Component.Type.DROPBOX_PRODUCT_FILTERED,
                Component.Type.DROPBOX_PRODUCT -> {
                    tempList.addAll(createDropboxItems(component))
                }
                else -> {
                }
            }
        }
        return tempList
    }

    /**
     * indexOf matches by equals. Handlers usually change the stored object itself, so the write
     * puts the same object back; an equal but different instance replaces the stored one.
     * Validation runs only in edit mode.
     */
    internal fun saveComponent(component: TodoComponent) {
        // A component not in the list is not added, but it is still validated in edit mode.
        val componentIndex = componentList?.indexOf(component) ?: -1
        if (componentIndex > -1) {
            componentList!![componentIndex] = component
        }
        // Read-only screens skip the evaluator entirely.
        if (editMode) {
            validComponent(component)
        }
    }

    /**
     * Collects the non-empty texts of every type 1 input of this component, in row order, into
     * valueList. Example: inputs "A", "" and "B" give ["A", "B"].
     */
    fun saveTextValues(component: TodoComponent) {
        //update value list
        val widgets = widgetList.value
        if (widgets.isNullOrEmpty()) {
            return
        }
        // Only type 1 EditTextWidget rows with the component's id count, which leaves out the scan
        // button and every other row.
        val textComponents = widgets.filter {
            it.id == component.cpntId && it.type == 1 && (it is EditTextWidget)
        }
        if (textComponents.isEmpty()) {
            return
        }

        val changedList = ArrayList<String>()
        textComponents.forEach {
            val editText = it as EditTextWidget
            // A value that is not a CharSequence counts as empty and is skipped.
            if (false == TextUtils.isEmpty(editText.text.value as? CharSequence)) {
                changedList.add(editText.text.value!!.toString())
            }
        }

        // A component that never had values and whose inputs are all empty keeps valueList null
        // and is not saved.
        if (component.valueList != null || changedList.isNotEmpty()) {
            component.valueList = changedList
            saveComponent(component)
        }
    }

    /**
     * Posts a change for the row at its index. Nothing is posted when the widget is not in the
     * list.
     */
    fun updateWidget(widget: Widget) {
        widgetList.value?.let {
            // lastIndexOf matches by equals and picks the last equal row.
            val index = it.lastIndexOf(widget)
            if (index > -1) {
                widgetChangeEvent.value = AdapterAction(1, index, 1)
            }
        }
    }

    /**
     * When componentList is null or empty, inputList becomes the list as is, the same object.
     * Otherwise each existing component equal to an input component is replaced by the input one,
     * and input components not already present are ignored.
     */
    fun mergeComponents(inputList: ArrayList<TodoComponent>?) {
        // An empty list is treated like a null one, so a reset or a first load adopts inputList
        // wholesale.
        if (componentList.isNullOrEmpty()) {
            componentList = inputList
            return
        }
        // Matching uses equals through indexOf; the order and length of componentList never change
        // here.
        inputList?.forEach { component ->
            val index = componentList?.indexOf(component) ?: -1
            if (index > -1) {
                componentList!![index] = component
            }
        }
    }

    /**
     * Updates the select row for cpntId and redraws it, then stores selectedList in the component
     * and saves. An empty selection shows the hint, count 0 and no logo. Otherwise the row shows
     * the first name and the count, plus a logo for brand and product types.
     */
    fun applyDropboxSelection(
        selectedList: List<DropboxItem>,
        cpntId: String,
        cpntType: Component.Type
    ) {
        // Only SelectWidget rows are searched, which exist only in edit mode, so read-only screens
        // skip straight to the component update.
        val widget = widgetsLiveData.value?.filterIsInstance<SelectWidget>()?.firstOrNull { it.id == cpntId }
        if (widget != null) {
            // Example: an empty list from the initialize action shows the hint with count 0 and no
            // logo.
            if (selectedList.isEmpty()) {
                widget.text = StyledTextBuilder(context, context.getString(R.string.selectHint)).apply {
                    setTextSizeSp(16)
                    setColorAll(R.color.textHint)
                }
                widget.selectedCount = 0
                widget.visibleLogo = false
            } else {
                val count = selectedList.size
                val item = selectedList.firstOrNull()
                widget.text = StyledTextBuilder(context, item?.dropboxName ?: "").apply {
                    setTextSizeSp(16)
                    setColorAll(R.color.textSelected)
                }
                widget.selectedCount = count
                widget.visibleLogo = when (cpntType) {
                    Component.Type.DROPBOX_BRAND,
                    Component.Type.DROPBOX_BRAND_FILTERED,
                    Component.Type.DROPBOX_BRAND_ALL,
                    Component.Type.DROPBOX_PRODUCT,
                    Component.Type.DROPBOX_PRODUCT_FILTERED,
                    Component.Type.DROPBOX_PRODUCT_ALL -> true
                    else -> false
                }
                // logoUrl is assigned only when a logo is shown; otherwise the previous value
                // stays on the widget.
                if (widget.visibleLogo) {
                    widget.logoUrl = item?.thumbnailUrl
                }
            }
            updateWidget(widget)
        }

        // The component is updated even when no select row is shown.
        componentList
            ?.firstOrNull { it.cpntId == cpntId }
            ?.let { component ->
                component.dropboxValueList = selectedList
                saveComponent(component)
            }
    }

    /**
     * Ignored while checkLocked is set. Otherwise it writes "1" or "0" to the widget and redraws
     * it. It then updates the stored entry with the same cklId, or appends item carrying the
     * value, and assigns the rebuilt list back before saving.
     */
    private fun applySimpleCheck(
        widget: SimpleCheckWidget,
        component: TodoComponent,
        item: CheckItem,
        isChecked: Boolean
    ) {
        // While locked, neither the widget nor the component changes.
        if (false == checkLocked.get()) {
            widget.value = if (isChecked) "1" else "0"
            updateWidget(widget)
            val simpleCheckList = arrayListOf<CheckItem>()
            if (false == component.simpleCheckValueList.isNullOrEmpty()) {
                simpleCheckList.addAll(component.simpleCheckValueList!!)
            }
            // A matching entry is changed on the shared object, which the copied list also holds;
            // an unmatched item is appended with the new value.
            component.simpleCheckValueList?.let {
                it.firstOrNull { it.cklId == item.cklId }?.run {
                    this.value = if (isChecked) "1" else "0"
                } ?: kotlin.run {
                    item.value = if (isChecked) "1" else "0"
                    simpleCheckList.add(item)
                }
            } ?: kotlin.run {
                item.value = if (isChecked) "1" else "0"
                simpleCheckList.add(item)
            }
            // Assigning a new list replaces the component's list object even when only one entry
            // changed.
            component.simpleCheckValueList = simpleCheckList
            saveComponent(component)
        }
    }

    /**
     * Type "1" is the yes button and "0" the no button. Activating one deactivates the other, and
     * value becomes "1" or "0", or null when the button was switched off. Bounds, hint, visibility
     * and input limits are then recomputed, and the answer is stored by cklId, keeping only
     * answered entries.
     */
    private fun applyYesNoCheck(
        widget: YesNoCheckWidget,
        item: CheckItem,
        component: TodoComponent,
        isYes: Boolean,
        isChecked: Boolean,
        type: String
    ) {
        // Example: tapping yes while no is active sets yes to "1" and no to "0", sets value to "1"
        // and loads the y bounds. Any other type string skips this block, but the rest still runs.
        if (type == "1") {
            widget.isYesActivated = if (isChecked) "1" else "0"
            if (AppUtils.isStringOne(widget.isNoActivated)) {
                widget.isNoActivated = "0"
            }
            // Switching yes off gives null, so the row becomes unanswered.
            widget.value = if (AppUtils.isStringOne(widget.isYesActivated)) "1" else null
            // Clearing the description also notifies the description observer from
            // createYesNoCheckItem, which in edit mode writes the empty text into the stored
            // entry.
            widget.description.value = ""
            widget.minValue = item.yminValue
            widget.maxValue = item.ymaxValue
        } else if (type == "0") {
            widget.isNoActivated = if (isChecked) "1" else "0"
            if (AppUtils.isStringOne(widget.isYesActivated)) {
                widget.isYesActivated = "0"
            }
            widget.value = if (AppUtils.isStringOne(widget.isNoActivated)) "0" else null
            widget.description.value = ""
            widget.minValue = item.nminValue
            widget.maxValue = item.nmaxValue
        }
        // The hint uses the bounds just chosen, in the same way as createYesNoCheckItem.
        val hintStr: String = if (widget.minValue != null && widget.maxValue != null) {
            context.getString(
                R.string.hintRange,
                AppUtils.formatDoubleObj(widget.minValue), AppUtils.formatDoubleObj(widget.maxValue)
            )
        } else if (widget.minValue != null) {
            context.getString(
                R.string.hintMin,
                AppUtils.formatDoubleObj(widget.minValue)
            )
        } else if (widget.maxValue != null) {
            context.getString(
                R.string.hintMax,
                AppUtils.formatDoubleObj(widget.maxValue)
            )
        } else {
            context.getString(R.string.inputHint)
        }

        widget.descriptionHint = StyledTextBuilder(context, hintStr)

        // Follows the same code table as the builder, but uses isYes and isChecked, so switching
        // an answer off hides both areas.
        when (item.pictureCode) {
            CheckListType.YO_NN, CheckListType.YR_NN -> {
                widget.visibleAttachImage = isYes && isChecked
            }
            CheckListType.YO_NO, CheckListType.YO_NR,
            CheckListType.YR_NR, CheckListType.YR_NO ->
                widget.visibleAttachImage = isChecked

            CheckListType.YN_NR, CheckListType.YN_NO -> {
                widget.visibleAttachImage = isYes.not() && isChecked
            }
            else -> {
            }
        }

        when (item.descriptionCode) {
            CheckListType.YO_NN, CheckListType.YR_NN -> {
                widget.visibleDescription = isYes && isChecked
            }
            CheckListType.YO_NO, CheckListType.YO_NR,
            CheckListType.YR_NR, CheckListType.YR_NO ->
                widget.visibleDescription = isChecked

            CheckListType.YN_NR, CheckListType.YN_NO -> {
                widget.visibleDescription = isYes.not() && isChecked
            }
            else -> {
            }
        }

        // Uses the activation flags rather than value; the code prefix and suffix rules are the
        // same as in the builder.
        widget.takePictureOnly = ((item.cameraOnlyCode?.startsWith("YR") == true &&
                widget.isYesActivated == "1") || (
                item.cameraOnlyCode?.endsWith("NR") == true &&
                        widget.isNoActivated == "1"))

        widget.allowOnlyNumber = ((item.numberOnlyCode?.startsWith("YR") == true &&
                widget.isYesActivated == "1") || (
                item.numberOnlyCode?.endsWith("NR") == true &&
                        widget.isNoActivated == "1"))

        updateWidget(widget)
        // The list is rebuilt from a copy, but matched entries are the same objects and are
        // changed directly.
        val checkList = arrayListOf<CheckItem>()
        if (false == component.checkValueList.isNullOrEmpty()) {
            checkList.addAll(component.checkValueList!!)
        }

        component.checkValueList?.let {
            it.firstOrNull { it.cklId == item.cklId }?.run {
                this.value = if (isChecked) {
                    if (isYes) "1" else "0"
                } else {
                    null
                }
            } ?: kotlin.run {
                item.value = if (isChecked) {
                    if (isYes) "1" else "0"
                } else {
                    null
                }
                checkList.add(item)
            }
        } ?: kotlin.run {
            item.value = if (isChecked) {
                if (isYes) "1" else "0"
            } else {
                null
            }
            checkList.add(item)
        }
        // Entries with a null value are dropped, so switching an answer off removes its stored
        // images and description as well.
        component.checkValueList = arrayListOf<CheckItem>().also { list ->
            checkList.forEach {
                if (it.value != null) {
                    list.add(it)
                }
            }
        }
        saveComponent(component)
    }

    /**
     * Stores the description on the entry with item's cklId, or on item appended to the list.
     * Because entries with a null value are dropped, a description typed on an unanswered item is
     * not kept.
     */
    private fun applyCheckDescription(component: TodoComponent, item: CheckItem, value: String?) {
        val checkList = arrayListOf<CheckItem>()
        if (false == component.checkValueList.isNullOrEmpty()) {
            checkList.addAll(component.checkValueList!!)
        }
        component.checkValueList?.let {
            it.firstOrNull { it.cklId == item.cklId }?.run {
                this.description = value
            } ?: kotlin.run {
                item.description = value
                checkList.add(item)
            }
        } ?: kotlin.run {
            item.description = value
            checkList.add(item)
        }
        // Applies the same answered-only filter as applyYesNoCheck.
        component.checkValueList = arrayListOf<CheckItem>().also { list ->
            checkList.forEach {
                if (it.value != null) {
                    list.add(it)
                }
            }
        }
        saveComponent(component)
    }

    /**
     * Removes the input row. If exactly one input of the component then remains, its delete is
     * disabled, so the component always keeps one input. Finally the component's values are
     * collected again.
     */
    private fun applyEditTextDelete(widget: EditTextWidget, component: TodoComponent) {
        removeWidgetFromList(widget)
        // The filter runs on the list after the removal, so a size of 1 means this deletion left a
        // single input.
        widgetList.value
            ?.filter { it.id == component.cpntId && it.type == 1 }
            ?.let { list ->
                if (list.size == 1) {
                    val remaining = list[0] as EditTextWidget
                    remaining.enableDelete = false
                    updateWidget(remaining)
                }
            }

        // Recollects the values so the deleted input's text leaves valueList.
        saveTextValues(component)
    }

    /**
     * Turns the picked ImageData into AttachImage entries built from the original path and its
     * file name. The widget shows the picked images, and the stored entry's list is merged with
     * mergeImages against its earlier list. Only answered entries are kept.
     */
    private fun applyYesNoImages(widget: YesNoCheckWidget, component: TodoComponent, item: CheckItem, value: Any?) {
        // A value that is not a list, or an empty list, gives null; merging with null marks
        // earlier images with a server id as DELETE.
        val imageList: ArrayList<AttachImage>? = if (value is ArrayList<*> &&
            value.isNotEmpty()
        ) {
            val tempList = arrayListOf<AttachImage>()
            value.forEach {
                val data = it as ImageData
                val attachImage = AttachImage()
                attachImage.attachImg = data.IMG_ORIGINAL
                attachImage.attachImgName = File(data.IMG_ORIGINAL).name
                tempList.add(attachImage)
            }
            tempList
        } else {
            null
        }
        widget.images = imageList
        updateWidget(widget)

        val checkList = arrayListOf<CheckItem>()
        if (false == component.checkValueList.isNullOrEmpty()) {
            checkList.addAll(component.checkValueList!!)
        }

        // A matching entry is changed in place; otherwise item gets the merged list and is
        // appended.
        component.checkValueList?.let {
            it.firstOrNull { it.cklId == item.cklId }?.run {
                this.attachImgList = mergeImages(this.attachImgList, imageList)
            } ?: kotlin.run {
                item.attachImgList = mergeImages(item.attachImgList, imageList)
                checkList.add(item)
            }
        } ?: run {
            item.attachImgList = mergeImages(item.attachImgList, imageList)
            checkList.add(item)
        }
        // Images picked for an item without an answer are dropped along with the entry.
        component.checkValueList = arrayListOf<CheckItem>().also { list ->
            checkList.forEach {
                if (it.value != null) {
                    list.add(it)
                }
            }
        }
        saveComponent(component)
    }

    /**
     * Applies a new photo selection from the guide widget. The widget's images are replaced and
     * the component's list is merged with mergeImages before saving. Repeated deliveries of the
     * same selection are skipped.
     */
    private fun applyImageGuideNormal(
        widget: ImageGuideNormalWidget,
        component: TodoComponent,
        value: Any?
    ) {
        if (value is ArrayList<*>) {
            // joinToString uses ", " as its separator, so picks "a.jpg" and "b.jpg" hash the
            // string "a.jpg, b.jpg". A widget showing the same two paths in the same order
            // matches, while a different order counts as a change.
            val selectedHash = value.joinToString { (it as ImageData).IMG_ORIGINAL }.hashCode()
            val currentHash = widget.images?.joinToString { it.attachImg ?: "" }?.hashCode() ?: 0
            // Equal hashes leave both the widget and the component untouched.
            if (selectedHash != currentHash) {
                val imageList = ArrayList<AttachImage>()
                if (value.size > 0) {
                    value.forEach {
                        val data = it as ImageData
                        val attachImage = AttachImage()
                        attachImage.attachImg = data.IMG_ORIGINAL
                        attachImage.attachImgName = File(data.IMG_ORIGINAL).name
                        imageList.add(attachImage)
                    }
                }

                widget.images = imageList

                component.attachImgList = mergeImages(component.attachImgList, imageList)

                saveComponent(component)
            }
        }
    }

    /**
     * Works like applyImageGuideNormal for the plain attachment block. An empty selection sets the
     * widget's images to null, and the row is redrawn before the merge and save.
     */
    private fun applyAttachImages(widget: AttachImageWidget, component: TodoComponent, value: Any?) {
        if (value is ArrayList<*>) {
            val selectedHash = value.joinToString { (it as ImageData).IMG_ORIGINAL }.hashCode()
            val currentHash = widget.images?.joinToString { it.attachImg ?: "" }?.hashCode() ?: 0
            if (selectedHash != currentHash) {
                // Each picked item must be ImageData; any other element type throws
                // ClassCastException.
                val imageList: ArrayList<AttachImage>? = if (value.size > 0) {
                    ArrayList<AttachImage>().apply {
                        value.forEach {
                            val data = it as ImageData
                            val attachImage = AttachImage()
                            attachImage.attachImg = data.IMG_ORIGINAL
                            attachImage.attachImgName = File(data.IMG_ORIGINAL).name
                            this.add(attachImage)
                        }
                    }
                } else {
                    null
                }

                // The widget shows exactly the picked images, while the component keeps the merged
                // list with its DELETE entries.
                widget.images = imageList
                updateWidget(widget)

                component.attachImgList = mergeImages(component.attachImgList, imageList)

                saveComponent(component)
            }
        }
    }

    /**
     * Takes the first picked image, or none, and always clears the match. When the picked path
     * differs from the shown one and both it and the guide image have non-empty paths, a
     * background thread downloads the guide image. If both files exist, it hands them to a closure
     * launched in viewModelScope. In every other case the row is redrawn and the pick is merged
     * and saved at once.
     */
    private fun applyImageGuide(widget: ImageGuideWidget, component: TodoComponent, value: Any?) {
        // The background thread and the launched closure both read the picked image through this
        // one reference.
        val imageObject = AtomicReference<AttachImage?>()
        if (value is ArrayList<*> && value.size > 0) {
            imageObject.set(
                AttachImage()
                    .apply { attachImg = (value[0] as ImageData).IMG_ORIGINAL }
                    .apply { attachImgName = File((value[0] as ImageData).IMG_ORIGINAL).name }
            )
        }

        // Example: picking the image that is already shown gives false, so no download runs.
        // Clearing the pick also gives false.
        val shouldDownload: Boolean = if (imageObject.get() != null) {
            if (widget.image != null) {
                imageObject.get()!!.attachImg != widget.image!!.attachImg
            } else {
                true
            }
        } else {
            false
        }

        // The widget shows the pick, or nothing, before any download, and its old match is
        // cleared.
        widget.image = imageObject.get()
        // A new pick never keeps the match value of the previous image.
        widget.match = null

        // A download is attempted only for a changed pick.
        if (shouldDownload) {
            val selected = imageObject.get()
            val guideImg = component.guideImg
            // Both paths must be non-empty; otherwise the code falls through to the immediate save
            // at the end.
            if (selected != null && !TextUtils.isEmpty(selected.attachImg) &&
                guideImg != null && !TextUtils.isEmpty(guideImg.attachImg)
            ) {
                // Network and file checks run off the main thread; results return to the main
                // thread through viewModelScope.
                Thread {
                    try {
                        val guideFile = ImageUtils.downloadUrlToFile(
                            IORestClient.getImageUrl(component.guideImg!!.attachImg)
                        )
                        val imageFile = File(imageObject.get()!!.attachImg!!)
                        // Both the downloaded guide file and the local photo must exist before the
                        // closure runs.
                        if (guideFile.exists() && imageFile.exists()) {
                            viewModelScope.launch(
                                block = TodoComponentsViewModelCreateGuideImageComponentClosure1x2x1x2x1(
                                    this@TodoComponentsViewModel, guideFile, imageFile, component, widget, imageObject
                                )
                            )
                        } else {
                            ShopLogger.instance.logWarningSentry("image file is null.")
                        }
                    } catch (e: Exception) {
                        // On any exception the row is still redrawn and the pick is merged and
                        // saved on the main dispatcher.
                        e.printStackTrace()
                        viewModelScope.launch(Dispatchers.Main) {
                            updateWidget(widget)
                            component.attachImgList = mergeImages(component.attachImgList, imageObject.get()?.let { arrayListOf(it) })
                            saveComponent(component)
                        }
                    }
                }.start()
                // Saving the component is left to the closure started above, so this path skips
                // the updateWidget and save at the end. When the thread fails, the pick is saved
                // without a match; when a file is missing, nothing is saved for this pick.
                return
            }
        }
        // Path for an unchanged pick, a cleared pick, or missing guide data.
        updateWidget(widget)
        component.attachImgList = mergeImages(component.attachImgList, imageObject.get()?.let { arrayListOf(it) })
        saveComponent(component)
    }

    /**
     * Builds the attachment list to save. A previous image with an imgId that is not picked again,
     * matched by file name, stays with action DELETE, and previous images without an imgId are
     * dropped. A picked image whose name matches a previous image with an imgId reuses that
     * previous object with action NONE; every other pick gets ADD. Example: previous x.jpg (id 1)
     * and y.jpg (id 2), picked y.jpg and z.jpg, give x DELETE, y NONE, z ADD.
     */
    internal fun mergeImages(
        serverImgList: List<AttachImage>?,
        selectedImgList: ArrayList<AttachImage>?
    ): ArrayList<AttachImage> {
        return arrayListOf<AttachImage>().apply {
            // DELETE entries come first in the result, followed by the picked images in pick
            // order.
            serverImgList?.forEach { serverImg ->
                //check selected list
                selectedImgList?.find {
                    serverImg.imgId != null && it.attachImgName == serverImg.attachImgName
                }?.run {
                    ShopLogger.instance.logDebug("same image exists already.")
                } ?: kotlin.run {
                    if (null != serverImg.imgId) {
                        serverImg.action = Attach.Action.DELETE
                        this.add(serverImg)
                    }
                }
            }
            // The action field is set on the objects passed in, so both input lists see the new
            // actions.
            selectedImgList?.forEach { selectedImg ->
                //check server list
                serverImgList?.find {
                    null != it.imgId && selectedImg.attachImgName == it.attachImgName
                }?.let { serverImg ->
                    serverImg.action = Attach.Action.NONE
                    this.add(serverImg)
                } ?: kotlin.run {
                    selectedImg.action = Attach.Action.ADD
                    this.add(selectedImg)
                }
            }
        }
    }

    /**
     * Removes the last row equal to widget and posts its removal; a widget not in the list changes
     * nothing.
     */
    fun removeWidgetFromList(widget: Widget) {
        widgetList.value?.lastIndexOf(widget)?.let {
            if (it > -1) {
                widgetList.value?.removeAt(it)
                widgetChangeEvent.value = AdapterAction(2, it, 1)
            }
        }
    }

    /**
     * Posts the three button flags described at buttonStateEvent. The third value defaults to
     * true.
     */
    internal fun updateButtonState(enabled: Boolean = true) {
        // isLastComponentValid is evaluated twice, and both results come from the same list state.
        buttonStateEvent.value =
            Triple(isLastComponentValid(), (isLastComponentValid() && isAllComponentsValid()), enabled)
    }

    companion object {}

    /**
     * Reads the edit and invert flags and the component list, then builds the screen. Both flags
     * are set before any row exists, because every builder reads them. A null Bundle or a missing
     * list changes nothing.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            // A missing key reads as false, which gives read-only mode and normal colours.
            editMode = it.getBoolean("EXTRA_KEY_EDIT_MODE")
            invertMode = it.getBoolean("EXTRA_KEY_INVERT")
            // TIRAMISU is API level 33, the first with the typed getSerializable overload.
            val inputList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("EXTRA_KEY_DATA", ArrayList::class.java)
            } else {
                it.getSerializable("EXTRA_KEY_DATA") as? ArrayList<*>
            }
            inputList?.let { list ->
                val gson = Gson()
                val newInputList = ArrayList<TodoComponent>()
                // Each element is round-tripped through Gson, so initialComponents never shares
                // objects with the Bundle's list.
                list.forEach { component ->
                    newInputList.add(
                        gson.fromJson(
                            gson.toJson(component),
                            TodoComponent::class.java
                        )
                    )
                }

                // initialComponents is replaced on every restore, even when later steps only
                // merge.
                initialComponents = newInputList
                // In edit mode on first load only the resolver's first batch is shown. Later
                // edit-mode restores, and every read-only restore, merge and rebuild all
                // components.
                if (editMode) {
                    if (firstLoad) {
                        appendFirstComponents()
                    } else {
                        mergeComponents(newInputList)
                        createComponents(newInputList)

                        updateButtonState(false)
                    }
                } else {
                    mergeComponents(newInputList)
                    createComponents(newInputList)
                }
            }
        }
    }

    /** Redraws the row of [widget] after its value was changed from outside the list. */
    fun notifyWidgetChanged(widget: Widget) {
        // Nothing happens when the widget is not in the row list.
        updateWidget(widget)
    }

    /** Stores the text inputs of every shown component into the component list. */
    fun submitComponents() {
        // Iterates a copy of the list. Only components with type 1 input rows, the barcode inputs,
        // change; every other component returns early in saveTextValues.
        componentList?.toList()?.forEach { saveTextValues(it) }
    }

    /** Drops the edits and shows the components the screen was opened with again. */
    fun resetComponents() {
        // Clearing the list first makes mergeComponents adopt the fresh copies as a whole. If
        // initialComponents is null, loadComponents does nothing and componentList stays null.
        componentList = null
        loadComponents(initialComponents)
    }

    /** Replaces the shown components with [components] (deep copies) and rebuilds the rows. */
    fun updateComponents(components: List<TodoComponent>) {
        // When componentList already holds components, only those equal to a given component are
        // replaced; the rows are still rebuilt from the full given list.
        loadComponents(components)
    }
}
