/*
 * Three plain fields with setters. Only typeId has a getter, so the other two can only be read
 * through the public fields.
 */
package com.galnonia.psychologyfacts.models;

/** Plain holder for a dashboard header icon. */
public final class HeaderItem {
    public String type;
    public String categoryName;
    public int typeId;

    public int getTypeId() {
        return typeId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
