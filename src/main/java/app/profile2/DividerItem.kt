package app.profile2

/**
 * A divider between the form's sections (UserEditAdapter's SectionHeaderHolder row).
 */
class DividerItem
