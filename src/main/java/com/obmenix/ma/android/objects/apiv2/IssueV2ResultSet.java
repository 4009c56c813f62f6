/*
 * Holds one page of issue results in final fields: the issue list, an OK or ERROR status, the
 * entry count, and the sort filter with a flag that marks it as the default.
 */
package com.obmenix.ma.android.objects.apiv2;

import com.obmenix.ma.android.objects.Issue;

import java.util.ArrayList;
import java.util.List;

public class IssueV2ResultSet
{
	public static enum Status
	{
		OK, ERROR;
	}
	
	private final List<Issue> issues;
	private final Status status;
	private final int entries;
	private final String sortFilter;
	private final boolean isDefaultFilter;
	
	public IssueV2ResultSet(List<Issue> issues, Status status, int entries, String sortFilter, boolean isDefaultFilter)
	{
		this.issues = issues;
		this.status = status;
		this.entries = entries;
		this.sortFilter = sortFilter;
		this.isDefaultFilter = isDefaultFilter;
	}
	
	/**
	 * Builds an empty result for the given status: an empty mutable list, zero entries, and sort
	 * filter "created_at" flagged as the default.
	 */
	public IssueV2ResultSet(Status status)
	{
		this(new ArrayList<Issue>(), status, 0, "created_at", true);
	}

	public List<Issue> getIssues() 
	{
		return issues;
	}

	public Status getStatus() 
	{
		return status;
	}

	/**
	 * True only for Status.OK, so a null status counts as not OK.
	 */
	public boolean isOK()
	{
		return status == Status.OK;
	}

	public boolean isDefaultFilter() 
	{
		return isDefaultFilter;
	}

	public int getEntries() 
	{
		return entries;
	}

	public String getSortFilter()
	{
		return sortFilter;
	}
	
}
