package useritems

/** The member form's row that shows or hides the attribute rows. */
class SelectAllItem(var isExpanded: Boolean = false)
