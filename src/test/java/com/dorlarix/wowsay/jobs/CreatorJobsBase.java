package com.dorlarix.wowsay.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlarix.wowsay.AppTest;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.emtity.CreatorSendBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.activity.CreatorActivity;
import com.dorlarix.wowsay.ui.activity.CreatorScriptActivity;
import com.dorlarix.wowsay.ui.activity.MainActivity;
import com.dorlarix.wowsay.utils.SPAccess;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.List;

/** What the tests of writing, editing and publishing a script share, from MainActivity's centre + on. */
public abstract class CreatorJobsBase extends AppTest {

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    protected static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        type(a.findViewById(android.R.id.content), id, s);
    }

    protected static void type(View root, int id, String s) {
        EditText e = root.findViewById(id);
        e.setText(s);
        e.setSelection(s.length()); // the caret where the user stopped typing
    }

    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Logs in and opens the writing screen by MainActivity's centre + (login-gated). */
    protected CreatorActivity openCreator(String mobile) throws Exception {
        SPAccess.setSPString(Constant.user_agreement, "yty");
        login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_main_release);
        CreatorActivity a = next(main, CreatorActivity.class);
        waitFor(() -> !CreatorScriptModel.setDevBean.isEmpty());
        return a;
    }

    protected static final String STORY = "小兔在森林里走着。小兔说：“谁愿意和我做朋友？”小鹿说：“我愿意！”";

    protected static List<CreatorSendBean.LinesBean> lines() {
        return CreatorScriptModel.linesListBean.getLines();
    }

    /** From the program's start to the line editor with the lines made from the story. */
    protected CreatorScriptActivity script(String mobile, String title, String story, int lineCount) throws Exception {
        CreatorActivity a = openCreator(mobile);
        type(a, R.id.et_creator_drama, title);
        type(a, R.id.et_creator_brief_a, story);
        click(a, R.id.tv_creator_ok);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        CreatorScriptActivity s = next(a, CreatorScriptActivity.class);
        waitFor(() -> CreatorScriptModel.rIdNum.isEmpty() && lines().size() == lineCount);
        return s;
    }

    /** The row shown at a position of the line editor's list. */
    protected static View row(Activity s, int position) {
        return item(s, R.id.srv_release_script, position);
    }

    /** A fragment of the given class anywhere under the manager (dialogs, pagers). */
    protected static <F extends Fragment> F fragment(FragmentManager fm, Class<F> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            F inner = f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The item view at a position of a list inside a view. */
    protected static View item(Activity a, int listId, int position) {
        return item((View) a.findViewById(android.R.id.content), listId, position);
    }

    protected static View item(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> {
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() <= position) {
                return false;
            }
            rv.scrollToPosition(position); // the user scrolls to it once the rows are there
            shadowOf(Looper.getMainLooper()).idle();
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands a finished screen's result back to the screen that started it, as the system does. */
    protected static void returnResult(Activity from, Intent started, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** The data of a GET at the stand-in as the stored user. */
    protected static JsonObject data(String path) {
        try {
            return call("GET", path, null).getAsJsonObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static JsonObject savedScript() throws Exception {
        return call("GET", "app/rec/recScriptInfo?id=" + CreatorScriptModel.linesListBean.getId() + "&type=1", null).getAsJsonObject("data");
    }
}
