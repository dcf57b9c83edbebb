/*
 * Loads lego report templates from the common repository, using the query map from the request
 * values, and returns them unchanged in a list response. When no data is available, the caller
 * gets an error whose message is empty and so carries no detail.
 */
package me.obteno.io.architecture.common.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.architecture.data.source.LGRDataSource;

/**
 * Get LegoReportTemplates
 */
public class GetLgrTemplates extends UseCase<C2ECategoryUseCases.QueryRequestValues, C2ECategoryUseCases.ListResponseValues> {
    private final CommonRepository repository;

    @Inject
    public GetLgrTemplates(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
    }

    @Override
    public void executeUseCase(final C2ECategoryUseCases.QueryRequestValues requestValues) {
        repository.getLegoReportTemplates(requestValues.toParamMap(), new LGRDataSource.LoadLegoReportTemplatesCallback() {
            @Override
            public void onSuccess34(List templates) {
                C2ECategoryUseCases.ListResponseValues responseValues = new C2ECategoryUseCases.ListResponseValues(templates);
                getUseCaseCallback().onSuccess(responseValues);
            }

            @Override
            public void onDataNotAvailable() {
                getUseCaseCallback().onError("");
            }
        });
    }
}
