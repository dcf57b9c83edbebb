package app.template

/**
 * A memo row (`InputViewHolder`): the typed text is written to [value]; [hint] replaces the input's
 * default hint when it is given.
 */
class TemplateEditMemo(
    val title: String?,
    var value: String? = null,
    val hint: String? = null
)
