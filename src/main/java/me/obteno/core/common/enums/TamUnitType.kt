/*
 * Value unit kinds, amount, price or rate, with no attached data.
 */
package me.obteno.core.common.enums

enum class TamUnitType {
    AMOUNT,
    PRICE,
    RATE
    ;
}
