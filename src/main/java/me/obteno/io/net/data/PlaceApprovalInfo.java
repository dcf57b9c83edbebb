package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

/**
 * A workplace approval request with the requesting user, the workplace it concerns and the
 * approver's part in it.
 */
public class PlaceApprovalInfo extends baseHead implements Serializable {

    private static final long serialVersionUID = 6120485521993360471L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY implements Serializable {
        @SerializedName("USER_INFO")
        public UserLegacy USER_INFO;

        @SerializedName("WORKPLACE_INFO")
        public WorkplaceLegacy WORKPLACE_INFO;

        @SerializedName("REQUEST_INFO")
        public ApprovalLegacy REQUEST_INFO;

        @SerializedName("APPROVAL_USER_INFO")
        public ApprovalUserLegacy APPROVAL_USER_INFO;
    }
}
