/*
 * Serializes one SCHTempletData to JSON under TEMPLET and sends it through the repository's
 * loadTemplate call, then passes the outcome to the use-case callback. A success produces an empty
 * ResponseValues. An onLoaded reply counts as failure: its list is stored for getFailData, and
 * onError receives the header's STATUS_CODE. When no header arrives, onError receives an empty
 * string instead. The stored list is reset at the start of each run.
 */
package me.obteno.io.architecture.scheduleV3.template.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import app.text.AppUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.TemplateDataSource;
import me.obteno.io.architecture.data.source.TemplateRepository;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.SCHTempletFailData;
import me.obteno.io.net.data.baseHead;
import me.obteno.io.shared.schedule.SCHTempletData;

/**
 * 個人行事曆範本更新
 */
public class UserTemplateUpdate extends UseCase<UserTemplateUpdate.RequestValues, UserTemplateUpdate.ResponseValues> {

    private final TemplateRepository repository;
    /**
     * Holds the last onLoaded list for this run. It is null before a reply arrives and when the
     * run succeeds.
     */
    private List<SCHTempletFailData> failData;

    @Inject
    public UserTemplateUpdate(@NonNull TemplateRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Cleared so a success does not expose an earlier run's failures through getFailData.
        failData = null;
        repository.loadTemplate(requestValues.toParams(),
                new TemplateDataSource.TemplateCallback() {
                    @Override
                    public void onLoaded(baseHead.HEADER head, List failData) {
                        // Stored before the null check and the error callback, so the list is kept
                        // even when the header is missing.
                        setFailData(failData);

                        // The header may be null here; without this branch, reading STATUS_CODE
                        // would throw before onError could be raised.
                        if (head != null)
                            getUseCaseCallback().onError(head.STATUS_CODE);
                        else
                            getUseCaseCallback().onError("");
                    }

                    @Override
                    public void onSuccess() {
                        UserTemplateUpdate.ResponseValues responseValues = new UserTemplateUpdate.ResponseValues();
                        getUseCaseCallback().onSuccess(responseValues);
                    }
                });
    }

    private void setFailData(List failData) {
        this.failData = failData;
    }

    public List<SCHTempletFailData> getFailData() {
        return failData;
    }

    public static final class RequestValues implements UseCase.RequestValues {

        public final SCHTempletData templet;

        public RequestValues(SCHTempletData templet) {
            super();

            this.templet = templet;
        }

        /**
         * Builds on IORestClient.newRequestParams and adds the whole template as one JSON string
         * under TEMPLET.
         */
        public HashMap toParams() {
            HashMap params = IORestClient.newRequestParams();

            params.put("TEMPLET", AppUtils.toJsonString(templet));

            return params;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {}
}
