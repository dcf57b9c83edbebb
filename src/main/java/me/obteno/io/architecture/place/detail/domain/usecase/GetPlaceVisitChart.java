/*
 * Fetches visit chart data for a workplace. The request turns its workplace id and optional
 * position id into a parameter map, and the repository is queried with that map. Its callback is
 * adapted so a loaded list of VisitInfo reaches the use case callback wrapped in a
 * VisitChartResult, while a failure becomes an error.
 */
package me.obteno.io.architecture.place.detail.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import data.VisitChartDataSource;
import data.VisitChartRepository;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.net.data.VisitInfo;

public class GetPlaceVisitChart extends UseCase<GetPlaceVisitChart.VisitChartRequest, GetPlaceVisitChart.VisitChartResult> {

    private final VisitChartRepository repository;

    public GetPlaceVisitChart(@NonNull VisitChartRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(VisitChartRequest httpRequest) {
        repository.getPlaceVisitChart(httpRequest.getParams(), new VisitChartDataSource.VisitsCallback() {
            @Override
            public void onFailure() {
                // The repository's failure callback carries no reason, so a fixed message is
                // forwarded.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onLoaded(List<VisitInfo> visits) {

                // The list is wrapped as received, with no copy or null check here.
                VisitChartResult result = new VisitChartResult(visits);
                getUseCaseCallback().onSuccess(result);
            }

        });

    }

    public static final class VisitChartRequest implements UseCase.RequestValues {
        public final String workplaceId;
        public final String positionId;

        public VisitChartRequest(String workplaceId, String positionId) {
            this.workplaceId = workplaceId;
            this.positionId = positionId;
        }


        public HashMap<String, String> getParams() {
            HashMap<String, String> params = new HashMap<>();
            // Always put, even when workplaceId is null or empty.
            params.put("WORKPLACE_ID", workplaceId);
            // POSITION_ID is added only when non-empty. For example, ("W1", "") yields
            // {WORKPLACE_ID=W1}, while ("W1", "P2") also adds POSITION_ID=P2.
            if (!TextUtils.isEmpty(positionId)) {
                params.put("POSITION_ID", positionId);
            }
            return params;
        }
    }

    public static final class VisitChartResult implements UseCase.Response {
        public final List<VisitInfo> visits;

        public VisitChartResult(List<VisitInfo> visits) {
            this.visits = visits;
        }

        public List<VisitInfo> getVisits() {
            return visits;
        }
    }

}
