/*
 * Binds eight views of the search-topic layout, under a RelativeLayout root, to typed final
 * fields, among them a SmartRefreshLayout, a RecyclerView, two TextViews and a plain View.
 * Instances come only from bind, reached directly or through either inflate overload. bind builds
 * one only after every lookup has returned a view, so no public field is ever null.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class ActivitySearchTopicBinding implements ViewBinding {
    /**
     * Kept private and surfaced through getRoot, whose narrowed RelativeLayout return type spares
     * callers a cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTitleReturn;

    @NonNull
    public final LinearLayout llHomeRecommendationNoData;

    @NonNull
    public final RelativeLayout rlSearchTopic;

    @NonNull
    public final RecyclerView rvHomeRecommendation;

    @NonNull
    public final SmartRefreshLayout srlHomeRecommendation;

    @NonNull
    public final TextView tvSearchTopicLll;

    @NonNull
    public final TextView tvSearchTopicTitle;

    /**
     * Typed as plain View, so the layout may use any view class for this id and the assignment in
     * bind cannot fail on type.
     */
    @NonNull
    public final View viewSearchTopic;

    private ActivitySearchTopicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTitleReturn,
            @NonNull LinearLayout llHomeRecommendationNoData, @NonNull RelativeLayout rlSearchTopic,
            @NonNull RecyclerView rvHomeRecommendation, @NonNull SmartRefreshLayout srlHomeRecommendation,
            @NonNull TextView tvSearchTopicLll, @NonNull TextView tvSearchTopicTitle, @NonNull View viewSearchTopic) {
        this.rootView = rootView;
        this.ivTitleReturn = ivTitleReturn;
        this.llHomeRecommendationNoData = llHomeRecommendationNoData;
        this.rlSearchTopic = rlSearchTopic;
        this.rvHomeRecommendation = rvHomeRecommendation;
        this.srlHomeRecommendation = srlHomeRecommendation;
        this.tvSearchTopicLll = tvSearchTopicLll;
        this.tvSearchTopicTitle = tvSearchTopicTitle;
        this.viewSearchTopic = viewSearchTopic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attaching; the caller must
        // add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false but a non-null parent still builds layout params from
        // parent; the explicit addView below does the attaching, so a true flag with a null parent
        // fails with NullPointerException.
        View root = inflater.inflate(R.layout.activity_search_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchTopicBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with id holding that view's ID.
        int id;
        // Each id is assigned before its lookup, so on a break it names the view that failed; with
        // eight checks in this order, a layout missing both rv_home_recommendation and
        // view_search_topic reports only rv_home_recommendation.
        missingId: {
            id = R.id.iv_title_return;
            ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleReturn == null) {
                break missingId;
            }

            id = R.id.ll_home_recommendation_no_data;
            LinearLayout llHomeRecommendationNoData = ViewBindings.findChildViewById(rootView, id);
            if (llHomeRecommendationNoData == null) {
                break missingId;
            }

            id = R.id.rl_search_topic;
            RelativeLayout rlSearchTopic = ViewBindings.findChildViewById(rootView, id);
            if (rlSearchTopic == null) {
                break missingId;
            }

            id = R.id.rv_home_recommendation;
            RecyclerView rvHomeRecommendation = ViewBindings.findChildViewById(rootView, id);
            if (rvHomeRecommendation == null) {
                break missingId;
            }

            id = R.id.srl_home_recommendation;
            SmartRefreshLayout srlHomeRecommendation = ViewBindings.findChildViewById(rootView, id);
            if (srlHomeRecommendation == null) {
                break missingId;
            }

            id = R.id.tv_search_topic_lll;
            TextView tvSearchTopicLll = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchTopicLll == null) {
                break missingId;
            }

            id = R.id.tv_search_topic_title;
            TextView tvSearchTopicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchTopicTitle == null) {
                break missingId;
            }

            id = R.id.view_search_topic;
            View viewSearchTopic = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchTopic == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null; the cast throws
            // ClassCastException if the bound view is not a RelativeLayout.
            return new ActivitySearchTopicBinding((RelativeLayout) rootView, ivTitleReturn, llHomeRecommendationNoData,
                    rlSearchTopic, rvHomeRecommendation, srlHomeRecommendation, tvSearchTopicLll, tvSearchTopicTitle,
                    viewSearchTopic);
        }
        // Resolving the id through the root's Resources yields a readable entry name for the
        // message, such as one ending in id/rv_home_recommendation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
