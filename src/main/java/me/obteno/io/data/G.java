package me.obteno.io.data;

import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import me.obteno.io.IOApp;

/**
 * Shared constants of the app, grouped as nested types.
 */
public class G {
    /**
     * Each constant pairs a string resource for its label with a drawable resource for its icon.
     */
    public enum SCH_VIEW_TYPE {
        TEMPLATE(R.string.sch_view_template, R.drawable.ic_sch_template),
        TIME(R.string.sch_view_time, R.drawable.ic_sch_time),
        MEMO(R.string.sch_view_memo, R.drawable.ic_sch_memo),
        WORKPLACE(R.string.sch_view_workplace, R.drawable.ic_sch_workplace);

        @StringRes
        public int label;
        @DrawableRes
        public int icon;

        SCH_VIEW_TYPE(@StringRes int label, @DrawableRes int icon) {
            this.label = label;
            this.icon = icon;
        }
    }

    /**
     * Sort orders by completion count or completion rate, each available descending and ascending.
     */
    public enum SORT_TYPE {
        COMPLETE_CNT_DESC,
        COMPLETE_CNT_ASC,
        COMPLETE_RATE_DESC,
        COMPLETE_RATE_ASC
    }

    /**
     * Each status carries a numeric code string, and toString returns that code rather than the
     * constant name.
     */
    public enum STATUS {
        ALL("0"),
        WORKING("1"),
        LATE("2"),
        EARLY("3"),
        PUNCHOUT("4"),
        NOSHOW("5"),
        NOTINSTALL("6"),
        LEFT("7"),
        HOLIDAY("8"),
        LEAVE("11"),
        EDUCATION("12"),
        ETC("13");

        private final String name;

        STATUS(String name) {
            this.name = name;
        }

        /**
         * Comparison is exact and case-sensitive; a null argument gives false.
         */
        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * ALL has a null code, so toString returns null for it and it never matches any code.
     */
    public enum STATUS_NEW {
        ALL(null),
        PUNCHIN("15"),
        NOSHOW("14"),
        WORKING("11"),
        LATE("21"),
        EARLY("22"),
        LEFT("13"),
        PUNCHOUT("12"),

        TOBEWORK("1"),
        HOLIDAY("2"),
        LEAVE("3"),
        EDUCATION("4"),
        ETC("9"),
        NOSCHEDULE("0");

        private final String name;

        STATUS_NEW(String name) {
            this.name = name;
        }

        public boolean equalsName(String otherName) {
            // The null guard stops ALL from throwing and makes it match nothing, not even null.
            return (name == null) ? false : name.equals(otherName);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Lower-case constants, so valueOf needs the exact lower-case spelling.
     */
    public enum SwipeDirection {
        all,
        left,
        right,
        none
    }

    /**
     * Each task has a numeric code string plus a string resource for its label.
     */
    public enum TASK {
        SALES("101", R.string.task_sales),
        PRICE("102", R.string.task_price),
        INVENTORY("103", R.string.task_inventory),
        SHELF_SHARE("104", R.string.task_shelf_share),
        JP("201", R.string.task_jp);

        private final String name;

        private final int strId;

        TASK(String name, int strId) {
            this.name = name;
            this.strId = strId;
        }

        public boolean equalsName(String otherName) {
            // Null-safe comparison: a null code would match only a null argument, but every constant
            // here has a code.
            return (name == null) ? otherName == null : name.equals(otherName);
        }

        public int getStrId() {
            return strId;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    /**
     * Modes are plain constants with no attached data.
     */
    public enum TMP_MODE {
        EDIT,
        DEL,
        SELECT,
        SETTING,
        PLACE
    }

    /**
     * The first value is the code returned as the translation language; the second is the app language
     * key it is matched against.
     */
    public enum TRANSLATE {
        EN("en", "en_us"), ES("es", "es"), CN("zh-CN", "zh_cn"),
        TW("zh-TW", "zh_tw"), KO("ko", "ko_kr"), DE("de", "de"),
        JA("ja", "ja"), HU("hu", "hu"), VI("vi", "vi"), TH("th", "th_th");

        private final String translateLanguage;

        private final String language;

        /**
         * The first constant wins: a match is either a case-insensitive equal key or a key contained
         * in the input, for example "en_us_x" matches EN. Returns null if nothing matches, and a null
         * input throws.
         */
        public static String getTranslateLanguage(String language) {
            String translateLan = null;

            for (TRANSLATE translate : TRANSLATE.values()) {
                // contains is case-sensitive while the equality test is not, so "EN_US" matches only
                // through equalsIgnoreCase.
                if (translate.language.equalsIgnoreCase(language) || language.contains(translate.language)) {
                    translateLan = translate.translateLanguage;
                    break;
                }
            }

            return translateLan;
        }

        public String getTranslateLanguage() {
            return translateLanguage;
        }

        TRANSLATE(String translateLanguage, String language) {
            this.translateLanguage = translateLanguage;
            this.language = language;
        }

        /**
         * Overloads equals with a String parameter instead of overriding equals(Object), so it is only
         * used when the argument's static type is String.
         */
        public boolean equals(String otherName) {
            return (translateLanguage == null) ? otherName == null : translateLanguage.equals(otherName);
        }
    }

    /**
     * Each weekday has a 0-based code string, a 1-based id (Monday is 1, Sunday is 7), a label
     * resource and an upper-case English day name.
     */
    public enum WEEKDAY {
        MON("0", 1, R.string.weekday_monday, "MONDAY"),
        TUE("1", 2, R.string.weekday_tuesday, "TUESDAY"),
        WED("2", 3, R.string.weekday_wednesday, "WEDNESDAY"),
        THU("3", 4, R.string.weekday_thursday, "THURSDAY"),
        FRI("4", 5, R.string.weekday_friday, "FRIDAY"),
        SAT("5", 6, R.string.weekday_saturday, "SATURDAY"),
        SUN("6", 7, R.string.weekday_sunday, "SUNDAY");

        private final String name;

        private final int id, strId;

        private final String value;

        WEEKDAY(String name, int id, int strId, String value) {
            this.name = name;
            this.id = id;
            this.strId = strId;
            this.value = value;
        }

        /**
         * Returns null for an id outside 1 to 7.
         */
        public static WEEKDAY getWeekByID(int id) {
            WEEKDAY weekday = null;
            for (WEEKDAY week : WEEKDAY.values()) {
                if (week.getId() == id) {
                    weekday = week;
                    break;
                }
            }
            return weekday;
        }

        /**
         * Matches the 0-based code string, for example "0" gives MON; returns null if nothing matches.
         */
        public static WEEKDAY getWeekByName(String name) {
            WEEKDAY weekday = null;
            for (WEEKDAY week : WEEKDAY.values()) {
                if (week.equalsName(name)) {
                    weekday = week;
                    break;
                }
            }
            return weekday;
        }

        /**
         * Matches the upper-case English name exactly, for example "MONDAY"; lower case returns null.
         */
        public static WEEKDAY getWeekByValue(String value) {
            WEEKDAY weekday = null;
            for (WEEKDAY week : WEEKDAY.values()) {
                if (week.equalsValue(value)) {
                    weekday = week;
                    break;
                }
            }
            return weekday;
        }

        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        public boolean equalsValue(String otherValue) {
            return value.equals(otherValue);
        }

        public int getId() {
            return id;
        }

        public int getStrId() {
            return strId;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    /**
     * Work status codes are separate from STATUS codes; for example "4" here means NOSHOW but PUNCHOUT
     * in STATUS.
     */
    public enum WORK_STATUS {
        WORKING("1"),
        PUNCHOUT("2"),
        LEFT("3"),
        NOSHOW("4"),
        PREWORK("5"),
        MOVE("34");

        private final String name;

        WORK_STATUS(String name) {
            this.name = name;
        }

        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class TODO {
        /**
         * Currently the only action is opening the confirmer dialog.
         */
        public enum ACTION {
            OPEN_CONFIRMER_DIALOG;
        }

        public enum ASSIGN_TARGET_TYPE {
            EMPLOYEE, //직원 할당
            WORKPLACE //거래처 할당
        }

        /**
         * Two-state completion flag.
         */
        public enum COMPLETION_TYPE {
            COMPLETE, INCOMPLETE
        }

        /**
         * Label, colour and drawables are resolved once in the constructor when the enum class is first
         * loaded, so the app context must be ready by then and a later locale change is not picked up.
         */
        public enum CONFIRM_TYPE {
            /**
             * UNNECESSARY sets every attribute to -1, so all of its fields stay null.
             */
            UNNECESSARY(-1, -1, -1, -1, -1),
            COMPLETE(R.string.confirm_complete, R.color.label_color_active, R.drawable.bg_confirm_complete, R.drawable.ic_confirm_complete_start, R.drawable.ic_confirm_complete_end),
            RE_REQUIRED(R.string.confirm_re_required, R.color.label_color_re_required, R.drawable.bg_confirm_re_required, R.drawable.ic_confirm_re_required_start, R.drawable.ic_confirm_re_required_end),
            /**
             * INCOMPLETE has no end drawable, so drawableEnd is null for it.
             */
            INCOMPLETE(R.string.confirm_incomplete, R.color.label_color_incomplete, R.drawable.bg_confirm_incomplete, R.drawable.ic_confirm_incomplete_start, -1);

            @Nullable
            public String label = null;
            @Nullable
            public Integer labelColor = null;

            @Nullable
            public Drawable background = null;
            @Nullable
            public Drawable drawableStart = null;
            @Nullable
            public Drawable drawableEnd = null;

            // -1 means the attribute is not set
            CONFIRM_TYPE(int label, int labelColor, int background, int drawableStart, int drawableEnd) {
                // Each attribute is resolved only when it is not -1, so callers must null-check every
                // field.
                if (label != -1)
                    this.label = IOApp.getLocalizedContext().getString(label);
                if (labelColor != -1)
                    this.labelColor = ContextCompat.getColor(IOApp.getLocalizedContext(), labelColor);
                if (background != -1)
                    this.background = ContextCompat.getDrawable(IOApp.getLocalizedContext(), background);
                if (drawableStart != -1)
                    this.drawableStart = ContextCompat.getDrawable(IOApp.getLocalizedContext(), drawableStart);
                if (drawableEnd != -1)
                    this.drawableEnd = ContextCompat.getDrawable(IOApp.getLocalizedContext(), drawableEnd);

            }
        }

        /**
         * Several types share one label: for example DELETE_WORK and all the component-index updates show
         * the generic modified text, so the label cannot be used to tell types apart.
         */
        public enum HISTORY_TYPE {
            CREATE_TMPL(R.string.history_create_template),
            UPDATE_TMPL_PERIOD_CONFIG(R.string.history_update_period),
            UPDATE_TMPL_BASIC_CONFIG(R.string.history_update_basic),
            UPDATE_TMPL_BASIC_INFO(R.string.history_update_info),
            UPDATE_TMPL_REPEAT_END(R.string.history_update_repeat_end),
            /**
             * Uses the same label as UPDATE_TMPL_CPNT_INDEX, DELETE_WORK, UPDATE_WORK_CPNT and
             * UPDATE_WORK_CPNT_INDEX.
             */
            UPDATE_TMPL_CPNT(R.string.history_modified),
            ADD_TMPL_CPNT(R.string.history_add_component),
            DELETE_TMPL_CPNT(R.string.history_delete_component),
            UPDATE_TMPL_CPNT_INDEX(R.string.history_modified),
            CREATE_WORK(R.string.history_create),
            DELETE_WORK(R.string.history_modified),
            /**
             * Adding and deleting a work target both show the same update-target label.
             */
            ADD_WORK_TARGET(R.string.history_update_target),
            DELETE_WORK_TARGET(R.string.history_update_target),
            UPDATE_WORK_END_DATE(R.string.history_update_end_date),
            UPDATE_WORK_SELECT_ITEM(R.string.history_update_info),
            UPDATE_WORK_BASIC_ITEM(R.string.history_update_basic),
            ADD_WORK_CPNT(R.string.history_add_component),
            UPDATE_WORK_CPNT(R.string.history_modified),
            DELETE_WORK_CPNT(R.string.history_delete_component),
            UPDATE_WORK_CPNT_INDEX(R.string.history_modified),
            CREATE_TASK(R.string.history_create),
            /**
             * Both report-creation types share one label.
             */
            CREATE_REPORT(R.string.history_create_report),
            CREATE_REPORT_ADDITIONAL(R.string.history_create_report),
            UPDATE_REPORT(R.string.history_update_report),
            DELETE_REPORT(R.string.history_delete_report),
            /**
             * Uses the same text as the CONFIRM_COMPLETE result filter.
             */
            TASK_CHECK(R.string.task_checked),
            TASK_REVERT_INCOMPLETE(R.string.history_revert_incomplete),
            TASK_RE_REQ(R.string.history_re_request),
            UPDATE_REPORT_REREQ(R.string.history_update_report_re_request);

            @StringRes
            public int label;

            HISTORY_TYPE(@StringRes int label) {
                this.label = label;
            }
        }

        /**
         * Label text and colour are resolved once at class load from the localized context and never
         * refreshed.
         */
        public enum PROGRESS_TYPE {
            PROCESSING(R.string.progress_processing, R.color.label_color_active),
            FINISH(R.string.progress_finish, R.color.label_color_finish);
            @Nullable
            public String label = null;
            @Nullable
            public Integer labelColor = null;

            /**
             * Unlike CONFIRM_TYPE there is no -1 guard, so every constant must pass real resource ids.
             */
            PROGRESS_TYPE(int label, int labelColor) {
                this.label = IOApp.getLocalizedContext().getString(label);
                this.labelColor = ContextCompat.getColor(IOApp.getLocalizedContext(), labelColor);
            }
        }

        /**
         * Labels are resolved once at class load, so they stay in the locale that was active at that time.
         */
        public enum REPEAT_TYPE {
            NONE(R.string.repeat_none), DAILY(R.string.repeat_daily), WEEKLY(R.string.repeat_weekly), MONTHLY(R.string.repeat_monthly), ANNUALLY(R.string.repeat_annually);
            @Nullable
            public String label = null;

            REPEAT_TYPE(int label) {
                this.label = IOApp.getLocalizedContext().getString(label);
            }
        }

        /**
         * Kind of request: new, update or rework.
         */
        public enum REQUEST_TYPE {
            NEW,
            UPDATE,
            REWORK;
        }

        /**
         * The hint is resolved at class load, while the icon is kept as a raw resource id.
         */
        public enum SEARCH_TYPE {
            TITLE(R.string.search_title, R.drawable.ic_search_title),
            CREATOR(R.string.search_creator, R.drawable.ic_search_creator);

            @Nullable
            public String hint;
            @Nullable
            public int iconResId;

            SEARCH_TYPE(int hint, int iconResId) {
                this.hint = IOApp.getLocalizedContext().getString(hint);
                this.iconResId = iconResId;
            }
        }

        /**
         * Holds a raw string resource id; the Nullable mark does not apply to a primitive int.
         */
        public enum SORT_TYPE {
            REG_DT_DESC(R.string.sort_reg_date_desc),
            MATCH_DESC(R.string.sort_match_desc),
            MATCH_ASC(R.string.sort_match_asc);
            @Nullable
            public int label;

            SORT_TYPE(int label) {
                this.label = label;
            }
        }

        /**
         * Dimensions that statistics can be grouped by.
         */
        public enum STATISTICS {
            DATE,
            CHANNEL,
            CITY,
            REGION,
            RETAILER,
            STATE,
            WORKPLACE,
            WORKPLACE_ATTR,
            USER_ATTR,
            GRADE,
            POSITION,
            GROUP;
        }

        /**
         * Icons are loaded once at class load from the localized context.
         */
        public enum STATUS_TYPE {
            WAIT(R.drawable.ic_status_wait), COMPLETE(R.drawable.ic_status_complete), INCOMPLETE(R.drawable.ic_status_incomplete);
            @Nullable
            public Drawable icon;

            STATUS_TYPE(int icon) {
                this.icon = ContextCompat.getDrawable(IOApp.getLocalizedContext(), icon);
            }

            /**
             * COMPLETE uses theme colour 01 and every other status uses theme colour 32; the colour is
             * read on each call.
             */
            public int getColor() {
                int color;
                if (this == COMPLETE)
                    color = IOApp.themeColor01;
                else
                    color = IOApp.themeColor32;
                return color;
            }
        }

        public enum TARGET_ID_TYPE {
            USER, WORKPLACE;
        }

        /**
         * WORKPLACE_ALL_USER belongs to neither group below, so both checks return false for it.
         */
        public enum TARGET_TYPE {
            ALL_USER,
            GROUP_N_POSITION,
            SOME_USER,
            ALL_WORKPLACE,
            SOME_WORKPLACE,
            WORKPLACE_ALL_USER;

            public boolean isUserType() {
                return (this == ALL_USER) || (this == GROUP_N_POSITION) || (this == SOME_USER);
            }

            public boolean isWorkplaceType() {
                return (this == ALL_WORKPLACE) || (this == SOME_WORKPLACE);
            }
        }

        public static class COMPONENT {
            /**
             * Every constant has its own case in the three lookups below; the default branches only act as a
             * fallback.
             */
            public enum TYPE {
                TEXT,
                BARCODE,
                CHOICE_SINGLE,
                CHOICE_MULTI,
                CHECKLIST,
                IMAGE,
                IMAGE_GUIDE,
                SIMPLE_CHECKLIST,
                IMAGE_GUIDE_NORMAL,
                SIGNATURE,
                DROPBOX,
                DROPBOX_BRAND_ALL,
                DROPBOX_BRAND_FILTERED,
                DROPBOX_BRAND,
                DROPBOX_PRODUCT_ALL,
                DROPBOX_PRODUCT_FILTERED,
                DROPBOX_PRODUCT;

                /**
                 * Returns the drawable resource shown for this component type.
                 */
                public int getIcon() {
                    switch (this) {
                        case TEXT:
                            return R.drawable.ic_component_text;
                        case BARCODE:
                            return R.drawable.ic_component_barcode;
                        case CHOICE_SINGLE:
                            return R.drawable.ic_component_choice_single;
                        case CHOICE_MULTI:
                            return R.drawable.ic_component_choice_multi;
                        case CHECKLIST:
                            return R.drawable.ic_component_checklist;
                        case IMAGE:
                            return R.drawable.ic_component_image;
                        case IMAGE_GUIDE:
                            return R.drawable.ic_component_image_guide;
                        case SIMPLE_CHECKLIST:
                            return R.drawable.ic_component_simple_checklist;
                        case IMAGE_GUIDE_NORMAL:
                            return R.drawable.ic_component_image_guide_normal;
                        case SIGNATURE:
                            return R.drawable.ic_component_signature;
                        case DROPBOX:
                            return R.drawable.ic_component_dropbox;
                        // All three brand dropbox variants share one item icon.
                        case DROPBOX_BRAND_ALL:
                        case DROPBOX_BRAND_FILTERED:
                        case DROPBOX_BRAND:
                            return R.drawable.ic_component_dropbox_item;
                        // The product variants use the same item icon as the brand variants, so brand and
                        // product cannot be told apart by icon alone.
                        case DROPBOX_PRODUCT_ALL:
                        case DROPBOX_PRODUCT_FILTERED:
                        case DROPBOX_PRODUCT:
                            return R.drawable.ic_component_dropbox_item;
                        // Only reached if a new constant is added without its own case; it falls back to the
                        // text icon.
                        default:
                            return R.drawable.ic_component_text;
                    }
                }

                /**
                 * Same mapping as getIcon but uses the tab-sized drawables, and adding a constant means
                 * updating both.
                 */
                public int getTabIcon() {
                    switch (this) {
                        case TEXT:
                            return R.drawable.ic_tab_text;
                        case BARCODE:
                            return R.drawable.ic_tab_barcode;
                        case CHOICE_SINGLE:
                            return R.drawable.ic_tab_choice_single;
                        case CHOICE_MULTI:
                            return R.drawable.ic_tab_choice_multi;
                        case CHECKLIST:
                            return R.drawable.ic_tab_checklist;
                        case IMAGE:
                            return R.drawable.ic_tab_image;
                        case IMAGE_GUIDE:
                            return R.drawable.ic_tab_image_guide;
                        case SIMPLE_CHECKLIST:
                            return R.drawable.ic_tab_simple_checklist;
                        case IMAGE_GUIDE_NORMAL:
                            return R.drawable.ic_tab_image_guide_normal;
                        case SIGNATURE:
                            return R.drawable.ic_tab_signature;
                        case DROPBOX:
                            return R.drawable.ic_tab_dropbox;
                        // Brand and product variants share one tab icon as well.
                        case DROPBOX_BRAND_ALL:
                        case DROPBOX_BRAND_FILTERED:
                        case DROPBOX_BRAND:
                            return R.drawable.ic_tab_dropbox_item;
                        case DROPBOX_PRODUCT_ALL:
                        case DROPBOX_PRODUCT_FILTERED:
                        case DROPBOX_PRODUCT:
                            return R.drawable.ic_tab_dropbox_item;
                        default:
                            return R.drawable.ic_tab_text;
                    }
                }

                /**
                 * Returns a string resource, and here brand and product do get separate titles.
                 */
                public int getTitle() {
                    switch (this) {
                        case TEXT:
                            return R.string.component_text;
                        case BARCODE:
                            return R.string.component_barcode;
                        case CHOICE_SINGLE:
                            return R.string.component_choice_single;
                        case CHOICE_MULTI:
                            return R.string.component_choice_multi;
                        case CHECKLIST:
                            return R.string.component_checklist;
                        case IMAGE:
                            return R.string.component_image;
                        case IMAGE_GUIDE:
                            return R.string.component_image_guide;
                        case SIMPLE_CHECKLIST:
                            return R.string.component_simple_checklist;
                        case IMAGE_GUIDE_NORMAL:
                            return R.string.component_image_guide_normal;
                        case SIGNATURE:
                            return R.string.component_signature;
                        case DROPBOX:
                            return R.string.component_dropbox;
                        case DROPBOX_BRAND_ALL:
                        case DROPBOX_BRAND_FILTERED:
                        case DROPBOX_BRAND:
                            return R.string.component_brand;
                        case DROPBOX_PRODUCT_ALL:
                        case DROPBOX_PRODUCT_FILTERED:
                        case DROPBOX_PRODUCT:
                            return R.string.component_product;
                        // A new constant without a case would be labelled as text.
                        default:
                            return R.string.component_text;
                    }
                }
            }
        }

        public static class RESULT {
            /**
             * Labels are looked up on every call, so unlike the enums that resolve at load they follow the
             * current localized context.
             */
            public enum OPTION {
                ALL, WORK_INCOMPLETE, WORK_COMPLETE, CONFIRM_INCOMPLETE, CONFIRM_COMPLETE, NEED_REWORK;

                public String getLabel() {
                    switch (this) {
                        case ALL:
                            return IOApp.getLocalizedContext().getString(R.string.result_all);
                        case WORK_INCOMPLETE:
                            return IOApp.getLocalizedContext().getString(R.string.result_work_incomplete);
                        case WORK_COMPLETE:
                            return IOApp.getLocalizedContext().getString(R.string.result_work_complete);
                        case CONFIRM_INCOMPLETE:
                            return IOApp.getLocalizedContext().getString(R.string.result_confirm_incomplete);
                        case CONFIRM_COMPLETE:
                            // Reuses the checked-task string rather than a result-specific one.
                            return IOApp.getLocalizedContext().getString(R.string.task_checked);
                        case NEED_REWORK:
                            // Reuses the confirm re-required string from CONFIRM_TYPE.
                            return IOApp.getLocalizedContext().getString(R.string.confirm_re_required);
                        default:
                            return IOApp.getLocalizedContext().getString(R.string.result_all);
                    }
                }
            }
        }

        public static class STATUS {
            /**
             * Progress filter; ALL means the filter is not applied.
             */
            public enum PROGRESS_TPYE {
                ALL, PROCESSING, FINISH
            }
        }
    }

    /**
     * Schedule types; each carries the numeric code the server sends as SCH_TYPE, and toString
     * returns that code.
     */
    public enum SCHEDULE {
        NOSCHEDULE("0", R.string.schedule_type_no_schedule),
        WORK("1", R.string.schedule_type_work),
        HOLIDAY("2", R.string.schedule_type_day_off),
        LEAVE("3", R.string.schedule_type_leave),
        STUDY("4", R.string.schedule_type_training),
        TRAINING("4", R.string.schedule_type_training),
        DAYOFF("5", R.string.schedule_type_day_off),
        ETC("9", R.string.schedule_type_etc);

        private final String name;

        @StringRes
        private final int strId;

        SCHEDULE(String name, @StringRes int strId) {
            this.name = name;
            this.strId = strId;
        }

        /**
         * The localized label of a schedule type.
         */
        public static String getName(SCHEDULE schedule) {
            return IOApp.getLocalizedContext().getString(schedule.strId);
        }

        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return name;
        }

        @StringRes
        public int getStrId() {
            return strId;
        }
    }

    /**
     * Away reasons with the code the server keeps in AWAY_TYPE.
     */
    public enum AWAY {
        MEAL("MEAL"),
        BREAK("REST"),
        OTHER("ETC"),
        MOVE("MOVE"),
        OUTSIDE_DUTY("OUTSIDE_DUTY");

        private final String name;

        AWAY(String name) {
            this.name = name;
        }

        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Notice kinds by their C2E_TYPE code.
     */
    public enum NOTICE {
        NOTI("1"),
        SURVEY("2");

        private final String name;

        NOTICE(String name) {
            this.name = name;
        }

        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Device change reasons as REASON_TYPE holds them, each with its label.
     */
    public enum DEVICE_HISTORY_TYPE {
        ADD("ADD", R.string.device_history_add),
        CHANGE("CHANGE", R.string.device_history_change),
        TEMPORARY("TEMPORARY", R.string.device_history_temporary),
        OTHER("OTHER", R.string.device_history_other),
        RESET("RESET", R.string.device_history_reset);

        private final String name;

        private final int strId;

        DEVICE_HISTORY_TYPE(String name, int strId) {
            this.name = name;
            this.strId = strId;
        }

        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        public int getStrId() {
            return strId;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Place approval reject reasons by the codes the reject dialog sends.
     */
    public enum APPROVAL_REJECT {
        FACE("101", R.string.reject_reason_face),
        PHOTO_FIRST("201", R.string.reject_reason_photo_first),
        PHOTO_SECOND("202", R.string.reject_reason_photo_second),
        ADDRESS("301", R.string.reject_reason_address),
        LOCATION("401", R.string.reject_reason_location);

        private final String name;

        @StringRes
        private final int strId;

        APPROVAL_REJECT(String name, @StringRes int strId) {
            this.name = name;
            this.strId = strId;
        }

        /**
         * The label of a reject code; 0 for a code none of the reasons has.
         */
        @StringRes
        public static int getStrID(String code) {
            for (APPROVAL_REJECT reject : values()) {
                if (reject.name.equals(code)) {
                    return reject.strId;
                }
            }
            return 0;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Auto-schedule constraint keys; toString gives the KEY the server uses.
     */
    public enum ACONSTRAINT {
        SCH_CKI,
        SCH_CKO,
        SCH_DAY_MIN_WKT,
        SCH_DAY_MAX_WKT,
        SCH_NO_DO_DAY,
        SCH_WEEK_MIN_WKT,
        SCH_WEEK_MAX_WKT,
        SCH_WEEK_MIN_WKD,
        SCH_WEEK_MAX_WKD
    }

    /**
     * What a place or Wi-Fi check is run for.
     */
    public enum AUTH_MODE {
        PUNCHIN,
        PUNCHOUT,
        RETURN,
        ARRIVE,
        GPS,
        AUTH_WIFI,
        AUTH_WIFI_PLACE,
        WIFI_SCAN_ONLY,
        ADD_PLACE,
        ADD_FACE,
        ATTENDANCE_MODIFICATION,
        JOIN,
        AUTH_WIFI_RESULT,
        FACE_ONLY,
        CHANGE_PWD
    }

    public static class MAP {
        /**
         * The map the client uses: the MAP_TYPE code the server sends, and the guide texts shown
         * under the map.
         */
        public enum TYPE {
            GOOGLE("1", R.string.map_guide_google, R.string.map_guide2_google),
            NAVER("3", R.string.map_guide_naver, R.string.map_guide2_naver),
            BAIDU("2", R.string.map_guide_baidu, R.string.map_guide2_baidu);

            public final String serverType;

            @StringRes
            public final int guide;

            @StringRes
            public final int guide2;

            TYPE(String serverType, @StringRes int guide, @StringRes int guide2) {
                this.serverType = serverType;
                this.guide = guide;
                this.guide2 = guide2;
            }
        }

        public enum INFO_VIEW {
            BASIC
        }
    }

    /**
     * Field management task kinds: the task id the server sends and the label.
     */
    public enum FM_TYPE {
        SALES("1", R.string.task_sales),
        PRICE("2", R.string.task_price),
        INVENTORY("3", R.string.task_inventory),
        SHELF_SHARE("4", R.string.task_shelf_share);

        public final String taskId;

        @StringRes
        public final int title;

        FM_TYPE(String taskId, @StringRes int title) {
            this.taskId = taskId;
            this.title = title;
        }

        /**
         * Theme colour of the field-management screens opened for this type; every type uses the
         * app's theme colour.
         */
        public int getColor() {
            return IOApp.themeColor;
        }
    }

    public enum PRODUCT_TYPE {
        GROUP("GROUP"),
        PRODUCT("PRODUCT");

        public final String type;

        PRODUCT_TYPE(String type) {
            this.type = type;
        }
    }

    public enum ORDER_TYPE {
        DESC("DESC"),
        ASC("ASC");

        public final String type;

        ORDER_TYPE(String type) {
            this.type = type;
        }
    }

    public static class PlanAndFeatures {
        /**
         * Rate plans ordered by level; a feature is included in a plan whose level is at least
         * the feature's. BETA sits above every plan.
         */
        public enum PLAN_TYPE {
            LITE(0, R.string.plan_lite),
            STANDARD(1, R.string.plan_standard),
            PRO(2, R.string.plan_pro),
            ENTERPRISE(3, R.string.plan_enterprise),
            FREE_TRIAL(3, R.string.plan_free_trial),
            BETA(4, R.string.plan_beta);

            public final int level;

            @StringRes
            public final int label;

            PLAN_TYPE(int level, @StringRes int label) {
                this.level = level;
                this.label = label;
            }
        }

        /**
         * Features with the lowest plan level that includes them, their label and icon.
         */
        public enum FEATURES {
            ATTENDANCE(0, R.string.feature_attendance, R.drawable.ic_feature_attendance),
            SCHEDULE(0, R.string.feature_schedule, R.drawable.ic_feature_schedule),
            REPORT(1, R.string.feature_report, R.drawable.ic_feature_report),
            POSTING_BOARD(1, R.string.feature_posting_board, R.drawable.ic_feature_posting_board),
            CHATBOT(1, R.string.feature_chatbot, R.drawable.ic_feature_chatbot),
            CHATTING(1, R.string.feature_chatting, R.drawable.ic_feature_chatting),
            EXPENSE_APPROVE(1, R.string.feature_expense_approve, R.drawable.ic_feature_expense_approve),
            TO_DO(1, R.string.feature_to_do, R.drawable.ic_feature_to_do),
            LOCATION_CHECK(1, R.string.feature_location_check, R.drawable.ic_feature_location_check),
            JOURNEY_PLAN(2, R.string.feature_journey_plan, R.drawable.ic_feature_journey_plan),
            ATTENDANCE_CLOSE(2, R.string.feature_attendance_close, R.drawable.ic_feature_attendance_close),
            EDOCUMENT(2, R.string.feature_edocument, R.drawable.ic_feature_edocument),
            NOTICE_AND_SURVEY(2, R.string.feature_notice_and_survey, R.drawable.ic_feature_notice_and_survey),
            TARGET_MANAGEMENT(3, R.string.feature_target_management, R.drawable.ic_feature_target_management),
            SALES(3, R.string.feature_sales, R.drawable.ic_feature_sales),
            PRICE(3, R.string.feature_price, R.drawable.ic_feature_price),
            INVENTORY(3, R.string.feature_inventory, R.drawable.ic_feature_inventory),
            DISPLAY_STATUS(3, R.string.feature_display_status, R.drawable.ic_feature_display_status);

            public final int level;

            @StringRes
            public final int label;

            @DrawableRes
            public final int icon;

            FEATURES(int level, @StringRes int label, @DrawableRes int icon) {
                this.level = level;
                this.label = label;
                this.icon = icon;
            }
        }
    }

    public static class DashboardGuide {
        /**
         * The same guide kinds as the core DashboardGuide.TYPE, converted by name.
         */
        public enum TYPE {
            BOARD,
            LEGO_REPORT,
            EXPENSE,
            NOTICE_AND_SURVEY,
            PAYMENT_FREE_EXPERIENCE,
            PAYMENT_PRO_OR_STANDARD,
            FEATURE_PROVIDE_IN_STANDARD,
            FEATURE_PROVIDE_IN_PRO,
            FEATURE_PROVIDE_IN_ENTERPRISE,
            WORKPLACE,
            ADD_WORKPLACE,
            ADD_USER_BULK,
            ADD_WORKPLACE_BULK,
            CLIENT_SETTING,
            ASSIGNMENT_RULE_SETTING,
            WORK_POLICY_SETTING,
            MATERNITY_WORK_POLICY_SETTING,
            TEMP_PASSWORD_SETTING,
            LOGIN_ACCESS,
            LINK_SHARING_RESTRICTION
        }
    }

    /**
     * Whose approvals a list shows.
     */
    public enum ApprovalMode {
        STAFF,
        PENDING,
        COMPLETE,
        OTHER
    }

    public static class ATTACH {
        public enum ACTION {
            NONE,
            ADD,
            COPY,
            DELETE
        }
    }

    public static class FILTER {
        public enum POSITION {
            NONE,
            LEFT,
            CENTER,
            RIGHT
        }
    }

    public static class ACCOUNT {
        public enum CERT_TYPE {
            RESET_PW,
            OTHER_DEVICE,
            CREATE_CLIENT,
            CHANGE_EMAIL
        }

        public enum SIGN_UP_TYPE {
            CREATE,
            JOIN
        }

        public enum ALREDAY_REGISTERED_VIEW_TYPE {
            FROM_SIGN_UP_ACCOUNT,
            FROM_JOIN_VALID_NUMBER,
            FROM_FIND_PASSWORKD
        }

        public enum AUTH_TYPE {
            FACE
        }
    }

    public static class ONBOARDING {
        public enum FRAGMENT_TYPE {
            NAME,
            RATE_PLAN
        }

        public enum PROGRESS_TYPE {
            CLIENT_OWNER,
            LEADER,
            STAFF
        }
    }

    public static class BOARD {
        public enum FRAGMENT_TYPE {
            HOME,
            POST,
            POST_DETAIL,
            DETAIL,
            MY_PAGE,
            SELECT,
            NOTICE_SELECT
        }

        public enum ACTION {
            POST,
            ACTIVITY
        }

        public enum ActiveType {
            COMMENT,
            HISTORY
        }

        public enum BOARD_LIST_ITEM_TYPE {
            TITLE,
            ITEM,
            BOOKMARK_TITLE,
            BOOKMARK_ITEM,
            DIVIDER
        }

        public enum CategoryType {
            POST,
            ISSUE;

            /** The category type's name as the board detail shows it. */
            public int getLabel() {
                return this == POST ? R.string.categoryTypePost : R.string.categoryTypeIssue;
            }

            /** The colour of the category type's badge on an enabled category. */
            public int getColor() {
                return this == POST ? R.color.categoryTypePost : R.color.categoryTypeIssue;
            }

            /** The background of the category type's badge on an enabled category. */
            public int getBackground() {
                return this == POST ? R.drawable.categoryTypePostBackground : R.drawable.categoryTypeIssueBackground;
            }
        }

        public enum HistoryType {
            CONTENTS_ADD,
            CONTENTS_UPDATE,
            CATEGORY_CHANGE,
            STATUS_SOLVE,
            STATUS_INIT,
            STEP_CREATE,
            STEP_UPDATE,
            STEP_DELETE,
            STEP_INIT_BY_DELETE,
            STEP_INIT_BY_CATEGORY_CHANGE
        }

        public enum RESOLVE_TYPE {
            PENDING,
            RESOLVED
        }

        public enum RecipientOptionType {
            USERS,
            SAME_GROUP,
            UPPER_LEADER,
            GROUP_POSITION
        }

        public enum RecipientType {
            ALL,
            USERS
        }

        public enum SolveStatus {
            NONE,
            WAIT,
            COMPLETE
        }

        public enum SortType {
            REG_DT_DESC,
            REG_DT_ASC,
            PENDING_DAYS_DESC,
            PENDING_DAYS_ASC
        }

        /**
         * Who a category is opened to, one per CategoryTarget model.
         */
        public enum TargetType {
            USER,
            POSITION,
            GROUP
        }

        public enum TransCodeStatus {
            INIT,
            COMPLETE,
            FAILED,
            ERROR
        }

        public enum WriterType {
            USERS,
            GROUP_POSITION;

            /** Who may write in the category, as the board detail shows it. */
            public int getLabel() {
                return this == USERS ? R.string.writerTypeUsers : R.string.writerTypeGroupPosition;
            }
        }
    }

    /**
     * Checklist answer rules, the same names as CheckListType: yes mode then no mode, each N, R
     * or O.
     */
    public enum CHECKLIST_TYPE {
        YN_NN, YN_NR, YN_NO, YR_NN, YR_NR, YR_NO, YO_NN, YO_NR, YO_NO
    }
}
