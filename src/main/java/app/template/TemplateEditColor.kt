package app.template

import app.callbacks.ActionListener

/**
 * The colour row (`ColorPickerViewHolder`): [selected] is the chosen swatch's colour string; a tap
 * on a swatch sets it and the owner re-validates through [statusChangeListener].
 */
class TemplateEditColor(
    val statusChangeListener: ActionListener,
    var selected: String?
)
