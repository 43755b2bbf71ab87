/*
 * Adds a mutable focused flag to the user fields inherited from UserBriefParcel; the flag starts
 * false.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 推荐的UP主
 */
public class RecommendUp extends UserBriefParcel {

    private boolean focused;

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
