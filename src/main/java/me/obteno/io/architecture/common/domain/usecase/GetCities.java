/*
 * Loads states with their cities from the common repository and flattens them into one list of
 * CityData for the caller. Each city is tagged with its state id and name and marked expanded
 * before being added, in state order and then city order. The Context is read only to fill in
 * default names from string resources. A repository failure becomes an error with an empty
 * message.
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
import me.obteno.io.net.data.CityData;
import me.obteno.io.net.data.CityStateData;
import me.obteno.io.cps.R;

/**
 * Get cities, flattened from their states
 */
public class GetCities extends UseCase<C2ECategoryUseCases.QueryRequestValues, C2ECategoryUseCases.ListResponseValues> {
    private final CommonRepository repository;
    /**
     * Used only to read the default state and city names from string resources.
     */
    private Context context;

    public GetCities(@NonNull CommonRepository repository, Context context) {
        this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
        this.context = context;
    }

    @Override
    public void executeUseCase(final C2ECategoryUseCases.QueryRequestValues requestValues) {
        repository.submitCitiesRequest(requestValues.toParamMap(), new CommonDataSource.LoadCitiesCallback() {
            @Override
            public void onLoaded(List workspaces) {
                // Stays empty when the repository returns null or only states without cities, and
                // success is still reported with it. For example, states holding 2 and 3 cities
                // give 5 items.
                List result = new ArrayList<CityData>();
                if (workspaces != null) {
                    for (Object after : workspaces) {
                        CityStateData city = (CityStateData) after;
                        if (city.CITY_LIST != null && !city.CITY_LIST.isEmpty()) {
                            for (CityData item : city.CITY_LIST) {
                                // The items are the same objects the repository delivered, changed
                                // in place rather than copied.
                                item.setExpanded(true);
                                item.STATE_ID = city.STATE_ID;
                                item.STATE_NAME = city.STATE_NAME;
                                // A city with an empty name gets the default state and city names,
                                // which replace the state name copied just above.
                                if (TextUtils.isEmpty(item.getName())) {
                                    item.STATE_NAME = getContext(GetCities.this).getString(R.string.defaultStateName);
                                    item.CITY_NAME = getContext(GetCities.this).getString(R.string.defaultCityName);
                                }
                                result.add(item);
                            }
                        }
                    }
                }
                C2ECategoryUseCases.ListResponseValues responseValues = new C2ECategoryUseCases.ListResponseValues(result);
                getUseCaseCallback().onSuccess(responseValues);
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }

    /**
     * Static accessor used from the anonymous callback to reach the context.
     */
    public static Context getContext(GetCities cities) {
        return cities.context;
    }
}
