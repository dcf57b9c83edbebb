/*
 * Holds one attribute option that Gson reads from upper-case JSON keys, and exposes it as a
 * SearchCustomItem so search code can handle it by id and name.
 */
package me.obteno.io.architecture.data.attr

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import me.obteno.io.architecture.common.search.SearchCustomItem

class Option: Serializable, SearchCustomItem {

    @JvmField
    @SerializedName("OPTION_ID")
    var optionId: String? = null // 속성 ID

    @JvmField
    @SerializedName("OPTION_NAME")
    var optionName: String? = null // 속성 값

    @JvmField
    @SerializedName("OPTION_IDX")
    var optionIdx: Int? = null // 속성 값 순번

    companion object {
        /**
         * A fixed serialVersionUID keeps Java serialization working while the fields stay
         * unchanged.
         */
        private const val serialVersionUID = -26013L
    }

    override fun getId(): String? {
        return optionId
    }

    override fun getName(): String? {
        return optionName
    }

    /**
     * Options carry no logo, so this always returns null.
     */
    override fun getLogo(): String? {
        return null
    }
}
