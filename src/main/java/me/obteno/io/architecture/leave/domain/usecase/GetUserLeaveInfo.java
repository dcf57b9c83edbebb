package me.obteno.io.architecture.leave.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.leave.LEAVE_INFO;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.NET;

/**
 * Loads one leave type's balance and history for a year, for the signed-in user or, when opened by
 * a leader, for the given user.
 */
public class GetUserLeaveInfo extends UseCase<GetUserLeaveInfo.RequestValues, GetUserLeaveInfo.LeaveInfoResult> {

    private final CommonRepository repository;

    public GetUserLeaveInfo(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        repository.getUserLeaveInfo(requestValues.toMap(), new CommonDataSource.LoadUserLeaveInfoCallback() {
            @Override
            public void onLoaded(LEAVE_INFO leaveInfo) {
                getUseCaseCallback().onSuccess(new LeaveInfoResult(leaveInfo));
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final String leaveTypeId;
        public final String year;
        public final String userId;
        public final boolean fromLeader;

        public RequestValues(String leaveTypeId, String year, String userId, boolean fromLeader) {
            this.leaveTypeId = leaveTypeId;
            this.year = year;
            this.userId = userId;
            this.fromLeader = fromLeader;
        }

        /**
         * USER_ID goes only with a leader's request; the user's own request leaves it to the
         * session.
         */
        public HashMap toMap() {
            HashMap map = new HashMap();
            map.put(NET.KEY.LEAVE_TYPE_ID, leaveTypeId);
            map.put(NET.KEY.YEAR, year);
            if (fromLeader) map.put(NET.KEY.USER_ID, userId);
            return map;
        }
    }

    public static final class LeaveInfoResult implements UseCase.ResponseValue {
        public final LEAVE_INFO leave;

        public LeaveInfoResult(LEAVE_INFO leave) {
            this.leave = leave;
        }
    }
}
