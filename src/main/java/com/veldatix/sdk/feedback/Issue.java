/*
 * Holds one customer-service issue: its id, numeric question type, subject, status, detail,
 * creation time and image URLs. FeedbackApi.submitIssue sends the question type, subject and
 * detail.
 */
package com.veldatix.sdk.feedback;

import java.util.ArrayList;

/**
 * One customer-service issue of the user.
 */
public final class Issue {
    private String id;
    private int questionType;
    private String subject;
    private String status;
    private String detail;
    private String createTime;
    /**
     * Starts as an empty list, not null. The getter hands out this list itself, so changes made
     * through it change the issue, and setImgUrls replaces it outright, null included.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ArrayList<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(ArrayList<String> imgUrls) {
        this.imgUrls = imgUrls;
    }
}
