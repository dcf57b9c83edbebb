package useritems

import me.obteno.io.net.data.GradeData

/** The member form's grade row. */
class GradeItem(var grade: GradeData? = null)
