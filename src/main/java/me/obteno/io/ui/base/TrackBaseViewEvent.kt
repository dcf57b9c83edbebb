/*
 * Composables that collect view-model event flows while they stay in composition, turning progress
 * events into the caller's show and dismiss callbacks and turning toast events into toasts built
 * by makeFromText. Each composable runs one collector. Events emitted on the SharedFlow before
 * that collector subscribes are missed unless the flow replays them.
 */
package me.obteno.io.ui.base

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.SharedFlow
import me.obteno.io.ui.util.IOToast.makeFromText

@Composable
fun TrackBaseViewEvent(
    context: Context,
    viewEvent: SharedFlow<BaseViewModel.UiEvent>,
    showProgress: () -> Unit,
    dismissProgress: () -> Unit
) {
    // Keying on Unit starts the collector once, when the composable enters composition. A later
    // recomposition with a new context or new lambdas keeps the values captured at launch.
    LaunchedEffect(key1 = Unit) {
        viewEvent.collect {
            when (it) {
                BaseViewModel.UiEvent.DismissProgress -> {
                    dismissProgress.invoke()
                }
                BaseViewModel.UiEvent.ShowProgress -> {
                    showProgress.invoke()
                }
                is BaseViewModel.UiEvent.ShowToast -> {
                    when (val preferences = it.toastParam) {
                        is BaseViewModel.UiEvent.ToastParam.ResToastParam -> {
                            // The string resource is formatted with arg1 as its only format
                            // argument.
                            makeFromText(context, context.getString(preferences.resId, preferences.arg1))
                                .show()
                        }
                        is BaseViewModel.UiEvent.ToastParam.StringToastParam -> {
                            makeFromText(context, preferences.message).show()
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun TrackToastEvent(
    context: Context,
    toastEventFlow: SharedFlow<BaseViewModel.ToastEvent>
) {
    LaunchedEffect(key1 = Unit) {
        toastEventFlow.collect {
            // This when is a statement, so any ToastEvent that is not a ResToast is ignored.
            when (it) {
                is BaseViewModel.ToastEvent.ResToast -> {
                    makeFromText(context, context.getString(it.resId,it.arg1)).show()
                }
            }
        }
    }
}
