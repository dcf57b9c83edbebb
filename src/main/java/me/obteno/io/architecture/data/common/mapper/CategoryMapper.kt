/*
 * Declares an empty mapper class that holds no state and converts nothing.
 */
package me.obteno.io.architecture.data.common.mapper

class CategoryMapper  {
}
