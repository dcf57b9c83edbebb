package me.obteno.io.architecture.place.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

/**
 * Deletes one photo attached to a workplace attribute.
 */
public class DeleteAttrPhoto extends UseCase<DeleteAttrPhoto.RequestValues, DeleteAttrPhoto.ResponseValue> {

    private final CommonRepository repository;

    public DeleteAttrPhoto(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        repository.deleteAttrPhoto(requestValues.toMap(), new CommonDataSource.RequestCallback() {
            @Override
            public void onSuccess() {
                getUseCaseCallback().onSuccess(new ResponseValue());
            }

            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final String typeId;
        public final String imgId;

        public RequestValues(String typeId, String imgId) {
            this.typeId = typeId;
            this.imgId = imgId;
        }

        public HashMap toMap() {
            HashMap map = new HashMap();
            map.put("TYPE_ID", typeId);
            map.put("IMG_ID", imgId);
            return map;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
    }
}
