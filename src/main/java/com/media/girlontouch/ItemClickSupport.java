/*
 * Gives a RecyclerView item clicks: addTo hooks the list's child-attach events, each attached item
 * view gets the one shared click listener, and a click is turned into the item's adapter position
 * and passed to whatever listener setOnItemClickListener stored, which returns this for chaining.
 */
package com.media.girlontouch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Click listener for the items of a RecyclerView, set on each item view as it is attached.
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click that comes before any listener is set is dropped.
            if (mOnItemClickListener != null) {
                // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a view no longer
                // tied to an adapter item, and that value is passed on as it is.
                mOnItemClickListener.onItemClicked(mRecyclerView, mRecyclerView.getChildAdapterPosition(v), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }
}
