/*
 * Loads the survey list for one C2E id. The request becomes a query map, which goes to the
 * injected repository, and the asynchronous result is relayed to the use case callback. The
 * request must be built before execution, and the response wraps the returned SurveyList
 * unchanged.
 */
package me.obteno.io.architecture.c2e.survey.response.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.DaggerC2EDataSource;
import me.obteno.io.architecture.data.source.DaggerC2ERepository;
import me.obteno.io.net.data.SurveyList;

public class GetSurveys extends UseCase<GetSurveys.GetSurveysRequest, GetSurveys.GetSurveysResponse> {

    private final DaggerC2ERepository repository;

    @Inject
    public GetSurveys(@NonNull DaggerC2ERepository c2ERepository) {
        // Fails fast at injection time, so executeUseCase never runs against a missing repository.
        this.repository = Preconditions.checkNotNull(c2ERepository, "C2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(GetSurveysRequest requestValues) {
        repository.loadC2ESurvey(requestValues.toQueryMap(), new DaggerC2EDataSource.LoadC2ESurveyCallback() {
            @Override
            public void onError() {
                // The repository's error callback carries no detail, so none reaches the caller.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onSuccess(SurveyList surveyList) {
                GetSurveysResponse response = new GetSurveysResponse(surveyList);
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    public static final class GetSurveysRequest implements UseCase.RequestValues {
        public final String c2eId;

        public GetSurveysRequest(String c2eId) {
            this.c2eId = c2eId;
        }

        /**
         * Example: new GetSurveysRequest("7") yields {C2E_ID=7}, the only key the repository
         * receives.
         */
        public HashMap toQueryMap() {
            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("C2E_ID", c2eId);
            return queryMap;
        }

    }

    public static final class GetSurveysResponse implements UseCase.ResponseValue {
        public final SurveyList surveyList;

        public GetSurveysResponse(final SurveyList surveyList) {
            this.surveyList = surveyList;
        }

        public SurveyList getSurveyList() {
            return surveyList;
        }
    }
}
