/*
 * Wraps one BrandSummary so it can be passed in a Parcel, and provides display text for its rates
 * and counts. The parcel holds only the brand, written with writeSerializable and read back with
 * readSerializable, so BrandSummary must be Serializable and the write and read sides must stay in
 * step. Equality and hashing are delegated to the brand.
 */
package beltelix

import android.os.Parcel
import android.os.Parcelable
import app.text.AppUtils
import me.obteno.io.net.data.fm.BrandSummary

public class LeaderSummary(val brand: BrandSummary) : Parcelable {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable needs
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<LeaderSummary> {

        public override fun createFromParcel(source: Parcel): LeaderSummary {
            // The cast is to a non-null type, so a parcel holding null or a different type throws
            // here.
            return  LeaderSummary(source.readSerializable() as BrandSummary)
        }

        public override fun newArray(size: Int): Array<LeaderSummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this.brand)
    }

    public fun getFormattedCollectRate(): String {
        // The two rate getters add a percent sign after AppUtils formats the value, while the
        // count getters return AppUtils' text unchanged.
        return "${AppUtils.getCommaPercentValue(this.brand.COLLECT_RATE)}%"
    }

    public fun getFormattedPenetrationRate(): String {
        return "${AppUtils.getCommaPercentValue(this.brand.PENT_RATE)}%"
    }

    public fun getFormattedWorkplaceCount(): String {
        return AppUtils.getCommaValue(this.brand.WORKPLACE_CNT)
    }

    public fun getFormattedCollectCount(): String {
        return AppUtils.getCommaValue(this.brand.COLLECT_CNT)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderSummary) {
            return false
        }
        return this.brand == other.brand
    }

    override fun hashCode(): Int {
        return this.brand.hashCode()
    }

    public override fun toString(): String {
        return "BelteLixSSSummary(brand=${this.brand})"
    }
}
