/*
 * Wraps a response whose BODY carries a LIST of BrandData under the inherited HEADER.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.net.data.baseHead;
import me.obteno.io.shared.fm.BrandData;

public class BrandDataList extends baseHead implements Serializable{

    private static final long serialVersionUID = 6676901861006701675L;

    @SerializedName("BODY") public BODY body;

    public class BODY implements Serializable{
        /**
         * Declared as List, so Gson picks the concrete list type; the field stays null when LIST
         * is absent.
         */
        @SerializedName("LIST") public List<BrandData> list;
    }

    @Override
    public String toString() {
        return "CSList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
