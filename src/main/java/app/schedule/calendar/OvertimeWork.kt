package app.schedule.calendar

/**@property workTime :초과근무 시간으로 '09:30~10:00'의 형식 또는 '1일,2일...'이 들어가야 함.
 * @property workplaceName :출발지 이름
 * @property workplaceCode :출발지 코드 123123 이런식
 * */
data class OvertimeWork(val workTime: String, val totalWorkTimeMin:Int, val status: OvertimeWorkStatus? = null, val workplaceName: String? = null, val workplaceCode: String? = null)
