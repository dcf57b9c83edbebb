/*
 * Holds a latitude, a longitude and a status, read by Gson from the LAT, LNG and STATUS keys.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointData implements Serializable {
    public PointData() {

    }

    private static final long serialVersionUID = -5588349479994207967L;
    /**
     * A primitive double, so a missing key leaves 0.0 rather than null, and a 0.0 coordinate
     * cannot be told apart from an absent one.
     */
    @SerializedName(value = "LAT")
    public double LAT;

    @SerializedName(value = "LNG")
    public double LNG;

    @SerializedName(value = "STATUS")
    public String STATUS;


    @Override
    public String toString() {
        return "PointData{" +
                "LAT='" + LAT + '\'' +
                ", LNG='" + LNG + '\'' +
                ", STATUS='" + STATUS + '\'' +
                '}';
    }
}
