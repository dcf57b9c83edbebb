/*
 * Holds one collection record carrying an IMEI, with its REG_USER_ID, REG_USER_NAME and
 * REG_USER_IMG fields, COLLECT_DATE, COLLECT_IMG, COLLECT_VAL, IMEI_IMG, REG_DT and a SALES_LIST
 * of Sales. Gson binds each field to the key of the same name. Every scalar arrives as a string,
 * including COLLECT_VAL.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.telnolor.Sales;

public class IMEIData implements Serializable {
    private static final long serialVersionUID = -8120220153800817502L;

    @SerializedName("COLLECT_ID") public String COLLECT_ID;
    @SerializedName("REG_USER_ID") public String REG_USER_ID;
    @SerializedName("REG_USER_NAME") public String REG_USER_NAME;
    @SerializedName("REG_USER_IMG") public String REG_USER_IMG;
    @SerializedName("COLLECT_DATE") public String COLLECT_DATE;
    @SerializedName("COLLECT_IMG") public String COLLECT_IMG;
    @SerializedName("IMEI") public String IMEI;
    @SerializedName("IMEI_IMG") public String IMEI_IMG;
    @SerializedName("REG_DT") public String REG_DT;
    /**
     * Kept as text, so any numeric use must parse it first.
     */
    @SerializedName("COLLECT_VAL") public String COLLECT_VAL;
    /**
     * Stays null when SALES_LIST is missing, and toString leaves it out.
     */
    @SerializedName("SALES_LIST") public ArrayList<Sales> SALES_LIST;

    @Override
    public String toString() {
        return "IMEIData{" +
                "COLLECT_ID='" + COLLECT_ID + '\'' +
                ", REG_USER_ID='" + REG_USER_ID + '\'' +
                ", REG_USER_NAME='" + REG_USER_NAME + '\'' +
                ", REG_USER_IMG='" + REG_USER_IMG + '\'' +
                ", COLLECT_DATE='" + COLLECT_DATE + '\'' +
                ", COLLECT_IMG='" + COLLECT_IMG + '\'' +
                ", IMEI='" + IMEI + '\'' +
                ", IMEI_IMG='" + IMEI_IMG + '\'' +
                ", REG_DT='" + REG_DT + '\'' +
                ", COLLECT_VAL='" + COLLECT_VAL + '\'' +
                '}';
    }
}
