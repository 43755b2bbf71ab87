/*
 * Supplies the subject-list dialog with the videos held in its subjectVideos as a single page:
 * refresh sends a copy of that list, loadMore sends an empty one, and hasMore reports that no
 * further pages exist.
 */
package com.braneren.rrmj.society.dialog;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 系列里的视频：列出 setSubjectVideos 给进来的视频，没有下一页
 */
final class SubjectListDataSource implements IAsyncDataSource<List<CategoryIndexListParcel>> {
    final SubjectListDialog dialog;

    SubjectListDataSource(SubjectListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<CategoryIndexListParcel>> sender) {
        // A copy is sent so later changes to the dialog's list don't alter what the view received;
        // a null list gives an empty page.
        sender.sendData(dialog.subjectVideos == null ? new ArrayList<CategoryIndexListParcel>()
                : new ArrayList<CategoryIndexListParcel>(dialog.subjectVideos));
        return CApplication.getInstance();
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<CategoryIndexListParcel>> sender) {
        sender.sendData(new ArrayList<CategoryIndexListParcel>());
        return CApplication.getInstance();
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
