package fmmapper

import app.bradelix.BradeLix
import app.bradelix.FMWorkplaceCollectSummary
import me.obteno.data.network.model.fm.FmDisplayLeaderSummaryWorkplaceResponse
import me.obteno.io.shared.workplace.Workplace

/**
 * The shelf-share product workplace list's answer (api/v2/product/get-display-product-workplace-list)
 * in the app's types: the product's summary and each workplace of a row.
 */
object FmDisplayMapper {

    fun toSummary(info: FmDisplayLeaderSummaryWorkplaceResponse.AdditionalInfo): FMWorkplaceCollectSummary =
        FMWorkplaceCollectSummary(
            BradeLix(
                info.product.productId,
                info.product.productName,
                info.product.productModel,
                info.product.categoryId,
                info.product.categoryName,
                info.product.brandId,
                info.product.brandName,
                info.product.brandLogo,
            ),
            info.summary.workplaceCnt,
            info.summary.collectValue,
        )

    fun toWorkplace(workplace: FmDisplayLeaderSummaryWorkplaceResponse.Workplace): Workplace =
        Workplace().apply {
            workplaceId = workplace.id
            workplaceName = workplace.name
            workplaceCode = workplace.code
        }
}
