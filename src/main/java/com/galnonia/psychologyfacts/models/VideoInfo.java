/*
 * Plain record for one video, with public String fields and matching getters and setters.
 * loadVideos in the list activity fills seven of the fields from JSON keys. Durations, dates and
 * counts are kept as the raw text given, with no parsing or checks.
 */
package com.galnonia.psychologyfacts.models;

public final class VideoInfo {
    public String videoName;
    public String durationTime;
    public String title;
    public String thumbnail;
    /**
     * loadVideos never sets this field, so entries built there have null here.
     */
    public String viewsCount;
    public String uploadDateTime;
    public String subscribeUrl;
    public String url;

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(String viewsCount) {
        this.viewsCount = viewsCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSubscribeUrl() {
        return subscribeUrl;
    }

    public void setSubscribeUrl(String subscribeUrl) {
        this.subscribeUrl = subscribeUrl;
    }

    public String getUploadDateTime() {
        return uploadDateTime;
    }

    public void setUploadDateTime(String uploadDateTime) {
        this.uploadDateTime = uploadDateTime;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
