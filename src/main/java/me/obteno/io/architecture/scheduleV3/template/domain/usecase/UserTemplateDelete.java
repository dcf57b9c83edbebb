/*
 * Sends one template id, under TMPL_ID, through the repository's updateTemplate call and passes
 * the outcome to the use-case callback. The error response string is forwarded unchanged, and a
 * success produces an empty ResponseValues. No failure list or other per-run state is kept.
 */
package me.obteno.io.architecture.scheduleV3.template.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.TemplateDataSource;
import me.obteno.io.architecture.data.source.TemplateRepository;
import me.obteno.io.net.IORestClient;

/**
 * 個人行事曆範本移除
 */
public class UserTemplateDelete extends UseCase<UserTemplateDelete.RequestValues, UserTemplateDelete.ResponseValues> {

    private final TemplateRepository repository;

    @Inject
    public UserTemplateDelete(@NonNull TemplateRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        repository.updateTemplate(requestValues.toParams(),
                new TemplateDataSource.RequestCallback() {
                    @Override
                    public void onError(String response) {
                        // The repository's response text is passed through directly as the error
                        // value.
                        getUseCaseCallback().onError(response);
                    }

                    @Override
                    public void onSuccess() {
                        UserTemplateDelete.ResponseValues responseValues = new UserTemplateDelete.ResponseValues();
                        getUseCaseCallback().onSuccess(responseValues);
                    }
                });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        public final String templateId;

        public RequestValues(String templateId) {
            super();

            this.templateId = templateId;
        }

        /**
         * Only the template id is added to the base map from IORestClient.newRequestParams. A null
         * id is put as is.
         */
        public HashMap toParams() {
            HashMap params = IORestClient.newRequestParams();

            params.put("TMPL_ID", templateId);

            return params;
        }
    }

    /**
     * Has no fields; success is signalled by the callback alone.
     */
    public static final class ResponseValues implements UseCase.ResponseValue {}
}
