/*
 * Uploads the collected per-product values for one category, workplace and collection date. The
 * type string picks one of three repository upload endpoints. The request values turn their
 * product map into id/value entries inside a Gson-annotated RequestParam, and that object is
 * serialized to a JSON body. On success the reply's result string is returned; errors pass through
 * unchanged.
 */
package me.obteno.domain.usecase.telnolor

import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.repository.ProductRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody
import kotlin.jvm.JvmField

class UploadProductList
@Inject constructor(private val repository: ProductRemoteDelegate) :
    UseCase<UploadProductList.UploadProductListRequestValues, String>() {

    override suspend fun invoke(params: UploadProductListRequestValues): ApiResult<String> {
        // Matching is exact and case-sensitive, so a lowercase "inventory" counts as unknown. The
        // body is built inside the chosen branch, so only one request is created.
        val apiResult = when(params.type) {
            "INVENTORY" -> repository.uploadInventoryProductList(params.toRequest())
            "SALES" -> repository.uploadSalesProductList(params.toRequest())
            "SHELF_SHARE" -> repository.uploadDisplayProductList(params.toRequest())
            // Unknown types fall back to the sales upload
            else -> repository.uploadSalesProductList(params.toRequest())
        } as ApiResult<ResultBodyDto>

        // Only the result field of the reply body reaches the caller.
        return when(apiResult) {
            is ApiResult.Success -> ApiResult.Success(apiResult.data.result)
            is ApiResult.Error -> apiResult
        }
    }


    // The underscore arguments are copied into read-only properties, and none of them is validated
    // here.
    class UploadProductListRequestValues(
        val type: String,
        _categoryId: String,
        _workplaceId: String,
        _collectDate: String,
        _productList: Map<String, Double>,
    ) : RequestValues {

        val categoryId = _categoryId
        val workplaceId = _workplaceId
        val collectDate = _collectDate
        val productList = _productList

        fun toRequest() : RequestBody {
            // The this@ labels are needed because RequestParam has fields with the same names as
            // these properties.
            val param = RequestParam().apply {
                this.categoryId = this@UploadProductListRequestValues.categoryId
                this.workplaceId = this@UploadProductListRequestValues.workplaceId
                this.collectDate = this@UploadProductListRequestValues.collectDate
                this.productList = this@UploadProductListRequestValues.productList.toProductEntries()
            }
            return CoreNet.createJsonBody(CoreNet.toJson2(param));
        }

        /**
         * Each value is looked up again by its key. Because the keys come from the same map,
         * collectVal is never null here even though the field allows it. Example: {"A" to 2.0, "B"
         * to 5.5} becomes two entries, A with 2.0 and B with 5.5, in the map's iteration order. An
         * empty map gives an empty list.
         */
        fun Map<String, Double>.toProductEntries(): List<RequestParam.ProductEntry> {
           return this.keys.map { key ->
                RequestParam.ProductEntry().apply {
                    this.productId = key
                    this.collectVal = this@toProductEntries[key]
                }
            }
        }
    }

    // @SerializedName fixes each JSON key, and @JvmField makes each property a plain field. The
    // string fields default to empty, but productList stays null until toRequest fills it.
    class RequestParam : Serializable {

        @Expose
        @SerializedName("productList")
        @JvmField
        var productList : List<ProductEntry>? = null

        @Expose
        @SerializedName("categoryId")
        @JvmField
        var categoryId = ""

        @Expose
        @SerializedName("workplaceId")
        @JvmField
        var workplaceId = ""

        @Expose
        @SerializedName("collectDate")
        @JvmField
        var collectDate = ""

        /**
         * Holds one product's id and the value collected for it.
         */
        class ProductEntry {
            @Expose
            @SerializedName("productId")
            @JvmField
            var productId : String? = null
            @Expose
            @SerializedName("collectVal")
            @JvmField
            var collectVal : Double? = null
        }
    }
}
