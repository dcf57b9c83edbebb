package app.model2

/**
 * A workplace as the board and user entities carry it; WorkplaceMapper turns it into the shared
 * Workplace. Rows that know only the id and name leave the other fields null.
 */
data class WorkplaceEntity(
    val workplaceId: String? = null,
    val workplaceName: String? = null,
    val workplaceCode: String? = null,
    val workplaceAddr: String? = null,
    val workplaceAddrDetail: String? = null,
    val retailerInfo: RetailerEntity? = null,
    val userCnt: Int? = null
)
