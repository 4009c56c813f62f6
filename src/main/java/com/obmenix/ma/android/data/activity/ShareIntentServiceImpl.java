/*
 * Builds a plain-text ACTION_SEND intent that carries an issue's share URL, then asks the package
 * manager which activities accept it. Each match becomes an IntentTarget, and matches the
 * extractor cannot convert are dropped. resolveTargets calls shareIntentFor, so the intent it
 * queries is the same one that would be sent.
 */
package com.obmenix.ma.android.data.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.obmenix.ma.android.config.mappings.UrlConfig;
import com.obmenix.ma.android.objects.IntentTarget;
import com.obmenix.ma.android.objects.Issue;
import com.obmenix.ma.android.service.AppBuild;

import java.util.ArrayList;
import java.util.List;

public class ShareIntentServiceImpl implements ShareIntentService {
    private final Context context;
    private final AppBuild appBuild;

    public ShareIntentServiceImpl(Context context,AppBuild appBuild) {
        this.context = context;
        this.appBuild = appBuild;
    }

    @Override
    public List<IntentTarget> resolveTargets(Issue issue) {
        List<IntentTarget> intentTargetList = new ArrayList<>();
        Intent sharingIntent = shareIntentFor(issue);
        // Flags of 0 apply no extra filtering such as MATCH_DEFAULT_ONLY. When nothing matches,
        // the loop does not run and an empty list is returned.
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(sharingIntent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            // extractFromResolveInfo returns an Optional, so entries it cannot turn into a target
            // are skipped instead of being added as null.
            IntentTarget.extractFromResolveInfo(resolveInfo, context.getPackageManager())
                    .ifPresent(intentTargetList::add);
        }
        return intentTargetList;
    }

    @Override
    public Intent shareIntentFor(Issue issue) {
        // The URL depends on the build as well as the issue id, and it is the only payload: it
        // goes into EXTRA_TEXT and no subject extra is set.
        String subject = UrlConfig.getIssueShareUrl(appBuild,issue.getId());
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, subject);
        return sharingIntent;
    }
}
