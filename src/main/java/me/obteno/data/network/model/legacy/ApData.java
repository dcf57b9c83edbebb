/*
 * Access point record holding a MAC and an SSID. equals and hashCode treat two records as the same
 * when both fields match, while the natural order sorts by SSID without regard to case. VALID_CNT
 * is carried along and printed but plays no part in equality or order.
 */
package me.obteno.data.network.model.legacy;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ap 정보 class
 */

public class ApData implements Serializable, Comparable {

	private static final long serialVersionUID = 6099975046128092404L;

	@SerializedName("MAC")
	public String MAC;

	@SerializedName("SSID")
	public String SSID;

	@SerializedName("VALID_CNT")
	@Nullable
	public String VALID_CNT;

	@Override
	public int compareTo(Object obj) {
		// Requires non-null SSIDs and an ApData argument; MAC is ignored, so records with the same
		// SSID in different case compare as 0.
		return this.SSID.compareToIgnoreCase(((ApData)obj).SSID);
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		ApData comp = (ApData)obj;
		// A null argument, or a null MAC or SSID on this object, yields false.
		if (comp == null || this.MAC == null || this.SSID == null)
			return false;

		if (this.MAC.equals(comp.MAC) && this.SSID.equals(comp.SSID))
			return true;

		return false;
	}

	@Override
	public int hashCode() {
		// Combines the same two fields as equals, counting null as 0: 31 × hash(MAC) + hash(SSID).
		int result = MAC != null ? MAC.hashCode() : 0;
		return 31 * result + (SSID != null ? SSID.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "ApData{" +
				"MAC='" + MAC + '\'' +
				", SSID='" + SSID + '\'' +
				", VALID_CNT='" + VALID_CNT + '\'' +
				'}';
	}
}
