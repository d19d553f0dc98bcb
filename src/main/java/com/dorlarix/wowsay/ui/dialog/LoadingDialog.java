/*
 * Shows a dialog that plays an animated image from the app's assets through Fresco and ignores
 * taps outside it.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        setCanceledOnTouchOutside(false);

        SimpleDraweeView sdv_donghua = findViewById(R.id.sdv_donghua);
        // setAutoPlayAnimations(true) starts the animation as soon as the image loads, with no
        // separate start call.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(Uri.parse("asset://com.wnx.qqst/loading.gif")).build();
        sdv_donghua.setController(controller);
    }
}
