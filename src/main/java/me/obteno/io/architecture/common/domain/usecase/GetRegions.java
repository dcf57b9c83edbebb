/*
 * Loads regions from the common repository and appends one made-up entry with id "0" and the
 * localized no-region label. It then sends the list to the use-case callback. The Context serves
 * only that label.
 */
package me.obteno.io.architecture.common.domain.usecase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.List;

import app.resources2.StringIds;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.RegionData;
import me.obteno.io.cps.R;

//获取大区数据
public class GetRegions extends UseCase<C2ECategoryUseCases.QueryRequestValues, C2ECategoryUseCases.ListResponseValues> {
    private final CommonRepository repository;
    private Context context;

    public GetRegions(@NonNull CommonRepository repository, Context context) {
        this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
        this.context = context;
    }

    @Override
    public void executeUseCase(final C2ECategoryUseCases.QueryRequestValues requestValues) {
        repository.getRegions(requestValues.toParams(), new CommonDataSource.LoadRegionsCallback() {
            @Override
            public void onLoaded(List regionList) {
                // This adds to the list object the repository passed in, so the made-up entry is
                // always last. The list must be non-null and must accept add. Example: regions A,
                // B arrive, and A, B, no-region leave.
                regionList.add(new RegionData("0", context.getString(R.string.noRegionLabel)));
                C2ECategoryUseCases.ListResponseValues responseValue = new C2ECategoryUseCases.ListResponseValues(regionList);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }
}
