/*
 * Loads the position list from the common repository and filters it before reporting success.
 * Entries with an empty POSITION_ID are either dropped or turned into an "unspecified" entry,
 * depending on the request's includeUnSpecified flag. Entries with an id pass through unchanged.
 * Failures reach the callback as an error with an empty message.
 */
package me.obteno.io.architecture.data.position.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.PositionData;
import me.obteno.io.cps.R;

public class GetPositionsV2 extends UseCase<GetPositionsV2.RequestValues, GetPositionsV2.ResponseValue> {
    private final CommonRepository repository;

    public GetPositionsV2(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        repository.getPositions(requestValues.toParams(), new CommonDataSource.LoadPositionsCallback() {
            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }

            @Override
            public void onLoaded(List positions) {
                List<PositionData> localPositions = new ArrayList<>();
                // The repository's objects are changed in place, not copied. For ids "", "7", ""
                // with the flag true, the result has three entries, two of them with id "0" and
                // the localized name; with the flag false, only "7" remains.
                for (PositionData data : (List<PositionData>) positions) {
                    // Positions without an id become the "unspecified" entry with id "0"
                    if (requestValues.includeUnSpecified && data.POSITION_ID.isEmpty()) {
                        data.POSITION_ID = "0";
                        data.POSITION_NAME = IOApp.getLocalizedContext().getString(R.string.position_unspecified);
                        localPositions.add(data);
                    } else if (!data.POSITION_ID.isEmpty()) {
                        localPositions.add(data);
                    }
                }
                // The whole filtered list is returned at once, so last is always true and
                // totalCount equals the number of kept entries.
                ResponseValue responseValue = new ResponseValue(localPositions, true, localPositions.size());
                getUseCaseCallback().onSuccess(responseValue);
            }
        });

    }

    public static final class RequestValues implements UseCase.RequestValues {
        /**
         * Defaults to true, which the no-argument constructor keeps.
         */
        boolean includeUnSpecified = true;

        public RequestValues() {
        }

        public RequestValues(boolean includeUnSpecified) {
            this.includeUnSpecified = includeUnSpecified;
        }

        /**
         * The repository gets no parameters; this map is always empty.
         */
        public HashMap toParams() {
            HashMap requestMap = new HashMap();
            return requestMap;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private final List<PositionData> positions;
        private final int totalCount;
        private final boolean last;

        public ResponseValue(List positions, boolean last, int totalCount) {
            this.positions = positions;
            this.last = last;
            this.totalCount = totalCount;
        }

        public List<PositionData> getPositions() {
            return positions;
        }
    }
}
