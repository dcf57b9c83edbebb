/*
 * Holds one price entry with an id, name, value, default marker and change type, mapped by Gson
 * from upper-case keys and copyable field by field.
 */
package me.obteno.io.shared.telnolor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceData implements Serializable {
    
    /**
     * This is an int, so it reads as 0 when the key is absent; IS_DEFAULT behaves the same way.
     */
    @SerializedName("PRICE_IDX")
    public int PRICE_IDX;
    
    @Expose
    @SerializedName("PRICE_ID")
    public String PRICE_ID;
    
    @SerializedName("PRICE_NAME")
    public String PRICE_NAME;
    
    @Expose
    @SerializedName("PRICE_VAL")
    public String PRICE_VAL;
    
    @Expose
    @SerializedName("IS_DEFAULT")
    public int IS_DEFAULT;
    
    @SerializedName("PRICE_CHANGE_TYPE")
    public String PRICE_CHANGE_TYPE;
    
    public PriceData() { }
    
    /**
     * All six fields are ints or strings, so the copy does not change when data is later changed.
     */
    public PriceData(PriceData data) {
        this.PRICE_IDX = data.PRICE_IDX;
        this.PRICE_ID = data.PRICE_ID;
        this.PRICE_NAME = data.PRICE_NAME;
        this.PRICE_VAL = data.PRICE_VAL;
        this.IS_DEFAULT = data.IS_DEFAULT;
        this.PRICE_CHANGE_TYPE = data.PRICE_CHANGE_TYPE;
    }
    
    private static final long serialVersionUID = -4689167410804263786L;
    
    @Override
    public String toString() {
        return "PriceData{" + "PRICE_IDX=" + PRICE_IDX + ", PRICE_ID='" + PRICE_ID + '\'' + ", PRICE_NAME='" + PRICE_NAME + '\'' + ", PRICE_VAL='" + PRICE_VAL + '\'' + ", IS_DEFAULT=" + IS_DEFAULT + ", PRICE_CHANGE_TYPE='" + PRICE_CHANGE_TYPE + '\'' + '}';
    }
}
