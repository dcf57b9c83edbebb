package me.obteno.ui.compose

/**
 * State of an input field (IOFixedInput, IOUnderlineInput): Active takes text, Inactive is shown
 * but not editable, Error draws the field's error background or underline. Written from the
 * fields' checks, being declared nowhere.
 */
enum class InputState {
    Active,
    Inactive,
    Error
}
