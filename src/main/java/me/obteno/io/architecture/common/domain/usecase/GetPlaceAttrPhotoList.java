/*
 * Requests one page of photos for a place attribute from the common repository. The photos, the
 * paging flag and the total are passed on together as one ResponseValue. RequestValues chooses the
 * query either by workplace or by a caller-supplied map of extra parameters, and turns it into the
 * string map the repository takes.
 */
package me.obteno.io.architecture.common.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

//获取场所属性图片列表
public class GetPlaceAttrPhotoList extends UseCase<GetPlaceAttrPhotoList.RequestValues, GetPlaceAttrPhotoList.ResponseValue> {
    private final CommonRepository repository;

    public GetPlaceAttrPhotoList(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        repository.getAttrPhotoList(requestValues.toParams(), new CommonDataSource.LoadAttrPhotoListCallback() {

            @Override
            public void onLoaded(ArrayList list, boolean last, String total) {
                // The second argument of onLoaded is stored as hasMore exactly as received, and
                // total stays a string.
                ResponseValue responseValue = new ResponseValue(list, last, total);
                getUseCaseCallback().onSuccess(responseValue);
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

        /**
         * Workplace form: it has no extras, so toParams sends WORKPLACE_ID, ATTR_ID and PAGE.
         */
        public RequestValues(int page, String workplaceId, String attrId) {
            this.page = page;
            this.workplaceId = workplaceId;
            this.attrId = attrId;
            this.extraParams = null;
        }

        /**
         * Extra-parameter form: workplaceId is null, so WORKPLACE_ID is left out of the map and
         * any keys come from the extras.
         */
        public RequestValues(int page, String attrId, HashMap extraParams) {
            this.page = page;
            this.workplaceId = null;
            this.attrId = attrId;
            this.extraParams = extraParams;
        }

        public HashMap toParams() {
            HashMap params = new HashMap();
            if (!TextUtils.isEmpty(workplaceId)) {
                params.put("WORKPLACE_ID", workplaceId);
            }
            // ATTR_ID is always put, even when attrId is null, since HashMap takes null values.
            // PAGE is the decimal text of page.
            params.put("ATTR_ID", attrId);
            params.put("PAGE", String.valueOf(page));

            // Extras are copied last, so they replace keys set above. Example: page 2 with extras
            // {"PAGE": "5"} sends PAGE "5".
            if (extraParams != null) {
                params.putAll(extraParams);
            }

            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final ArrayList photos;
        public final String total;
        public final boolean hasMore;

        public ResponseValue(ArrayList photos, boolean hasMore, String total) {
            this.photos = photos;
            this.hasMore = hasMore;
            this.total = total;
        }

        public ArrayList getPhotos() {
            return photos;
        }

        public String getTotal() {
            return total;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }
}
