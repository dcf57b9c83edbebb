/*
 * One ID check entry read by Gson, holding a client ID and name, a user ID, a face ID and a face
 * reset value.
 */
package me.obteno.io.net.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdData implements Serializable {

    private static final long serialVersionUID = -5934500092659605401L;
    @SerializedName("CLIENT_ID")
    public String CLIENT_ID;
    @SerializedName("CLIENT_NAME")
    public String CLIENT_NAME;
    @SerializedName("USER_ID")
    public String USER_ID;
    @SerializedName("FACE_ID")
    public String FACE_ID;
    /**
     * The field name differs from its JSON key, so only the annotation ties it to IS_FACE_RESET.
     * The value is kept as a String and is never converted to a boolean here.
     */
    @SerializedName("IS_FACE_RESET")
    public String ReFace;
    @NonNull
    @Override
    public String toString() {
        return  "IdData{"+
                "CLIENT_ID='"+ CLIENT_ID +"\'"+
                ", CLIENT_NAME='"+CLIENT_NAME+"\'"+
                ", USER_ID='"+USER_ID+"\'"+
                ", FACE_ID='"+FACE_ID+"\'"+
                ", ReFace='"+ ReFace +"\'"+
                '}';
    }
}
