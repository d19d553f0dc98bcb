/*
 * Adds gaps around items in a two-column staggered grid, starting at a set adapter position.
 * Earlier items get no offsets.
 */
package com.dorlarix.wowsay.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HomeSideDraftWaterfallManager extends RecyclerView.ItemDecoration {

    private int itemNum;//每行数
    private int itemSpace;//每项的间距
    /**
     * First adapter position that receives spacing; every position below it keeps zero offsets.
     */
    private int subscript;

    public HomeSideDraftWaterfallManager(int itemSpace, int itemNum, int subscript) {
        this.itemSpace = itemSpace;
        this.itemNum = itemNum;
        this.subscript = subscript;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The value is zero or negative for positions at or after subscript. Example: with
        // subscript 1, position 0 gives 1 and is skipped, and position 3 gives -2 and is spaced.
        int itemPos = subscript - parent.getChildLayoutPosition(view);

        if (itemPos <= 0) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int columnIndex = params.getSpanIndex();
            // Even columns get the full gap on the outer left and half on the inner side, and odd
            // columns mirror that. Example: itemSpace 20 gives 20 at each outer edge and 10 + 10
            // between the two columns.
            if (columnIndex % 2 == 0) {
                outRect.left = this.itemSpace;
                outRect.right = this.itemSpace / 2;
            } else {
                outRect.left = this.itemSpace / 2;
                outRect.right = this.itemSpace;
            }
            outRect.top = this.itemSpace;
        }
    }
}
