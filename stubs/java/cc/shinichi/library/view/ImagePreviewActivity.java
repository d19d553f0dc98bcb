package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import cc.shinichi.library.ImagePreview;

/**
 * Part of the stand-in for the BigImageViewPager image preview (cc.shinichi.library), which no
 * registry reachable here serves: the full-screen preview opened by ImagePreview.start(). It shows
 * the image (through Fresco, which it starts if the app has not) fitted on black; a tap closes it
 * when click-close is on, a drag down (drag-close) or up (up-drag-close) of a sixth of the screen
 * closes it too. It must be declared in the app's manifest.
 */
public class ImagePreviewActivity extends Activity {

    private SimpleDraweeView imageView;
    private float downY;
    private boolean dragging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(getApplicationContext());
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new SimpleDraweeView(this);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        final ImagePreview preview = ImagePreview.getInstance();
        imageView.setImageURI(Uri.parse(preview.getImage()));
        imageView.setOnClickListener(v -> {
            if (preview.isEnableClickClose()) {
                finish();
            }
        });
        final int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        imageView.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - downY;
                    if (Math.abs(dy) > touchSlop) {
                        dragging = true;
                        v.setTranslationY(dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        float moved = event.getRawY() - downY;
                        float threshold = v.getRootView().getHeight() / 6f;
                        v.setTranslationY(0);
                        dragging = false;
                        if ((moved > threshold && preview.isEnableDragClose())
                                || (moved < -threshold && preview.isEnableUpDragClose())) {
                            finish();
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        });
    }
}
