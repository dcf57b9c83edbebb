/*
 * Holds one report-template block as Gson parses it from the server, plus working fields that
 * carry the answer while it is edited. setup() reads the raw answer in CPNT_VALUE and, by
 * CPNT_TYPE, spreads it into valueString, the date fields, dropItems, images, files, the grid, or
 * values on the row, choice and checklist objects. toResult() reads those same working fields back
 * into a ReportResult.Result, and fromDraft decides which empty answers are kept. restore()
 * re-types the objects in dropItems and grid through a JSON round trip, getGridList() lazily
 * builds the grid, and getDateLabel() renders the date fields.
 */
package me.obteno.io.net.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import app.datetime.DateTimeUtils;
import logging.Logger;
import app.resources2.StringIds;
import app.text.AppUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.obteno.io.IOApp;
import me.obteno.io.shared.fm.BrandData;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.AttachImageData;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

public class LegoReportBlock implements Serializable {
    /**
     * Fixed so that Java serialization keeps reading stored instances while the field layout stays
     * compatible; the working fields below are serialized along with the server fields.
     */
    private static final long serialVersionUID = 2995503330814319310L;
    // hold data from server
    @SerializedName("TMPL_ID")
    public String TMPL_ID;

    @SerializedName("CPNT_IDX")
    public int CPNT_IDX;

    @SerializedName("CPNT_ID")
    public String CPNT_ID;

    /**
     * Chooses the branch in every switch below. Switching on a null String throws
     * NullPointerException, so a block without a type fails in getDateLabel, restore, toResult and
     * in the part of setup that reaches its switch.
     */
    @SerializedName("CPNT_TYPE")
    public String CPNT_TYPE;

    @SerializedName("CPNT_TITLE")
    public String CPNT_TITLE;

    @SerializedName("CPNT_CONTENTS")
    public String CPNT_CONTENTS;

    @SerializedName("IS_REQUIRED")
    public String IS_REQUIRED;

    @SerializedName("IS_ATTACH_IMG")
    public String IS_ATTACH_IMG;

    @SerializedName("IS_ATTACH_FILE")
    public String IS_ATTACH_FILE;

    @SerializedName("TEXT_IS_NUMBER_ONLY")
    public String TEXT_IS_NUMBER_ONLY;

    @SerializedName("PIC_CAMERA_ONLY")
    public String PIC_CAMERA_ONLY;

    @SerializedName("DROP_IS_MULTI_CHOICE")
    public String DROP_IS_MULTI_CHOICE;

    /**
     * Gson accepts either JSON key when parsing and writes the first name on output. Being a
     * primitive, it stays false when neither key is present.
     */
    @SerializedName(value = "TEXT_IS_ALL_ANSWER_NECESSARY", alternate = {"IS_ALL_ANSWER_NECESSARY"})
    public boolean TEXT_IS_ALL_ANSWER_NECESSARY;

    @SerializedName("ATTACH_IMG_LIST")
    public List<AttachImageData> ATTACH_IMG_LIST;

    @SerializedName("ATTACH_FILE_LIST")
    public List<AttachFileData> ATTACH_FILE_LIST;

    @SerializedName("CHOICE_LIST")
    public List<LegoReportBlockSubChoice> CHOICE_LIST;

    @SerializedName("COL_LIST")
    public List<LegoReportBlockSubCol> COL_LIST;

    @SerializedName("ROW_LIST")
    public List<LegoReportBlockSubRow> ROW_LIST;

    @SerializedName("CHECK_LIST")
    public List<LegoReportBlockSubCheckList> CHECK_LIST;

    /**
     * Declared as Object, so Gson stores whatever JSON shape arrives: an array becomes a List and
     * each JSON object inside it becomes a Map. setup() acts only on the List case and casts its
     * elements to Map.
     */
    @SerializedName("CPNT_VALUE")
    public Object CPNT_VALUE;

    // holding data
    public String valueString;
    /**
     * Types 0601 and 0701 use only startDate. Types 0602 and 0702 need both ends, and getDateLabel
     * and toResult skip the block when either end is null.
     */
    public DateTime startDate, endDate;
    /**
     * Holds UserLegacy, WorkplaceLegacy, RetailerData or BrandData entries for types 0301 to 0304
     * respectively. Because it is typed as Object, other entries such as IOEmpty can sit here too.
     * toResult and hashCode skip those entries.
     */
    public ArrayList<Object> dropItems;
    /**
     * Answer list for type 0801. setup and toResult use it only for that type, and hashCode
     * includes it only then.
     */
    public ArrayList<AttachImageData> images;

    /**
     * Answer list for type 0802, used the same way images is used for 0801.
     */
    public ArrayList<AttachFileData> files;

    /**
     * Built by getGridList as each row followed by one cell per column. It is filled from
     * CPNT_VALUE for type 0103 and read back by toResult.
     */
    public ArrayList<Object> grid;

    /**
     * Starts empty. It is not part of equals, hashCode or toString.
     */
    public String errorMessage = "";

    /**
     * Compares every server field except TEXT_IS_ALL_ANSWER_NECESSARY, plus all working fields
     * except errorMessage. Lists are compared element by element, so the equals of the element
     * classes decides the result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // instanceof is also false for null, so equals(null) returns false here. A subclass
        // instance can compare equal.
        if (!(o instanceof LegoReportBlock))
            return false;
        LegoReportBlock that = (LegoReportBlock) o;
        return CPNT_IDX == that.CPNT_IDX &&
                Objects.equals(TMPL_ID, that.TMPL_ID) &&
                Objects.equals(CPNT_ID, that.CPNT_ID) &&
                Objects.equals(CPNT_TYPE, that.CPNT_TYPE) &&
                Objects.equals(CPNT_TITLE, that.CPNT_TITLE) &&
                Objects.equals(CPNT_CONTENTS, that.CPNT_CONTENTS) &&
                Objects.equals(IS_REQUIRED, that.IS_REQUIRED) &&
                Objects.equals(IS_ATTACH_IMG, that.IS_ATTACH_IMG) &&
                Objects.equals(IS_ATTACH_FILE, that.IS_ATTACH_FILE) &&
                Objects.equals(TEXT_IS_NUMBER_ONLY, that.TEXT_IS_NUMBER_ONLY) &&
                Objects.equals(PIC_CAMERA_ONLY, that.PIC_CAMERA_ONLY) &&
                Objects.equals(DROP_IS_MULTI_CHOICE, that.DROP_IS_MULTI_CHOICE) &&
                Objects.equals(ATTACH_IMG_LIST, that.ATTACH_IMG_LIST) &&
                Objects.equals(ATTACH_FILE_LIST, that.ATTACH_FILE_LIST) &&
                Objects.equals(CHOICE_LIST, that.CHOICE_LIST) &&
                Objects.equals(COL_LIST, that.COL_LIST) &&
                Objects.equals(ROW_LIST, that.ROW_LIST) &&
                Objects.equals(CHECK_LIST, that.CHECK_LIST) &&
                Objects.equals(CPNT_VALUE, that.CPNT_VALUE) &&
                Objects.equals(valueString, that.valueString) &&
                Objects.equals(startDate, that.startDate) &&
                Objects.equals(endDate, that.endDate) &&
                Objects.equals(dropItems, that.dropItems) &&
                Objects.equals(images, that.images) &&
                Objects.equals(files, that.files) &&
                Objects.equals(grid, that.grid);
    }

    /**
     * The fields hashed depend on CPNT_TYPE. Types 0301 to 0304 hash dropItems without IOEmpty
     * entries, and a null dropItems is hashed as an empty list, so null, [] and [IOEmpty] all hash
     * alike. Type 0801 adds images only when images is non-empty, 0802 adds files only when files
     * is non-empty, and every other case hashes neither images nor files.
     */
    @Override
    public int hashCode() {
        // Every hash computation writes the whole block to the log, including all nested lists. A
        // HashMap or HashSet lookup on a block therefore logs once per lookup.
        Logger.log(this.toString());
        if ("0301".equals(CPNT_TYPE) || "0302".equals(CPNT_TYPE) ||
                "0303".equals(CPNT_TYPE) || "0304".equals(CPNT_TYPE)) {
            // An empty ArrayList stands in for null so that a null dropItems gives the same hash
            // as an empty one.
            if (dropItems == null) {
                return Objects.hash(TMPL_ID, CPNT_IDX, CPNT_ID, CPNT_TYPE, CPNT_TITLE,
                        CPNT_CONTENTS, IS_REQUIRED, IS_ATTACH_IMG, IS_ATTACH_FILE,
                        TEXT_IS_NUMBER_ONLY, PIC_CAMERA_ONLY, DROP_IS_MULTI_CHOICE, ATTACH_IMG_LIST,
                        ATTACH_FILE_LIST, CHOICE_LIST, COL_LIST, ROW_LIST, CHECK_LIST,
                        CPNT_VALUE, valueString, startDate, endDate,
                        new ArrayList<>(), images, grid);
            } else {
                // placeholder entries are left out of the hash
                ArrayList<Object> tmpList = new ArrayList<>();

                // Copies the entries in their original order, because List.hashCode depends on
                // order. For example, [u1, IOEmpty, u2] hashes as [u1, u2].
                for (Object item : dropItems) {
                    if (item instanceof IOEmpty)
                        continue;

                    tmpList.add(item);
                }

                return Objects.hash(TMPL_ID, CPNT_IDX, CPNT_ID, CPNT_TYPE, CPNT_TITLE,
                        CPNT_CONTENTS, IS_REQUIRED, IS_ATTACH_IMG, IS_ATTACH_FILE,
                        TEXT_IS_NUMBER_ONLY, PIC_CAMERA_ONLY, DROP_IS_MULTI_CHOICE, ATTACH_IMG_LIST,
                        ATTACH_FILE_LIST, CHOICE_LIST, COL_LIST, ROW_LIST, CHECK_LIST,
                        CPNT_VALUE, valueString, startDate, endDate,
                        tmpList, images, grid);
            }
        } else if ("0801".equals(CPNT_TYPE) && images != null && !images.isEmpty()) {
            // Same fields as the default case, with images inserted between dropItems and grid.
            return Objects.hash(TMPL_ID, CPNT_IDX, CPNT_ID, CPNT_TYPE, CPNT_TITLE,
                    CPNT_CONTENTS, IS_REQUIRED, IS_ATTACH_IMG, IS_ATTACH_FILE,
                    TEXT_IS_NUMBER_ONLY, PIC_CAMERA_ONLY, DROP_IS_MULTI_CHOICE, ATTACH_IMG_LIST,
                    ATTACH_FILE_LIST, CHOICE_LIST, COL_LIST, ROW_LIST, CHECK_LIST,
                    CPNT_VALUE, valueString, startDate, endDate,
                    dropItems, images, grid);
        } else if ("0802".equals(CPNT_TYPE) && files != null && !files.isEmpty()) {
            // Same as the image case, but files takes the place of images.
            return Objects.hash(TMPL_ID, CPNT_IDX, CPNT_ID, CPNT_TYPE, CPNT_TITLE,
                    CPNT_CONTENTS, IS_REQUIRED, IS_ATTACH_IMG, IS_ATTACH_FILE,
                    TEXT_IS_NUMBER_ONLY, PIC_CAMERA_ONLY, DROP_IS_MULTI_CHOICE, ATTACH_IMG_LIST,
                    ATTACH_FILE_LIST, CHOICE_LIST, COL_LIST, ROW_LIST, CHECK_LIST,
                    CPNT_VALUE, valueString, startDate, endDate,
                    dropItems, files, grid);
        } else {
            return Objects.hash(TMPL_ID, CPNT_IDX, CPNT_ID, CPNT_TYPE, CPNT_TITLE,
                    CPNT_CONTENTS, IS_REQUIRED, IS_ATTACH_IMG, IS_ATTACH_FILE,
                    TEXT_IS_NUMBER_ONLY, PIC_CAMERA_ONLY, DROP_IS_MULTI_CHOICE, ATTACH_IMG_LIST,
                    ATTACH_FILE_LIST, CHOICE_LIST, COL_LIST, ROW_LIST, CHECK_LIST,
                    CPNT_VALUE, valueString, startDate, endDate, dropItems, grid);
        }
    }

    /**
     * Lists every field except TEXT_IS_ALL_ANSWER_NECESSARY and errorMessage. Nested lists print
     * through their elements' own toString, so the output can be long.
     */
    @Override
    public String toString() {
        return "LegoReportBlock{" +
                "TMPL_ID='" + TMPL_ID + '\'' +
                ", CPNT_IDX=" + CPNT_IDX +
                ", CPNT_ID='" + CPNT_ID + '\'' +
                ", CPNT_TYPE='" + CPNT_TYPE + '\'' +
                ", CPNT_TITLE='" + CPNT_TITLE + '\'' +
                ", CPNT_CONTENTS='" + CPNT_CONTENTS + '\'' +
                ", IS_REQUIRED='" + IS_REQUIRED + '\'' +
                ", IS_ATTACH_IMG='" + IS_ATTACH_IMG + '\'' +
                ", IS_ATTACH_FILE='" + IS_ATTACH_FILE + '\'' +
                ", TEXT_IS_NUMBER_ONLY='" + TEXT_IS_NUMBER_ONLY + '\'' +
                ", PIC_CAMERA_ONLY='" + PIC_CAMERA_ONLY + '\'' +
                ", DROP_IS_MULTI_CHOICE='" + DROP_IS_MULTI_CHOICE + '\'' +
                ", ATTACH_IMG_LIST=" + ATTACH_IMG_LIST +
                ", ATTACH_FILE_LIST=" + ATTACH_FILE_LIST +
                ", CHOICE_LIST=" + CHOICE_LIST +
                ", COL_LIST=" + COL_LIST +
                ", ROW_LIST=" + ROW_LIST +
                ", CHECK_LIST=" + CHECK_LIST +
                ", CPNT_VALUE=" + CPNT_VALUE +
                ", valueString='" + valueString + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", dropItems=" + dropItems +
                ", images=" + images +
                ", files=" + files +
                ", grid=" + grid +
                '}';
    }

    /**
     * Builds display text from startDate and endDate according to CPNT_TYPE. Any other type, or a
     * missing date, gives an empty string. For example, type 0602 with only startDate set returns
     * "".
     */
    public String getDateLabel() {
        StringBuilder builder = new StringBuilder();
        switch (CPNT_TYPE) {
            case "0601":
                if (startDate != null) {
                    builder.append(DateTimeUtils.DOT_DATE_WEEKDAY.print(startDate));
                }
                break;
            case "0602":
                // A range is printed only when both ends are present, as "start ~ end" in the
                // DOT_DATE_WEEKDAY format.
                if (startDate != null && endDate != null) {
                    builder.append(DateTimeUtils.DOT_DATE_WEEKDAY.print(startDate));
                    builder.append(" ~ ");
                    builder.append(DateTimeUtils.DOT_DATE_WEEKDAY.print(endDate));
                }
                break;
            case "0701":
                if (startDate != null) {
                    builder.append(DateTimeUtils.TIME_OF_DAY.print(startDate));
                }
                break;
            case "0702":
                if (startDate != null && endDate != null) {
                    builder.append(DateTimeUtils.TIME_OF_DAY.print(startDate));
                    builder.append(" ~ ");
                    builder.append(DateTimeUtils.TIME_OF_DAY.print(endDate));

                    // Only the minute of the day is used, so the calendar dates and seconds of the
                    // two values do not affect the duration.
                    int value;

                    builder.append(" ");
                    builder.append("(");
                    // duration in minutes, wrapping past midnight
                    if (endDate.getMinuteOfDay() >= startDate.getMinuteOfDay()) {
                        value = endDate.getMinuteOfDay() - startDate.getMinuteOfDay();
                    } else {
                        // Worked example: a start of 22:30 is minute 1350 and an end of 01:15 is
                        // minute 75, so value is 75 - 1350 + 1440 = 165. Equal times give 0, which
                        // shows as 0 in the minute unit.
                        value = endDate.getMinuteOfDay() - startDate.getMinuteOfDay() + 24 * 60;
                    }

                    // Up to 59 minutes prints only minutes, for example 45 followed by
                    // MINUTE_UNIT. Whole hours print only hours, so 120 gives 2 followed by
                    // HOUR_UNIT. The unit strings come from the localized context.
                    if (value < 60) {
                        builder.append(value);
                        builder.append(IOApp.getLocalizedContext().getString(R.string.MINUTE_UNIT));
                    } else if (value % 60 == 0) {
                        builder.append(value / 60);
                        builder.append(IOApp.getLocalizedContext().getString(R.string.HOUR_UNIT));
                    } else {
                        // Mixed durations print both parts. For example, 165 gives 2 with
                        // HOUR_UNIT, a space, then 45 with MINUTE_UNIT.
                        builder.append(value / 60);
                        builder.append(IOApp.getLocalizedContext().getString(R.string.HOUR_UNIT));
                        builder.append(" ");
                        builder.append(value % 60);
                        builder.append(IOApp.getLocalizedContext().getString(R.string.MINUTE_UNIT));
                    }
                    builder.append(")");
                }
                break;
        }

        return builder.toString();
    }

    /**
     * Returns the grid field itself, so any caller that edits the list changes this block's grid.
     * Once built, the grid is cached and does not follow later changes to ROW_LIST or COL_LIST.
     */
    public List<Object> getGridList() {
        if (grid != null)
            return grid;

        // When either list is null, grid is still set to an empty list and cached. Later calls
        // therefore return that empty list instead of rebuilding.
        grid = new ArrayList<>();
        if (COL_LIST != null && ROW_LIST != null) {
            // Rows R1 and R2 with columns C1 and C2 give [R1, R1/C1, R1/C2, R2, R2/C1, R2/C2].
            // Each cell is a new object that carries the row id, so answers go on these cells and
            // never on the COL_LIST entries.
            for (LegoReportBlockSubRow row : ROW_LIST) {
                grid.add(row);

                for (LegoReportBlockSubCol col : COL_LIST) {
                    grid.add(new LegoReportBlockSubCol(row.ROW_ID, col.COL_ID, col.COL_NAME));
                }
            }
        }

        return grid;
    }

    // restore data from server
    public void setup() {
        // Only a List value is processed. Any other JSON shape, or a missing value, leaves every
        // working field as it was.
        if (CPNT_VALUE != null && CPNT_VALUE instanceof List) {
            // One Gson instance converts the generic maps into typed objects. It writes them back
            // to JSON and then parses that JSON with a TypeToken for the target class.
            Gson gson = new Gson();
            List valueList;
            try {
                valueList = ((List) CPNT_VALUE);
            } catch (RuntimeException e) {
                Logger.log(e.toString());
                return;
            }

            // The method returns here, before the switch, so an empty answer never reads CPNT_TYPE
            // and leaves the working fields unchanged.
            if (valueList.isEmpty())
                return;
            switch (CPNT_TYPE) {
                case "0101":
                case "0104":
                case "0901":
                    // Single-value types read only the first element. The casts throw
                    // ClassCastException if that element is not a map or if VALUE is not a string.
                    Map oneTextMap = (Map) valueList.get(0);
                    if (oneTextMap.containsKey("VALUE")) {
                        valueString = (String) oneTextMap.get("VALUE");
                    }
                    break;
                case "0102":
                    // Matches each answer to a row by ROW_ID, and break stops at the first match.
                    // Answers with an unknown ROW_ID are dropped. ROW_LIST must be non-null for
                    // this type.
                    for (Map item : (List<Map>) valueList) {
                        for (LegoReportBlockSubRow subRow : ROW_LIST) {
                            if (subRow.ROW_ID.equals(item.get("ROW_ID"))) {
                                subRow.valueString = (String) item.get("VALUE");
                                break;
                            }
                        }
                    }
                    break;
                case "0201":
                case "0202":
                    // Marks each answered choice as chosen. Choices that are not listed keep
                    // whatever isChoice value they already had. The memo is read only for a choice
                    // whose IS_ETC passes AppUtils.isStringOne. CHOICE_LIST must be non-null.
                    for (Map item : (List<Map>) valueList) {
                        for (LegoReportBlockSubChoice subChoice : CHOICE_LIST) {
                            if (subChoice.CHOICE_ID.equals(item.get("CHOICE_ID"))) {
                                subChoice.isChoice = true;

                                if (AppUtils.isStringOne(subChoice.IS_ETC)) {
                                    if (item.containsKey("ETC_MEMO")) {
                                        subChoice.valueString = (String) item.get("ETC_MEMO");
                                    }
                                }
                                break;
                            }
                        }
                    }
                    break;
                case "0301":
                    // Replaces dropItems with a new list rather than adding to it, so any earlier
                    // entries, including placeholders, are gone.
                    dropItems = new ArrayList<>();
                    Type type = new TypeToken<List<UserLegacy>>() {
                    }.getType();
                    // The JSON round trip turns the generic maps into UserLegacy objects. Fields
                    // that UserLegacy lacks are ignored, and fields missing from the map stay at
                    // their defaults.
                    List<UserLegacy> userLegacies = gson.fromJson(gson.toJson(valueList), type);
                    dropItems.addAll(userLegacies);
                    break;
                case "0302":
                    dropItems = new ArrayList<>();
                    Type type2 = new TypeToken<List<WorkplaceLegacy>>() {
                    }.getType();
                    List<WorkplaceLegacy> workplaceLegacies = gson.fromJson(gson.toJson(valueList), type2);
                    dropItems.addAll(workplaceLegacies);
                    break;
                case "0303":
                    dropItems = new ArrayList<>();
                    Type type3 = new TypeToken<List<RetailerData>>() {
                    }.getType();
                    List<RetailerData> retailerDataList = gson.fromJson(gson.toJson(valueList), type3);
                    dropItems.addAll(retailerDataList);
                    break;
                case "0304":
                    dropItems = new ArrayList<>();
                    Type type5 = new TypeToken<List<BrandData>>() {
                    }.getType();
                    List<BrandData> brandDataList = gson.fromJson(gson.toJson(valueList), type5);
                    dropItems.addAll(brandDataList);
                    break;
                case "0501":
                    // There is no break after a match, so every checklist item with the same
                    // CKL_ID gets the answer. images is replaced only when the answer has an
                    // IMG_LIST key. Otherwise the item keeps its existing images.
                    for (Map item : (List<Map>) valueList) {
                        for (LegoReportBlockSubCheckList subCheckList : CHECK_LIST) {
                            if (subCheckList.CKL_ID.equals(item.get("CKL_ID"))) {
                                subCheckList.status = (String) item.get("VALUE");
                                subCheckList.valueString = (String) item.get("DESCRIPTION");

                                if (item.containsKey("IMG_LIST")) {
                                    subCheckList.images = new ArrayList<>();

                                    Type type4 = new TypeToken<List<AttachImageData>>() {}.getType();
                                    List<AttachImageData> attachImageDataList = gson.fromJson(gson.toJson(item.get("IMG_LIST")), type4);
                                    subCheckList.images.addAll(attachImageDataList);
                                }
                            }
                        }
                    }
                    break;


                case "0103":
                    // Calling getGridList() first builds the grid from ROW_LIST and COL_LIST when
                    // it does not exist yet. That is why the next check can read grid directly.
                    if (getGridList() != null && !grid.isEmpty()) {
                        for (Map item : (List<Map>) valueList) {
                            // Row entries are skipped. A cell matches only when both ROW_ID and
                            // COL_ID agree, so each answer scans up to rows × (columns + 1)
                            // entries.
                            for (Object gridItem : grid) {
                                if (gridItem instanceof LegoReportBlockSubCol) {
                                    LegoReportBlockSubCol gridCol = (LegoReportBlockSubCol) gridItem;
                                    if (gridCol.ROW_ID.equals(item.get("ROW_ID")) &&
                                            gridCol.COL_ID.equals(item.get("COL_ID"))) {
                                        gridCol.valueString = (String) item.get("VALUE");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case "0601":
                    // Parsed with ISO_DATE, the same formatter toResult uses to print it. Without
                    // a DATE key, startDate stays unchanged.
                    Map date1Map = (Map) valueList.get(0);
                    if (date1Map.containsKey("DATE")) {
                        startDate = DateTimeUtils.parseDate((String) date1Map.get("DATE"), DateTimeUtils.ISO_DATE);
                    }
                    break;
                case "0602":
                    Map date2Map = (Map) valueList.get(0);
                    // Both keys must be present. With only one of them, neither date is touched.
                    if (date2Map.containsKey("START_DATE") && date2Map.containsKey("END_DATE")) {
                        String start = (String) date2Map.get("START_DATE");
                        String end = (String) date2Map.get("END_DATE");

                        startDate = DateTimeUtils.parseDate(start, DateTimeUtils.ISO_DATE);
                        endDate = DateTimeUtils.parseDate(end, DateTimeUtils.ISO_DATE);
                    }
                    break;
                case "0701":
                    Map time1Map = (Map) valueList.get(0);
                    // Parsed with TIME_OF_DAY, which is also the formatter getDateLabel uses,
                    // while toResult prints times with HOUR_MINUTE.
                    if (time1Map.containsKey("TIME")) {
                        startDate = DateTimeUtils.parseDate((String) time1Map.get("TIME"), DateTimeUtils.TIME_OF_DAY);
                    }
                    break;
                case "0702":
                    Map time2Map = (Map) valueList.get(0);
                    if (time2Map.containsKey("START_TIME") && time2Map.containsKey("END_TIME")) {
                        String start = (String) time2Map.get("START_TIME");
                        String end = (String) time2Map.get("END_TIME");

                        startDate = DateTimeUtils.parseDate(start, DateTimeUtils.TIME_OF_DAY);
                        endDate = DateTimeUtils.parseDate(end, DateTimeUtils.TIME_OF_DAY);
                    }
                    break;

                case "0801":
                    // Replaces images with a new list built from the answer, in the same way
                    // dropItems is replaced above.
                    images = new ArrayList<>();
                    Type type7 = new TypeToken<List<AttachImageData>>() {
                    }.getType();
                    List<AttachImageData> attachImageDataList = gson.fromJson(gson.toJson(valueList), type7);
                    images.addAll(attachImageDataList);
                    break;
                case "0802":
                    files = new ArrayList<>();
                    Type type8 = new TypeToken<List<AttachFileData>>() {
                    }.getType();
                    List<AttachFileData> attachFileDataList = gson.fromJson(gson.toJson(valueList), type8);
                    files.addAll(attachFileDataList);
                    break;
            }
        }
    }

    /**
     * For types 0301 to 0304, rebuilds dropItems in place by writing its entries to JSON and
     * parsing them as the expected class. The list object stays the same; it is cleared and
     * refilled in the same order. Entries whose id comes back null or empty are dropped, including
     * any object that has no such field. Type 0103 rebuilds grid the same way. Other types change
     * nothing. Unlike setup, CPNT_TYPE is always read here, so it must be non-null.
     */
    public void restore() {
        Gson gson = new Gson();
        switch (CPNT_TYPE) {
            case "0301":
                if (dropItems != null && !dropItems.isEmpty()) {
                    Type type = new TypeToken<List<UserLegacy>>() {
                    }.getType();
                    // The parsed list is built before clear() runs, because it is produced from
                    // the current entries.
                    List<UserLegacy> userLegacies = gson.fromJson(gson.toJson(dropItems), type);
                    dropItems.clear();
                    for (UserLegacy userLegacy : userLegacies) {
                        if (!TextUtils.isEmpty(userLegacy.UserId)) {
                            dropItems.add(userLegacy);
                        }
                    }
                }
                break;
            case "0302":
                if (dropItems != null && !dropItems.isEmpty()) {
                    Type type2 = new TypeToken<List<WorkplaceLegacy>>() {
                    }.getType();
                    List<WorkplaceLegacy> workplaceLegacies = gson.fromJson(gson.toJson(dropItems), type2);
                    dropItems.clear();
                    for (WorkplaceLegacy workplaceLegacy : workplaceLegacies) {
                        if (!TextUtils.isEmpty(workplaceLegacy.WORKPLACE_ID)) {
                            dropItems.add(workplaceLegacy);
                        }
                    }
                }
                break;
            case "0303":
                if (dropItems != null && !dropItems.isEmpty()) {
                    Type type3 = new TypeToken<List<RetailerData>>() {
                    }.getType();
                    List<RetailerData> retailerDataList = gson.fromJson(gson.toJson(dropItems), type3);
                    dropItems.clear();
                    for (RetailerData retailerData : retailerDataList) {
                        if (!TextUtils.isEmpty(retailerData.RETAILER_ID)) {
                            dropItems.add(retailerData);
                        }
                    }
                }
                break;
            case "0304":
                if (dropItems != null && !dropItems.isEmpty()) {
                    Type type4 = new TypeToken<List<BrandData>>() {
                    }.getType();
                    List<BrandData> brandDataList = gson.fromJson(gson.toJson(dropItems), type4);
                    dropItems.clear();
                    for (BrandData brandData : brandDataList) {
                        if (!TextUtils.isEmpty(brandData.getBRAND_ID())) {
                            dropItems.add(brandData);
                        }
                    }
                }
                break;
            case "0103":
                // Each grid element becomes a map of its JSON keys. An entry with a COL_ID key
                // becomes a cell that also gets its valueString; any other entry becomes a row.
                // Gson leaves out null fields by default, so a cell whose COL_ID is null comes
                // back as a row. The lookups use the JSON key names the elements serialize to.
                if (grid != null && !grid.isEmpty()) {
                    Type type5 = new TypeToken<List<Map<String, String>>>() {
                    }.getType();
                    List<Map<String, String>> valueList = gson.fromJson(gson.toJson(grid), type5);
                    grid.clear();
                    for (Map<String, String> item : valueList) {
                        if (item.containsKey("COL_ID")) {
                            LegoReportBlockSubCol col = new LegoReportBlockSubCol(item.get("ROW_ID"), item.get("COL_ID"), item.get("COL_NAME"));
                            col.valueString = item.get("valueString");
                            grid.add(col);
                        } else {
                            grid.add(new LegoReportBlockSubRow(item.get("ROW_ID"), item.get("ROW_NAME")));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the answer for this block from the working fields that setup and editing fill. It
     * returns null for types not listed below, and for 0202 and 0501 when nothing counts as
     * answered outside a draft. With fromDraft, empty image, file and description slots are
     * written as empty values instead of being left unset.
     */
    public ReportResult.Result toResult(boolean fromDraft) {
        ReportResult.Result result = new ReportResult.Result(CPNT_ID, CPNT_TYPE);

        switch (CPNT_TYPE) {
            case "0101":
            case "0104":
            case "0901":
                result.VALUE = valueString;
                break;
            case "0102":
                // Sends one entry per row, including rows with no text. VALUE is set only when the
                // row's text is non-empty.
                if (ROW_LIST != null && !ROW_LIST.isEmpty()) {
                    result.VALUE_LIST = new ArrayList<>();
                    for (LegoReportBlockSubRow subRow : ROW_LIST) {
                        ReportResult.Result.SubValue subValue = new ReportResult.Result.SubValue(subRow.ROW_ID);
                        if (!TextUtils.isEmpty(subRow.valueString)) {
                            subValue.VALUE = subRow.valueString;
                        }
                        result.VALUE_LIST.add(subValue);
                    }
                }
                break;
            case "0103":
                // Only cells are sent; row entries in the grid are skipped. Each cell is
                // identified by its column id and row id, in that order.
                if (grid != null && !grid.isEmpty()) {
                    result.VALUE_LIST = new ArrayList<>();
                    for (Object gridItem : grid) {
                        if (gridItem instanceof LegoReportBlockSubCol) {
                            LegoReportBlockSubCol subCol = (LegoReportBlockSubCol) gridItem;
                            ReportResult.Result.SubValue subValue = new ReportResult.Result.SubValue(subCol.COL_ID, subCol.ROW_ID);
                            if (!TextUtils.isEmpty(subCol.valueString)) {
                                subValue.VALUE = subCol.valueString;
                            }
                            result.VALUE_LIST.add(subValue);
                        }
                    }
                }
                break;
            case "0201":
                if (CHOICE_LIST != null && !CHOICE_LIST.isEmpty()) {
                    // The loop runs over all choices without stopping. If several are marked, the
                    // last one wins for both CHOICE_ID and ETC_MEMO. For example, with A and B
                    // both chosen, CHOICE_ID becomes B.
                    for (LegoReportBlockSubChoice subChoice : CHOICE_LIST) {
                        if (subChoice.isChoice) {
                            if (AppUtils.isStringOne(subChoice.IS_ETC)) {
                                result.ETC_MEMO = subChoice.valueString;
                            }
                            result.CHOICE_ID = subChoice.CHOICE_ID;
                        }
                    }
                }
                break;
            case "0202":
                if (CHOICE_LIST != null && !CHOICE_LIST.isEmpty()) {
                    result.CHOICE_LIST = new ArrayList<>();
                    for (LegoReportBlockSubChoice subChoice : CHOICE_LIST) {
                        if (subChoice.isChoice) {
                            if (AppUtils.isStringOne(subChoice.IS_ETC)) {
                                result.ETC_MEMO = subChoice.valueString;
                            }
                            result.CHOICE_LIST.add(subChoice.CHOICE_ID);
                        }
                    }

                    // With no choice marked, a non-draft returns null. If CHOICE_LIST itself is
                    // null or empty, this check is not reached and the result goes out with
                    // CHOICE_LIST unset.
                    if (result.CHOICE_LIST.isEmpty() && !fromDraft)
                        return null;
                }
                break;
            case "0301":
                // Only ids are sent. Entries of other classes, such as placeholders, are skipped,
                // so a list holding only placeholders gives an empty USER_LIST.
                if (dropItems != null && !dropItems.isEmpty()) {
                    result.USER_LIST = new ArrayList<>();
                    for (Object item : dropItems) {
                        if (item instanceof UserLegacy) {
                            UserLegacy userLegacy = (UserLegacy) item;
                            result.USER_LIST.add(userLegacy.UserId);
                        }
                    }
                }
                break;
            case "0302":
                if (dropItems != null && !dropItems.isEmpty()) {
                    result.WORKPLACE_LIST = new ArrayList<>();
                    for (Object item : dropItems) {
                        if (item instanceof WorkplaceLegacy) {
                            WorkplaceLegacy workplaceLegacy = (WorkplaceLegacy) item;
                            result.WORKPLACE_LIST.add(workplaceLegacy.WORKPLACE_ID);
                        }
                    }
                }
                break;
            case "0303":
                if (dropItems != null && !dropItems.isEmpty()) {
                    result.RETAILER_LIST = new ArrayList<>();
                    for (Object item : dropItems) {
                        if (item instanceof RetailerData) {
                            RetailerData retailerData = (RetailerData) item;
                            result.RETAILER_LIST.add(retailerData.RETAILER_ID);
                        }
                    }
                }
                break;
            case "0304":
                if (dropItems != null && !dropItems.isEmpty()) {
                    result.BRAND_LIST = new ArrayList<>();
                    for (Object item : dropItems) {
                        if (item instanceof BrandData) {
                            BrandData brandData = (BrandData) item;
                            result.BRAND_LIST.add(brandData.getBRAND_ID());
                        }
                    }
                }
                break;
            case "0501":
                if (CHECK_LIST != null && !CHECK_LIST.isEmpty()) {
                    result.CHECK_LIST = new ArrayList<>();
                    for (LegoReportBlockSubCheckList subCheckList : CHECK_LIST) {
                        ReportResult.Result.SubCheckList checkList = new ReportResult.Result.SubCheckList(subCheckList.CKL_ID);

                        // Status "0" sends only the checklist id. Any other status also sends
                        // images and a description when the item's visiblePicture and visibleDesc
                        // allow them. For drafts, those visible slots are written as empty.
                        if (!"0".equals(subCheckList.status)) {
                            checkList.VALUE = subCheckList.status;

                            if (subCheckList.visiblePicture() && subCheckList.images != null && !subCheckList.images.isEmpty()) {
                                checkList.IMG_LIST = new ArrayList<>();
                                checkList.IMG_LIST.addAll(subCheckList.images);
                            } else if (subCheckList.visiblePicture() && fromDraft) {
                                checkList.IMG_LIST = new ArrayList<>();
                            }

                            if (subCheckList.visibleDesc() && !TextUtils.isEmpty(subCheckList.valueString)) {
                                checkList.DESCRIPTION = subCheckList.valueString;
                            } else if (subCheckList.visibleDesc() && fromDraft) {
                                checkList.DESCRIPTION = "";
                            }

                        }

                        result.CHECK_LIST.add(checkList);
                    }

                    if (result.CHECK_LIST.isEmpty() && !fromDraft)
                        return null;
                }
                break;

            case "0601":
                if (startDate != null) {
                    // Dates are printed with ISO_DATE, the same format setup parses, so a draft
                    // round-trips through setup.
                    result.DATE = DateTimeUtils.ISO_DATE.print(startDate);
                }
                break;
            case "0602":
                if (startDate != null && endDate != null) {
                    result.START_DATE = DateTimeUtils.ISO_DATE.print(startDate);
                    result.END_DATE = DateTimeUtils.ISO_DATE.print(endDate);
                }
                break;
            case "0701":
                if (startDate != null) {
                    result.TIME = DateTimeUtils.HOUR_MINUTE.print(startDate);
                }
                break;
            case "0702":
                if (startDate != null && endDate != null) {
                    result.START_TIME = DateTimeUtils.HOUR_MINUTE.print(startDate);
                    result.END_TIME = DateTimeUtils.HOUR_MINUTE.print(endDate);
                }
                break;
            case "0801":
                // addAll copies the references into a new list, so the result shares the
                // AttachImageData objects with this block.
                if (images != null && !images.isEmpty()) {
                    result.IMG_LIST = new ArrayList<>();
                    result.IMG_LIST.addAll(images);
                } else if (fromDraft) {
                    result.IMG_LIST = new ArrayList<>();
                }
                break;
            case "0802":
                if (files != null && !files.isEmpty()) {
                    result.FILE_LIST = new ArrayList<>();
                    result.FILE_LIST.addAll(files);
                } else if (fromDraft) {
                    result.FILE_LIST = new ArrayList<>();
                }
                break;
            // Any type without a case here produces no result. Callers must expect null.
            default:
                return null;
        }

        return result;
    }

}
