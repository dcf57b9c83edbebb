/*
 * Pairs an id with a name that can be passed through Android Parcels and Java serialization; the
 * parcel holds the id, then the name.
 */
package app.fm.model

import android.os.Parcel
import android.os.Parcelable

data class FMOption(val id: String, val name: String): Parcelable, java.io.Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FMOption> {
            override fun createFromParcel(parcel: Parcel): FMOption  = with(parcel) {
                // Strings are read back in the order writeToParcel wrote them, and the !! throws
                // if either is null.
                FMOption(readString()!!, readString()!!)
            }

            override fun newArray(size: Int): Array<FMOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
