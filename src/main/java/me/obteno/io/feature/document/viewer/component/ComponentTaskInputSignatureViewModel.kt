/*
 * Holds the signature or stamp preview for a document input as a state flow, which starts empty.
 * Applying an image shows it at once and records the component id. removePendingDocument drops ids
 * and resets the preview once none remain. Loading shows a loading state, fetches the saved image
 * of the chosen type and falls back to empty when the image is missing, cannot be decoded or the
 * call errors. When the caller asks to keep using an image, it is downscaled, encoded as a Base64
 * data URI and saved.
 */
package me.obteno.io.feature.document.viewer.component

import android.graphics.Bitmap

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import app.result.ApiResult

import app.util.scaleToFit
import app.util.toBase64DataUri

import me.obteno.core.common.legacy_config.Signature
import me.obteno.domain.usecase.common.GetMySignature
import me.obteno.domain.usecase.common.SaveMySignature
import me.obteno.io.feature.document.viewer.utils.decodeBase64Image
import me.obteno.io.ui.base.BaseViewModel

@HiltViewModel
class ComponentTaskInputSignatureViewModel @Inject constructor(
    private val getMySignatureUseCase: GetMySignature,
    private val saveMySignatureUseCase: SaveMySignature,
): BaseViewModel() {
    private val mutableState = MutableStateFlow<PreviewState>(PreviewState.EmptyState)
    val state = mutableState.asStateFlow()

    // Components showing the applied image; the preview is cleared once none remain.
    private val pendingDocumentIds = mutableListOf<String>()

    fun applySignature(
        documentCpntId: String,
        isKeepUsing: Boolean,
        signature: Bitmap,
    ) {
        mutableState.value = PreviewState.SuccessState(content = signature)
        // This is a list, not a set. Applying twice for one id adds two entries, and each removal
        // takes out only one, so the preview stays until both are removed.
        pendingDocumentIds.add(documentCpntId)

        if (isKeepUsing) {
            saveSignature(signature)
        }
    }

    fun applyStamp(
        documentCpntId: String,
        isKeepUsing: Boolean,
        stamp: Bitmap,
    ) {
        mutableState.value = PreviewState.SuccessState(content = stamp)
        pendingDocumentIds.add(documentCpntId)

        if (isKeepUsing) {
            saveStamp(stamp)
        }
    }

    fun loadSignature() {
        launchSafety {
            mutableState.value = PreviewState.LoadingState

            // The request type decides which field of the result is read below: signValue here,
            // and stampValue in loadStamp.
            when (val result = getMySignatureUseCase(GetMySignature.RequestValues(type = Signature.Type.SIGNATURE))) {
                is ApiResult.Success -> {
                    val bitmap = result.data.signValue?.let {
                        it.decodeBase64Image()
                    }

                    // A missing value and one that decodes to null both end in EmptyState, as an
                    // API error does, so the UI cannot tell these cases apart.
                    if (bitmap != null) {
                        mutableState.value = PreviewState.SuccessState(content = bitmap)
                    } else {
                        mutableState.value = PreviewState.EmptyState
                    }
                }

                is ApiResult.Error -> {
                    mutableState.value = PreviewState.EmptyState
                }
            }
        }
    }

    fun loadStamp() {
        launchSafety {
            mutableState.value = PreviewState.LoadingState

            when (val result = getMySignatureUseCase(GetMySignature.RequestValues(type = Signature.Type.STAMP))) {
                is ApiResult.Success -> {
                    val bitmap = result.data.stampValue?.let {
                        it.decodeBase64Image()
                    }

                    if (bitmap != null) {
                        mutableState.value = PreviewState.SuccessState(content = bitmap)
                    } else {
                        mutableState.value = PreviewState.EmptyState
                    }
                }

                is ApiResult.Error -> {
                    mutableState.value = PreviewState.EmptyState
                }
            }
        }
    }

    /**
     * The reset below runs whenever the list is empty after this call. Calling it with an unknown
     * id while nothing is pending, or after loadSignature or loadStamp (which add no id),
     * therefore clears the preview that is shown.
     */
    fun removePendingDocument(documentCpntId: String) {
        if (pendingDocumentIds.contains(documentCpntId)) {
            pendingDocumentIds.remove(documentCpntId)
        }

        if (pendingDocumentIds.size == 0) {
            mutableState.value = PreviewState.EmptyState
        }
    }

    fun saveSignature(signature: Bitmap) {
        persistSignature(signature, Signature.Type.SIGNATURE)
    }

    fun saveStamp(stamp: Bitmap) {
        persistSignature(stamp, Signature.Type.STAMP)
    }

    /**
     * The save call's result is not read, so the preview state stays the same whether saving
     * succeeds or fails.
     */
    fun persistSignature(
        bitmap: Bitmap,
        type: Signature.Type,
    ) {
        launchSafety {
            // Downscale before encoding to Base64
            val base64 = bitmap
                .scaleToFit(width = 933f, height = 384f)
                .toBase64DataUri()
            saveMySignatureUseCase(SaveMySignature.SaveMySignatureRequest(signature = base64, type = type))
        }
    }
}

/**
 * The preview of the signature or stamp the input shows.
 */
sealed class PreviewState {
    data object EmptyState : PreviewState()
    data object LoadingState : PreviewState()
    /**
     * Holds the bitmap to draw, set either by applying an image or by loading one.
     */
    data class SuccessState(val content: Bitmap) : PreviewState()
}
