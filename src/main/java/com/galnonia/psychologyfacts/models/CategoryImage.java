/*
 * Mutable holder for a category's id, name, type id and image id, with one getter and setter per
 * field and no validation.
 */
package com.galnonia.psychologyfacts.models;

public final class CategoryImage {
    public int typeId;
    /**
     * imageID is a boxed Integer, so it may be null and getImageID returns that null; unboxing it
     * into an int would throw.
     */
    public Integer imageID;
    public String categoryName;
    public int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getImageID() {
        return imageID;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setImageID(Integer imageID) {
        this.imageID = imageID;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
