/*
 * Holds the state of a signature field. Four derived flags decide which buttons and layers show,
 * based on editable mode, whether a signature exists and whether its bitmap is loaded. Each tap
 * method passes cpntId to its callback.
 */
package me.obteno.io.architecture.widget.common

import android.graphics.Bitmap
import me.obteno.io.architecture.widget.utils.Widget

class SignatureWidget : Widget() {

    var signatureBitmap: Bitmap? = null
    var hasSignature: Boolean = false
    var cpntId: String? = null
    var editable: Boolean = true

    /**
     * Load and delete are never visible together. Load needs no bitmap and delete needs one, so
     * loading a bitmap swaps load for delete.
     */
    val loadBtnVisible: Boolean
        get() = editable && hasSignature && signatureBitmap == null

    val deleteBtnVisible: Boolean
        get() = editable && signatureBitmap != null

    /**
     * The signature and skip layers are exact complements: skip shows only when the field is
     * read-only and has no bitmap.
     */
    val signatureLayerVisible: Boolean
        get() = editable || signatureBitmap != null

    val skipLayerVisible: Boolean
        get() = !editable && signatureBitmap == null

    var onClickSignatureWidget: ((String) -> Unit)? = null
    fun onClickSignatureWidget() {
        // The tap is ignored when the field is read-only or has no cpntId. The same guard applies
        // in the two methods below.
        if (editable && cpntId != null) {
            onClickSignatureWidget?.invoke(cpntId!!)
        }
    }

    var onClickLoadSignature: ((String) -> Unit)? = null
    fun onClickLoadSignature() {
        if (editable && cpntId != null) {
            onClickLoadSignature?.invoke(cpntId!!)
        }
    }

    var onClickDelete: ((String) -> Unit)? = null
    fun onClickDelete() {
        if (editable && cpntId != null) {
            onClickDelete?.invoke(cpntId!!)
        }
    }
}
