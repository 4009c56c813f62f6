/*
 * Loads boards by passing the point straight to ApiV2, with no caching or mapping of its own.
 */
package com.obmenix.ma.android.data.board

import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.board.BulletinBoard
import com.obmenix.ma.android.repository.ApiV2
import com.obmenix.ma.android.util.Either

class BoardsRepositoryImpl(private val apiV2: ApiV2) : BoardsRepository {

    /**
     * The Either from apiV2.boards is returned unchanged.
     */
    override suspend fun loadBoards(point: LatLng): Either<String, Array<BulletinBoard>> =
        apiV2.boards(point)
}
