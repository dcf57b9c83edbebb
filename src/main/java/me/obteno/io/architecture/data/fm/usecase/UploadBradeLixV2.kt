/*
 * Submits one product's collected data, tagged with a date and a workplace, to the repository, but
 * only when the request type is "1". When the product has no image path, executeUseCase calls
 * syncRequest with a plain string map; otherwise it calls submitMultipart with a RequestBody map
 * plus an image part. Both maps hold one JSON-encoded RequestParam under "request", built from the
 * product and the two private constructor values. Both repository callbacks forward to
 * useCaseCallback.
 */
package me.obteno.io.architecture.data.fm.usecase

import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.text.AppUtils
import java.io.File
import java.io.Serializable
import java.net.URLEncoder
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.FMDataSource
import me.obteno.io.architecture.data.source.FMRepository
import me.obteno.io.net.NET
import me.obteno.io.shared.telnolor.ProductData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads FM ProductData To Server.
 */
class UploadBradeLixV2
@Inject
constructor(repository: FMRepository) : UseCase<UploadBradeLixV2.RequestValues,
        UploadBradeLixV2.ResponseValue>() {

    private val repository: FMRepository

    init {
        // Construction throws NullPointerException with this message if a null repository arrives,
        // for example from Java code. From then on, repository is never null.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null", *arrayOf<Any?>())
    }

    override fun executeUseCase(values: RequestValues?) {
        values?.run {
            // Only type "1" is handled. Any other type, or a null values, returns without a
            // repository call, so no callback fires.
            if ("1" == type) {
                // Routing looks only at the path string. A non-empty path whose file is missing
                // still goes to submitMultipart, with a null image part.
                if (product.COLLECT_IMG.isNullOrEmpty()) {
                    repository.syncRequest(buildRequestMap(), object : FMDataSource.RequestCallback {
                        override fun onSuccess() {
                            useCaseCallback.onSuccess(ResponseValue())
                        }

                        override fun onError(status: String) {
                            useCaseCallback.onError(status)
                        }
                    })
                } else {
                    // The JSON goes through NET.createJsonBody so it can travel as a RequestBody
                    // beside the image part.
                    repository.submitMultipart(buildEncryptedRequestMap(), buildCollectImgPart(), object : FMDataSource.RequestCallback {
                        override fun onSuccess() {
                            useCaseCallback.onSuccess(ResponseValue())
                        }

                        override fun onError(status: String) {
                            useCaseCallback.onError(status)
                        }
                    })
                }
            }
        }
    }

    // date and _workplaceId are private and reach the server only as collectDate and workplaceId
    // inside RequestParam. A null _workplaceId leaves workplaceId null.
    class RequestValues(
            val type: String,
            private val date: String,
            private val _workplaceId: String?,
            val product: ProductData
    ) : UseCase.RequestValues {

        fun buildCollectImgPart(): MultipartBody.Part? =
                if (product.COLLECT_IMG.isNullOrEmpty()) null else {
                    val collectImg = File(product.COLLECT_IMG)
                    if (collectImg.exists()) {
                        val requestBody = collectImg.asRequestBody(MultipartBody.FORM)
                        // The name is URL-encoded as UTF-8, so "a b.jpg" becomes "a+b.jpg". The
                        // form field is collectImgFile, and the body uses the multipart form media
                        // type.
                        MultipartBody.Part.createFormData("collectImgFile", URLEncoder.encode(collectImg.name, "utf-8"), requestBody)
                    } else {
                        null
                    }
                }

        /**
         * Each call builds a fresh RequestParam from the product's current fields. The two
         * builders produce the same payload and differ only in the map's value type.
         */
        fun buildRequestMap(): HashMap<String, String> {
            val requestParam = RequestParam().apply {
                categoryId = product.CATEGORY_ID
                collectDate = date
                collectVal = product.COLLECT_VAL
                productId = product.PRODUCT_ID
                workplaceId = _workplaceId
                // A null SALES_LIST stays null rather than becoming an empty list. Each entry
                // copies only salesId and salesVal into a new SalesValue.
                salesList = product.SALES_LIST?.map {
                    RequestParam.SalesValue().apply {
                        salesId = it.salesId
                        salesVal = it.salesVal
                    }
                }
            }
            val srcMap = HashMap<String, String>()
            // All six fields are serialized together into one JSON string under the single key
            // "request".
            srcMap["request"] = AppUtils.toJsonString(requestParam)
            return srcMap
        }

        fun buildEncryptedRequestMap(): HashMap<String, RequestBody> {
            val requestParam = RequestParam().apply {
                categoryId = product.CATEGORY_ID
                collectDate = date
                collectVal = product.COLLECT_VAL
                productId = product.PRODUCT_ID
                workplaceId = _workplaceId
                salesList = product.SALES_LIST?.map {
                    RequestParam.SalesValue().apply {
                        salesId = it.salesId
                        salesVal = it.salesVal
                    }
                }
            }
            val parameters = HashMap<String, RequestBody>()
            parameters["request"] = NET.createJsonBody(AppUtils.toJsonString(requestParam))
            return parameters
        }

        /**
         * SerializedName defines the JSON keys of the upload. Expose marks each field for Gson
         * configurations that serialize only exposed fields, and JvmField exposes them as plain
         * Java fields.
         */
        class RequestParam : Serializable {
            @SerializedName("categoryId")
            @Expose
            @JvmField
            var categoryId: String? = null

            @SerializedName("collectDate")
            @Expose
            @JvmField
            var collectDate: String? = null

            @SerializedName("collectVal")
            @Expose
            @JvmField
            var collectVal: String? = null

            @SerializedName("productId")
            @Expose
            @JvmField
            var productId: String? = null

            @SerializedName("salesList")
            @Expose
            @JvmField
            var salesList: List<SalesValue>? = null

            @SerializedName("workplaceId")
            @Expose
            @JvmField
            var workplaceId: String? = null

            /**
             * Each sales entry copies both fields from the product's list, and null values stay
             * null.
             */
            class SalesValue {
                @SerializedName("salesId")
                @Expose
                @JvmField
                var salesId: String? = null

                @SerializedName("salesVal")
                @Expose
                @JvmField
                var salesVal: String? = null

            }
        }
    }

    // The response carries no data; a success only signals that the repository's callback reported
    // completion.
    class ResponseValue : UseCase.ResponseValue
}
