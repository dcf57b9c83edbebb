/*
 * Keeps one observable selected id for the share screen: picking a category or a group writes that
 * item's id into the same state flow, and clearing sets it back to null.
 */
package me.obteno.io.architecture.share

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class ShareCategoryViewModel @Inject constructor(
    @ApplicationContext context: Context
): KotlinBaseViewModel(context)
{
    /**
     * Null means nothing is selected, and a category or group pick replaces whichever id was held
     * before.
     */
    private val _selection = MutableStateFlow<String?>(null)

    val selection: StateFlow<String?> = _selection

    override fun onCreate(bundle: Bundle?) {
        // No setup needed.
    }

    fun selectCategory(category: ShareCategory)
    {
        _selection.value = category.id
    }

    fun selectGroup(group: ShareGroup)
    {
        _selection.value = group.id
    }

    fun clear()
    {
        _selection.value = null
    }
}
