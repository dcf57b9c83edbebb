/*
 * Holds one workplace record as a mutable Serializable bean that Gson fills from JSON, with most
 * fields nullable and left null when their key is absent. Many keys accept an upper-snake
 * alternate when read. Fields without a nullable type keep their declared defaults, such as
 * assignType NOT and attWorkplaceAuth GPS, unless set. The only behaviour is isAssign, which reads
 * assignType, and toString, which reads nameWithCode.
 */
package me.obteno.io.shared.workplace

import com.google.gson.annotations.SerializedName
import me.obteno.core.config.enums.AttWorkplaceAuth
import me.obteno.domain.ext.me.obteno.io.shared.workplace.AssignType
import me.obteno.io.shared.location.IOWifiLocation
import me.obteno.io.shared.retailer.Retailer
import java.io.Serializable

open class Workplace: Serializable {
    companion object {
        private const val serialVersionUID = -64L;
    }

    /**
     * Gson reads either workplaceId or WORKPLACE_ID but always writes workplaceId, and every field
     * with an alternate follows this rule.
     */
    @SerializedName(value = "workplaceId", alternate = ["WORKPLACE_ID"])
    @JvmField
    var workplaceId: String? = null

    @SerializedName(value = "workplaceCode", alternate = ["WORKPLACE_CODE"])
    @JvmField
    var workplaceCode: String? = null

    @SerializedName(value = "workplaceName", alternate = ["WORKPLACE_NAME"])
    @JvmField
    var workplaceName: String? = null

    /**
     * Coordinates and radius have no alternate, so only the camel-case key fills them.
     */
    @SerializedName(value = "workplaceLng")
    @JvmField
    var workplaceLng : Double? = null

    @SerializedName(value = "workplaceLat")
    @JvmField
    var workplaceLat : Double? = null

    @SerializedName(value = "workplaceRadius")
    @JvmField
    var workplaceRadius : Double? = null

    @SerializedName(value = "workplaceAddr", alternate = ["WORKPLACE_ADDR"])
    @JvmField
    var workplaceAddr : String? = null

    @SerializedName(value = "workplaceAddrDetail", alternate = ["WORKPLACE_ADDR_DETAIL"])
    @JvmField
    var workplaceAddrDetail : String? = null

    @SerializedName(value = "retailerInfo")
    @JvmField
    var retailerInfo: Retailer? = null

    @SerializedName(value = "userCnt")
    @JvmField
    var userCnt: Int? = null

    /**
     * isBookMark and isBookmark are separate fields on different keys, and Gson matches keys
     * case-sensitively, so JSON carrying isBookmark fills only the second one.
     */
    @SerializedName(value = "isBookMark", alternate = ["IS_BOOKMARK"])
    @JvmField
    var isBookMark: String? = null

    @SerializedName(value = "isBookmark")
    var isBookmark: String? = null

    /**
     * This is a plain Int defaulting to 0, so a missing key gives 0, never null.
     */
    @SerializedName(value = "isUserWorkplace", alternate = ["IS_USER_WORKPLACE"])
    @JvmField
    var isUserWorkplace = 0

    @SerializedName(value = "distance", alternate = ["DISTANCE"])
    var distance = 0

    /**
     * The JSON key workplaceUserCount lands in fixWorkplaceUserCount.
     */
    @SerializedName(value = "workplaceUserCount")
    var fixWorkplaceUserCount: Int? = null

    var wifiBssidList: List<IOWifiLocation>? = null

    var isFixWorkplace = false

    /**
     * Because this defaults to NOT, isAssign returns false until another AssignType is set.
     */
    var assignType = AssignType.NOT

    @SerializedName("totalUserCount")
    var totalUserCount: Int? = null

    @SerializedName("managingWorkplaceUserCount")
    var managingWorkplaceUserCount: Int? = null

    var isZallaLin:Boolean = false

    @SerializedName(value = "isManagingWorkplace")
    var isManagingWorkplace: Boolean = false

    @SerializedName(value = "backgroundRepImgInfo")
    var backgroundRepImgInfo: WorkplaceRepImg? = null

    @SerializedName(value = "repImgInfo")
    var repImgInfo: WorkplaceAttr? = null

    @SerializedName(value = "workplaceRepImg")
    @JvmField
    var workplaceRepImg: WorkplaceRepImg? = null

    @SerializedName(value = "qrImgPath")
    var qrImgPath: String? = null

    @SerializedName(value = "attWorkplaceAuth", alternate = ["ATT_WORKPLACE_AUTH"])
    var attWorkplaceAuth = AttWorkplaceAuth.GPS

    /**
     * This is distinct from the Int distance above; it is a Double defaulting to 0.0.
     */
    var workplaceDistance: Double = 0.0

    var fromConfirmWifi = false

    /**
     * The reference comparison matches equality for enum constants, so any value other than NOT
     * yields true.
     */
    fun isAssign(): Boolean {
        return AssignType.NOT !== assignType
    }

    /**
     * When nameWithCode is null, this falls back to the default class-name-and-hash form.
     */
    override fun toString(): String {
        val nameWithCode = this.nameWithCode
        return if (nameWithCode != null) nameWithCode else super.toString()
    }

}
