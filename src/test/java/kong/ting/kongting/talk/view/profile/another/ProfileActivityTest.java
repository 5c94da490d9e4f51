/*
 * Drives the other-member profile screen end to end through the app and the API served by SERVERS.
 * Each test joins members through Seed, signs in, and opens a profile either from the member list
 * or directly by member id. It then checks three things: what the screen shows, which intents its
 * buttons start, and what the server stored. The helpers share the flow: photo uploads before
 * sign-in, signIn returns MainActivity, openFromList turns a list row into a loaded
 * ProfileActivity, and nextStarted consumes started intents in order.
 */
package kong.ting.kongting.talk.view.profile.another;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Calendar;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;
import kong.ting.kongting.talk.view.main.MainActivity;
import kong.ting.kongting.talk.view.member.adapter.MemberListAdapter;
import kong.ting.kongting.talk.view.photo.ShowPhotoActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * As a JUnit class rule, SERVERS is set up once before the first test of the class and torn
     * down after the last, so all three tests share its stored data; each test therefore uses its
     * own phone numbers.
     */
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    /** Uploads a photo into a member's slot ("", "2", "3") as the profile editor does; returns its stored name. */
    private static String photo(String uId, String slot) throws IOException {
        // The file part is named "u_photo" plus the slot, so slot "" fills u_photo and slot "2"
        // fills u_photo2; the same key is read back below.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("method", "proc_edit_member").addFormDataPart("app_idx", "11").addFormDataPart("u_id", uId)
                .addFormDataPart("u_photo" + slot, "p" + slot + ".jpg", RequestBody.create(MediaType.get("image/jpeg"), new byte[]{1, 2, 3}))
                .build();
        // try-with-resources closes the OkHttp response body even when the success assertion
        // fails.
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty(StandInServers.API_URL_PROPERTY) + "json/proc_json.php").post(body).build()).execute()) {
            assertTrue(r.isSuccessful());
        }
        // The server picks the stored name, so the test reads it back from Seed's copy of the
        // member record instead of assuming the uploaded file name.
        return Seed.stored().member(uId).get("u_photo" + slot);
    }

    /** Clicks the member list row of this nick and returns the profile it opens. */
    private static ProfileActivity openFromList(MainActivity main, String nick) {
        RecyclerView list = main.findViewById(R.id.rv_member_list);
        // A one-element array lets the lambda record the found row, because lambdas can only
        // capture effectively final locals.
        int[] row = {-1};
        assertTrue(AppDriver.waitFor(() -> {
            MemberListAdapter adapter = (MemberListAdapter) list.getAdapter();
            // The loop does not stop at the first match, so if two rows share the nick the last
            // one is clicked.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (nick.equals(adapter.getItem(i).getUNick())) {
                    row[0] = i;
                }
            }
            // findViewHolderForAdapterPosition is null until the row has been laid out, so the
            // wait also covers binding, not just data arrival.
            return row[0] >= 0 && list.findViewHolderForAdapterPosition(row[0]) != null;
        }, 10000));
        list.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
        ProfileActivity profile = AppDriver.waitForStart(ProfileActivity.class, 10000);
        assertNotNull(profile);
        TextView name = profile.findViewById(R.id.tv_mb_name);
        // The profile fills in after its own request returns, so the helper waits until the name
        // shows before handing the activity back; contentEquals compares the CharSequence from
        // getText directly.
        assertTrue(AppDriver.waitFor(() -> nick.contentEquals(name.getText()), 10000));
        return profile;
    }

    private static String text(ProfileActivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private static MainActivity signIn(String phone, String nick) {
        // Registering PicassoProvider gives Picasso its application context under Robolectric, so
        // screens that load images do not fail.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The signing-in member is always joined as male, which the chat tests rely on when they
        // open female or male profiles.
        Seed.join(phone, nick, "M", "1995", "SEO");
        return AppDriver.signIn(phone);
    }

    private static Intent nextStarted() {
        // getNextStartedActivity removes the oldest recorded start intent and returns null when
        // none is left, so each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rowOpensProfileWithDetailsPhotosAndChat() throws IOException {
        // The birth year is taken relative to the current year so the shown age stays fixed; year
        // - 26 is expected to display as 27, one more than the difference.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String her = Seed.join("01060000011", "하린", "F", String.valueOf(year - 26), "JJU");
        // The profile fields are set with one proc_edit_member call after joining and are read
        // back in the text assertions below.
        Seed.call("proc_edit_member", "u_id", her, "u_fav", "FAV04", "u_style", "여행을 좋아하는",
                "u_character", "다정한", "u_jobs", "회사원", "u_fashion", "캐주얼");
        String url1 = System.getProperty(StandInServers.API_URL_PROPERTY) + "files/" + photo(her, "");
        String url2 = System.getProperty(StandInServers.API_URL_PROPERTY) + "files/" + photo(her, "2");
        MainActivity main = signIn("01060000001", "태오");

        ProfileActivity profile = openFromList(main, "하린");
        assertEquals("하린 님의 프로필", text(profile, R.id.tv_title));
        assertEquals("제주 / 27세", text(profile, R.id.tv_mb_area_age));
        assertEquals("여행", text(profile, R.id.tv_mb_interest));
        assertEquals("하린 입니다", text(profile, R.id.tv_mb_intro));
        // No one has starred her yet, so the popularity count starts at "0".
        assertEquals("0", text(profile, R.id.tv_mb_star));
        assertEquals("다정한", text(profile, R.id.tv_character));
        assertEquals("회사원", text(profile, R.id.tv_job));
        assertEquals("여행을 좋아하는", text(profile, R.id.tv_tendency));
        assertEquals("캐주얼", text(profile, R.id.tv_fashion));

        // 큰 사진은 처음엔 첫 사진, 사진 목록에서 고르면 그 사진
        profile.findViewById(R.id.iv_profile).performClick();
        // Before any thumbnail is chosen, clicking the large photo opens the first slot's URL.
        assertEquals(url1, nextStarted().getStringExtra("imgUrl"));
        RecyclerView photos = profile.findViewById(R.id.rv_imgs);
        // The thumbnail list binds after layout, so the test waits for position 1 to have a holder
        // before clicking it.
        assertTrue(AppDriver.waitFor(() -> photos.findViewHolderForAdapterPosition(1) != null, 10000));
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        // After the second thumbnail is picked, the same large-photo click must carry url2,
        // showing that the selection replaced the shown photo.
        profile.findViewById(R.id.iv_profile).performClick();
        Intent show = nextStarted();
        assertEquals(ShowPhotoActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(url2, show.getStringExtra("imgUrl"));

        profile.findViewById(R.id.ll_chat).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // She is the opposite sex of the signed-in member, so chat starts and passes her member id
        // as youId.
        assertEquals(her, chat.getStringExtra("youId"));
    }

    @Test
    public void starIsCountedOnce() {
        String her = Seed.join("01060000012", "서연", "F", "1997", "SEO");
        ProfileActivity profile = openFromList(signIn("01060000002", "도윤"), "서연");

        // The first like must raise the count to 1 once the server answers, with the success
        // toast.
        profile.findViewById(R.id.ll_like).performClick();
        assertTrue(AppDriver.waitFor(() -> "1".equals(text(profile, R.id.tv_mb_star)), 10000));
        assertEquals("인기도를 주었습니다", ShadowToast.getTextOfLatestToast());

        profile.findViewById(R.id.ll_like).performClick();
        // The second like is refused asynchronously, so the test waits for the refusal toast
        // rather than reading it at once.
        assertTrue(AppDriver.waitFor(() -> "이미 인기도를 준 회원입니다".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("1", text(profile, R.id.tv_mb_star));
        // Only one star record is stored for her, so the refused like wrote nothing.
        assertEquals(1, Seed.stored().stars.stream().filter(s -> her.equals(s.get("recive_id"))).count());
    }

    @Test
    public void chatNeedsTheOtherSex() {
        // 같은 성별의 프로필 (게시판 글에서 열 때처럼)
        String him = Seed.join("01060000013", "시우", "M", "1994", "SEO");
        MainActivity main = signIn("01060000003", "지호");
        // The profile is opened directly by member id instead of from the list, which allows a
        // same-sex profile.
        ProfileActivity.startActivity(main, him);
        ProfileActivity profile = AppDriver.waitForStart(ProfileActivity.class, 10000);
        assertTrue(AppDriver.waitFor(() -> "시우".equals(text(profile, R.id.tv_mb_name)), 10000));

        profile.findViewById(R.id.ll_chat).performClick();
        // The toast is read right after the click without waiting, so the refusal is shown
        // synchronously, and no activity is started.
        assertEquals("이성끼리 채팅만 가능합니다", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
