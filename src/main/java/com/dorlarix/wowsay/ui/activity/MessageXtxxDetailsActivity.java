/*
 * Shows a system-message page in a WebView. When the intent's "type" extra is "2", it enables
 * JavaScript, loads the "html" extra as a URL and registers WebAppInterface under the name
 * "Android". For any other type the WebView is left blank. Page script can call either
 * relationAccounts method to open MeSetSecurityRelatedActivity.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivityMessageXtxxDetailsBinding;

public class MessageXtxxDetailsActivity extends BaseActivity {
    private ActivityMessageXtxxDetailsBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        binding = ActivityMessageXtxxDetailsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());


        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });

        Intent intent=getIntent();
        // Matches the only type for which MessageXtxxActivity starts this screen.
        if(TextUtils.equals(intent.getStringExtra("type"), "2")){
            binding.wvMessageXtxxDetails.getSettings().setJavaScriptEnabled(true);
            binding.wvMessageXtxxDetails.loadUrl(intent.getStringExtra("html"));
            binding.wvMessageXtxxDetails.addJavascriptInterface(new WebAppInterface(),"Android");
        }

    }

    public  class  WebAppInterface {

        /**
         * 关联账号
         */
        @JavascriptInterface
        public void relationAccounts(){
            // Opens the related-accounts screen without a phone extra.
            startActivity(new Intent(MessageXtxxDetailsActivity.this,MeSetSecurityRelatedActivity.class));
        }

        /**
         * Takes a string from the page and passes it on as the "phone" extra.
         */
        @JavascriptInterface
        public void relationAccounts(String s){
            Intent intent=new Intent(MessageXtxxDetailsActivity.this,MeSetSecurityRelatedActivity.class);
            intent.putExtra("phone",s);
            startActivity(intent);
        }


    }
}
