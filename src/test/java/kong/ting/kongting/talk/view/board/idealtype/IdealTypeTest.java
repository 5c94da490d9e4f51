/*
 * Plays the ideal-type world cup reached from the community rank screen and checks each match
 * against the server's own candidate list. Each test seeds candidates of the opposite sex to the
 * player, signs in a new member and presses start. playToWinner then fetches the same list from
 * proc_list_worldcup and replays the bracket, checking the stage image and both names before every
 * pick. STAGE_IMAGES is indexed by firstStage plus the match number, so an 8-way bracket reads it
 * from index 0 and a 4-way bracket from index 4.
 */
package kong.ting.kongting.talk.view.board.idealtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.main.MainActivity;
import kong.ting.kongting.talk.view.splash.SplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdealTypeTest {
    /**
     * Shared by both tests, so members joined in one test remain candidates in the other, which
     * the note above the second test allows for.
     */
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    // 경기마다 보이는 단계 그림 (8강 4경기, 4강 2경기, 결승)
    private static final int[] STAGE_IMAGES = {
            R.drawable.board_ideal_quarter, R.drawable.board_ideal_quarter, R.drawable.board_ideal_quarter, R.drawable.board_ideal_quarter,
            R.drawable.board_ideal_semi, R.drawable.board_ideal_semi, R.drawable.board_ideal_final
    };

    @Test
    public void eightCandidatesPlayQuarterfinalsToOneWinner() {
        // Phone numbers 01041000001 through 01041000008 give eight female candidates, all distinct
        // from the player's 01041000000.
        for (int i = 1; i <= 8; i++) {
            Seed.join("0104100000" + i, "그녀" + i, "F", "1995", "SEO");
        }
        MainActivity main = openWorldCup("01041000000", "월드컵남", "M");
        // With size 8 there are 7 matches, so STAGE_IMAGES indices 0 to 6 are checked: four
        // quarterfinals, two semifinals, one final.
        playToWinner(main, 8, 0);
    }

    @Test
    public void fourToSevenCandidatesStartAtTheSemifinal() {
        // 다른 테스트의 남자 회원이 있으면 후보는 5명: 그래도 4강부터
        for (int i = 1; i <= 4; i++) {
            // Four male candidates; men left from the other test can raise the count to five,
            // which still makes a 4-way bracket.
            Seed.join("0104200000" + i, "그남" + i, "M", "1993", "BUS");
        }
        MainActivity main = openWorldCup("01042000000", "월드컵녀", "F");
        // With size 4 and firstStage 4 there are 3 matches, which read indices 4, 5 and 6: semi,
        // semi, final.
        playToWinner(main, 4, 4);
    }

    /** Signs in a new member and opens community > rank > the floating button > start. */
    private static MainActivity openWorldCup(String phone, String nick, String sex) {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Seed.join(phone, nick, sex, "1994", "SEO");
        AppDriver.simLine(phone);
        AppDriver.start(SplashActivity.class, null);
        MainActivity main = AppDriver.waitForStart(MainActivity.class, 10000);
        main.findViewById(R.id.iv_menu_community).performClick();
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.tv_rank) != null, 10000));
        main.findViewById(R.id.tv_rank).performClick();
        View floating = main.findViewById(R.id.iv_floating_btn);
        // The floating button is clicked only once it is VISIBLE on the rank screen.
        assertTrue(AppDriver.waitFor(() -> floating.getVisibility() == View.VISIBLE, 10000));
        floating.performClick();
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.btn_ideal_start) != null, 10000));
        main.findViewById(R.id.btn_ideal_start).performClick();
        // The first match is ready once the left select button exists and is enabled.
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.btn_select01) != null
                && main.findViewById(R.id.btn_select01).isEnabled(), 10000));
        return main;
    }

    /**
     * Plays every match, picking left and right in turn: the first round pairs the server's
     * candidates in order, each later match pairs the winners of two earlier ones.
     */
    private static void playToWinner(MainActivity main, int size, int firstStage) {
        List<String> entrants = new ArrayList<>();
        // Asks the server for the candidates of the signed-in member and keeps their nicknames in
        // server order; the first round is expected to follow this order.
        for (JsonElement e : Seed.call("proc_list_worldcup", "u_id", AppData.getInstance().getMemberId()).getAsJsonArray("MenuItem")) {
            entrants.add(e.getAsJsonObject().get("u_nick").getAsString());
        }
        List<String> winners = new ArrayList<>();
        // Each match knocks out one candidate, so there are size - 1 matches: 7 for 8 entrants, 3
        // for 4.
        for (int m = 0; m < size - 1; m++) {
            assertEquals(STAGE_IMAGES[firstStage + m], stageImage(main));
            // The first size / 2 matches draw from the entrants; every later match draws from the
            // winners recorded so far.
            List<String> pool = m < size / 2 ? entrants : winners;
            // For size 8, matches 0 to 3 start at entrants 0, 2, 4 and 6; match 4 starts at
            // winners 0, match 5 at winners 2, and the final, match 6, at winners 4, which are the
            // winners of matches 4 and 5. For size 4, the starts are 0, 2, then 0 again for the
            // final.
            int first = m < size / 2 ? 2 * m : 2 * (m - size / 2);
            assertEquals(pool.get(first), text(main, R.id.tv_name01));
            assertEquals(pool.get(first + 1), text(main, R.id.tv_name02));
            // Even matches pick the right candidate and odd ones the left; the name is read before
            // the click, because the click moves on to the next pair.
            winners.add(text(main, m % 2 == 0 ? R.id.tv_name02 : R.id.tv_name01));
            main.findViewById(m % 2 == 0 ? R.id.btn_select02 : R.id.btn_select01).performClick();
        }
        // After the final, the winner image shows, the left name holds the last recorded winner
        // and the left select button is GONE.
        assertEquals(R.drawable.board_ideal_winner, stageImage(main));
        assertEquals(winners.get(winners.size() - 1), text(main, R.id.tv_name01));
        assertEquals(View.GONE, main.findViewById(R.id.btn_select01).getVisibility());
    }

    private static int stageImage(MainActivity main) {
        // Robolectric's drawable shadow reports the resource id the image was loaded from, so
        // stages can be compared with R.drawable ids.
        return shadowOf(((ImageView) main.findViewById(R.id.iv_stage)).getDrawable()).getCreatedFromResId();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
