/*
 * Models the profile response, which bundles one BODY of user, client and schedule info, report
 * and document groups, workplace attributes, policy and permission info, default schedules and
 * managed workplaces. Gson fills each field from its own key. A key that is absent leaves its
 * field at the Java default: null for objects and lists, false for isSettingsPageLanding and 0 for
 * workplaceCount. The header is inherited from baseHead.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.obteno.data.network.model.schedule.work_policy.WsPolicyAggregateSummaryViewResponseLegacy;
import me.obteno.domain.ext.me.obteno.io.shared.account.PasswordPolicy;
import me.obteno.io.architecture.data.common.PermissionInfo;
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE;
import me.obteno.io.shared.document.DocumentGroup;
import me.obteno.io.shared.maternity.MaternityInfo;
import me.obteno.io.shared.schedule.ScheduleData;
import me.obteno.io.shared.user.LoginUser;
import me.obteno.io.shared.workplace.Workplace;

public class Profile extends baseHead implements Serializable {
    private static final long serialVersionUID = -5356731929874783851L;
    @SerializedName("BODY")
    public ProfileBody body;

    public Profile() {
    }

    /**
     * Every list and object field here may be null when its key is missing, so callers must
     * null-check before reading or iterating.
     */
    public class ProfileBody {
        public ProfileBody() {
        }

        @SerializedName("USER_INFO")
        public LoginUser user;

        @SerializedName("CLIENT_INFO")
        public ClientData client;

        @SerializedName("SCH_INFO")
        public ScheduleData ScheduleData;

        @SerializedName("CS_INFO")
        public CsData csData;

        @SerializedName("FR_GROUP_LIST")
        public ArrayList<FieldReportGroupData> fieldReportGroups;

        @SerializedName("LGR_GROUP_LIST")
        public ArrayList<LegoReportGroupData> legoReportGroups;

        @SerializedName("DOCUMENT_GROUP_LIST")
        public ArrayList<DocumentGroup> documentGroups;

        @SerializedName("WORKPLACE_ATTR_LIST")
        public List<PlaceAttr> placeAttrs;

        /**
         * Unlike the other keys this one is camel case, so the annotation must keep that exact
         * spelling to match the response.
         */
        @SerializedName("isSettingsPageLanding")
        public boolean isSettingsPageLanding;

        @SerializedName("OTW_POLICY_INFO")
        public OTWPolicyInfo otwPolicyInfo;

        @SerializedName("PERMISSION_INFO")
        public PermissionInfo PERMISSION_INFO;

        //! 비밀번호 변경 알림 정책
        @SerializedName("PASSWORD_CHANGE_REMINDER_INFO")
        public PasswordPolicy passwordPolicy;

        @SerializedName("USER_MATERNITY_INFO")
        public MaternityInfo MaternityInfo;


        @SerializedName("USER_DEFAULT_SCHEDULE_LIST")
        public List<UserDefaultSchedule> userDefaultSchedules;

        @SerializedName("MANAGING_WORKPLACE_LIST")
        public List<Workplace> managingWorkplaces;

        /**
         * An int, unlike the string counts used elsewhere, so a missing key gives 0, the same
         * value as an explicit zero.
         */
        @SerializedName("WORKPLACE_CNT")
        public int workplaceCount;

        @SerializedName("TEMP_WORKPLACE_LIST")
        public ArrayList<TEMP_WORKPLACE> zallaLinList;

        @SerializedName("WS_POLICY")
        public WsPolicyAggregateSummaryViewResponseLegacy wsPolicy;

        /**
         * Builds one string from the nested objects' own toString results, so its length grows
         * with the lists it includes.
         */
        @Override
        public String toString() {
            return "ProfileBody{" +
                    "user=" + user +
                    ", client=" + client +
                    ", ScheduleData=" + ScheduleData +
                    ", csData=" + csData +
                    ", fieldReportGroups=" + fieldReportGroups +
                    ", legoReportGroups=" + legoReportGroups +
                    ", documentGroups=" + documentGroups +
                    ", placeAttrs=" + placeAttrs +
                    ", otwPolicyInfo=" + otwPolicyInfo +
                    ", PERMISSION_INFO=" + PERMISSION_INFO +
                    ", MATERNITY_INFO=" + MaternityInfo +
                    ", wsPolicy=" + wsPolicy +
                    '}';
        }
    }

    /**
     * Includes only the body, not the inherited header.
     */
    @Override
    public String toString() {
        return "Profile{" +
                "body=" + body +
                '}';
    }
}
