/*
 * Shows a bottom sheet with two swipeable pages, one for choosing a device and one for choosing an
 * emotion, and passes each choice to the caller as soon as it is tapped. onCreateView builds both
 * page fragments and a ViewPager with custom tabs, and it keeps the tab highlight and the pager in
 * step in both directions. A drag handle lets the user resize the sheet's content height by moving
 * a finger. The selected id and code are held in fields that the page callbacks overwrite before
 * they notify the caller's listener. onStart then makes the window transparent, bottom-aligned and
 * full width.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.DialogTalkBjBinding;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.fragment.DialogTalkBJEmotionFragment;
import com.dorlarix.wowsay.ui.fragment.DialogTalkBJEquipmentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备与情绪选择弹窗
 */
public class TalkBJDialog extends DialogFragment {
    private List<TalkBean.DataBean.DevsBean> devsBeans;//设备列表
    private List<TalkBean.DataBean.EmosBean> emosBeans;//情绪列表
    /**
     * Starts as the caller's selection and is handed to the device page as its initial choice;
     * overwritten each time that page reports a tap.
     */
    private String selectedDevId;//选中的设备id
    /**
     * Same role as selectedDevId, but for the emotion page.
     */
    private String code;//选中的情绪code
    /**
     * Filled in onCreateView with the device page first and the emotion page second; that order
     * must match the tab titles passed to the adapter and the order the tab loop builds tabs in.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page whose tab currently shows the highlight background; starts at 0 because
     * the tab loop draws tab 0 highlighted.
     */
    private int curPage = 0;
    private OnItemClickListener mListener;
    /**
     * Drag state: initialY and initialHeight are captured on finger down, and _yDelta is how far
     * the finger has moved up since then.
     */
    private int _yDelta;// 手指拖动控件上面的距离
    private int initialY;// 按下时手指在屏幕上的Y坐标
    private int initialHeight;// 按下时控件的高度

    /**
     * Needed so the fragment system can instantiate the class; only the other constructor supplies
     * the lists, selections and listener.
     */
    public TalkBJDialog() {
    }

    public TalkBJDialog(List<TalkBean.DataBean.DevsBean> devsBeans, List<TalkBean.DataBean.EmosBean> emosBeans, String
            selectedDevId, String code, OnItemClickListener mOnItemClickListener) {
        this.devsBeans = devsBeans;
        this.emosBeans = emosBeans;
        this.selectedDevId = selectedDevId;
        this.code = code;
        this.mListener = mOnItemClickListener;
    }

    /**
     * Callback type "0" means a device changed and "1" means an emotion changed. The second
     * argument carries the device id or emotion code.
     */
    public interface OnItemClickListener {
        /**
         * type 0：设备 1：情绪 更新
         */
        void onClick(String type, String idOrCode);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialogTalkBjBinding binding = DialogTalkBjBinding.inflate(inflater, container, false);
        binding.rlReleaseBj.setOnClickListener(view -> {
            dismiss();
        });
        // Each page gets its list, the current selection and its title.
        DialogTalkBJEquipmentFragment equipmentFragment = DialogTalkBJEquipmentFragment.newInstance(devsBeans, selectedDevId, "哇呜");
        DialogTalkBJEmotionFragment emotionFragment = DialogTalkBJEmotionFragment.newInstance(emosBeans, code, "情绪");
        fragments.add(equipmentFragment);
        fragments.add(emotionFragment);


        CommPagerAdapter adapter =
                new CommPagerAdapter(getChildFragmentManager(), fragments,
                        new String[]{"哇呜", "情绪"});
        // Keeps both pages alive while switching, so neither page fragment is destroyed and
        // rebuilt when the user changes tabs.
        binding.vpTalkBj.setOffscreenPageLimit(2);
        binding.vpTalkBj.setAdapter(adapter);


        // Builds exactly two custom tabs in page order; only tab 0 gets the highlight background,
        // which matches curPage starting at 0.
        for (int i = 0; i < 2; i++) {
            XTabLayout.Tab tab = binding.xtlTalkBj.newTab();
            //获取tabLayout自定义标签item布局
            View itemTab = View.inflate(getContext(), R.layout.item_dialog_release_ywz_tablayout_zdy, null);
            TextView textView = itemTab.findViewById(R.id.tv_item_tablayout_name);
            switch (i) {
                case 0:
                    textView.setText("哇呜");
                    textView.setBackground(getResources().getDrawable(R.drawable.shape_dialog_release_ywz_tlz_bg));
                    break;
                case 1:
                    textView.setText("情绪");
                    textView.setBackground(null);
                    break;
            }

            tab.setCustomView(itemTab);
            binding.xtlTalkBj.addTab(tab);
        }
        //tabLayout选中监听
        binding.xtlTalkBj.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // A tab tap moves the pager, and the pager's page listener below then moves the
                // highlight.
                binding.vpTalkBj.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Reselecting a tab also sets the pager, so the page shown always matches the tab.
                binding.vpTalkBj.setCurrentItem(tab.getPosition());
            }
        });
        //滑动切换监听
        binding.vpTalkBj.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the tab indicator, clears the background on the previously highlighted tab
                // (curPage) and sets it on the new one. The clear runs before the set, so if
                // position equals curPage the tab still ends up highlighted. curPage is updated
                // last, so the next change knows which tab to clear.
                binding.xtlTalkBj.setScrollPosition(position, 0, true);  //选中条目变化
                TextView lastTextView =
                        binding.xtlTalkBj.getTabAt(curPage).getCustomView().findViewById(R.id.tv_item_tablayout_name);
                TextView textView =
                        binding.xtlTalkBj.getTabAt(position).getCustomView().findViewById(R.id.tv_item_tablayout_name);
                lastTextView.setBackground(null);
                textView.setBackground(getResources().getDrawable(R.drawable.shape_dialog_release_ywz_tlz_bg));

                curPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Dragging the handle resizes llTalkBj from the height it had at finger down, not from its
        // current height, so small errors do not add up during one drag.
        binding.llTalkBjDrag.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int y = (int) event.getRawY();

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // 获取控件的初始化参数
                        initialHeight = binding.llTalkBj.getHeight();
                        initialY = y;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        ViewGroup.LayoutParams layoutParams = binding.llTalkBj.getLayoutParams();
                        // Screen Y grows downward, so moving up gives a positive delta: with
                        // initialY 1500 and initialHeight 600, a finger at 1400 gives _yDelta 100
                        // and a height of 700; moving down to 1600 gives 500.
                        _yDelta = initialY - y;
                        layoutParams.height = initialHeight + _yDelta;
                        binding.llTalkBj.setLayoutParams(layoutParams);
                        break;
                }

                // Consuming every event, including ACTION_DOWN, is what keeps the MOVE events
                // coming to this listener.
                return true;
            }
        });

        // Stores the tapped device id locally, then reports it with type "0"; with no listener the
        // choice is only kept here.
        equipmentFragment.setOnItemClickListener(new DialogTalkBJEquipmentFragment.OnItemClickListener() {
            @Override
            public void onClick(String _id) {
                selectedDevId = _id;
                if (mListener != null) {
                    mListener.onClick("0", selectedDevId);
                }
            }
        });

        // Same as the device callback, but it stores the emotion code and reports with type "1".
        emotionFragment.setOnItemClickListener(new DialogTalkBJEmotionFragment.OnItemClickListener() {
            @Override
            public void onClick(String _code) {
                code = _code;
                if (mListener != null) {
                    mListener.onClick("1", code);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window attributes are set here, once the dialog's window exists, and they are
        // reapplied each time the dialog starts.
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
