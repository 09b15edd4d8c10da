/*
 * Holds one FAQ entry's id, title and page URL, all set from outside; id can be set but has no
 * getter here.
 */
package com.veldatix.sdk.feedback;

/**
 * One FAQ entry and the page that answers it.
 */
public final class Faq {
    private String id;
    private String title;
    private String url;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
