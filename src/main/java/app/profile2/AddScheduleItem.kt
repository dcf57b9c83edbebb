package app.profile2

/**
 * The form's "add a work schedule" link row (UserEditAdapter's underlined-text row,
 * UnderlinedTextHolder); a tap hands this item to the form's listener.
 */
class AddScheduleItem
