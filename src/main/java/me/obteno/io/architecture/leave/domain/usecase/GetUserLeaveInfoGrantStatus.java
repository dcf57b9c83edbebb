package me.obteno.io.architecture.leave.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.leave.LEAVE_GRANT;
import me.obteno.io.architecture.data.leave.LEAVE_USAGE_SUMMARY;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.NET;

/**
 * Loads one leave grant with its usages: those awaiting approval, those planned and those used.
 */
public class GetUserLeaveInfoGrantStatus extends UseCase<GetUserLeaveInfoGrantStatus.RequestValues, GetUserLeaveInfoGrantStatus.ResponseValue> {

    private final CommonRepository repository;

    public GetUserLeaveInfoGrantStatus(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        repository.getUserLeaveGrantStatus(requestValues.toMap(), new CommonDataSource.LoadUserLeaveInfoGrantStatusCallback() {
            @Override
            public void onLoaded(LEAVE_GRANT grant, List waitList, List toBeList, List usageList) {
                getUseCaseCallback().onSuccess(new ResponseValue(grant, waitList, toBeList, usageList));
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final String grantId;
        public final String userId;
        public final boolean fromLeader;

        public RequestValues(String grantId, String userId, boolean fromLeader) {
            this.grantId = grantId;
            this.userId = userId;
            this.fromLeader = fromLeader;
        }

        /**
         * USER_ID goes only with a leader's request; the user's own request leaves it to the
         * session.
         */
        public HashMap toMap() {
            HashMap map = new HashMap();
            map.put(NET.KEY.GRANT_ID, grantId);
            if (fromLeader) map.put(NET.KEY.USER_ID, userId);
            return map;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        private final LEAVE_GRANT grant;
        private final List<LEAVE_USAGE_SUMMARY> waitList;
        private final List<LEAVE_USAGE_SUMMARY> toBeList;
        private final List<LEAVE_USAGE_SUMMARY> usageList;

        public ResponseValue(LEAVE_GRANT grant, List<LEAVE_USAGE_SUMMARY> waitList,
                             List<LEAVE_USAGE_SUMMARY> toBeList, List<LEAVE_USAGE_SUMMARY> usageList) {
            this.grant = grant;
            this.waitList = waitList;
            this.toBeList = toBeList;
            this.usageList = usageList;
        }

        public LEAVE_GRANT info() {
            return grant;
        }

        /** Usages awaiting approval. */
        public List<LEAVE_USAGE_SUMMARY> approvalList() {
            return waitList;
        }

        /** Usages planned ahead. */
        public List<LEAVE_USAGE_SUMMARY> grantList() {
            return toBeList;
        }

        /** Usages already taken. */
        public List<LEAVE_USAGE_SUMMARY> usedList() {
            return usageList;
        }
    }
}
