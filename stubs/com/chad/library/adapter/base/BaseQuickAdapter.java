// Stand-in for the BRVAH 2.x library (not served by any registry): a RecyclerView adapter over one item layout and a list.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * Each row inflates layoutResId and is filled by convert(). The holder is made for the holder
 * class K that the subclass names: an inner class of the subclass, so this adapter is its outer
 * instance.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    private final int layoutResId;
    private List<T> mData;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data;
    }

    protected abstract void convert(K helper, T item);

    /**
     * BRVAH 2.x swaps a null list for an empty one; this stub keeps the list as given.
     */
    public void setNewData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position throws here; BRVAH 2.x returns null for it.
     */
    public T getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        final K holder = createHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, getItem(position));
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        Class<?> holderClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            // Only an inner holder class can be built here; BRVAH 2.x also builds static nested
            // holders and uses BaseViewHolder when the subclass names none.
            return (K) holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class).newInstance(this, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }
}
