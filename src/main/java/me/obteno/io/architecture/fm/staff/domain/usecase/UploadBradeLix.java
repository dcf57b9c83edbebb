/*
 * Sends a product entry to the server through the injected FMRepository, choosing the call from a
 * type code and from whether an image path is present. UploadProductParams can be built from loose
 * strings or from a whole ProductData. It turns itself into a plain map, a map of text bodies, or
 * multipart file parts, depending on the call that will use them. Every call reports to one
 * callback built in the constructor, which maps success to an empty UploadProductResult and
 * forwards errors with their message.
 */
package me.obteno.io.architecture.fm.staff.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import text.AttendanceFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.FMDataSource;
import me.obteno.io.architecture.data.source.FMRepository;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.NET;
import me.obteno.io.shared.telnolor.ProductData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import logging.Logger;

/**
 * Uploads a product entry, by type.
 */

public class UploadBradeLix extends UseCase<UploadBradeLix.UploadProductParams, UploadBradeLix.UploadProductResult> {

    private final FMRepository repository;
    private final FMDataSource.RequestCallback callback;

    @Override
    public void executeUseCase(final UploadProductParams requestValues) {

        if ("2".equals(UploadProductParams.getType(requestValues))) {

            // The ProductData constructor dereferences its argument, so a null product reaches
            // this branch only from the string-based constructors used with type "2". The error is
            // raised before any repository call.
            if (UploadProductParams.getProduct(requestValues) == null) {

                callback.onError("Product is Null");
            }

            else if (TextUtils.isEmpty(UploadProductParams.getImagePath(requestValues))) {

                // A plain HashMap, not newRequestMap, so only the INFO entry is sent.
                HashMap infoMap = new HashMap<>();

                // The whole product is serialized to JSON under INFO, and this branch uploads no
                // file.
                infoMap.put("INFO", AttendanceFormatter.toJsonString(UploadProductParams.getProduct(requestValues)));

                repository.removeRequest(infoMap, callback);
            }

            else {

                // The JSON goes as the body. toMultipartParts adds a "FILE" part only if the file
                // at imagePath exists.
                repository.uploadFiles(NET.createJsonBody(AttendanceFormatter.toJsonString(UploadProductParams.getProduct(requestValues))), requestValues.toMultipartParts(), callback);
            }
        }

        else if ("1".equals(UploadProductParams.getType(requestValues))) {

            // Only null is checked here, unlike the empty-string test for type "2". With imagePath
            // "" the else branch runs and toMultipartParts returns an empty list. The six-string
            // constructor passes null, so it ends up in postRequest.
            if (UploadProductParams.getImagePath(requestValues) == null) {

                repository.postRequest(requestValues.toMap(), callback);
            }

            else {

                // Uses text-body values so they can travel beside the file parts in one multipart
                // request.
                repository.submitListRequest(requestValues.toEncodedMap(), requestValues.toMultipartParts(), callback);
            }
        }

        else if ("3".equals(UploadProductParams.getType(requestValues))) {

            // Types "3" and "4" send the plain string map. Any other type makes no call and fires
            // no callback.
            repository.loadDetailRequest(requestValues.toMap(), callback);
        }

        else if ("4".equals(UploadProductParams.getType(requestValues))) {

            repository.refreshRequest(requestValues.toMap(), callback);
        }
    }

    @Inject
    public UploadBradeLix(@NonNull FMRepository paymentsRepository) {

        this.repository = Preconditions.checkNotNull(paymentsRepository, "repository cannot be null");

        this.callback = new FMDataSource.RequestCallback() {

            @Override
            public void onSuccess() {

                UploadProductResult responseValue = new UploadProductResult();

                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError(String message) {

                getUseCaseCallback().onError(message);
            }
        };

    }

    public static final class UploadProductParams implements UseCase.RequestValues {

        public final String type;
        public final ProductData product;

        public final String imagePath;

        public final String collectDate;
        public final String workplaceId;
        public final String categoryId;
        public final String productId;
        public final String collectVal;

        /**
         * Delegates with a null imagePath.
         */
        public UploadProductParams(String type, String collectDate, String workplaceId, String categoryId, String productId, String collectVal) {

            this(type, collectDate, workplaceId, categoryId, productId, collectVal, null);
        }

        public UploadProductParams(String type, String collectDate, String workplaceId, String categoryId, String productId, String collectVal, String imagePath) {

            this.type = type;
            this.product = null;

            this.imagePath = imagePath;

            this.collectDate = collectDate;
            this.workplaceId = workplaceId;
            this.categoryId = categoryId;
            this.productId = productId;
            this.collectVal = collectVal;
        }

        /**
         * product.COLLECT_IMG is read first, so a null product throws NullPointerException here.
         * The caller's ProductData is changed in place: a null PRICE_LIST is replaced by an empty
         * ArrayList before any serialization.
         */
        public UploadProductParams(String type, ProductData product) {

            this.type = type;
            this.imagePath = product.COLLECT_IMG;

            this.collectDate = null;
            this.workplaceId = null;
            this.categoryId = null;
            this.productId = null;
            this.collectVal = null;

            this.product = product;

            if (product.PRICE_LIST == null) {
                product.PRICE_LIST = new ArrayList<>();
            }
        }

        public static String getImagePath(UploadProductParams requestValues) {

            return requestValues.imagePath;
        }

        public static ProductData getProduct(UploadProductParams requestValues) {
            return requestValues.product;
        }

        public static String getType(UploadProductParams requestValues) {
            return requestValues.type;
        }

        /**
         * A null or empty imagePath, or a missing file, gives an empty list. Type "2" names the
         * part and file "FILE", while other types use COLLECT_IMG_FILE and the file's own name. A
         * NullPointerException is logged and that part is skipped.
         */
        public List toMultipartParts() {

            List list = new ArrayList();

            if (!TextUtils.isEmpty(imagePath)) {

                File temp = new File(imagePath);

                if ("2".equals(type)) {

                    if (temp.exists()) {

                        try {

                            list.add(MultipartBody.Part.createFormData("FILE", "FILE", RequestBody.create(MultipartBody.FORM, temp)));

                        } catch (NullPointerException e) {

                            Logger.logException(e);
                        }
                    }
                }

                else {

                    if (temp.exists()) {

                        try {

                            RequestBody body = RequestBody.create(MultipartBody.FORM, temp);

                            list.add(MultipartBody.Part.createFormData("COLLECT_IMG_FILE", temp.getName(), body));

                        } catch (NullPointerException e) {


                            Logger.logException(e);
                        }
                    }
                }
            }

            return list;
        }

        /**
         * Same five fields as toMap, but each is wrapped by NET.createTextBody into a map from
         * newPartMap.
         */
        public HashMap toEncodedMap() {

            HashMap map = IORestClient.newPartMap();

            map.put("COLLECT_DATE", NET.createTextBody(collectDate));
            map.put("WORKPLACE_ID", NET.createTextBody(workplaceId));
            map.put("CATEGORY_ID", NET.createTextBody(categoryId));
            map.put("PRODUCT_ID", NET.createTextBody(productId));
            map.put("COLLECT_VAL", NET.createTextBody(collectVal));

            return map;
        }

        public HashMap toMap() {

            HashMap map = IORestClient.newRequestMap();

            map.put("COLLECT_DATE", collectDate);
            map.put("WORKPLACE_ID", workplaceId);
            map.put("CATEGORY_ID", categoryId);
            map.put("PRODUCT_ID", productId);
            map.put("COLLECT_VAL", collectVal);

            return map;
        }
    }

    public static final class UploadProductResult implements UseCase.ResponseValue {

        public UploadProductResult() {}
    }
}
