/*
 * A CollectListener with favorite set to false, so success clears the flag and shows the unliked
 * icon.
 */
package com.braneren.rrmj.society.main.search;

/**
 * 取消收藏合辑的结果：成功后标为未收藏，换回未收藏的图标
 */
final class CollectCancelListener extends CollectListener {

    CollectCancelListener(SubjectDetailListActivity activity) {
        super(activity, false);
    }
}
