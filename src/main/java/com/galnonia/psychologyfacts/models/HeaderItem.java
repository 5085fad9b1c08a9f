package com.galnonia.psychologyfacts.models;

/** A dashboard header icon. */
public final class HeaderItem {
    public String type;
    public String categoryName;
    public int typeId;

    public void setType(String type) { this.type = type; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public void setTypeId(int typeId) { this.typeId = typeId; }
    public int getTypeId() { return typeId; }
}
