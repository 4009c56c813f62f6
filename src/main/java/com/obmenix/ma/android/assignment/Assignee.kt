package com.obmenix.ma.android.assignment

import com.obmenix.ma.android.objects.User

/**
 * Who an issue is assigned to: nobody, or a member of the organization.
 */
sealed class Assignee {
    object None : Assignee()
    data class Member(val user: User) : Assignee()
}
