/*
 * Asks OTRepository for a user's OTW summary over a date range and reports the outcome to the use
 * case callback. A GetOtwStatusUserSummaryRequest carries the user id and the start and end dates,
 * and toMap turns them into the parameter map the repository receives. A loaded summary is wrapped
 * in GetOtwStatusUserSummaryResult and passed to onSuccess. When the data is not available,
 * onError receives an empty message.
 */
package me.obteno.io.architecture.users.detail.ot.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.ot.OTW_SUMMARY;
import me.obteno.io.architecture.data.source.OTDataSource;
import me.obteno.io.architecture.data.source.OTRepository;

/**
 * Loads the OTW status summary of a user for a date range.
 */

public class GetOtwStatusUserSummary extends UseCase<GetOtwStatusUserSummary.GetOtwStatusUserSummaryRequest,
        GetOtwStatusUserSummary.GetOtwStatusUserSummaryResult> {
    @Override
    public void executeUseCase(GetOtwStatusUserSummaryRequest requestValues) {

        repository.loadOtwSummary(requestValues.toMap(), new OTDataSource.LoadUserOTWSummaryCallback() {
            @Override
            public void onDataNotAvailable() {
                getUseCaseCallback().onError("");
            }

            @Override
            public void onSummaryLoaded(OTW_SUMMARY summary) {
                GetOtwStatusUserSummaryResult result = new GetOtwStatusUserSummaryResult(summary);
                getUseCaseCallback().onSuccess(result);
            }
        });

    }

    private final OTRepository repository;

    @Inject
    public GetOtwStatusUserSummary(@NonNull OTRepository repository) {
        // Fails at construction with a NullPointerException when no repository is given, so
        // executeUseCase never calls through a null reference.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }


    public static final class GetOtwStatusUserSummaryRequest implements UseCase.RequestValues {
        public final String userId;
        public final String startDate;
        public final String endDate;

        public GetOtwStatusUserSummaryRequest(String userId, String startDate, String endDate) {
            this.userId = userId;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        /**
         * Fills a raw HashMap under the keys USER_ID, START_DATE and END_DATE. Null fields are
         * stored as null values, and dates pass through as the given strings without parsing.
         */
        public HashMap toMap() {
            HashMap param = new HashMap();
            param.put("USER_ID", userId);
            param.put("START_DATE", startDate);
            param.put("END_DATE", endDate);

            return param;
        }
    }

    public static final class GetOtwStatusUserSummaryResult implements UseCase.ResponseValue {

        public final OTW_SUMMARY summary;

        public GetOtwStatusUserSummaryResult(OTW_SUMMARY summary) {
            this.summary = summary;
        }

        public OTW_SUMMARY getSummary() {
            return summary;
        }

    }

}
