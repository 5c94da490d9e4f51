/*
 * Drives the talk board from start to finish under Robolectric. A post by another member is seeded
 * first, then a member signs in through the splash screen. The tests then walk the list, the write
 * screen, the detail screen and its delete dialog, checking both the screens and what the server
 * store holds afterwards. openTalkBoard supplies the MainActivity that the row helpers at the
 * bottom work on; those helpers lay out and click RecyclerView rows and read adapter items and
 * TextView text. Each wait is bounded at 10000 ms and asserted, so a timeout fails the test
 * instead of hanging.
 */
package kong.ting.kongting.talk.view.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.BaseRecyclerViewAdapter;
import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.board.talk.detail.TalkDetailActivity;
import kong.ting.kongting.talk.view.board.talk.reg.NewTalkRegActivity;
import kong.ting.kongting.talk.view.main.MainActivity;
import kong.ting.kongting.talk.view.splash.SplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TalkBoardTest {
    /**
     * A class rule, so one set of servers serves both tests in this class, and posts or members
     * added by one test stay in the store for the other.
     */
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    @Test
    public void talkPostIsWrittenListedCommentedAndDeleted() {
        // Seeds a post from a different member before anyone signs in; the id that Seed.join
        // returns is passed as u_id, so the post belongs to that neighbour.
        Seed.call("proc_board_write_text", "u_id", Seed.join("01020000002", "토크이웃", "F", "1997", "SEO"),
                "wr_content", "이웃의 글", "bo_table", "text", "wr_is_comment", "0", "wr_parent", "0");
        MainActivity main = openTalkBoard("01020000001", "토크남");
        RecyclerView list = main.findViewById(R.id.rv_talk_list);
        // Exactly one row is expected here: the seeded neighbour post, before the signed-in member
        // writes anything.
        assertTrue(AppDriver.waitFor(() -> count(list) == 1, 10000));

        main.findViewById(R.id.iv_talk_write).performClick();
        NewTalkRegActivity reg = AppDriver.startForResult(NewTalkRegActivity.class, 10000);
        // The first click happens with the content field still empty, so registration must be
        // refused with a toast while the screen stays open.
        reg.findViewById(R.id.btn_reg).performClick();
        assertEquals("내용을 입력해 주세요", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
        ((EditText) reg.findViewById(R.id.et_content)).setText("첫 글입니다");
        reg.findViewById(R.id.btn_reg).performClick();
        assertTrue(AppDriver.waitFor(reg::isFinishing, 10000));
        // Hands the finished write screen's result back to main, after which the list is expected
        // to reload and show two rows.
        AppDriver.returnResult(main, reg);
        assertTrue(AppDriver.waitFor(() -> count(list) == 2, 10000));
        // The new post sits at position 0, so the list is newest first and the neighbour's post
        // has moved to position 1.
        assertEquals("첫 글입니다", item(list, 0).getWrContent());
        // The id is kept to match the detail screen's extra and, after deletion, to check that the
        // store holds neither the post nor its comments.
        String wrId = item(list, 0).getWrId();

        TalkDetailActivity detail = openRow(list, 0, TalkDetailActivity.class);
        // The clicked row's id reaches the detail screen under the extra key "wrIdx".
        assertEquals(wrId, detail.getIntent().getStringExtra("wrIdx"));
        assertTrue(AppDriver.waitFor(() -> "첫 글입니다".equals(text(detail, R.id.tv_content)), 10000));
        assertEquals("토크남", text(detail, R.id.tv_mb_name));
        ((EditText) detail.findViewById(R.id.et_comment)).setText("댓글 하나");
        detail.findViewById(R.id.btn_reg_comment).performClick();
        RecyclerView comments = detail.findViewById(R.id.rv_talk_detail_comment);
        assertTrue(AppDriver.waitFor(() -> count(comments) == 1, 10000));
        assertEquals("댓글 하나", item(comments, 0).getWrContent());

        // The delete icon is visible because the signed-in member wrote this post;
        // othersPostOffersNoDelete covers the opposite case.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_delete).getVisibility());
        detail.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // No stored row may carry wrId as its own id or as wr_parent, so the comment written above
        // has to be gone along with the post.
        assertTrue(Seed.stored().posts.stream().noneMatch(p -> wrId.equals(p.get("wr_id")) || wrId.equals(p.get("wr_parent"))));
        AppDriver.returnResult(main, detail);
        // After the result returns, the list is back to one row, and that row is the neighbour's
        // post.
        assertTrue(AppDriver.waitFor(() -> count(list) == 1 && "이웃의 글".equals(item(list, 0).getWrContent()), 10000));
    }

    @Test
    public void othersPostOffersNoDelete() {
        String other = Seed.join("01020000004", "토크여", "F", "1996", "BUS");
        Seed.call("proc_board_write_text", "u_id", other, "wr_content", "남의 글", "bo_table", "text",
                "wr_is_comment", "0", "wr_parent", "0");
        MainActivity main = openTalkBoard("01020000003", "토크보기");
        RecyclerView list = main.findViewById(R.id.rv_talk_list);
        // Only the first row is checked, not the row count, because the shared store can still
        // hold posts from the other test; since the list is newest first, this post is at position
        // 0.
        assertTrue(AppDriver.waitFor(() -> count(list) > 0 && "남의 글".equals(item(list, 0).getWrContent()), 10000));

        TalkDetailActivity detail = openRow(list, 0, TalkDetailActivity.class);
        assertTrue(AppDriver.waitFor(() -> "남의 글".equals(text(detail, R.id.tv_content)), 10000));
        // The delete icon is INVISIBLE, not GONE, for a post written by someone else.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.iv_delete).getVisibility());
    }

    /** Signs in a new male member and opens community > talk. */
    private static MainActivity openTalkBoard(String phone, String nick) {
        // Registers Picasso's content provider, which gives Picasso its context for image loading
        // in this Robolectric run.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Seed.join(phone, nick, "M", "1995", "SEO");
        AppDriver.simLine(phone);
        AppDriver.start(SplashActivity.class, null);
        // The splash screen is expected to lead on to MainActivity for the line number set just
        // before.
        MainActivity main = AppDriver.waitForStart(MainActivity.class, 10000);
        main.findViewById(R.id.iv_menu_community).performClick();
        // The talk tab is clicked only after it exists, since the community view is not there
        // right after the menu click.
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.tv_talk) != null, 10000));
        main.findViewById(R.id.tv_talk).performClick();
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.rv_talk_list) != null, 10000));
        return main;
    }

    static <T extends Activity> T openRow(RecyclerView list, int position, Class<T> type) {
        // Measures the list at an exact 1080x1920 and lays it out; without a layout pass a
        // RecyclerView has bound no view holders, and findViewHolderForAdapterPosition would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns the activity the row click started for result, built by AppDriver.
        return AppDriver.startForResult(type, 10000);
    }

    static int count(RecyclerView list) {
        // A list with no adapter yet counts as 0 rows, so waitFor predicates can be polled before
        // the adapter is attached.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    static MenuData item(RecyclerView list, int position) {
        // The unchecked cast assumes the adapter is a BaseRecyclerViewAdapter of MenuData; any
        // other adapter fails with a ClassCastException.
        return ((BaseRecyclerViewAdapter<MenuData, ?>) list.getAdapter()).getItem(position);
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView; its current text is returned as a String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
