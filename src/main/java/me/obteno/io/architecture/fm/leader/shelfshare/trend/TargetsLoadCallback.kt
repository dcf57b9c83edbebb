/*
 * Builds the target list for BelteLixSSTrendViewModel from one of several response lists and then
 * chains the next step. targetType picks the list: "1" brands, "2" channels, "3" retailers, "4"
 * regions, "5" products, and any other or a null type the options. Each entry becomes an FmtTarget
 * of id, display name and the raw item, the list replaces productList, and the stored filterBrand
 * or else the first entry's id is selected through onProductIdSelected. With a category already
 * selected, loadStatistics follows and clearMessage is skipped; an empty list sends Event(false)
 * to mutableSecond, and a null response or an error ends in clearMessage.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend

import app.format.FmtTarget
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.shelfshare.trend.usecase.GetBelteLixSSTrendTargetList
import me.obteno.io.architecture.kotlin.Event
import app.resources2.StringIds
import me.obteno.io.cps.R

class TargetsLoadCallback(private val model: BelteLixSSTrendViewModel, private val targetType: String?) :
    UseCase.UseCaseCallback<GetBelteLixSSTrendTargetList.ResponseValue?> {
    override fun onSuccess(response: GetBelteLixSSTrendTargetList.ResponseValue?) {
        handleTargets(response)
    }

    override fun onError(message: String) {
        // The error message is ignored; clearMessage runs instead.
        model.clearMessage()
    }

    // Entries whose id is "0" are shown with a shared label instead of their own name
    fun handleTargets(response: GetBelteLixSSTrendTargetList.ResponseValue?) {
        if (null != response) {
            val s = targetType

            val itemList = ArrayList<FmtTarget>()

            // A null targetType reads options just like an unknown type in the else branch below.
            if (s != null) {
                when (s) {
                    "2" -> if (null != response.channels) {
                        // Each branch reads its own list; a null list for the chosen type leaves
                        // itemList empty, which then takes the empty path below.
                        for (item in response.channels!!) {
                            val targetName: String = if (item.CHANNEL_ID != "0") {
                                item.CHANNEL_NAME
                            } else {
                                // The shared label is read from the string resources through
                                // wrappedContext.
                                model.wrappedContext.getString(R.string.DEFAULT_TARGET_NAME)
                            }

                            itemList.add(
                                FmtTarget(
                                    item.CHANNEL_ID,
                                    targetName,
                                    item
                                )
                            )
                        }
                    }

                    "3" -> if (null != response.retailers) {
                        for (item in response.retailers!!) {
                            val targetName: String = if (item.RETAILER_ID != "0") {
                                item.RETAILER_NAME
                            } else {
                                model.wrappedContext.getString(R.string.DEFAULT_TARGET_NAME)
                            }

                            itemList.add(
                                FmtTarget(
                                    item.RETAILER_ID,
                                    targetName,
                                    item
                                )
                            )
                        }
                    }

                    "1" -> if (null != response.brands) {
                        for (item in response.brands!!) {
                            // Brand id and name may be null here: a null id differs from "0", so
                            // BRAND_NAME is used, and any null that remains is replaced with an
                            // empty string, so the entry is still added.
                            val targetName: String? = if (item.BRAND_ID != "0") {
                                item.BRAND_NAME
                            } else {
                                model.wrappedContext.getString(R.string.DEFAULT_TARGET_NAME)
                            }

                            itemList.add(
                                FmtTarget(
                                    item.BRAND_ID ?: "",
                                    targetName ?: "",
                                    item
                                )
                            )
                        }
                    }

                    "4" -> if (null != response.regions) {
                        for (item in response.regions!!) {
                            val targetName: String = if (item.REGION_ID != "0") {
                                item.REGION_NAME
                            } else {
                                model.wrappedContext.getString(R.string.DEFAULT_TARGET_NAME)
                            }

                            itemList.add(
                                FmtTarget(
                                    item.REGION_ID,
                                    targetName,
                                    item
                                )
                            )
                        }
                    }

                    "5" -> if (null != response.products) {
                        for (item in response.products!!) {
                            val targetName: String = if (item.PRODUCT_ID != "0") {
                                item.PRODUCT_NAME
                            } else {
                                model.wrappedContext.getString(R.string.DEFAULT_TARGET_NAME)
                            }

                            itemList.add(
                                FmtTarget(
                                    item.PRODUCT_ID,
                                    targetName,
                                    item
                                )
                            )
                        }
                    }

                    else -> if (null != response.options) {
                        for (item in response.options!!) {
                            val targetName: String = if (item.ITEM_ID != "0") {
                                item.ITEM_NAME
                            } else {
                                model.wrappedContext.getString(R.string.DEFAULT_TARGET_NAME)
                            }

                            itemList.add(
                                FmtTarget(
                                    item.ITEM_ID,
                                    targetName,
                                    item
                                )
                            )
                        }
                    }
                }
            } else {
                // Same mapping as the else branch above; a null options list leaves itemList
                // empty.
                if (null != response.options) {
                    for (item in response.options!!) {
                        val optionData = item.ITEM_NAME
                        val targetName: String =
                            if (item.ITEM_ID != "0") optionData else model.wrappedContext.getString(
                                R.string.DEFAULT_TARGET_NAME
                            )

                        itemList.add(
                            FmtTarget(
                                item.ITEM_ID,
                                targetName,
                                (item as Any)
                            )
                        )
                    }
                }
            }

            // productList is replaced even when itemList is empty, so an earlier list doesn't
            // survive a response with no targets.
            model.productList = itemList

            if (itemList.isNotEmpty()) {
                // A filterBrand set beforehand wins over the first entry and is not checked
                // against itemList; for example filterBrand "7" is selected even when no entry has
                // targetId "7".
                val item = if (model.filterBrand != null) {
                    model.filterBrand
                } else {
                    itemList.first().targetId
                }

                model.onProductIdSelected(item!!)
                // filterBrand is used for one selection and cleared right after it.
                model.filterBrand = null

                if (null != model.selectedCategory) {
                    // Returning here skips clearMessage, which runs below when no category is
                    // selected yet.
                    model.loadStatistics(model.selectedCategory!!)
                    return
                }
            } else {
                // No targets means no statistics load: observers of mutableSecond get false and
                // clearMessage is not called.
                model.mutableSecond.value = Event(false)
                return
            }
        }

        // Reached for a null response, or when targets exist but selectedCategory is still null.
        model.clearMessage()
    }
}
