/*
 * Backs an editable list of script lines, each a LinesBean holding role codes, an emo code, text
 * and a choice flag; the constructor seeds three blank lines from the first dev and emo entries of
 * the option bean. Binding draws each line's role icons in a nested grid, its emo icon, and its
 * text, where every occurrence of a dev or chd code is covered by a 40 by 40 image span loaded
 * through Glide. setBatch switches between a normal mode, with add-line, ywz and bj controls and
 * an editable field, and a batch mode, with checkboxes whose flags the setBatch* methods act on.
 * Text edits reach the list through one shared TextWatcher attached to the focused field, and
 * dialog picks reach it through callbacks. getData hands out the same list the adapter renders.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.databinding.ItemReleaseScriptBinding;
import com.dorlarix.wowsay.databinding.ItemReleaseScriptEquipmentBinding;
import com.dorlarix.wowsay.emtity.ReleaseScriptZDBean;
import com.dorlarix.wowsay.emtity.ReleaseSendDataBean;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.emtity.TalkSendBean;
import com.dorlarix.wowsay.ui.dialog.ReleaseBJDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseYWZDialog;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Row positions map one to one onto indices of linesListBean, so each structural edit below
 * changes the list and then calls notifyDataSetChanged to rebind every row.
 */
public class ReleaseScriptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private FragmentManager fm;
    /**
     * Supplies the dev, emo and chd entries whose codes are matched against line fields and text
     * and whose icons are loaded by URL. Its dev and emo lists need at least one entry, since the
     * constructor, add-line and setBatchDel read element 0.
     */
    private ReleaseYwzBean.DataBean ywzListBean;
    private List<ReleaseSendDataBean.LinesBean> linesListBean = new ArrayList<>();
    /**
     * While this is zero the ywz and bj buttons only show a toast; otherwise it caps how many
     * leading dev codes those dialogs receive, e.g. 2 passes the first two.
     */
    private int peopleNum = 0;
    /**
     * Read on every bind to choose which controls are visible and whether the text field is
     * editable.
     */
    private boolean isEdit = false;

    public ReleaseScriptAdapter(Activity activity, FragmentManager fm, ReleaseYwzBean.DataBean ywzListBean) {
        this.activity = activity;
        this.fm = fm;
        this.ywzListBean = ywzListBean;
        // Each seeded line uses the first dev code as its role codes and the first emo code, with
        // empty text and no selection.
        linesListBean.add(new ReleaseSendDataBean.LinesBean(ywzListBean.getDev().get(0).getCode(), ywzListBean.getEmo().get(0).getCode(), "", false));
        linesListBean.add(new ReleaseSendDataBean.LinesBean(ywzListBean.getDev().get(0).getCode(), ywzListBean.getEmo().get(0).getCode(), "", false));
        linesListBean.add(new ReleaseSendDataBean.LinesBean(ywzListBean.getDev().get(0).getCode(), ywzListBean.getEmo().get(0).getCode(), "", false));
        // A single watcher serves every row and writes into the line at index positions, which the
        // focus listener sets before attaching it to the focused field.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the plain string, so image spans in the field are lost and the line keeps
                // only the code characters they covered.
                linesListBean.get(positions).setText(s.toString());
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemReleaseScriptBinding binding = ItemReleaseScriptBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new ViewHolder(binding);
    }

    /**
     * Index of the line whose field last changed focus; textWatcher uses it to pick the line to
     * update.
     */
    private int positions;
    private TextWatcher textWatcher;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Batch mode hides yuan_a, yuan_b, zsq and the ywz, bj and add-line controls and shows the
        // checkbox; normal mode reverses this, except yuan_a stays hidden on the first row and
        // yuan_b on the last.
        if (isEdit) {
            ((ViewHolder) holder).tv_release_script_yuan_a.setVisibility(View.INVISIBLE);
            ((ViewHolder) holder).iv_release_script_zsq.setVisibility(View.GONE);
            ((ViewHolder) holder).cb_release_script_xzq.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).tv_release_script_yuan_b.setVisibility(View.INVISIBLE);
            ((ViewHolder) holder).iv_release_script_ywz.setVisibility(View.GONE);
            ((ViewHolder) holder).iv_release_script_bj.setVisibility(View.GONE);
            ((ViewHolder) holder).ll_release_script_add_line.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                ((ViewHolder) holder).tv_release_script_yuan_a.setVisibility(View.INVISIBLE);
            } else {
                ((ViewHolder) holder).tv_release_script_yuan_a.setVisibility(View.VISIBLE);
            }
            ((ViewHolder) holder).iv_release_script_zsq.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).cb_release_script_xzq.setVisibility(View.GONE);
            if (position == linesListBean.size() - 1) {
                ((ViewHolder) holder).tv_release_script_yuan_b.setVisibility(View.INVISIBLE);
            } else {
                ((ViewHolder) holder).tv_release_script_yuan_b.setVisibility(View.VISIBLE);
            }
            ((ViewHolder) holder).iv_release_script_ywz.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).iv_release_script_bj.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).ll_release_script_add_line.setVisibility(View.VISIBLE);
        }
        ((ViewHolder) holder).setEditTextEnabled(!isEdit);
        ((ViewHolder) holder).cb_release_script_xzq.setOnCheckedChangeListener(null);
        ((ViewHolder) holder).cb_release_script_xzq.setChecked(linesListBean.get(position).isChoice());
        // A new 8-column grid and adapter are built on each bind from the line's comma-separated
        // role codes, e.g. "a,b,c" fills three cells of one row.
        GridLayoutManager manager = new GridLayoutManager(activity, 8);
        ReleaseScriptEquipmentAdapter adapter = new ReleaseScriptEquipmentAdapter(linesListBean.get(position).getRoleCodes());
        ((ViewHolder) holder).irv_release_script_img.setLayoutManager(manager);
        ((ViewHolder) holder).irv_release_script_img.setAdapter(adapter);
        // Shows the icon of the emo entry whose code equals the line's emo; with no match the view
        // keeps its image from an earlier bind, and with several matches the last wins.
        for (int j = 0; j < ywzListBean.getEmo().size(); j++) {
            if (TextUtils.equals(ywzListBean.getEmo().get(j).getCode(), linesListBean.get(position).getEmo())) {
                ((ViewHolder) holder).sdv_release_script_inp_top_img.setImageURI(ywzListBean.getEmo().get(j).getIcon());
            }
        }
        String text = linesListBean.get(position).getText();
        if (!TextUtils.equals(text, "")) {
            // One SpannableString is shared by every icon load for this bind; it is set on the
            // field once both loops finish, and each callback sets it again after adding its span.
            SpannableString spannableString = new SpannableString(text);
            for (int j = 0; j < ywzListBean.getDev().size(); j++) {
                // Each occurrence of this dev code gets its own Glide request. Example: text
                // "x#1y#1" with code "#1" finds index 1 (end 3), searches again from 3 and finds
                // index 4 (end 6), then gets -1 and stops.
                if (text.contains(ywzListBean.getDev().get(j).getCode())) {
                    int fromIndex = 0;
                    // The k bound only caps the passes; the loop normally ends at the -1 break
                    // because fromIndex moves past each match, so matches never overlap. An empty
                    // code would match at the same index each pass, and then only this bound stops
                    // it.
                    for (int k = 0; k < text.length(); k++) {
                        int index = text.indexOf(ywzListBean.getDev().get(j).getCode(), fromIndex);
                        if (index == -1) {
                            break;
                        }
                        // index and end are fresh locals on each pass and are captured by the
                        // callback, so each span covers exactly its own occurrence.
                        int end = index + ywzListBean.getDev().get(j).getCode().length();
                        Glide.with(activity)
                                .asBitmap()
                                .load(ywzListBean.getDev().get(j).getIcon())
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                        // Icons are scaled to 40 by 40 pixels whatever their
                                        // source size.
                                        Bitmap image = Bitmap.createScaledBitmap(resource, 40, 40, true);
                                        ImageSpan imageSpan = new ImageSpan(activity, image);
                                        spannableString.setSpan(imageSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The span result is applied only if the holder
                                                // still shows this position and the line text is
                                                // unchanged since the bind; otherwise the row was
                                                // recycled or the user typed, and setting the older
                                                // text would replace newer content.
                                                if (((ViewHolder) holder).getAdapterPosition() == position && TextUtils.equals(text, linesListBean.get(position).getText())) {
                                                    ((ViewHolder) holder).et_release_script_inp.setText(spannableString);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                        fromIndex = end;
                    }
                }
            }
            // chd codes get the same per-occurrence handling as dev codes and share the same
            // SpannableString, so a text holding both kinds gets spans from each.
            for (int j = 0; j < ywzListBean.getChd().size(); j++) {
                if (text.contains(ywzListBean.getChd().get(j).getCode())) {
                    int fromIndex = 0;
                    for (int k = 0; k < text.length(); k++) {
                        int index = text.indexOf(ywzListBean.getChd().get(j).getCode(), fromIndex);
                        if (index == -1) {
                            break;
                        }
                        int end = index + ywzListBean.getChd().get(j).getCode().length();
                        Glide.with(activity)
                                .asBitmap()
                                .load(ywzListBean.getChd().get(j).getIcon())
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                        Bitmap image = Bitmap.createScaledBitmap(resource, 40, 40, true);
                                        ImageSpan imageSpan = new ImageSpan(activity, image);
                                        spannableString.setSpan(imageSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (((ViewHolder) holder).getAdapterPosition() == position && TextUtils.equals(text, linesListBean.get(position).getText())) {
                                                    ((ViewHolder) holder).et_release_script_inp.setText(spannableString);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                        fromIndex = end;
                    }
                }
            }
            ((ViewHolder) holder).et_release_script_inp.setText(spannableString);
        } else {
            ((ViewHolder) holder).et_release_script_inp.setText(text);
        }
        ((ViewHolder) holder).ll_release_script.setOnClickListener(view -> {
            // The row click toggles selection only in batch mode and does nothing otherwise.
            // Deselecting also calls mListener.onClick(1), selecting does not, and the rebind
            // updates the checkbox.
            if (isEdit) {
                if (!linesListBean.get(position).isChoice()) {
                    linesListBean.get(position).setChoice(true);
                } else {
                    linesListBean.get(position).setChoice(false);
                    if (mListener != null)
                        mListener.onClick(1);
                }
                notifyDataSetChanged();
            }
        });
        ((ViewHolder) holder).cb_release_script_xzq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener was set to null before setChecked above, so this runs for user
                // toggles and not for the state applied while binding.
                linesListBean.get(position).setChoice(isChecked);
                // Only unchecking notifies the listener, and it passes the fixed value 1, not the
                // position.
                if (!isChecked) {
                    if (mListener != null)
                        mListener.onClick(1);
                }
            }
        });
        ((ViewHolder) holder).iv_release_script_ywz.setOnClickListener(view -> {
            // Both the ywz and bj dialogs need peopleNum set to a nonzero value first.
            if (peopleNum == 0) {
                ToastUtil.setMsg(activity, "请选择参演人数");
                return;
            }
            // The dialog gets the first peopleNum dev codes, e.g. peopleNum 3 with five dev
            // entries passes codes 0 to 2.
            ReleaseYWZDialog dialog = new ReleaseYWZDialog(ywzListBean, ywzListBean.getDev().stream().limit(peopleNum).map(d -> d.getCode()).collect(java.util.stream.Collectors.toList()), 1, new ReleaseYWZDialog.OnItemClickListener() {
                @Override public void onClickMusic(String id, String name) { }
                @Override
                public void onClick(String name, String code, String icon) {
                    // The picked code is added to the stored text at once, before any icon is
                    // fetched, so getData includes it even if the download fails.
                    linesListBean.get(position).setText(linesListBean.get(position).getText() + code);
                    // The icon is fetched on a new thread because URL.openStream does blocking
                    // network I/O, which Android does not allow on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SpannableString spannableString = new SpannableString(code);
                                Drawable drawable;
                                // try-with-resources closes the stream after createFromStream has
                                // read it.
                                try (InputStream in = new URL(icon).openStream()) {
                                    drawable = Drawable.createFromStream(in, "image");
                                }
                                // Bounds of 40 by 40 match the size of the Glide spans built
                                // during binding.
                                drawable.setBounds(0, 0, 40, 40);
                                ImageSpan imageSpan = new ImageSpan(drawable);
                                spannableString.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Appends only if the holder still shows this line, so a
                                        // recycled row does not receive another line's icon.
                                        if (((ViewHolder) holder).getAdapterPosition() == position) {
                                            ((ViewHolder) holder).et_release_script_inp.append(spannableString);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // Any failure, including setBounds throwing on the null that
                                // createFromStream returns for undecodable data, falls back to
                                // appending the bare code, so the field still matches the stored
                                // text.
                                e.printStackTrace();
                                activity.runOnUiThread(() -> {
                                    if (((ViewHolder) holder).getAdapterPosition() == position) {
                                        ((ViewHolder) holder).et_release_script_inp.append(code);
                                    }
                                });
                            }
                        }
                    }).start();
                }
            });
            dialog.show(fm, "");
        });
        ((ViewHolder) holder).iv_release_script_bj.setOnClickListener(view -> {
            if (peopleNum == 0) {
                ToastUtil.setMsg(activity, "请选择参演人数");
                return;
            }
            // The bj dialog gets the allowed dev codes, a mutable list split from the line's role
            // codes, and the line's emo code; an empty role string splits into a one-element list
            // holding an empty string.
            ReleaseBJDialog dialog = new ReleaseBJDialog(ywzListBean, ywzListBean.getDev().stream().limit(peopleNum).map(d -> d.getCode()).collect(java.util.stream.Collectors.toList()), new ArrayList<>(Arrays.asList(linesListBean.get(position).getRoleCodes().split(","))), linesListBean.get(position).getEmo(), "", 0, new ReleaseBJDialog.OnItemClickListener() {
                @Override public void onClickScript(List<String> list, String text) { }
                @Override public void onMusicClick(String musicId, String musicName, String musicUrl, String status) { }
                @Override
                public void onClick(List<String> list, String type) { String code = TextUtils.join(",", list);
                    if (TextUtils.equals(type, "0")) {
                        linesListBean.get(position).setRoleCodes(code);
                        notifyDataSetChanged();
                        ToastUtil.setMsg(activity, "角色设置成功");
                    } else {
                        linesListBean.get(position).setEmo(code);
                        notifyDataSetChanged();
                        ToastUtil.setMsg(activity, "情绪设置成功");
                    }
                }
            });
            dialog.show(fm, "");
        });
        ((ViewHolder) holder).et_release_script_inp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // positions is updated on both gaining and losing focus, and the shared watcher is
                // attached only while this field is focused, so typing in it updates this line.
                positions = position;
                if (hasFocus) {
                    ((ViewHolder) holder).et_release_script_inp.addTextChangedListener(textWatcher);
                } else {
                    ((ViewHolder) holder).et_release_script_inp.removeTextChangedListener(textWatcher);
                }
            }
        });
        ((ViewHolder) holder).ll_release_script_add_line.setOnClickListener(view -> {
            // Inserts a blank line right after this one, e.g. add on index 1 of a three-line list
            // inserts at index 2 and moves the old last line to index 3.
            linesListBean.add(position + 1, new ReleaseSendDataBean.LinesBean(ywzListBean.getDev().get(0).getCode()
                    , ywzListBean.getEmo().get(0).getCode(), "", false));
            notifyDataSetChanged();
        });
        ((ViewHolder) holder).ll_release_script_del.setOnClickListener(view -> {
            // onClickDelete runs before the size check, so the listener hears it even when the
            // deletion is refused.
            if (mListener != null)
                mListener.onClickDelete(position);
            // At least one line is kept; trying to delete the only line just shows a toast.
            if (linesListBean.size() == 1) {
                ToastUtil.setMsg(activity, "台词至少保留1条");
            } else {
                linesListBean.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return linesListBean.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever lines are inserted or removed.
        return position;
    }


    /**
     * Non-static inner class so it can read activity and ywzListBean; draws one dev icon per role
     * code of a single line.
     */
    public class ReleaseScriptEquipmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<String> strings;

        public ReleaseScriptEquipmentAdapter(String roleCodes) {
            // An empty string leaves strings null, which getItemCount turns into zero cells.
            if (!TextUtils.equals(roleCodes, "")) {
                this.strings = Arrays.asList(roleCodes.split(","));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemReleaseScriptEquipmentBinding binding = ItemReleaseScriptEquipmentBinding.inflate(LayoutInflater.from(activity), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Shows the icon of the dev entry whose code equals this role code; a code with no
            // entry leaves the cell's earlier image.
            for (int i = 0; i < ywzListBean.getDev().size(); i++) {
                if (TextUtils.equals(ywzListBean.getDev().get(i).getCode(), strings.get(position))) {
                    ((ViewHolder) holder).sdv_release_script_equipment_img.setImageURI(ywzListBean.getDev().get(i).getIcon());
                }
            }
        }

        @Override
        public int getItemCount() {
            if (strings != null) {
                return strings.size();
            } else {
                return 0;
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView sdv_release_script_equipment_img;

            public ViewHolder(ItemReleaseScriptEquipmentBinding binding) {
                super(binding.getRoot());
                this.sdv_release_script_equipment_img = binding.sdvReleaseScriptEquipmentImg;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout ll_release_script;
        private TextView tv_release_script_yuan_a;
        private ImageView iv_release_script_zsq;
        private CheckBox cb_release_script_xzq;
        private TextView tv_release_script_yuan_b;
        private RecyclerView irv_release_script_img;
        private SimpleDraweeView sdv_release_script_inp_top_img;
        private EditText et_release_script_inp;
        private ImageView iv_release_script_ywz;
        private ImageView iv_release_script_bj;
        private LinearLayout ll_release_script_add_line;
        private LinearLayout ll_release_script_del;

        public ViewHolder(ItemReleaseScriptBinding binding) {
            super(binding.getRoot());
            this.ll_release_script = binding.llReleaseScript;
            this.tv_release_script_yuan_a = binding.tvReleaseScriptYuanA;
            this.iv_release_script_zsq = binding.ivReleaseScriptZsq;
            this.cb_release_script_xzq = binding.cbReleaseScriptXzq;
            this.tv_release_script_yuan_b = binding.tvReleaseScriptYuanB;
            this.irv_release_script_img = binding.irvReleaseScriptImg;
            this.sdv_release_script_inp_top_img = binding.sdvReleaseScriptInpTopImg;
            this.et_release_script_inp = binding.etReleaseScriptInp;
            this.iv_release_script_ywz = binding.ivReleaseScriptYwz;
            this.iv_release_script_bj = binding.ivReleaseScriptBj;
            this.ll_release_script_add_line = binding.llReleaseScriptAddLine;
            this.ll_release_script_del = binding.llReleaseScriptDel;
        }

        /**
         * Disabling also clears focus, which fires the focus listener and detaches the shared
         * textWatcher from this field.
         */
        public void setEditTextEnabled(boolean enabled) {
            et_release_script_inp.setEnabled(enabled);
            if (enabled) {
                et_release_script_inp.setFocusableInTouchMode(true);
                et_release_script_inp.setFocusable(true);
            } else {
                et_release_script_inp.setFocusableInTouchMode(false);
                et_release_script_inp.setFocusable(false);
                et_release_script_inp.clearFocus();
            }
        }
    }

    private OnItemClickListener mListener;

    /**
     * onClick receives 1 when a line is deselected; onClickDelete receives the index of the line
     * whose delete control was tapped.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onClickDelete(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    /**
     * No rebind follows; the value is read when the ywz or bj button is next tapped.
     */
    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    /**
     * Replaces all lines with unselected copies of the given beans; an empty source leaves the
     * list empty, unlike setBatchDel.
     */
    public void setZDScript(List<ReleaseScriptZDBean.DataBean.LinesBean> linesListBean) {
        this.linesListBean.clear();
        for (int i = 0; i < linesListBean.size(); i++) {
            this.linesListBean.add(new ReleaseSendDataBean.LinesBean(linesListBean.get(i).getRoleCodes(), linesListBean.get(i).getEmo(), linesListBean.get(i).getText(), false));
        }
        notifyDataSetChanged();
    }

    public void setGRScript(List<StageDetailsBean.DataBean.LinesBean> linesListBean) {
        this.linesListBean.clear();
        for (int i = 0; i < linesListBean.size(); i++) {
            this.linesListBean.add(new ReleaseSendDataBean.LinesBean(linesListBean.get(i).getRoleCodes(), linesListBean.get(i).getEmo(), linesListBean.get(i).getText(), false));
        }
        notifyDataSetChanged();
    }

    /**
     * devId becomes the role codes, emoId the emo and content the text of each new line.
     */
    public void setDHScript(List<TalkSendBean> linesListBean) {
        this.linesListBean.clear();
        for (int i = 0; i < linesListBean.size(); i++) {
            this.linesListBean.add(new ReleaseSendDataBean.LinesBean(linesListBean.get(i).getDevId(), linesListBean.get(i).getEmoId(), linesListBean.get(i).getContent(), false));
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every line's flag to the same value, then rebinds so the checkboxes follow.
     */
    public void setBatchAll(boolean batchAll) {
        for (int i = 0; i < linesListBean.size(); i++) {
            this.linesListBean.get(i).setChoice(batchAll);
        }
        notifyDataSetChanged();
    }


    /**
     * Holders already laid out get the new editable state at once; positions without a holder
     * return null and take the state from the rebind that follows.
     */
    public void setBatch(boolean isEdit, RecyclerView rvScriptRecycle) {
        this.isEdit = isEdit;
        for (int i = 0; i < getItemCount(); i++) {
            ViewHolder holder = (ViewHolder) rvScriptRecycle.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.setEditTextEnabled(!isEdit); // 根据需要设置是否可编辑
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Replaces role codes only on selected lines and leaves their flags set.
     */
    public void setBatchDev(String roleCodes) {
        for (int i = 0; i < linesListBean.size(); i++) {
            if (linesListBean.get(i).isChoice()) {
                this.linesListBean.get(i).setRoleCodes(roleCodes);
            }
        }
        notifyDataSetChanged();
    }

    public void setBatchEmo(String emo) {
        for (int i = 0; i < linesListBean.size(); i++) {
            if (linesListBean.get(i).isChoice()) {
                this.linesListBean.get(i).setEmo(emo);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Walks from the end so each removal shifts only indices already visited; e.g. with three
     * lines and 0 and 1 selected, index 2 stays, then 1 and 0 are removed, leaving one line.
     */
    public void setBatchDel() {
        for (int i = linesListBean.size() - 1; i > -1; i--) {
            if (linesListBean.get(i).isChoice()) {
                linesListBean.remove(i);
            }
        }
        // If every line was selected and removed, a blank line is added so the list does not end
        // empty.
        if (linesListBean.isEmpty()) {
            linesListBean.add(new ReleaseSendDataBean.LinesBean(ywzListBean.getDev().get(0).getCode(), ywzListBean.getEmo().get(0).getCode(), "", false));
        }
        notifyDataSetChanged();
    }


    /**
     * Returns the adapter's own list, so a caller's changes alter what is shown without any notify
     * call.
     */
    public List<ReleaseSendDataBean.LinesBean> getData() {
        return linesListBean;
    }
}
