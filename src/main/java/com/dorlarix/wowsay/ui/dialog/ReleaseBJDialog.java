/*
 * Shows a bottom sheet with four swipeable pages (role, emotion, background music, voice setting)
 * built from the data given to the constructor, and passes each page's picks on to the caller's
 * listener. onCreateView creates the four child fragments and puts them in a ViewPager that is
 * linked both ways to a tab strip with custom tab views. A drag handle lets the user resize the
 * sheet. The highlighted tab is tracked in curPage, which the page-change callback reads and then
 * updates, so one tab label at a time carries the selected background. onStart then styles the
 * dialog window as a transparent, full-width panel anchored to the bottom.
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
import com.dorlarix.wowsay.databinding.DialogReleaseBjBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJEmotionFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJEquipmentFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJMusicFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJSetDevFragment;

import java.util.ArrayList;
import java.util.List;

//背景弹框
public class ReleaseBJDialog extends ClosedOnRestoreDialogFragment {
    /**
     * Page fragments in tab order. Index i here must match tab i and arrayName[i], because tab
     * positions are passed straight to setCurrentItem.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the tab whose label currently has the highlight background. It starts at 0 because
     * tab 0 is drawn highlighted when the tabs are built.
     */
    private int curPage = 0;
    private ReleaseYwzBean.DataBean ywzListBean;
    private List<String> scriptBean;
    private List<String> wordsBean;
    /**
     * Latest selections. The constructor seeds emo and musicId, and the page callbacks overwrite
     * them, along with musicName and musicUrl.
     */
    private String emo;
    private String musicId;
    private String musicName;
    private String musicUrl;
    /**
     * Page to open on. It is applied at the end of onCreateView, after the page-change listener is
     * attached.
     */
    private int vpPageNumber;
    private OnItemClickListener mListener;

    /**
     * With this constructor every field stays null or zero, so the pages are created from null
     * beans and ids and the picks go to no listener.
     */
    public ReleaseBJDialog() {
    }

    public ReleaseBJDialog(ReleaseYwzBean.DataBean ywzListBean, List<String> scriptBean, List<String> wordsBean, String emo, String musicId, int vpPageNumber, OnItemClickListener listener) {
        this.ywzListBean = ywzListBean;
        this.scriptBean = scriptBean;
        this.wordsBean = wordsBean;
        this.emo = emo;
        this.musicId = musicId;
        this.vpPageNumber = vpPageNumber;
        this.mListener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogReleaseBjBinding dialogReleaseBjBinding = DialogReleaseBjBinding.inflate(inflater, container, false);
        dialogReleaseBjBinding.rlReleaseBj.setOnClickListener(v -> dismiss());

        /**
         *  设置页面
         */
        DialogReleaseBJEquipmentFragment dialogReleaseBJEquipmentFragment = DialogReleaseBJEquipmentFragment.newInstance(ywzListBean, scriptBean, wordsBean, "角色");
        DialogReleaseBJEmotionFragment dialogReleaseBJEmotionFragment = DialogReleaseBJEmotionFragment.newInstance(ywzListBean, emo, "情绪");
        DialogReleaseBJMusicFragment dialogReleaseBJMusicFragment = DialogReleaseBJMusicFragment.newInstance(musicId, "背景音乐");
        DialogReleaseBJSetDevFragment dialogReleaseBJSetDevFragment = DialogReleaseBJSetDevFragment.newInstance(scriptBean, "设置角色音色");

        String[] arrayName = {"角色", "情绪", "背景音乐", "设置角色音色"};
        // The add order fixes page indices 0 to 3, which the tab loop and the highlight logic
        // below depend on.
        fragments.add(dialogReleaseBJEquipmentFragment);
        fragments.add(dialogReleaseBJEmotionFragment);
        fragments.add(dialogReleaseBJMusicFragment);
        fragments.add(dialogReleaseBJSetDevFragment);

        CommPagerAdapter commPagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, arrayName);
        // A limit of 4 keeps all four pages within the offscreen range from any position, so
        // swiping never drops a page that has a listener attached below.
        dialogReleaseBjBinding.vpReleaseBj.setOffscreenPageLimit(4);
        dialogReleaseBjBinding.vpReleaseBj.setAdapter(commPagerAdapter);

        // Builds one custom tab per page. Only tab 0 starts with the highlight background, which
        // matches curPage = 0.
        for (int i = 0; i < 4; i++) {
            XTabLayout.Tab tab = dialogReleaseBjBinding.xtlReleaseBj.newTab();
            View layoutView = View.inflate(getContext(), R.layout.item_dialog_release_ywz_tablayout_zdy, null);
            TextView tvName = layoutView.findViewById(R.id.tv_item_tablayout_name);
            switch (i) {
                case 0:
                    tvName.setText("角色");
                    tvName.setTextSize(12);
                    tvName.setBackground(getResources().getDrawable(R.drawable.shape_dialog_release_ywz_tlz_bg));
                    break;
                case 1:
                    tvName.setText("情绪");
                    tvName.setTextSize(12);
                    tvName.setBackground(null);
                    break;
                case 2:
                    tvName.setText("背景音乐");
                    tvName.setTextSize(12);
                    tvName.setBackground(null);
                    break;
                case 3:
                    tvName.setText("设置角色音色");
                    tvName.setTextSize(12);
                    tvName.setBackground(null);
                    break;
            }
            tab.setCustomView(layoutView);
            dialogReleaseBjBinding.xtlReleaseBj.addTab(tab);
        }

        //ViewPager和Tablayout关联
        dialogReleaseBjBinding.xtlReleaseBj.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Tab taps drive the pager, and the pager's page-change callback then moves the
                // highlight.
                dialogReleaseBjBinding.vpReleaseBj.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                dialogReleaseBjBinding.vpReleaseBj.setCurrentItem(tab.getPosition());
            }
        });
        //ViewPager滑动监听关联Tablayout
        dialogReleaseBjBinding.vpReleaseBj.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the highlight from the tab at curPage to the new position, then records
                // that position. For example, going from page 0 to page 2 clears tab 0, highlights
                // tab 2 and sets curPage to 2.
                dialogReleaseBjBinding.xtlReleaseBj.setScrollPosition(position, 0f, true);

                TextView tvCurName = dialogReleaseBjBinding.xtlReleaseBj.getTabAt(curPage).getCustomView().findViewById(R.id.tv_item_tablayout_name);
                TextView tvNowName = dialogReleaseBjBinding.xtlReleaseBj.getTabAt(position).getCustomView().findViewById(R.id.tv_item_tablayout_name);
                tvCurName.setBackground(null);
                tvNowName.setBackground(getResources().getDrawable(R.drawable.shape_dialog_release_ywz_tlz_bg));

                curPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //拖动
        dialogReleaseBjBinding.llReleaseBjDrag.setOnTouchListener(new View.OnTouchListener() {
            // Sheet height and finger position captured on ACTION_DOWN. Every following
            // ACTION_MOVE is measured against them.
            int initialHeight;
            int initialY;

            public boolean onTouch(View view, MotionEvent event) {
                final int Y = (int) event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        initialHeight = dialogReleaseBjBinding.llReleaseBj.getHeight();
                        initialY = Y;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        ViewGroup.LayoutParams layoutParams = dialogReleaseBjBinding.llReleaseBj.getLayoutParams();
                        // Dragging up lowers the raw Y, so the sheet grows. A height of 800 with a
                        // press at Y 1000 and a move to Y 900 gives a delta of 100 and a height of
                        // 900. Dragging down shrinks it the same way.
                        _yDelta = initialY - Y;
                        layoutParams.height = initialHeight + _yDelta;
                        dialogReleaseBjBinding.llReleaseBj.setLayoutParams(layoutParams);
                        break;
                    }
                }
                // Returning true consumes ACTION_DOWN, which is what lets this listener receive
                // the ACTION_MOVE events that follow.
                return true;
            }
        });


        //角色
        dialogReleaseBJEquipmentFragment.setOnItemClickListener(new DialogReleaseBJEquipmentFragment.OnItemClickListener() {
            @Override
            public void onClickWords(List<String> list) {
                // The words pick is kept and sent with type "0".
                wordsBean = list;
                if (mListener != null) {
                    mListener.onClick(wordsBean, "0");
                }
            }

            @Override
            public void onClickScript(List<String> list, String text) {
                if (mListener != null) {
                    mListener.onClickScript(list, text);
                }
            }
        });

        //情绪
        dialogReleaseBJEmotionFragment.setOnItemClickListener(new DialogReleaseBJEmotionFragment.OnItemClickListener() {
            @Override
            public void onClick(String emoCode) {
                // The emotion code is wrapped in a one-element list and sent with type "1", so the
                // caller tells the two kinds of pick apart by the type string.
                emo = emoCode;
                List<String> list = new ArrayList<>();
                list.add(emo);
                if (mListener != null) {
                    mListener.onClick(list, "1");
                }
            }
        });

        //音乐
        dialogReleaseBJMusicFragment.setOnItemClickListener(new DialogReleaseBJMusicFragment.OnItemClickListener() {
            @Override
            public void onClick(String id, String name, String url, String status) {
                // Keeps the chosen track and forwards it together with the status string from the
                // music page.
                musicId = id;
                musicName = name;
                musicUrl = url;
                if (mListener != null) {
                    mListener.onMusicClick(musicId, musicName, musicUrl, status);
                }
            }
        });

        // This runs last so the page-change listener, already registered, moves the highlight to
        // the start page. A value of 0 matches the current page and fires no callback, which
        // leaves tab 0 highlighted.
        dialogReleaseBjBinding.vpReleaseBj.setCurrentItem(vpPageNumber);


        return dialogReleaseBjBinding.getRoot();
    }

    /**
     * Last drag offset in pixels, written by the drag handle's touch listener.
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
     * Callbacks to the host. onClick carries a list with type "0" for words or "1" for an emotion.
     * onClickScript forwards role-page script picks with their text, and onMusicClick forwards the
     * chosen track's id, name, url and status.
     */
    public interface OnItemClickListener {
        void onClick(List<String> list, String type);


        void onClickScript(List<String> list, String text);

        void onMusicClick(String musicId, String musicName, String musicUrl, String status);
    }

}
