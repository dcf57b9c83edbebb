package app.profile2

/**
 * The notice row of the form in RECOVER (UserEditAdapter's PlaceholderHolder row).
 */
class RecoverNoticeItem
