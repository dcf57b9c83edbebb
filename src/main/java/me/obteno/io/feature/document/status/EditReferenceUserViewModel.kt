/*
 * Loads one document by id when the view model is created and turns its viewers into a
 * ReferenceUserState exposed through stateFlow, which stays null until loading succeeds. Each set
 * method replaces one field of that state and then recomputes its modified flag against a hash
 * captured right after loading. updateDocumentViewer sends the current state to the update use
 * case, reports progress and the result through the base class's uiEventFlow, and emits Finish on
 * events after a success. Exceptions reaching ErrorHandler are logged and dismiss the progress
 * indicator.
 */
package me.obteno.io.feature.document.status

import unnamed.ShopLogger
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.DocumentConst.DocumentViewerType
import me.obteno.domain.usecase.document.GetDocument
import me.obteno.domain.usecase.document.UpdateDocumentViewer
import me.obteno.io.shared.document.Document
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.base.BaseViewModel.UiEvent
import referencestate.ReferenceUserState
import app.resources2.StringIds
import me.obteno.io.cps.R

@HiltViewModel(assistedFactory = EditReferenceUserViewModel.Factory::class)
class EditReferenceUserViewModel @AssistedInject
constructor(
    @Assisted val documentId: String,
    private val getDocument: GetDocument,
    private val updateDocumentViewer: UpdateDocumentViewer
) : BaseViewModel() {
    // Overrides the handler declared by BaseViewModel with ErrorHandler.
    override val ceh: CoroutineExceptionHandler = ErrorHandler(this)

    // The shared flow has no replay, so Finish reaches only collectors that are active when it is
    // emitted.
    private val eventFlow = MutableSharedFlow<ViewEffect>()
    val events: SharedFlow<ViewEffect> = eventFlow.asSharedFlow()

    private val state = MutableStateFlow<ReferenceUserState?>(null)
    val stateFlow: StateFlow<ReferenceUserState?> = state.asStateFlow()

    // Kept after loading so updateDocumentViewer can read the group id and document id; it stays
    // null if loading fails, and then updateDocumentViewer returns at once.
    private var document: Document? = null

    // Hash of the state as last loaded, used to tell whether the user changed anything.
    private var stateHash: Int = 0

    sealed class ViewEffect {
        data object Finish : ViewEffect()
    }

    init {
        launchSafety {
            document = getDocument(GetDocument.GetDocumentRequestValues(documentId))

            // USER fills only users and GROUP fills groups and positions, each skipping viewers
            // whose entry is null. Any other type, and a null document, goes to else, where
            // requireNotNull throws if the document is null and the state stays null.
            when (document?.viewerType) {
                DocumentViewerType.USER -> {
                    state.value =
                        ReferenceUserState.fromDocument(
                            document = requireNotNull(document),
                            users = document?.viewers?.mapNotNull { it.user }
                        )
                }

                DocumentViewerType.GROUP -> {
                    state.value =
                        ReferenceUserState.fromDocument(
                            document = requireNotNull(document),
                            groups = document?.viewers?.mapNotNull { it.group },
                            positions = document?.viewers?.mapNotNull { it.position }
                        )
                }

                else -> state.value = ReferenceUserState.fromDocument(requireNotNull(document))
            }

            // Taken after the state is set, so the freshly loaded state counts as unmodified.
            captureStateHash()
        }
    }

    private class ErrorHandler(private val model: EditReferenceUserViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            ShopLogger.instance.logDebugMessage(exception.toString())

            // Emitting suspends, so it runs in a new coroutine on viewModelScope; this hides a
            // spinner that was left showing when the update call throws.
            model.viewModelScope.launch {
                model.uiEventFlow.emit(UiEvent.DismissProgress)
            }
        }
    }

    // The flag compares the current state's hash with the one captured after loading, so reverting
    // every edit clears it again. Both hashes are taken with the modified field cleared, so only
    // the edited fields take part in the comparison.
    private fun updateModifiedFlag() = state.update { cur ->
                cur?.copy(modified = cur.copy(modified = false).hashCode() != stateHash)
            }

    private fun captureStateHash() {
        // With a null state, this stores the nullable hashCode of null, which is 0.
        stateHash = state.value?.copy(modified = false).hashCode()
    }

    fun updateDocumentViewer() {
        // Returns before showing progress while the document is not loaded.
        val document = this.document ?: return

        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)

            val currentState = state.value ?: return@launchSafety

            val requestValues =
                UpdateDocumentViewer.RequestValues(
                    documentGroupId = document.documentGroupId,
                    documentId = document.documentId,
                    viewerType = currentState.viewerType,
                    users = currentState.users,
                    groups = currentState.groups,
                    positions = currentState.positions
                )
            val res = updateDocumentViewer(requestValues)
            uiEventFlow.emit(UiEvent.DismissProgress)

            // On false, the failure toast is shown, Finish is skipped and the screen stays open.
            if (!res) {
                uiEventFlow.emit(UiEvent.resToast(R.string.documentViewerUpdateFailed))
                return@launchSafety
            }

            // The success toast is emitted before Finish, so it is queued before the screen is
            // told to close.
            uiEventFlow.emit(UiEvent.resToast(R.string.documentViewerUpdated))
            eventFlow.emit(ViewEffect.Finish)
        }
    }

    // Does nothing while the state is null. Setting the loaded list again restores the captured
    // hash, so the modified flag clears.
    fun setGroups(groups: List<Group>) {
        state.update { cur ->
            cur?.copy(groups = groups)
        }

        updateModifiedFlag()
    }

    fun setPositions(positions: List<Position>) {
        state.update { cur ->
            cur?.copy(positions = positions)
        }

        updateModifiedFlag()
    }

    fun setUsers(users: List<User>) {
        state.update { cur ->
            cur?.copy(users = users)
        }

        updateModifiedFlag()
    }

    // Users, groups and positions are left as they are, and all three are still sent by
    // updateDocumentViewer.
    fun setViewerType(viewerType: DocumentViewerType) {
        state.update { cur ->
            cur?.copy(viewerType = viewerType)
        }

        updateModifiedFlag()
    }

    companion object

    // Hilt supplies the use cases while the caller passes only documentId.
    @AssistedFactory
    interface Factory {
        fun create(documentId: String): EditReferenceUserViewModel
    }
}
