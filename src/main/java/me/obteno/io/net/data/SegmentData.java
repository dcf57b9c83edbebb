/*
 * Performance figures for one segment, such as target, achievement, weight, rates, rank and user
 * count, with display strings built from them. A caller invokes setup once with the target mode.
 * setup formats the figures through AppUtils into private strings, and the getters return those
 * strings. equals and hashCode use only the server fields, so two instances compare the same
 * whether or not setup has run.
 */
package me.obteno.io.net.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.text.AppUtils;

import java.io.Serializable;
import java.util.Objects;

public class SegmentData implements Serializable {
    private static final long serialVersionUID = -2975555142279196848L;

    @SerializedName("CATEGORY_ID")
    public String CATEGORY_ID;

    @SerializedName("CATEGORY_NAME")
    public String CATEGORY_NAME;

    @SerializedName("SEGMENT_ID")
    public String SEGMENT_ID;

    @SerializedName("SEGMENT_NAME")
    public String SEGMENT_NAME;

    @SerializedName("TARGET")
    public String TARGET;

    @SerializedName("ACHIEVE")
    public String ACHIEVE;

    /**
     * Primitive fields, so a key missing from the JSON leaves 0 rather than null.
     */
    @SerializedName("WEIGHT")
    public float WEIGHT;

    @SerializedName("ACHIEVE_RATE")
    public float ACHIEVE_RATE;

    @SerializedName("COMPLETE_RATE")
    public float COMPLETE_RATE;

    @SerializedName("RANK")
    public int RANK;

    @SerializedName("LAST_RANK")
    public int LAST_RANK;

    @SerializedName("USER_CNT")
    public int USER_CNT;

    /**
     * Display caches filled only by setup; each getter returns null until setup has run.
     */
    private String formatWeight;
    private String formatTarget;
    private String formatAchieve;
    private String formatRate;
    private String formatCount;

    public String getFormatWeight() {
        return formatWeight;
    }

    public String getFormatTarget() {
        return formatTarget;
    }

    public String getFormatAchieve() {
        return formatAchieve;
    }

    public String getFormatRate() {
        return formatRate;
    }

    public String getFormatCount() {
        return formatCount;
    }

    /**
     * One-shot guard. A later call returns at once, even with a different isTargetPercent, so the
     * first mode sticks.
     */
    private boolean isSetup = false;
    public void setup(boolean isTargetPercent){
        if(isSetup)
            return;

        formatRate = AppUtils.formatFloatOneDecimal(ACHIEVE_RATE);
        // The weight always gets a percent sign, whatever the target mode.
        formatWeight = AppUtils.formatFloatOneDecimal(WEIGHT) + "%";

        // A null or empty TARGET shows "-". Otherwise it is formatted as a numeric string with a
        // "%" suffix in percent mode, or as a plain number string in the other mode.
        if(!TextUtils.isEmpty(TARGET)) {
            if (isTargetPercent) {
                formatTarget = AppUtils.formatNumericString(TARGET) + "%";
            } else
                formatTarget = AppUtils.formatNumberString(TARGET);
        }
        else
            formatTarget = "-";

        // ACHIEVE follows the TARGET rule without the percent option: "-" when null or empty,
        // otherwise a formatted number string.
        if(!TextUtils.isEmpty(ACHIEVE))
            formatAchieve = AppUtils.formatNumberString(ACHIEVE);
        else
            formatAchieve = "-";

        formatCount = AppUtils.formatInt(USER_CNT);

        // Set last, so a call that throws during formatting can be retried.
        isSetup = true;

    }

    @Override
    public String toString() {
        return "SegmentData{" +
                "CATEGORY_ID='" + CATEGORY_ID + '\'' +
                ", CATEGORY_NAME='" + CATEGORY_NAME + '\'' +
                ", SEGMENT_ID='" + SEGMENT_ID + '\'' +
                ", SEGMENT_NAME='" + SEGMENT_NAME + '\'' +
                ", TARGET='" + TARGET + '\'' +
                ", ACHIEVE='" + ACHIEVE + '\'' +
                ", WEIGHT=" + WEIGHT +
                ", ACHIEVE_RATE=" + ACHIEVE_RATE +
                ", COMPLETE_RATE=" + COMPLETE_RATE +
                ", RANK=" + RANK +
                ", LAST_RANK=" + LAST_RANK +
                ", USER_CNT=" + USER_CNT +
                '}';
    }

    /**
     * Uses Float.compare for the floats, so NaN equals NaN while 0.0 and -0.0 differ. The format
     * strings and isSetup are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SegmentData)) return false;
        SegmentData that = (SegmentData) o;
        return Float.compare(that.WEIGHT, WEIGHT) == 0 &&
                Float.compare(that.ACHIEVE_RATE, ACHIEVE_RATE) == 0 &&
                Float.compare(that.COMPLETE_RATE, COMPLETE_RATE) == 0 &&
                RANK == that.RANK &&
                LAST_RANK == that.LAST_RANK &&
                USER_CNT == that.USER_CNT &&
                Objects.equals(CATEGORY_ID, that.CATEGORY_ID) &&
                Objects.equals(CATEGORY_NAME, that.CATEGORY_NAME) &&
                Objects.equals(SEGMENT_ID, that.SEGMENT_ID) &&
                Objects.equals(SEGMENT_NAME, that.SEGMENT_NAME) &&
                Objects.equals(TARGET, that.TARGET) &&
                Objects.equals(ACHIEVE, that.ACHIEVE);
    }

    /**
     * Hashes the same twelve fields as equals. The boxed floats hash by bit pattern, which agrees
     * with the Float.compare equality above.
     */
    @Override
    public int hashCode() {
        return Objects.hash(CATEGORY_ID, CATEGORY_NAME, SEGMENT_ID, SEGMENT_NAME, TARGET, ACHIEVE, WEIGHT, ACHIEVE_RATE, COMPLETE_RATE, RANK, LAST_RANK, USER_CNT);
    }
}
