/*
 * Reloads the survey list for one C2E id through DaggerC2ERepository.reloadC2ESurvey. The @Inject
 * constructor lets the dependency framework build it with the repository. The repository's error
 * and success callbacks are mapped onto the use case callback: a SurveyList is wrapped in a
 * response and sent to onSuccess, and an error becomes onError with an empty message.
 */
package me.obteno.io.architecture.c2e.survey.result.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.DaggerC2EDataSource;
import me.obteno.io.architecture.data.source.DaggerC2ERepository;
import me.obteno.io.net.data.SurveyList;

public class GetSurveyResults extends UseCase<GetSurveyResults.GetSurveyResultsRequest,
        GetSurveyResults.GetSurveyResultsResponse> {

    private final DaggerC2ERepository repository;

    @Inject
    public GetSurveyResults(@NonNull DaggerC2ERepository repository) {
        // A null repository is rejected at construction with a NullPointerException.
        this.repository = Preconditions.checkNotNull(repository, "C2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(GetSurveyResultsRequest requestValues) {
        repository.reloadC2ESurvey( requestValues.toMap(), new DaggerC2EDataSource.LoadC2ESurveyCallback() {
            @Override
            public void onError() {
                // The repository callback gives no detail, so the error message is empty.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onSuccess(SurveyList surveys) {
                GetSurveyResultsResponse response = new GetSurveyResultsResponse(surveys);
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    public static final class GetSurveyResultsResponse implements UseCase.ResponseValue {

        public final SurveyList surveys;

        public GetSurveyResultsResponse(SurveyList surveys) {
            this.surveys = surveys;
        }

        public SurveyList getSurveys() {
            return surveys;
        }

    }

    public static final class GetSurveyResultsRequest implements UseCase.RequestValues {
        public final String C2E_id;
        public GetSurveyResultsRequest(String C2E_id) {
            this.C2E_id = C2E_id;
        }

        /**
         * Only the C2E id is sent; the request has no page or survey filter.
         */
        public HashMap toMap() {
            HashMap data = new HashMap();
            data.put("C2E_ID", C2E_id);
            return data;
        }

    }
}
