package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the zxing scan screen (com.yzq.zxinglibrary), which no registry reachable here
 * serves. There is no camera: the code it reads is the text of the JVM system property
 * {@code wowsay.scan.text}. The screen opens, hands the text back as the result extra
 * "codedContent" with RESULT_OK, and closes; with the setting empty it reads nothing and closes
 * with RESULT_CANCELED and no data, as after back. It must be declared in the app's manifest.
 */
public class CaptureActivity extends Activity {

    /** The result extra holding the scanned text. */
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView scanning = new TextView(this);
        scanning.setGravity(Gravity.CENTER);
        scanning.setText("扫描中…");
        setContentView(scanning);

        String text = System.getProperty("wowsay.scan.text", "");
        if (TextUtils.isEmpty(text)) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(CODED_CONTENT, text);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
