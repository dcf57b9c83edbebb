package useritems

/** The member form's attendance row: whether the member sees their own work history menu. */
class AttendanceItem(var isHistoryMenuEnabled: Boolean = false)
