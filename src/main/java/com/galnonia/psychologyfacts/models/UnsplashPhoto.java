/*
 * Immutable-by-constructor record for one online photo: its id, user names, full and thumbnail
 * URLs, page URL and download location. Only the thumbnail URL, page URL and favourite flag have
 * setters.
 */
package com.galnonia.psychologyfacts.models;

public final class UnsplashPhoto {
    private String name;
    private String username;
    private String thumbnailUrl;
    private String fullUrl;
    private String pageUrl;
    private String downloadLocation;
    private String imageId;
    /**
     * The constructor never sets favourite, so it is null until setFavourite is called.
     */
    public String favourite;

    /**
     * Parameter order (id, username, name, fullUrl, thumbnailUrl, pageUrl, downloadLocation)
     * differs from the field order, and all seven are Strings, so swapped arguments compile
     * without error.
     */
    public UnsplashPhoto(String id, String username, String name, String fullUrl, String thumbnailUrl, String pageUrl, String downloadLocation) {
        this.imageId = id;
        this.username = username;
        this.name = name;
        this.fullUrl = fullUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.downloadLocation = downloadLocation;
        this.pageUrl = pageUrl;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the full-size URL, not the thumbnail or page URL.
     */
    public String getUrl() {
        return fullUrl;
    }

    public String getId() {
        return imageId;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getDownloadLocation() {
        return downloadLocation;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
