/*
 * Serializes one SCHTempletData to JSON under the TEMPLET key and sends it through the
 * repository's loadTemplateHistory call, then passes the outcome to the use-case callback. A
 * success produces an empty ResponseValues. An onLoaded reply is reported as an error carrying the
 * header's STATUS_CODE, and the list that arrives with that reply is kept so a caller can read it
 * through getFailData once the error arrives.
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
 * 群體行事曆範本新增
 */
public class GroupTemplateAdd extends UseCase<GroupTemplateAdd.RequestValues, GroupTemplateAdd.ResponseValues> {

    private final TemplateRepository repository;
    /**
     * Holds the list from the latest onLoaded reply. It is null before any reply and after a
     * success, because each run clears it first.
     */
    private List<SCHTempletFailData> failData;

    @Inject
    public GroupTemplateAdd(@NonNull TemplateRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Cleared on every run so that a success does not leave an earlier run's failure list
        // visible through getFailData.
        failData = null;
        repository.loadTemplateHistory(requestValues.toParams(),
                new TemplateDataSource.TemplateCallback() {
                    @Override
                    public void onLoaded(baseHead.HEADER head, List failData) {
                        // Stored before onError fires, so a caller that reads getFailData inside
                        // its error handler sees this run's list.
                        setFailData(failData);
                        getUseCaseCallback().onError(head.STATUS_CODE);
                    }

                    @Override
                    public void onSuccess() {
                        GroupTemplateAdd.ResponseValues responseValues = new GroupTemplateAdd.ResponseValues();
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
         * Starts from IORestClient.newRequestParams and adds the whole template as a single JSON
         * string under TEMPLET.
         */
        public HashMap toParams() {
            HashMap params = IORestClient.newRequestParams();

            params.put("TEMPLET", AppUtils.toJsonString(templet));

            return params;
        }
    }

    /**
     * Carries no data, so the callback firing is the only sign of success.
     */
    public static final class ResponseValues implements UseCase.ResponseValue {}
}
