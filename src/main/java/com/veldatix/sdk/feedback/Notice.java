/*
 * Holds one notice-board entry: its type, package name, external link, image URL, link URL and
 * creation time. Of these six, only the link URL and creation time have getters; the other four
 * can only be set.
 */
package com.veldatix.sdk.feedback;

/**
 * One entry of the notice board: its link, or an app to open.
 */
public final class Notice {
    private String type;
    private String packageName;
    private String externalLink;
    private String imageUrl;
    private String linkUrl;
    private String createTime;

    public void setType(String type) {
        this.type = type;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
