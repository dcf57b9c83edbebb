/*
 * Fetches schedule approval data for one request and turns the repository's raw rule-violation
 * lists into a ScheduleRosteringRuleWarning. executeUseCase chooses between a refresh call and a
 * plain load call on CommonRepository according to the forceRefresh flag. Both callbacks convert
 * the violations the same way and wrap the history record, message, current and previous summaries
 * and the warning in ScheduleApprovalInfo. A failure from either call reaches the use case
 * callback as an error with an empty message.
 */
package me.obteno.io.architecture.approvalV2.detail.domain.usecase;

import androidx.annotation.NonNull;

import app.datetime.DateTimeUtils;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.SchHistoryLegacy;
import me.obteno.io.net.data.SchHistoryList;
import me.obteno.io.net.data.SchHistorySummaryData;
import me.obteno.io.shared.schedule.ViolationsByRule;

import schedule.rostering.ScheduleRosteringRuleWarning;

public class GetScheduleApprovalInfo extends UseCase<GetScheduleApprovalInfo.ScheduleApprovalParams, GetScheduleApprovalInfo.ScheduleApprovalInfo> {

    private final CommonRepository repository;

    @Override
    public void executeUseCase(ScheduleApprovalParams requestValues) {
        // forceRefresh true goes through refreshApprovalScheduleInfo and false through
        // getApprovalScheduleInfo; the request id is the only value passed to the repository
        // either way.
        if (ScheduleApprovalParams.isForceRefresh(requestValues)) {
            repository.refreshApprovalScheduleInfo(ScheduleApprovalParams.getRequestId(requestValues), new CommonDataSource.ApprovalScheduleInfoCallback() {
                @Override
                public void onLoaded(SchHistoryLegacy schapproval, String message, SchHistorySummaryData data_cur, SchHistorySummaryData data_prev, List<SchHistoryList.VIOLATIONS_BY_RULES> originViolations) {

                    // Stays null when the repository sends a null or empty violation list, so a
                    // null warning in the result means there is nothing to report, not that
                    // loading failed.
                    ScheduleRosteringRuleWarning violations = null;
                    if (!(originViolations==null || originViolations.isEmpty())) {
                        List<ViolationsByRule> allViolations = new ArrayList<>();
                        // Each raw rule becomes one ViolationsByRule with its id, message and
                        // converted violations, kept in the order received; for example two rules
                        // holding three and one violations yield a list of two entries whose inner
                        // lists have sizes three and one.
                        originViolations.forEach(origin -> {
                            List<ViolationsByRule.Violation> _violations = new ArrayList<>();
                            origin.VIOLATIONS.forEach(eachViolationBy -> {
                                // VALIDATION_START_DATE is parsed with the ISO date pattern from
                                // DateTimeUtils, while the period, count and threshold messages
                                // pass through unchanged.
                                _violations.add(new ViolationsByRule.Violation(
                                        eachViolationBy.VALIDATION_PERIOD_MESSAGE,
                                        eachViolationBy.VIOLATION_COUNT_MESSAGE ,
                                        DateTimeUtils.parseDate(eachViolationBy.VALIDATION_START_DATE, DateTimeUtils.ISO_DATE),
                                        eachViolationBy.VIOLATION_THRESHOLD_MESSAGE
                                ));
                            });
                            allViolations.add(new ViolationsByRule(
                                    origin.RULE_ID,
                                    origin.RULE_MESSAGE,
                                    _violations
                            ));

                        });

                        // The warning is built with the history record's APPROVAL_STATUS as well
                        // as the converted rules, so schapproval is read here.
                        violations = new ScheduleRosteringRuleWarning(allViolations, schapproval.APPROVAL_STATUS);
                    }

                    // Arguments follow the callback's order: history, message, current summary,
                    // previous summary, then the converted warning in place of the raw list.
                    ScheduleApprovalInfo usecaseResult = new ScheduleApprovalInfo(
                            schapproval,
                            message,
                            data_cur,
                            data_prev,
                            violations
                    );
                    getUseCaseCallback().onSuccess(usecaseResult);
                }

                @Override
                public void onFailure() {
                    getUseCaseCallback().onError("");
                }
            });

        } else {

            // Non-refresh path with the same conversion and result shape as the refresh branch;
            // only the repository method differs, so any change to the mapping has to be made in
            // both callbacks.
            repository.getApprovalScheduleInfo(ScheduleApprovalParams.getRequestId(requestValues), new CommonDataSource.ApprovalScheduleInfoCallback() {
                @Override
                public void onLoaded(SchHistoryLegacy schapproval, String message, SchHistorySummaryData data_cur, SchHistorySummaryData data_prev, List<SchHistoryList.VIOLATIONS_BY_RULES> originViolations) {

                    ScheduleRosteringRuleWarning violations = null;
                    if (!(originViolations==null || originViolations.isEmpty())) {
                        List<ViolationsByRule> allViolations = new ArrayList<>();
                        originViolations.forEach(origin -> {
                            List<ViolationsByRule.Violation> _violations = new ArrayList<>();
                            origin.VIOLATIONS.forEach(eachViolationBy -> {
                                _violations.add(new ViolationsByRule.Violation(
                                        eachViolationBy.VALIDATION_PERIOD_MESSAGE,
                                        eachViolationBy.VIOLATION_COUNT_MESSAGE ,
                                        DateTimeUtils.parseDate(eachViolationBy.VALIDATION_START_DATE, DateTimeUtils.ISO_DATE),
                                        eachViolationBy.VIOLATION_THRESHOLD_MESSAGE
                                ));
                            });
                            allViolations.add(new ViolationsByRule(
                                    origin.RULE_ID,
                                    origin.RULE_MESSAGE,
                                    _violations
                            ));

                        });

                        violations = new ScheduleRosteringRuleWarning(allViolations, schapproval.APPROVAL_STATUS);
                    }

                    ScheduleApprovalInfo usecaseResult = new ScheduleApprovalInfo(
                            schapproval,
                            message,
                            data_cur,
                            data_prev,
                            violations
                    );
                    getUseCaseCallback().onSuccess(usecaseResult);
                }

                @Override
                public void onFailure() {
                    getUseCaseCallback().onError("");
                }
            });
        }
    }

    public GetScheduleApprovalInfo(@NonNull CommonRepository commonRepository) {
        this.repository = Preconditions.checkNotNull(commonRepository, "CommonRepository cannot be null");
    }

    public static final class ScheduleApprovalParams implements UseCase.RequestValues {

        public final String requestId;
        public final boolean forceRefresh;

        public ScheduleApprovalParams(String requestId, boolean forceRefresh) {
            this.requestId = requestId;
            this.forceRefresh = forceRefresh;
        }

        /**
         * Static accessors that read the public fields; executeUseCase calls these rather than
         * reading the fields, with the same result.
         */
        public static boolean isForceRefresh(ScheduleApprovalParams value) {
            return value.forceRefresh;
        }

        public static String getRequestId(ScheduleApprovalParams value) {
            return value.requestId;
        }
    }

    /**
     * Immutable result in which violations is null when no rule violations came back, and
     * previousSummary sits beside the current summary.
     */
    public static final class ScheduleApprovalInfo implements UseCase.ResponseValue {

        public final ScheduleRosteringRuleWarning violations;
        public final SchHistoryLegacy history;
        public final SchHistorySummaryData summary;
        public final SchHistorySummaryData previousSummary;
        public final String message;

        public ScheduleApprovalInfo(SchHistoryLegacy history, String message, SchHistorySummaryData summary, SchHistorySummaryData previousSummary, ScheduleRosteringRuleWarning violations) {

            this.history = history;
            this.message = message;
            this.summary = summary;
            this.previousSummary = previousSummary;
            this.violations = violations;
        }

        public SchHistorySummaryData getPreviousSummary() {
            return previousSummary;
        }

        public SchHistorySummaryData getSummary() {
            return summary;
        }

        public SchHistoryLegacy getHistory() {
            return history;
        }

        public ScheduleRosteringRuleWarning getViolations() {
            return violations;
        }

        public String getMessage() {
            return message;
        }
    }
}
