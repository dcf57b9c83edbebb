/*
 * Lists the events a screen for editing a client name can emit: going back, setting or changing
 * the name, and each stage of saving, from click and confirm or cancel to loading, success and
 * error.
 */
package zenvalio

sealed interface ZenvaLioAction {
    data object Back: ZenvaLioAction
    data class NameChanged(val newName:String): ZenvaLioAction
    data class InitializingName(val clientName: String): ZenvaLioAction
    data object SaveButtonClicked: ZenvaLioAction
    data object SaveConfirmed: ZenvaLioAction
    data object SaveCanceled: ZenvaLioAction
    data object SaveLoading: ZenvaLioAction
    data object SaveSuccess: ZenvaLioAction
    data object SaveError: ZenvaLioAction
}
