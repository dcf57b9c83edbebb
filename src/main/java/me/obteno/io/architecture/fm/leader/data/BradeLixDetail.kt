/*
 * Serializable data holder for one brand product row; counts and rate stay strings, while logo and
 * model may be null.
 */
package me.obteno.io.architecture.fm.leader.data

import java.io.Serializable

data class BradeLixDetail(
	val brandName : String,
	val brandLogo : String?,
	val productId : String,
	val productName : String,
	val productModel : String?,
	val collectCount : String,
	val workplaceCount : String,
	val penetrationRate : String
) : Serializable
