package com.galnonia.psychologyfacts.models;

/** A trending app entry from remote config. */
public final class AppItem {
    public String name, description, packageName, iconUrl, rating;

    public void setName(String name) { this.name = name; }
    public void setDescription(String description) { this.description = description; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public void setRating(String rating) { this.rating = rating; }
}
