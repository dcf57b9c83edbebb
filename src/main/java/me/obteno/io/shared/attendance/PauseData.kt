/*
 * Serializable, Gson-mapped record of one away period with an id, start, end, type, memo and
 * workplace name, all nullable strings that default to null, so it can be built empty.
 */
package me.obteno.io.shared.attendance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * SerializedName ties each property to its JSON key, so renaming a property keeps the mapping,
 * while changing a key string breaks it.
 */
data class PauseData(

        @SerializedName("AWAY_ID") var pauseId: String? = null,
        @SerializedName("AWAY_START_TIME") var startTime: String? = null,
        @SerializedName("AWAY_END_TIME") var endTime: String? = null,
        @SerializedName("AWAY_TYPE") var pauseType: String? = null,
        @SerializedName("AWAY_MEMO") var memo: String? = null,

        // 출근한 근무지 명칭, 퇴근한 근무지 명칭, 업무 장소 명칭
        @SerializedName("WORKPLACE_NAME") var WORKPLACE_NAME: String? = null
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps Java serialization matching across recompiles as long as
         * the fields stay compatible.
         */
        private const val serialVersionUID = -2008085417L
    }
}
