/*
 * Holds a user id and name read by Gson from USER_ID and USER_NAME. It exposes them through the
 * CommentAtData getters, which return the fields as they are, and toString formats both for logs.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.shared.comment.CommentAtData;

import org.jetbrains.annotations.NotNull;

public class FieldReportAtData implements Serializable, CommentAtData {
    private static final long serialVersionUID = 2319009368936889355L;

    @SerializedName("USER_ID")
    public String USER_ID;

    @SerializedName("USER_NAME")
    public String USER_NAME;

    @NotNull
    @Override
    public String getUserId() {
        return USER_ID;
    }

    @NotNull
    @Override
    public String getUserName() {
        return USER_NAME;
    }

    @Override
    public String toString() {
        return "FieldReportAtData{" +
                "USER_ID='" + USER_ID +
                "'USER_NAME='" + USER_NAME +
                "'" +
                '}';
    }
}
