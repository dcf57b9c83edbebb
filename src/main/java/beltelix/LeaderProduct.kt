/*
 * Holds one product's figures as read-only values: names, logo, collect and workplace counts, a
 * penetration rate and a line percentage. The count and rate getters only format those numbers for
 * display through AppUtils. equals, hashCode and toString cover all nine fields.
 */
package beltelix

import app.text.AppUtils

class LeaderProduct {

    public val id: String

    public val productName: String

    public val productModel: String?

    public val brandName: String

    public val brandLogo: String?

    public val collectCount: Int

    public val workplaceCount: Int

    public val penetrationRate: Float

    public val linePercent: Float

    constructor(
        id: String,
        productName: String,
        productModel: String?,
        brandName: String,
        brandLogo: String?,
        collectCount: Int,
        workplaceCount: Int,
        penetrationRate: Float,
        linePercent: Float
    ) {
        this.id = id
        this.productName = productName
        this.productModel = productModel
        this.brandName = brandName
        this.brandLogo = brandLogo
        this.collectCount = collectCount
        this.workplaceCount = workplaceCount
        this.penetrationRate = penetrationRate
        this.linePercent = linePercent
    }

    public fun getFormattedCollectCount(): String {
        return AppUtils.getCommaValue(this.collectCount)
    }

    public fun getFormattedPenetrationRate(): String {
        return AppUtils.getCommaPercentValue(this.penetrationRate)
    }

    public fun getFormattedWorkplaceCount(): String {
        return AppUtils.getCommaValue(this.workplaceCount)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is LeaderProduct) {
            if (this.id != other.id) {
                return false
            }
            if (this.productName != other.productName) {
                return false
            }
            if (this.productModel != other.productModel) {
                return false
            }
            if (this.brandName != other.brandName) {
                return false
            }
            if (this.brandLogo != other.brandLogo) {
                return false
            }
            if (this.collectCount != other.collectCount) {
                return false
            }
            if (this.workplaceCount != other.workplaceCount) {
                return false
            }
            // The floats are compared with compareTo rather than ==, so two NaN values count as
            // equal while 0.0f and -0.0f do not. This matches Float.hashCode, so equal products
            // always produce the same hash.
            if (this.penetrationRate.compareTo(other.penetrationRate) != 0) {
                return false
            }
            if (this.linePercent.compareTo(other.linePercent) != 0) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 and adds the next field's hash, in the same
        // field order as equals. Nullable fields add 0 when they are null.
        return (((((((this.id.hashCode() * 31 + this.productName.hashCode()) * 31 + (this.productModel?.hashCode() ?: 0)) * 31 + this.brandName.hashCode()) * 31 + (this.brandLogo?.hashCode() ?: 0)) * 31 + this.collectCount.hashCode()) * 31 + this.workplaceCount.hashCode()) * 31 + this.penetrationRate.hashCode()) * 31 + this.linePercent.hashCode()
    }

    public override fun toString(): String {
        return "BelteLixSSProduct(id=${this.id}, productName=${this.productName}, productModel=${this.productModel}, brandName=${this.brandName}, brandLogo=${this.brandLogo}, collectCount=${this.collectCount}, workplaceCount=${this.workplaceCount}, penetrationRate=${this.penetrationRate}, linePercent=${this.linePercent})"
    }

}
