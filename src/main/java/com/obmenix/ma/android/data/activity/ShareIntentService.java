/*
 * Contract for building a share intent for an issue and for listing the activities able to handle
 * it.
 */
package com.obmenix.ma.android.data.activity;

import android.content.Intent;

import com.obmenix.ma.android.objects.IntentTarget;
import com.obmenix.ma.android.objects.Issue;

import java.util.List;

public interface ShareIntentService {
    List<IntentTarget> resolveTargets(Issue issue);

    Intent shareIntentFor(Issue issue);
}
