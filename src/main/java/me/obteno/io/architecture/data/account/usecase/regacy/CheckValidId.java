/*
 * Checks an ID through CommonRepository.checkValidId and returns the list of IdData the repository
 * delivers. RequestValues is filled through setId and turned into a one-entry map, and the
 * repository's data callback becomes either a ResponseValue carrying that list or an error message
 * passed on to the use case callback.
 */
package me.obteno.io.architecture.data.account.usecase.regacy;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.IdData;

public class CheckValidId extends UseCase<CheckValidId.RequestValues, CheckValidId.ResponseValue> {

    private final CommonRepository repository;

    @Inject
    public CheckValidId(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValue) {
        repository.checkValidId(requestValue.toMap(), new CommonDataSource.RequestDataCallback() {
            @Override
            public void onSuccess(Object data) {
                // data must be an ArrayList or the cast throws ClassCastException inside the
                // callback; its elements are taken as IdData without any check, and a null data
                // yields a ResponseValue whose list is null.
                ResponseValue responseValue = new ResponseValue((ArrayList) data);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }
        });
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private final ArrayList<IdData> idDatas;

        public ResponseValue(ArrayList<IdData> idDatas) {
            this.idDatas = idDatas;
        }

        public ArrayList<IdData> getIdDatas() {
            return idDatas;
        }

    }

    public static final class RequestValues implements UseCase.RequestValues {

        private String id;

        public void setId(String id) {
            this.id = id;
        }

        /**
         * If setId was never called, the map still contains an ID key, mapped to null, so the
         * repository receives the key either way.
         */
        public HashMap toMap() {
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("ID", id);

            return parameter;
        }
    }
}
