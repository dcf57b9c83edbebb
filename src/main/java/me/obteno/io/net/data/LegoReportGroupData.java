/*
 * Holds one report group with its id, name, index and new and total counts. It builds display text
 * from a Context string resource followed by a formatted count, with only the count in bold.
 */
package me.obteno.io.net.data;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.google.gson.annotations.SerializedName;

import app.text.AppUtils;

import java.io.Serializable;

import app.resources2.StringIds;
import me.obteno.io.cps.R;

public class LegoReportGroupData implements Serializable {
    private static final long serialVersionUID = 2721031679810738612L;

    @SerializedName("LGRG_ID")
    public String LGRG_ID;

    @SerializedName("LGRG_NAME")
    public String LGRG_NAME;

    @SerializedName("LGRG_IDX")
    public int LGRG_IDX;

    @SerializedName("NEW_CNT")
    public int NEW_CNT;

    @SerializedName("TOTAL_CNT")
    public int TOTAL_CNT;

    /**
     * Joins the label, one space and the formatted NEW_CNT. Example: a 3-character label puts the
     * bold span from index 4 to the end, so the label and space stay plain.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge unbolded.
     */
    public CharSequence getFormatNewString(Context context) {
        String pre = context.getString(R.string.newCountLabel);
        String newCnt = AppUtils.formatInt(NEW_CNT);

        SpannableString charAfter = new SpannableString(pre + " " + newCnt);

        int length = pre.length();
        charAfter.setSpan(new StyleSpan(Typeface.BOLD), length + 1, charAfter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return charAfter;
    }

    /**
     * Same layout as getFormatNewString but with TOTAL_CNT; here the variable newCnt holds the
     * formatted total.
     */
    public CharSequence getFormatTotalString(Context context) {
        String pre = context.getString(R.string.totalCountLabel);
        String newCnt = AppUtils.formatInt(TOTAL_CNT);

        SpannableString charAfter = new SpannableString(pre + " " + newCnt);

        int length = pre.length();
        charAfter.setSpan(new StyleSpan(Typeface.BOLD), length + 1, charAfter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return charAfter;
    }

    @Override
    public String toString() {
        return "LegoReportGroupData{" +
                "LGRG_ID='" + LGRG_ID + '\'' +
                ", LGRG_NAME='" + LGRG_NAME + '\'' +
                ", LGRG_IDX=" + LGRG_IDX +
                ", NEW_CNT=" + NEW_CNT +
                ", TOTAL_CNT=" + TOTAL_CNT +
                '}';
    }
}
