/*
 * Holds which shortcut mode the favorite card shows, starting at FAVORITE. setSelectedMode writes
 * the private MutableStateFlow, and observers collect it through the read-only mode property.
 * restoreState ignores its Bundle, so the selection is not restored from saved arguments.
 */
package me.obteno.io.architecture.staff.home.compose.card

import android.content.Context
import android.os.Bundle

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
internal class FavoriteCardViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    override fun restoreState(args: Bundle?) = Unit

    private val mutableMode = MutableStateFlow(ShortCutMode.FAVORITE)

    val mode: StateFlow<ShortCutMode> = mutableMode

    fun setSelectedMode(selectedMode: ShortCutMode) {
        // Setting a value equal to the current one emits nothing new to collectors.
        mutableMode.value = selectedMode
    }
}
