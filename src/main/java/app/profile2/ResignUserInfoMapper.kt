/*
 * Copies a ResignUserEntity's four fields, in matching order, into a ResignUserInfo.
 */
package app.profile2

import app.model2.ResignUserEntity

fun ResignUserEntity.toResignUserInfo(): ResignUserInfo
{
	return ResignUserInfo(userName, email, phone, snId)
}
