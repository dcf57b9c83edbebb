/*
 * The explorer's two view modes: fromListFlag maps true to List and false to Map.
 */
package me.obteno.io.feature.workplace.explorer.model.enums

enum class ExplorerMode {
    List, Map;

    companion object {
        fun fromListFlag(isList: Boolean): ExplorerMode =
            if (isList) List else Map
    }
}
