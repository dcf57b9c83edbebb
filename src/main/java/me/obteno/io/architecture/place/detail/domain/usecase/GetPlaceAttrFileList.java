package me.obteno.io.architecture.place.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.NET;
import me.obteno.io.net.data.AttachFileData;

/**
 * Loads one page of the files attached to a workplace attribute.
 */
public class GetPlaceAttrFileList extends UseCase<GetPlaceAttrFileList.RequestValues, GetPlaceAttrFileList.ResponseValue> {

    private final CommonRepository repository;

    public GetPlaceAttrFileList(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        repository.getAttrFileList(requestValues.toMap(), new CommonDataSource.LoadAttrFileListCallback() {
            @Override
            public void onLoaded(List files, boolean last, String total) {
                getUseCaseCallback().onSuccess(new ResponseValue(files, last, total));
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final int page;
        public final String workplaceId;
        public final String attrId;
        public final HashMap extraParams;

        public RequestValues(int page, String workplaceId, String attrId) {
            this.page = page;
            this.workplaceId = workplaceId;
            this.attrId = attrId;
            this.extraParams = null;
        }

        /**
         * Over all workplaces, narrowed by the caller's filter and search (the leader's file
         * screen, PlaceFileFilter); no workplace id is sent.
         */
        public RequestValues(int page, String attrId, HashMap extraParams) {
            this.page = page;
            this.workplaceId = null;
            this.attrId = attrId;
            this.extraParams = extraParams;
        }

        public HashMap toMap() {
            HashMap map = new HashMap();
            map.put(NET.KEY.PAGE, String.valueOf(page));
            if (workplaceId != null) {
                map.put(NET.KEY.WORKPLACE_ID, workplaceId);
            }
            map.put(NET.KEY.ATTR_ID, attrId);
            if (extraParams != null) {
                map.putAll(extraParams);
            }
            return map;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final List<AttachFileData> items;
        public final boolean isLastPage;
        public final String totalCount;

        public ResponseValue(List<AttachFileData> items, boolean isLastPage, String totalCount) {
            this.items = items;
            this.isLastPage = isLastPage;
            this.totalCount = totalCount;
        }
    }
}
