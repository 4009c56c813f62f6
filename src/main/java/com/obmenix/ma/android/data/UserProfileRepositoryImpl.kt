/*
 * Supplies the current user by returning ApiV2's Single<Either<Message, User>> unchanged, with no
 * caching or mapping, so each call goes through to ApiV2.
 */
package com.obmenix.ma.android.data

import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.login.UserProfileRepository
import com.obmenix.ma.android.objects.User
import com.obmenix.ma.android.repository.ApiV2
import com.obmenix.ma.android.util.Either

import io.reactivex.Single

class UserProfileRepositoryImpl(
    private val apiV2: ApiV2
) : UserProfileRepository {

    override fun currentUser(): Single<Either<Message, User>> = apiV2.currentUser()

}
