/*
 * Renders a stage script as a vertical list of lyric rows, each with a grid of performer avatars,
 * the line's text coloured through AddSoundHelper, and optionally a wrapped row of branch choices.
 * Input lines are first copied into linesBeans. editData then rewrites those copies in place: role
 * codes in roleCodes become icon strings or the marker 无, role codes and [chd] in text become
 * names, and [effe…] tokens become name/id effect tags. onBindViewHolder reads the rewritten
 * copies and builds a StageLyricDevAdapter for the avatars and a StageLyricBranchAdapter for the
 * branches. Branch taps reach the outer listener as (line, branch) indexes. setData repeats the
 * copy-and-rewrite step using the role, effect and [chd] values given to the constructor.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemStageLyricBinding;
import com.dorlarix.wowsay.databinding.ItemStageLyricDevBinding;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.utils.AddSoundHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StageLyricAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Effect definitions matched by id against [effe…] tokens in line text; when null, editData
     * leaves those tokens untouched.
     */
    private List<StageDetailsBean.DataBean.EffeAudiosBean> audiosBeans;//音效配置
    /**
     * The three role lists are handled identically by editData; each must be non-null, since
     * editData calls size() on all of them for every line.
     */
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansA;
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansB;
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansC;
    /**
     * Replacement for every [chd] marker in line text and branch instructions; it is inserted
     * through Matcher.quoteReplacement, so its characters are used literally.
     */
    private String chdBeans;
    /**
     * Adapter-owned copies of the lines; editData rewrites them and onBindViewHolder prunes their
     * sub lists, so positions seen by callers refer to this edited state.
     */
    private List<StageDetailsBean.DataBean.LinesBean> linesBeans = new ArrayList<>();

    private OnItemClickListener mListener;

    /**
     * Receives the tapped lyric row index and the index within that row's sub list, after binding
     * has removed entries with empty instructions.
     */
    public interface OnItemClickListener {
        void onClick(int position, int branchPosition);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Copies each input line and its direct sub entries into new beans, so editData's setters
     * change only these copies and not the caller's beans, then runs the substitutions.
     */
    public StageLyricAdapter(Activity activity,
                             List<StageDetailsBean.DataBean.EffeAudiosBean> audiosBeans,
                             List<StageDetailsBean.DataBean.LinesBean> datasBean,
                             List<StageDetailsBean.DataBean.RoleBean> roleBeansA,
                             List<StageDetailsBean.DataBean.RoleBean> roleBeansB,
                             List<StageDetailsBean.DataBean.RoleBean> roleBeansC,
                             String chdBeans) {
        this.activity = activity;
        this.audiosBeans = audiosBeans;
        for (int i = 0; i < datasBean.size(); i++) {
            StageDetailsBean.DataBean.LinesBean linesBean = new StageDetailsBean.DataBean.LinesBean();
            linesBean.setId(datasBean.get(i).getId());
            linesBean.setRoleCodes(datasBean.get(i).getRoleCodes());
            linesBean.setText(datasBean.get(i).getText());
            linesBean.setEmo(datasBean.get(i).getEmo());
            linesBean.setInstruct(datasBean.get(i).getInstruct());

            List<StageDetailsBean.DataBean.LinesBean> dataBeanList = new ArrayList<>();
            // A null sub list is stored as an empty list on the copy.
            if (datasBean.get(i).getSub() != null) {
                for (int j = 0; j < datasBean.get(i).getSub().size(); j++) {
                    StageDetailsBean.DataBean.LinesBean subBean = new StageDetailsBean.DataBean.LinesBean();
                    subBean.setId(datasBean.get(i).getSub().get(j).getId());
                    subBean.setInstruct(datasBean.get(i).getSub().get(j).getInstruct());
                    subBean.setInvalid(datasBean.get(i).getSub().get(j).getInvalid());
                    subBean.setPid(datasBean.get(i).getSub().get(j).getPid());
                    subBean.setSelect(datasBean.get(i).getSub().get(j).getSelect());
                    subBean.setSub(datasBean.get(i).getSub().get(j).getSub());
                    dataBeanList.add(subBean);
                }
            }
            linesBean.setSub(dataBeanList);
            linesBean.setInvalid(datasBean.get(i).getInvalid());
            linesBean.setSelect(datasBean.get(i).getSelect());

            linesBeans.add(linesBean);
        }
        this.roleBeansA = roleBeansA;
        this.roleBeansB = roleBeansB;
        this.roleBeansC = roleBeansC;
        this.chdBeans = chdBeans;
        // Must come after the assignments above, because editData reads the role lists and
        // chdBeans; running it earlier would call size() on still-null role lists.
        editData();
    }

    /**
     * For each line, the order is: role codes in roleCodes and text, then [chd], then effect
     * tokens in the text, then role codes and [chd] in each sub entry's instruction. It expects
     * each line's roleCodes and text, and each role's code, to be non-null, because contains() is
     * called on them directly.
     */
    public void editData() {
        for (int i = 0; i < linesBeans.size(); i++) {
            // An empty code is skipped; substring(1) on it would throw.
            for (int j = 0; j < roleBeansA.size(); j++) {
                if (!TextUtils.equals(roleBeansA.get(j).getCode(), "")) {
                    if (linesBeans.get(i).getRoleCodes().contains(roleBeansA.get(j).getCode())) {
                        // Codes are expected to start with '['. The first character is replaced by
                        // an escaped bracket and the rest goes into the regex. Example: code
                        // "[r1]" gives pattern \[r1], which matches the literal [r1]. roleCodes
                        // "[r1],[r2]" then becomes "<icon of r1>,[r2]", or "无,[r2]" when the icon
                        // is null.
                        linesBeans.get(i).setRoleCodes(linesBeans.get(i).getRoleCodes().replaceAll("\\[" + roleBeansA.get(j).getCode().substring(1), roleBeansA.get(j).getIcon() != null ? roleBeansA.get(j).getIcon() : "无"));
                    }
                }
                if (!TextUtils.equals(roleBeansA.get(j).getCode(), "")) {
                    if (linesBeans.get(i).getText().contains(roleBeansA.get(j).getCode())) {
                        // The same code is replaced in the displayed text by the role name, quoted
                        // so that '$' or '\' in a name stays literal; a null name deletes the
                        // code.
                        linesBeans.get(i).setText(linesBeans.get(i).getText().replaceAll("\\[" + roleBeansA.get(j).getCode().substring(1), Matcher.quoteReplacement(roleBeansA.get(j).getName() != null ? roleBeansA.get(j).getName() : "")));
                    }
                }
            }
            for (int j = 0; j < roleBeansB.size(); j++) {
                if (!TextUtils.equals(roleBeansB.get(j).getCode(), "")) {
                    if (linesBeans.get(i).getRoleCodes().contains(roleBeansB.get(j).getCode())) {
                        linesBeans.get(i).setRoleCodes(linesBeans.get(i).getRoleCodes().replaceAll("\\[" + roleBeansB.get(j).getCode().substring(1), roleBeansB.get(j).getIcon() != null ? roleBeansB.get(j).getIcon() : "无"));
                    }
                }
                if (!TextUtils.equals(roleBeansB.get(j).getCode(), "")) {
                    if (linesBeans.get(i).getText().contains(roleBeansB.get(j).getCode())) {
                        linesBeans.get(i).setText(linesBeans.get(i).getText().replaceAll("\\[" + roleBeansB.get(j).getCode().substring(1), Matcher.quoteReplacement(roleBeansB.get(j).getName() != null ? roleBeansB.get(j).getName() : "")));
                    }
                }
            }
            for (int j = 0; j < roleBeansC.size(); j++) {
                if (!TextUtils.equals(roleBeansC.get(j).getCode(), "")) {
                    if (linesBeans.get(i).getRoleCodes().contains(roleBeansC.get(j).getCode())) {
                        linesBeans.get(i).setRoleCodes(linesBeans.get(i).getRoleCodes().replaceAll("\\[" + roleBeansC.get(j).getCode().substring(1), roleBeansC.get(j).getIcon() != null ? roleBeansC.get(j).getIcon() : "无"));
                    }
                }
                if (!TextUtils.equals(roleBeansC.get(j).getCode(), "")) {
                    if (linesBeans.get(i).getText().contains(roleBeansC.get(j).getCode())) {
                        linesBeans.get(i).setText(linesBeans.get(i).getText().replaceAll("\\[" + roleBeansC.get(j).getCode().substring(1), Matcher.quoteReplacement(roleBeansC.get(j).getName() != null ? roleBeansC.get(j).getName() : "")));
                    }
                }
            }
            // Escaping only the opening bracket is enough, because a lone ']' is literal in a Java
            // pattern: "a[chd]b" becomes "a" + chdBeans + "b".
            if (linesBeans.get(i).getText().contains("[chd]")) {
                linesBeans.get(i).setText(linesBeans.get(i).getText().replaceAll("\\[chd]", Matcher.quoteReplacement(chdBeans)));
            }
            if (audiosBeans != null) {
                //替换歌词中的音效标记
                Pattern pattern = Pattern.compile("\\[effe([A-Za-z0-9]+)]");
                // The matcher scans the text as it was before this loop, so the setText calls
                // inside do not disturb iteration. A repeated token is found again, but its
                // replaceAll then finds nothing left to change.
                Matcher matcher = pattern.matcher(linesBeans.get(i).getText());
                while (matcher.find()) {
                    for (int j = 0; j < audiosBeans.size(); j++) {
                        String token = matcher.group();
                        // substring(5, length-1) drops the five characters "[effe" and the closing
                        // ']'; for "[effe12]" it yields "12", which is compared with each effect's
                        // id.
                        if (TextUtils.equals(audiosBeans.get(j).getId(), token.substring(5, token.length() - 1))) {
                            // Every occurrence becomes [(name:<title>,id:<id>)], e.g.
                            // [(name:Bell,id:12)] for an effect titled Bell; tokens with no
                            // matching effect id stay as they were.
                            linesBeans.get(i).setText(linesBeans.get(i).getText().replaceAll("\\[" + token.substring(1), Matcher.quoteReplacement("[(name:" + audiosBeans.get(j).getTitle() + ",id:" + audiosBeans.get(j).getId() + ")]")));
                        }
                    }
                }
            }
            // Sub entries get only the role-name and [chd] substitutions, not icons or effect
            // tags, and entries with a null instruction are skipped.
            if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                    for (int k = 0; k < roleBeansA.size(); k++) {
                        if (!TextUtils.equals(roleBeansA.get(k).getCode(), "")) {
                            if (linesBeans.get(i).getSub().get(j).getInstruct() != null && linesBeans.get(i).getSub().get(j).getInstruct().contains(roleBeansA.get(k).getCode())) {
                                linesBeans.get(i).getSub().get(j).setInstruct(linesBeans.get(i).getSub().get(j).getInstruct().replaceAll("\\[" + roleBeansA.get(k).getCode().substring(1), Matcher.quoteReplacement(roleBeansA.get(k).getName() != null ? roleBeansA.get(k).getName() : "")));
                            }
                        }
                    }
                    for (int k = 0; k < roleBeansB.size(); k++) {
                        if (!TextUtils.equals(roleBeansB.get(k).getCode(), "")) {
                            if (linesBeans.get(i).getSub().get(j).getInstruct() != null && linesBeans.get(i).getSub().get(j).getInstruct().contains(roleBeansB.get(k).getCode())) {
                                linesBeans.get(i).getSub().get(j).setInstruct(linesBeans.get(i).getSub().get(j).getInstruct().replaceAll("\\[" + roleBeansB.get(k).getCode().substring(1), Matcher.quoteReplacement(roleBeansB.get(k).getName() != null ? roleBeansB.get(k).getName() : "")));
                            }
                        }
                    }
                    for (int k = 0; k < roleBeansC.size(); k++) {
                        if (!TextUtils.equals(roleBeansC.get(k).getCode(), "")) {
                            if (linesBeans.get(i).getSub().get(j).getInstruct() != null && linesBeans.get(i).getSub().get(j).getInstruct().contains(roleBeansC.get(k).getCode())) {
                                linesBeans.get(i).getSub().get(j).setInstruct(linesBeans.get(i).getSub().get(j).getInstruct().replaceAll("\\[" + roleBeansC.get(k).getCode().substring(1), Matcher.quoteReplacement(roleBeansC.get(k).getName() != null ? roleBeansC.get(k).getName() : "")));
                            }
                        }
                    }
                    if (linesBeans.get(i).getSub().get(j).getInstruct() != null && linesBeans.get(i).getSub().get(j).getInstruct().contains("[chd]")) {
                        linesBeans.get(i).getSub().get(j).setInstruct(linesBeans.get(i).getSub().get(j).getInstruct().replaceAll("\\[chd]", Matcher.quoteReplacement(chdBeans)));
                    }
                }
            }
        }
    }

    /**
     * Holds one row's avatar grid, lyric text, branch marker icon and branch list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_stage_lyric;
        private TextView tv_stage_lyric;
        private ImageView iv_stage_lyric_branch;
        private RecyclerView rv_stage_lyric_branch;

        public ViewHolder(ItemStageLyricBinding view) {
            super(view.getRoot());
            rv_stage_lyric = view.rvStageLyric;
            tv_stage_lyric = view.tvStageLyric;
            iv_stage_lyric_branch = view.ivStageLyricBranch;
            rv_stage_lyric_branch = view.rvStageLyricBranch;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemStageLyricBinding bind = ItemStageLyricBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new ViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions from linesBeans.size() up to getItemCount()-1 are padding rows, handled by the
        // else branch.
        if (position < linesBeans.size()) {
            // roleCodes, already rewritten by editData, is split on commas into one icon string
            // (or 无) per avatar cell.
            List<String> beans = Arrays.asList(linesBeans.get(position).getRoleCodes().split(","));
            // Six avatars per grid row. A new layout manager and StageLyricDevAdapter are created
            // on every bind, replacing whatever a recycled holder carried.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 6);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.rv_stage_lyric.setLayoutManager(gridLayoutManager);
            StageLyricDevAdapter stageLyricDevAdapter = new StageLyricDevAdapter(activity, beans);
            viewHolder.rv_stage_lyric.setAdapter(stageLyricDevAdapter);
            //对歌词着色处理
            CharSequence text = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(linesBeans.get(position).getText())), activity.getResources().getColor(R.color.color_F8AE01), userLink -> {
            });
            // The CharSequence comes from AddSoundHelper, coloured with color_F8AE01; the link
            // callback passed to it is empty.
            viewHolder.tv_stage_lyric.setText(text);

            if (linesBeans.get(position).getSub() != null) {
                // Drops sub entries whose instruction is exactly empty, walking backwards so that
                // a removal does not shift entries not yet checked. This edits linesBeans itself,
                // and entries with null instructions are kept.
                for (int i = linesBeans.get(position).getSub().size() - 1; i > -1; i--) {
                    if (TextUtils.equals(linesBeans.get(position).getSub().get(i).getInstruct(), "")) {
                        linesBeans.get(position).getSub().remove(i);
                    }
                }
            }

            // With at least one remaining branch, the row shows the marker icon and a
            // left-to-right, wrapping flex row of branch chips; otherwise both are hidden.
            if (linesBeans.get(position).getSub() != null && !linesBeans.get(position).getSub().isEmpty()) {
                viewHolder.iv_stage_lyric_branch.setVisibility(View.VISIBLE);
                viewHolder.rv_stage_lyric_branch.setVisibility(View.VISIBLE);
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);//灵活的布局
                layoutManager.setFlexDirection(FlexDirection.ROW);//主轴为水平方向，起始端对齐
                layoutManager.setFlexWrap(FlexWrap.WRAP);//按正常方向换行
                layoutManager.setAlignItems(AlignItems.STRETCH);//定义项目在侧轴上如何排列
                // The branch adapter gets the same sub list that was just pruned, so its indexes
                // match the branchPosition reported to mListener.
                StageLyricBranchAdapter adapter = new StageLyricBranchAdapter(activity, linesBeans.get(position).getSub());//实例化适配器，传入数据
                viewHolder.rv_stage_lyric_branch.setLayoutManager(layoutManager);//设置布局管理器
                viewHolder.rv_stage_lyric_branch.setAdapter(adapter);//设置适配器
                adapter.setOnItemClickListener(new StageLyricBranchAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int branchPosition) {
                        if (mListener != null) {
                            // Forwards the tapped branch index with this row's bind-time position;
                            // nothing happens when no listener is set.
                            mListener.onClick(position, branchPosition);
                        }
                    }
                });
            } else {
                viewHolder.iv_stage_lyric_branch.setVisibility(View.GONE);
                viewHolder.rv_stage_lyric_branch.setVisibility(View.GONE);
            }
        } else {
            // Padding row: every view is cleared so a recycled holder shows nothing from its
            // previous lyric.
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.rv_stage_lyric.setAdapter(null);
            viewHolder.tv_stage_lyric.setText("");
            viewHolder.iv_stage_lyric_branch.setVisibility(View.GONE);
            viewHolder.rv_stage_lyric_branch.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Seven blank rows follow the lyrics, so even with no lines the list has seven items.
        // Example: 10 lines give 17 items, and positions 10–16 are blank.
        return linesBeans.size() + 7;
    }

    /**
     * Replaces all lines with the same copy step as the constructor. It then reruns editData with
     * the role lists, effects and [chd] value held since construction, and refreshes the whole
     * list.
     */
    public void setData(List<StageDetailsBean.DataBean.LinesBean> datasBean) {
        linesBeans.clear();
        for (int i = 0; i < datasBean.size(); i++) {
            StageDetailsBean.DataBean.LinesBean linesBean = new StageDetailsBean.DataBean.LinesBean();
            linesBean.setId(datasBean.get(i).getId());
            linesBean.setRoleCodes(datasBean.get(i).getRoleCodes());
            linesBean.setText(datasBean.get(i).getText());
            linesBean.setEmo(datasBean.get(i).getEmo());
            linesBean.setInstruct(datasBean.get(i).getInstruct());

            List<StageDetailsBean.DataBean.LinesBean> dataBeanList = new ArrayList<>();
            if (datasBean.get(i).getSub() != null) {
                for (int j = 0; j < datasBean.get(i).getSub().size(); j++) {
                    StageDetailsBean.DataBean.LinesBean subBean = new StageDetailsBean.DataBean.LinesBean();
                    subBean.setId(datasBean.get(i).getSub().get(j).getId());
                    subBean.setInstruct(datasBean.get(i).getSub().get(j).getInstruct());
                    subBean.setInvalid(datasBean.get(i).getSub().get(j).getInvalid());
                    subBean.setPid(datasBean.get(i).getSub().get(j).getPid());
                    subBean.setSelect(datasBean.get(i).getSub().get(j).getSelect());
                    subBean.setSub(datasBean.get(i).getSub().get(j).getSub());
                    dataBeanList.add(subBean);
                }
            }
            linesBean.setSub(dataBeanList);
            linesBean.setInvalid(datasBean.get(i).getInvalid());
            linesBean.setSelect(datasBean.get(i).getSelect());

            linesBeans.add(linesBean);
        }
        editData();
        notifyDataSetChanged();
    }

    /**
     * Inner adapter for one row's avatar grid; each entry is either an icon string loaded directly
     * as an image URI or 无, which selects the stage_top_performer placeholder.
     */
    public class StageLyricDevAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<String> beans;

        public StageLyricDevAdapter(Context context, List<String> beans) {
            this.context = context;
            this.beans = beans;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView sdv_stage_lyric_dev;

            public ViewHolder(ItemStageLyricDevBinding view) {
                super(view.getRoot());
                sdv_stage_lyric_dev = view.sdvStageLyricDev;
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemStageLyricDevBinding bind = ItemStageLyricDevBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(bind);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The 无 marker comes from editData when a matching role had no icon; any code left
            // unreplaced is still passed to setImageURI as it is.
            if (!TextUtils.equals(beans.get(position), "无")) {
                ((ViewHolder) holder).sdv_stage_lyric_dev.setImageURI(beans.get(position));
            } else {
                // The placeholder is addressed through a res-scheme URI whose path is the mipmap
                // resource id.
                Uri uri = new Uri.Builder()
                        .scheme("res")
                        .path(String.valueOf(R.mipmap.stage_top_performer)) // 图片资源id
                        .build();
                ((ViewHolder) holder).sdv_stage_lyric_dev.setImageURI(uri);
            }
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }
    }

    /**
     * Returns the rewritten text, with names and effect tags substituted. position must be below
     * linesBeans.size(), so the padding positions counted by getItemCount are not valid here.
     */
    public String getLyricContent(int position) {
        return linesBeans.get(position).getText();
    }

}
