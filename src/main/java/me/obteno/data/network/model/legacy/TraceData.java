/*
 * Describes one map point, either a workplace with coordinates, radius and distance or a user GPS
 * fix. Part of it is filled by Gson from JSON keys, and the rest is display state such as the
 * marker id, marker image, drag flag, colour and tag. The constructor and Update set the
 * coordinates and marker id, and the label methods turn DISTANCE and radius into short strings in
 * metres or kilometres.
 */
package me.obteno.data.network.model.legacy;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TraceData implements Serializable {


    private static final long serialVersionUID = -9117730544067307078L;

    public String Label;
    public String Title;

    @SerializedName("WORKPLACE_NAME")
    public String WORKPLACE_NAME;

    @SerializedName("WORKPLACE_LAT")
    public double WORKPLACE_LAT = 0;

    @SerializedName("WORKPLACE_LNG")
    public double WORKPLACE_LNG = 0;

    @SerializedName("WORKPLACE_ID")
    public String WORKPLACE_ID;

    @SerializedName("WORKPLACE_CODE")
    public String WORKPLACE_CODE;

    public String GpsMode;

    public int count;
    /**
     * Java serialization also writes marker, tag, markerBitMap and bounds, so whatever they hold
     * must be serializable, or null, when this object is serialized.
     */
    public Object marker;
    public int markerId = -1;
    public int markerSvgId = -1;
    public boolean isDrag = false;
    public String message;
    /**
     * A separate field from the int ACCURACY below; Gson fills this one from the key Accuracy and
     * that one from ACCURACY.
     */
    public float Accuracy;
    public String markerUrl;
    public Bitmap markerBitMap = null;
    public List<TraceData> bounds = null;

    @SerializedName("WORKPLACE_RADIUS")
    public double radius = 0;

    @SerializedName("DISTANCE")
    public int DISTANCE;


    public int backgroundColor;
    public Object tag;

    // gps 정보 관련
    @SerializedName("ACCURACY")
    public int ACCURACY;

    @SerializedName("USER_LNG")
    public String USER_LNG;

    @SerializedName("USER_LAT")
    public String USER_LAT;


    public TraceData() {
    }

    /**
     * Sets only the coordinates and marker id; every other field keeps its default, such as
     * markerSvgId at -1.
     */
    public TraceData(double lat, double lon, int markerId) {
        this.WORKPLACE_LAT = lat;
        this.WORKPLACE_LNG = lon;
        this.markerId = markerId;
    }

    /**
     * Overwrites the same three fields as the constructor and leaves the rest untouched.
     */
    public void Update(double lat, double lon, int markerId) {
        this.WORKPLACE_LAT = lat;
        this.WORKPLACE_LNG = lon;
        this.markerId = markerId;
    }

    /**
     * Values above 999 become whole kilometres, rounded down and capped at 9999, so 1500 gives
     * "1km" and 12345678 gives "9999km". Anything else, such as 999 or a negative value, prints as
     * metres, for example "999m".
     */
    public String getDistanceLabel() {

        if(DISTANCE > 999)
        {
            int km = (int)Math.floor((double)DISTANCE / 1000);
            if( km > 9999) km = 9999;
           return km + "km";
        }else {
             return  DISTANCE + "m";
        }
    }

    /**
     * Uses the same rule as getDistanceLabel on the double radius: 1500.4 gives "1km". Below the
     * cutoff the cast drops the fraction, so 250.7 gives "250m".
     */
    public String getRadiusLabel() {

        if(radius > 999)
        {
            int km = (int)Math.floor((double)radius / 1000);
            if( km > 9999) km = 9999;

            return km + "km";

        }else {
            return  (int)radius + "m";
        }
    }

    /**
     * Prints only the workplace, GPS-mode, marker, drag, radius and accuracy fields.
     */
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
                '}';
    }
}
