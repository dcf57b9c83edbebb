/*
 * Keeps one numeric collect value for a product field in step across an EditText, a plus/minus
 * stepper and the bound ProductData. Call bindProduct first: it loads the stored value and takes
 * the digit limit, value limit and zero rule for the field type from the client data. After that,
 * the watcher from bindCollectInput checks each edit against those limits, and stepCollectValue
 * moves the value by one. Both paths use -1 to mean "no value" and clear COLLECT_VAL when the
 * value is missing or is a zero that is not allowed.
 */
package app.fieldinput

import android.text.TextUtils
import android.widget.EditText
import app.datetime.DateTimeUtils
import app.input.DecimalTextWatcher
import app.resources2.StringIds
import text.AttendanceFormatter
import me.obteno.io.IOApp
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

class CollectValueInput {

    var product: ProductData? = null
        private set
    /**
     * -1 means no value; the stepper treats anything above -1 as an entered value.
     */
    var collectValue: Long = -1L
    private var index: Int = -1
    var digitLimit: Int = -1
        private set
    var valueLimit: Int = -1
        private set
    var zeroAllowed: Boolean = false
        private set
    /**
     * Set to false whenever an edit breaks the digit or value limit.
     */
    var accepting: Boolean = true

    fun bindCollectInput(view: EditText,
                         updateCollectValueCallback: (ProductData) -> Unit,
                         digitErrorCallback: (Boolean) -> Unit)
            : DecimalTextWatcher {
        return DecimalTextWatcher(view, object : DecimalTextWatcher.TextListener {
            override fun onValueChanged(value: String) {
                // A positive value limit replaces the digit check, so the error callback gets
                // false for a value-limit breach and true for a digit-limit breach.
                if (valueLimit > 0) {
                    if (exceedsValueLimit(value)) {
                        accepting = false
                        collectValue = -1L
                        product?.COLLECT_VAL = null
                        digitErrorCallback(false)
                        return
                    }
                } else if (exceedsDigitLimit(value)) {
                    accepting = false
                    collectValue = -1L
                    product?.COLLECT_VAL = null
                    digitErrorCallback(true)
                    return
                }
                if (!TextUtils.isEmpty(value)) {
                    // Only a changed number is written back. Example: when zero is not allowed,
                    // typing "0" stores null, resets the value to -1 and clears the field.
                    if (collectValue != value.toLong()) {
                        collectValue = value.toLong()
                        product?.COLLECT_VAL = if (!zeroAllowed && collectValue == 0L)  null else collectValue.toString()
                        if (! zeroAllowed && collectValue == 0L) {
                            collectValue = -1L
                            view.setText(null)
                        }
                    }
                }
                else {
                    collectValue = -1L
                    product?.COLLECT_VAL = null
                }
                product?.let {
                    // The callback is skipped whenever isSameValue returns true, even if the value
                    // changed above.
                    if (! it.isSameValue()) updateCollectValueCallback(it)
                }
            }
        })
    }

    private fun exceedsDigitLimit(value: String): Boolean {
        // If digitLimit is still at its -1 default because bindProduct has not run, every text
        // counts as too long, even empty text.
        return value.length > digitLimit
    }

    private fun exceedsValueLimit(value: String): Boolean {
        // Example with valueLimit 500: "500" passes and "501" fails. Text too long to fit a Long
        // also throws, so it counts as over the limit.
        try {
            // Empty text counts as within the limit; other text that does not parse as a Long
            // counts as over it.
            return value.toLong() > valueLimit
        } catch (e: NumberFormatException) {
            return value.isNotEmpty()
        }
    }

    fun bindProduct(product: ProductData?, type: G.FM_TYPE) {
        this.product = product?.let {
            // Writes a display label built from REG_DT onto the passed product itself before
            // keeping it.
            it.regDtLabel =
                DateTimeUtils.formatLocalizedDateTime(it.REG_DT,
                    DateTimeUtils.LOCALIZED_FULL_DATE_TIME)
            it
        }
        // A null product or an empty stored value gives -1; otherwise the stored string must parse
        // as a Long.
        collectValue = if (product==null || product.COLLECT_VAL.isNullOrEmpty()) -1L
        else product.COLLECT_VAL!!.toLong()
        digitLimit = when (type) {
            G.FM_TYPE.SHELF_SHARE -> Account.getClientData().FM_DISPLAY_DIGIT_LIMIT
            G.FM_TYPE.PRICE -> Account.getClientData().FM_PRICE_DIGIT_LIMIT
            G.FM_TYPE.SALES -> Account.getClientData().FM_SALES_DIGIT_LIMIT
            G.FM_TYPE.INVENTORY -> Account.getClientData().FM_INVENTORY_DIGIT_LIMIT
        }
        // PRICE gets 0 here, so price input is limited only by its digit count.
        valueLimit = when (type) {
            G.FM_TYPE.SHELF_SHARE -> Account.getClientData().FM_DISPLAY_VALUE_LIMIT
            G.FM_TYPE.SALES -> Account.getClientData().FM_SALES_VALUE_LIMIT
            G.FM_TYPE.INVENTORY -> Account.getClientData().FM_INVENTORY_VALUE_LIMIT
            else -> 0
        }
        // Only SALES treats zero as no value.
        zeroAllowed = type != G.FM_TYPE.SALES
    }

    // 0 steps the value down, 1 steps it up; other values are ignored
    fun stepCollectValue(amount: Int, updateValue: () -> Unit, showDigitAlertDialog: (Int) -> Unit) {
        when (amount) {
            0 -> {
                // Stepping down from -1 changes nothing, but updateValue still runs. With zero not
                // allowed, stepping down from 1 gives -1, not 0.
                if (collectValue > -1L) {
                    collectValue--
                    if (! zeroAllowed && collectValue == 0L) {
                        collectValue = -1L
                    }
                }
                updateValue()
            }
            1 -> {
                if (collectValue == -1L) {
                    // The first step up from no value lands on 0, or on 1 when zero is not
                    // allowed.
                    collectValue = if (zeroAllowed) 0L else 1L
                    updateValue()
                } else {
                    collectValue++
                    if (valueLimit > 0) {
                        // Example with valueLimit 99: stepping up from 99 reaches 100, a toast
                        // shows, and the value goes back to 99 without calling updateValue.
                        if (collectValue > valueLimit) {
                            IOToast.makeFromText(IOApp.getLocalizedContext(),
                                    IOApp.getLocalizedContext().getString(R.string.value_limit_exceeded) + "\n" +
                                            IOApp.getLocalizedContext().getString(R.string.value_limit_format,
                                                    AttendanceFormatter.formatInt(valueLimit))).show()
                            collectValue--
                        } else {
                            updateValue()
                        }
                    } else if (collectValue.toString().length > digitLimit) {
                        showDigitAlertDialog(digitLimit)
                        collectValue--
                    } else {
                        updateValue()
                    }
                }
            }
        }
    }

}
