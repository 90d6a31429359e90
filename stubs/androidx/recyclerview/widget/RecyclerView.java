// Stand-in for androidx.recyclerview (not served by the registries here): the members the app calls.
// It creates a holder per item from the adapter, binds it and lays the items out in spanCount
// columns (vertical) or rows (horizontal); scrolling and view recycling are not simulated.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private final List<OnChildAttachStateChangeListener> attachListeners = new ArrayList<>();
    private boolean vertical;
    private int span;
    private int crossSize;
    private int lineSize;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        int spanCount = 1;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutFrozen(boolean frozen) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        requestLayout();
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        attachListeners.add(listener);
    }

    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    @Override
    public void onViewAdded(View child) {
        for (OnChildAttachStateChangeListener listener : attachListeners) {
            listener.onChildViewAttachedToWindow(child);
        }
    }

    private <VH extends ViewHolder> void addItems(Adapter<VH> adapter) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            VH holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addViewInLayout(holder.itemView, -1, generateDefaultLayoutParams(), true);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (getChildCount() == 0 && adapter != null && layoutManager != null) {
            addItems(adapter);
        }
        vertical = layoutManager == null || layoutManager.orientation == VERTICAL;
        span = layoutManager == null ? 1 : layoutManager.spanCount;
        crossSize = MeasureSpec.getSize(vertical ? widthSpec : heightSpec) / span;
        int cross = MeasureSpec.makeMeasureSpec(crossSize, MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        lineSize = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(vertical ? cross : free, vertical ? free : cross);
            lineSize = Math.max(lineSize, vertical ? child.getMeasuredHeight() : child.getMeasuredWidth());
        }
        int length = (getChildCount() + span - 1) / span * lineSize;
        setMeasuredDimension(vertical ? MeasureSpec.getSize(widthSpec) : resolveSize(length, widthSpec),
                vertical ? resolveSize(length, heightSpec) : MeasureSpec.getSize(heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int line = i / span * lineSize;
            int across = i % span * crossSize;
            int left = vertical ? across : line;
            int top = vertical ? line : across;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
