/*
 * Builds a bottom-sheet dialog fragment with three tabbed pages for common phrases, sound effects
 * and nicknames, each backed by a child fragment fed from the same device list and child data. Tab
 * taps drive the ViewPager, and page changes drive the tab strip and its highlight, with curPage
 * recording which tab holds the highlight. A drag handle resizes the sheet's height by following
 * the finger. Each page's selection becomes one call on the outer listener and then closes the
 * dialog, while onStart styles the window to sit at the bottom at full width.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.DialogTalkYwzBinding;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.fragment.DialogTalkYWZCommonlyFragment;
import com.dorlarix.wowsay.ui.fragment.DialogTalkYWZEquipmentFragment;
import com.dorlarix.wowsay.ui.fragment.DialogTalkYWZSoundFragment;

import java.util.ArrayList;
import java.util.List;

public class TalkYWZDialog extends ClosedOnRestoreDialogFragment {

    private List<TalkBean.DataBean.DevsBean> devsBeans;
    private TalkBean.DataBean.ChdBean chdBean;
    private int curPage = 0;

    private OnItemClickListener mListener;

    /**
     * The empty constructor lets the framework recreate the fragment; it leaves the data and
     * listener null.
     */
    public TalkYWZDialog() {
    }

    public TalkYWZDialog(List<TalkBean.DataBean.DevsBean> devsBeans, TalkBean.DataBean.ChdBean chdBean, OnItemClickListener mListener) {
        this.devsBeans = devsBeans;
        this.chdBean = chdBean;
        this.mListener = mListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogTalkYwzBinding binding = DialogTalkYwzBinding.inflate(inflater, container, false);

        binding.rlReleaseYwz.setOnClickListener(v -> dismiss());

        DialogTalkYWZCommonlyFragment commonlyFragment = DialogTalkYWZCommonlyFragment.newInstance(chdBean, devsBeans, "常用语");
        DialogTalkYWZSoundFragment soundFragment = DialogTalkYWZSoundFragment.newInstance("音效");
        DialogTalkYWZEquipmentFragment equipmentFragment = DialogTalkYWZEquipmentFragment.newInstance(chdBean, devsBeans, "昵称");

        // Pages are appended in tab order, so positions 0, 1 and 2 match the titles given to the
        // adapter and the tabs built below.
        fragments.add(commonlyFragment);
        fragments.add(soundFragment);
        fragments.add(equipmentFragment);

        CommPagerAdapter commPagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"常用语", "音效", "昵称"});
        // A limit of 3 is at least the page count minus one, so all three child pages stay created
        // while the user swipes between them.
        binding.vpTalkYwz.setOffscreenPageLimit(3);
        binding.vpTalkYwz.setAdapter(commPagerAdapter);

        // Custom tab views are built by hand, and only tab 0 starts with the highlight background,
        // matching the initial curPage of 0.
        for (int i = 0; i < 3; i++) {
            XTabLayout.Tab tabAt = binding.xtlTalkYwz.newTab();
            View inflate = View.inflate(getContext(), R.layout.item_dialog_release_ywz_tablayout_zdy, null);
            TextView tv = inflate.findViewById(R.id.tv_item_tablayout_name);
            switch (i) {
                case 0:
                    tv.setText("常用语");
                    tv.setTextSize(12);
                    tv.setBackground(getResources().getDrawable(R.drawable.shape_dialog_release_ywz_tlz_bg));
                    break;
                case 1:
                    tv.setText("音效");
                    tv.setTextSize(12);
                    tv.setBackground(null);
                    break;
                case 2:
                    tv.setText("昵称");
                    tv.setTextSize(12);
                    tv.setBackground(null);
                    break;
            }

            tabAt.setCustomView(inflate);
            binding.xtlTalkYwz.addTab(tabAt);
        }

        binding.xtlTalkYwz.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                binding.vpTalkYwz.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                binding.vpTalkYwz.setCurrentItem(tab.getPosition());
            }
        });


        binding.vpTalkYwz.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab indicator, then moves the highlight from the tab at curPage to the
                // new position. For example, swiping from page 0 to 2 clears tab 0, highlights tab
                // 2 and sets curPage to 2, so the next change knows which tab to clear.
                binding.xtlTalkYwz.setScrollPosition(position, 0f, true);
                TextView tvCur = binding.xtlTalkYwz.getTabAt(curPage).getCustomView().findViewById(R.id.tv_item_tablayout_name);
                TextView tvPos = binding.xtlTalkYwz.getTabAt(position).getCustomView().findViewById(R.id.tv_item_tablayout_name);
                tvCur.setBackground(null);
                tvPos.setBackground(getResources().getDrawable(R.drawable.shape_dialog_release_ywz_tlz_bg));
                curPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.llTalkYwzDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Uses the screen-level Y so the delta does not depend on the handle view's own
                // position.
                final int Y = (int) event.getRawY();

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // DOWN records the sheet height and finger Y as the base for this drag.
                        initialHeight = binding.llTalkYwz.getHeight();
                        initialY = Y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        ViewGroup.LayoutParams layoutParams = binding.llTalkYwz.getLayoutParams();
                        // Dragging up makes the delta positive and grows the sheet. From a height
                        // of 600, with the finger moving from Y 900 to 800, the new height is 600
                        // + 100 = 700.
                        _yDelta = initialY - Y;
                        int newHeight = initialHeight + _yDelta;
                        layoutParams.height = newHeight;
                        binding.llTalkYwz.setLayoutParams(layoutParams);
                        break;
                }
                // Returning true claims the gesture, so the MOVE events after DOWN keep arriving
                // here.
                return true;
            }
        });

        commonlyFragment.setOnItemClickListener(new DialogTalkYWZCommonlyFragment.OnItemClickListener() {
            @Override
            public void onClick(String content) {
                // Phrase picks are reported with type "0", and the dialog closes after the
                // callback.
                if (mListener != null) mListener.onClick("0", content);
                dismiss();
            }
        });

        soundFragment.setOnItemClickListener(new DialogTalkYWZSoundFragment.OnItemClickListener() {
            @Override
            public void onClick(String id, String name) {
                if (mListener != null) mListener.onClickSound(id, name);
                dismiss();
            }
        });

        equipmentFragment.setOnItemClickListener(new DialogTalkYWZEquipmentFragment.OnItemClickListener() {
            @Override
            public void onClick(int status, String info) {
                // Status 0 from the nickname page maps to type "2", and any other status maps to
                // "1".
                if (status == 0){
                    if (mListener != null) mListener.onClick("2", info);
                } else {
                    if (mListener != null) mListener.onClick("1", info);
                }
                dismiss();
            }
        });

        return binding.getRoot();
    }

    private final ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Drag state shared between the DOWN and MOVE branches of the touch listener.
     */
    private int _yDelta;
    private int initialY;
    private int initialHeight;


    /**
     * onClick receives type "0", "1" or "2" as set above. onClickSound passes the sound page's
     * id and name through unchanged.
     */
    public interface OnItemClickListener {
        void onClick(String type, String content);
        void onClickSound(String id, String name);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, when the dialog and its window exist. They give a
        // transparent background, the slide animation style, bottom gravity and full width.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.dialogWindowAnim;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }
}
