/*
 * Runs as a JUnit test only to start the app under Robolectric against the test backend and
 * capture its first screen. It resolves the launcher activity from the package manager and drives
 * it through setup. It then collects every window root from WindowManagerGlobal, ordered by
 * windowType. Visible texts from each tree are written via collectTexts, and the windows are
 * painted bottom to top onto one bitmap saved as a PNG.
 */
package com.dorlarix.wowsay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The start command's host (README "Start"; surefire leaves it out of `mvn -B test`): brings up the
 * backend stand-in (AppTest), launches the activity the manifest names as launcher, as the system
 * launcher would, and writes what the first screen shows: its visible texts to
 * target/start/first-screen.txt and the screen (every window, top last) to target/start/first-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost extends AppTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName loads the activity named by the launch intent's component; asSubclass
        // throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // setup runs create, start, resume and visible. Idling the main looper afterwards runs
        // work posted during those steps, such as dialogs shown from a posted runnable.
        shadowOf(Looper.getMainLooper()).idle();

        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            roots.add(wm.getRootView(name));
        }
        // Fallback for when the window manager lists no roots, so at least the activity's decor
        // view is captured.
        if (roots.isEmpty()) {
            roots.add(activity.getWindow().getDecorView());
        }
        // bottom first: the activity's window, then dialogs and other windows above it
        roots.sort(Comparator.comparingInt(StartHost::windowType));

        File dir = new File("target/start");
        dir.mkdirs();
        StringBuilder texts = new StringBuilder();
        for (View root : roots) {
            collectTexts(root, texts);
        }
        Files.write(new File(dir, "first-screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));

        View screen = activity.getWindow().getDecorView();
        // The decor view's size is taken as the screen size; parts of other windows beyond it are
        // clipped.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if (lp != null && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // A dimming window darkens everything drawn so far before it draws itself, e.g. a
                // dimAmount of 0.5 gives black at alpha 127 over the lower windows.
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            // where the window manager puts a window smaller than the screen (a dialog: by its gravity)
            Rect at = new Rect();
            Gravity.apply(lp != null ? lp.gravity : Gravity.NO_GRAVITY, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp != null ? lp.x : 0, lp != null ? lp.y : 0, at);
            canvas.save();
            // Save and restore keep each window's offset from carrying over to the next window.
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(new File(dir, "first-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + launcher.getName() + "; first screen in " + dir.getAbsolutePath() + ":\n" + texts);
    }

    private static int windowType(View root) {
        // Roots without window layout params sort as type 0, ahead of typed windows. List.sort is
        // stable, so windows of equal type keep WindowManagerGlobal's order.
        return root.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) root.getLayoutParams()).type : 0;
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown also checks every ancestor, so a hidden subtree is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still report their
            // placeholder.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
