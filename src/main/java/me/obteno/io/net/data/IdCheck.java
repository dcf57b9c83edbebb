/*
 * Gson response model for an ID check: a baseHead header plus a BODY whose IdDatas list is read
 * from the LIST key.
 */
package me.obteno.io.net.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IdCheck extends baseHead implements Serializable {

    private static final long serialVersionUID = 1546375592701073513L;
    @SerializedName("BODY")
    public BODY body;

    public class BODY {
        @SerializedName("LIST")
        public ArrayList<IdData> IdDatas;
        @NonNull
        @Override
        public String toString() {
            return  "BODY{"+
                    "IdDatas="+IdDatas+
                    '}';
        }
    }
    @NonNull
    @Override
    public String toString() {
        return  "IdCheck{"+
                "header="+header+
                ", body="+body+
                '}';
    }
}
