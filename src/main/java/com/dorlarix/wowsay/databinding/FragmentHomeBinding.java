/*
 * Binds a home screen whose root is a DrawerLayout holding an XTabLayout, a NoScrollViewPager,
 * three ImageViews, seven LinearLayouts, two TextViews and one plain View. The inflate overloads
 * build the tree from R.layout.fragment_home and pass it to bind, and bind can also be called on a
 * tree built elsewhere. bind casts the root to DrawerLayout first, then resolves the child ids in
 * order and throws at the first one that is absent. The root is exposed twice, through getRoot and
 * the drawerLayout field, and both refer to one object.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.meview.NoScrollViewPager;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same root for both this field and drawerLayout.
     */
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Not looked up by id. bind fills it with the root itself, so calls on it act on the top of
     * the bound tree.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ImageView ivHomeSaoyisao;

    @NonNull
    public final ImageView ivHomeSearch;

    @NonNull
    public final ImageView ivHomeSide;

    @NonNull
    public final LinearLayout llHomeSide;

    @NonNull
    public final LinearLayout llHomeSideBzkf;

    @NonNull
    public final LinearLayout llHomeSideDraft;

    @NonNull
    public final LinearLayout llHomeSideOrder;

    @NonNull
    public final LinearLayout llHomeSideSet;

    @NonNull
    public final LinearLayout llHomeSideSys;

    @NonNull
    public final LinearLayout llHomeTitle;

    @NonNull
    public final TextView tvHomeSideDraftNum;

    @NonNull
    public final TextView tvHomeSideOrderNum;

    /**
     * Typed only as View, so callers get no widget-specific methods from it.
     */
    @NonNull
    public final View viewReleaseTopSeat;

    /**
     * Typed as this app's NoScrollViewPager, not the androidx ViewPager used in
     * FragmentDialogTalkYwzSoundBinding. If the layout declares another class under this id, bind
     * fails.
     */
    @NonNull
    public final NoScrollViewPager vpHomeContent;

    @NonNull
    public final XTabLayout xtlHomeTitle;

    /**
     * The constructor is private, so instances come only from bind, which has found every
     * argument. Callers can therefore rely on all seventeen fields being non-null.
     */
    private FragmentHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull ImageView ivHomeSaoyisao, @NonNull ImageView ivHomeSearch,
            @NonNull ImageView ivHomeSide, @NonNull LinearLayout llHomeSide,
            @NonNull LinearLayout llHomeSideBzkf, @NonNull LinearLayout llHomeSideDraft,
            @NonNull LinearLayout llHomeSideOrder, @NonNull LinearLayout llHomeSideSet,
            @NonNull LinearLayout llHomeSideSys, @NonNull LinearLayout llHomeTitle,
            @NonNull TextView tvHomeSideDraftNum, @NonNull TextView tvHomeSideOrderNum,
            @NonNull View viewReleaseTopSeat, @NonNull NoScrollViewPager vpHomeContent,
            @NonNull XTabLayout xtlHomeTitle) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.ivHomeSaoyisao = ivHomeSaoyisao;
        this.ivHomeSearch = ivHomeSearch;
        this.ivHomeSide = ivHomeSide;
        this.llHomeSide = llHomeSide;
        this.llHomeSideBzkf = llHomeSideBzkf;
        this.llHomeSideDraft = llHomeSideDraft;
        this.llHomeSideOrder = llHomeSideOrder;
        this.llHomeSideSet = llHomeSideSet;
        this.llHomeSideSys = llHomeSideSys;
        this.llHomeTitle = llHomeTitle;
        this.tvHomeSideDraftNum = tvHomeSideDraftNum;
        this.tvHomeSideOrderNum = tvHomeSideOrderNum;
        this.viewReleaseTopSeat = viewReleaseTopSeat;
        this.vpHomeContent = vpHomeContent;
        this.xtlHomeTitle = xtlHomeTitle;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is always false, so the returned view is the DrawerLayout itself,
        // which bind needs in order to cast it. Any attaching happens manually below and requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            // This cast runs before any lookup. A root of another type fails with
            // ClassCastException before any id is checked, and this same object later becomes both
            // rootView and drawerLayout.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            // The ImageViews come first. If any of the three is missing, the search ends before
            // the LinearLayouts are examined.
            id = R.id.iv_home_saoyisao;
            ImageView ivHomeSaoyisao = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeSaoyisao == null) {
                break missingId;
            }

            id = R.id.iv_home_search;
            ImageView ivHomeSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeSearch == null) {
                break missingId;
            }

            id = R.id.iv_home_side;
            ImageView ivHomeSide = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeSide == null) {
                break missingId;
            }

            id = R.id.ll_home_side;
            LinearLayout llHomeSide = ViewBindings.findChildViewById(rootView, id);
            if (llHomeSide == null) {
                break missingId;
            }

            id = R.id.ll_home_side_bzkf;
            LinearLayout llHomeSideBzkf = ViewBindings.findChildViewById(rootView, id);
            if (llHomeSideBzkf == null) {
                break missingId;
            }

            id = R.id.ll_home_side_draft;
            LinearLayout llHomeSideDraft = ViewBindings.findChildViewById(rootView, id);
            if (llHomeSideDraft == null) {
                break missingId;
            }

            id = R.id.ll_home_side_order;
            LinearLayout llHomeSideOrder = ViewBindings.findChildViewById(rootView, id);
            if (llHomeSideOrder == null) {
                break missingId;
            }

            id = R.id.ll_home_side_set;
            LinearLayout llHomeSideSet = ViewBindings.findChildViewById(rootView, id);
            if (llHomeSideSet == null) {
                break missingId;
            }

            id = R.id.ll_home_side_sys;
            LinearLayout llHomeSideSys = ViewBindings.findChildViewById(rootView, id);
            if (llHomeSideSys == null) {
                break missingId;
            }

            id = R.id.ll_home_title;
            LinearLayout llHomeTitle = ViewBindings.findChildViewById(rootView, id);
            if (llHomeTitle == null) {
                break missingId;
            }

            // The two TextViews are found by their own ids anywhere below the root, not through
            // any LinearLayout that holds them. Regrouping them in the layout therefore leaves
            // binding unaffected.
            id = R.id.tv_home_side_draft_num;
            TextView tvHomeSideDraftNum = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeSideDraftNum == null) {
                break missingId;
            }

            id = R.id.tv_home_side_order_num;
            TextView tvHomeSideOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeSideOrderNum == null) {
                break missingId;
            }

            id = R.id.view_release_top_seat;
            View viewReleaseTopSeat = ViewBindings.findChildViewById(rootView, id);
            if (viewReleaseTopSeat == null) {
                break missingId;
            }

            // The type is checked by the assignment. If the view with this id is some other class,
            // a ClassCastException is thrown instead of the missing-view error.
            id = R.id.vp_home_content;
            NoScrollViewPager vpHomeContent = ViewBindings.findChildViewById(rootView, id);
            if (vpHomeContent == null) {
                break missingId;
            }

            id = R.id.xtl_home_title;
            XTabLayout xtlHomeTitle = ViewBindings.findChildViewById(rootView, id);
            if (xtlHomeTitle == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups have returned views, so every field passed in
            // is non-null.
            return new FragmentHomeBinding((DrawerLayout) rootView, drawerLayout, ivHomeSaoyisao,
                    ivHomeSearch, ivHomeSide, llHomeSide, llHomeSideBzkf, llHomeSideDraft, llHomeSideOrder,
                    llHomeSideSet, llHomeSideSys, llHomeTitle, tvHomeSideDraftNum, tvHomeSideOrderNum,
                    viewReleaseTopSeat, vpHomeContent, xtlHomeTitle);
        }
        // Fifteen ids are tried in order. The name reported is the first one whose view was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing was dereferenced, so code
        // that catches binding failures must expect that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
