/*
 * Serializes one SCHTempletData to JSON under TEMPLET and sends it through the repository's
 * loadTemplateList call, then passes the result to the use-case callback. onSuccess produces an
 * empty ResponseValues. onLoaded is treated as failure: its list is saved and the header's
 * STATUS_CODE is passed to onError. getFailData exposes that saved list. It is reset at the start
 * of every run, so it only ever reflects the most recent reply.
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
 * 群體行事曆範本更新
 */
public class GroupTemplateUpdate extends UseCase<GroupTemplateUpdate.RequestValues, GroupTemplateUpdate.ResponseValues> {

    private final TemplateRepository repository;
    /**
     * Null until an onLoaded reply arrives for the current run; stays null when the run succeeds.
     */
    private List<SCHTempletFailData> failData;

    @Inject
    public GroupTemplateUpdate(@NonNull TemplateRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Reset here so that a successful run never reports failures left over from a previous
        // one.
        failData = null;
        repository.loadTemplateList(requestValues.toParams(),
                new TemplateDataSource.TemplateCallback() {
                    @Override
                    public void onLoaded(baseHead.HEADER head, List failData) {
                        // Saved ahead of the error callback, so the list is already readable when
                        // the caller handles onError.
                        setFailData(failData);
                        getUseCaseCallback().onError(head.STATUS_CODE);
                    }

                    @Override
                    public void onSuccess() {
                        GroupTemplateUpdate.ResponseValues responseValues = new GroupTemplateUpdate.ResponseValues();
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
         * Uses the base map from IORestClient.newRequestParams plus the JSON form of the template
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
