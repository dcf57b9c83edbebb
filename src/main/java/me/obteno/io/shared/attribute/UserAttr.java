/*
 * Holds one attribute as id, name and string value, which Gson maps to and from the upper-case
 * JSON keys.
 */
package me.obteno.io.shared.attribute;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAttr implements Serializable {
	
    @SerializedName("ATTR_ID")
	public String ATTR_ID;
    
    @SerializedName("ATTR_NAME")
	public String ATTR_NAME;
    
    @SerializedName("VALUE")
	public String VALUE;

	private static final long serialVersionUID = 6246473496672790050L;

	
}
