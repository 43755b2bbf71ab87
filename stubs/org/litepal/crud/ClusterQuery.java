// Stand-in for LitePal's chained query (org.litepal.crud): where(..) / order(..) then find(..) or count(..).
package org.litepal.crud;

import java.util.List;

/**
 * LitePal's ClusterQuery also has select, limit and offset; this one only filters and orders.
 */
public class ClusterQuery {

    private String[] conditions;
    private String orderBy;

    ClusterQuery() {
    }

    /** conditions[0] 是条件，其后是 ? 的值 */
    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, DataSupport.selection(conditions), DataSupport.selectionArgs(conditions), orderBy);
    }

    public int count(Class<?> modelClass) {
        return DataSupport.count(modelClass, DataSupport.selection(conditions), DataSupport.selectionArgs(conditions));
    }
}
