/*
 * Lets the user edit their profile and their list of children, then sends the whole edited record
 * back. onCreate fetches the user info into beans, and every later handler reads or writes that
 * same object: the region picker, the avatar upload in setImg, and the adapter rows for children.
 * beans stays null until the first successful response, so each handler checks it and shows a
 * toast instead of acting. The save button trims the text fields, rejects an empty nickname, drops
 * blank child rows, posts beans through DataManager, and closes the screen only when the reply
 * code is "200".
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeEditBinding;
import com.dorlarix.wowsay.databinding.ItemMeEditChdBinding;
import com.dorlarix.wowsay.emtity.MeUserInfoBean;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.ui.dialog.MePzQxDialog;
import com.dorlarix.wowsay.ui.dialog.PromptDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.GlideEngine;
import com.dorlarix.wowsay.utils.PictureSelectorUIStyle;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeEditActivity extends BaseActivity {

    /**
     * View binding for the screen. It is inflated in onCreate before any listener is attached, and
     * the adapter's row callbacks rely on it too.
     */
    private ActivityMeEditBinding binding;
    /**
     * A single loading dialog shared by the avatar upload and the save request. Each response
     * path, success or error, dismisses it.
     */
    private LoadingDialog dialog;
    /**
     * The editable user record. The region picker, the avatar upload, the child rows and the save
     * handler all change it in place, and save sends it as a whole.
     */
    private MeUserInfoBean.DataBean beans;
    /**
     * Created only once the profile has loaded. It stays null before then, so code that uses it
     * sits behind the beans null check.
     */
    private MeEditChdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the status bar white and asks for dark status bar icons so they stay readable on
        // the white background.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialog = new LoadingDialog(this);
        binding.ivTitleReturn.setOnClickListener(v -> finish());
        // Fetches the profile on the io scheduler and delivers it on the main thread, because
        // onNext writes straight into views.
        DataManager.getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<MeUserInfoBean>() {
            @Override
            public void onNext(MeUserInfoBean bean) {
                // The response code is a string, so success means an exact match on "200".
                // Anything else goes to ErrorUtils with the server's code and message.
                if (TextUtils.equals(bean.getCode(), "200")) {
                    if (bean.getData() != null) {
                        beans = bean.getData();
                        binding.sdvMeEditImg.setImageURI(bean.getData().getIcon());
                        binding.etMeEditName.setText(bean.getData().getNickName());
                        binding.etMeEditIntroduction.setText(bean.getData().getIntro());
                        binding.tvMeEditRegion.setText(bean.getData().getAddr());
                        // With no children from the server, one blank child is added so the list
                        // always shows a first row. If the user leaves it blank, save strips it
                        // again.
                        if (beans.getChildren() == null){
                            List<MeUserInfoBean.DataBean.ChildrenBean> lis = new ArrayList<>();
                            MeUserInfoBean.DataBean.ChildrenBean blankChild = new MeUserInfoBean.DataBean.ChildrenBean();
                            blankChild.setSex("");
                            blankChild.setName("");
                            blankChild.setBirthday("");
                            lis.add(blankChild);
                            beans.setChildren(lis);
                        }
                        // The RecyclerView gets its layout manager and adapter only here. Until
                        // the profile arrives, the list is empty and adding a child is refused by
                        // the beans check.
                        adapter = new MeEditChdAdapter(MeEditActivity.this, beans.getChildren());
                        binding.rvMeEdit.setLayoutManager(new LinearLayoutManager(MeEditActivity.this));
                        binding.rvMeEdit.setAdapter(adapter);
                    }
                } else {
                    // Non-success codes keep the form empty and leave beans null.
                    ErrorUtils.errorUtils(MeEditActivity.this, bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Network or parse failures also leave beans null, so every edit action later
                // shows the initialization toast.
                ErrorUtils.errorSystemUtils(MeEditActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
        // A tap on the avatar first passes through the permission gate in initLimits, which opens
        // the gallery itself once access is available.
        binding.sdvMeEditImg.setOnClickListener(v -> {
            initLimits();
        });
        binding.rlMeEditTitleRegion.setOnClickListener(v -> {
            AddressPicker picker = new AddressPicker(this);
            // Loads the region tree from the city_new.json asset, mapping its id, name and sub
            // fields onto province, city and county levels.
            picker.setAddressMode("city_new.json", 0, new AddressJsonParser.Builder()
                    .provinceCodeField("id").provinceNameField("name").provinceChildField("sub")
                    .cityCodeField("id").cityNameField("name").cityChildField("sub")
                    .countyCodeField("id").countyNameField("name")
                    .build());
            picker.setBackgroundResource(R.drawable.shape_dialog_release_ywz_bg);
            picker.getCancelView().setTextColor(getResources().getColor(R.color.color_777777));
            picker.getCancelView().setTextSize(15);
            picker.getTitleView().setTextColor(getResources().getColor(R.color.color_333333));
            picker.getTitleView().setTextSize(16);
            picker.getOkView().setTextColor(getResources().getColor(R.color.color_F8AE01));
            picker.getOkView().setTextSize(15);
            picker.getTopLineView().setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
            picker.setTitle("地区");
            // Preselects the stored region only when it splits into exactly three parts on "·",
            // the same format onAddressPicked writes. For example "A·B·C" preselects A, B and C,
            // while "A·B" or a null address leaves the picker at its own default.
            if (beans != null && beans.getAddr() != null) {
                String[] split = beans.getAddr().split("·");
                if (split.length == 3) {
                    picker.setDefaultValue(split[0], split[1], split[2]);
                }
            }
            LinkageWheelLayout wheelLayout = picker.getWheelLayout();
            wheelLayout.setIndicatorColor(getResources().getColor(R.color.color_CCCCCC));
            wheelLayout.setSelectedTextColor(getResources().getColor(R.color.color_333333));
            wheelLayout.setSelectedTextSize(48);
            wheelLayout.setTextColor(getResources().getColor(R.color.color_AAAAAA));
            wheelLayout.setTextSize(40);
            picker.setOnAddressPickedListener(new OnAddressPickedListener() {
                @Override
                public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                    if (beans == null) {
                        ToastUtil.setMsg(MeEditActivity.this, "初始化数据失败");
                    } else {
                        // The shown text and beans.addr use the same "province·city·county"
                        // joining, so a later opening of the picker can split it back. addrCode
                        // keeps only the county code. None of this reaches the server until save.
                        binding.tvMeEditRegion.setText(province.getName() + "·" + city.getName() + "·" + county.getName());
                        beans.setAddr(province.getName() + "·" + city.getName() + "·" + county.getName());
                        beans.setAddrCode(county.getCode());
                    }
                }
            });
            picker.show();
        });
        // Appends an empty child and redraws the whole list. The new row shows the next ordinal
        // label and, since its position is not 0, a delete button.
        binding.llMeEditAddChd.setOnClickListener(v -> {
            if (beans == null) {
                ToastUtil.setMsg(this, "初始化数据失败");
            } else {
                MeUserInfoBean.DataBean.ChildrenBean bean = new MeUserInfoBean.DataBean.ChildrenBean();
                bean.setSex("");
                bean.setName("");
                bean.setBirthday("");
                beans.getChildren().add(bean);
                adapter.notifyDataSetChanged();
            }
        });
        binding.tvMeEditPreserve.setOnClickListener(v -> {
            if (beans == null) {
                ToastUtil.setMsg(this, "初始化数据失败");
            } else {
                // Copies the edited text into beans before validation, so a whitespace-only
                // nickname trims to "" and is rejected below.
                beans.setNickName(binding.etMeEditName.getText().toString().trim());
                beans.setIntro(binding.etMeEditIntroduction.getText().toString().trim());
                if (beans.getNickName() == null || TextUtils.equals(beans.getNickName(), "")) {
                    ToastUtil.setMsg(MeEditActivity.this, "请输入昵称");
                } else {
                    // Walks backwards so that removing an index does not shift rows not yet
                    // checked. For example [blank, filled, blank]: i=2 is removed, i=1 is kept,
                    // i=0 is removed, leaving [filled]. Only rows whose sex, name and birthday are
                    // all exactly "" are dropped.
                    for (int i = beans.getChildren().size() - 1; i > -1; i--) {
                        if (TextUtils.equals(beans.getChildren().get(i).getSex(), "") && TextUtils.equals(beans.getChildren().get(i).getName(), "") && TextUtils.equals(beans.getChildren().get(i).getBirthday(), "")) {
                            beans.getChildren().remove(i);
                        }
                    }
                    // Redraws right away, so the pruned rows disappear even if the request that
                    // follows fails.
                    adapter.notifyDataSetChanged();
                    dialog.show();
                    // Posts the whole beans object, including avatar, region and children set
                    // elsewhere on this screen. The loading dialog was shown just before this
                    // call.
                    DataManager.getEditInfo(beans).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            dialog.dismiss();
                            try {
                                // Reads the body as text and parses the code and msg fields. Any
                                // JSON or IO exception is only printed, so the screen stays open
                                // with the dialog already dismissed.
                                String str = new JSONObject(responseBody.string()).toString();
                                JSONObject json = new JSONObject(str);
                                if (!TextUtils.equals(json.getString("code"), "200")) {
                                    ErrorUtils.errorUtils(MeEditActivity.this, json.getString("code"), json.getString("msg"));
                                } else {
                                    // Closes the screen only on code "200". Other codes are passed
                                    // to ErrorUtils and the user can edit again.
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            dialog.dismiss();
                            // On failure the pruned children stay removed from beans and the list.
                            ErrorUtils.errorSystemUtils(MeEditActivity.this, t);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Shows one editable row per child. Name, sex and birthday changes are written straight into
     * beans.getChildren() by row position, while the rows are drawn from mData.
     */
    public class MeEditChdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<MeUserInfoBean.DataBean.ChildrenBean> mData;

        /**
         * Row index that the shared textWatcher writes into. It is set when a name field gains or
         * loses focus, and when a bound field already holds focus.
         */
        private int focusedPosition;
        //输入框监听
        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable str) {
                // Stores the typed text as the name of the row in focusedPosition. Only the
                // focused field carries this watcher, so only that row's name is updated.
                beans.getChildren().get(focusedPosition).setName(str.toString());
            }
        };

        /**
         * Keeps the list reference it is given. Row edits and deletions go through
         * beans.getChildren().
         */
        public MeEditChdAdapter(Context context, List<MeUserInfoBean.DataBean.ChildrenBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the row without attaching it to the parent, as RecyclerView requires.
            ItemMeEditChdBinding binding = ItemMeEditChdBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Labels rows by position + 1, so position 0 reads as the first child. Rows with
            // isRelation true get an extra suffix.
            if (mData.get(position).isRelation()) {
                holder.tv_me_edit_chd_num.setText("第" + (position + 1) + "位宝贝（关联宝贝）");
            }else {
                holder.tv_me_edit_chd_num.setText("第" + (position + 1) + "位宝贝");
            }
            // The first row never shows a delete button, so the list cannot be emptied from the
            // UI. Every later row can be deleted.
            if (position==0){
                holder.tv_me_edit_chd_del.setVisibility(View.GONE);
            }else {
                holder.tv_me_edit_chd_del.setVisibility(View.VISIBLE);
            }
            // Sex "1" highlights the boy option and "2" the girl option. Any other value,
            // including the "" of a new row, leaves both unhighlighted.
            if (TextUtils.equals(mData.get(position).getSex(), "1")) {
                holder.ll_me_edit_chd_boy.setBackground(context.getResources().getDrawable(R.drawable.shape_me_edit_chd_bg));
                holder.ll_me_edit_chd_girl.setBackground(context.getResources().getDrawable(R.drawable.shape_me_edit_inp_bg));
            } else if (TextUtils.equals(mData.get(position).getSex(), "2")) {
                holder.ll_me_edit_chd_boy.setBackground(context.getResources().getDrawable(R.drawable.shape_me_edit_inp_bg));
                holder.ll_me_edit_chd_girl.setBackground(context.getResources().getDrawable(R.drawable.shape_me_edit_chd_bg));
            } else {
                holder.ll_me_edit_chd_boy.setBackground(context.getResources().getDrawable(R.drawable.shape_me_edit_inp_bg));
                holder.ll_me_edit_chd_girl.setBackground(context.getResources().getDrawable(R.drawable.shape_me_edit_inp_bg));
            }
            // Detaches the shared watcher before setText. Otherwise filling in this row's name
            // would be written into whichever row focusedPosition points at.
            holder.et_me_edit_chd_name.removeTextChangedListener(textWatcher);
            holder.et_me_edit_chd_name.setText(mData.get(position).getName());
            // A recycled view can still hold focus. In that case the watcher is re-attached and
            // pointed at the row now bound here.
            if (holder.et_me_edit_chd_name.hasFocus()) {
                focusedPosition = position;
                holder.et_me_edit_chd_name.addTextChangedListener(textWatcher);
            }
            holder.tv_me_edit_chd_date.setText(mData.get(position).getBirthday());
            //删除宝贝
            holder.tv_me_edit_chd_del.setOnClickListener(v -> {
                // The prompt quotes the trimmed typed name when there is one, otherwise the row's
                // ordinal. Either way the row is removed only when type is 1.
                if (!TextUtils.equals(holder.et_me_edit_chd_name.getText().toString().trim(), "")) {
                    new PromptDialog(context, "删除", "确定要删除名称为“" + holder.et_me_edit_chd_name.getText().toString().trim() + "”的宝贝吗？\n删除之后，宝贝的话筒也会失去关联哦～", "取消", "确认", new PromptDialog.OnItemClickListener() {
                        @Override
                        public void onClick(int type) {
                            if (type == 1) {
                                // Removes by the position captured at bind time.
                                // notifyDataSetChanged rebinds every row, so the rows that remain
                                // get fresh positions, labels and listeners.
                                beans.getChildren().remove(position);
                                MeEditChdAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }).show();
                } else {
                    new PromptDialog(context, "删除", "确定要删除“第" + (position + 1) + "位宝贝”吗？\n删除之后，宝贝的话筒也会失去关联哦～", "取消", "确认", new PromptDialog.OnItemClickListener() {
                        @Override
                        public void onClick(int type) {
                            if (type == 1) {
                                beans.getChildren().remove(position);
                                MeEditChdAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }).show();
                }
            });
            //选择男
            holder.ll_me_edit_chd_boy.setOnClickListener(v -> {
                // Swaps the backgrounds directly instead of rebinding, and records "1" at once, so
                // the choice survives scrolling.
                holder.ll_me_edit_chd_boy.setBackground(context.getResources().getDrawable(R.drawable.shape_me_edit_chd_bg));
                holder.ll_me_edit_chd_girl.setBackground(context.getResources().getDrawable(R.drawable.shape_me_edit_inp_bg));
                beans.getChildren().get(position).setSex("1");
            });
            //选择女
            holder.ll_me_edit_chd_girl.setOnClickListener(v -> {
                // Mirror of the boy handler: highlights girl and stores "2" for this row.
                holder.ll_me_edit_chd_boy.setBackground(context.getResources().getDrawable(R.drawable.shape_me_edit_inp_bg));
                holder.ll_me_edit_chd_girl.setBackground(context.getResources().getDrawable(R.drawable.shape_me_edit_chd_bg));
                beans.getChildren().get(position).setSex("2");
            });
            //名称输入框焦点监听
            holder.et_me_edit_chd_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    //获取焦点时增加监听，失去焦点时移除
                    focusedPosition = position;
                    // focusedPosition is updated on both gain and loss. On loss the watcher is
                    // also detached, so that value is not used for writing.
                    if (hasFocus) {
                        holder.et_me_edit_chd_name.addTextChangedListener(textWatcher);
                    } else {
                        holder.et_me_edit_chd_name.removeTextChangedListener(textWatcher);
                    }
                }
            });
            //选择生日
            holder.rl_me_edit_chd_title_date.setOnClickListener(v -> {
                // Builds a themed date picker styled like the region picker, with its own title.
                DatePicker picker = new DatePicker(MeEditActivity.this);
                picker.setBackgroundResource(R.drawable.shape_dialog_release_ywz_bg);
                picker.getCancelView().setTextColor(getResources().getColor(R.color.color_777777));
                picker.getCancelView().setTextSize(15);
                picker.getTitleView().setTextColor(getResources().getColor(R.color.color_333333));
                picker.getTitleView().setTextSize(16);
                picker.getOkView().setTextColor(getResources().getColor(R.color.color_F8AE01));
                picker.getOkView().setTextSize(15);
                picker.getTopLineView().setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
                picker.setTitle("出生日期");
                DateWheelLayout wheelLayout = picker.getWheelLayout();
                wheelLayout.setDateMode(0);
                // Limits choices to 2000-01-01 through 2050-12-31, starting on today's date.
                wheelLayout.setRange(DateEntity.target(2000, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today());
                wheelLayout.setIndicatorColor(getResources().getColor(R.color.color_CCCCCC));
                wheelLayout.setSelectedTextColor(getResources().getColor(R.color.color_333333));
                wheelLayout.setSelectedTextSize(48);
                wheelLayout.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                wheelLayout.setTextSize(40);
                picker.setOnDatePickedListener(new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        // Zero-pads each part, so year 2023, month 3, day 7 becomes "2023-03-07".
                        // The same string is shown in the row and stored as that child's birthday.
                        holder.tv_me_edit_chd_date.setText(String.format("%02d", year) + "-" + String.format("%02d", month) + "-" + String.format("%02d", day));
                        beans.getChildren().get(position).setBirthday(String.format("%02d", year) + "-" + String.format("%02d", month) + "-" + String.format("%02d", day));
                    }
                });
                picker.show();
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return mData == null ? 0 : mData.size();
        }

        /**
         * Caches the row's views from the binding so onBindViewHolder can reach them without
         * lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_me_edit_chd_num;
            private TextView tv_me_edit_chd_del;
            //性别
            private LinearLayout ll_me_edit_chd_boy;
            private LinearLayout ll_me_edit_chd_girl;
            //输入框
            private EditText et_me_edit_chd_name;
            //时间
            private RelativeLayout rl_me_edit_chd_title_date;
            private TextView tv_me_edit_chd_date;

            public ViewHolder(ItemMeEditChdBinding binding) {
                super(binding.getRoot());
                tv_me_edit_chd_num = binding.tvMeEditChdNum;
                tv_me_edit_chd_del = binding.tvMeEditChdDel;
                ll_me_edit_chd_boy = binding.llMeEditChdBoy;
                ll_me_edit_chd_girl = binding.llMeEditChdGirl;
                et_me_edit_chd_name = binding.etMeEditChdName;
                rl_me_edit_chd_title_date = binding.rlMeEditChdTitleDate;
                tv_me_edit_chd_date = binding.tvMeEditChdDate;
            }
        }
    }

    /**
     * Gates gallery access by API level. On API 33 and above both image and video read permissions
     * must already be granted, or an explanation dialog is shown first. Below API 33 the gallery
     * opens with no runtime check here.
     */
    private void initLimits() {
        //判断sdk
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Android 13 以上 照片和视频
            String[] mPermissionList = new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO
            };
            //是否都拥有权限
            if (ContextCompat.checkSelfPermission(MeEditActivity.this, mPermissionList[0]) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(MeEditActivity.this, mPermissionList[1]) == PackageManager.PERMISSION_GRANTED) {
                //有权限
                setImg();
            } else {
                //提示后申请权限
                new MePzQxDialog(MeEditActivity.this, new MePzQxDialog.OnItemClickListener() {
                    // The permission request runs only after the user taps through the explanation
                    // dialog. Request code 123 is the one onRequestPermissionsResult handles.
                    @Override
                    public void onClick() {
                        //申请权限
                        ActivityCompat.requestPermissions(MeEditActivity.this, mPermissionList, 123);
                    }
                }).show();
            }
        } else {
            //Android 13 以下
            setImg();
        }
    }

    /**
     * Handles only request code 123 and looks only at the first result, which corresponds to
     * READ_MEDIA_IMAGES in the requested order.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // An empty result array carries no decision, so nothing is opened.
                if (grantResults.length == 0) {
                    return;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setImg();
                } else {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                }
                break;
        }
    }

    /**
     * Opens the gallery for a single image, then uploads the chosen file and stores the returned
     * URL as the avatar.
     */
    private void setImg() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(new PictureSelectorUIStyle().setUIStyle(this, new PictureSelectorStyle()))      //样式
                .setSelectionMode(SelectModeConfig.SINGLE)      //单选
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty selection uploads nothing and leaves the loading dialog
                        // hidden.
                        if (result != null && !result.isEmpty()) {
                            dialog.show();
                            // Only the first selected item is used, through its real file path.
                            File file = new File(result.get(0).getRealPath());
                            // 创建 RequestBody，用于封装 构建RequestBody
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                            // Sends the file as multipart field "file" with a generated name. For
                            // example, a millisecond clock of 1234 gives "android1234.jpg".
                            DataManager.getUploadImg(MultipartBody.Part.createFormData("file", "android" + System.currentTimeMillis() + ".jpg", requestFile)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    dialog.dismiss();
                                    try {
                                        String str = new JSONObject(responseBody.string()).toString();
                                        JSONObject json = new JSONObject(str);
                                        if (!TextUtils.equals(json.getString("code"), "200")) {
                                            ErrorUtils.errorUtils(MeEditActivity.this, json.getString("code"), json.getString("msg"));
                                        } else {
                                            if (beans == null) {
                                                ToastUtil.setMsg(MeEditActivity.this, "初始化数据失败");
                                            } else {
                                                // The URL from "data" is shown and written into
                                                // beans.icon. It reaches the profile only when save
                                                // is tapped later.
                                                binding.sdvMeEditImg.setImageURI(json.getString("data"));
                                                beans.setIcon(json.getString("data"));
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    dialog.dismiss();
                                    // A failed upload leaves the old avatar in beans and on
                                    // screen.
                                    ErrorUtils.errorSystemUtils(MeEditActivity.this, t);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


}
