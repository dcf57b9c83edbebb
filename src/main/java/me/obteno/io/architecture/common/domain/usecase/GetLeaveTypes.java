/*
 * Loads leave types from the common repository and passes the list on unchanged in a list
 * response. Errors carry the repository's message to the caller.
 */
package me.obteno.io.architecture.common.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

/**
 * Get leave types
 */
public class GetLeaveTypes extends UseCase<C2ECategoryUseCases.QueryRequestValues, C2ECategoryUseCases.ListResponseValues> {
    private final CommonRepository repository;

    public GetLeaveTypes(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
    }

    @Override
    public void executeUseCase(final C2ECategoryUseCases.QueryRequestValues requestValues) {
        repository.getLeaveTypes(new CommonDataSource.LeaveTypesCallback() {

            @Override
            public void onError(String errorMessage) {
                getUseCaseCallback().onError(errorMessage);
            }

            @Override
            public void onLeaveTypesLoaded(List leaveTypes) {
                // The list is wrapped as delivered, without copying or filtering.
                C2ECategoryUseCases.ListResponseValues responseValues = new C2ECategoryUseCases.ListResponseValues(leaveTypes);
                getUseCaseCallback().onSuccess(responseValues);
            }
        });
    }
}
