/*
 * Tracks which bulletin board is selected, by index into the latest board list, and whether any
 * board is selected at all.
 */
package com.obmenix.ma.android.providers;

import com.obmenix.ma.android.board.BulletinBoard;

public interface BoardSelectionProvider {

    void setCurrentBoardSelection(int index);
    void setLatestBoards(BulletinBoard[] newBoards);

    boolean hasCurrentBoard();
    int getCurrentBoardIndex();
}
