/*
 * Page position data for a paged list: total entries, total pages, the previous page, and the next
 * page's number and URL.
 */
package com.obmenix.ma.android.api.objects;

public class Pagination {
    private int entries;
    private int pages;
    private int previousPage;
    /**
     * Boxed Integer, unlike previousPage, so an absent next page can be held as null instead of
     * defaulting to 0.
     */
    private Integer nextPage;


    private String nextPageUrl;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public Integer getNextPage() {
        return nextPage;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public int getPreviousPage() {
        return previousPage;
    }

    public int getEntries() {
        return entries;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }
}
