/*
 * Fetches one recipient's survey answers through the repository and reports them through the use
 * case callback. RequestValues carries two ids, which toQueryMap turns into a map keyed "C2E_ID"
 * and "USER_ID". executeUseCase passes that map to repository.getSurveyRecipientAnswers with a
 * callback: a loaded list is wrapped in ResponseValues and sent to onSuccess, and missing data
 * goes to onError. The repository is required at construction, so a use case never exists without
 * one.
 */
package me.obteno.io.architecture.c2e.survey.result.single.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.C2EDataSource;
import me.obteno.io.architecture.data.source.C2ERepository;
import me.obteno.io.net.data.C2ESurveyRecipientAnswerList;

public class GetSurveySingleAnswer extends UseCase<GetSurveySingleAnswer.RequestValues, GetSurveySingleAnswer.ResponseValues> {
    private final C2ERepository repository;

    public static final class RequestValues implements UseCase.RequestValues {
        public final String c2eId;
        public final String userId;

        public RequestValues(String c2eId, String userId) {
            this.c2eId = c2eId;
            this.userId = userId;
        }

        /**
         * Builds a new raw map on each call; a null id is stored as a null value under its key
         * rather than being left out.
         */
        public HashMap toQueryMap() {
            HashMap map = new HashMap();
            map.put("C2E_ID", c2eId);
            map.put("USER_ID", userId);
            return map;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        public final C2ESurveyRecipientAnswerList answerList;

        public ResponseValues(C2ESurveyRecipientAnswerList answerList) {
            this.answerList = answerList;
        }

        public C2ESurveyRecipientAnswerList getAnswerList() {
            return answerList;
        }
    }

    @Override
    public void executeUseCase(GetSurveySingleAnswer.RequestValues requestValues) {
        repository.getSurveyRecipientAnswers(
                requestValues.toQueryMap(),
                new C2EDataSource.LoadC2ESurveyRecipientAnswerCallback() {
                    @Override
                    public void onDataNotAvailable() {
                        // The message is always empty here, so callers cannot tell one failure
                        // from another by its text.
                        getUseCaseCallback().onError("");
                    }

                    @Override
                    public void onSurveyRecipientAnswersLoaded(C2ESurveyRecipientAnswerList surveyRecipientList) {
                        // The list from the repository is passed through unchanged; ResponseValues
                        // only wraps it for onSuccess.
                        GetSurveySingleAnswer.ResponseValues responseValues = new GetSurveySingleAnswer.ResponseValues(surveyRecipientList);
                        getUseCaseCallback().onSuccess(responseValues);
                    }
                }
        );
    }

    public GetSurveySingleAnswer(@NonNull C2ERepository repository) {
        // checkNotNull throws NullPointerException with this message when repository is null, so a
        // bad wiring fails at construction rather than on the first execute.
        this.repository = Preconditions.checkNotNull(repository, "C2ERepository cannot be null");
    }
}
