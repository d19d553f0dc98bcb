/*
 * Drives one RecyclerView grid in four modes picked by the constructor's type value.
 * onCreateViewHolder, onBindViewHolder and getItemCount all branch on that same value, so the
 * layout, the bound data and the cell count stay consistent. Types 1 and 3 take each code from
 * scriptListBean and look it up in the shared CreatorScriptModel.setDevBean list to get a cover
 * and name. Types 2 and 4 read icons straight from ywzListBean's chd and emo lists. Types 3 and 4
 * keep a selection in wordsBean, change it in place on taps and pass that same list object to
 * OnItemClickListener.onClick, while open, add and delete requests are forwarded to the listener
 * for the owner to carry out.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemReleaseScriptYwzBBinding;
import com.dorlarix.wowsay.databinding.ItemReleaseScriptYwzBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptDevDelDialog;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * type is fixed for the adapter's life; a value outside 1 to 4 inflates the plain item layout but
 * getItemCount reports zero cells, so nothing is shown.
 */
public class ReleaseScriptYWZAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    //定义接口
    private int type;
    /**
     * Callbacks to the owning screen: onClick gets the live selection list after changes in types
     * 3 and 4, onClickYwz gets the tapped position in types 1 and 2, onClickAdd fires from the
     * trailing add cell in type 3, and onClickDel gets the position confirmed in the delete dialog
     * in type 3.
     */
    public interface OnItemClickListener {      //事情放到外面去做
        void onClick(List<String> list);
        void onClickDel(int position);
        void onClickAdd();
        void onClickYwz(int position);
    }
    /**
     * Null until setOnItemClickListener is called; every callback site checks for null, so early
     * taps only change local state or do nothing.
     */
    private OnItemClickListener mListener;
    private Context context;  //context上下文
    /**
     * Supplies the chd list for type 2 and the emo list for type 4, and sizes getItemCount for
     * those types, so it must be non-null there.
     */
    private ReleaseYwzBean.DataBean ywzListBean;
    /**
     * Ordered codes shown in types 1 and 3, each matched by code against
     * CreatorScriptModel.setDevBean; in type 3 its size also decides whether an add cell follows.
     */
    private List<String> scriptListBean;
    /**
     * Selected codes; for types other than 4 this is the caller's own list object, so the adds and
     * removes below are seen by the caller, while type 4 swaps in a private list.
     */
    private List<String> wordsBean;

    /**
     * type_default is read only when type is 4, where it seeds the one selected emotion code and
     * the passed wordsBean is ignored.
     */
    public ReleaseScriptYWZAdapter(Context context, ReleaseYwzBean.DataBean ywzListBean, List<String> scriptListBean, List<String> wordsBean,String type_default,int type) {
        this.context = context;
        this.ywzListBean = ywzListBean;
        this.scriptListBean = scriptListBean;
        this.wordsBean = wordsBean;
        this.type = type;
        if (type==4){
            this.wordsBean = new ArrayList<>();
            this.wordsBean.add(type_default);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 get the B layout, whose ViewHolder constructor leaves the check mark and
        // delete icon fields null, so those branches may only touch the name, image and container
        // views.
        if (type!=1&&type!=2){
            ItemReleaseScriptYwzBinding binding = ItemReleaseScriptYwzBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }else {
            ItemReleaseScriptYwzBBinding binding = ItemReleaseScriptYwzBBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (type==1){
            ViewHolder holder1 = (ViewHolder) holder;
            holder1.tv_release_script_dev_name.setVisibility(View.VISIBLE);
            // Linear scan of setDevBean; if no code matches, the cover and name are not set, and
            // if several match, the last one wins.
            for (int j = 0; j < CreatorScriptModel.setDevBean.size(); j++) {
                if (TextUtils.equals(CreatorScriptModel.setDevBean.get(j).getCode(), scriptListBean.get(position))){
                    holder1.sdv_release_script_dev.setImageURI(CreatorScriptModel.setDevBean.get(j).getCover());
                    holder1.tv_release_script_dev_name.setText(CreatorScriptModel.setDevBean.get(j).getName());
                }
            }
            holder1.ll_release_script_dev.setOnClickListener(v -> {
                if (mListener!=null){
                    mListener.onClickYwz(position);     //调用接口方法
                }
            });
        }else if (type==2){
            ViewHolder holder1 = (ViewHolder) holder;
            holder1.tv_release_script_dev_name.setVisibility(View.GONE);
            // position indexes the chd list directly, matching the count getItemCount returns for
            // type 2.
            holder1.sdv_release_script_dev.setImageURI(ywzListBean.getChd().get(position).getIcon());

            holder1.ll_release_script_dev.setOnClickListener(v -> {
                if (mListener!=null){
                    mListener.onClickYwz(position);     //调用接口方法
                }
            });
        }else if (type==3){
            // Fifteen entries is the limit: at 15 every cell is an entry and there is no add cell,
            // while below that getItemCount adds one, e.g. 4 entries give 5 cells and position 4
            // is the add cell.
            if (scriptListBean.size()==15){
                ViewHolder holder1 = (ViewHolder) holder;
                holder1.tv_release_script_dev_name.setVisibility(View.VISIBLE);

                // The check mark mirrors membership in wordsBean, so a rebind after a notify
                // brings it back in step with the selection.
                if (wordsBean.contains(scriptListBean.get(position))){
                    holder1.iv_release_script_dev.setVisibility(View.VISIBLE);
                }else {
                    holder1.iv_release_script_dev.setVisibility(View.INVISIBLE);
                }
                // The first entry never gets a delete icon, so it cannot be deleted from this
                // grid.
                if (position==0){
                    holder1.iv_release_script_dev_del.setVisibility(View.GONE);
                }else {
                    holder1.iv_release_script_dev_del.setVisibility(View.VISIBLE);
                }
                for (int j = 0; j < CreatorScriptModel.setDevBean.size(); j++) {
                    if (TextUtils.equals(CreatorScriptModel.setDevBean.get(j).getCode(), scriptListBean.get(position))){
                        holder1.sdv_release_script_dev.setImageURI(CreatorScriptModel.setDevBean.get(j).getCover());
                        holder1.tv_release_script_dev_name.setText(CreatorScriptModel.setDevBean.get(j).getName());
                    }
                }
            }else {
                // The cell at position equal to the list size is the add cell; this test must come
                // before scriptListBean.get(position), which would be out of range there.
                if (position==scriptListBean.size()){
                    ViewHolder holder1 = (ViewHolder) holder;
                    holder1.tv_release_script_dev_name.setVisibility(View.GONE);
                    holder1.iv_release_script_dev.setVisibility(View.INVISIBLE);
                    holder1.iv_release_script_dev_del.setVisibility(View.INVISIBLE);
                    // Builds a local resource URI from the drawable id so the same image view can
                    // show a bundled image instead of a cover address.
                    Uri uri = new Uri.Builder()
                            .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                            .path(String.valueOf(R.mipmap.icon_release_bj_dev_add))
                            .build();
                    holder1.sdv_release_script_dev.setImageURI(uri);
                }else {
                    ViewHolder holder1 = (ViewHolder) holder;
                    holder1.tv_release_script_dev_name.setVisibility(View.VISIBLE);

                    if (wordsBean.contains(scriptListBean.get(position))){
                        holder1.iv_release_script_dev.setVisibility(View.VISIBLE);
                    }else {
                        holder1.iv_release_script_dev.setVisibility(View.INVISIBLE);
                    }
                    if (position==0){
                        holder1.iv_release_script_dev_del.setVisibility(View.GONE);
                    }else {
                        holder1.iv_release_script_dev_del.setVisibility(View.VISIBLE);
                    }
                    for (int j = 0; j < CreatorScriptModel.setDevBean.size(); j++) {
                        if (TextUtils.equals(CreatorScriptModel.setDevBean.get(j).getCode(), scriptListBean.get(position))){
                            holder1.sdv_release_script_dev.setImageURI(CreatorScriptModel.setDevBean.get(j).getCover());
                            holder1.tv_release_script_dev_name.setText(CreatorScriptModel.setDevBean.get(j).getName());
                        }
                    }
                }
            }
            ViewHolder holder1 = (ViewHolder) holder;
            // A tap decides between select and deselect by reading the check mark's current
            // visibility, not wordsBean, so the view state at tap time is what counts.
            holder1.ll_release_script_dev.setOnClickListener(v -> {
                if (scriptListBean.size()==15){
                    ViewHolder holder11 = (ViewHolder) holder;
                    if (holder11.iv_release_script_dev.getVisibility()==View.INVISIBLE){
                        holder11.iv_release_script_dev.setVisibility(View.VISIBLE);
                        // Finds the first selected code that sorts after the tapped one and
                        // inserts before it, so wordsBean stays ascending if it already was; -1
                        // means no larger code exists and the code is appended.
                        int positionWord = -1; // 要插入的位置
                        for (int i = 0; i < wordsBean.size(); i++) {
                            String compareString;
                            // A 6-character code gets a 0 inserted after its fourth character so
                            // it compares as 7 characters: "abcd12" becomes "abcd012" and sorts
                            // before "abcd100", whereas the raw "abcd12" would sort after it.
                            if (wordsBean.get(i).length() == 6) {
                                compareString = wordsBean.get(i).substring(0, 4) + "0" + wordsBean.get(i).substring(4);
                            } else {
                                compareString = wordsBean.get(i);
                            }
                            String targetString;
                            if (scriptListBean.get(position).length() == 6) {
                                targetString = scriptListBean.get(position).substring(0, 4) + "0" + scriptListBean.get(position).substring(4);
                            } else {
                                targetString = scriptListBean.get(position);
                            }
                            if (targetString.compareTo(compareString) < 0) {
                                positionWord = i;
                                break;
                            }
                        }
                        if (positionWord != -1) {
                            wordsBean.add(positionWord, scriptListBean.get(position));//在指定位置中添加位
                        } else {
                            wordsBean.add(scriptListBean.get(position));  //添加在末尾
                        }
                    }else {
                        holder11.iv_release_script_dev.setVisibility(View.INVISIBLE);
                        // Removes entries equal to the tapped code; the list keeps its order for
                        // later sorted inserts.
                        for (int j = 0; j < wordsBean.size(); j++) {
                            if (TextUtils.equals(wordsBean.get(j),scriptListBean.get(position))){
                                wordsBean.remove(j);
                            }
                        }
                    }
                    // The listener gets the same wordsBean object, not a copy, after both adding
                    // and removing.
                    if (mListener!=null){
                        mListener.onClick(wordsBean);     //调用接口方法
                    }
                }else {
                    // Only reachable below 15 entries, since only then does a cell at position
                    // size exist.
                    if (position==scriptListBean.size()){//创建
                        if (mListener!=null){
                            mListener.onClickAdd();     //调用接口方法
                        }
                    }else {
                        ViewHolder holder11 = (ViewHolder) holder;
                        if (holder11.iv_release_script_dev.getVisibility()==View.INVISIBLE){
                            holder11.iv_release_script_dev.setVisibility(View.VISIBLE);
                            // Same sorted insertion as the 15-entry branch, including the padding
                            // of 6-character codes.
                            int positionWord = -1; // 要插入的位置
                            for (int i = 0; i < wordsBean.size(); i++) {
                                String compareString;
                                if (wordsBean.get(i).length() == 6) {
                                    compareString = wordsBean.get(i).substring(0, 4) + "0" + wordsBean.get(i).substring(4);
                                } else {
                                    compareString = wordsBean.get(i);
                                }
                                String targetString;
                                if (scriptListBean.get(position).length() == 6) {
                                    targetString = scriptListBean.get(position).substring(0, 4) + "0" + scriptListBean.get(position).substring(4);
                                } else {
                                    targetString = scriptListBean.get(position);
                                }
                                if (targetString.compareTo(compareString) < 0) {
                                    positionWord = i;
                                    break;
                                }
                            }
                            if (positionWord != -1) {
                                wordsBean.add(positionWord, scriptListBean.get(position));//在指定位置中添加位
                            } else {
                                wordsBean.add(scriptListBean.get(position));  //添加在末尾
                            }
                        }else {
                            holder11.iv_release_script_dev.setVisibility(View.INVISIBLE);
                            for (int j = 0; j < wordsBean.size(); j++) {
                                if (TextUtils.equals(wordsBean.get(j),scriptListBean.get(position))){
                                    wordsBean.remove(j);
                                }
                            }
                        }
                        // Reported after both select and deselect, with the live list.
                        if (mListener!=null){
                            mListener.onClick(wordsBean);     //调用接口方法
                        }
                    }
                }
            });

            // The delete icon only opens a confirmation dialog; nothing changes until its onClick
            // callback runs.
            holder1.iv_release_script_dev_del.setOnClickListener(v -> {
                CreatorScriptDevDelDialog.OnItemClickListener onItemClickListener = new CreatorScriptDevDelDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        // A selected entry is deselected first and the reduced selection reported,
                        // so the owner gets the new selection before onClickDel.
                        if (wordsBean.contains(scriptListBean.get(position))){
                            ViewHolder holder1 = (ViewHolder) holder;
                            holder1.iv_release_script_dev.setVisibility(View.INVISIBLE);
                            for (int j = 0; j < wordsBean.size(); j++) {
                                if (TextUtils.equals(wordsBean.get(j),scriptListBean.get(position))){
                                    wordsBean.remove(j);
                                }
                            }
                            if (mListener!=null){
                                mListener.onClick(wordsBean);     //调用接口方法
                            }
                        }
                        for (int j = 0; j < CreatorScriptModel.setDevBean.size(); j++) {
                            if (TextUtils.equals(CreatorScriptModel.setDevBean.get(j).getCode(), scriptListBean.get(position))){
                                // Resets the matched entry's name to its 1-based index followed by
                                // 号, e.g. index 2 becomes "3号"; the entry itself stays in
                                // setDevBean.
                                CreatorScriptModel.setDevBean.get(j).setName((j+1)+"号");
                            }
                        }
                        if (mListener!=null){
                            // Removing the code from scriptListBean and refreshing the grid are
                            // left to the listener; this adapter does neither.
                            mListener.onClickDel(position);     //调用接口方法
                        }
                    }
                };
                new CreatorScriptDevDelDialog(context,onItemClickListener).show();
            });
        }else if (type==4){
            ViewHolder holder1 = (ViewHolder) holder;
            holder1.tv_release_script_dev_name.setVisibility(View.GONE);
            // Type 4 is single-choice: the check mark shows for the one emo code held in
            // wordsBean.
            if (wordsBean.contains(ywzListBean.getEmo().get(position).getCode())){
                holder1.iv_release_script_dev.setVisibility(View.VISIBLE);
            }else {
                holder1.iv_release_script_dev.setVisibility(View.INVISIBLE);
            }
            holder1.iv_release_script_dev_del.setVisibility(View.INVISIBLE);
            holder1.sdv_release_script_dev.setImageURI(ywzListBean.getEmo().get(position).getIcon());

            holder1.ll_release_script_dev.setOnClickListener(v -> {

                    ViewHolder holder11 = (ViewHolder) holder;
                    // Tapping the already selected item only shows a toast saying at least one
                    // must stay selected, so taps cannot empty the selection.
                    if (holder11.iv_release_script_dev.getVisibility()==View.VISIBLE){//已选中
                        ToastUtil.setMsg(context,"至少选择一个情绪");
                    }else {
                        // Clearing and then adding keeps exactly one code; notifyDataSetChanged
                        // rebinds every cell so the old check mark disappears.
                        wordsBean.clear();
                        wordsBean.add(ywzListBean.getEmo().get(position).getCode());
                        notifyDataSetChanged();
                    }
                    // Runs in both branches, so the listener also fires when the selection did not
                    // change.
                    if (mListener!=null){
                        mListener.onClick(wordsBean);     //调用接口方法
                    }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An unknown type leaves number at 0.
        int number = 0;
        if (type==1){
            number = scriptListBean.size();
        }else if (type==2){
            number = ywzListBean.getChd().size();
        }else if (type==3){
            if (scriptListBean.size()==15){
                number = scriptListBean.size();
            }else {
                // One extra cell for the add tile.
                number = scriptListBean.size()+1;
            }
        }else if (type==4){
            number = ywzListBean.getEmo().size();
        }
        return number;
    }

    /**
     * One holder class serves both layouts; the B-layout constructor leaves iv_release_script_dev
     * and iv_release_script_dev_del null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout ll_release_script_dev;

        private ImageView iv_release_script_dev;

        private SimpleDraweeView sdv_release_script_dev;

        private ImageView iv_release_script_dev_del;

        private TextView tv_release_script_dev_name;

        public ViewHolder(ItemReleaseScriptYwzBinding binding) {
            super(binding.getRoot());
            ll_release_script_dev = binding.llReleaseScriptDev;
            iv_release_script_dev = binding.ivReleaseScriptDev;
            sdv_release_script_dev = binding.sdvReleaseScriptDev;
            tv_release_script_dev_name = binding.tvReleaseScriptDevName;
            iv_release_script_dev_del = binding.ivReleaseScriptDevDel;
        }
        public ViewHolder(ItemReleaseScriptYwzBBinding binding) {
            super(binding.getRoot());
            ll_release_script_dev = binding.llReleaseScriptDev;
            sdv_release_script_dev = binding.sdvReleaseScriptDev;
            tv_release_script_dev_name = binding.tvReleaseScriptDevName;
        }
    }


    //用于Adapter和外部通过接口传递数据
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener; bound cells read mListener when clicked, so they use the
        // new one.
        this.mListener = listener;
    }



}
