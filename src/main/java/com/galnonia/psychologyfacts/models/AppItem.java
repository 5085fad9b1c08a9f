/*
 * Mutable fields for one trending app, all of them strings, rating included. The setters only
 * assign, and readers such as TrendingListener use the public fields directly.
 */
package com.galnonia.psychologyfacts.models;

/** Plain holder for a trending app entry from remote config. */
public final class AppItem {
    public String name;
    public String description;
    public String packageName;
    public String iconUrl;
    public String rating;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
