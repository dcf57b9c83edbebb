/*
 * Looks up the details of one OTW request by id through CommonRepository. RequestInfoParams
 * becomes a map holding a single REQUEST_ID entry, and the repository replies through
 * LoadUserOtwRequestInfoCallback. The loaded OTW_REQUEST_INFO is wrapped in RequestInfoResult and
 * handed to the use case callback, while onFailure is reported as onError.
 */
package me.obteno.io.architecture.ot.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.ot.OTW_REQUEST_INFO;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class GetUserOtwRequestInfo extends UseCase<GetUserOtwRequestInfo.RequestInfoParams, GetUserOtwRequestInfo.RequestInfoResult> {
    
    private final CommonRepository repository;
    
    public GetUserOtwRequestInfo(@NonNull CommonRepository repository) {
        // Rejects a null repository at construction with NullPointerException and this message.
        this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
    }
    
    @Override
    public void executeUseCase(RequestInfoParams requestValues) {
        // Dereferences requestValues straight away, so a null argument fails before any repository
        // call.
        repository.getUserOtwRequestInfo(requestValues.toMap(),
                new CommonDataSource.LoadUserOtwRequestInfoCallback() {
                    @Override
                    public void onLoaded(OTW_REQUEST_INFO requestInfo) {
                        // The loaded object is wrapped without checks, so a null requestInfo
                        // reaches onSuccess unchanged.
                        RequestInfoResult result = new RequestInfoResult(requestInfo);
                        getUseCaseCallback().onSuccess(result);
                    }
                    
                    @Override
                    public void onFailure() {
                        // Reports failure with a blank message; the repository gives no reason to
                        // forward.
                        getUseCaseCallback().onError("");
                    }
                });
    }
    
    public static final class RequestInfoParams implements RequestValues {
        
        public final String requestId;
        
        public RequestInfoParams(String requestId) {
            this.requestId = requestId;
        }
        
        public HashMap toMap() {
            HashMap map = new HashMap();
            // The id is stored even when null, since HashMap accepts null values.
            map.put("REQUEST_ID", requestId);
            
            return map;
        }
    }
    
    public static final class RequestInfoResult implements ResponseValue {
        
        public final OTW_REQUEST_INFO requestInfo;
        
        public RequestInfoResult(OTW_REQUEST_INFO requestInfo) {
            this.requestInfo = requestInfo;
        }
        
        public OTW_REQUEST_INFO getRequestInfo() {
            return requestInfo;
        }
    }
}
