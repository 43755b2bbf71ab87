/*
 * Top-level adapter for combined search. It reads only the first parcel in its data and makes one
 * row for each non-empty category: movie/TV (only when AppConfig2 allows it), video, subject and
 * uper. Every row is rendered by AllSearchSectionRender, with a nested vertical layout manager and
 * the tab listener. getItemCountExcludeExtraView rebuilds loactionlist, which maps row positions
 * to section types, and getItemViewTypeExcludeExtraView reads from it. The count must therefore be
 * computed before any type is looked up.
 */
package com.braneren.rrmj.society.main.search.all.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.main.search.all.render.AllSearchSectionRender;
import com.braneren.rrmj.society.parcel.AllSearchParcel;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.session.AppConfig2;

import java.util.ArrayList;
import java.util.List;

public class AllSearchAdapter extends BaseRecyclerViewAdapter<AllSearchParcel> {

    private String TAG = AllSearchAdapter.class.getSimpleName();

    /**
     * Section type codes. The count method appends them in the order 1, 2, 3, 4, which is also the
     * order of the rows. AllSearchitemAdapter reuses TYPE_HEADER_3 as one of its own row types.
     */
    public static final int TYPE_HEADER_1 = 1;
    public static final int TYPE_HEADER_2 = 2;
    public static final int TYPE_HEADER_3 = 3;
    public static final int TYPE_HEADER_4 = 4;
    private  OnTabClickListener  listener;


    /**
     * Passes null as the third constructor argument to the base adapter.
     */
    public AllSearchAdapter(Context ctx, List<AllSearchParcel> ds, AdapterExtraProvider adapterExtraProvider, AdapterExtraListener adapterExtraListener,OnTabClickListener listener) {
        super(ctx, ds, null, adapterExtraProvider, adapterExtraListener);
        this.listener=listener;
    }

    /**
     * Maps row position to section type. Entries set to -1 are removed by remove().
     */
    private List<Integer> loactionlist = new ArrayList<>();

    @Override
    public int getItemCountExcludeExtraView() {
        // Example: movie/TV allowed and non-empty, videos empty, subjects and upers non-empty
        // gives loactionlist [1, 3, 4] and a count of 3, so row 1 has type 3.
        int position = 0;
        // 每次计数时重建位置与类型的对应表
        loactionlist.clear();
        if(getData()!=null&&getData().size()!=0){
            AppConfig2.getInstance();
            // The movie/TV section depends on a static config flag as well as on data.
            if (AppConfig2.isShowMovieTv()){
                if (getData().get(0).getMovieTvList()!=null&&getData().get(0).getMovieTvList().size() > 0){
                    // Assigning 1 here equals incrementing, because position is still 0 at this
                    // point.
                    position = 1;
                    loactionlist.add(TYPE_HEADER_1);
                }
            }

            if (getData().get(0).getVideoList()!=null&&getData().get(0).getVideoList().size() > 0){
                position++;
                loactionlist.add(TYPE_HEADER_2);
            }

            if (getData().get(0).getSubjectList()!=null&&getData().get(0).getSubjectList().size() > 0){
                position++;
                loactionlist.add(TYPE_HEADER_3);
            }

            if (getData().get(0).getUperList()!=null&&getData().get(0).getUperList().size() > 0){
                position++;
                loactionlist.add(TYPE_HEADER_4);
            }
        }

        return position;
    }


    private List<Integer>remove( List<Integer> loactionlist){
        // get(i)==-1 unboxes the Integer, so this compares values. remove(i) with an int removes
        // by index, not by value. After a removal, i steps back so the element that shifted into
        // slot i is checked. For example, [1, -1, 3] becomes [1, 3].
        for (int i=0;i<loactionlist.size();i++){
            if (loactionlist.get(i)==-1){
                loactionlist.remove(i);
                i--;
            }
        }

        return loactionlist;
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Entries marked -1 are only cleared when the type of row 0 is requested.
        if (position == 0){
            loactionlist=remove(loactionlist);
        }
        int t=-1;
        try {
            // An out-of-range position is reported and returns -1. The switch below then sends -1
            // to the default case, which still builds a section render with type -1.
            t=loactionlist.get(position);
        }catch (Exception e){
            ErrorReporter.report(e,position+""+loactionlist.toString());
        }

        return t;
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        AdapterTypeRender<ABRecyclerViewTypeExtraHolder> AdapterTypeRender = null;
        // All cases build the same render and differ only in the type passed. The default case
        // also covers unknown types.
        switch (viewType) {
            case TYPE_HEADER_2:
                AdapterTypeRender = new AllSearchSectionRender(context, this, new BRVLinearLayoutManager(context, 1),  TYPE_HEADER_2,listener);
                break;
            case TYPE_HEADER_3:
                AdapterTypeRender = new AllSearchSectionRender(context,this, new BRVLinearLayoutManager(context, 1),  TYPE_HEADER_3,listener);
                break;
            case TYPE_HEADER_4:
                AdapterTypeRender = new AllSearchSectionRender(context, this, new BRVLinearLayoutManager(context, 1), TYPE_HEADER_4,listener);
                break;

            case TYPE_HEADER_1:
            default:
                AdapterTypeRender = new AllSearchSectionRender(context, this, new BRVLinearLayoutManager(context, 1), viewType,listener);
                break;
        }
        return AdapterTypeRender;
    }
    /**
     * Receives a position from a section's tab. AllSearchFragment uses it as a ViewPager page
     * index.
     */
    public interface OnTabClickListener{
        public void onclick(int position);
    }
    /**
     * Marks a position with -1 so that remove() drops it at the next lookup of row 0's type. It
     * only does this when the list has at least six entries. A bad index is reported instead of
     * thrown.
     */
    private void setListNull(int postion){
      try {
          if (loactionlist.size()>=6){
              loactionlist.set(postion,-1);
          }

      }catch (Exception e){

          ErrorReporter.report(e,postion+""+loactionlist);
      }
    }
}
