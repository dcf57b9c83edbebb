package app.model2

/**
 * A workplace as the user and board entities carry it; the retailer is mapped only when present.
 */
data class WorkplaceEntity(
    val workplaceId: String? = null,
    val workplaceName: String? = null,
    val workplaceCode: String? = null,
    val workplaceAddr: String? = null,
    val workplaceAddrDetail: String? = null,
    val retailer: RetailerEntity? = null,
    val userCnt: Int? = null
)
