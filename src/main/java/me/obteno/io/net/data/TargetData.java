/*
 * Holds one target as Gson reads it and derives display values from it. setup parses the start and
 * end dates into a full and a short period string, and maps TAM_STATE and PERIOD_TYPE to color,
 * string and drawable resource ids. The getters only return these cached values, so setup must run
 * first; before that the date strings are null, textState is 0 and the colors keep their defaults.
 * needProgress reads the raw fields and does not need setup.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import app.text.AppUtils;

import java.io.Serializable;

import app.datetime.DateTimeUtils;

import app.resources2.ViewIds;
import app.resources2.ResourceIds;
import app.resources2.StringIds;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

public class TargetData implements Serializable {

    private static final long serialVersionUID = -2975555142279196848L;

    @SerializedName("TAM_ID") public String TAM_ID;
    @SerializedName("TAM_TITLE") public String TAM_TITLE;
    @SerializedName("CATEGORY_ID") public String CATEGORY_ID;
    @SerializedName("CATEGORY_NAME") public String CATEGORY_NAME;

    @SerializedName("UNIT_TYPE") public String UNIT_TYPE;  // 단위 고유번호
    @SerializedName("UNIT_POINT") public String UNIT_POINT; // 단위

    @SerializedName("PERIOD_TITLE") public String PERIOD_TITLE;
    @SerializedName("PERIOD_TYPE") public String PERIOD_TYPE;

    @SerializedName("START_DATE") public String START_DATE;
    @SerializedName("END_DATE") public String END_DATE;

    @SerializedName("TAM_STATE") public String TAM_STATE; // 목표 상태

    /**
     * A boxed Double: a missing key keeps 0.0, but an explicit JSON null sets it to null.
     */
    @SerializedName("ACHIEVE_RATE") public Double ACHIEVE_RATE=0.0;   // 달성률

    @SerializedName("USER_CNT") public String USER_CNT; // 매니저 수
    @SerializedName("GROUP_CNT") public String GROUP_CNT;   // 팀 수
    @SerializedName("WORKPLACE_CNT") public String WORKPLACE_CNT;   // 매장 수

    @SerializedName("REG_DT") public String REG_DT; // 등록일
    @SerializedName("IS_RESERVE") public String IS_RESERVE; // 예약 목표 확인 여부
    @SerializedName("IS_UPLOAD_TARGET") public String IS_UPLOAD_TARGET; // 목표 업로드 여부
    @SerializedName("IS_UPLOAD_ACHIEVE") public String IS_UPLOAD_ACHIEVE;  // 실적 업로드 여부

    @SerializedName("MEMO") public String MEMO; // 기간별 설명
    @SerializedName("RANK") public int RANK;
    @SerializedName("LAST_RANK") public int LAST_RANK;

    public int getColorBg() {
        return colorBg;
    }

    public int getColorText() {
        return colorText;
    }

    public int getColorTextSub() {
        return colorTextSub;
    }

    public int getTextState() {
        return textState;
    }

    public String getDate() {
        return date;
    }

    public String getDateSimple() {
        return dateSimple;
    }

    public int getDateDrawable() {
        return dateDrawable;
    }

    /**
     * These defaults match the ongoing state and stay until setup replaces them.
     */
    private int colorBg = R.color.targetOngoing;
    private int colorText = R.color.targetText;
    private int colorTextSub = R.color.targetOngoing;

    private int dateDrawable = R.drawable.icDateTypeOne;

    private int textState;
    /**
     * Guards setup so it runs only once per instance; changing the raw fields afterwards does not
     * refresh the cached values.
     */
    private boolean isSetup = false;

    private String date;
    private String dateSimple;

    /**
     * True when TAM_STATE is not "0" and AppUtils.isStringOne holds for IS_UPLOAD_ACHIEVE; a null
     * TAM_STATE passes the first test, because "0".equals(null) is false.
     */
    public boolean needProgress(){
        return !"0".equals(TAM_STATE) && AppUtils.isStringOne(IS_UPLOAD_ACHIEVE);
    }

    public void setup(){
        if(isSetup) return;

        try {
            DateTime start = DateTimeUtils.parseDate(START_DATE, DateTimeUtils.ISO_DATE);
            DateTime end = DateTimeUtils.parseDate(END_DATE, DateTimeUtils.ISO_DATE);

            // If parseDate gives null for either date, both strings fall back to the raw values
            // joined by a tilde, e.g. START_DATE s and END_DATE e give "s~e".
            if(start == null || end == null){
                date = START_DATE + "~" + END_DATE;
                dateSimple = date;
            }
            else {
                // A null PERIOD_TITLE makes this StringBuilder constructor throw
                // NullPointerException, and the catch below then sets the fallback values.
                StringBuilder builder = new StringBuilder(PERIOD_TITLE).append(" (");
                StringBuilder simpleBuilder = new StringBuilder();

                simpleBuilder.append(start.toString(DateTimeUtils.DOT_DATE)).append("~");
                // The end date drops its year only when both dates fall in the same year, so the
                // short form is the start in DOT_DATE, a tilde, then the end in MONTH_DAY or
                // DOT_DATE.
                if(start.getYear() == end.getYear()) simpleBuilder.append(end.toString(DateTimeUtils.MONTH_DAY));
                else simpleBuilder.append(end.toString(DateTimeUtils.DOT_DATE));

                // date is PERIOD_TITLE, then a space, then the short form in parentheses;
                // dateSimple is the short form alone.
                date = builder.append(simpleBuilder).append(")").toString();
                dateSimple = simpleBuilder.toString();
            }

            // Switching on a null TAM_STATE throws NullPointerException and lands in the catch;
            // "0" gets the ended style, "1" the ongoing style, and any other value the other
            // style.
            switch (TAM_STATE){
                case "0":
                    colorBg = R.color.targetEndedBg;
                    colorText = R.color.targetEndedText;
                    colorTextSub = R.color.targetEndedTextSub;
                    textState = R.string.targetStateEnded;
                    break;

                case "1":
                    colorBg = R.color.targetOngoing;
                    colorText = R.color.targetText;
                    colorTextSub = R.color.targetOngoing;

                    textState = R.string.targetStateOngoing;
                    break;

                default:
                    colorBg = R.color.targetOther;
                    colorText = R.color.targetText;
                    colorTextSub = R.color.targetOther;

                    textState = R.string.targetStateOther;
                    break;
            }


            // Only PERIOD_TYPE "1" gets icDateTypeOne; every other value, null included, gets
            // icDateOther.
            if ("1".equals(PERIOD_TYPE)) dateDrawable = R.drawable.icDateTypeOne;
            else dateDrawable = R.drawable.icDateOther;

        }
        catch (RuntimeException e){
            // Any runtime failure above resets both dates to the raw "start~end" form and applies
            // the error color. colorTextSub and dateDrawable are left as they were when the
            // exception was thrown.
            date = START_DATE + "~" + END_DATE;
            dateSimple = date;
            colorBg = R.color.targetError;
            colorText = R.color.targetText;
            textState = R.string.targetStateOther;
        }

        // This is also set after the catch, so setup does not run again after a failure.
        isSetup = true;
    }

    @Override
    public String toString() {
        return "TargetData{" +
                "TAM_ID='" + TAM_ID + '\'' +
                ", TAM_TITLE='" + TAM_TITLE + '\'' +
                ", CATEGORY_ID='" + CATEGORY_ID + '\'' +
                ", CATEGORY_NAME='" + CATEGORY_NAME + '\'' +
                ", UNIT_TYPE='" + UNIT_TYPE + '\'' +
                ", UNIT_POINT='" + UNIT_POINT + '\'' +
                ", PERIOD_TITLE='" + PERIOD_TITLE + '\'' +
                ", PERIOD_TYPE='" + PERIOD_TYPE + '\'' +
                ", START_DATE='" + START_DATE + '\'' +
                ", END_DATE='" + END_DATE + '\'' +
                ", TAM_STATE='" + TAM_STATE + '\'' +
                ", ACHIEVE_RATE=" + ACHIEVE_RATE +
                ", REG_DT='" + REG_DT + '\'' +
                ", IS_RESERVE='" + IS_RESERVE + '\'' +
                ", IS_UPLOAD_TARGET='" + IS_UPLOAD_TARGET + '\'' +
                ", IS_UPLOAD_ACHIEVE='" + IS_UPLOAD_ACHIEVE + '\'' +
                ", MEMO='" + MEMO + '\'' +
                ", RANK='" + RANK + '\'' +
                '}';
    }

}
