/*
 * Drives search from the Home screen under Robolectric. It covers the search screen's guesses, hot
 * words, autocomplete and stored history, the results screen's three fragments with their card and
 * user actions, and the topic screen opened from a link in a card. openSearch logs in and opens
 * SearchActivity from MainActivity, and follow builds whatever activity the previous one started
 * once its class has been checked. row lays a RecyclerView out at a fixed size so that rows have
 * holders before their views are read, and texts builds on it. Server-side effects are checked
 * through call and scriptCard.
 */
package com.dorlarix.wowsay.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlarix.wowsay.AppTest;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.ui.activity.MainActivity;
import com.dorlarix.wowsay.ui.activity.SearchActivity;
import com.dorlarix.wowsay.ui.activity.SearchDetailsActivity;
import com.dorlarix.wowsay.ui.activity.SearchTopicActivity;
import com.dorlarix.wowsay.ui.fragment.SearchDetailsLanguageFragment;
import com.dorlarix.wowsay.ui.fragment.SearchDetailsScriptFragment;
import com.dorlarix.wowsay.ui.fragment.SearchDetailsUserFragment;
import com.dorlarix.wowsay.utils.SPAccess;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Search (guesses, hot words, autocomplete, history, results) and topics, from Home. */
public class SearchJobsTest extends AppTest {

    /** Home's search icon → SearchActivity: guesses, hot words, autocomplete, local history. */
    @Test
    public void searchScreenGuessesHotWordsAutocompleteHistory() throws Exception {
        SearchActivity search = openSearch("13913000001");
        RecyclerView guess = search.findViewById(R.id.rv_search_guess);
        RecyclerView heat = search.findViewById(R.id.rv_search_heat);
        // The guess list always shows four, while the hot list only has to be non-empty.
        waitFor(() -> count(guess) == 4 && count(heat) > 0);
        // The first batch of guesses is kept to compare with after a refresh.
        List<String> first = texts(guess, R.id.tv_search_guess);
        List<String> hot = texts(heat, R.id.tv_search_heat_name);
        assertTrue(hot.containsAll(List.of("睡前故事", "童话")));
        // 换一换：另外四个
        search.findViewById(R.id.iv_search_guess_shuaxin).performClick();
        // The refresh loads asynchronously, so the test waits until the guess texts differ from
        // the first batch.
        waitFor(() -> !texts(guess, R.id.tv_search_guess).equals(first));
        assertEquals(4, count(guess));

        // 空关键词：提示，不打开结果页
        search.findViewById(R.id.tv_search_ok).performClick();
        assertEquals("请输入搜索内容", toast());
        // Nothing may have been started; getNextStartedActivity returns null when the queue is
        // empty.
        assertNull(shadowOf(search).getNextStartedActivity());

        // 输入时自动完成
        EditText input = search.findViewById(R.id.et_search);
        // Setting the text alone, with no button press, triggers the autocomplete list.
        input.setText("恐龙");
        RecyclerView complete = search.findViewById(R.id.rv_search_complete);
        waitFor(() -> complete.getVisibility() == View.VISIBLE && count(complete) > 0);
        assertTrue(texts(complete, R.id.tv_search_complete).contains("恐龙去哪儿了"));
        // The row is found by the index of its text, since the order of suggestions is not fixed.
        row(complete, texts(complete, R.id.tv_search_complete).indexOf("恐龙去哪儿了"), R.id.ll_search_complete).performClick();
        // The tapped suggestion is passed on as the "content" extra, and it also enters history.
        assertEquals("恐龙去哪儿了", shadowOf(search).getNextStartedActivity().getStringExtra("content"));

        // 搜索框搜索，热词、猜你想看也进历史，最新的在前
        input.setText("月亮");
        search.findViewById(R.id.tv_search_ok).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("月亮", opened.getStringExtra("content"));
        // Tapping a hot word row and a guess row each opens a search and records it.
        row(heat, 0, R.id.ll_search_heat).performClick();
        row(guess, 0, R.id.ll_search_guess).performClick();
        RecyclerView history = search.findViewById(R.id.rv_search_history);
        // History is newest first, so the guess tapped last leads. Traced: 恐龙去哪儿了, then 月亮, then
        // hot[0], then guess[0] were searched, giving [guess[0], hot[0], 月亮, 恐龙去哪儿了].
        List<String> expected = new ArrayList<>(List.of(texts(guess, R.id.tv_search_guess).get(0), hot.get(0), "月亮", "恐龙去哪儿了"));
        assertEquals(expected, texts(history, R.id.tv_search_history));

        // 删除一条，再全部删除；历史存在本机，重开页面还在
        search.findViewById(R.id.iv_search_history_del).performClick();
        // The X on row 1 removes hot[0]; remove(1) drops the same position from the expected list,
        // giving [guess[0], 月亮, 恐龙去哪儿了].
        row(history, 1, R.id.iv_search_history_del).performClick();
        expected.remove(1);
        assertEquals(expected, texts(history, R.id.tv_search_history));
        // This button leaves delete mode without removing anything more.
        search.findViewById(R.id.tv_search_history_del_ok).performClick();
        search.finish();
        // A new screen instance reads history back from SharedPreferences.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history2 = again.findViewById(R.id.rv_search_history);
        assertEquals(expected, texts(history2, R.id.tv_search_history));
        again.findViewById(R.id.iv_search_history_del).performClick();
        again.findViewById(R.id.tv_search_history_del_all).performClick();
        assertEquals(0, count(history2));
        // Once history is empty the whole section is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.ll_search_history).getVisibility());
        // The empty history is stored as an empty JSON array.
        assertEquals("[]", SPAccess.getSPString(Constant.search_history_data));
    }

    /** History emptied in delete mode (its last X, or delete all): the next search's row is a plain one. */
    @Test
    public void historyEmptiedInDeleteModeNextSearchShowsPlainRow() throws Exception {
        // History is seeded with one stored entry so the screen opens with a single row.
        SPAccess.setSPString(Constant.search_history_data, "[\"月亮\"]");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = search.findViewById(R.id.rv_search_history);
        EditText input = search.findViewById(R.id.et_search);
        search.findViewById(R.id.iv_search_history_del).performClick();
        // Removing the only entry empties the list while delete mode is still on.
        row(history, 0, R.id.iv_search_history_del).performClick();
        input.setText("星星");
        search.findViewById(R.id.tv_search_ok).performClick();
        // The row added by the new search must not show the delete X, so delete mode does not
        // carry over to it.
        assertEquals(View.GONE, row(history, 0, R.id.iv_search_history_del).getVisibility());

        search.findViewById(R.id.iv_search_history_del).performClick();
        // The same check follows, with the list emptied by delete-all instead.
        search.findViewById(R.id.tv_search_history_del_all).performClick();
        input.setText("太阳");
        search.findViewById(R.id.tv_search_ok).performClick();
        assertEquals(View.GONE, row(history, 0, R.id.iv_search_history_del).getVisibility());
    }

    /** SearchDetailsActivity: the scripts (card actions), voice packs and users the stand-in finds. */
    @Test
    public void searchDetailsScriptsVoicePacksUsers() throws Exception {
        SearchActivity search = openSearch("13913000002");
        ((EditText) search.findViewById(R.id.et_search)).setText("故事");
        search.findViewById(R.id.tv_search_ok).performClick();
        // The results screen is built from the intent that the search button started.
        SearchDetailsActivity details = follow(search, SearchDetailsActivity.class);
        RecyclerView scripts = fragmentView(details, SearchDetailsScriptFragment.class).findViewById(R.id.rv_home_recommendation);
        RecyclerView packs = fragmentView(details, SearchDetailsLanguageFragment.class).findViewById(R.id.rv_me_language);
        RecyclerView users = fragmentView(details, SearchDetailsUserFragment.class).findViewById(R.id.rv_recomm_follow);
        // Each of the three lists loads on its own, so all three are waited for together.
        waitFor(() -> count(scripts) > 0 && count(packs) > 0 && count(users) > 0);
        List<String> titles = texts(scripts, R.id.tv_home_recommendation_title);
        assertTrue(titles.containsAll(List.of("小兔子找胡萝卜", "月亮船")));
        // Matches must not bring in a script that fails to match, and the same holds for packs
        // below.
        assertFalse(titles.contains("恐龙去哪儿了"));
        assertTrue(texts(packs, R.id.tv_me_language_title).containsAll(List.of("温柔姐姐", "慈祥爷爷")));
        assertFalse(texts(packs, R.id.tv_me_language_title).contains("太空船长"));
        // The user row is found by name, as the order is not fixed.
        int u = texts(users, R.id.tv_home_follow_recomm_name).indexOf("故事大王");
        assertTrue(u >= 0);

        // 卡片：点赞、收藏、加入播放列表
        int card = titles.indexOf("月亮船");
        row(scripts, card, R.id.ll_home_recommendation_dz).performClick();
        row(scripts, card, R.id.ll_home_recommendation_sc).performClick();
        row(scripts, card, R.id.ll_home_paly_list_add).performClick();
        // The like and collect flags are read from the server, and all three actions must finish
        // before moving on.
        waitFor(() -> "加入成功".equals(toast()) && "1".equals(scriptCard("月亮船").get("hasLike").getAsString())
                && "1".equals(scriptCard("月亮船").get("hasCollect").getAsString()));
        // The like count is read only after the flags are set, so it already includes this like.
        String likes = scriptCard("月亮船").get("like").getAsString();
        // The card's label then has to catch up with the server's count.
        waitFor(() -> likes.equals(text(row(scripts, card, R.id.tv_home_recommendation_dz))));
        assertTrue(call("GET", "app/playList/page?keyword=&page=1&pageSize=10", null).toString().contains("月亮船"));

        // 用户：关注、取消关注、不感兴趣
        row(users, u, R.id.tv_home_follow_recomm_gz).performClick();
        waitFor(() -> "已关注".equals(text(row(users, u, R.id.tv_home_follow_recomm_gz))));
        assertTrue(followsStoryKing());
        // A second tap on the same button unfollows.
        row(users, u, R.id.tv_home_follow_recomm_gz).performClick();
        waitFor(() -> "关注".equals(text(row(users, u, R.id.tv_home_follow_recomm_gz))));
        assertFalse(followsStoryKing());
        int before = count(users);
        row(users, u, R.id.tv_home_follow_recomm_del).performClick();
        // Not interested removes exactly one row from the list.
        waitFor(() -> count(users) == before - 1);
        assertFalse(texts(users, R.id.tv_home_follow_recomm_name).contains("故事大王"));
        // It also takes the user out of the server's recommendation list.
        assertFalse(call("GET", "app/user/recommend/page?name=&page=1&pageSize=100", null).toString().contains("故事大王"));

        // 空关键词：提示，结果不变
        ((EditText) details.findViewById(R.id.et_search)).setText("  ");
        // Input of only spaces counts as empty and gets the same toast.
        details.findViewById(R.id.tv_search_ok).performClick();
        assertEquals("请输入搜索内容", toast());
        // settle(300) is run before the count is compared, so an unchanged list is checked after
        // any late update rather than right away.
        settle(300);
        assertEquals(titles.size(), count(scripts));
    }

    /** A #topic on a result card → SearchTopicActivity: the scripts carrying it and the topic's views. */
    @Test
    public void topicOpensItsScripts() throws Exception {
        SearchActivity search = openSearch("13913000003");
        ((EditText) search.findViewById(R.id.et_search)).setText("胡萝卜");
        search.findViewById(R.id.tv_search_ok).performClick();
        SearchDetailsActivity details = follow(search, SearchDetailsActivity.class);
        RecyclerView scripts = fragmentView(details, SearchDetailsScriptFragment.class).findViewById(R.id.rv_home_recommendation);
        waitFor(() -> count(scripts) > 0);
        TextView content = (TextView) row(scripts, 0, R.id.tv_home_recommendation_content);
        // The topic in the card's content is a link, tapped by its text.
        clickSpan(content, "睡前故事");
        SearchTopicActivity topic = follow(details, SearchTopicActivity.class);
        assertEquals("睡前故事", text(topic.findViewById(R.id.tv_search_topic_title)));
        RecyclerView list = topic.findViewById(R.id.rv_home_recommendation);
        waitFor(() -> count(list) > 0);
        List<String> titles = texts(list, R.id.tv_home_recommendation_title);
        // The topic page lists only scripts that carry the topic.
        assertTrue(titles.containsAll(List.of("小兔子找胡萝卜", "月亮船")));
        assertFalse(titles.contains("恐龙去哪儿了"));
        // the topic's views (the seed's 1200 and each opening of its page), one more when it is opened again
        int views = Integer.parseInt(text(topic.findViewById(R.id.tv_search_topic_lll)).replace("次浏览", ""));
        // The number itself is the failure message.
        assertTrue(String.valueOf(views), views > 1200);
        SearchTopicActivity again = Robolectric.buildActivity(SearchTopicActivity.class, new Intent(topic.getIntent())).setup().get();
        // A second opening with a copy of the same intent must add exactly one view, so a label of
        // 1203 becomes 1204.
        waitFor(() -> (views + 1 + "次浏览").equals(text(again.findViewById(R.id.tv_search_topic_lll))));

        // 没有剧本的话题：空页面
        Intent none = new Intent(topic, SearchTopicActivity.class).putExtra("topic", "没有这个话题");
        SearchTopicActivity empty = Robolectric.buildActivity(SearchTopicActivity.class, none).setup().get();
        // A topic that no script carries shows zero views and the no-data view.
        waitFor(() -> "0次浏览".equals(text(empty.findViewById(R.id.tv_search_topic_lll))));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_home_recommendation_no_data).getVisibility());
    }

    // ------------------------------------------------------------------------------------------

    private SearchActivity openSearch(String mobile) throws Exception {
        // The agreement setting and the login come before MainActivity is built.
        SPAccess.setSPString(Constant.user_agreement, "yty");
        login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home is given time to settle before its search icon is tapped.
        settle(200);
        main.findViewById(R.id.iv_home_search).performClick();
        return follow(main, SearchActivity.class);
    }

    private boolean followsStoryKing() {
        // Used outside lambdas, but any call failure becomes an AssertionError instead of a
        // checked exception.
        try {
            return call("GET", "app/user/follow/page?name=&page=1&pageSize=100", null).toString().contains("故事大王");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject scriptCard(String title) {
        JsonObject page;
        try {
            // The title is URL-encoded as UTF-8, and only the first page of 10 results for
            // searchType 0 is read.
            page = call("GET", "app/search/page?keyword=" + java.net.URLEncoder.encode(title, "UTF-8")
                    + "&searchType=0&page=1&pageSize=10", null);
        } catch (Exception e) {
            // Wrapped in AssertionError so that scriptCard can be called inside the boolean
            // conditions given to waitFor, as the like check does.
            throw new AssertionError(e);
        }
        // Search results may include other titles, so the card is picked by exact title.
        for (JsonElement e : page.getAsJsonObject("data").getAsJsonArray("datas")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no card " + title);
    }

    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // The intent is taken off the queue, so a second follow from the same activity sees the
        // next started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> cls) {
        // Only fragments registered directly with the activity's support manager are searched, and
        // the first match wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static int count(RecyclerView rv) {
        // Unlike the Me-tab count in PublishJobsTest, a list with no adapter counts as 0 here.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The view with the id in the row at the position (the list is laid out so the row exists). */
    static View row(RecyclerView rv, int position, int id) {
        // Laying the list out 1080 by 20000 pixels gives holders to every row that fits in that
        // height; a position below it fails the holder check.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotEquals("no row " + position, null, holder);
        // The id may belong to the row's own root view, so that is checked before searching inside
        // it.
        View v = holder.itemView.getId() == id ? holder.itemView : holder.itemView.findViewById(id);
        assertNotEquals("no view in row " + position, null, v);
        return v;
    }

    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Each row call lays the list out again, so the texts reflect the adapter at the moment
        // they are read.
        for (int i = 0; i < count(rv); i++) {
            out.add(text(row(rv, i, id)));
        }
        return out;
    }

    /** Taps the link over the given words in the text view, as a finger on it would. */
    static void clickSpan(TextView view, String words) {
        // The cast fails if the view holds plain text with no spans.
        Spanned s = (Spanned) view.getText();
        for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
            // A span matches only when the text it covers is exactly the given words.
            if (words.equals(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString())) {
                // onClick is called directly, with no touch event.
                span.onClick(view);
                return;
            }
        }
        throw new AssertionError("no link over " + words + " in " + s);
    }
}
