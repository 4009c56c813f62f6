package com.obmenix.ma.android.issues.filter

/**
 * The part of the issue filter that one filter screen edits and its clear button empties.
 */
enum class FilterType {
    Status, Assignee, Category, Geography, DueAt, CreatedAt, ClosedAt
}
