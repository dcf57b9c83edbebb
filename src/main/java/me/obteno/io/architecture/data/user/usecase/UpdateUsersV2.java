/*
 * Sends a user update to the repository and relays the outcome to the use case callback.
 * executeUseCase asks RequestValues.buildRequest for the body, which copies the held values into a
 * RequestParam, serializes it with AttendanceFormatter and wraps the JSON via NET.createJsonBody.
 * On success the callback receives an empty ResponseValue, and on error it receives the
 * repository's message unchanged. Identity fields and the three flags are always copied, while the
 * remaining optional fields are copied only when they carry a value.
 */
package me.obteno.io.architecture.data.user.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import text.AttendanceFormatter;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.JvmField;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.NET;
import me.obteno.io.shared.attribute.Attribute;

import okhttp3.RequestBody;

public class UpdateUsersV2 extends UseCase<UpdateUsersV2.RequestValues, UpdateUsersV2.ResponseValue> {

    /**
     * Required collaborator; the constructor throws a NullPointerException through Guava's
     * checkNotNull rather than storing null.
     */
    private final CommonRepository repository;


    public UpdateUsersV2(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues values) {
        // The body is built synchronously before the repository call, so every value in
        // RequestValues must be set before execute is triggered.
        repository.updateUsers(values.buildRequest(), new CommonDataSource.RequestCallback() {
            @Override
            public void onSuccess() {
                // The repository reports success without data, so the response carries nothing and
                // success itself is the signal.
                ResponseValue responseValue = new ResponseValue();
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError(String message) {
                // The repository's message is forwarded as is, with no wrapping or translation.
                getUseCaseCallback().onError(message);
            }
        });
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        public ResponseValue() {
        }
    }


    public static final class RequestValues implements UseCase.RequestValues {

        private String userId;
        private String userName;
        private String phone;
        private String email;
        private String hireDate;
        private String snId;
        private String empId;
        private String positionId;
        private String userGradeId;
        private List<Attribute> attrs;
        private String groupId;

        /**
         * Primitive flags default to false and are always sent, so an unset flag still reaches the
         * server as false.
         */
        private boolean isLeader;
        private boolean isPermitApproval;
        private boolean useMyWorkHistory;

        private String attendanceTime;
        private String quittingTime;
        private String breakTime;

        private String workplaceId;

        private String holidays;

        /**
         * Builds the JSON body; userId, userName, phone, email, groupId and the three flags are
         * copied unconditionally, and each optional value is left null in RequestParam when it is
         * null or empty.
         */
        public RequestBody buildRequest() {
            RequestParam requestParam = new RequestParam();
            requestParam.userId = userId;
            requestParam.userName = userName;
            requestParam.phone = phone;
            requestParam.email = email;
            requestParam.groupId = groupId;
            requestParam.isLeader = isLeader;
            requestParam.isPermitApproval = isPermitApproval;
            // useMyWorkHistory goes out under the JSON key enableMyHistoryMenu.
            requestParam.enableMyHistoryMenu = useMyWorkHistory;

            // hireDate is sent under the key hireDt.
            if (!TextUtils.isEmpty(hireDate)) {
                requestParam.hireDt = hireDate;
            }
            if (!TextUtils.isEmpty(snId)) {
                requestParam.snId = snId;
            }
            if (!TextUtils.isEmpty(empId)) {
                requestParam.empId = empId;
            }
            if (!TextUtils.isEmpty(positionId)) {
                requestParam.positionId = positionId;
            }
            if (!TextUtils.isEmpty(userGradeId)) {
                requestParam.userGradeId = userGradeId;
            }
            // A null or empty attribute list leaves attrList null instead of sending an empty
            // array.
            if (attrs != null && !attrs.isEmpty()) {
                requestParam.attrList = attrs;
            }
            // The working hours travel only as a pair: with attendanceTime set but quittingTime
            // empty, neither value is copied.
            if (!TextUtils.isEmpty(attendanceTime) && !TextUtils.isEmpty(quittingTime)) {
                requestParam.attendanceTime = attendanceTime;
                requestParam.quittingTime = quittingTime;
            }
            // breakTime is checked on its own, so it can be sent without the attendance and
            // quitting pair.
            if (!TextUtils.isEmpty(breakTime)) {
                requestParam.breakTime = breakTime;
            }
            if (!TextUtils.isEmpty(workplaceId)) {
                requestParam.workplaceId = workplaceId;
            }
            if (!TextUtils.isEmpty(holidays)) {
                requestParam.holidays = holidays;
            }
            // Serialization and wrapping happen on every call, so each call yields a fresh body
            // reflecting the current values.
            return NET.createJsonBody(AttendanceFormatter.toJsonString(requestParam));
        }


        // JSON body sent to update a user
        public static class RequestParam implements Serializable {
            @SerializedName("userId")
            @JvmField
            @Expose
            String userId;
            @SerializedName("userName")
            @JvmField
            @Expose
            String userName;
            @SerializedName("phone")
            @JvmField
            @Expose
            String phone;
            @SerializedName("email")
            @JvmField
            @Expose
            String email;
            @SerializedName("groupId")
            @JvmField
            @Expose
            String groupId;
            @SerializedName("isLeader")
            @JvmField
            @Expose
            boolean isLeader;
            @SerializedName("isPermitApproval")
            @JvmField
            @Expose
            boolean isPermitApproval;
            /**
             * The key differs from the RequestValues field name useMyWorkHistory, so both sides
             * must be kept in step when either changes.
             */
            @SerializedName("enableMyHistoryMenu")
            @JvmField
            @Expose
            boolean enableMyHistoryMenu;
            @SerializedName("hireDt")
            @JvmField
            @Expose
            String hireDt;
            @SerializedName("snId")
            @JvmField
            @Expose
            String snId;
            @SerializedName("empId")
            @JvmField
            @Expose
            String empId;
            @SerializedName("positionId")
            @JvmField
            @Expose
            String positionId;
            @SerializedName("userGradeId")
            @JvmField
            @Expose
            String userGradeId;
            @SerializedName("attrList")
            @JvmField
            @Expose
            List<Attribute> attrList;
            @SerializedName("attendanceTime")
            @JvmField
            @Expose
            String attendanceTime;
            @SerializedName("quittingTime")
            @JvmField
            @Expose
            String quittingTime;
            @SerializedName("breakTime")
            @JvmField
            @Expose
            String breakTime;
            @SerializedName("workplaceId")
            @JvmField
            @Expose
            String workplaceId;
            @SerializedName("holidays")
            @JvmField
            @Expose
            String holidays;
        }
    }
}
