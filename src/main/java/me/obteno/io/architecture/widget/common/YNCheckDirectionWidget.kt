/*
 * Holds the requirements attached to each answer of a yes/no check: whether a photo and a text
 * explanation are needed, a photo-only or number-only restriction, and optional numeric bounds.
 * Integer codes 0, 1 and 2 feed two derived views, the localized display labels and the
 * YNCheckOptionResult objects. Both views are computed getters that re-read the mutable fields on
 * every access, so nothing has to be refreshed after a field is assigned. Resources and colours
 * come from the application context through IOApp, not from a view. onChangedOption lets the owner
 * push a change notice without a payload.
 */
package me.obteno.io.architecture.widget.common

import androidx.core.content.ContextCompat
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.createColoredText
import me.obteno.io.architecture.todo.YNCheckOption
import me.obteno.io.architecture.todo.YNCheckOptionResult
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

/**
 * couple is an optional link to the paired input widget; in this class editable only changes
 * iconColor.
 */
class YNCheckDirectionWidget(
    val couple: YNCheckInputWidget? = null,
    val editable: Boolean
): Widget() {
    /**
     * Need codes follow the same 0/1/2 scheme for labels and results; any other value gives a null
     * label but NOT_NEEDED in the result.
     */
    var yesNeedPhoto = 0
    var yesNeedText = 0
    var noNeedPhoto = 0
    var noNeedText = 0
    /**
     * When true, a parenthesised muted note is appended to that answer's photo label and copied
     * into its result.
     */
    var yesTakePictureOnly = false
    var noTakePictureOnly = false
    /**
     * When true, a number-only note is appended to the text label and allowOnlyNumber is set in
     * the result.
     */
    var yesAllowOnlyNumber = false
    var noAllowOnlyNumber = false
    /**
     * Bounds are copied unchanged into the result objects and take part in equals and hashCode.
     */
    var yesMin:Double? = null
    var yesMax:Double? = null
    var noMin:Double? = null
    var noMax:Double? = null

    /**
     * The no-argument overload below invokes this with null, so listeners get no details of what
     * changed.
     */
    var onChangedOption: ((@ParameterName("it") Any?) -> Unit)? = null
    fun onChangedOption() {
        onChangedOption?.invoke(null)
    }

    // Option index: 0 = not needed, 1 = required, 2 = optional; the note in parentheses is coloured.
    private fun getPhotoLabel(needPhoto:Int, takePictureOnly:Boolean): CharSequence? {
        // optionName and required always hold the same string; a null here makes the let below
        // return null.
        val optionName: String?
        val required: String?
        when (needPhoto) {
            0 -> {
                required = IOApp.getAppContext().getString(R.string.option_not_needed)
                optionName = required
            }
            1 -> {
                required = IOApp.getAppContext().getString(R.string.option_required)
                optionName = required
            }
            2 -> {
                required = IOApp.getAppContext().getString(R.string.option_optional)
                optionName = required
            }
            else->{
                required = null
                optionName = required
            }
        }

        return optionName?.let {
            // Example: needPhoto 1 with takePictureOnly true gives the option_required text
            // followed by the wrapped take_picture_only text, with that wrapped part passed to
            // createColoredText together with R.color.muted.
            if (takePictureOnly){
                val extra = IOApp.getAppContext().getString(R.string.take_picture_only)
                val label = AppUtils.wrapParentheses(extra)
                (it + label).createColoredText(
                    R.color.muted, label!!
                )
            } else it
        }
    }

    /**
     * Same code mapping as getPhotoLabel, but the optional suffix is the number_only note,
     * controlled by allowOnlyNumber.
     */
    private fun getTextLabel(needText:Int, allowOnlyNumber:Boolean,min:Double?, max:Double?): CharSequence? {
        val optionName: String?
        val required: String?
        when (needText) {
            0 -> {
                required = IOApp.getAppContext().getString(R.string.option_not_needed)
                optionName = required
            }
            1 -> {
                required = IOApp.getAppContext().getString(R.string.option_required)
                optionName = required
            }
            2 -> {
                required = IOApp.getAppContext().getString(R.string.option_optional)
                optionName = required
            }
            else->{
                required = null
                optionName = required
            }
        }

        return optionName?.let {
            if (allowOnlyNumber){
                val extra = IOApp.getAppContext().getString(R.string.number_only)
                val label = AppUtils.wrapParentheses(extra)
                (it + label).createColoredText(
                    R.color.muted, label!!)
            } else it
        }
    }

    /**
     * Each read rebuilds the label from the current fields and resources.
     */
    val yesNeedPhotoLabel get() = getPhotoLabel(yesNeedPhoto, yesTakePictureOnly)
    val yesNeedTextLabel get() = getTextLabel(yesNeedText, yesAllowOnlyNumber, yesMin, yesMax)
    val noNeedPhotoLabel get() = getPhotoLabel(noNeedPhoto, noTakePictureOnly)
    val noNeedTextLabel get() = getTextLabel(noNeedText, noAllowOnlyNumber, noMin, noMax)

    /**
     * Compares id plus the twelve option fields; couple, editable and onChangedOption are left
     * out.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is YNCheckDirectionWidget){
            id == other.id
                    && yesNeedPhoto == other.yesNeedPhoto
                    && yesNeedText == other.yesNeedText
                    && noNeedPhoto == other.noNeedPhoto
                    && noNeedText == other.noNeedText
                    && yesTakePictureOnly == other.yesTakePictureOnly
                    && yesAllowOnlyNumber == other.yesAllowOnlyNumber
                    && noTakePictureOnly == other.noTakePictureOnly
                    && noAllowOnlyNumber == other.noAllowOnlyNumber
                    && yesMin == other.yesMin
                    && yesMax == other.yesMax
                    && noMin == other.noMin
                    && noMax == other.noMax
        } else false
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal widgets hash alike; a null id or bound adds 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + yesNeedPhoto.hashCode()
        result = 31 * result + yesNeedText.hashCode()
        result = 31 * result + noNeedPhoto.hashCode()
        result = 31 * result + noNeedText.hashCode()
        result = 31 * result + yesTakePictureOnly.hashCode()
        result = 31 * result + yesAllowOnlyNumber.hashCode()
        result = 31 * result + noTakePictureOnly.hashCode()
        result = 31 * result + noAllowOnlyNumber.hashCode()
        result = 31 * result + (yesMin?.hashCode() ?: 0)
        result = 31 * result + (yesMax?.hashCode() ?: 0)
        result = 31 * result + (noMin?.hashCode() ?: 0)
        result = 31 * result + (noMax?.hashCode() ?: 0)
        return result
    }

    /**
     * Example: yesNeedPhoto 3 gives a null yesNeedPhotoLabel but attachPictureOption NOT_NEEDED
     * here.
     */
    val yesCheckOptionResult get() = YNCheckOptionResult(
        attachPictureOption = when(yesNeedPhoto){
            0-> YNCheckOption.NOT_NEEDED
            1-> YNCheckOption.REQUIRE
            2-> YNCheckOption.OPTIONAL
            else-> YNCheckOption.NOT_NEEDED
        }, takePictureOnly = yesTakePictureOnly, explainOption = when(yesNeedText){
            0-> YNCheckOption.NOT_NEEDED
            1-> YNCheckOption.REQUIRE
            2-> YNCheckOption.OPTIONAL
            else-> YNCheckOption.NOT_NEEDED
        }, allowOnlyNumber = yesAllowOnlyNumber, min = yesMin, max = yesMax)
    /**
     * Mirrors yesCheckOptionResult using the no-answer fields.
     */
    val noCheckOptionResult get() = YNCheckOptionResult(attachPictureOption = when(noNeedPhoto){
        0-> YNCheckOption.NOT_NEEDED
        1-> YNCheckOption.REQUIRE
        2-> YNCheckOption.OPTIONAL
        else-> YNCheckOption.NOT_NEEDED
    }, takePictureOnly = noTakePictureOnly, explainOption = when(noNeedText){
        0-> YNCheckOption.NOT_NEEDED
        1-> YNCheckOption.REQUIRE
        2-> YNCheckOption.OPTIONAL
        else-> YNCheckOption.NOT_NEEDED
    }, allowOnlyNumber = noAllowOnlyNumber, min = noMin, max = noMax)

    /**
     * Resolved on each access, so a change in editable is reflected the next time it is read.
     */
    val iconColor get() = if (editable)
        ContextCompat.getColor(IOApp.getAppContext(), R.color.active)
    else
        ContextCompat.getColor(IOApp.getAppContext(), R.color.muted)
}
