/*
 * Sends a template id under TMPL_ID and a group id under GROUP_ID through the repository's
 * submitTemplate call, and passes the outcome to the use-case callback. An error response string
 * goes to onError unchanged, and a success produces an empty ResponseValues. No failure list is
 * kept, so instances hold no state between runs other than the injected repository.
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
 * 群體行事曆範本移除
 */
public class GroupTemplateDelete extends UseCase<GroupTemplateDelete.RequestValues, GroupTemplateDelete.ResponseValues> {

    private final TemplateRepository repository;

    @Inject
    public GroupTemplateDelete(@NonNull TemplateRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        repository.submitTemplate(requestValues.toParams(),
                new TemplateDataSource.RequestCallback() {
                    @Override
                    public void onError(String response) {
                        // The repository's response string becomes the error value as is, with no
                        // status header to read.
                        getUseCaseCallback().onError(response);
                    }

                    @Override
                    public void onSuccess() {
                        GroupTemplateDelete.ResponseValues responseValues = new GroupTemplateDelete.ResponseValues();
                        getUseCaseCallback().onSuccess(responseValues);
                    }
                });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        public final String templateId;
        public final String groupId;

        public RequestValues(String templateId, String groupId) {
            super();

            this.templateId = templateId;
            this.groupId = groupId;
        }

        /**
         * Builds on IORestClient.newRequestParams and puts both ids exactly as the caller passed
         * them. No check is made here, so a null id goes into the map as null.
         */
        public HashMap toParams() {
            HashMap params = IORestClient.newRequestParams();

            params.put("TMPL_ID", templateId);
            params.put("GROUP_ID", groupId);

            return params;
        }
    }

    /**
     * Empty marker type; the onSuccess call itself is the result.
     */
    public static final class ResponseValues implements UseCase.ResponseValue {}
}
