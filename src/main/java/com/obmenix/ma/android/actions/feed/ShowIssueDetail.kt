/*
 * UI action that also starts an activity, holding either a whole Issue or only its id in one
 * Either.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.StartActivity
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.eitherLeft
import com.obmenix.ma.android.util.eitherRight

data class ShowIssueDetail(val issueEither: Either<Issue, Int>) : UIAction(), StartActivity {
    /**
     * Puts the whole Issue on the left side.
     */
    constructor(issue: Issue) : this(issue.eitherLeft())

    /**
     * Puts only the id on the right side.
     */
    constructor(issueId: Int) : this(issueId.eitherRight())
}
