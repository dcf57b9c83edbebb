package me.obteno.io.architecture.tam.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.SegmentInfo;

/**
 * Loads the segment weights a leader set for the target, one row per retailer.
 */
public class GetTargetSegmentWeights extends UseCase<GetTargetSegmentWeights.Request, GetTargetSegmentWeights.Response> {

    private final CommonRepository repository;

    public GetTargetSegmentWeights(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(Request requestValues) {
        repository.getSegmentWeights(requestValues.toMap(), new CommonDataSource.LoadSegmentWeightsCallback() {
            @Override
            public void onLoaded(List segments) {
                getUseCaseCallback().onSuccess(new Response(segments));
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class Request implements UseCase.RequestValues {
        public final String leaderId;

        public Request(String leaderId) {
            this.leaderId = leaderId;
        }

        public HashMap toMap() {
            HashMap map = new HashMap();
            map.put("USER_ID", leaderId);
            return map;
        }
    }

    public static final class Response implements UseCase.ResponseValue {
        private final List<SegmentInfo> segments;

        public Response(List<SegmentInfo> segments) {
            this.segments = segments;
        }

        public List<SegmentInfo> getSegments() {
            return segments;
        }
    }
}
