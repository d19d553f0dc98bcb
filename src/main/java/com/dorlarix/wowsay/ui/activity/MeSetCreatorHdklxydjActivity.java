/*
 * Lets the user pick one of three reply levels ("1", "2", "3") for a creator setting. On creation
 * it fetches the stored level with DataManager.getSettingReply and highlights the matching row,
 * and tapping a row posts that level through getSetSettingReply. Both responses are read as JSON
 * with code, msg and data fields, and only code "200" changes the rows; any other code goes to
 * ErrorUtils. Each highlight update first calls off() to reset all three rows, so at most one row
 * ends up selected. Requests run on the io scheduler and results arrive on the main thread, where
 * the views are touched.
 */
package com.dorlarix.wowsay.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeSetCreatorHdklxydjBinding;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeSetCreatorHdklxydjActivity extends BaseActivity {

    /**
     * Set in onCreate before any listener or subscriber can fire; off() and both response handlers
     * reach the three rows through it.
     */
    private ActivityMeSetCreatorHdklxydjBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the status bar white; the light-status-bar flag on the next line turns its icons
        // dark so they stay visible against it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeSetCreatorHdklxydjBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(view -> finish());
        // Loads the stored level once per creation; the response's data field names the row to
        // highlight.
        DataManager.getSettingReply()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body in one go; the text is parsed, written
                            // back out and parsed again, which leaves the same code, msg and data
                            // fields.
                            String readString = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObjectMsg = new JSONObject(readString);
                            // Error path: the server's code and msg go to ErrorUtils and the rows
                            // keep their current look.
                            if (!TextUtils.equals(jsonObjectMsg.getString("code"), "200")) {
                                ErrorUtils.errorUtils(MeSetCreatorHdklxydjActivity.this, jsonObjectMsg.getString("code"), jsonObjectMsg.getString("msg"));
                            } else {
                                // Clears every row before marking one, so moving from level 1 to
                                // level 3 never leaves two rows highlighted.
                                off();
                                // data is compared as a string, e.g. "2" selects the middle row; a
                                // missing data key makes getString throw after off() has run,
                                // leaving all rows cleared.
                                switch (jsonObjectMsg.getString("data")) {
                                    case "1":
                                        //一级
                                        binding.llMeSetCreatorYi.setBackground(ContextCompat.getDrawable(MeSetCreatorHdklxydjActivity.this, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
                                        // A selected row gets the ok background, a checked box and
                                        // a visible indicator icon, the exact opposite of what
                                        // off() sets.
                                        binding.cbMeSetCreatorYi.setChecked(true);
                                        binding.ivMeSetCreatorYi.setVisibility(View.VISIBLE);
                                        break;
                                    case "2":
                                        //二级
                                        binding.llMeSetCreatorEr.setBackground(ContextCompat.getDrawable(MeSetCreatorHdklxydjActivity.this, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
                                        binding.cbMeSetCreatorEr.setChecked(true);
                                        binding.ivMeSetCreatorEr.setVisibility(View.VISIBLE);
                                        break;
                                    case "3":
                                        //三级
                                        binding.llMeSetCreatorSan.setBackground(ContextCompat.getDrawable(MeSetCreatorHdklxydjActivity.this, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
                                        binding.cbMeSetCreatorSan.setChecked(true);
                                        binding.ivMeSetCreatorSan.setVisibility(View.VISIBLE);
                                        break;
                                    // An unknown level leaves every row in the cleared state set
                                    // by off().
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            // Read or parse failures are only logged, with no message to the user.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport failures such as a dropped connection go to errorSystemUtils
                        // instead of the code/msg path.
                        ErrorUtils.errorSystemUtils(MeSetCreatorHdklxydjActivity.this, throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Each row posts its own level; the highlight moves only after the server confirms with
        // code 200.
        binding.llMeSetCreatorYi.setOnClickListener(view -> getSetSettingReply("1"));
        binding.llMeSetCreatorEr.setOnClickListener(view -> getSetSettingReply("2"));
        binding.llMeSetCreatorSan.setOnClickListener(view -> getSetSettingReply("3"));
    }

    /**
     * Posts {"level": level} and, on code 200, highlights the row for the level that was sent;
     * only code and msg are read from this response, never data.
     */
    private void getSetSettingReply(String level) {
        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("level", level);
        DataManager.getSetSettingReply(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String readString = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObjectMsg = new JSONObject(readString);
                            if (!TextUtils.equals(jsonObjectMsg.getString("code"), "200")) {
                                ErrorUtils.errorUtils(MeSetCreatorHdklxydjActivity.this, jsonObjectMsg.getString("code"), jsonObjectMsg.getString("msg"));
                            } else {
                                off();
                                // Switches on the requested level rather than on anything in the
                                // response body.
                                switch (level) {
                                    case "1":
                                        //一级
                                        binding.llMeSetCreatorYi.setBackground(ContextCompat.getDrawable(MeSetCreatorHdklxydjActivity.this, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
                                        binding.cbMeSetCreatorYi.setChecked(true);
                                        binding.ivMeSetCreatorYi.setVisibility(View.VISIBLE);
                                        break;
                                    case "2":
                                        //二级
                                        binding.llMeSetCreatorEr.setBackground(ContextCompat.getDrawable(MeSetCreatorHdklxydjActivity.this, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
                                        binding.cbMeSetCreatorEr.setChecked(true);
                                        binding.ivMeSetCreatorEr.setVisibility(View.VISIBLE);
                                        break;
                                    case "3":
                                        //三级
                                        binding.llMeSetCreatorSan.setBackground(ContextCompat.getDrawable(MeSetCreatorHdklxydjActivity.this, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
                                        binding.cbMeSetCreatorSan.setChecked(true);
                                        binding.ivMeSetCreatorSan.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorUtils.errorSystemUtils(MeSetCreatorHdklxydjActivity.this, throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns all three rows to the unselected look: default background, unchecked box, and an
     * INVISIBLE icon, which keeps its layout space so rows don't shift when a selection changes.
     */
    private void off() {
        binding.llMeSetCreatorYi.setBackground(ContextCompat.getDrawable(MeSetCreatorHdklxydjActivity.this, R.drawable.layer_home_follow_content_bg));
        binding.cbMeSetCreatorYi.setChecked(false);
        binding.ivMeSetCreatorYi.setVisibility(View.INVISIBLE);
        binding.llMeSetCreatorEr.setBackground(ContextCompat.getDrawable(MeSetCreatorHdklxydjActivity.this, R.drawable.layer_home_follow_content_bg));
        binding.cbMeSetCreatorEr.setChecked(false);
        binding.ivMeSetCreatorEr.setVisibility(View.INVISIBLE);
        binding.llMeSetCreatorSan.setBackground(ContextCompat.getDrawable(MeSetCreatorHdklxydjActivity.this, R.drawable.layer_home_follow_content_bg));
        binding.cbMeSetCreatorSan.setChecked(false);
        binding.ivMeSetCreatorSan.setVisibility(View.INVISIBLE);
    }
}
