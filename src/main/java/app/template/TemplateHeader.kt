package app.template

/**
 * The header row of one schedule type's group in the template list: the type ([type], an
 * SCH_TYPE value), its display name ([title]) and how many templates the group holds ([count]).
 * [isCollapsed] is set while the list hides the group's templates.
 */
class TemplateHeader(
    val type: String,
    val title: String,
    val count: Int
) {
    var isCollapsed: Boolean = false
}
