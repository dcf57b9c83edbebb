/*
 * Holds one placed field of a document (page, position, size, type and server-given strings)
 * together with the user's input for it. isInputType marks the text, checkbox and signature types,
 * and isFilled checks the input slot that matches the type. Setting inputSignatureValue to null
 * also clears inputSignatureStrValue; a new bitmap does not touch it. equals, hashCode and
 * toString use constructor values only, so entered input never affects equality.
 */
package me.obteno.io.shared.document

import android.graphics.Bitmap
import me.obteno.core.common.legacy_config.DocumentConst.ComponentType
import org.joda.time.DateTime

/* 문서 컴포넌트 */
class DocumentComponent(
    val documentCpntId: String,
    val documentId: String,
    val documentCpntType: ComponentType,
    val isRequired: Boolean,
    val isNumberOnly: Boolean,
    val multiCheckSize: Int?,
    val itemGroupId: String?,
    val page: Int,
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val title: String?,
    val placeholder: String?,
    val value: String?,
    val signValue: String?,
    val fontSize: Int?,
    val regDt: DateTime?
) {

    var doneCallback: (() -> Unit)? = null

    var commonSignBitmap: Bitmap? = null

    var inputTextValue: String = ""

    /**
     * Starts false, so a checkbox component counts as unfilled until it is set to true.
     */
    var inputCheckBoxValue: Boolean = false

    // 서명 이미지가 지워지면 문자열 값도 함께 지운다
    var inputSignatureValue: Bitmap? = null
        set(value) {
            field = value

            // Only a null bitmap clears the string value; assigning a new bitmap leaves any
            // earlier string in place.
            if (null == field) {
                inputSignatureStrValue = null
            }
        }

    /**
     * Reset to null whenever inputSignatureValue is set to null.
     */
    var inputSignatureStrValue: String? = null

    val isInputType: Boolean
        get() {
            return when (documentCpntType) {
                ComponentType.INPUT_TEXT,
                ComponentType.INPUT_CHECKBOX,
                ComponentType.INPUT_SIGNATURE
                -> true
                else -> false
            }
        }

    val isFilled: Boolean
        get() {
            return when (documentCpntType) {
                // An empty string counts as unfilled, but whitespace such as " " counts as filled.
                ComponentType.INPUT_TEXT -> inputTextValue.isNotEmpty()
                ComponentType.INPUT_CHECKBOX -> inputCheckBoxValue
                // Every non-input type reports true, so it never counts as missing.
                ComponentType.INPUT_SIGNATURE -> null != inputSignatureValue
                else -> true
            }
        }

    /**
     * Compares constructor properties only; the input fields, commonSignBitmap and doneCallback
     * are ignored, so two instances holding different entered values are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentComponent) return false

        if (documentCpntId != other.documentCpntId) return false
        if (documentId != other.documentId) return false
        if (documentCpntType != other.documentCpntType) return false
        if (isRequired != other.isRequired) return false
        if (isNumberOnly != other.isNumberOnly) return false
        if (multiCheckSize != other.multiCheckSize) return false
        if (itemGroupId != other.itemGroupId) return false
        if (page != other.page) return false
        // Floats are compared with compareTo, so NaN equals NaN and 0.0f differs from -0.0f, in
        // line with Float.hashCode used in hashCode.
        if (x.compareTo(other.x) != 0) return false
        if (y.compareTo(other.y) != 0) return false
        if (width.compareTo(other.width) != 0) return false
        if (height.compareTo(other.height) != 0) return false
        if (title != other.title) return false
        if (placeholder != other.placeholder) return false
        if (value != other.value) return false
        if (signValue != other.signValue) return false
        if (fontSize != other.fontSize) return false
        if (regDt != other.regDt) return false

        return true
    }

    /**
     * Folds the same fields as equals with factor 31. Nullable fields add 0 when null, and Int
     * fields add their value directly, e.g. page 3 adds 3.
     */
    override fun hashCode(): Int {
        var result = documentCpntId.hashCode()
        result = 31 * result + documentId.hashCode()
        result = 31 * result + documentCpntType.hashCode()
        result = 31 * result + isRequired.hashCode()
        result = 31 * result + isNumberOnly.hashCode()
        result = 31 * result + (multiCheckSize ?: 0)
        result = 31 * result + (itemGroupId?.hashCode() ?: 0)
        result = 31 * result + page
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (signValue?.hashCode() ?: 0)
        result = 31 * result + (fontSize ?: 0)
        result = 31 * result + (regDt?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints constructor values only, so entered input does not show up in logs.
     */
    override fun toString(): String {
        return "DocumentComponent(documentCpntId=$documentCpntId, documentId=$documentId, " +
                "documentCpntType=$documentCpntType, isRequired=$isRequired, isNumberOnly=$isNumberOnly, " +
                "multiCheckSize=$multiCheckSize, itemGroupId=$itemGroupId, page=$page, x=$x, y=$y, " +
                "width=$width, height=$height, title=$title, placeholder=$placeholder, value=$value, " +
                "signValue=$signValue, fontSize=$fontSize, regDt=$regDt)"
    }
}
