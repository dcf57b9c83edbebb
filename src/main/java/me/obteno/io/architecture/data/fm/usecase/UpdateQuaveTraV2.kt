/*
 * Sends one product's collected values to the repository, choosing between two request shapes by
 * whether the product has an image path. When COLLECT_IMG is non-empty, executeUseCase pairs a map
 * of RequestBody values with an image part and calls uploadMultipartForm; otherwise it passes a
 * plain string map to cancelRequest. Both builders serialize the same RequestParam, copied from
 * the product, under the key "request". Both repository callbacks forward straight to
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
 * Updates FM SalesData.
 */
class UpdateQuaveTraV2
@Inject
constructor(repository: FMRepository) : UseCase<UpdateQuaveTraV2.RequestValues,
        UpdateQuaveTraV2.ResponseValue>() {

    private val repository: FMRepository

    init {
        // Guava's checkNotNull throws NullPointerException with this message if a null repository
        // reaches the constructor, for example from Java code. The empty vararg array supplies no
        // template arguments, so the message is used as written.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null", *arrayOf<Any?>())
    }

    override fun executeUseCase(values: RequestValues?) {
        // A null values makes the use case return without calling either repository method, so
        // neither callback fires.
        values?.run {
            // Only the path string is tested, not the file. A non-empty path to a missing file
            // still takes the multipart route, with a null image part from buildCollectImgPart.
            val isCollectImgExist = !product.COLLECT_IMG.isNullOrEmpty()
            if (isCollectImgExist) {
                repository.uploadMultipartForm(buildEncryptedRequestMap(), buildCollectImgPart(), object : FMDataSource.RequestCallback {
                    override fun onSuccess() {
                        // Success carries no data, and error statuses pass through unchanged.
                        useCaseCallback.onSuccess(ResponseValue())
                    }

                    override fun onError(status: String) {
                        useCaseCallback.onError(status)
                    }
                })
            } else {
                repository.cancelRequest(buildRequestMap(), object : FMDataSource.RequestCallback {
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

    // Holds the product and builds every request shape from it. Each builder call creates a fresh
    // RequestParam, so repeated calls reflect the product's current fields.
    class RequestValues(
            val product: ProductData
    ) : UseCase.RequestValues {

        fun buildCollectImgPart(): MultipartBody.Part? =
                if (product.COLLECT_IMG.isNullOrEmpty()) {
                    null
                } else {
                    val collectImg = File(product.COLLECT_IMG)
                    if (collectImg.exists()) {
                        val requestBody = collectImg.asRequestBody(MultipartBody.FORM)
                        // The file name is URL-encoded as UTF-8 before it becomes the form
                        // filename, so "a b.jpg" is sent as "a+b.jpg". The form field is
                        // collectImgFile.
                        MultipartBody.Part.createFormData("collectImgFile", URLEncoder.encode(collectImg.name, "utf-8"), requestBody)
                    } else {
                        null
                    }
                }

        fun buildRequestMap(): HashMap<String, String> {
            val requestParam = RequestParam().apply {
                collectId = product.COLLECT_ID
                collectVal = product.COLLECT_VAL
                // A null SALES_LIST leaves salesList null rather than empty, and an empty list
                // maps to an empty list. Each entry copies only salesId and salesVal.
                salesList = product.SALES_LIST?.map {
                    RequestParam.SalesValue().apply {
                        salesId = it.salesId
                        salesVal = it.salesVal
                    }
                }
            }
            val srcMap = HashMap<String, String>()
            // The whole payload travels as one JSON string under the single key "request".
            srcMap["request"] = AppUtils.toJsonString(requestParam)
            return srcMap
        }

        fun buildEncryptedRequestMap(): HashMap<String, RequestBody> {
            val requestParam = RequestParam().apply {
                collectId = product.COLLECT_ID
                collectVal = product.COLLECT_VAL
                salesList = product.SALES_LIST?.map {
                    RequestParam.SalesValue().apply {
                        salesId = it.salesId
                        salesVal = it.salesVal
                    }
                }
            }
            val parameters = HashMap<String, RequestBody>()
            // This is the same payload as buildRequestMap, but NET.createJsonBody wraps the JSON
            // into a RequestBody so it can sit beside the image part in the multipart call.
            parameters["request"] = NET.createJsonBody(AppUtils.toJsonString(requestParam))
            return parameters
        }

        /**
         * SerializedName fixes the wire keys of the update. Expose marks each field for Gson
         * setups that serialize only exposed fields.
         */
        class RequestParam : Serializable {
            @SerializedName("collectId")
            @Expose
            @JvmField
            var collectId: String? = null

            @SerializedName("collectVal")
            @Expose
            @JvmField
            var collectVal: String? = null

            @SerializedName("salesList")
            @Expose
            @JvmField
            var salesList: List<SalesValue>? = null

            class SalesValue {
                constructor()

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

    class ResponseValue : UseCase.ResponseValue
}
