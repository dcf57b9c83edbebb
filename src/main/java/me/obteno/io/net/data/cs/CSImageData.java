/*
 * Holds one image row of a CS entry, as found in CSDetail.IMG_LIST; IMG_IDX is kept as a string,
 * not a number.
 */
package me.obteno.io.net.data.cs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CSImageData implements Serializable {
    @SerializedName("CS_ID")
    public int CS_ID;

    @SerializedName("IMG_IDX")
    public String IMG_IDX;

    @SerializedName("IMG")
    public String IMG;

    @SerializedName("REG_DT")
    public String REG_DT;

    /**
     * Copies the four fields of src; a null src throws NullPointerException.
     */
    public CSImageData(CSImageData src){
        CS_ID = src.CS_ID;
        IMG_IDX = src.IMG_IDX;
        IMG = src.IMG;
        REG_DT = src.REG_DT;
    }

    @Override
    public String toString() {
        return "CSData{" +
                "CS_ID=" + CS_ID +
                ", IMG_IDX='" + IMG_IDX + '\'' +
                ", IMG='" + IMG + '\'' +
                ", REG_DT='" + REG_DT + '\'' +
                '}';
    }
}
