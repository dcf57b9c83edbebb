/*
 * Copies a network journey plan schedule entry into JPData field for field, keeping the uppercase
 * names and passing dates, times and coordinates through without parsing.
 */
package app.mapper3

import me.obteno.data.network.model.journeyplan.RestJpSchInfo
import me.obteno.io.shared.journeyplan.JPData

fun convertJourneyPlan(info: RestJpSchInfo): JPData {
    return JPData(
        SCH_DATE = info.SCH_DATE,
        IS_SCH = info.IS_SCH,
        START_TIME = info.START_TIME,
        END_TIME = info.END_TIME,
        WORKPLACE_ID = info.WORKPLACE_ID,
        WORKPLACE_NAME = info.WORKPLACE_NAME,
        WORKPLACE_CODE = info.WORKPLACE_CODE,
        WORKPLACE_ADDR = info.WORKPLACE_ADDR,
        WORKPLACE_LAT = info.WORKPLACE_LAT,
        WORKPLACE_LNG = info.WORKPLACE_LNG,
        VISIT_STATE = info.VISIT_STATE,
        VISIT_DT = info.VISIT_DT,
        REASON = info.REASON,
        MEMO = info.MEMO
    )
}
