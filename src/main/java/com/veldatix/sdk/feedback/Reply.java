/*
 * Holds one feedback reply as plain fields filled through setters; only the nickname and contents
 * have getters.
 */
package com.veldatix.sdk.feedback;

import java.util.ArrayList;

/**
 * One message under an issue, from the user or from customer service.
 */
public final class Reply {
    private String id;
    private String userNickname;
    private String contents;
    private String createTime;
    private boolean fromService;
    /**
     * Starts as an empty list, so a reply with no images set has none; setImgUrls replaces the
     * list itself, and a null argument leaves it null.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFromService(boolean fromService) {
        this.fromService = fromService;
    }

    public void setImgUrls(ArrayList<String> imgUrls) {
        this.imgUrls = imgUrls;
    }
}
