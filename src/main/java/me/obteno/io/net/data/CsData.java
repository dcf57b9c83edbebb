/*
 * Three strings read by Gson from the MESSENGER_TYPE, MESSENGER_ID and CCS_MEMO keys, each null
 * when its key is absent; toString only formats them for logs.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CsData implements Serializable {
    private static final long serialVersionUID = 9083121037326952807L;

    @SerializedName("MESSENGER_TYPE")
    public String MESSENGER_TYPE;

    @SerializedName("MESSENGER_ID")
    public String MESSENGER_ID;

    @SerializedName("CCS_MEMO")
    public String CCS_MEMO;

    @Override
    public String toString() {
        return "CsData{" +
                "MESSENGER_TYPE='" + MESSENGER_TYPE + '\'' +
                ", MESSENGER_ID='" + MESSENGER_ID + '\'' +
                ", CCS_MEMO='" + CCS_MEMO + '\'' +
                '}';
    }
}
