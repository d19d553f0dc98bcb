/*
 * selectTab is the one path by which a selection takes effect: it marks each TabView selected or
 * not, moves the indicator and scroll through setScrollPosition, then tells the listeners
 * onTabUnselected for the old tab (when it is still in the layout) and onTabSelected for the new.
 * It loops over a copy of the listeners, so a listener may add or remove others.
 * setupWithViewPager pairs a page listener with a tab listener, and each acts only when the other
 * side differs, so a tap or a swipe does not echo back.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XTabLayout (com.androidkun:XTabLayout), which no registry reachable here serves.
 * A horizontal strip of tabs: each tab shows its custom view, or else its text in a TextView; a
 * tap selects the tab and tells the listeners; a line under the selected tab marks it.
 * setupWithViewPager fills the tabs from the pager's page titles and keeps tabs and pager in step.
 *
 * The XML attributes xTabMode, xTabIndicatorColor, xTabIndicatorHeight, xTabTextColor,
 * xTabSelectedTextColor, xTabTextSize and xTabSelectedTextSize are read when the app's resources
 * declare them (res/values/attrs.xml); the rest keep the defaults below.
 */
public class XTabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final SlidingTabStrip tabStrip;
    private Tab selectedTab;
    private int mode = MODE_FIXED;
    private int textColor = 0xFF777777;
    private int selectedTextColor = 0xFF000000;
    private float textSize;
    private float selectedTextSize;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabSelectedListener pagerTabListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new SlidingTabStrip(context);
        tabStrip.indicatorHeight = dp(2);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        selectedTextSize = textSize;
        if (attrs != null) {
            mode = readInt(attrs, "xTabMode", mode);
            tabStrip.indicatorColor = readColor(attrs, "xTabIndicatorColor", tabStrip.indicatorColor);
            tabStrip.indicatorHeight = (int) readDimension(attrs, "xTabIndicatorHeight", tabStrip.indicatorHeight);
            textColor = readColor(attrs, "xTabTextColor", textColor);
            selectedTextColor = readColor(attrs, "xTabSelectedTextColor", selectedTextColor);
            textSize = readDimension(attrs, "xTabTextSize", textSize);
            selectedTextSize = readDimension(attrs, "xTabSelectedTextSize", textSize);
        }
        super.addView(tabStrip, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyModeAndGravity();
    }

    /** Creates a tab of this layout; it shows only after addTab. */
    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    /** Adds the tab at the end. The first tab added becomes the selected one. */
    public void addTab(Tab tab) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different XTabLayout.");
        }
        tab.position = tabs.size();
        tabs.add(tab);
        tabStrip.addView(tab.view, createTabLayoutParams());
        if (tabs.size() == 1) {
            selectTab(tab);
        } else {
            tab.view.update();
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    /**
     * Removes the tab. When it was the selected one, the tab before it (or the first) is selected
     * and the listeners are told.
     */
    public void removeTabAt(int position) {
        Tab removed = tabs.remove(position);
        tabStrip.removeViewAt(position);
        for (int i = position; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        removed.position = -1;
        if (removed == selectedTab) {
            selectedTab = null;
            if (!tabs.isEmpty()) {
                selectTab(tabs.get(Math.max(0, position - 1)));
            }
        }
    }

    /**
     * Moves the indicator to position plus positionOffset (0..1 towards the next tab) and scrolls
     * the strip to it. With updateSelectedText the tab at position is drawn as selected. The
     * selected tab and the listeners stay as they are, as in the library.
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        tabStrip.setIndicatorPosition(position, positionOffset);
        View tabView = tabStrip.getChildAt(position);
        if (tabView != null) {
            // Only the indicator follows positionOffset; the scroll always centres the tab at
            // position. The design TabLayout that XTabLayout builds on also moves the scroll part
            // of the way towards the next tab as the offset grows.
            int target = tabView.getLeft() + tabView.getWidth() / 2 - getWidth() / 2;
            scrollTo(Math.max(0, target), 0);
        }
        if (updateSelectedText) {
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).view.setTabSelected(i == position);
            }
        }
    }

    /** MODE_SCROLLABLE (0): tabs wrap their content and the strip scrolls; MODE_FIXED (1): tabs share the width. */
    public void setTabMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            applyModeAndGravity();
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setLayoutParams(createTabLayoutParams());
            }
        }
    }

    /**
     * Makes one tab per page of the pager's adapter, titled by getPageTitle, selects the pager's
     * current page, and keeps both in step: swiping moves the indicator and selects the tab,
     * selecting a tab shows its page.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerTabListener != null) {
            listeners.remove(pagerTabListener);
            pagerTabListener = null;
        }
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        while (!tabs.isEmpty()) {
            tabs.remove(tabs.size() - 1).position = -1;
            tabStrip.removeViewAt(tabStrip.getChildCount() - 1);
        }
        selectedTab = null;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
            int current = viewPager.getCurrentItem();
            if (current >= 0 && current < tabs.size() && tabs.get(current) != selectedTab) {
                selectTab(tabs.get(current));
            }
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setScrollPosition(position, positionOffset, false);
            }

            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != selectedTab) {
                    selectTab(tab);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        pagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (XTabLayout.this.viewPager != null && XTabLayout.this.viewPager.getCurrentItem() != tab.getPosition()) {
                    XTabLayout.this.viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        listeners.add(pagerTabListener);
    }

    void selectTab(Tab tab) {
        Tab previous = selectedTab;
        if (previous == tab) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setTabSelected(tabs.get(i) == tab);
        }
        if (tab != null) {
            setScrollPosition(tab.getPosition(), 0f, true);
        }
        if (previous != null && previous.position >= 0) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabUnselected(previous);
            }
        }
        if (tab != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabSelected(tab);
            }
        }
    }

    private void applyModeAndGravity() {
        setFillViewport(mode == MODE_FIXED);
        tabStrip.setGravity(mode == MODE_FIXED ? Gravity.CENTER_HORIZONTAL : Gravity.START);
    }

    private LinearLayout.LayoutParams createTabLayoutParams() {
        if (mode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Resolves an app-declared attribute by name; 0 when the app does not declare it. */
    private int attrId(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    private int readInt(AttributeSet attrs, String name, int defValue) {
        int id = attrId(name);
        if (id == 0) {
            return defValue;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getInt(0, defValue);
        } finally {
            a.recycle();
        }
    }

    private int readColor(AttributeSet attrs, String name, int defValue) {
        int id = attrId(name);
        if (id == 0) {
            return defValue;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getColor(0, defValue);
        } finally {
            a.recycle();
        }
    }

    private float readDimension(AttributeSet attrs, String name, float defValue) {
        int id = attrId(name);
        if (id == 0) {
            return defValue;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getDimension(0, defValue);
        } finally {
            a.recycle();
        }
    }

    /** One tab: its text or custom view, and its position in the layout (-1 when not added). */
    public static class Tab {
        private XTabLayout parent;
        private TabView view;
        private CharSequence text;
        private View customView;
        private int position = -1;

        Tab() {
        }

        public int getPosition() {
            return position;
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.update();
            return this;
        }

        public Tab setCustomView(View customView) {
            this.customView = customView;
            view.update();
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        /** Selects this tab; the listeners get onTabSelected, or onTabReselected when it already was. */
        public void select() {
            if (position < 0) {
                throw new IllegalArgumentException("Tab not attached to an XTabLayout");
            }
            parent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** The view of one tab: the custom view when set, else a TextView with the tab's text. */
    private class TabView extends LinearLayout {
        private final Tab tab;
        private final TextView textView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
            setPadding(dp(12), 0, dp(12), 0);
            setClickable(true);
            setOnClickListener(v -> {
                if (TabView.this.tab.position >= 0) {
                    TabView.this.tab.select();
                }
            });
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setTabSelected(false);
        }

        void update() {
            View custom = tab.customView;
            if (custom != null) {
                if (custom.getParent() != this) {
                    if (custom.getParent() instanceof ViewGroup) {
                        ((ViewGroup) custom.getParent()).removeView(custom);
                    }
                    removeAllViews();
                    addView(custom);
                }
            } else {
                if (textView.getParent() != this) {
                    removeAllViews();
                    addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                textView.setText(tab.text);
            }
        }

        void setTabSelected(boolean selected) {
            setSelected(selected);
            textView.setTextColor(selected ? selectedTextColor : textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
        }
    }

    /** The row holding the tab views; draws the indicator line under the selected one. */
    private static class SlidingTabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private int indicatorColor = 0xFFF8AE01;
        private int indicatorHeight;
        private int indicatorPosition = -1;
        private float indicatorOffset;

        SlidingTabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        void setIndicatorPosition(int position, float offset) {
            indicatorPosition = position;
            indicatorOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = indicatorPosition >= 0 ? getChildAt(indicatorPosition) : null;
            if (tab == null || indicatorHeight <= 0 || indicatorColor == Color.TRANSPARENT) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(indicatorPosition + 1);
            if (indicatorOffset > 0f && next != null) {
                left += (next.getLeft() - left) * indicatorOffset;
                right += (next.getRight() - right) * indicatorOffset;
            }
            paint.setColor(indicatorColor);
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
        }
    }
}
