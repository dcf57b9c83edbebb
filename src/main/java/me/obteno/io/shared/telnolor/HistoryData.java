/*
 * Records one history event, namely when and by whom a collected value, memo or image was
 * registered or modified, mapped by Gson from upper-case keys, plus a DateTime and a flag that
 * have no JSON key of their own.
 */
package me.obteno.io.shared.telnolor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;

public class HistoryData implements Serializable {
    
    @SerializedName("REG_DT")
    public String REG_DT;
    
    @SerializedName("EVENT_TYPE")
    public String EVENT_TYPE;
    
    @SerializedName("COLLECT_VAL")
    public String COLLECT_VAL;
    
    @SerializedName("COLLECT_MEMO")
    public String COLLECT_MEMO;
    
    @SerializedName("COLLECT_IMG")
    public String COLLECT_IMG;
    
    @SerializedName("REG_USER_ID")
    public String REG_USER_ID;
    
    @SerializedName("REG_USER_NAME")
    public String REG_USER_NAME;
    
    @SerializedName("REG_USER_IMG")
    public String REG_USER_IMG;
    
    @SerializedName("MOD_USER_ID")
    public String MOD_USER_ID;
    
    @SerializedName("MOD_USER_NAME")
    public String MOD_USER_NAME;
    
    @SerializedName("MOD_USER_IMG")
    public String MOD_USER_IMG;
    
    private static final long serialVersionUID = 4303981591436220484L;
    
    public DateTime date;
    public boolean isNewDay = false;
    
}
