/*
 * The fields mirror the FACTS columns that FactRepository reads by index. author is not set by
 * that query, so it stays null there. Only favourite and read have setters, since those are the
 * flags the screens toggle.
 */
package com.galnonia.psychologyfacts.models;

/** A fact of the local database; favourite and read hold "0" or "1". */
public class Fact {
    public int id;
    public String description;
    public String author;
    public String favourite;
    public String read;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }
}
