package useritems

import org.joda.time.DateTime

/** The hire date row of the member form; a tap opens the date picker on [date]. */
class HireDateItem(var date: DateTime? = null)
