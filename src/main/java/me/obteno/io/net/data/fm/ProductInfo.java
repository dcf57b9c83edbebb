/*
 * Wraps a response whose BODY.INFO holds one ProductData, reached as body.productData, under the
 * inherited HEADER.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.net.data.baseHead;
import me.obteno.io.shared.telnolor.ProductData;

public class ProductInfo extends baseHead implements Serializable{

    private static final long serialVersionUID = -2724918003346386611L;

    @SerializedName("BODY") public BODY body;

    public class BODY{
        /**
         * The Java name differs from the key: INFO in the JSON becomes productData here.
         */
        @SerializedName("INFO") public ProductData productData;

        @Override
        public String toString() {
            return "BODY{" +
                    "productData=" + productData +
                    '}';
        }
    }

    @Override
    public String toString() {
        // String concatenation prints body as null when the response had no BODY key.
        return "ProductInfo{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
