/*
 * Checks the ranking on the play tab: three members get stars through the API, and the signed-in
 * member sees them ordered by stars. The test then dismisses the event popup, starts a chat from
 * the top row and opens the second row's profile. rows flattens the adapter into strings so the
 * whole order is compared in one assertion.
 */
package kong.ting.kongting.talk.view.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.server.list.result.RankResult;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;
import kong.ting.kongting.talk.view.main.MainActivity;
import kong.ting.kongting.talk.view.profile.another.ProfileActivity;
import kong.ting.kongting.talk.view.rank.adapter.RankListAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    /**
     * Stores one star from the first member to the second through proc_bc_star_member, the same
     * record the like button produces.
     */
    private static void star(String from, String to) {
        Seed.call("proc_bc_star_member", "type", "star", "send_id", from, "recive_id", to);
    }

    /**
     * Each row becomes "rank nick stars", e.g. "1 소희 2", so order, rank numbers and counts are
     * checked together.
     */
    private static List<String> rows(RecyclerView list) {
        RankListAdapter adapter = (RankListAdapter) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RankResult.MenuItem item = adapter.getItem(i);
            out.add(item.getRank() + " " + item.getUNick() + " " + item.getUStar());
        }
        return out;
    }

    @Test
    public void playTabRanksByStarsAndRowsOpenProfileAndChat() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        String yuna = Seed.join("01070000011", "유나", "F", "1996", "SEO");
        String sohee = Seed.join("01070000012", "소희", "F", "1997", "PSN");
        String chaewon = Seed.join("01070000013", "채원", "F", "1998", "ICN");
        // Two stars go to one member and one star to another, so the expected order is 2, 1, 0.
        star(yuna, sohee);
        star(chaewon, sohee);
        star(sohee, yuna);
        Seed.join("01070000001", "현우", "M", "1995", "SEO");
        MainActivity main = AppDriver.signIn("01070000001");

        main.findViewById(R.id.iv_menu_play).performClick();
        // The rank tab's view is created after the menu click, so the list is looked up only once
        // it exists.
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.rv_rank_list) != null, 10000));
        RecyclerView list = main.findViewById(R.id.rv_rank_list);
        // Exactly three rows are expected: the signed-in member is not among them.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3, 10000));
        assertEquals(List.of("1 소희 2", "2 유나 1", "3 채원 0"), rows(list));

        // 이벤트 팝업
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // The popup is an AlertDialog whose message names the top rank; its positive button closes
        // it before the rows are touched.
        AlertDialog event = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) event.findViewById(android.R.id.message)).getText().toString().contains("인기도 1위"));
        event.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Rows 0 and 1 must both be laid out, since row 1 is clicked after row 0's chat button.
        assertTrue(AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null, 10000));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_chat_start).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat button on the first row opens a chat with the top-ranked member.
        assertEquals(sohee, chat.getStringExtra("youId"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ProfileActivity profile = AppDriver.waitForStart(ProfileActivity.class, 10000);
        // Clicking the rest of the row opens that member's profile, whose uId extra is checked
        // before waiting for the name to load.
        assertEquals(yuna, profile.getIntent().getStringExtra("uId"));
        TextView name = profile.findViewById(R.id.tv_mb_name);
        assertTrue(AppDriver.waitFor(() -> "유나".contentEquals(name.getText()), 10000));
    }
}
