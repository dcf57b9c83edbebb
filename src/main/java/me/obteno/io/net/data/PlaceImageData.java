/*
 * Holds one image record from a JSON response, with each public field filled by Gson from its
 * annotated key, plus a local pass flag that callers set and read. The serialVersionUID keeps Java
 * serialization streams compatible across builds.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.workplace.ApData;

public class PlaceImageData implements Serializable {
    private static final long serialVersionUID = 65645030785333956L;

    @SerializedName("IMG_ID")
    public String IMG_ID;
    @SerializedName("IMG_PATH")
    public String IMG_PATH;
    @SerializedName("IS_APPROVAL")
    public String IS_APPROVAL;
    @SerializedName("WIFI_LIST")
    public ArrayList<ApData> WIFI_LIST;

    /**
     * Starts false and changes only through setPass; it has no SerializedName key of its own.
     */
    private boolean pass = false;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    @Override
    public String toString() {
        return "PlaceImageData{" +
                "IMG_ID='" + IMG_ID + '\'' +
                ", IMG_PATH='" + IMG_PATH + '\'' +
                ", IS_APPROVAL='" + IS_APPROVAL + '\'' +
                ", WIFI_LIST='" + WIFI_LIST + '\'' +
                '}';
    }
}
