/*
 * Loads a list of recipients for a survey through the repository's getRecipients. The request
 * narrows the query by either an option id or essay text and carries a page number. The repository
 * callback is mapped onto the use case callback: loaded recipients are wrapped in a response and
 * passed to onSuccess, and an unavailable result becomes onError with an empty message.
 */
package me.obteno.io.architecture.c2e.survey.result.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.C2EDataSource;
import me.obteno.io.architecture.data.source.C2ERepository;
import me.obteno.io.net.data.UserList;

public class GetSurveyResultDetail extends UseCase<GetSurveyResultDetail.GetSurveyResultDetailRequest,
        GetSurveyResultDetail.GetSurveyResultDetailResponse> {

    private final C2ERepository repository;

    public GetSurveyResultDetail(@NonNull C2ERepository repository) {
        // A null repository fails here with a NullPointerException instead of later, inside
        // executeUseCase.
        this.repository = Preconditions.checkNotNull(repository, "C2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(GetSurveyResultDetailRequest requestValues) {
        repository.getRecipients(requestValues.toMap(),
                new C2EDataSource.LoadRecipientsCallback() {
            @Override
            public void onDataNotAvailable() {
                // No reason comes back from the data source, so the error message is empty.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onRecipientsLoaded(UserList recipients) {
                GetSurveyResultDetailResponse response =
                        new GetSurveyResultDetailResponse(recipients);
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    public static final class GetSurveyResultDetailResponse implements UseCase.ResponseValue {

        public final UserList recipients;

        public GetSurveyResultDetailResponse(UserList recipients) {
            this.recipients = recipients;
        }

        public UserList getRecipients() {
            return recipients;
        }

    }

    /**
     * The page field holds the position passed to the constructor.
     */
    public static final class GetSurveyResultDetailRequest implements UseCase.RequestValues {
        public final String C2E_id;
        public final String surveyId;
        public final String answerId;
        public final String essay;
        public final int page;

        public GetSurveyResultDetailRequest(String C2E_id, String surveyId,
                                            String answerId, String essay, int C2Eposition) {
            this.C2E_id = C2E_id;
            this.surveyId = surveyId;
            this.answerId = answerId;
            this.essay = essay;
            this.page = C2Eposition;
        }

        public HashMap toMap() {
            HashMap data = new HashMap();
            data.put("C2E_ID", C2E_id);
            data.put("SURVEY_ID", surveyId);
            // The option id takes precedence over the essay. With answerId "" and essay "x" only
            // ESSAY is sent; if both are null or empty, neither key appears. TextUtils.isEmpty
            // treats null and "" alike.
            if (!TextUtils.isEmpty(answerId)) {
                data.put("OPTION_ID", answerId);
            } else if (!TextUtils.isEmpty(essay)) {
                data.put("ESSAY", essay);
            }
            // PAGE is always sent as a string, whichever filter was chosen above.
            data.put("PAGE", String.valueOf(page));
            return data;
        }
    }
}
