/*
 * Classifies leave as whole-, half- or quarter-day.
 */
package app.schedule.calendar

/**
 * Sealed, so a when over Day, Half and Quarter is exhaustive without else.
 */
sealed  class LeaveType2(open val leaveType: String){
    /**일단위 연차 **/
    data class Day(override val leaveType:String):LeaveType2(leaveType)
    /**반차 **/
    data class Half(override val leaveType:String):LeaveType2(leaveType)
    /**반반차 **/
    data class Quarter(override val leaveType:String):LeaveType2(leaveType)

}
