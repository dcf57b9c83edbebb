/*
 * Gson model pairing a message with the list of Constraint entries read from "LIST".
 */
package me.obteno.data.network.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ConstraintData implements Serializable {
    private static final long serialVersionUID = -6923326506817922850L;

    @SerializedName("MSG")
    public String MSG;

    @SerializedName("LIST")
    public ArrayList<Constraint> list;
}
