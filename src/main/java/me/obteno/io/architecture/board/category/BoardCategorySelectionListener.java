/*
 * Callback that receives a chosen BoardDiv together with a raw, untyped list of categories.
 */
package me.obteno.io.architecture.board.category;

import java.util.ArrayList;

import me.obteno.io.architecture.data.board.BoardDiv;

public interface BoardCategorySelectionListener {
  void onBoardDivSelected(BoardDiv boardDiv, ArrayList categories);
}
