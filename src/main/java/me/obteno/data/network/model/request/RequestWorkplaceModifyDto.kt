/*
 * Declares an empty abstract base type that RequestInfo extends as its parent.
 */
package me.obteno.data.network.model.request

abstract class RequestWorkplaceModifyDto {

}
