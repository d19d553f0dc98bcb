/*
 * Loads the creator's three personality settings from the server, shows them as a two-way check
 * box choice and two switches, and writes every change back. The three string fields hold the
 * current values. They are shared by the load result, the click and switch listeners, and
 * getScriptPubSet, which always sends all three together. A load or save counts as successful only
 * when the JSON "code" field equals "200". Otherwise code and msg go to ErrorUtils, and transport
 * errors go to errorSystemUtils.
 */
package com.dorlarix.wowsay.ui.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityCreatorPersonalityBinding;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CreatorPersonalityActivity extends BaseActivity {

    private ActivityCreatorPersonalityBinding binding;

    /**
     * Server values are kept as strings; they stay empty until the query below succeeds, so a save
     * made before then sends empty strings.
     */
    private String pubAiNum = "";
    private String pubAiSound = "";// 1是,2否(音效)
    private String pubAiEffect = "";// 1是,2否(特效)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the status bar with color_FFFFFF and, through the light-status-bar flag, draws
        // its icons dark so they stay visible on white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityCreatorPersonalityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 返回
        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });

        // 查询创作者个性设置
        disposables.add(DataManager.getPubSetQuery().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once into a string and parsed; a non-JSON body or a missing
                    // "code", "msg" or "data" key throws and lands in the catch, leaving the
                    // screen as laid out.
                    JSONObject jsonObject = new JSONObject(new JSONObject(responseBody.string()).toString());
                    JSONObject headData = new JSONObject(jsonObject.toString());
                    String codeJson = headData.getString("code");
                    if (!TextUtils.equals(codeJson, "200")) {
                        // 错误提示
                        ErrorUtils.errorUtils(CreatorPersonalityActivity.this, headData.getString("code"), headData.getString("msg"));
                    } else {
                        // 访问正常
                        jsonObject = headData.getJSONObject("data");

                        // getString throws if any of the three keys is absent, so on a well-formed
                        // reply either all three fields are updated or the widgets below are not
                        // touched.
                        pubAiNum = jsonObject.getString("pubAiNum");
                        pubAiSound = jsonObject.getString("pubAiSound");
                        pubAiEffect = jsonObject.getString("pubAiEffect");

                        // Exactly one of the two boxes ends up checked: "1" checks Yjs, and any
                        // other value, including "2", checks Djs.
                        if (TextUtils.equals(pubAiNum, "1")) {
                            binding.cbCreatorPersonalityYjs.setChecked(true);
                            binding.cbCreatorPersonalityDjs.setChecked(false);
                        } else {
                            binding.cbCreatorPersonalityYjs.setChecked(false);
                            binding.cbCreatorPersonalityDjs.setChecked(true);
                        }

                        // For both switches "1" means on, with the track tinted color_F8AE01;
                        // anything else means off with color_D7D7D7, the same tints the switch
                        // listeners apply.
                        if (TextUtils.equals(pubAiSound, "1")) {
                            binding.scCreatorPersonalityB.setChecked(true);
                            binding.scCreatorPersonalityB.getTrackDrawable().setColorFilter(ContextCompat.getColor(CreatorPersonalityActivity.this, R.color.color_F8AE01), PorterDuff.Mode.MULTIPLY);
                        } else {
                            binding.scCreatorPersonalityB.setChecked(false);
                            binding.scCreatorPersonalityB.getTrackDrawable().setColorFilter(ContextCompat.getColor(CreatorPersonalityActivity.this, R.color.color_D7D7D7), PorterDuff.Mode.MULTIPLY);
                        }

                        if (TextUtils.equals(pubAiEffect, "1")) {
                            binding.scCreatorPersonalityC.setChecked(true);
                            binding.scCreatorPersonalityC.getTrackDrawable().setColorFilter(ContextCompat.getColor(CreatorPersonalityActivity.this, R.color.color_F8AE01), PorterDuff.Mode.MULTIPLY);
                        } else {
                            binding.scCreatorPersonalityC.setChecked(false);
                            binding.scCreatorPersonalityC.getTrackDrawable().setColorFilter(ContextCompat.getColor(CreatorPersonalityActivity.this, R.color.color_D7D7D7), PorterDuff.Mode.MULTIPLY);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Network or subscription failures arrive here before any body is parsed.
                ErrorUtils.errorSystemUtils(CreatorPersonalityActivity.this, t);
            }

            @Override
            public void onComplete() {
            }
        }));

        // The two rows act as a radio pair. Tapping the row whose box is already checked does
        // nothing, so no request is sent. Otherwise pubAiNum becomes "1" here or "2" for Djs, both
        // boxes flip and the new state is saved.
        binding.llCreatorPersonalityYjs.setOnClickListener(view -> {
            if (!binding.cbCreatorPersonalityYjs.isChecked()) {
                pubAiNum = "1";
                binding.cbCreatorPersonalityYjs.setChecked(true);
                binding.cbCreatorPersonalityDjs.setChecked(false);

                getScriptPubSet();
            }
        });

        binding.llCreatorPersonalityDjs.setOnClickListener(view -> {
            if (!binding.cbCreatorPersonalityDjs.isChecked()) {
                pubAiNum = "2";
                binding.cbCreatorPersonalityYjs.setChecked(false);
                binding.cbCreatorPersonalityDjs.setChecked(true);

                getScriptPubSet();
            }
        });

        // Each toggle maps the boolean to "1" or "2", retints the track and saves immediately, so
        // the server copy follows every flip.
        binding.scCreatorPersonalityB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // true
                    pubAiSound = "1";
                    binding.scCreatorPersonalityB.getTrackDrawable().setColorFilter(ContextCompat.getColor(CreatorPersonalityActivity.this, R.color.color_F8AE01), PorterDuff.Mode.MULTIPLY);
                } else {
                    // false
                    pubAiSound = "2";
                    binding.scCreatorPersonalityB.getTrackDrawable().setColorFilter(ContextCompat.getColor(CreatorPersonalityActivity.this, R.color.color_D7D7D7), PorterDuff.Mode.MULTIPLY);
                }

                getScriptPubSet();
            }
        });

        binding.scCreatorPersonalityC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // true
                    pubAiEffect = "1";
                    binding.scCreatorPersonalityC.getTrackDrawable().setColorFilter(ContextCompat.getColor(CreatorPersonalityActivity.this, R.color.color_F8AE01), PorterDuff.Mode.MULTIPLY);
                } else {
                    // false
                    pubAiEffect = "2";
                    binding.scCreatorPersonalityC.getTrackDrawable().setColorFilter(ContextCompat.getColor(CreatorPersonalityActivity.this, R.color.color_D7D7D7), PorterDuff.Mode.MULTIPLY);
                }

                getScriptPubSet();
            }
        });
    }

    /**
     * 配置创作者个性设置
     */
    public void getScriptPubSet() {
        // 参数：
        HashMap<String, String> codeMap = new HashMap<>();
        // All three fields are sent on each call, so a single change is saved as a full snapshot
        // of the current on-screen state.
        codeMap.put("pubAiNum", pubAiNum);
        codeMap.put("pubAiSound", pubAiSound);
        codeMap.put("pubAiEffect", pubAiEffect);

        DataManager.getScriptPubSet(codeMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(new JSONObject(responseBody.string()).toString());
                    JSONObject headData = new JSONObject(jsonObject.toString());
                    String codeJson = headData.getString("code");
                    // Only errors are reported; a "200" reply changes nothing on screen because
                    // the widgets were updated before the call.
                    if (!TextUtils.equals(codeJson, "200")) {
                        // 错误提示
                        ErrorUtils.errorUtils(CreatorPersonalityActivity.this, headData.getString("code"), headData.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(CreatorPersonalityActivity.this, t);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
