/*
 * Requests one page of a C2E's recipient list from C2ERepository, optionally narrowed by whether
 * recipients responded and by a name search, and returns the UserList in a response. Unlike the
 * other use cases here, it has no @Inject constructor and uses C2ERepository with its
 * LoadRecipientsCallback. That callback's onDataNotAvailable is reported as a use case error.
 */
package me.obteno.io.architecture.c2e.detail.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.C2EDataSource;
import me.obteno.io.architecture.data.source.C2ERepository;
import me.obteno.io.net.data.UserList;

public class GetRecipients extends UseCase<GetRecipients.GetRecipientsRequest, GetRecipients.GetRecipientsResponse> {
    private final C2ERepository repository;

    public GetRecipients(@NonNull C2ERepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "C2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(GetRecipients.GetRecipientsRequest requestValues) {
        repository.getRecipientList(requestValues.toParams(), new C2EDataSource.LoadRecipientsCallback() {
            @Override
            public void onRecipientsLoaded(UserList data) {
                GetRecipientsResponse response = new GetRecipientsResponse(data);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onDataNotAvailable() {
                getUseCaseCallback().onError("");
            }
        });
    }

    // =====  Internal Classes are below. =====
    public static final class GetRecipientsRequest implements UseCase.RequestValues {
        public final String c2eId;
        /**
         * 0 means no filter, and 1 and 2 select the two IS_RESPOND values. Any other number is
         * treated like 0.
         */
        public final int respondFilter;
        public final String searchName;
        public final int page;

        public GetRecipientsRequest(String c2eId, int respondFilter, String searchName, int page) {
            this.c2eId = c2eId;
            this.respondFilter = respondFilter;
            this.searchName = searchName;
            this.page = page;
        }

        /**
         * Builds the query map. For example, (id, 2, "", 3) gives C2E_ID=id, IS_RESPOND="0" and
         * PAGE="3", with SEARCH_NAME left out because the name is empty.
         */
        public HashMap toParams() {
            HashMap map = new HashMap();
            map.put("C2E_ID", c2eId);

            if (respondFilter != 0) {
                if (respondFilter == 1) {// is answered
                    map.put("IS_RESPOND", "1");
                } else if (respondFilter == 2) {
                    map.put("IS_RESPOND", "0");
                }
            }

            // TextUtils.isEmpty is true for both null and an empty string, so either one leaves
            // SEARCH_NAME out of the map.
            if (!TextUtils.isEmpty(searchName)) {
                map.put("SEARCH_NAME", searchName);
            }

            // The page number is always sent, converted to a string like the other values.
            map.put("PAGE", String.valueOf(page));
            return map;
        }

    }

    public static final class GetRecipientsResponse implements UseCase.ResponseValue {
        public final UserList userList;

        public GetRecipientsResponse(UserList userList) {
            this.userList = userList;
        }

        public UserList getUserList() {
            return userList;
        }
    }
}
