/*
 * Loads one maternity record's detail from the user repository and bundles the results for the
 * caller. executeUseCase sends the record ID as MATERNITY_ID and waits on an anonymous callback.
 * On load, the user, the maternity info, the history list and the attached file list are wrapped
 * together in one ResponseValue and passed to onSuccess. An error message from the repository is
 * passed to onError unchanged.
 */
package me.obteno.io.architecture.data.maternity.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.maternity.MATERNITY_HISTORY;
import me.obteno.io.architecture.data.source.UserDataSource;
import me.obteno.io.architecture.data.source.UserRepository;
import me.obteno.io.net.data.AttachFileData;
import me.obteno.io.shared.maternity.MaternityInfo;
import me.obteno.io.shared.user.UserLegacy;

public class GetUserMaternityDetail extends UseCase<GetUserMaternityDetail.RequestValues, GetUserMaternityDetail.ResponseValue> {

    private final UserRepository repository;

    /**
     * Marks the constructor for injection, so a javax.inject container can build the use case from
     * a UserRepository.
     */
    @Inject
    public GetUserMaternityDetail(@NonNull UserRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        repository.loadUserMaternityDetail(requestValues.toParams(), new UserDataSource.LoadUserMaternityDetailCallback() {
            @Override
            public void onDetailLoaded(UserLegacy userLegacy, MaternityInfo maternityInfo, List historyList, List fileList) {
                ResponseValue responseValue = new ResponseValue(userLegacy, maternityInfo, historyList, fileList);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError(String msg) {
                // Forwards the repository's message as is, unlike the use cases here that report
                // an empty one.
                getUseCaseCallback().onError(msg);
            }

        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private String maternityId ;

        public RequestValues(String maternityId) {
            this.maternityId = maternityId;
        }

        /**
         * Builds the single request parameter; a null ID is still put into the map under
         * MATERNITY_ID.
         */
        public HashMap toParams() {
            HashMap params = new HashMap();
            params.put("MATERNITY_ID", maternityId);
            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        private final UserLegacy userLegacy;
        private final MaternityInfo maternityInfo;
        private final List<MATERNITY_HISTORY> historyList;
        private final List<AttachFileData> fileList;

        /**
         * Stores all four references as passed; none is copied or checked for null.
         */
        public ResponseValue(UserLegacy userLegacy, MaternityInfo maternityInfo, List<MATERNITY_HISTORY> historyList, List<AttachFileData> fileList) {
            this.userLegacy = userLegacy;
            this.maternityInfo = maternityInfo;
            this.historyList = historyList;
            this.fileList = fileList;
        }

        public List<AttachFileData> getFileList() {
            return fileList;
        }

        public List<MATERNITY_HISTORY> getHistoryList() {
            return historyList;
        }

        public MaternityInfo getMaternityInfo() {
            return maternityInfo;
        }

        public UserLegacy getUserLegacy() {
            return userLegacy;
        }
    }
}
