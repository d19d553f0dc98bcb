/*
 * Shows a bottom sheet for picking a sound effect or a nickname, hands the pick to the listener
 * and then closes itself. With type 0 it builds two pages, sound and nickname, in a ViewPager tied
 * to a tab strip whose highlight is tracked in curPage. Any other type builds the nickname page
 * alone and hides the tabs. Both layouts get a drag handle that resizes the sheet, and onStart
 * styles the window as a transparent, full-width panel at the bottom.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.DialogReleaseYwzBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseYWZEquipmentFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseYWZSoundFragment;

import java.util.ArrayList;
import java.util.List;

public class ReleaseYWZDialog extends ClosedOnRestoreDialogFragment {
    /**
     * Pages in tab order: sound then nickname for type 0, nickname alone otherwise.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private int curPage = 0;
    private OnItemClickListener mListener;
    /**
     * Layout mode. 0 means both pages with tabs; any other value means the nickname page alone.
     */
    private int type;
    private ReleaseYwzBean.DataBean ywzListBean;
    private List<String> scriptBean;

    public ReleaseYWZDialog() {
    }

    public ReleaseYWZDialog(ReleaseYwzBean.DataBean ywzBean, List<String> scriptBean, int type, OnItemClickListener listener) {
        this.ywzListBean = ywzBean;
        this.scriptBean = scriptBean;
        this.type = type;
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogReleaseYwzBinding dialogReleaseYwzBinding = DialogReleaseYwzBinding.inflate(inflater, container, false);
        // Tapping the outer layout closes the sheet in both modes.
        dialogReleaseYwzBinding.rlReleaseYwz.setOnClickListener(v -> dismiss());

        /**
         *  音效和昵称页面
         */
        if (type == 0) {
            DialogReleaseYWZSoundFragment dialogReleaseYWZSoundFragment = DialogReleaseYWZSoundFragment.newInstance("音效");
            DialogReleaseYWZEquipmentFragment dialogReleaseYWZEquipmentFragment = DialogReleaseYWZEquipmentFragment.newInstance(ywzListBean, scriptBean, "昵称");


            String[] arrayName = {"音效", "昵称"};
            fragments.add(dialogReleaseYWZSoundFragment);
            fragments.add(dialogReleaseYWZEquipmentFragment);

            CommPagerAdapter commPagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, arrayName);
            // A limit of 2 covers the only other page, so neither fragment is dropped while
            // swiping.
            dialogReleaseYwzBinding.vpReleaseYwz.setOffscreenPageLimit(2);
            dialogReleaseYwzBinding.vpReleaseYwz.setAdapter(commPagerAdapter);
            dialogReleaseYwzBinding.xtlReleaseYwz.setVisibility(View.VISIBLE);
            // Two custom tabs. Tab 0 starts highlighted to match curPage = 0.
            for (int i = 0; i < 2; i++) {
                XTabLayout.Tab tab = dialogReleaseYwzBinding.xtlReleaseYwz.newTab();
                View layoutView = View.inflate(getContext(), R.layout.item_dialog_release_ywz_tablayout_zdy, null);
                TextView tvName = layoutView.findViewById(R.id.tv_item_tablayout_name);
                switch (i) {
                    case 0:
                        tvName.setText("音效");
                        tvName.setTextSize(12);
                        tvName.setBackground(getResources().getDrawable(R.drawable.shape_dialog_release_ywz_tlz_bg));
                        break;
                    case 1:
                        tvName.setText("昵称");
                        tvName.setTextSize(12);
                        tvName.setBackground(null);
                        break;
                }
                tab.setCustomView(layoutView);
                dialogReleaseYwzBinding.xtlReleaseYwz.addTab(tab);
            }

            //ViewPager和Tablayout关联
            dialogReleaseYwzBinding.xtlReleaseYwz.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    // Tab taps select the page, and the highlight then moves in onPageSelected.
                    dialogReleaseYwzBinding.vpReleaseYwz.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                    dialogReleaseYwzBinding.vpReleaseYwz.setCurrentItem(tab.getPosition());
                }
            });
            //ViewPager滑动监听关联Tablayout
            dialogReleaseYwzBinding.vpReleaseYwz.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Clears the highlight on the tab at curPage, sets it on the new tab, then
                    // records the position. For example, going from 0 to 1 clears the sound tab
                    // and highlights the nickname tab.
                    dialogReleaseYwzBinding.xtlReleaseYwz.setScrollPosition(position, 0f, true);

                    TextView tvCurName = dialogReleaseYwzBinding.xtlReleaseYwz.getTabAt(curPage).getCustomView().findViewById(R.id.tv_item_tablayout_name);
                    TextView tvNowName = dialogReleaseYwzBinding.xtlReleaseYwz.getTabAt(position).getCustomView().findViewById(R.id.tv_item_tablayout_name);
                    tvCurName.setBackground(null);
                    tvNowName.setBackground(getResources().getDrawable(R.drawable.shape_dialog_release_ywz_tlz_bg));

                    curPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            //拖动
            dialogReleaseYwzBinding.llReleaseYwzDrag.setOnTouchListener(new View.OnTouchListener() {
                // Height and raw Y captured on ACTION_DOWN, used as the baseline for each
                // ACTION_MOVE.
                int initialHeight;
                int initialY;

                public boolean onTouch(View view, MotionEvent event) {
                    final int Y = (int) event.getRawY();
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN: {
                            initialHeight = dialogReleaseYwzBinding.llReleaseYwz.getHeight();
                            initialY = Y;
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            ViewGroup.LayoutParams layoutParams = dialogReleaseYwzBinding.llReleaseYwz.getLayoutParams();
                            // An upward drag grows the sheet. A height of 600 with a press at Y
                            // 1200 and a move to Y 1150 gives a delta of 50 and a height of 650. A
                            // downward drag shrinks it.
                            _yDelta = initialY - Y;
                            layoutParams.height = initialHeight + _yDelta;
                            dialogReleaseYwzBinding.llReleaseYwz.setLayoutParams(layoutParams);
                            break;
                        }
                    }
                    // Consuming ACTION_DOWN keeps the following MOVE events coming to this
                    // listener.
                    return true;
                }
            });


            dialogReleaseYWZSoundFragment.setOnItemClickListener(new DialogReleaseYWZSoundFragment.OnItemClickListener() {
                @Override
                public void onClick(String id, String name) {
                    // Picking a sound forwards its id and name, then closes the dialog.
                    if (mListener != null) {
                        mListener.onClickMusic(id, name);
                    }
                    dismiss();
                }
            });

            dialogReleaseYWZEquipmentFragment.setOnItemClickListener(new DialogReleaseYWZEquipmentFragment.OnItemClickListener() {
                @Override
                public void onClick(String name, String code, String icon) {
                    // Picking a nickname forwards name, code and icon, then closes the dialog.
                    if (mListener != null) {
                        mListener.onClick(name, code, icon);
                    }
                    dismiss();
                }
            });
        } else {
            /**
             *  仅昵称页面
             */
            DialogReleaseYWZEquipmentFragment dialogReleaseYWZEquipmentFragment = DialogReleaseYWZEquipmentFragment.newInstance(ywzListBean, scriptBean, "昵称");
            // One page and no tab strip, so the tab and page-change listeners of the two-page mode
            // are not attached here.
            String[] arrayName = {"昵称"};
            fragments.add(dialogReleaseYWZEquipmentFragment);

            CommPagerAdapter commPagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, arrayName);
            // With a single page there is nothing offscreen to keep.
            dialogReleaseYwzBinding.vpReleaseYwz.setOffscreenPageLimit(1);
            dialogReleaseYwzBinding.vpReleaseYwz.setAdapter(commPagerAdapter);
            dialogReleaseYwzBinding.xtlReleaseYwz.setVisibility(View.GONE);

            //拖动
            dialogReleaseYwzBinding.llReleaseYwzDrag.setOnTouchListener(new View.OnTouchListener() {
                // Same drag rule as the two-page mode, resizing the same container.
                int initialHeight;
                int initialY;

                public boolean onTouch(View view, MotionEvent event) {
                    final int Y = (int) event.getRawY();
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN: {
                            initialHeight = dialogReleaseYwzBinding.llReleaseYwz.getHeight();
                            initialY = Y;
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            ViewGroup.LayoutParams layoutParams = dialogReleaseYwzBinding.llReleaseYwz.getLayoutParams();
                            _yDelta = initialY - Y;
                            layoutParams.height = initialHeight + _yDelta;
                            dialogReleaseYwzBinding.llReleaseYwz.setLayoutParams(layoutParams);
                            break;
                        }
                    }
                    return true;
                }
            });

            dialogReleaseYWZEquipmentFragment.setOnItemClickListener(new DialogReleaseYWZEquipmentFragment.OnItemClickListener() {
                @Override
                public void onClick(String name, String code, String icon) {
                    if (mListener != null) {
                        mListener.onClick(name, code, icon);
                    }
                    // Closes after the nickname pick, as in the two-page mode.
                    dismiss();
                }
            });
        }

        return dialogReleaseYwzBinding.getRoot();
    }

    /**
     * Last drag offset in pixels, written by whichever drag listener the chosen mode attached.
     */
    private int _yDelta;

    @Override
    public void onStart() {
        super.onStart();

        // Styles the window after super.onStart: transparent background, the dialogWindowAnim
        // animation style, bottom gravity and full width.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.dialogWindowAnim;
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }


    /**
     * Callbacks to the host. onClick delivers a nickname's name, code and icon, and onClickMusic
     * delivers a sound's id and name. Each one comes just before the dialog dismisses.
     */
    public interface OnItemClickListener {
        void onClick(String name, String code, String icon);

        void onClickMusic(String id, String name);
    }

}
