/*
 * Lets the user pick one of three cancellation reasons and, after a confirmation dialog, submits
 * the cancellation with the cancelToken received from MeSetSecurityDelRemindActivity. The field
 * content holds the chosen reason text and is the state shared between the three row listeners and
 * the submit handler. Rows B and C reveal their own text box, and its trimmed input is appended to
 * the reason. When the server replies "200", the stored login token and search history are
 * cleared, a logout event is posted and MainActivity is started.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeSetSecurityDelReasonBinding;
import com.dorlarix.wowsay.ui.dialog.PromptDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

//------------------- 注销原因 --------------------
public class MeSetSecurityDelReasonActivity extends BaseActivity {

    private ActivityMeSetSecurityDelReasonBinding binding;

    /**
     * Selected reason text. It stays empty until a row is tapped, which is how the submit handler
     * knows nothing has been chosen; each row listener overwrites it, so only the last choice
     * counts.
     */
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityMeSetSecurityDelReasonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });

        // Row A has no extra text box, so both boxes are cleared and hidden; clearing them also
        // keeps text typed under another row out of the submitted cause.
        binding.llMeSetSecurityDelReasonA.setOnClickListener(v -> {
            content = "有多个账号/想重新注册账号";
            binding.ivMeSetSecurityDelReasonA.setImageResource(R.mipmap.icon_login_choice_ok);
            binding.ivMeSetSecurityDelReasonB.setImageResource(R.mipmap.icon_login_choice_no);
            binding.ivMeSetSecurityDelReasonC.setImageResource(R.mipmap.icon_login_choice_no);

            binding.etMeSetSecurityDelReasonB.setText("");
            binding.etMeSetSecurityDelReasonB.setVisibility(View.GONE);
            binding.etMeSetSecurityDelReasonC.setText("");
            binding.etMeSetSecurityDelReasonC.setVisibility(View.GONE);
        });

        // Selecting row B shows only box B; both boxes are emptied so switching rows never carries
        // over typed text.
        binding.llMeSetSecurityDelReasonB.setOnClickListener(v -> {
            content = "不想用哇呜说了";
            binding.ivMeSetSecurityDelReasonA.setImageResource(R.mipmap.icon_login_choice_no);
            binding.ivMeSetSecurityDelReasonB.setImageResource(R.mipmap.icon_login_choice_ok);
            binding.ivMeSetSecurityDelReasonC.setImageResource(R.mipmap.icon_login_choice_no);

            binding.etMeSetSecurityDelReasonB.setText("");
            binding.etMeSetSecurityDelReasonB.setVisibility(View.VISIBLE);
            binding.etMeSetSecurityDelReasonC.setText("");
            binding.etMeSetSecurityDelReasonC.setVisibility(View.GONE);
        });

        binding.llMeSetSecurityDelReasonC.setOnClickListener(v -> {
            content = "其他原因";
            binding.ivMeSetSecurityDelReasonA.setImageResource(R.mipmap.icon_login_choice_no);
            binding.ivMeSetSecurityDelReasonB.setImageResource(R.mipmap.icon_login_choice_no);
            binding.ivMeSetSecurityDelReasonC.setImageResource(R.mipmap.icon_login_choice_ok);

            binding.etMeSetSecurityDelReasonB.setText("");
            binding.etMeSetSecurityDelReasonB.setVisibility(View.GONE);
            binding.etMeSetSecurityDelReasonC.setText("");
            binding.etMeSetSecurityDelReasonC.setVisibility(View.VISIBLE);
        });

        // A reason must be chosen first, and the request itself is sent only from the confirmation
        // dialog's callback.
        binding.tvLoginDelOk.setOnClickListener(v -> {
            if (TextUtils.equals(content, "")) {
                ToastUtil.setMsg(this, "请选择注销原因");
            } else {
                // 注销提示
                new PromptDialog(this, "注销账号", "确认要注销账号吗？注销后将不可恢复", "取消", "确认", new PromptDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Only position 1 sends the request; any other position does nothing here.
                        if (position == 1) {

                            HashMap<String, String> hashMap = new HashMap<>();
                            // The token comes from the Intent extra set by
                            // MeSetSecurityDelRemindActivity, which got it in turn from the
                            // phone-verification screen.
                            hashMap.put("cancelToken", getIntent().getStringExtra("cancelToken"));

                            // The cause is the reason text with the row's trimmed input appended
                            // directly, with no separator; for example, choosing 其他原因 and typing
                            // abc sends 其他原因abc. Row A sends its reason text alone.
                            if (TextUtils.equals(content, "不想用哇呜说了")) {
                                hashMap.put("cause", content + binding.etMeSetSecurityDelReasonB.getText().toString().trim());
                            } else if (TextUtils.equals(content, "其他原因")) {
                                hashMap.put("cause", content + binding.etMeSetSecurityDelReasonC.getText().toString().trim());
                            } else {
                                hashMap.put("cause", content);
                            }

                            DataManager.getCancelUser(hashMap)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResourceSubscriber<ResponseBody>() {
                                        @Override
                                        public void onNext(ResponseBody responseBody) {
                                            try {
                                                String responseBodyStr = new JSONObject(responseBody.string()).toString();
                                                JSONObject jsonBean = new JSONObject(responseBodyStr);
                                                // Only a "200" status counts as success; any other
                                                // code goes to ErrorUtils together with the server's
                                                // msg.
                                                if (TextUtils.equals(jsonBean.getString("code"), "200")) {
                                                    ToastUtil.setMsg(MeSetSecurityDelReasonActivity.this, "注销成功");
                                                    // The token and search history are cleared locally,
                                                    // then the string 退出登录 is posted on the default
                                                    // EventBus so its subscribers can react to the
                                                    // logout, before MainActivity is started.
                                                    SPAccess.setSPString(Constant.user_token, "");
                                                    SPAccess.setSPString(Constant.search_history_data, "");
                                                    EventBus.getDefault().post("退出登录");
                                                    startActivity(new Intent(MeSetSecurityDelReasonActivity.this, MainActivity.class));
                                                } else {
                                                    ErrorUtils.errorUtils(MeSetSecurityDelReasonActivity.this, jsonBean.getString("code"), jsonBean.getString("msg"));

                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            ErrorUtils.errorSystemUtils(MeSetSecurityDelReasonActivity.this, t);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    }
                }).show();
            }
        });
    }

}
