/*
 * A workplace matched by Wi-Fi, as parsed by Gson: its name, id, code, address, coordinates, match
 * count, distance and a Wi-Fi list kept as one string. Equality and hashing use every field except
 * DISTANCE.
 */
package me.obteno.io.shared.workplace;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class WifiData implements Serializable {
  private static final long serialVersionUID = -8371191658821130426L;

  @SerializedName("WORKPLACE_NAME")
  public String WORKPLACE_NAME;

  @SerializedName("WORKPLACE_ID")
  public String WORKPLACE_ID;

  @SerializedName("WORKPLACE_CODE")
  public String WORKPLACE_CODE;

  /**
   * A primitive int, so it defaults to 0 when the JSON has no MATCH_CNT.
   */
  @SerializedName("MATCH_CNT")
  public int MATCH_CNT;

  @SerializedName("DISTANCE")
  public int DISTANCE;

  @SerializedName("WIFI_LIST")
  public String WIFI_LIST;

  @SerializedName("WORKPLACE_ADDR")
  public String WORKPLACE_ADDR;

  @SerializedName("WORKPLACE_LAT")
  public double WORKPLACE_LAT;

  @SerializedName("WORKPLACE_LNG")
  public double WORKPLACE_LNG;

  /**
   * DISTANCE is left out, so two results for the same workplace measured from different spots are
   * still equal; Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof WifiData)) return false;
    WifiData wifiData = (WifiData) o;
    return MATCH_CNT == wifiData.MATCH_CNT && Double.compare(wifiData.WORKPLACE_LAT, WORKPLACE_LAT) == 0 && Double.compare(wifiData.WORKPLACE_LNG, WORKPLACE_LNG) == 0 && Objects.equals(WORKPLACE_NAME, wifiData.WORKPLACE_NAME) && Objects.equals(WORKPLACE_ID, wifiData.WORKPLACE_ID) && Objects.equals(WORKPLACE_CODE, wifiData.WORKPLACE_CODE) && Objects.equals(WIFI_LIST, wifiData.WIFI_LIST) && Objects.equals(WORKPLACE_ADDR, wifiData.WORKPLACE_ADDR);
  }

  /**
   * Hashes the same fields that equals compares, so the two stay consistent.
   */
  @Override
  public int hashCode() {
    return Objects.hash(WORKPLACE_NAME, MATCH_CNT, WORKPLACE_ID, WORKPLACE_CODE, WIFI_LIST, WORKPLACE_ADDR, WORKPLACE_LAT, WORKPLACE_LNG);
  }

  /**
   * WORKPLACE_CODE and DISTANCE are left out of this text.
   */
  @Override
  public String toString() {
    return "WifiData{" +
      "WORKPLACE_NAME='" + WORKPLACE_NAME + '\'' +
      ", WORKPLACE_ID='" + WORKPLACE_ID + '\'' +
      ", MATCH_CNT=" + MATCH_CNT +
      ", WIFI_LIST='" + WIFI_LIST + '\'' +
      ", WORKPLACE_ADDR='" + WORKPLACE_ADDR + '\'' +
      ", WORKPLACE_LAT=" + WORKPLACE_LAT +
      ", WORKPLACE_LNG=" + WORKPLACE_LNG +
      '}';
  }
}
