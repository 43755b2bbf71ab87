/*
 * Fetches a user channel list asynchronously and passes the result to the view. The constructor
 * creates one MainTaskManager and hands it to addModel. loadUserChannelList asks that manager for
 * a UserChannelListHttpTask and posts the url and params with a listener. When data arrives, the
 * listener's onTrueData casts the content to UserChannelListResponse and passes its inner Response
 * to showUserChannelList.
 */
package com.braneren.rrmj.society.function.main.hotselect;

import com.braneren.rrmj.society.common.base.BasePresenter;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.function.main.contract.UserChannelListMvp.UserChannelListContract;
import com.braneren.rrmj.society.function.main.contract.UserChannelListMvp.UserChannelListView;
import com.braneren.rrmj.society.function.main.model.MainTaskManager;
import com.braneren.rrmj.society.function.main.net.UserChannelListResponse;
import com.braneren.rrmj.society.function.main.task.UserChannelListHttpTask;

import java.util.Map;

public final class UserChannelListPresenter extends BasePresenter<UserChannelListView> implements
		UserChannelListContract {
	private MainTaskManager model;

	public UserChannelListPresenter(UserChannelListView view) {
		super(view);
		model = new MainTaskManager();
		addModel(model);
	}

	@Override
	public final void loadUserChannelList(String url, Map<String, String> params) {
		MainTaskManager taskManager = model;
		BaseLoadDataListener listener = new BaseLoadDataListener(view) {

			@Override
			public final void onTrueData(Object content) {
				UserChannelListResponse.Response response = ((UserChannelListResponse) content).getData();
				((UserChannelListView) UserChannelListPresenter.this.view).showUserChannelList(response);
			}
		};
		// the task manager may not provide a task of this type
		UserChannelListHttpTask task = taskManager.getTask(UserChannelListHttpTask.class);
		// When no task comes back, the request is skipped and the listener is never posted, so the
		// view receives no callback at all.
		if (task != null) {
			task.postAsync(url, params, listener);
		}
	}

}
