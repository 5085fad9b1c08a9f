/*
 * Filled by FactsDatabaseLoader.query from ID, DESCRIPTION and FAVOURITE, with backgroundId
 * staying 0 until a caller sets it. favourite holds the string flag that the row's favourite
 * action flips between "0" and "1".
 */
package com.galnonia.psychologyfacts.models;

/** A text fact from the local database; backgroundId picks the row background. */
public final class Quote {
    public int id;
    public String description;
    public String favourite;
    public int backgroundId;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }
}
