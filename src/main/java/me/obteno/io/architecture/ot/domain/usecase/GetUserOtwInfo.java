/*
 * Fetches a user's OTW info for one search date from CommonRepository. UserOtwInfoParams is turned
 * into a one-entry request map, and the repository reports back through LoadUserOTWInfoCallback. A
 * loaded USER_OTW is wrapped in UserOtwInfoResult for the use case callback, and onFailure becomes
 * onError.
 */
package me.obteno.io.architecture.ot.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.ot.USER_OTW;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

/**
 * Fetches the User OTW Info, this is done based on the Repository
 */
public class GetUserOtwInfo
    extends UseCase<GetUserOtwInfo.UserOtwInfoParams, GetUserOtwInfo.UserOtwInfoResult> {
    
    private final CommonRepository repository;
    
    @Inject
    public GetUserOtwInfo(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }
    
    @Override
    public void executeUseCase(final UserOtwInfoParams requestValues) {
        // A null requestValues throws NullPointerException here, before the repository is reached.
        repository.getUserOtwInfo(requestValues.toMap(), new CommonDataSource.LoadUserOTWInfoCallback() {
            @Override
            public void onLoaded(USER_OTW userOtw) {
                // Whatever the repository delivers, including null, is wrapped as is; no check is
                // made on the loaded object.
                UserOtwInfoResult result = new UserOtwInfoResult(userOtw);
                getUseCaseCallback().onSuccess(result);
            }
            
            @Override
            public void onFailure() {
                // No failure details are passed on, only the fact that loading failed.
                getUseCaseCallback().onError("");
            }
        });
    }
    
    public static final class UserOtwInfoParams implements RequestValues {
        
        public final String searchDate;
        
        public UserOtwInfoParams(String searchDate) {
            this.searchDate = searchDate;
        }
        
        public HashMap toMap() {
            HashMap map = new HashMap();
            // Always writes SEARCH_DATE, even when it is null, so the request never lacks the key.
            map.put("SEARCH_DATE", searchDate);
            
            return map;
        }
    }
    
    public static final class UserOtwInfoResult implements ResponseValue {
        
        public final USER_OTW userOtw;
        
        public UserOtwInfoResult(USER_OTW userOtw) {
            this.userOtw = userOtw;
        }
        
        public USER_OTW getUserOtw() {
            return userOtw;
        }
    }
}
