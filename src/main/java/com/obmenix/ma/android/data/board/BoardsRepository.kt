/*
 * Declares loading bulletin boards around a map point, returning an Either of a String or an array
 * of boards.
 */
package com.obmenix.ma.android.data.board

import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.board.BulletinBoard
import com.obmenix.ma.android.util.Either

interface BoardsRepository {
    suspend fun loadBoards(point: LatLng): Either<String, Array<BulletinBoard>>

}
