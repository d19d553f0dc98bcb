/*
 * Checks the item spacing that HomeSideDraftWaterfallManager, built with 20, 2 and 1, adds in a
 * two-column staggered grid. Three 100-pixel items are laid out synchronously in a 400 by 800
 * list, and each child's decoration is read from the gap between its decorated bounds and its own
 * edges.
 */
package com.dorlarix.wowsay.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The drafts' two-column grid: items from the subscript on are spaced, column by column. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeSideDraftWaterfallManagerTest {

    @Test
    public void spacesItemsFromSubscriptOnByColumn() {
        // A started activity gives the list a context and a window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        list.addItemDecoration(new HomeSideDraftWaterfallManager(20, 2, 1));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // Each item is 100 tall and fills its column's width.
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 800));
        // Measuring and laying out by hand creates the children now instead of after a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);

        Rect first = new Rect();
        list.getDecoratedBoundsWithMargins(list.getChildAt(0), first);
        // Position 0 gets no top or left offset, so its decorated bounds start at the view itself.
        assertEquals(list.getChildAt(0).getTop(), first.top);
        assertEquals(list.getChildAt(0).getLeft(), first.left);

        Rect second = offsets(list, list.getChildAt(1));
        Rect third = offsets(list, list.getChildAt(2));
        // Position 1 is in column 1 and position 2 in column 0.
        assertEquals(new Rect(10, 20, 20, 0), second);
        // The outer side gets 20 and the side facing the other column gets 10, so the gap between
        // columns totals 20; item 2 falls into column 0, whose bottom at 100 is above column 1's
        // at 20 + 100.
        assertEquals(new Rect(20, 20, 10, 0), third);
    }

    /**
     * Left and top are how far the view sits inside its decorated bounds, and right and bottom how
     * far those bounds reach past it; the items have no margins, so only decoration counts.
     */
    private static Rect offsets(RecyclerView list, View child) {
        Rect bounds = new Rect();
        list.getDecoratedBoundsWithMargins(child, bounds);
        return new Rect(child.getLeft() - bounds.left, child.getTop() - bounds.top,
                bounds.right - child.getRight(), bounds.bottom - child.getBottom());
    }
}
