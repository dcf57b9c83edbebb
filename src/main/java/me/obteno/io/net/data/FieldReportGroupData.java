/*
 * Holds one field-report group parsed from JSON by Gson: its ID, name, display index, new, pending
 * and total counts, and a write-permission flag. It is Serializable, so it can travel between
 * Android components. The three getFormat methods build display text the same way. Each looks up a
 * localized label, formats its count with AppUtils.formatInt, joins the two with one space, and
 * bolds only the count.
 */
package me.obteno.io.net.data;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.text.AppUtils;

import java.io.Serializable;

import app.resources2.StringIds;
import me.obteno.io.cps.R;

public class FieldReportGroupData implements Serializable {

    private static final long serialVersionUID = -6795933650499487408L;
    @SerializedName("FRG_ID")
    public String FRG_ID;
    @SerializedName("FRG_NAME")
    public String FRG_NAME;
    @SerializedName("FRG_IDX")
    public int FRG_IDX;
    @SerializedName("NEW_CNT")
    public int NEW_CNT;
    @SerializedName("PENDING_CNT")
    public int PENDING_CNT;
    @SerializedName("TOTAL_CNT")
    public int TOTAL_CNT;
    /**
     * Boxed Boolean, so it stays null when the JSON has no IS_PERMIT_WRITE key; unboxing it into a
     * boolean would then throw.
     */
    @SerializedName("IS_PERMIT_WRITE")
    public Boolean IS_PERMIT_WRITE;

    @NonNull
    @Override
    public String toString() {
        return "FieldReportGroupData{" +
                "FRG_ID='" + FRG_ID + '\'' +
                ", FRG_NAME='" + FRG_NAME + '\'' +
                ", FRG_IDX=" + FRG_IDX +
                "', PENDING_CNT=" + PENDING_CNT +
                '}';
    }

    /**
     * Needs a Context that can resolve string resources; the result is a SpannableString, not a
     * plain String, so the bold styling survives into a TextView.
     */
    public CharSequence getFormatNewString(Context context) {
        String title = context.getString(R.string.labelNew);
        String value = AppUtils.formatInt(this.NEW_CNT);
        SpannableString spannableString = new SpannableString(title + " " + value);
        // Span starts after the label and its space, e.g. label "New" (3 chars) bolds from index 4
        // to the end.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), title.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same label-space-count layout as getFormatNewString, using the pending label and
     * PENDING_CNT.
     */
    public CharSequence getFormatPendingString(Context context) {

        String title = context.getString(R.string.labelPending);
        String value = AppUtils.formatInt(this.PENDING_CNT);
        SpannableString spannableString = new SpannableString(title + " " + value);
        // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the count does not
        // pick up the bold style.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), title.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same layout again with the total label and TOTAL_CNT.
     */
    public CharSequence getFormatTotalString(Context context) {
        String title = context.getString(R.string.labelTotal);
        String value = AppUtils.formatInt(this.TOTAL_CNT);
        SpannableString spannableString = new SpannableString(title + " " + value);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), title.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
