/*
 * Renders each script line as a row with connector markers, a grid of role icons, an emotion icon
 * and an editable text field in which embedded codes are drawn as icon images loaded
 * asynchronously. Codes are mapped to icons through the dictionary bean's dev, emo and chd lists.
 * Edits go back into the shared lines list in two ways: typing passes through a single TextWatcher
 * that writes to the row index held in the positions field, and a pick from the dialog appends its
 * code to both the line bean and the field. The nested adapter shows a line's comma-separated role
 * codes as icons, and getData returns the same list the edits change.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.ui.dialog.ReleaseYWZDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class StageScriptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order; edits write text back into these beans in place, and getData hands
     * out this same list.
     */
    private List<StageDetailsBean.DataBean.LinesBean> linesBeans;
    private Activity activity;
    private FragmentManager fm;
    /**
     * Code-to-icon dictionary: getDev serves inline codes, role icons and the picker, getEmo the
     * per-row emotion image, getChd further inline codes.
     */
    private ReleaseYwzBean.DataBean ywzListBean;
    /**
     * Count of dev entries offered in the picker dialog, parsed with Integer.parseInt on each
     * click, so a non-numeric value throws NumberFormatException there.
     */
    private String roleNum;

    public StageScriptAdapter(Activity activity, FragmentManager fm, List<StageDetailsBean.DataBean.LinesBean> linesBeans, ReleaseYwzBean.DataBean ywz, String roleNum) {
        this.activity = activity;
        this.fm = fm;
        this.linesBeans = linesBeans;
        this.ywzListBean = ywz;
        this.roleNum = roleNum;


        // One watcher instance is shared by all rows and attached to a field only while it has
        // focus; it writes to the row stored in positions, so positions must be set before text
        // changes arrive.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the field's plain string; toString drops spans, so image spans leave only
                // their underlying codes in the bean.
                linesBeans.get(positions).setText(editable.toString());
            }
        };
    }

    /**
     * Index of the row whose field last gained or lost focus, read by textWatcher.
     */
    private int positions;
    private TextWatcher textWatcher;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemReleaseScriptBinding binding = ItemReleaseScriptBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The first row hides its upper connector and the last row hides its lower one; with 3
        // lines, row 0 hides yuan_a, row 2 hides yuan_b and row 1 shows both, while a single line
        // hides both.
        if (position == 0) {
            ((ViewHolder) holder).tv_release_script_yuan_a.setVisibility(View.INVISIBLE);
        } else {
            ((ViewHolder) holder).tv_release_script_yuan_a.setVisibility(View.VISIBLE);
        }

        ((ViewHolder) holder).iv_release_script_zsq.setVisibility(View.VISIBLE);
        ((ViewHolder) holder).cb_release_script_xzq.setVisibility(View.GONE);


        if (position == linesBeans.size() - 1) {
            ((ViewHolder) holder).tv_release_script_yuan_b.setVisibility(View.INVISIBLE);
        } else {
            ((ViewHolder) holder).tv_release_script_yuan_b.setVisibility(View.VISIBLE);
        }
        ((ViewHolder) holder).iv_release_script_bj.setVisibility(View.GONE);
        ((ViewHolder) holder).ll_release_script_add_line.setVisibility(View.GONE);

        // Eight icons per grid row; a fresh inner adapter is built on every bind from the line's
        // role codes.
        GridLayoutManager manager = new GridLayoutManager(activity, 8);
        ReleaseScriptEquipmentAdapter equipmentAdapter = new ReleaseScriptEquipmentAdapter(linesBeans.get(position).getRoleCodes());
        ((ViewHolder) holder).irv_release_script_img.setLayoutManager(manager);
        ((ViewHolder) holder).irv_release_script_img.setAdapter(equipmentAdapter);

        // All emo entries are scanned without breaking, so if several share the line's emo code
        // the last one's icon wins, and no match leaves whatever image the recycled view already
        // had.
        for (int i = 0; i < ywzListBean.getEmo().size(); i++) {
            if (TextUtils.equals(ywzListBean.getEmo().get(i).getCode(), linesBeans.get(position).getEmo())) {
                ((ViewHolder) holder).sdv_release_script_inp_top_img.setImageURI(ywzListBean.getEmo().get(i).getIcon());
            }
        }

        String text = linesBeans.get(position).getText();
        // Non-empty text is copied into one SpannableString shared by every icon callback of this
        // bind; each callback adds its span to it and sets the field again.
        if (!TextUtils.equals(text, "")) {
            SpannableString spannableString = new SpannableString(text);
            for (int j = 0; j < ywzListBean.getDev().size(); j++) {
                if (text.contains(ywzListBean.getDev().get(j).getCode())) {
                    // Occurrences are found left to right, each search starting just past the
                    // previous match, so "ABxAB" with code "AB" yields spans at 0–2 and 3–5; a
                    // result of -1 ends the scan and i caps it at text.length() iterations.
                    int startIndex = 0;
                    int i = 0;
                    while (i < text.length()) {
                        final int index = text.indexOf(ywzListBean.getDev().get(j).getCode(), startIndex);
                        if (index == -1) {
                            break;
                        }
                        final int finalIndex = index + ywzListBean.getDev().get(j).getCode().length();


                        // One Glide bitmap request is made per occurrence, so a code that appears
                        // several times requests its icon several times.
                        Glide.with(activity).asBitmap()
                                .load(ywzListBean.getDev().get(j).getIcon())
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                        // Icons are scaled to 40×40 pixels and wrapped in an
                                        // ImageSpan that covers exactly the code's characters.
                                        Bitmap bitmap = Bitmap.createScaledBitmap(resource, 40, 40, true);
                                        ImageSpan imageSpan = new ImageSpan(activity, bitmap);
                                        spannableString.setSpan(imageSpan, index, finalIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The holder may have been recycled for another row
                                                // by the time the image arrives; the position check
                                                // keeps a late image from replacing another line's
                                                // text.
                                                if (holder.getAdapterPosition() == position) {
                                                    ((ViewHolder) holder).et_release_script_inp.setText(spannableString);
                                                }
                                            }
                                        });

                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                        startIndex = finalIndex;
                        i++;
                    }
                }
            }
            // Same occurrence scan as for dev codes, applied to the chd list; spans from both
            // lists collect in the same spannable.
            for (int j = 0; j < ywzListBean.getChd().size(); j++) {
                if (text.contains(ywzListBean.getChd().get(j).getCode())) {
                    int startIndex = 0;
                    int i = 0;
                    while (i < text.length()) {
                        final int index = text.indexOf(ywzListBean.getChd().get(j).getCode(), startIndex);
                        if (index == -1) {
                            break;
                        }
                        final int finalIndex = index + ywzListBean.getChd().get(j).getCode().length();


                        Glide.with(activity).asBitmap()
                                .load(ywzListBean.getChd().get(j).getIcon())
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                        Bitmap bitmap = Bitmap.createScaledBitmap(resource, 40, 40, true);
                                        ImageSpan imageSpan = new ImageSpan(activity, bitmap);
                                        spannableString.setSpan(imageSpan, index, finalIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (holder.getAdapterPosition() == position) {
                                                    ((ViewHolder) holder).et_release_script_inp.setText(spannableString);
                                                }
                                            }
                                        });

                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                        startIndex = finalIndex;
                        i++;
                    }
                }
            }
            ((ViewHolder) holder).et_release_script_inp.setText(spannableString);

        } else {
            ((ViewHolder) holder).et_release_script_inp.setText(text);
        }

        ((ViewHolder) holder).iv_release_script_ywz.setOnClickListener(v -> new ReleaseYWZDialog(ywzListBean, ywzListBean.getDev().stream().limit(Integer.parseInt(roleNum)).map(d -> d.getCode()).collect(java.util.stream.Collectors.toList()), 1, new ReleaseYWZDialog.OnItemClickListener() {
            // The dialog receives the whole dictionary, the codes of the first roleNum dev
            // entries, and the value 1; music picks are ignored and only onClick acts.
            @Override public void onClickMusic(String id, String name) { }
            @Override
            public void onClick(String name, String code, String icon) {
                // The bean is updated before any download, so the model already holds the code
                // whatever happens to the icon.
                linesBeans.get(position).setText(linesBeans.get(position).getText() + code);

                // The icon is fetched on a new thread with URL.openStream because Android forbids
                // network access on the main thread; try-with-resources closes the stream.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SpannableString spannable = new SpannableString(code);
                            URL url = new URL(icon);

                            Drawable drawable;
                            try (InputStream in = url.openStream()) {
                                drawable = Drawable.createFromStream(in, "image");
                            }
                            // A 40×40 size matches the Glide-loaded icons;
                            // Drawable.createFromStream returns null for undecodable data, so
                            // setBounds then throws and the catch below appends the plain code.
                            drawable.setBounds(0, 0, 40, 40);
                            ImageSpan imageSpan = new ImageSpan(drawable);
                            spannable.setSpan(imageSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // Views may only be changed on the main thread, so the styled code is
                            // appended from there.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((ViewHolder) holder).et_release_script_inp.append(spannable);
                                }
                            });
                        } catch (Exception e) {
                            // If the load fails, the code is already in the row's text, so it is
                            // appended to the field as plain text.
                            e.printStackTrace();
                            activity.runOnUiThread(() -> ((ViewHolder) holder).et_release_script_inp.append(code));
                        }
                    }
                }).start();
            }
        }).show(fm, ""));

        ((ViewHolder) holder).et_release_script_inp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // positions changes whenever focus moves; on gain the shared watcher is attached
                // so further typing updates this row, and on loss it is removed so the field stops
                // reporting.
                positions = position;
                if (hasFocus) {
                    ((ViewHolder) holder).et_release_script_inp.addTextChangedListener(textWatcher);
                } else {
                    ((ViewHolder) holder).et_release_script_inp.removeTextChangedListener(textWatcher);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per line bean.
        return linesBeans.size();
    }

    public List<StageDetailsBean.DataBean.LinesBean> getData() {
        return linesBeans;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Nested adapter showing one icon per role code of a line, reading the outer ywzListBean and
     * activity.
     */
    public class ReleaseScriptEquipmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> strings;

        public ReleaseScriptEquipmentAdapter(String roleCodes) {

            // A string such as "a,b,c" yields three codes; String.split drops trailing empty
            // pieces, so "a,b," yields two.
            strings = Arrays.asList(roleCodes.split(","));

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemReleaseScriptEquipmentBinding binding = ItemReleaseScriptEquipmentBinding.inflate(LayoutInflater.from(activity), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each code is compared with every dev entry; an unknown code leaves the recycled
            // image unchanged, and when entries share a code the last one wins.
            for (int i = 0; i < ywzListBean.getDev().size(); i++) {

                if (TextUtils.equals(ywzListBean.getDev().get(i).getCode(), strings.get(position))) {
                    ((ViewHolder) holder).sdv_release_script_equipment_img.setImageURI(ywzListBean.getDev().get(i).getIcon());
                }
            }
        }

        @Override
        public int getItemCount() {
            return strings.size();
        }

        /**
         * Holds the single icon view of one role-code cell.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView sdv_release_script_equipment_img;


            public ViewHolder(@NonNull ItemReleaseScriptEquipmentBinding binding) {
                super(binding.getRoot());

                sdv_release_script_equipment_img = binding.sdvReleaseScriptEquipmentImg;
            }
        }
    }

    /**
     * Caches the row's views from ItemReleaseScriptBinding so that onBindViewHolder reaches them
     * through fields instead of new lookups.
     */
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


        public ViewHolder(@NonNull ItemReleaseScriptBinding binding) {
            super(binding.getRoot());

            ll_release_script = binding.llReleaseScript;
            tv_release_script_yuan_a = binding.tvReleaseScriptYuanA;
            iv_release_script_zsq = binding.ivReleaseScriptZsq;
            cb_release_script_xzq = binding.cbReleaseScriptXzq;
            tv_release_script_yuan_b = binding.tvReleaseScriptYuanB;
            irv_release_script_img = binding.irvReleaseScriptImg;
            sdv_release_script_inp_top_img = binding.sdvReleaseScriptInpTopImg;
            et_release_script_inp = binding.etReleaseScriptInp;
            iv_release_script_ywz = binding.ivReleaseScriptYwz;
            iv_release_script_bj = binding.ivReleaseScriptBj;
            ll_release_script_add_line = binding.llReleaseScriptAddLine;
            ll_release_script_del = binding.llReleaseScriptDel;
        }


    }
}
