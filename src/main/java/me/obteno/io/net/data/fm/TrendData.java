/*
 * One named point of a trend series: a label and an integer collected value. A missing COLLECT_VAL
 * key leaves 0, and a fractional JSON value fails integer parsing.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrendData implements Serializable {
    private static final long serialVersionUID = 9065191642462093670L;
    @SerializedName("NAME")
    public String NAME;
    @SerializedName("COLLECT_VAL")
    public int COLLECT_VAL;

    @Override
	public String toString() {
		return "TrendData{" + "NAME='" + NAME + '\'' + ", COLLECT_VAL='" + COLLECT_VAL + '\'' + '}';
	}
}
