/*
 * A workplace location together with the extra state a map marker needs. Coordinates, id, code,
 * distance and radius come from JSON through Gson; the fields without annotations are set by
 * callers. The constructors and Update set position and marker id. The label methods format the
 * distance and radius for display.
 */
package me.obteno.io.shared.workplace;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

import me.obteno.core.config.client.ClientConfig;

public class TraceData implements Serializable {

  private static final long serialVersionUID = -9117730544067307078L;

  @SerializedName("WORKPLACE_NAME")
  public String WORKPLACE_NAME;

  @SerializedName("USER_LAT")
  public String USER_LAT;

  @SerializedName("USER_LNG")
  public String USER_LNG;

  @SerializedName("WORKPLACE_ID")
  public String WORKPLACE_ID;

  @SerializedName("WORKPLACE_CODE")
  public String WORKPLACE_CODE;

  @SerializedName("DISTANCE")
  public int DISTANCE;

  @SerializedName("ACCURACY")
  public int ACCURACY;

  public String GpsMode;

  public String Title;
  public String Label;
  public String message;
  public Object tag;
  public Object marker;
  public String markerUrl;
  public int backgroundColor;
  public double workplaceDistance;
  public int count;
  public int markerId;
  public int markerSvgId;
  public boolean isDrag;
  public Bitmap markerBitMap;

  @SerializedName("WORKPLACE_LAT")
  public double WORKPLACE_LAT;

  @SerializedName("WORKPLACE_LNG")
  public double WORKPLACE_LNG;

  public List<TraceData> bounds;
  public int index;

  /**
   * Read from the JSON key WORKPLACE_RADIUS; getRadiusLabel formats it.
   */
  @SerializedName("WORKPLACE_RADIUS")
  public double radius;

  /**
   * A float kept apart from the int ACCURACY field above; because the keys differ in case, Gson
   * writes them as two separate keys.
   */
  public float Accuracy;

  /**
   * A value of -1 in markerId, markerSvgId or index means no marker resource or position has been
   * set yet.
   */
  public TraceData() {
    WORKPLACE_LAT = 0;
    WORKPLACE_LNG = 0;
    markerId = -1;
    markerSvgId = -1;
    isDrag = false;
    markerBitMap = null;
    bounds = null;
    index = -1;
    radius = 0;
  }

  public TraceData(double lat, double lng, int resId) {
    markerSvgId = -1;
    isDrag = false;
    markerBitMap = null;
    bounds = null;
    index = -1;
    radius = 0;

    WORKPLACE_LAT = lat;
    WORKPLACE_LNG = lng;
    markerId = resId;
  }

  /**
   * Changes only the position and marker id; radius, index and every other field keep their
   * values.
   */
  public void Update(double lat, double lng, int resId) {
    WORKPLACE_LAT = lat;
    WORKPLACE_LNG = lng;
    markerId = resId;
  }

  /**
   * DISTANCE is taken to be metres. Above 999 it becomes whole kilometres, because integer
   * division truncates before floor is applied, capped at 9999: 1500 gives "1km", 999 gives
   * "999m", and 12,345,678 gives "9999km".
   */
  public String getDistanceLabel() {
    String label = "";
    int K_DISTANCE = 999;

    if (DISTANCE > K_DISTANCE) {
      int distance = (int) Math.floor(DISTANCE / 1000);

      if (distance > 9999) {
        distance = 9999;
      }

      label = distance + "km";
    } else {
      label = DISTANCE + "m";
    }

    return label;
  }

  /**
   * Groups thousands and keeps up to five decimal places, using the client locale's symbols; for
   * example, 1234.5 gives "1,234.5m" with comma grouping, and 100.0 gives "100m".
   */
  public String getRadiusLabel() {
    try {
      double d = Double.parseDouble(String.valueOf(radius));
      DecimalFormat fmt = new DecimalFormat("###,###.#####", DecimalFormatSymbols.getInstance(ClientConfig.INSTANCE.getLocale()));
      return fmt.format(d) + "m";
    } catch (RuntimeException e) {
      return 0 + "m";
    }
  }

  @Override
  public String toString() {
    return "TraceData{" +
      ", WORKPLACE_NAME='" + WORKPLACE_NAME + '\'' +
      ", WORKPLACE_LAT=" + WORKPLACE_LAT +
      ", WORKPLACE_LNG=" + WORKPLACE_LNG +
      ", WORKPLACE_ID='" + WORKPLACE_ID + '\'' +
      ", WORKPLACE_CODE='" + WORKPLACE_CODE + '\'' +
      ", GpsMode='" + GpsMode + '\'' +
      ", markerId=" + markerId +
      ", isDrag=" + isDrag +
      ", radius=" + radius +
      ", Accuracy=" + Accuracy +
      ", index=" + index +
      '}';
  }
}
