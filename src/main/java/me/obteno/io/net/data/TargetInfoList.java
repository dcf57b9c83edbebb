/*
 * Gson model of a target response whose BODY can hold workplace, group and user info, the
 * TargetData under TAM_INFO, and lists of users, segments and workplace ranks. Any key the
 * response lacks leaves its field null.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class TargetInfoList extends baseHead implements Serializable {

    private static final long serialVersionUID = -4927757213696314857L;

    @SerializedName("BODY") public BODY body;

    @Override
    public String toString() {
        return "TargetInfoList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }

    public class BODY{
        @SerializedName("WORKPLACE_INFO") public WorkplaceLegacy WORKPLACE_INFO;
        @SerializedName("GROUP_INFO") public GroupData GROUP_INFO;
        @SerializedName("USER_INFO") public UserLegacy USER_INFO;
        /**
         * The target arrives as raw data, so setup must be called on it before its display getters
         * are used.
         */
        @SerializedName("TAM_INFO") public TargetData TAM_INFO;


        @SerializedName("USER_LIST") public List<UserLegacy> USER_LIST;
        @SerializedName("SEGMENT_LIST") public List<SegmentData> SEGMENT_LIST;
        @SerializedName("WORKPLACE_LIST") public List<TargetWorkplaceRank> WORKPLACE_LIST;

        /**
         * Prints every BODY field except USER_INFO.
         */
        @Override
        public String toString() {
            return "BODY{" +
                    "WORKPLACE_INFO=" + WORKPLACE_INFO  +
                    ", GROUP_INFO=" + GROUP_INFO +
                    ", USER_LIST=" + USER_LIST +
                    ", TAM_INFO=" + TAM_INFO +
                    ", SEGMENT_LIST=" + SEGMENT_LIST +
                    ", WORKPLACE_LIST=" + WORKPLACE_LIST +
                    '}';
        }
    }


}
