/*
 * Defines a mapper class with no members, so it performs no conversion.
 */
package me.obteno.io.architecture.data.common.mapper

class DivMapper {
}
