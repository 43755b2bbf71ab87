/*
 * Carries one CategoryParcel as an event payload. The value set in the constructor can later be
 * replaced through the setter.
 */
package com.braneren.rrmj.society.eventbus.event;

import com.braneren.rrmj.society.model.CategoryParcel;

public class ChangeCategeryGoEvent {
    private CategoryParcel categoryParcel;

    public ChangeCategeryGoEvent(CategoryParcel categoryParcel) {
        this.categoryParcel = categoryParcel;
    }

    public CategoryParcel getCategoryParcel() {
        return categoryParcel;
    }

    public void setCategoryParcel(CategoryParcel categoryParcel) {
        this.categoryParcel = categoryParcel;
    }
}
