package com.dorlarix.wowsay.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可左滑出菜单的列表：一行向左滑，露出排在这一行右边、屏幕外的按钮（删除等）。
 *
 * <p>每行的根布局要是 ViewGroup，内容在前（宽度占满一行），菜单按钮跟在后面、摆在这一行的右边之外
 * （例如横向 LinearLayout：内容 match_parent，删除按钮固定宽度）。菜单宽度 = 子 View 伸出这一行右边的
 * 部分；没有伸出去的行滑不动。滑动时移动的是这一行根布局的 scrollX。
 *
 * <p>同一时间只开一行。菜单开着时按到别处，先收起菜单，这次按下不再往下传；按到开着的菜单按钮上则照常
 * 点击。批量模式（setBatch(true)）下不能滑。
 */
public class SlideRecyclerView extends RecyclerView {

    /** 开、合动画的时长（毫秒）。 */
    private static final int SCROLL_DURATION = 250;

    private final int touchSlop;
    private final int minFlingVelocity;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;

    /** 正在滑或菜单开着的那一行，以及它的菜单宽度。 */
    private ViewGroup flingView;
    private int menuWidth;

    private float firstX, firstY, lastX;
    /** 这次手势是横向滑菜单。 */
    private boolean sliding;
    /** 这次手势只用来收起别的菜单，其余事件都吞掉。 */
    private boolean closingTouch;
    private boolean batch;

    /** 调用方挂在本列表上的拖动排序；滑动和菜单开着时先摘下，菜单收起后再挂回。 */
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView itemTouchTarget;
    private boolean dragSuspended;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        scroller = new Scroller(context);
    }

    /**
     * Batch mode turns sliding off. Turning it on shuts an open menu at once; the caller detaches
     * its drag helper itself in batch mode, so the helper is not attached again here.
     */
    public void setBatch(boolean batch) {
        this.batch = batch;
        if (batch) {
            dragSuspended = false;
            closeMenuNow();
        }
    }

    /**
     * helper is the drag helper the caller attached to target (this list). It is detached while
     * a row slides or shows its menu, so a long press there cannot start a drag, and attached to
     * target again when the menu closes, unless batch mode is on.
     */
    public void setItemTouchHelper(ItemTouchHelper helper, RecyclerView target) {
        this.itemTouchHelper = helper;
        this.itemTouchTarget = target;
    }

    /**
     * 立刻收起开着的菜单（不播动画）。点菜单按钮后调用方会马上删掉或刷新这一行，行的 View 要先回到原位，
     * 不然复用时还带着偏移。
     */
    public void manualCloseMenu() {
        closeMenuNow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (batch) {
            return super.onInterceptTouchEvent(e);
        }
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                sliding = false;
                closingTouch = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    if (flingView != null) {
                        flingView.scrollTo(scroller.getFinalX(), 0);
                    }
                    if (scroller.getFinalX() == 0) {
                        resumeDrag();
                    }
                }
                View child = findChildViewUnder(x, y);
                ViewGroup touched = child instanceof ViewGroup ? (ViewGroup) child : null;
                if (flingView != null && flingView.getScrollX() != 0) {
                    // 有菜单开着：按在它露出的菜单上照常点；按在别处就只收起菜单
                    boolean onMenu = touched == flingView && x >= flingView.getRight() - flingView.getScrollX();
                    if (!onMenu) {
                        closingTouch = true;
                        smoothScrollMenu(0);
                        return true;
                    }
                }
                if (touched != flingView) {
                    flingView = touched;
                }
                menuWidth = menuWidthOf(flingView);
                firstX = x;
                firstY = y;
                lastX = x;
                obtainVelocity(e);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                obtainVelocity(e);
                float dx = x - firstX;
                float dy = y - firstY;
                if (flingView != null && menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    sliding = true;
                    lastX = x;
                    suspendDrag();
                    // The item touch listeners (such as a drag helper's pending long press) get a
                    // cancel, since they will not see the rest of this gesture.
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onInterceptTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (closingTouch) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                closingTouch = false;
            }
            return true;
        }
        if (!sliding || flingView == null) {
            return super.onTouchEvent(e);
        }
        obtainVelocity(e);
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // 跟手移动，scrollX 限制在 0 到菜单宽度之间
                int scrollX = flingView.getScrollX() + (int) (lastX - x);
                scrollX = Math.max(0, Math.min(menuWidth, scrollX));
                flingView.scrollTo(scrollX, 0);
                lastX = x;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // 快速左甩打开、右甩收起；否则过半打开，不过半收起
                float velocityX = 0;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityX = velocityTracker.getXVelocity();
                }
                boolean open;
                if (velocityX < -minFlingVelocity) {
                    open = true;
                } else if (velocityX > minFlingVelocity) {
                    open = false;
                } else {
                    open = flingView.getScrollX() >= menuWidth / 2;
                }
                smoothScrollMenu(open ? menuWidth : 0);
                sliding = false;
                releaseVelocity();
                break;
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (flingView != null) {
                flingView.scrollTo(scroller.getCurrX(), 0);
                if (scroller.isFinished() && scroller.getCurrX() == 0) {
                    resumeDrag();
                }
            }
            invalidate();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 列表上下拖动时收起菜单
        if (state == SCROLL_STATE_DRAGGING) {
            closeMenuNow();
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        // A row that leaves the screen with its menu open comes back closed when it is reused.
        if (child == flingView) {
            closeMenuNow();
            flingView = null;
        }
    }

    /** 子 View 伸出这一行右边的宽度；不是 ViewGroup 或没有伸出去的为 0。 */
    private int menuWidthOf(ViewGroup row) {
        if (row == null) {
            return 0;
        }
        int right = row.getWidth();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child.getVisibility() != GONE) {
                right = Math.max(right, child.getRight());
            }
        }
        return right - row.getWidth();
    }

    private void smoothScrollMenu(int targetX) {
        if (flingView == null) {
            return;
        }
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        int startX = flingView.getScrollX();
        scroller.startScroll(startX, 0, targetX - startX, 0, SCROLL_DURATION);
        invalidate();
    }

    private void closeMenuNow() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (flingView != null && flingView.getScrollX() != 0) {
            flingView.scrollTo(0, 0);
        }
        sliding = false;
        resumeDrag();
    }

    private void suspendDrag() {
        if (itemTouchHelper != null && !dragSuspended) {
            itemTouchHelper.attachToRecyclerView(null);
            dragSuspended = true;
        }
    }

    /**
     * The helper is attached again on the next message, because a menu can close during a layout
     * or a scroll, when the list refuses new item decorations. By then a new slide or batch mode
     * may have taken over, and the helper then stays off.
     */
    private void resumeDrag() {
        if (dragSuspended) {
            dragSuspended = false;
            post(new Runnable() {
                @Override
                public void run() {
                    if (!dragSuspended && !batch && itemTouchHelper != null) {
                        itemTouchHelper.attachToRecyclerView(itemTouchTarget);
                    }
                }
            });
        }
    }

    private void obtainVelocity(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
