/*
 * Turns the fields of one new user into a string map of request keys and hands it to
 * CommonRepository.addUsers. It then reports the result through the use-case callback inherited
 * from UseCase. RequestValues owns the mapping from fields to keys, and executeUseCase builds the
 * map once and forwards the repository's outcome. ResponseValue carries no data, so the success
 * call is itself the whole result.
 */
package me.obteno.io.architecture.data.user.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import app.text.AppUtils;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.shared.attribute.AttrRequest;

public class AddUsersV2 extends UseCase<AddUsersV2.RequestValues,
        AddUsersV2.ResponseValue> {

    private final CommonRepository repository;

    public AddUsersV2(@NonNull CommonRepository usersRepository) {
        // Guava's checkNotNull throws a NullPointerException with this message when the repository
        // is null, so no instance exists without one.
        this.repository = Preconditions.checkNotNull(usersRepository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues values) {
        // An error message from the repository is passed on unchanged, and success yields a fresh
        // empty ResponseValue.
        repository.addUsers(values.buildRequestMap(), new CommonDataSource.RequestCallback() {
            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }

            @Override
            public void onSuccess() {
                ResponseValue responseValue = new ResponseValue();
                getUseCaseCallback().onSuccess(responseValue);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private String userName;

        private String phone;

        private String hireDate;

        private String groupId;

        private String snId;

        private String workplaceId;

        private String empId;

        private boolean isLeader;

        private  boolean isPermitApproval;

        private boolean useMyWorkHistory;

        private String positionId;

        private String userGradeId;

        private List<AttrRequest> attrs;

        private String attendanceTime;
        private String quittingTime;
        private String breakTime;

        private String holidays;

        /**
         * USER_NAME, PHONE and GROUP_ID are always written, even when null, which a HashMap
         * accepts as a value. Every other string field is written only when TextUtils.isEmpty
         * finds it neither null nor zero-length, so unset optional fields leave their keys out
         * entirely.
         */
        public HashMap buildRequestMap() {
            HashMap<String, String> params = new HashMap<>();
            params.put("USER_NAME", userName);
            params.put("PHONE", phone);
            params.put("GROUP_ID", groupId);

            // Flags go out as the strings "1" or "0" and are always present.
            params.put("IS_LEADER", isLeader ? "1" : "0");
            params.put("IS_PERMIT_APPROVAL", isPermitApproval ? "1" : "0");
            params.put("ENABLE_MY_HISTORY_MENU", useMyWorkHistory ? "1" : "0");


            if (!TextUtils.isEmpty(hireDate)) params.put("HIRE_DT", hireDate);
            if (!TextUtils.isEmpty(snId)) params.put("SN_ID", snId);

            if (!TextUtils.isEmpty(empId)) params.put("EMP_ID", empId);
            if (!TextUtils.isEmpty(positionId)) params.put("POSITION_ID", positionId);
            if (!TextUtils.isEmpty(userGradeId)) params.put("USER_GRADE_ID", userGradeId);

            // Attributes are sent as one string made by AppUtils.toJsonString, and only when the
            // list is non-null and has at least one entry.
            if ((attrs != null) && !attrs.isEmpty()) params.put("ATTR_LIST", AppUtils.toJsonString(attrs));

            // The two times travel only as a pair: attendanceTime "09:00" with an empty
            // quittingTime sends neither key, while breakTime below is checked on its own.
            if (!TextUtils.isEmpty(attendanceTime) && !TextUtils.isEmpty(quittingTime)) {
                params.put("ATTENDANCE_TIME", attendanceTime);
                params.put("QUITTING_TIME", quittingTime);
            }

            if (!TextUtils.isEmpty(breakTime)) params.put("BREAK_TIME", breakTime);
            if (!TextUtils.isEmpty(workplaceId)) params.put("WORKPLACE_ID", workplaceId);

            if (!TextUtils.isEmpty(holidays)) params.put("HOLIDAYS", holidays);

            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue { }
}
