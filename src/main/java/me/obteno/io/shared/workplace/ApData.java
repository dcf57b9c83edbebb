/*
 * A MAC and SSID pair with an optional count, which Gson and Java serialization both read and
 * write; sorting uses only the SSID, while equality and hashing use MAC and SSID together.
 */
package me.obteno.io.shared.workplace;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApData implements Serializable, Comparable {
  private static final long serialVersionUID = 6099975046128092404L;

  @SerializedName("MAC")
  public String MAC;

  @SerializedName("SSID")
  public String SSID;

  @SerializedName("VALID_CNT")
  @Nullable
  public String VALID_CNT;

  /**
   * Sorts by SSID ignoring case, so "Home" and "home" compare as 0 even when equals treats them as
   * different; the argument must be an ApData, and both SSIDs must be non-null.
   */
  @Override
  public int compareTo(Object o) {
    ApData data = (ApData) o;
    return SSID.compareToIgnoreCase(data.SSID);
  }

  /**
   * Equal only when this object's MAC and SSID are non-null and both match exactly; VALID_CNT is
   * ignored, the same as in hashCode.
   */
  @Override
  public boolean equals(@Nullable Object obj) {
    ApData ap = (ApData) obj;

    if (ap != null && MAC != null && SSID != null) {
      if ((MAC.equals(ap.MAC)) && (SSID.equals(ap.SSID))) {
        return true;
      } else {
        return false;
      }
    }

    return false;
  }

  @Override
  public int hashCode() {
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
