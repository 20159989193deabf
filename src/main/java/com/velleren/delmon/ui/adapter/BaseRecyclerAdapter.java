/*
 * Base RecyclerView adapter over a raw List: onCreateViewHolder inflates the layout named by the
 * subclass's getCellId and passes the view to its getViewHolder, and subclasses do the binding.
 * The list can be replaced in place or have single items removed, and each change is followed by a
 * full refresh.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List itemList;

    public BaseRecyclerAdapter(Context context, List itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent only
        // supplies layout params.
        View cell = LayoutInflater.from(context).inflate(getCellId(), parent, false);
        return getViewHolder(cell);
    }

    /**
     * Empty, so subclasses can call super and do all of the binding themselves.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Clears and refills the existing list object instead of swapping references, so the List
     * given to the constructor is the one that changes.
     */
    public void setItemList(List itemList) {
        this.itemList.clear();
        this.itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops only the first equal element, and nothing is refreshed when the
     * object is absent.
     */
    public void deleteItem(Object object) {
        if(itemList != null && itemList.contains(object)){
            itemList.remove(object);
            notifyDataSetChanged();
        }
    }

    public List getItemList() {
        return itemList;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int size = 0;
        if(itemList!= null){
            size = itemList.size();
        }
        return size;
    }

    /**
     * Every cell will override this method to return the cell's id <b>R.layout.x</b>
     *
     * @return cell id
     */
    protected abstract int getCellId();

    protected abstract BaseViewHolder getViewHolder(View cell);


}
