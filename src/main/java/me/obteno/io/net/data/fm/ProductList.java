/*
 * Wraps a product list response: the inherited HEADER plus a BODY with the product list, TOTAL_CNT
 * and IS_LAST strings, a status string and a list of brand names. The BODY also has collectDate,
 * summary and groups, which carry no key annotation and start null.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.net.data.baseHead;
import me.obteno.io.shared.telnolor.ProductData;
import me.obteno.io.shared.fm.BrandData;

public class ProductList extends baseHead implements Serializable{
    private static final long serialVersionUID = 7465241167582808430L;
    @SerializedName("BODY") public BODY body;

    public class BODY{
        @SerializedName("SUMMARY") public String SUMMARY;
        @SerializedName("TOTAL_CNT") public String TOTAL_CNT;
        @SerializedName("IS_LAST") public String IS_LAST;
        /**
         * Gson fills STATUS from either NO_SOLD or NO_COLLECT, whichever the response holds; if
         * both appear, the last one read wins.
         */
        @SerializedName(value = "NO_SOLD", alternate = {"NO_COLLECT"}) public String STATUS;
        @SerializedName("LIST") public List<ProductData> list;
        @SerializedName("NO_SOLD_BRAND_LIST") public List<String> NO_SOLD_BRAND_LIST;

        // not part of the server response
        public String collectDate = null;
        public List<BrandData> summary;
        public List<ProductGroupData> groups;
    }

    @Override
    public String toString() {
        return "ProductList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
