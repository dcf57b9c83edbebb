/*
 * Wraps the category response: the inherited HEADER plus a BODY whose LIST holds CategoryData
 * items. Both levels print their contents for logging.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.net.data.baseHead;

public class CategoryList extends baseHead implements Serializable {

    private static final long serialVersionUID = 7469531957866013171L;

    @SerializedName("BODY") public BODY body;

    public class BODY implements Serializable {
        @SerializedName("LIST") public ArrayList<CategoryData> list;

        @Override
        public String toString() {
            return "BODY{" +
                    "list=" + list +
                    '}';
        }
    }

    @Override
    public String toString() {
        // String concatenation prints body as null when the response had no BODY key.
        return "CategoryList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
