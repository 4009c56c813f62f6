/*
 * Persists the board id list as one comma-joined string and the selected board id in a private
 * SharedPreferences file, read and written through RxSharedPreferences. Every query rebuilds a
 * BoardPreference from these two stored values, so the only in-memory state is the Context.
 * setLatestBoards saves new ids only when they differ from the stored ones, then resets the
 * selection: the sole board if there is exactly one, otherwise index -1.
 */
package com.obmenix.ma.android.providers;

import android.content.Context;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.obmenix.ma.android.board.BulletinBoard;
import com.obmenix.ma.android.board.domain.BoardPreference;
import com.obmenix.ma.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class BoardSelectionProviderImpl implements BoardSelectionProvider {

    private final Context context;

    public BoardSelectionProviderImpl(Context context) {
        this.context = context;
    }

    private BoardPreference getStoredBoardPreference() {

        return new BoardPreference(getBoardIdList(), getPrefCurrentBoard());
    }

    public int getCurrentBoardIndex() {
        return getStoredBoardPreference().getSelectedBoardIndex();
    }

    @Override
    public boolean hasCurrentBoard() {

        // Index -1 means no board is selected.
        return getCurrentBoardIndex() != -1;
    }

    public void setCurrentBoardSelection(int index) {

        // Stores the board id that BoardPreference resolves for this index against the stored id
        // list. What -1 resolves to is decided by BoardPreference.
        getSharedPreferences()
                .getString("PREF_CURRENT_BOARD").set( getStoredBoardPreference().selectBoard(index).getSelectedBoard() );
    }

    public void setLatestBoards(BulletinBoard[] newBoards) {

        // The check returns true when the ids differ from the stored ones, so an unchanged list
        // leaves the current selection alone.
        if( matchesCurrentBoards(newBoards)) {

            String updateIds = getStringIds(newBoards);

            getSharedPreferences()
                    .getString("PREF_BOARD_IDS").set( updateIds );

            // if there is only one board, select it
            if( newBoards.length == 1 ) {

                // The ids must be saved first, because setCurrentBoardSelection rebuilds
                // BoardPreference from the stored id list.
                setCurrentBoardSelection(0);
            }
            else {
                setCurrentBoardSelection(-1);
            }
        }

    }

    private boolean matchesCurrentBoards(BulletinBoard[] newBoards) {

        List<String> allIds = new ArrayList<>();
        for(BulletinBoard board : newBoards) {
            allIds.add( board.getId() );
        }

        // The comparison is order-sensitive: if "a,b" is stored and new boards arrive as [b, a],
        // that counts as a change.
        return allIds.equals( getStoredBoardPreference().getBoardIds() ) != true;
    }

    private String getPrefCurrentBoard() {
        return getSharedPreferences()
                .getString("PREF_CURRENT_BOARD", "").get();
    }

    /**
     * For example, boards with ids a, b and c give "a,b,c", and no boards give "".
     */
    private String getStringIds(BulletinBoard[] newBoards) {

        if( newBoards.length == 0 ) {
            return "";
        }
        String string = newBoards[0].getId();
        for( int i = 1; newBoards.length > i; i++ ) {
            string = string.concat("," + newBoards[i].getId());
        }

        return string;
    }

    private ArrayList<String> getBoardIdList() {

        String csvIds = getSharedPreferences()
                .getString("PREF_BOARD_IDS", "").get();

        return csvToArrayList( csvIds );
    }

    private ArrayList<String> csvToArrayList(String csvString) {

        if( StringUtils.isNotEmpty(csvString) ) {
            // The regex also trims spaces around commas, so "a , b" becomes [a, b]. The empty
            // check matters because "".split returns a single empty element, not an empty list.
            return new ArrayList<>(Arrays.asList(csvString.split("\\s*,\\s*")));
        }

        return new ArrayList<>();
    }

    private RxSharedPreferences getSharedPreferences() {
        // The file name, including its trailing space, must stay byte-for-byte the same, or
        // previously stored ids and selections are no longer found.
        return RxSharedPreferences.create(
                context.getSharedPreferences("PREF_BOARD_SELECTION ", Context.MODE_PRIVATE));

    }

}
