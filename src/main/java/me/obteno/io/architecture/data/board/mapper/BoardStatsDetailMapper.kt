/*
 * Holds an empty mapper class that declares no members.
 */
package me.obteno.io.architecture.data.board.mapper

class BoardStatsDetailMapper {
}
