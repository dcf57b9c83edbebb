/*
 * Loads the answer options for one page of a survey from the C2ERepository. executeUseCase turns
 * the request into a map of string parameters and passes it to the repository. The repository
 * callback is mapped onto the use case callback: a loaded SurveyOptionList is wrapped in a
 * response and sent to onSuccess, and an unavailable result becomes onError with an empty message.
 */
package me.obteno.io.architecture.c2e.survey.result.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.C2EDataSource;
import me.obteno.io.architecture.data.source.C2ERepository;
import me.obteno.io.net.data.SurveyOptionList;

public class GetSurveyAnswers extends UseCase<GetSurveyAnswers.GetSurveyAnswersRequest,
        GetSurveyAnswers.GetSurveyAnswersResponse> {

    private final C2ERepository repository;

    public GetSurveyAnswers(@NonNull C2ERepository repository) {
        // A null repository fails here with a NullPointerException rather than later, when the use
        // case runs.
        this.repository = Preconditions.checkNotNull(repository, "C2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(GetSurveyAnswersRequest requestValues) {
        repository.getSurveyAnswers(requestValues.toMap(),
                new C2EDataSource.LoadC2ESurveyAnswerCallback() {
            @Override
            public void onDataNotAvailable() {
                // The data source gives no reason for the failure, so an empty message is passed
                // on.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onSurveyAnswersLoaded(SurveyOptionList surveyOptions) {
                GetSurveyAnswersResponse response = new GetSurveyAnswersResponse(surveyOptions);
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    public static final class GetSurveyAnswersResponse implements UseCase.ResponseValue {

        public final SurveyOptionList options;

        public GetSurveyAnswersResponse(SurveyOptionList options) {
            this.options = options;
        }

        public SurveyOptionList getOptions() {
            return options;
        }

    }

    public static final class GetSurveyAnswersRequest implements UseCase.RequestValues {
        public final String C2E_id;
        public final String surveyId;
        public final int page;

        /**
         * The position argument is stored as the page that toMap sends.
         */
        public GetSurveyAnswersRequest(String C2E_id, String surveyId, int C2E_position) {
            this.C2E_id = C2E_id;
            this.surveyId = surveyId;
            this.page = C2E_position;
        }

        /**
         * Every value is sent as a string, so the page number is converted: 3 becomes "3". Null
         * ids are still put into the map under their keys.
         */
        public HashMap toMap() {
            HashMap data = new HashMap();
            data.put("C2E_ID", C2E_id);
            data.put("SURVEY_ID", surveyId);
            data.put("PAGE", String.valueOf(page));
            return data;
        }

    }
}
