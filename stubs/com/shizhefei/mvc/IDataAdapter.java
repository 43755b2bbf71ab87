// Stand-in for MVCHelper's (com.shizhefei.mvc) adapter contract: the helper hands each loaded page to it.
package com.shizhefei.mvc;

public interface IDataAdapter<DATA> {

    void notifyDataChanged(DATA data, boolean isRefresh);

    /** 不保存数据的adapter（只看isEmpty）可以不实现 */
    default DATA getData() {
        return null;
    }

    boolean isEmpty();
}
