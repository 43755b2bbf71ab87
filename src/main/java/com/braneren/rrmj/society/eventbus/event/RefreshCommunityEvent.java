/*
 * Immutable event carrying the type of fragment whose community list should refresh.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 刷新社区列表
 */
public class RefreshCommunityEvent {

    private int fragmentType;

    public RefreshCommunityEvent(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    public int getFragmentType() {
        return fragmentType;
    }
}
