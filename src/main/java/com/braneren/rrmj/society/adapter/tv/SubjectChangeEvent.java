/*
 * Event object that carries the album or collection chosen on the video detail screen, holding one
 * SubjectViewParcel that cannot be reassigned.
 */
package com.braneren.rrmj.society.adapter.tv;

import com.braneren.rrmj.society.parcel.SubjectViewParcel;

/**
 * 视频详情里换了专辑/合辑
 */
public class SubjectChangeEvent {

    private final SubjectViewParcel subject;

    public SubjectChangeEvent(SubjectViewParcel subject) {
        this.subject = subject;
    }

    public SubjectViewParcel getSubject() {
        return subject;
    }

}
