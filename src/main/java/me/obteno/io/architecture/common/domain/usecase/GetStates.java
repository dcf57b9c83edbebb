/*
 * Loads city and state rows from the common repository through getCitiesF and copies them into a
 * new list. Rows with no name get a localized label before the list goes to the use-case callback.
 * The Context serves only that label.
 */
package me.obteno.io.architecture.common.domain.usecase;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import app.resources2.StringIds;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.CityStateData;
import me.obteno.io.cps.R;

//获取州数据
public class GetStates extends UseCase<C2ECategoryUseCases.QueryRequestValues, C2ECategoryUseCases.ListResponseValues> {
    private final CommonRepository repository;
    private Context context;

    public GetStates(@NonNull CommonRepository repository, Context context) {
        this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
        this.context = context;
    }

    @Override
    public void executeUseCase(final C2ECategoryUseCases.QueryRequestValues requestValues) {
        repository.getCitiesF(requestValues.toParams(), new CommonDataSource.LoadCitiesCallback() {
            @Override
            public void onLoaded(List cityList) {
                // A new list is built, so the repository's list keeps its size, but its row
                // objects are still edited in place.
                List stateList = new ArrayList<>();
                // A null cityList yields an empty list, which is still reported as a success.
                if (cityList != null) {
                    for (CityStateData cityData : (List<CityStateData>) cityList) {
                        // When getName() is null or empty, STATE_NAME is set to the localized
                        // no-state label. Every row is kept, in the order received.
                        if (TextUtils.isEmpty(cityData.getName())) {
                            cityData.STATE_NAME = context.getString(R.string.noStateLabel);
                        }
                        stateList.add(cityData);
                    }
                }
                C2ECategoryUseCases.ListResponseValues responseValue = new C2ECategoryUseCases.ListResponseValues(stateList);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }
}
