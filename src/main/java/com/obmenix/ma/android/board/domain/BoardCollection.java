package com.obmenix.ma.android.board.domain;

import com.obmenix.ma.android.board.BulletinBoard;
import com.obmenix.ma.android.location.Place;
import com.obmenix.ma.android.util.ArrayUtil;
import com.obmenix.ma.android.util.ObjectUtil;

import java.util.Arrays;

/**
 * Selection is kept as an index into boards, where -1 means no board is selected.
 */
public class BoardCollection {
    private BulletinBoard[] boards;

    private int currentBoardIndex = -1;

    private boolean isPlaceSearchEnabled = true;
    private boolean knownLocation = false;
    private Place place = Place.defaultPlace();

    public BoardCollection() {

    }

    /**
     * Starts with no selection, unless there is exactly one board.
     */
    public BoardCollection(BulletinBoard[] boards, Place place) {
        this(boards, -1, place);
    }

    /**
     * This constructor handles copying, where we want to maintain some fields but set new ones
     * like {@link #currentBoardIndex}
     * <p>
     * a {@link BoardCollection} is, at its core, just a collection of boards.  {@link BoardCollection} is, however
     * also concerned with the selection and deselection of {@link #boards} based on {@link #currentBoardIndex}
     */
    public BoardCollection(BulletinBoard[] boards, int currentBoardIndex, Place place) {
        // This constructor always marks the location as known; only the no-argument constructor
        // leaves it false.
        this.boards = boards;
        knownLocation = true;
        this.place = place;

        // A single board is always selected, whatever index was passed.
        if (hasOneBoard())
            this.currentBoardIndex = 0;
        else
            setCurrentBoardIndex(currentBoardIndex);
    }

    public BulletinBoard[] getBoards() {
        return boards;
    }

    /**
     * Precondition: hasCurrentBoard(). At -1 this throws ArrayIndexOutOfBoundsException.
     */
    public BulletinBoard getCurrentBoard() {
        return boards[currentBoardIndex];
    }

    public void setCurrentBoardIndex(int currentBoardIndex) {
        // Any index outside -1..length-1 falls back to -1, so a stale index leaves nothing
        // selected.
        if (currentBoardIndex >= -1 && currentBoardIndex < boards.length) {
            this.currentBoardIndex = currentBoardIndex;
        } else {
            this.currentBoardIndex = -1;
        }
    }

    public void deselectBoard() {
        this.currentBoardIndex = -1;
    }

    public boolean isEmpty() {
        return boards == null || boards.length == 0;
    }

    private boolean hasOneBoard() {
        return boards != null && boards.length == 1;
    }

    public int indexOfBoard(BulletinBoard board) {
        return ArrayUtil.indexOf(boards, board);
    }

    public boolean hasCurrentBoard() {
        return currentBoardIndex != -1;
    }

    public boolean isKnownLocation() {
        return knownLocation;
    }

    /**
     * The picker icon button should show under various circumstances!  Here they are:
     * <p>
     * - when we have a current board
     * - when we have more than one board
     */
    public boolean shouldShowPickerIcon() {
        return hasCurrentBoard() && moreThanOneBoard();
    }

    public Place getPlace() {
        return place;
    }

    private boolean moreThanOneBoard() {
        return getBoards().length > 1;
    }

    /**
     * isPlaceSearchEnabled is not compared, so two collections differing only in that flag are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BoardCollection that = (BoardCollection) o;

        if (currentBoardIndex != that.currentBoardIndex) return false;
        if (knownLocation != that.knownLocation) return false;
        if (!Arrays.equals(boards, that.boards)) return false;
        return ObjectUtil.equals(place, that.place);

    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal collections share a hash.
        int result = Arrays.hashCode(boards);
        result = 31 * result + currentBoardIndex;
        result = 31 * result + (knownLocation ? 1 : 0);
        result = 31 * result + (place != null ? place.hashCode() : 0);
        return result;
    }

    public boolean isPlaceSearchEnabled() {
        return isPlaceSearchEnabled;
    }

    public void setPlaceSearchEnabled(boolean placeSearchEnabled) {
        isPlaceSearchEnabled = placeSearchEnabled;
    }

    public int getCurrentBoardIndex() {
        return currentBoardIndex;
    }

    /**
     * The board array is shared with the copy. The place-search flag is set afterwards because the
     * constructor does not take it.
     */
    public BoardCollection copyWithIndex(int currentBoardIndex) {
        BoardCollection boardCollection = new BoardCollection(this.boards, currentBoardIndex, this.place);
        boardCollection.setPlaceSearchEnabled(isPlaceSearchEnabled);

        return boardCollection;
    }
}
