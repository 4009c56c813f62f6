/*
 * View contract that UserIssuesPresenter drives: a first page, appended pages, or an error, on top
 * of LoadingView.
 */
package com.obmenix.ma.android.userissues.presentation;

import com.obmenix.ma.android.base.presentation.LoadingView;
import com.obmenix.ma.android.objects.Issue;

import java.util.List;

public interface UserIssuesView extends LoadingView {

    void showError(String err);

    void showIssues(List<Issue> issues);

    void showMoreIssues(List<Issue> moreIssues);
}
