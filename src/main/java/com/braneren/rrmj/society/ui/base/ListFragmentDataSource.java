/*
 * Page source for list fragments and list activities whose url and params are set by the page
 * itself; this class only updates the page number. The results array is parsed with a type
 * obtained on demand, handed to the page through the keep callback, and currentPage, total and the
 * row count are recorded as paging info. Network errors also notify the page's Handler.
 */
package com.braneren.rrmj.society.ui.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * 列表Fragment(ListView、不滚动列表、RecyclerView)和带列表Activity的数据源：按子类设好的 url、params
 * 请求第 page 页，响应 data 中的 results 按子类的 type 解析后交给页面保存，total、currentPage 记为分页信息
 */
class ListFragmentDataSource<E> extends PageDataSource<E> {
    /**
     * Read through the supplier on each use, so a type the page sets after construction is still
     * used.
     */
    private final Supplier<Type> type;
    private final Consumer<List<E>> keep;

    ListFragmentDataSource(BaseFragment fragment, Supplier<Type> type, Consumer<List<E>> keep) {
        super(fragment, "ListFragmentDataSource", null, null);
        this.type = type;
        this.keep = keep;
        notifyHandler = true;
    }

    ListFragmentDataSource(BaseActivity activity, String volleyTag, Supplier<Type> type, Consumer<List<E>> keep) {
        super(activity, volleyTag, null, null);
        this.type = type;
        this.keep = keep;
        notifyHandler = true;
    }

    @Override
    protected Type listType() {
        return type.get();
    }

    @Override
    protected void setRequest(int page) {
        // Only rewrites page when the page already put a page key into params; params without one
        // are sent unchanged.
        if (params.containsKey("page")) {
            params.put("page", String.valueOf(page));
        }
    }

    @Override
    protected List<E> readPage(JsonObject result, int page) {
        List<E> list = null;
        JsonElement rows = result.get("results");
        // A missing or non-array results, or no type yet, leaves list null; the page still
        // receives null and the count is recorded as 0.
        if (rows != null && rows.isJsonArray() && listType() != null) {
            list = parse(rows);
        }
        keep.accept(list);
        int count = list == null ? 0 : list.size();
        // For example, page 2 with 10 parsed rows and no currentPage or total in the response
        // records page 2, total 0, count 10.
        setPageInfo(intOr(result, "currentPage", page), intOr(result, "total", 0), count);
        return list;
    }
}
