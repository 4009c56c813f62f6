package com.obmenix.ma.android.board.domain;

import java.util.List;

/**
 * The stored bulletin board ids and the id of the chosen one ("" when none is chosen).
 */
public class BoardPreference {
    private final List<String> boardIds;
    private final String selectedBoard;

    public BoardPreference(List<String> boardIds, String selectedBoard) {
        this.boardIds = boardIds;
        this.selectedBoard = selectedBoard == null ? "" : selectedBoard;
    }

    public List<String> getBoardIds() {
        return boardIds;
    }

    public String getSelectedBoard() {
        return selectedBoard;
    }

    /**
     * -1 when no stored board is chosen.
     */
    public int getSelectedBoardIndex() {
        return boardIds.indexOf(selectedBoard);
    }

    /**
     * The same ids with the board at index chosen; an index outside the list chooses none.
     */
    public BoardPreference selectBoard(int index) {
        return new BoardPreference(boardIds, index >= 0 && index < boardIds.size() ? boardIds.get(index) : "");
    }
}
