/*
 * Checks a phone number through CommonRepository.checkValidPhone and reports only pass or fail.
 * RequestValues is filled through setPhone and turned into a one-entry map, and the repository
 * callback is relayed as an empty ResponseValue or as an error message.
 */
package me.obteno.io.architecture.data.account.usecase.regacy;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class CheckValidPhone extends UseCase<CheckValidPhone.RequestValues, CheckValidPhone.ResponseValue> {

    private final CommonRepository repository;

    @Inject
    public CheckValidPhone(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValue) {
        repository.checkValidPhone(requestValue.toMap(), new CommonDataSource.RequestCallback() {
            @Override
            public void onSuccess() {
                ResponseValue responseValue = new ResponseValue();
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }
        });
    }

    /**
     * Carries nothing because the repository's success callback has no payload; its arrival alone
     * means the phone check passed.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {

    }

    public static final class RequestValues implements UseCase.RequestValues {

        private String phone;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Always produces a single PHONE entry; if setPhone was never called, the value is null
         * but the key is still present.
         */
        public HashMap toMap() {
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("PHONE", phone);

            return parameter;
        }
    }
}
