/*
 * Holds one workplace record in flat, upper-case fields that Gson maps to and from server keys,
 * and adds address, region, wifi and auth fields to the coordinates and IDs inherited from
 * TraceData. Several constructors build it from different sources: a WifiData match, a newer
 * Workplace object, a database Cursor row, or plain IDs and coordinates. Each constructor fills
 * only its own subset of fields, and the rest keep Java defaults. The Update overloads later
 * overwrite fields in place, and the getters derive display text and flags from the stored strings
 * and counts.
 */
package me.obteno.io.shared.workplace;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

import me.obteno.core.config.enums.AttWorkplaceAuth;
import me.obteno.io.shared.retailer.Retailer;

@Deprecated
public class WorkplaceLegacy extends TraceData {

    @SerializedName("WORKPLACE_ADDR")
    public String WORKPLACE_ADDR;
    @SerializedName("WORKPLACE_ADDR_DETAIL")
    public String WORKPLACE_ADDR_DETAIL;
    @SerializedName("WIFI_CNT")
    public int wifiCount;

    /**
     * Has no SerializedName, so Gson maps it under its own field name. It is filled from
     * WifiData.WIFI_LIST or through Update.
     */
    public String authWifiList;
    @SerializedName("AP_LIST")
    public String apListJsonStr;

    @SerializedName("IS_USER_WORKPLACE")
    public int IS_USER_WORKPLACE;
    @SerializedName("USER_CNT")
    public String USER_CNT;

    @SerializedName("IS_USE_GPS")
    public int IS_USE_GPS;

    @SerializedName("MAP_TYPE")
    public int MAP_TYPE;
    @SerializedName("UPDATE_DATE")
    public String updateDate;
    /**
     * Has no SerializedName and no transient modifier, so Gson still writes it under its field
     * name. No method in this class reads it.
     */
    public boolean isSelected = false;

    /**
     * Java serialization compares this value between the writer and the reader, so changing it
     * breaks reading previously serialized objects.
     */
    private static final long serialVersionUID = -2510917936050626299L;
    
    @SerializedName("RETAILER_ID")
    public String RETAILER_ID;
    @SerializedName("RETAILER_NAME")
    public String RETAILER_NAME;
    @SerializedName("RETAILER_LOGO")
    public String RETAILER_LOGO;

    @SerializedName("REGION_ID")
    public String REGION_ID;
    @SerializedName("REGION_NAME")
    public String REGION_NAME;
    @SerializedName("STATE_ID")
    public String STATE_ID;
    @SerializedName("STATE_NAME")
    public String STATE_NAME;
    @SerializedName("CITY_ID")
    public String CITY_ID;
    @SerializedName("CITY_NAME")
    public String CITY_NAME;

    @SerializedName("LAST_RANK")
    public String LAST_RANK;
    @SerializedName("RANK")
    public String RANK;
    @SerializedName("VISIT_CNT")
    public String VISIT_CNT;

    @SerializedName("REP_IMG_INFO")
    public AttachImageData REP_IMG_INFO;
    @SerializedName("IS_BOOKMARK")
    public String IS_BOOKMARK;

    @SerializedName("QR_IMG_PATH")
    public String qrImgPath;
    @SerializedName("ATT_WORKPLACE_AUTH")
    public String attWorkplaceAuth;


    @SerializedName("WIFI_LIST")
    public ArrayList<ApData> wifiList;

    /**
     * Sets string fields to empty and counts and coordinates to zero so callers get blank values,
     * not nulls. MAP_TYPE starts at 1 and markerId at -1. Only this constructor sets those two
     * values.
     */
    public WorkplaceLegacy() {
        WORKPLACE_ID = "";
        WORKPLACE_CODE = "";
        WORKPLACE_NAME = "";
        WORKPLACE_ADDR = "";
        wifiCount = 0;
        authWifiList = "";
        apListJsonStr = "";
        updateDate = "";
        WORKPLACE_LAT = 0.0;
        WORKPLACE_LNG = 0.0;
        MAP_TYPE = 1;
        markerId = -1;
    }

    /**
     * The flag's value is never read. Only these two fields are set, and every other field keeps
     * its Java default.
     */
    public WorkplaceLegacy(boolean isTest) {
        wifiCount = 8;
        authWifiList = "wifiwifiwifiwifiwifiwifiwifiwifiwifiwifiwifiwifiwifiwifiwifiwif";
    }

    /**
     * A null argument returns at once, so the string fields stay null, unlike the no-arg
     * constructor, which sets them to empty. The matched-wifi count is stored as wifiCount, and
     * the raw wifi list string goes to authWifiList.
     */
    public WorkplaceLegacy(WifiData wifiData) {
        if (wifiData == null) {
            return;
        }

        WORKPLACE_ID = wifiData.WORKPLACE_ID;
        WORKPLACE_NAME = wifiData.WORKPLACE_NAME;
        WORKPLACE_CODE = wifiData.WORKPLACE_CODE;
        WORKPLACE_ADDR = wifiData.WORKPLACE_ADDR;
        WORKPLACE_LAT = wifiData.WORKPLACE_LAT;
        WORKPLACE_LNG = wifiData.WORKPLACE_LNG;
        wifiCount = wifiData.MATCH_CNT;
        wifiList = null;
        authWifiList = wifiData.WIFI_LIST;
        apListJsonStr = "";
    }

    /**
     * Copies a newer Workplace into the legacy layout. Each boxed or nested source field is
     * checked for null first, so a missing latitude or radius keeps the default rather than
     * failing on unboxing. A null argument leaves every field at its default.
     */
    public WorkplaceLegacy(Workplace mWorkplace) {
        if (mWorkplace != null) {
            this.WORKPLACE_ID = mWorkplace.workplaceId;
            this.WORKPLACE_NAME = mWorkplace.workplaceName;
            this.WORKPLACE_CODE = mWorkplace.workplaceCode;
            this.WORKPLACE_ADDR = mWorkplace.workplaceAddr;
            this.WORKPLACE_ADDR_DETAIL = mWorkplace.workplaceAddrDetail;

            if (mWorkplace.workplaceLat != null) {
                WORKPLACE_LAT = mWorkplace.workplaceLat;
            }

            if (mWorkplace.workplaceLng != null) {
                WORKPLACE_LNG = mWorkplace.workplaceLng;
            }

            if (mWorkplace.retailerInfo != null) {
                RETAILER_ID = mWorkplace.retailerInfo.retailerId;
                RETAILER_NAME = mWorkplace.retailerInfo.retailerName;
                RETAILER_LOGO = mWorkplace.retailerInfo.retailerLogoThumbnail;
            }

            if (mWorkplace.workplaceRepImg != null) {
                // Builds a separate AttachImageData from the source image's path, name, ID and
                // date, so REP_IMG_INFO is never the source object itself.
                AttachImageData repImage = new AttachImageData(mWorkplace.workplaceRepImg.imgPath);

                repImage.REG_DT = mWorkplace.workplaceRepImg.regDt;
                repImage.ATTACH_IMG_NAME = mWorkplace.workplaceRepImg.imgName;
                repImage.IMG_ID = mWorkplace.workplaceRepImg.imgId;
                REP_IMG_INFO = repImage;
            }

            this.IS_USER_WORKPLACE = mWorkplace.isUserWorkplace;
            this.IS_BOOKMARK = mWorkplace.isBookMark;
            this.isManagingWorkplace = mWorkplace.isManagingWorkplace();

            this.DISTANCE = mWorkplace.getDistance();
            this.workplaceDistance = mWorkplace.getWorkplaceDistance();

            if (mWorkplace.userCnt != null) {
                // The numeric user count is stored as its decimal string, because USER_CNT is a
                // String field.
                USER_CNT = mWorkplace.userCnt.toString();
            }

            if (mWorkplace.getAttWorkplaceAuth() != null) {
                // Stores the enum constant's name, which isQRAuth later compares with
                // AttWorkplaceAuth.QR.name().
                attWorkplaceAuth = mWorkplace.getAttWorkplaceAuth().name();
            }

            if (mWorkplace.workplaceRadius != null) {
                radius = mWorkplace.workplaceRadius;
            }
        }
    }

    /**
     * Reads the cursor's current row, so the caller must move the cursor to a row first. The lint
     * suppression covers getColumnIndex, which returns -1 for a column the query did not select.
     * WORKPLACE_CODE and the address detail are not read here.
     */
    @SuppressLint("Range")
    public WorkplaceLegacy(Cursor mCursor) {
        if (mCursor != null) {
            WORKPLACE_ID = mCursor.getString(mCursor.getColumnIndex("WORKPLACE_ID"));
            WORKPLACE_NAME = mCursor.getString(mCursor.getColumnIndex("WORKPLACE_NAME"));
            WORKPLACE_ADDR = mCursor.getString(mCursor.getColumnIndex("WORKPLACE_ADDR"));
            updateDate = mCursor.getString(mCursor.getColumnIndex("UPDATE_DATE"));
            WORKPLACE_LAT = mCursor.getDouble(mCursor.getColumnIndex("WORKPLACE_LAT"));
            WORKPLACE_LNG = mCursor.getDouble(mCursor.getColumnIndex("WORKPLACE_LNG"));
            radius = mCursor.getDouble(mCursor.getColumnIndex("WORKPLACE_RADIUS"));
            IS_USER_WORKPLACE = mCursor.getInt(mCursor.getColumnIndex("IS_USER_WORKPLACE"));
            IS_USE_GPS = mCursor.getInt(mCursor.getColumnIndex("IS_USE_GPS"));
        }

    }

    public WorkplaceLegacy(String WORKPLACE_ID, String WORKPLACE_NAME) {
        this.WORKPLACE_ID = WORKPLACE_ID;
        this.WORKPLACE_NAME = WORKPLACE_NAME;
    }

    public WorkplaceLegacy(String WORKPLACE_ID, String WORKPLACE_NAME, String WORKPLACE_CODE) {
        this.WORKPLACE_ID = WORKPLACE_ID;
        this.WORKPLACE_NAME = WORKPLACE_NAME;
        this.WORKPLACE_CODE = WORKPLACE_CODE;
    }

    public WorkplaceLegacy(double lat, double lng, int markerType) {
        super(lat, lng, markerType);
    }

    /**
     * An overload, not an override. A call whose argument is typed WorkplaceLegacy picks it and
     * compares only WORKPLACE_ID, while collections use equals(Object), which compares many more
     * fields. An argument with an empty ID never matches, even when this object's ID is also
     * empty.
     */
    public boolean equals(WorkplaceLegacy wDATA) {
        if (wDATA == null || TextUtils.isEmpty(wDATA.WORKPLACE_ID)) {
            return false;
        }

        return wDATA.WORKPLACE_ID.equals(this.WORKPLACE_ID);
    }

    /**
     * Replaces only the wifi strings and the coordinates. wifiCount and wifiList keep their old
     * values.
     */
    public void Update(String apListJson, String WifiListStr, double LAT, double LNG) {
        authWifiList = WifiListStr;
        apListJsonStr = apListJson;
        WORKPLACE_LAT = LAT;
        WORKPLACE_LNG = LNG;
    }

    /**
     * Copies most fields from wData by reference, so wifiList and REP_IMG_INFO afterwards point at
     * the same objects as wData's. MAP_TYPE, markerId, isSelected, isManagingWorkplace, the ranks
     * and VISIT_CNT are not copied. A null argument changes nothing.
     */
    public void Update(WorkplaceLegacy wData) {
        if (wData == null) {
            return;
        }

        this.WORKPLACE_ID = wData.WORKPLACE_ID;
        this.WORKPLACE_CODE = wData.WORKPLACE_CODE;
        this.WORKPLACE_NAME = wData.WORKPLACE_NAME;
        this.WORKPLACE_ADDR = wData.WORKPLACE_ADDR;
         
        this.WORKPLACE_ADDR_DETAIL = wData.WORKPLACE_ADDR_DETAIL;

        this.wifiCount = wData.wifiCount;
        this.wifiList = wData.wifiList;
        this.authWifiList = wData.authWifiList;
        this.apListJsonStr = wData.apListJsonStr;

        this.updateDate = wData.updateDate;
        this.WORKPLACE_LAT = wData.WORKPLACE_LAT;
        this.WORKPLACE_LNG = wData.WORKPLACE_LNG;
        this.IS_USER_WORKPLACE = wData.IS_USER_WORKPLACE;
        this.IS_USE_GPS = wData.IS_USE_GPS;
        this.GpsMode = wData.GpsMode;
        this.Accuracy = wData.Accuracy;
        this.radius = wData.radius;

        this.RETAILER_ID = wData.RETAILER_ID;
        this.RETAILER_LOGO = wData.RETAILER_LOGO;
        this.RETAILER_NAME = wData.RETAILER_NAME;

        // 지역정보 update
        this.REGION_ID = wData.REGION_ID;
        this.REGION_NAME = wData.REGION_NAME;
        this.STATE_ID = wData.STATE_ID;
        this.STATE_NAME = wData.STATE_NAME;
        this.CITY_ID = wData.CITY_ID;
        this.CITY_NAME = wData.CITY_NAME;

        this.REP_IMG_INFO = wData.REP_IMG_INFO;
        this.IS_BOOKMARK = wData.IS_BOOKMARK;
        this.USER_CNT = wData.USER_CNT;
        this.DISTANCE = wData.DISTANCE;
        this.qrImgPath = wData.qrImgPath;
        this.attWorkplaceAuth = wData.attWorkplaceAuth;
    }

    public String getFullAddress() {
        String fullAddress = "";

        // An empty string is returned only when both parts are null or empty. Otherwise the detail
        // is appended after a single space when both are present, so "A" with detail "B" gives
        // "A B". When only one part is present, that part alone is returned.
        if (TextUtils.isEmpty(WORKPLACE_ADDR) && TextUtils.isEmpty(WORKPLACE_ADDR_DETAIL)) {
            return fullAddress;
        }

        if (TextUtils.isEmpty(WORKPLACE_ADDR_DETAIL)) {
            fullAddress = WORKPLACE_ADDR;
        } else if (TextUtils.isEmpty(WORKPLACE_ADDR)) {
            fullAddress = WORKPLACE_ADDR_DETAIL;
        } else {
            fullAddress = WORKPLACE_ADDR + " " + WORKPLACE_ADDR_DETAIL;
        }

        return fullAddress;
    }

    /**
     * Address prefixed with the city name; the city name and its comma are bold.
     */
    public SpannableString getSpanAddressWithRegion() {
        SpannableString span = null;

        // With a city, the bold range runs from 0 to CITY_NAME.length() + 1. For "Seoul" that is 0
        // to 6, covering "Seoul," but not the space after it. A null address is concatenated as
        // the text "null".
        if (!TextUtils.isEmpty(CITY_NAME)) {
            span = new SpannableString(CITY_NAME + ", " + WORKPLACE_ADDR);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, CITY_NAME.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span = new SpannableString(WORKPLACE_ADDR);
        }

        return span;
    }

    /**
     * Negative counts also return false.
     */
    public boolean hasWifi() {
        return wifiCount > 0 ? true : false;
    }

    public boolean isQRAuth() {
        // TextUtils.equals accepts nulls, so an unset attWorkplaceAuth returns false instead of
        // throwing.
        return android.text.TextUtils.equals(attWorkplaceAuth, AttWorkplaceAuth.QR.name());
    }

    public void setPlaceData(String id, String name) {
        WORKPLACE_ID = id;
        WORKPLACE_NAME = name;
    }

    /**
     * Lists location, wifi and map fields for logging. Retailer, region, rank and image fields are
     * left out.
     */
    @Override
    public String toString() {
        return "WorkplaceLegacy{" +
                "WORKPLACE_ADDR='" + WORKPLACE_ADDR + '\'' +
                ", wifiCount=" + wifiCount +
                ", WORKPLACE_NAME='" + WORKPLACE_NAME + '\'' +
                ", wifiList=" + wifiList +
                ", authWifiList='" + authWifiList + '\'' +
                ", apListJsonStr='" + apListJsonStr + '\'' +
                ", WORKPLACE_LAT=" + WORKPLACE_LAT +
                ", WORKPLACE_LNG=" + WORKPLACE_LNG +
                ", IS_USER_WORKPLACE='" + IS_USER_WORKPLACE + '\'' +
                ", IS_USE_GPS='" + IS_USE_GPS + '\'' +
                ", WORKPLACE_ID='" + WORKPLACE_ID + '\'' +
                ", WORKPLACE_CODE='" + WORKPLACE_CODE + '\'' +
                ", MAP_TYPE=" + MAP_TYPE +
                ", updateDate='" + updateDate + '\'' +
                ", DISTANCE=" + DISTANCE +
                ", markerId=" + markerId +
                ", isDrag=" + isDrag +
                ", Label='" + Label + '\'' +
                ", radius=" + radius +
                ", Accuracy=" + Accuracy +
                ", GpsMode='" + GpsMode + '\'' +
                '}';
    }
    
    /**
     * Nullable on purpose: only the Workplace constructor sets it, so objects built any other way
     * hold null rather than false.
     */
    @Nullable
    public Boolean isManagingWorkplace;

    /**
     * Matches any WorkplaceLegacy instance, subclasses included, by ID, wifi count, flags,
     * address, retailer, region IDs, update date and image. Names, coordinates and auth fields are
     * ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WorkplaceLegacy)) return false;
        WorkplaceLegacy wDATA = (WorkplaceLegacy) o;
        return Objects.equals(wDATA.WORKPLACE_ID, WORKPLACE_ID) &&
                wifiCount == wDATA.wifiCount &&
                IS_USER_WORKPLACE == wDATA.IS_USER_WORKPLACE &&
                IS_USE_GPS == wDATA.IS_USE_GPS &&
                Objects.equals(WORKPLACE_ADDR, wDATA.WORKPLACE_ADDR) &&
                Objects.equals(WORKPLACE_ADDR_DETAIL, wDATA.WORKPLACE_ADDR_DETAIL) &&
                Objects.equals(USER_CNT, wDATA.USER_CNT) &&
                Objects.equals(RETAILER_ID, wDATA.RETAILER_ID) &&
                Objects.equals(REGION_ID, wDATA.REGION_ID) &&
                Objects.equals(STATE_ID, wDATA.STATE_ID) &&
                Objects.equals(CITY_ID, wDATA.CITY_ID) &&
                Objects.equals(updateDate, wDATA.updateDate) &&
                Objects.equals(REP_IMG_INFO, wDATA.REP_IMG_INFO);
    }

    /**
     * Hashes only fields that equals(Object) also compares, so two equal objects always get the
     * same hash. WORKPLACE_ID is left out, so records that differ only in ID share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(WORKPLACE_ADDR, WORKPLACE_ADDR_DETAIL, wifiCount, IS_USER_WORKPLACE, USER_CNT,
                RETAILER_ID, REGION_ID, STATE_ID, CITY_ID,
                IS_USE_GPS, updateDate, REP_IMG_INFO);
    }
}
