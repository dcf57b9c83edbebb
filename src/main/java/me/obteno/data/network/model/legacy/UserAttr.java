/*
 * Holds one attribute entry (id, name and value, all strings) filled by Gson from its three keys.
 */
package me.obteno.data.network.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAttr implements Serializable {
    private static final long serialVersionUID = 6246473496672790050L;

    @SerializedName("ATTR_ID")
    public String ATTR_ID;

    @SerializedName("ATTR_NAME")
    public String ATTR_NAME;

    @SerializedName("VALUE")
    public String VALUE;


}
