/*
 * Presenter for the paged list of official albums. loadList starts a fresh load through
 * TaskManager with a refresh listener. loadMoreList appends the next page by posting through the
 * OfficialAlbumListTask that the manager holds. Both read the rows and the server's end flag from
 * the same response shape.
 */
package com.braneren.rrmj.society.function.up.album.presenter;

import com.braneren.rrmj.society.common.base.BasePresenter;
import com.braneren.rrmj.society.common.net.BaseLoadMoreListListener;
import com.braneren.rrmj.society.common.net.BaseRefreshListListener;
import com.braneren.rrmj.society.function.up.album.contract.OfficialAlbumListContract;
import com.braneren.rrmj.society.function.up.album.net.OfficialAlbumListResponse;
import com.braneren.rrmj.society.function.up.album.task.OfficialAlbumListTask;
import com.braneren.rrmj.society.function.up.main.presenter.TaskManager;

import java.util.List;
import java.util.Map;

public final class OfficialAlbumListPresenter extends BasePresenter<OfficialAlbumListContract.View2>
        implements OfficialAlbumListContract.Presenter{
    private final TaskManager taskManager = new TaskManager();

    public OfficialAlbumListPresenter(OfficialAlbumListContract.View2 mView) {
        super(mView);
        addLoadTarget(taskManager);
    }

    @Override
    public final void loadList(String fullUrl, Map<String,String> params) {
        taskManager.load(fullUrl, params, new BaseRefreshListListener<OfficialAlbumListResponse>(view) {
            @Override
            public List onTrueList(OfficialAlbumListResponse content) {
                OfficialAlbumListResponse.Response response =  content.getData();
                // content.getData() is dereferenced without a check. Its isEnd flag goes to
                // setIsEnd, so the listener records whether this was the last page.
                setIsEnd(response.isIsEnd());
                return response.getResults();
            }
        });
    }
    @Override
    public final void loadMoreList(String fullUrl, Map<String,String> params) {
        // The listener is built before the task lookup, so it is discarded unused when no task is
        // found.
        BaseLoadMoreListListener<OfficialAlbumListResponse> listener = new BaseLoadMoreListListener<OfficialAlbumListResponse>(view) {
            @Override
            public List onTrueList(OfficialAlbumListResponse content) {
                OfficialAlbumListResponse.Response response =  content.getData();
                setIsEnd(response.isIsEnd());
                return response.getResults();
            }
        };
        OfficialAlbumListTask task = taskManager.getTask(OfficialAlbumListTask.class);
        // When getTask returns null, the load-more request is skipped and the listener never
        // fires.
        if (task != null) {
            task.postAsync(fullUrl, params, listener);
        }
    }
}
