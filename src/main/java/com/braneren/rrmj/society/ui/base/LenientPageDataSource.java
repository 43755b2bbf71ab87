/*
 * Page source that tolerates incomplete responses: missing results give an empty list, a missing
 * currentPage falls back to the requested page and a missing total to 0. Both constructors turn on
 * notifyHandler, so network errors also reach the page's Handler.
 */
package com.braneren.rrmj.society.ui.base;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 宽松地读一页的数据源：没有 results 时为空列表，没有 currentPage、total 时按 page 和 0 记；
 * 网络出错也通知页面的 Handler
 */
public abstract class LenientPageDataSource<T> extends PageDataSource<T> {
    protected LenientPageDataSource(BaseActivity activity, String volleyTag, Type listType, String path) {
        super(activity, volleyTag, listType, path);
        notifyHandler = true;
    }

    protected LenientPageDataSource(BaseFragment fragment, String volleyTag, Type listType, String path) {
        super(fragment, volleyTag, listType, path);
        notifyHandler = true;
    }

    @Override
    protected List<T> readPage(JsonObject result, int page) {
        List<T> list = rowsOrEmpty(result, "results");
        // For example, requesting page 3 and getting 5 rows with neither currentPage nor total
        // records page 3, total 0, count 5.
        setPageInfo(intOr(result, "currentPage", page), intOr(result, "total", 0), list.size());
        return list;
    }
}
