/*
 * Holds one checked flag for a work-schedule card. The flag is exposed read-only as a StateFlow
 * and flipped by toggleChecked. Hilt provides the view model with the application context.
 */
package me.obteno.io.architecture.users.add.adapter.card

import android.content.Context
import android.os.Bundle

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class UserEditWorkScheduleCardViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : KotlinBaseViewModel(context) {

    /**
     * Starts as true, so a new card begins checked. restoreState leaves it unchanged, and
     * checkedFlow returns this same flow typed as StateFlow, so callers can only read it.
     */
    private val checked = MutableStateFlow(true)
    val checkedFlow: StateFlow<Boolean>
        get() = checked

    /**
     * 切换日程选中状态
     *
     */
    fun toggleChecked() {
        this.checked.value = !this.checked.value
    }

    /**
     * 初始化
     *
     * @param savedInstanceState Bundle?
     */
    override fun restoreState(savedInstanceState: Bundle?) {

    }
}
