/*
 * Passes every event that reaches onInterceptTouchEvent to one gesture detector. The detector's
 * listener finds the child view under the finger and calls the subclass's abstract click or
 * long-click callback with its ViewHolder. The listener keeps no state beyond the RecyclerView and
 * the detector built from its context.
 */
package com.dorlarix.wowsay.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 从列表的触摸里认出点按和长按，交给按到的那一项。用法：
 * {@code recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {...})}。
 * 它只旁听，不拦截触摸，列表照常滚动。
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final GestureDetectorCompat gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemGestureListener());
    }

    /** 点按了 viewHolder 这一项。 */
    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    /** 长按了 recycler 里 viewHolder 这一项。 */
    public abstract void onItemLongClick(RecyclerView recycler, RecyclerView.ViewHolder viewHolder);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the events to the list and its children, so the detector still
        // sees each down, move and up while scrolling works as usual.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e) {
            RecyclerView.ViewHolder viewHolder = holderUnder(e);
            if (viewHolder != null) {
                onItemClick(viewHolder);
            }
            // This return value reaches only the detector; onInterceptTouchEvent ignores it.
            return true;
        }

        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            RecyclerView.ViewHolder viewHolder = holderUnder(e);
            if (viewHolder != null) {
                onItemLongClick(recyclerView, viewHolder);
            }
        }

        private RecyclerView.ViewHolder holderUnder(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // Null when the point lies on no child, such as empty space below the last item, so
            // neither callback fires there.
            return child != null ? recyclerView.getChildViewHolder(child) : null;
        }
    }
}
