/*
 * Fetches the place attribute list from the common repository and passes the list through
 * unchanged, wrapped in a ResponseValue. A repository failure goes to the error path.
 */
package me.obteno.io.architecture.common.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

//获取场所属性列表
public class GetPlaceAttrList extends UseCase<GetPlaceAttrList.RequestValues, GetPlaceAttrList.ResponseValue> {
    private final CommonRepository repository;

    public GetPlaceAttrList(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        repository.getAttrList(requestValues.toParams(), new CommonDataSource.LoadAttrListCallback() {
            @Override
            public void onLoaded(List list) {
                ResponseValue responseValue = new ResponseValue(list);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }

    /**
     * Carries no filters: toParams always builds a new empty map, so every call asks the
     * repository with no parameters.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        public HashMap toParams() {
            HashMap params = new HashMap();
            return params;
        }

    }

    /**
     * Wraps the raw, untyped list from the repository as it is, so a null list is stored as null.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {
        public final List list;

        public ResponseValue(List list) {
            this.list = list;
        }

        public List getList() {
            return list;
        }
    }
}
