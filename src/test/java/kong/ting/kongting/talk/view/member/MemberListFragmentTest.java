/*
 * Checks the member list tab of MainActivity after a man from SEO signs in, against women seeded
 * with set areas, ages, interests, styles and jobs. Lists are compared by nickname as sets, so
 * their order does not matter. Filters are applied through area and age menu icons, the interest
 * spinner and the search panel's selection dialogs. A second test checks which panel the back key
 * returns to and the two-press exit from the list.
 */
package kong.ting.kongting.talk.view.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.main.MainActivity;
import kong.ting.kongting.talk.view.member.adapter.MemberListAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberListFragmentTest {
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    /**
     * Used both as a seeded style and as the row text picked in the search dialog, so the two must
     * match exactly.
     */
    private static final String TRAVEL = "여행을 좋아하는";

    /** Signs in a man of 서울 and returns MainActivity on its first tab. */
    private static MainActivity signIn(String phone, String nick) {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Seed.join(phone, nick, "M", "1995", "SEO");
        MainActivity main = AppDriver.signIn(phone);
        assertNotNull(main);
        return main;
    }

    /** A woman of this area, age (counted as the server does) and interest; style may be null. */
    private static String woman(String phone, String nick, String area, int age, String fav, String style) {
        // Birth year is the current year minus age plus one; for age 25 and current year Y the
        // member is joined with birth year Y - 24.
        String id = Seed.join(phone, nick, "F", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - age + 1), area);
        // A null style is sent as an empty string so the call always carries u_style.
        Seed.call("proc_edit_member", "u_id", id, "u_fav", fav, "u_style", style == null ? "" : style);
        return id;
    }

    private static List<String> nicks(RecyclerView list) {
        MemberListAdapter adapter = (MemberListAdapter) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(adapter.getItem(i).getUNick());
        }
        return out;
    }

    private static void assertShows(RecyclerView list, String... expected) {
        // Both sides are sorted sets, so order and duplicates in the list are ignored.
        TreeSet<String> want = new TreeSet<>(Arrays.asList(expected));
        // The wait's own result is not used; the assertEquals that follows fails with both sets
        // shown if the list never matched.
        AppDriver.waitFor(() -> want.equals(new TreeSet<>(nicks(list))), 10000);
        assertEquals(want, new TreeSet<>(nicks(list)));
    }

    /** Opens a search field's dialog, picks the row with this text and confirms. */
    private static void pick(MainActivity main, int field, String text) {
        main.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_dlg_selector_list);
        // A one-element array lets the polling lambda hand the found row back out, since a lambda
        // cannot assign a local variable.
        TextView[] row = new TextView[1];
        // Rows appear only after the dialog lays out its list, so the scan repeats until a row
        // with this text exists; if several match, the last one is kept.
        assertTrue(AppDriver.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView t = rows.getChildAt(i).findViewById(R.id.tv_item_selector_check);
                if (text.contentEquals(t.getText())) {
                    row[0] = t;
                }
            }
            return row[0] != null;
        }, 10000));
        row[0].performClick();
        dialog.findViewById(R.id.tv_dlg_selector_search).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void everyListNarrowsAsTheServerComputed() {
        // Seeds 가은 (SEO, 25, FAV01, travel), 나래 (PSN, 35, FAV02), 다솜 (ICN, 25, FAV01, travel, job
        // 공무원) and the man 라온 (SEO).
        woman("01050000011", "가은", "SEO", 25, "FAV01", TRAVEL);
        woman("01050000012", "나래", "PSN", 35, "FAV02", null);
        Seed.call("proc_edit_member", "u_id", woman("01050000013", "다솜", "ICN", 25, "FAV01", TRAVEL), "u_jobs", "공무원");
        Seed.join("01050000014", "라온", "M", "1995", "SEO");
        MainActivity main = signIn("01050000001", "준호");
        RecyclerView list = main.findViewById(R.id.rv_member_list);

        // The signed-in man is shown only the three women; the other seeded man is not listed.
        assertShows(list, "가은", "나래", "다솜");
        main.findViewById(R.id.tv_mb_area).performClick();
        // The area tab leaves only 가은, the one woman in SEO like the viewer.
        assertShows(list, "가은");
        main.findViewById(R.id.tv_mb_recent).performClick();
        assertShows(list, "가은", "나래", "다솜");
        main.findViewById(R.id.iv_area_menu07).performClick();
        // This area icon leaves only 나래, the seeded woman in PSN.
        assertShows(list, "나래");
        main.findViewById(R.id.iv_age_menu02).performClick();
        // This age icon leaves the two 25-year-olds.
        assertShows(list, "가은", "다솜");

        MaterialSpinner spinner = main.findViewById(R.id.sp_interest);
        spinner.expand();
        ListView choices = spinner.getListView();
        int row = 0;
        // Finds the spinner row by its text; the loop has no bound, so a missing label runs past
        // the adapter's end.
        while (!"연애상담".equals(choices.getAdapter().getItem(row).toString())) {
            row++;
        }
        // The position is passed as both position and id.
        choices.performItemClick(null, row, row);
        // Choosing 연애상담 leaves only 나래, the one woman seeded with FAV02.
        assertShows(list, "나래");

        main.findViewById(R.id.iv_mb_search).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.in_search_list).getVisibility());
        pick(main, R.id.rl_search_area, "서울");
        pick(main, R.id.rl_search_style, TRAVEL);
        main.findViewById(R.id.btn_search).performClick();
        // Area and style must both match: 다솜 shares the style but is in ICN.
        assertShows(list, "가은");

        // 직업도 검색 조건이다
        main.findViewById(R.id.iv_mb_search).performClick();
        // Clearing first drops the area and style picks, so only the job filter applies.
        main.findViewById(R.id.btn_search_clear).performClick();
        pick(main, R.id.rl_search_job, "공무원");
        main.findViewById(R.id.btn_search).performClick();
        assertShows(list, "다솜");
    }

    @Test
    public void backKeyReturnsToThePanelTheListCameFrom() {
        MainActivity main = signIn("01050000002", "민재");
        View listLayout = main.findViewById(R.id.rl_member_list);
        View area = main.findViewById(R.id.in_area_list);
        View age = main.findViewById(R.id.in_age_list);
        View search = main.findViewById(R.id.in_search_list);

        // Opening the list from an area icon shows the list layout; back must then show the area
        // panel again and hide the list.
        main.findViewById(R.id.iv_area_menu02).performClick();
        assertEquals(View.VISIBLE, listLayout.getVisibility());
        main.onBackPressed();
        assertEquals(View.VISIBLE, area.getVisibility());
        assertEquals(View.GONE, listLayout.getVisibility());

        // Opening the list from an age icon hides the area panel; back returns to the age panel
        // instead.
        main.findViewById(R.id.iv_age_menu03).performClick();
        assertEquals(View.GONE, area.getVisibility());
        main.onBackPressed();
        assertEquals(View.VISIBLE, age.getVisibility());

        main.findViewById(R.id.iv_mb_search).performClick();
        // Searching hides the search panel; back reopens it rather than leaving the list.
        main.findViewById(R.id.btn_search).performClick();
        assertEquals(View.GONE, search.getVisibility());
        main.onBackPressed();
        assertEquals(View.VISIBLE, search.getVisibility());
        AppDriver.idle(200);

        // 목록에서의 뒤로: 한 번은 안내, 두 번째에 종료
        main.findViewById(R.id.tv_mb_all).performClick();
        // From the list itself the first back only warns with a toast, and the second one finishes
        // MainActivity.
        main.onBackPressed();
        assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
