/*
 * Wraps a list of CyteNiaData under the JSON key LIST for Gson; the constructor keeps the passed
 * list reference, so later changes to that list show here.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.sc.data.CyteNiaData;

public class CyteNiaList implements Serializable {

    private static final long serialVersionUID = -5100948594411379354L;

    @Expose @SerializedName("LIST") public ArrayList<CyteNiaData> LIST;

    public CyteNiaList(ArrayList<CyteNiaData> list){
        LIST = list;
    }
}
