/*
 * Holds typed, final references to 55 child views of one RelativeLayout-rooted layout: 20
 * ImageViews, 8 LinearLayouts, 4 RelativeLayouts, 7 RecyclerViews, 2 SeekBars, a SimpleDraweeView,
 * 11 TextViews and 2 plain Views. inflate creates the tree and hands its root to bind. bind finds
 * each id in a fixed order, stops at the first one absent and throws with that id's name;
 * otherwise it passes all 55 views to the private constructor. The instance only stores references
 * and sets no adapters, listeners or values, so everything the screen shows is configured by its
 * user afterwards.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_stage, whose root is a RelativeLayout.
 */
public final class ActivityStageBinding implements ViewBinding {
  /**
   * Returned by getRoot with the RelativeLayout type. It is the same view bind received, not one
   * found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStageBackgroundTop;

  @NonNull
  public final ImageView ivStageBgMusic;

  @NonNull
  public final ImageView ivStageBgTf;

  @NonNull
  public final ImageView ivStageBottomDz;

  @NonNull
  public final ImageView ivStageBottomGjlBfdqpd;

  @NonNull
  public final ImageView ivStageBottomSc;

  @NonNull
  public final ImageView ivStageScreenwriter;

  @NonNull
  public final ImageView ivStageSeekbarHz;

  /**
   * Several views come in pairs, one with a Try suffix and one without, for example
   * ivStageSeekbarHz and ivStageSeekbarHzTry. Each member of a pair has its own id and its own
   * lookup, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final ImageView ivStageSeekbarHzTry;

  @NonNull
  public final ImageView ivStageSeekbarLh;

  @NonNull
  public final ImageView ivStageSeekbarLhTry;

  /**
   * One of five ImageViews suffixed A to E. Each has its own id and is found separately, so the
   * five can be changed independently.
   */
  @NonNull
  public final ImageView ivStageTopDengA;

  @NonNull
  public final ImageView ivStageTopDengB;

  @NonNull
  public final ImageView ivStageTopDengC;

  @NonNull
  public final ImageView ivStageTopDengD;

  @NonNull
  public final ImageView ivStageTopDengE;

  @NonNull
  public final ImageView ivTitleHdjb;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final ImageView ivTitleTb;

  @NonNull
  public final ImageView ivTitleTry;

  @NonNull
  public final LinearLayout llStageBottomDz;

  @NonNull
  public final LinearLayout llStageBottomPl;

  @NonNull
  public final LinearLayout llStageBottomSc;

  @NonNull
  public final LinearLayout llStageBottomZf;

  @NonNull
  public final LinearLayout llStagePalyListAdd;

  @NonNull
  public final LinearLayout llStageSeekbarQp;

  @NonNull
  public final LinearLayout llStageSeekbarQpTry;

  @NonNull
  public final LinearLayout llStageTopDeng;

  @NonNull
  public final RelativeLayout rlStageBgMusicKuang;

  @NonNull
  public final RelativeLayout rlStageSeekbarQp;

  @NonNull
  public final RelativeLayout rlStageSeekbarQpTry;

  @NonNull
  public final RelativeLayout rlStageZwjs;

  /**
   * The seven RecyclerView fields are only looked up. No layout manager or adapter is set here,
   * and a RecyclerView lays out no items until both are given to it.
   */
  @NonNull
  public final RecyclerView rvStageBgMusicData;

  @NonNull
  public final RecyclerView rvStageBottom;

  @NonNull
  public final RecyclerView rvStageBottomLyric;

  @NonNull
  public final RecyclerView rvStageBottomLyricTry;

  @NonNull
  public final RecyclerView rvStageTopA;

  @NonNull
  public final RecyclerView rvStageTopB;

  @NonNull
  public final RecyclerView rvStageTopC;

  /**
   * The range, progress and listeners of both SeekBars are left as the layout declares them. This
   * class never reads or writes them.
   */
  @NonNull
  public final SeekBar sbStageSeekbar;

  @NonNull
  public final SeekBar sbStageSeekbarTry;

  /**
   * This is com.facebook.drawee's SimpleDraweeView, so that library must be initialized before
   * activity_stage is inflated. Otherwise inflation fails before bind is reached.
   */
  @NonNull
  public final SimpleDraweeView sdvStageScreenwriter;

  @NonNull
  public final TextView tvStafeZwjs;

  @NonNull
  public final TextView tvStageBgMusicName;

  @NonNull
  public final TextView tvStageBottomDz;

  @NonNull
  public final TextView tvStageBottomKsyc;

  @NonNull
  public final TextView tvStageBottomKsycStop;

  @NonNull
  public final TextView tvStageBottomPl;

  @NonNull
  public final TextView tvStageBottomSc;

  @NonNull
  public final TextView tvStageBottomZf;

  @NonNull
  public final TextView tvStageSeekbarQp;

  @NonNull
  public final TextView tvStageSeekbarQpTry;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Typed only as View, so the lookup accepts any view class that carries view_main_bottom_seat.
   * Callers get only the base View API from it.
   */
  @NonNull
  public final View viewMainBottomSeat;

  @NonNull
  public final View viewStageTopSeat;

  /**
   * Takes the root plus all 55 views. The parameter order must match the argument order in bind's
   * return statement exactly, because several neighbouring parameters share a type. For example,
   * swapping ivStageTopDengA and ivStageTopDengB would still compile but would bind the wrong
   * views.
   */
  private ActivityStageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStageBackgroundTop, @NonNull ImageView ivStageBgMusic,
      @NonNull ImageView ivStageBgTf, @NonNull ImageView ivStageBottomDz,
      @NonNull ImageView ivStageBottomGjlBfdqpd, @NonNull ImageView ivStageBottomSc,
      @NonNull ImageView ivStageScreenwriter, @NonNull ImageView ivStageSeekbarHz,
      @NonNull ImageView ivStageSeekbarHzTry, @NonNull ImageView ivStageSeekbarLh,
      @NonNull ImageView ivStageSeekbarLhTry, @NonNull ImageView ivStageTopDengA,
      @NonNull ImageView ivStageTopDengB, @NonNull ImageView ivStageTopDengC,
      @NonNull ImageView ivStageTopDengD, @NonNull ImageView ivStageTopDengE,
      @NonNull ImageView ivTitleHdjb, @NonNull ImageView ivTitleReturn,
      @NonNull ImageView ivTitleTb, @NonNull ImageView ivTitleTry,
      @NonNull LinearLayout llStageBottomDz, @NonNull LinearLayout llStageBottomPl,
      @NonNull LinearLayout llStageBottomSc, @NonNull LinearLayout llStageBottomZf,
      @NonNull LinearLayout llStagePalyListAdd, @NonNull LinearLayout llStageSeekbarQp,
      @NonNull LinearLayout llStageSeekbarQpTry, @NonNull LinearLayout llStageTopDeng,
      @NonNull RelativeLayout rlStageBgMusicKuang, @NonNull RelativeLayout rlStageSeekbarQp,
      @NonNull RelativeLayout rlStageSeekbarQpTry, @NonNull RelativeLayout rlStageZwjs,
      @NonNull RecyclerView rvStageBgMusicData, @NonNull RecyclerView rvStageBottom,
      @NonNull RecyclerView rvStageBottomLyric, @NonNull RecyclerView rvStageBottomLyricTry,
      @NonNull RecyclerView rvStageTopA, @NonNull RecyclerView rvStageTopB,
      @NonNull RecyclerView rvStageTopC, @NonNull SeekBar sbStageSeekbar,
      @NonNull SeekBar sbStageSeekbarTry, @NonNull SimpleDraweeView sdvStageScreenwriter,
      @NonNull TextView tvStafeZwjs, @NonNull TextView tvStageBgMusicName,
      @NonNull TextView tvStageBottomDz, @NonNull TextView tvStageBottomKsyc,
      @NonNull TextView tvStageBottomKsycStop, @NonNull TextView tvStageBottomPl,
      @NonNull TextView tvStageBottomSc, @NonNull TextView tvStageBottomZf,
      @NonNull TextView tvStageSeekbarQp, @NonNull TextView tvStageSeekbarQpTry,
      @NonNull TextView tvTitleName, @NonNull View viewMainBottomSeat,
      @NonNull View viewStageTopSeat) {
    this.rootView = rootView;
    this.ivStageBackgroundTop = ivStageBackgroundTop;
    this.ivStageBgMusic = ivStageBgMusic;
    this.ivStageBgTf = ivStageBgTf;
    this.ivStageBottomDz = ivStageBottomDz;
    this.ivStageBottomGjlBfdqpd = ivStageBottomGjlBfdqpd;
    this.ivStageBottomSc = ivStageBottomSc;
    this.ivStageScreenwriter = ivStageScreenwriter;
    this.ivStageSeekbarHz = ivStageSeekbarHz;
    this.ivStageSeekbarHzTry = ivStageSeekbarHzTry;
    this.ivStageSeekbarLh = ivStageSeekbarLh;
    this.ivStageSeekbarLhTry = ivStageSeekbarLhTry;
    this.ivStageTopDengA = ivStageTopDengA;
    this.ivStageTopDengB = ivStageTopDengB;
    this.ivStageTopDengC = ivStageTopDengC;
    this.ivStageTopDengD = ivStageTopDengD;
    this.ivStageTopDengE = ivStageTopDengE;
    this.ivTitleHdjb = ivTitleHdjb;
    this.ivTitleReturn = ivTitleReturn;
    this.ivTitleTb = ivTitleTb;
    this.ivTitleTry = ivTitleTry;
    this.llStageBottomDz = llStageBottomDz;
    this.llStageBottomPl = llStageBottomPl;
    this.llStageBottomSc = llStageBottomSc;
    this.llStageBottomZf = llStageBottomZf;
    this.llStagePalyListAdd = llStagePalyListAdd;
    this.llStageSeekbarQp = llStageSeekbarQp;
    this.llStageSeekbarQpTry = llStageSeekbarQpTry;
    this.llStageTopDeng = llStageTopDeng;
    this.rlStageBgMusicKuang = rlStageBgMusicKuang;
    this.rlStageSeekbarQp = rlStageSeekbarQp;
    this.rlStageSeekbarQpTry = rlStageSeekbarQpTry;
    this.rlStageZwjs = rlStageZwjs;
    this.rvStageBgMusicData = rvStageBgMusicData;
    this.rvStageBottom = rvStageBottom;
    this.rvStageBottomLyric = rvStageBottomLyric;
    this.rvStageBottomLyricTry = rvStageBottomLyricTry;
    this.rvStageTopA = rvStageTopA;
    this.rvStageTopB = rvStageTopB;
    this.rvStageTopC = rvStageTopC;
    this.sbStageSeekbar = sbStageSeekbar;
    this.sbStageSeekbarTry = sbStageSeekbarTry;
    this.sdvStageScreenwriter = sdvStageScreenwriter;
    this.tvStafeZwjs = tvStafeZwjs;
    this.tvStageBgMusicName = tvStageBgMusicName;
    this.tvStageBottomDz = tvStageBottomDz;
    this.tvStageBottomKsyc = tvStageBottomKsyc;
    this.tvStageBottomKsycStop = tvStageBottomKsycStop;
    this.tvStageBottomPl = tvStageBottomPl;
    this.tvStageBottomSc = tvStageBottomSc;
    this.tvStageBottomZf = tvStageBottomZf;
    this.tvStageSeekbarQp = tvStageSeekbarQp;
    this.tvStageSeekbarQpTry = tvStageSeekbarQpTry;
    this.tvTitleName = tvTitleName;
    this.viewMainBottomSeat = viewMainBottomSeat;
    this.viewStageTopSeat = viewStageTopSeat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no parent-derived layout
    // params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns parent, not the inflated
    // root. bind would then cast parent to RelativeLayout and search the wrong tree.
    View root = inflater.inflate(R.layout.activity_stage, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each of the 55 lookups searches the root's children again, so bind is not cheap. Keep the
      // returned instance instead of calling bind repeatedly. The lookups run in the order
      // written: if iv_title_try is the only missing id, the 19 lookups before it succeed, the
      // 20th breaks out, and the remaining 35 are never attempted.
      id = R.id.iv_stage_background_top;
      ImageView ivStageBackgroundTop = ViewBindings.findChildViewById(rootView, id);
      if (ivStageBackgroundTop == null) {
        break missingId;
      }

      id = R.id.iv_stage_bg_music;
      ImageView ivStageBgMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivStageBgMusic == null) {
        break missingId;
      }

      id = R.id.iv_stage_bg_tf;
      ImageView ivStageBgTf = ViewBindings.findChildViewById(rootView, id);
      if (ivStageBgTf == null) {
        break missingId;
      }

      id = R.id.iv_stage_bottom_dz;
      ImageView ivStageBottomDz = ViewBindings.findChildViewById(rootView, id);
      if (ivStageBottomDz == null) {
        break missingId;
      }

      id = R.id.iv_stage_bottom_gjl_bfdqpd;
      ImageView ivStageBottomGjlBfdqpd = ViewBindings.findChildViewById(rootView, id);
      if (ivStageBottomGjlBfdqpd == null) {
        break missingId;
      }

      id = R.id.iv_stage_bottom_sc;
      ImageView ivStageBottomSc = ViewBindings.findChildViewById(rootView, id);
      if (ivStageBottomSc == null) {
        break missingId;
      }

      id = R.id.iv_stage_screenwriter;
      ImageView ivStageScreenwriter = ViewBindings.findChildViewById(rootView, id);
      if (ivStageScreenwriter == null) {
        break missingId;
      }

      id = R.id.iv_stage_seekbar_hz;
      ImageView ivStageSeekbarHz = ViewBindings.findChildViewById(rootView, id);
      if (ivStageSeekbarHz == null) {
        break missingId;
      }

      // A view found for this id that is not an ImageView fails at this assignment with
      // ClassCastException. The missing-id path below covers only null results.
      id = R.id.iv_stage_seekbar_hz_try;
      ImageView ivStageSeekbarHzTry = ViewBindings.findChildViewById(rootView, id);
      if (ivStageSeekbarHzTry == null) {
        break missingId;
      }

      id = R.id.iv_stage_seekbar_lh;
      ImageView ivStageSeekbarLh = ViewBindings.findChildViewById(rootView, id);
      if (ivStageSeekbarLh == null) {
        break missingId;
      }

      id = R.id.iv_stage_seekbar_lh_try;
      ImageView ivStageSeekbarLhTry = ViewBindings.findChildViewById(rootView, id);
      if (ivStageSeekbarLhTry == null) {
        break missingId;
      }

      id = R.id.iv_stage_top_deng_a;
      ImageView ivStageTopDengA = ViewBindings.findChildViewById(rootView, id);
      if (ivStageTopDengA == null) {
        break missingId;
      }

      id = R.id.iv_stage_top_deng_b;
      ImageView ivStageTopDengB = ViewBindings.findChildViewById(rootView, id);
      if (ivStageTopDengB == null) {
        break missingId;
      }

      id = R.id.iv_stage_top_deng_c;
      ImageView ivStageTopDengC = ViewBindings.findChildViewById(rootView, id);
      if (ivStageTopDengC == null) {
        break missingId;
      }

      id = R.id.iv_stage_top_deng_d;
      ImageView ivStageTopDengD = ViewBindings.findChildViewById(rootView, id);
      if (ivStageTopDengD == null) {
        break missingId;
      }

      id = R.id.iv_stage_top_deng_e;
      ImageView ivStageTopDengE = ViewBindings.findChildViewById(rootView, id);
      if (ivStageTopDengE == null) {
        break missingId;
      }

      id = R.id.iv_title_hdjb;
      ImageView ivTitleHdjb = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleHdjb == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.iv_title_tb;
      ImageView ivTitleTb = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleTb == null) {
        break missingId;
      }

      id = R.id.iv_title_try;
      ImageView ivTitleTry = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleTry == null) {
        break missingId;
      }

      id = R.id.ll_stage_bottom_dz;
      LinearLayout llStageBottomDz = ViewBindings.findChildViewById(rootView, id);
      if (llStageBottomDz == null) {
        break missingId;
      }

      id = R.id.ll_stage_bottom_pl;
      LinearLayout llStageBottomPl = ViewBindings.findChildViewById(rootView, id);
      if (llStageBottomPl == null) {
        break missingId;
      }

      id = R.id.ll_stage_bottom_sc;
      LinearLayout llStageBottomSc = ViewBindings.findChildViewById(rootView, id);
      if (llStageBottomSc == null) {
        break missingId;
      }

      id = R.id.ll_stage_bottom_zf;
      LinearLayout llStageBottomZf = ViewBindings.findChildViewById(rootView, id);
      if (llStageBottomZf == null) {
        break missingId;
      }

      id = R.id.ll_stage_paly_list_add;
      LinearLayout llStagePalyListAdd = ViewBindings.findChildViewById(rootView, id);
      if (llStagePalyListAdd == null) {
        break missingId;
      }

      id = R.id.ll_stage_seekbar_qp;
      LinearLayout llStageSeekbarQp = ViewBindings.findChildViewById(rootView, id);
      if (llStageSeekbarQp == null) {
        break missingId;
      }

      id = R.id.ll_stage_seekbar_qp_try;
      LinearLayout llStageSeekbarQpTry = ViewBindings.findChildViewById(rootView, id);
      if (llStageSeekbarQpTry == null) {
        break missingId;
      }

      id = R.id.ll_stage_top_deng;
      LinearLayout llStageTopDeng = ViewBindings.findChildViewById(rootView, id);
      if (llStageTopDeng == null) {
        break missingId;
      }

      id = R.id.rl_stage_bg_music_kuang;
      RelativeLayout rlStageBgMusicKuang = ViewBindings.findChildViewById(rootView, id);
      if (rlStageBgMusicKuang == null) {
        break missingId;
      }

      id = R.id.rl_stage_seekbar_qp;
      RelativeLayout rlStageSeekbarQp = ViewBindings.findChildViewById(rootView, id);
      if (rlStageSeekbarQp == null) {
        break missingId;
      }

      id = R.id.rl_stage_seekbar_qp_try;
      RelativeLayout rlStageSeekbarQpTry = ViewBindings.findChildViewById(rootView, id);
      if (rlStageSeekbarQpTry == null) {
        break missingId;
      }

      id = R.id.rl_stage_zwjs;
      RelativeLayout rlStageZwjs = ViewBindings.findChildViewById(rootView, id);
      if (rlStageZwjs == null) {
        break missingId;
      }

      id = R.id.rv_stage_bg_music_data;
      RecyclerView rvStageBgMusicData = ViewBindings.findChildViewById(rootView, id);
      if (rvStageBgMusicData == null) {
        break missingId;
      }

      id = R.id.rv_stage_bottom;
      RecyclerView rvStageBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvStageBottom == null) {
        break missingId;
      }

      id = R.id.rv_stage_bottom_lyric;
      RecyclerView rvStageBottomLyric = ViewBindings.findChildViewById(rootView, id);
      if (rvStageBottomLyric == null) {
        break missingId;
      }

      id = R.id.rv_stage_bottom_lyric_try;
      RecyclerView rvStageBottomLyricTry = ViewBindings.findChildViewById(rootView, id);
      if (rvStageBottomLyricTry == null) {
        break missingId;
      }

      id = R.id.rv_stage_top_a;
      RecyclerView rvStageTopA = ViewBindings.findChildViewById(rootView, id);
      if (rvStageTopA == null) {
        break missingId;
      }

      id = R.id.rv_stage_top_b;
      RecyclerView rvStageTopB = ViewBindings.findChildViewById(rootView, id);
      if (rvStageTopB == null) {
        break missingId;
      }

      id = R.id.rv_stage_top_c;
      RecyclerView rvStageTopC = ViewBindings.findChildViewById(rootView, id);
      if (rvStageTopC == null) {
        break missingId;
      }

      // Both SeekBars must be present. If the layout holds only one of the pair, bind throws even
      // though the other was found.
      id = R.id.sb_stage_seekbar;
      SeekBar sbStageSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbStageSeekbar == null) {
        break missingId;
      }

      id = R.id.sb_stage_seekbar_try;
      SeekBar sbStageSeekbarTry = ViewBindings.findChildViewById(rootView, id);
      if (sbStageSeekbarTry == null) {
        break missingId;
      }

      id = R.id.sdv_stage_screenwriter;
      SimpleDraweeView sdvStageScreenwriter = ViewBindings.findChildViewById(rootView, id);
      if (sdvStageScreenwriter == null) {
        break missingId;
      }

      id = R.id.tv_stafe_zwjs;
      TextView tvStafeZwjs = ViewBindings.findChildViewById(rootView, id);
      if (tvStafeZwjs == null) {
        break missingId;
      }

      id = R.id.tv_stage_bg_music_name;
      TextView tvStageBgMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvStageBgMusicName == null) {
        break missingId;
      }

      id = R.id.tv_stage_bottom_dz;
      TextView tvStageBottomDz = ViewBindings.findChildViewById(rootView, id);
      if (tvStageBottomDz == null) {
        break missingId;
      }

      id = R.id.tv_stage_bottom_ksyc;
      TextView tvStageBottomKsyc = ViewBindings.findChildViewById(rootView, id);
      if (tvStageBottomKsyc == null) {
        break missingId;
      }

      id = R.id.tv_stage_bottom_ksyc_stop;
      TextView tvStageBottomKsycStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStageBottomKsycStop == null) {
        break missingId;
      }

      id = R.id.tv_stage_bottom_pl;
      TextView tvStageBottomPl = ViewBindings.findChildViewById(rootView, id);
      if (tvStageBottomPl == null) {
        break missingId;
      }

      id = R.id.tv_stage_bottom_sc;
      TextView tvStageBottomSc = ViewBindings.findChildViewById(rootView, id);
      if (tvStageBottomSc == null) {
        break missingId;
      }

      id = R.id.tv_stage_bottom_zf;
      TextView tvStageBottomZf = ViewBindings.findChildViewById(rootView, id);
      if (tvStageBottomZf == null) {
        break missingId;
      }

      id = R.id.tv_stage_seekbar_qp;
      TextView tvStageSeekbarQp = ViewBindings.findChildViewById(rootView, id);
      if (tvStageSeekbarQp == null) {
        break missingId;
      }

      id = R.id.tv_stage_seekbar_qp_try;
      TextView tvStageSeekbarQpTry = ViewBindings.findChildViewById(rootView, id);
      if (tvStageSeekbarQpTry == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Both plain Views are searched like every other child and are required. A layout without
      // view_main_bottom_seat makes bind throw, even though the field is typed only as View.
      id = R.id.view_main_bottom_seat;
      View viewMainBottomSeat = ViewBindings.findChildViewById(rootView, id);
      if (viewMainBottomSeat == null) {
        break missingId;
      }

      id = R.id.view_stage_top_seat;
      View viewStageTopSeat = ViewBindings.findChildViewById(rootView, id);
      if (viewStageTopSeat == null) {
        break missingId;
      }

      // Reached only after all 55 lookups returned non-null. The RelativeLayout cast is the last
      // check and throws ClassCastException if the layout's root has another type.
      return new ActivityStageBinding((RelativeLayout) rootView, ivStageBackgroundTop, ivStageBgMusic,
          ivStageBgTf, ivStageBottomDz, ivStageBottomGjlBfdqpd, ivStageBottomSc, ivStageScreenwriter,
          ivStageSeekbarHz, ivStageSeekbarHzTry, ivStageSeekbarLh, ivStageSeekbarLhTry,
          ivStageTopDengA, ivStageTopDengB, ivStageTopDengC, ivStageTopDengD, ivStageTopDengE,
          ivTitleHdjb, ivTitleReturn, ivTitleTb, ivTitleTry, llStageBottomDz, llStageBottomPl,
          llStageBottomSc, llStageBottomZf, llStagePalyListAdd, llStageSeekbarQp, llStageSeekbarQpTry,
          llStageTopDeng, rlStageBgMusicKuang, rlStageSeekbarQp, rlStageSeekbarQpTry, rlStageZwjs,
          rvStageBgMusicData, rvStageBottom, rvStageBottomLyric, rvStageBottomLyricTry, rvStageTopA,
          rvStageTopB, rvStageTopC, sbStageSeekbar, sbStageSeekbarTry, sdvStageScreenwriter,
          tvStafeZwjs, tvStageBgMusicName, tvStageBottomDz, tvStageBottomKsyc, tvStageBottomKsycStop,
          tvStageBottomPl, tvStageBottomSc, tvStageBottomZf, tvStageSeekbarQp, tvStageSeekbarQpTry,
          tvTitleName, viewMainBottomSeat, viewStageTopSeat);
    }
    // Resolves the id left by the failed lookup to its full resource name for the message. Only
    // that first missing id is reported, even when later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
