/*
 * Field names must match the document fields for toObject mapping.
 */
package com.galnonia.psychologyfacts.models;

/** An article document of the articles collection. */
public final class Article {
    public long id;
    public String title;
    public String description;
}
