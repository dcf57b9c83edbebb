/*
 * Wraps a response whose BODY is parsed straight into a FaceHistoryData object, with no BODY class
 * of its own. The header comes from baseHead, and toString labels the pair FaceHistoryList.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.shared.user.FaceHistoryData;

public class ReFaceList extends baseHead implements Serializable {
    private static final long serialVersionUID = -1954820367614191399L;
    @SerializedName("BODY")
    public FaceHistoryData body;

    public ReFaceList() {

    }

    @Override
    public String toString() {
        return "FaceHistoryList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
