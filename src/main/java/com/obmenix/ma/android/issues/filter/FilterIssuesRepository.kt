/*
 * Declares the three option lists the filters offer (categories, geographies and assignees). Each
 * arrives as a Single whose Either holds either a Message error or the loaded list.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.objects.Geography
import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.objects.ServiceRequestType
import com.obmenix.ma.android.util.Either
import io.reactivex.Single

interface FilterIssuesRepository {
    fun categories(): Single<Either<Message, List<ServiceRequestType>>>

    fun geographies(): Single<Either<Message, List<Geography>>>

    fun assignees(): Single<Either<Message, List<Membership>>>
}
