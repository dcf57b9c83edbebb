/*
 * Holds an error response whose JSON keys errorCode, errorMessage and errorData Gson maps to these
 * three string fields.
 */
package me.obteno.io.architecture.data.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorBody implements Serializable {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorMessage")
    public String errorMessage;
    @SerializedName("errorData")
    public String errorData;
}
