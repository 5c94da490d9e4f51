package kong.ting.kongting.talk.view.board;

import static kong.ting.kongting.talk.view.board.TalkBoardTest.count;
import static kong.ting.kongting.talk.view.board.TalkBoardTest.item;
import static kong.ting.kongting.talk.view.board.TalkBoardTest.openRow;
import static kong.ting.kongting.talk.view.board.TalkBoardTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.board.photo.detail.PhotoDetailActivity;
import kong.ting.kongting.talk.view.board.photo.reg.NewPhotoRegActivity;
import kong.ting.kongting.talk.view.main.MainActivity;
import kong.ting.kongting.talk.view.splash.SplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import talkserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PhotoBoardTest {
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    // 1x1 PNG
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    @Test
    public void photoPostIsListedAndOpenedWithItsComment() throws IOException {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Seed.join("01030000001", "사진녀", "F", "1996", "SEO");
        AppDriver.simLine("01030000001");
        AppDriver.start(SplashActivity.class, null);
        MainActivity main = AppDriver.waitForStart(MainActivity.class, 10000);
        main.findViewById(R.id.iv_menu_community).performClick();
        // The write button only exists once the community screen has loaded the photo board.
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.iv_photo_write) != null, 10000));

        main.findViewById(R.id.iv_photo_write).performClick();
        // MainActivity starts registration for a result; that result later makes it reload the
        // list.
        NewPhotoRegActivity reg = AppDriver.startForResult(NewPhotoRegActivity.class, 10000);
        ((EditText) reg.findViewById(R.id.et_content)).setText("바다 사진");
        reg.findViewById(R.id.btn_reg).performClick();
        // Registering without a photo must be refused and keep the screen open.
        assertEquals("사진을 선택해 주세요", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());

        // 갤러리가 고른 사진을 돌려준다
        reg.findViewById(R.id.iv_photo_select).performClick();
        // The select button must ask for a pick for a result; the returned intent is faked below.
        ShadowActivity.IntentForResult pick = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked image is a file in the app's cache, so the registration screen reads it
        // through a file Uri.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        Files.write(png.toPath(), PNG);
        // Hands back the file Uri as a gallery would.
        shadowOf(reg).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        reg.findViewById(R.id.btn_reg).performClick();
        assertTrue(AppDriver.waitFor(reg::isFinishing, 10000));

        Store stored = Seed.stored();
        // Takes the last post in the store as the one just written.
        Map<String, String> post = stored.posts.get(stored.posts.size() - 1);
        assertEquals("photo", post.get("bo_table"));
        // The server must hold exactly the bytes that were picked.
        assertArrayEquals(PNG, Files.readAllBytes(stored.file(post.get("img")).toPath()));
        // Passes reg's result code and intent back to MainActivity as the system would.
        AppDriver.returnResult(main, reg);
        RecyclerView list = main.findViewById(R.id.rv_photo_list);
        assertTrue(AppDriver.waitFor(() -> count(list) == 1, 10000));
        // The list's thumbnail path must point at the stored image name.
        assertTrue(item(list, 0).getImgThum().endsWith(post.get("img")));

        PhotoDetailActivity detail = openRow(list, 0, PhotoDetailActivity.class);
        assertTrue(AppDriver.waitFor(() -> "바다 사진".equals(text(detail, R.id.tv_content)), 10000));
        ((EditText) detail.findViewById(R.id.et_comment)).setText("멋져요");
        detail.findViewById(R.id.btn_reg_comment).performClick();
        RecyclerView comments = detail.findViewById(R.id.rv_photo_detail_comment);
        assertTrue(AppDriver.waitFor(() -> count(comments) == 1, 10000));
        assertEquals("멋져요", item(comments, 0).getWrContent());
        // The comment is stored as a post whose wr_parent is the photo post's wr_id.
        assertNotNull(Store.first(Seed.stored().posts, "wr_parent", post.get("wr_id"), "wr_content", "멋져요"));
    }

    @Test
    public void boardsLoadWhenTheSimNoLongerGivesItsNumber() {
        // Another member's text post, written with the u_id returned by join, so the talk board
        // has exactly one entry.
        Seed.call("proc_board_write_text", "u_id", Seed.join("01020000006", "번호이웃", "F", "1997", "SEO"),
                "wr_content", "번호 없이 보는 글", "bo_table", "text", "wr_is_comment", "0", "wr_parent", "0");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Seed.join("01020000005", "번호없음", "M", "1995", "SEO");
        // signIn drops the screens MainActivity asked for on top, such as the SMS certification.
        MainActivity main = AppDriver.signIn("01020000005");
        // Removing the number only after sign-in shows the boards do not need it again.
        AppDriver.simLine(null);

        // 커뮤니티는 사진 게시판부터 연다
        main.findViewById(R.id.iv_menu_community).performClick();
        // The talk tab appears once the photo board is shown.
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.tv_talk) != null, 10000));
        main.findViewById(R.id.tv_talk).performClick();
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.rv_talk_list) != null
                && count(main.findViewById(R.id.rv_talk_list)) == 1, 10000));
        // The single row must be the other member's post.
        assertEquals("번호 없이 보는 글", item(main.findViewById(R.id.rv_talk_list), 0).getWrContent());
    }
}
