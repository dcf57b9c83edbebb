/*
 * Holds the current share selection as one observable id, set from either a category or a group
 * and cleared back to null. Categories and groups share the same slot, so each select call
 * replaces the previous value and only the latest choice is kept.
 */
package me.obteno.io.architecture.share

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class ShareViewModel2 @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    override fun restoreState(bundle: Bundle?) {
    }

    private val _selectedId = MutableStateFlow<String?>(null)
    /**
     * Read-only view of the selection for collectors; it starts as null.
     */
    val selectedId: StateFlow<String?>
        get() = _selectedId

    fun selectCategory(category: ShareCategory) {
        this._selectedId.value = category.id
    }

    fun selectGroup(group: ShareGroup) {
        this._selectedId.value = group.id
    }

    fun clearSelection() {
        this._selectedId.value = null
    }
}
