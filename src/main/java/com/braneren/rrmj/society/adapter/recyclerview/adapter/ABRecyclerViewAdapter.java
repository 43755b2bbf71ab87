package com.braneren.rrmj.society.adapter.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

/***
 * 
 * 分装的RecyclerView的Adapter
 * 
 *
 */
public abstract class ABRecyclerViewAdapter extends RecyclerView.Adapter<ABRecyclerViewHolder> {
    
}
