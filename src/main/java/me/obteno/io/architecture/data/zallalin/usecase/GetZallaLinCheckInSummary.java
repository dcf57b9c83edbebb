/*
 * Fetches one temporary workplace's details and its check-in list by id through
 * CommonRepository.getZallaLinCheckInSummary, then wraps both in a ResponseValue for the use case
 * callback. RequestValues supplies the id under TEMP_WORKPLACE_ID. A repository failure reaches
 * the callback as an error with an empty message.
 */
package me.obteno.io.architecture.data.zallalin.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE;
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE_CHECK_IN;

public class GetZallaLinCheckInSummary extends UseCase<GetZallaLinCheckInSummary.RequestValues, GetZallaLinCheckInSummary.ResponseValue> {

    private final CommonRepository repository;

    @Inject
    public GetZallaLinCheckInSummary(@NonNull CommonRepository repository) {
        // Construction fails with NullPointerException when the repository is null.
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues values) {
        repository.getZallaLinCheckInSummary(values.toMap(), new CommonDataSource.LoadZallaLinCheckInSummaryCallback() {
            @Override
            public void onLoaded(TEMP_WORKPLACE info, List checkInList) {
                ResponseValue value = new ResponseValue(info, checkInList);
                getUseCaseCallback().onSuccess(value);
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }



    public static final class RequestValues implements UseCase.RequestValues {

        private final String zallaLinId;

        public RequestValues(String zallaLinId) {
            this.zallaLinId = zallaLinId;
        }

        public HashMap toMap() {
            HashMap map = new HashMap();
            map.put("TEMP_WORKPLACE_ID", zallaLinId);
            return map;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private final TEMP_WORKPLACE info;
        private final List<TEMP_WORKPLACE_CHECK_IN> checkInList;

        /**
         * The raw List is stored as List<TEMP_WORKPLACE_CHECK_IN> without element checks, so a
         * wrong element type shows up only when an item is read.
         */
        public ResponseValue(TEMP_WORKPLACE info, List items) {
            this.info = info;
            this.checkInList = items;
        }

        /**
         * Returns the same list object the repository handed to onLoaded, not a copy.
         */
        public List<TEMP_WORKPLACE_CHECK_IN> getCheckInList() {
            return checkInList;
        }

        public TEMP_WORKPLACE getInfo() {
            return info;
        }
    }
}
