package com.obmenix.ma.android.login

import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.objects.User
import com.obmenix.ma.android.util.Either

import io.reactivex.Single

interface UserProfileRepository {
    /**
     * The signed-in user's profile from the server.
     */
    fun currentUser(): Single<Either<Message, User>>
}
