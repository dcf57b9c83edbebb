/*
 * Loads the user's attributes. executeUseCase passes the request's parameter map to
 * CommonRepository.getAttrs and relays the outcome to the use case callback. A loaded list is
 * wrapped in a ResponseValue; a failure becomes an error with an empty message.
 */
package me.obteno.io.architecture.data.attr.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.attr.Attr;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class GetUserAttrs extends UseCase<GetUserAttrs.RequestValues, GetUserAttrs.ResponseValue> {

    private final CommonRepository repository;

    public GetUserAttrs(@NonNull CommonRepository repository) {
        // A null repository throws NullPointerException here, with a message that names
        // usersRepository.
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues values) {

        repository.getAttrs(values.getParams(), new CommonDataSource.LoadAttrsCallback() {
            @Override
            public void onFailure() {
                // onFailure carries no detail, so the error message is always empty.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onLoaded(List<Attr> attrs) {
                GetUserAttrs.ResponseValue responseValue = new GetUserAttrs.ResponseValue(attrs);
                getUseCaseCallback().onSuccess(responseValue);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        public RequestValues() {
        }

        /**
         * Returns a new, empty map on every call, so the attribute request sends no parameters.
         */
        public HashMap getParams() {
            HashMap map = new HashMap();
            return map;
        }

    }


    public static final class ResponseValue implements UseCase.ResponseValue {
        private final List<Attr> attrs;

        public ResponseValue(List<Attr> attrs) {
            // The list is stored and returned as given, without copying.
            this.attrs = attrs;
        }

        public List<Attr> getAttrs() {
            return attrs;
        }
    }
}
