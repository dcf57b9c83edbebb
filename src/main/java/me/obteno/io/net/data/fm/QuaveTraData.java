/*
 * Wraps a response whose BODY holds a CATEGORY_LIST of SalesCategoryData and two date strings,
 * COLLECT_DATE and LW_COLLECT_DATE, under the inherited HEADER.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.net.data.baseHead;
import me.obteno.io.shared.fm.SalesCategoryData;

public class QuaveTraData extends baseHead implements Serializable{

    private static final long serialVersionUID = 87873068575511952L;

    /**
     * Stays null when the response has no BODY key, and toString then prints body as null.
     */
    @SerializedName("BODY") public BODY body;


    /**
     * Non-static inner class, tied to its enclosing QuaveTraData instance.
     */
    public class BODY{
        /**
         * Declared as List, so Gson supplies the concrete list type; a missing key leaves the
         * field null.
         */
        @SerializedName("CATEGORY_LIST") public List<SalesCategoryData> CATEGORY_LIST;
        @SerializedName("COLLECT_DATE") public String COLLECT_DATE;
        @SerializedName("LW_COLLECT_DATE") public String LW_COLLECT_DATE;

        @Override
        public String toString() {
            return "BODY{" +
                    "CATEGORY_LIST=" + CATEGORY_LIST +
                    ", COLLECT_DATE='" + COLLECT_DATE + '\'' +
                    ", LW_COLLECT_DATE='" + LW_COLLECT_DATE + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ProductInfo{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
