/*
 * Loads workplaces from the workplace repository and converts each WorkplaceDao into a
 * WorkplaceData carrying id, code, name and address, for a list response. The repository's cache
 * is marked dirty before every load. The repository's paging flag becomes the response's has-more
 * flag.
 */
package me.obteno.io.architecture.common.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.WorkplaceDao;
import me.obteno.io.architecture.data.source.WorkplaceDataSource;
import me.obteno.io.architecture.data.source.WorkplaceRepository;
import me.obteno.io.net.data.WorkplaceData;

/**
 * Get workplaces
 */
public class GetFilterWorkplaces extends UseCase<C2ECategoryUseCases.QueryRequestValues, C2ECategoryUseCases.ListResponseValues> {
    private final WorkplaceRepository repository;

    public GetFilterWorkplaces(@NonNull WorkplaceRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "WorkplaceRepository cannot be null");
    }

    @Override
    public void executeUseCase(final C2ECategoryUseCases.QueryRequestValues requestValues) {
        // This runs on every execution, before loadWorkplaces, so the cache-dirty mark is always
        // set when the load starts.
        repository.markCacheDirty();
        repository.loadWorkplaces(requestValues.toParamMap(), new WorkplaceDataSource.LoadWorkplacesCallback() {
            @Override
            public void onWorkplacesLoaded(List workspaces, boolean isPaged) {
                List<WorkplaceData> result = new ArrayList<WorkplaceData>();
                if (workspaces != null) {
                    // Each element must be a WorkplaceDao; otherwise the cast throws
                    // ClassCastException.
                    for (Object item : workspaces) {
                        WorkplaceDao workplaceDao = (WorkplaceDao) item;
                        WorkplaceData data = new WorkplaceData();
                        data.id = workplaceDao.getId();
                        data.code = workplaceDao.getCode();
                        data.name = workplaceDao.getName();
                        data.address = workplaceDao.getAddress();
                        result.add(data);
                    }
                }
                C2ECategoryUseCases.ListResponseValues responseValues = new C2ECategoryUseCases.ListResponseValues(result);
                // isPaged from the repository is passed straight through as the response's
                // has-more value.
                responseValues.setHasMore(isPaged);
                getUseCaseCallback().onSuccess(responseValues);
            }

            @Override
            public void onEmpty() {
                getUseCaseCallback().onError("");
            }
        });
    }
}
