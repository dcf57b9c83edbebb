/*
 * Holds one product's identifiers and name, with optional model, category and brand details.
 */
package app.bradelix

data class BradeLix(
        val productId : String,
        val productName : String,
        val productModel : String?,
        val categoryId : String?,
        val categoryName : String?,
        val brandId : String?,
        val brandName : String?,
        val brandLogo : String?
)
