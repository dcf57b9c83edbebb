/*
 * A division read by Gson: its index, id, name and the categories it contains, as CategoryData
 * from the fm package. toString only formats these values for logs.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.net.data.fm.CategoryData;

public class DivisionData implements Serializable {
    private static final long serialVersionUID = 5947731491201657313L;

    /**
     * An int, so it reads as 0 when the key is absent.
     */
    @SerializedName("DIV_IDX")
    public int DIV_IDX;

    @SerializedName("DIV_ID")
    public String DIV_ID;

    @SerializedName("DIV_NAME")
    public String DIV_NAME;

    @SerializedName("CATEGORY_LIST")
    public ArrayList<CategoryData> CATEGORY_LIST;

    @Override
    public String toString() {
        return "DivisionData{" +
                "DIV_IDX='" + DIV_IDX +
                "'DIV_ID='" + DIV_ID +
                "'DIV_NAME='" + DIV_NAME +
                "'CATEGORY_LIST='" + CATEGORY_LIST + '\'' +
                '}';
    }

}
