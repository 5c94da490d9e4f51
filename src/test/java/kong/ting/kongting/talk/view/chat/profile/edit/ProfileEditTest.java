/*
 * Drives the profile edit screens opened from the My Info tab and checks both the visible tab and
 * the member data stored on the server. Each test first seeds a member through Seed and opens the
 * tab through SettingFragmentTest. It then opens an edit screen with openEdit, changes fields
 * through the selection dialog or the photo picker, and presses upload. Finally it hands the
 * result back with returnResult before reading Seed.stored(). Photo tests write PNGs of distinct
 * widths, so the stored file's width shows which upload reached the server.
 */
package kong.ting.kongting.talk.view.chat.profile.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.dialog.SelectDialog;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.chat.profile.edit.ui.ProfileEditPhotoView;
import kong.ting.kongting.talk.view.setting.SettingFragment;
import kong.ting.kongting.talk.view.setting.SettingFragmentTest;
import kong.ting.kongting.talk.view.setting.SettingPhotoAdapter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    /** Clicks the tab's edit link and starts the screen it asked for, as the system would. */
    private static <T extends Activity> T openEdit(SettingFragment tab, int link, Class<T> type) {
        // The click only asks for the screen; startForResult then starts the requested activity of
        // this type, with a limit of 5000, and returns it so the test can drive it.
        tab.getView().findViewById(link).performClick();
        return AppDriver.startForResult(type, 5000);
    }

    /** Hands the finished edit screen's result back to MainActivity (the fragment's host). */
    private static void returnResult(SettingFragment tab, Activity edit) {
        // The screen finishes on its own after a successful upload, so waiting for isFinishing
        // also waits for the server call; a refused upload leaves it open and fails here.
        assertTrue(AppDriver.waitFor(edit::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Without this step the tab's result handler never runs, and the tab would keep showing
        // the old values.
        AppDriver.returnResult(tab.getActivity(), edit);
    }

    /**
     * Works on whichever SelectDialog the last click opened; confirming with
     * tv_dlg_selector_search applies the choice to the edit screen.
     */
    private static void pick(String text) {
        SelectDialog dialog = SettingFragmentTest.shown(SelectDialog.class);
        RecyclerView rows = dialog.findViewById(R.id.rv_dlg_selector_list);
        // Rows are added once the dialog's list is laid out, so the scan below would find nothing
        // if it ran at once.
        assertTrue(AppDriver.waitFor(() -> rows.getChildCount() > 0, 5000));
        // Only rows that currently exist as child views are scanned, so a choice further down the
        // list than the visible rows cannot be picked by this helper. Every matching row is
        // clicked, not just the first.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.tv_item_selector_check);
            if (text.contentEquals(row.getText())) {
                row.performClick();
            }
        }
        dialog.findViewById(R.id.tv_dlg_selector_search).performClick();
    }

    private static String text(SettingFragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void editOfAreaCharacterAndIntroShowsOnMyInfoTab() {
        // The member is joined in area SEO, which the edit screen shows as 서울 once it has loaded.
        String me = Seed.join("01050003001", "수정남", "M", "1990", "SEO");
        // A job is seeded because the edit screen refuses to upload without one, as
        // editWithoutJobIsRefused shows; u_fav is seeded so the last assertion can see that it
        // survives.
        Seed.call("proc_edit_member", "u_id", me, "u_fav", "FAV02", "u_jobs", "회사원", "u_style", "집돌이",
                "u_character", "자상한", "u_fashion", "캐주얼");
        SettingFragment tab = SettingFragmentTest.openMyInfo("01050003001", "수정남");

        ProfileEditActivity edit = openEdit(tab, R.id.tv_info_edit, ProfileEditActivity.class);
        TextView area = edit.findViewById(R.id.tv_edit_area);
        // Waiting for the seeded area proves the member data has loaded, so the picks below
        // replace loaded values rather than being overwritten by them.
        assertTrue(AppDriver.waitFor(() -> "서울".contentEquals(area.getText()), 10000));
        edit.findViewById(R.id.rl_edit_area).performClick();
        pick("경기");
        edit.findViewById(R.id.rl_edit_character).performClick();
        pick("유머있는");
        ((EditText) edit.findViewById(R.id.et_intro)).setText("새 인사말 입니다");
        edit.findViewById(R.id.btn_upload).performClick();
        returnResult(tab, edit);

        // The tab shows area and age in one field, so only the area prefix is checked.
        assertTrue(AppDriver.waitFor(() -> text(tab, R.id.tv_mb_area_age).startsWith("경기 / "), 10000));
        assertEquals("유머있는", text(tab, R.id.tv_character));
        assertEquals("새 인사말 입니다", text(tab, R.id.tv_mb_intro));
        // 관심사는 이 화면에서 고치지 않고 그대로 보낸다
        assertEquals("FAV02", Seed.stored().member(me).get("u_fav"));
    }

    @Test
    public void editWithoutJobIsRefused() {
        // No job is seeded here, unlike the other info-edit tests.
        String me = Seed.join("01050003002", "직업없음", "M", "1990", "SEO");
        SettingFragment tab = SettingFragmentTest.openMyInfo("01050003002", "직업없음");

        ProfileEditActivity edit = openEdit(tab, R.id.tv_info_edit, ProfileEditActivity.class);
        EditText intro = edit.findViewById(R.id.et_intro);
        // A non-empty intro means the screen has filled in the member's data, so the new text is
        // not overwritten by the load.
        assertTrue(AppDriver.waitFor(() -> intro.length() > 0, 10000));
        intro.setText("바뀐 인사말");
        edit.findViewById(R.id.btn_upload).performClick();
        AppDriver.idle(500);

        // Validation happens before any upload: the screen stays open and the stored intro keeps
        // the value the join left.
        assertEquals("직업을 선택해 주세요", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("직업없음 입니다", Seed.stored().member(me).get("u_intro"));
    }

    @Test
    public void newPhotoReplacesTheOldAndDeletedPhotoIsRemoved() throws Exception {
        String me = Seed.join("01050003003", "사진남", "M", "1990", "SEO");
        // Old photos are 8 pixels wide, so they cannot be mistaken for the 16-pixel replacement
        // checked at the end.
        byte[] old = png(8);
        // Photo files can't go through Seed.call here, so the test posts a multipart form with two
        // PNG parts straight to the API endpoint. The member then starts with photos in slots
        // u_photo and u_photo2.
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("method", "proc_edit_member").addFormDataPart("app_idx", "11").addFormDataPart("u_id", me)
                .addFormDataPart("u_photo", "old.png", RequestBody.create(MediaType.parse("image/png"), old))
                .addFormDataPart("u_photo2", "old2.png", RequestBody.create(MediaType.parse("image/png"), old)).build();
        // The response body is not needed, only the stored result; close releases the connection.
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty(StandInServers.API_URL_PROPERTY)
                + "json/proc_json.php").post(form).build()).execute().close();
        String oldPhoto = Seed.stored().member(me).get("u_photo");
        assertNotNull(oldPhoto);
        SettingFragment tab = SettingFragmentTest.openMyInfo("01050003003", "사진남");

        ProfilePhotoEditActivity edit = openEdit(tab, R.id.tv_photo_edit, ProfilePhotoEditActivity.class);
        ProfileEditPhotoView slot1 = edit.findViewById(R.id.pv_1);
        // The slot shows the server's file name once loaded; clicking before then would race with
        // the load.
        assertTrue(AppDriver.waitFor(() -> String.valueOf(slot1.getProfilePhotoItem().getSmallImg()).endsWith(oldPhoto), 10000));

        // 갤러리 대신 사진 선택기에 새 PNG 를 돌려준다 (카메라 권한 없이)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION);
        edit.findViewById(R.id.tv_photo_1).performClick();
        // The click does not open a real picker; the started intent is captured, and receiveResult
        // below answers it as if the user had chosen the file.
        IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        File picked = new File(edit.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), png(16));
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The slot holds the local file URI until upload, which shows the picked image went to
        // slot 1.
        assertEquals(Uri.fromFile(picked), slot1.getProfilePhotoItem().getLocalUri());
        // Deleting slot 2 in the same upload checks that a replacement and a removal can be sent
        // together.
        edit.findViewById(R.id.tv_delete_2).performClick();
        edit.findViewById(R.id.btn_upload).performClick();
        returnResult(tab, edit);

        Map<String, String> stored = Seed.stored().member(me);
        String newPhoto = stored.get("u_photo");
        assertNotEquals(oldPhoto, newPhoto);
        assertNull(stored.get("u_photo2"));
        // A width of 16 proves the stored file holds the picked bytes, not the 8-pixel original.
        assertEquals(16, ImageIO.read(Seed.stored().file(newPhoto)).getWidth());
        SettingPhotoAdapter photos = (SettingPhotoAdapter) ((RecyclerView) tab.getView().findViewById(R.id.rv_imgs)).getAdapter();
        assertTrue(AppDriver.waitFor(() -> photos.getItem(0).getBigImg().endsWith(newPhoto), 10000));
        // The tab's adapter keeps an entry for the deleted slot with an empty big image, not
        // dropping it.
        assertEquals("", photos.getItem(1).getBigImg());
    }

    @Test
    public void infoEditUploadsThePickedPhotoAndThenItsDelete() throws Exception {
        String me = Seed.join("01050003004", "정보사진", "M", "1990", "SEO");
        // Job, style, character and fashion are seeded so the info edit can be uploaded; no u_fav
        // is given here.
        Seed.call("proc_edit_member", "u_id", me, "u_jobs", "회사원", "u_style", "집돌이",
                "u_character", "자상한", "u_fashion", "캐주얼");
        SettingFragment tab = SettingFragmentTest.openMyInfo("01050003004", "정보사진");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION);

        ProfileEditActivity edit = openLoadedInfoEdit(tab);
        // On the info edit screen the photo view itself opens the picker, unlike tv_photo_1 on the
        // photo edit screen.
        edit.findViewById(R.id.pv_1).performClick();
        IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        File picked = new File(edit.getCacheDir(), "info.png");
        Files.write(picked.toPath(), png(12));
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        edit.findViewById(R.id.btn_upload).performClick();
        returnResult(tab, edit);
        String photo = Seed.stored().member(me).get("u_photo");
        assertNotNull(photo);
        // Width 12 identifies this upload's PNG among the sizes used in this class.
        assertEquals(12, ImageIO.read(Seed.stored().file(photo)).getWidth());

        // A second round opens a fresh edit screen from the same tab to delete the photo just
        // stored.
        edit = openLoadedInfoEdit(tab);
        edit.findViewById(R.id.tv_delete).performClick();
        edit.findViewById(R.id.btn_upload).performClick();
        returnResult(tab, edit);
        // Deleting and uploading clears u_photo entirely rather than leaving the old file name.
        assertNull(Seed.stored().member(me).get("u_photo"));
    }

    /**
     * Opens the info edit and waits until the seeded job is shown, so the test acts on a loaded
     * form.
     */
    private static ProfileEditActivity openLoadedInfoEdit(SettingFragment tab) {
        ProfileEditActivity edit = openEdit(tab, R.id.tv_info_edit, ProfileEditActivity.class);
        TextView job = edit.findViewById(R.id.tv_edit_job);
        assertTrue(AppDriver.waitFor(() -> job.length() > 0, 10000));
        return edit;
    }

    /** A real PNG of size x size pixels. */
    private static byte[] png(int size) throws Exception {
        // The pixel set at (1, 1) needs size of at least 2; the sizes used here are 8, 12 and 16.
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, 0xFF0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
