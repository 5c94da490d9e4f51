/*
 * Exercises chat over real socket.io traffic: the app signs in as one member, and a test may open
 * a second socket client that acts for the partner. Assertions check the screens, the messages the
 * partner socket receives and the rows in the server's Store. Robolectric does not launch the
 * screens the app asks for, so openStarted and menu take the recorded intent, build that activity
 * through open, and pass results back with AppDriver.returnResult. Every controller built by open
 * goes into opened and every partner socket into partners, and tearDown destroys and disconnects
 * both after each test. json, say and partner shape the socket traffic, while roomOf and png
 * supply store lookups and a test image.
 */
package kong.ting.kongting.talk.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.dialog.PayMonthDialog;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;
import kong.ting.kongting.talk.view.chat.detail.menu.ChatRoomMenuActivity;
import kong.ting.kongting.talk.view.chat.detail.menu.ImageSelectorActivity;
import kong.ting.kongting.talk.view.main.MainActivity;
import kong.ting.kongting.talk.view.photo.ShowPhotoActivity;
import kong.ting.kongting.talk.view.profile.another.ProfileActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import talkserver.Store;

/** The chat tab, a room against the stand-in chat server, the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Servers live for the whole class, so each test joins members with its own phone numbers
     * (…01/…02, …11/…12 and so on) to keep their rows apart.
     */
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    /**
     * Every controller built by open is kept here so tearDown can destroy it; close removes one
     * early so it is not destroyed twice.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private final List<Socket> partners = new ArrayList<>();
    /**
     * Filled from socket callbacks while the test thread polls it in waitFor, hence the
     * synchronized wrapper.
     */
    private final List<JSONObject> partnerGot = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        // Picasso's provider is registered for each test so image loading has a context.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @After
    public void tearDown() {
        // 화면을 닫으면 앱의 소켓도 끊긴다 (onDestroy)
        for (ActivityController<? extends Activity> c : opened) {
            c.pause().stop().destroy();
        }
        // Partner sockets are disconnected after the app's screens are destroyed.
        partners.forEach(Socket::disconnect);
    }

    @Test
    public void chatTabTwoMembersChatBothWays() throws Exception {
        String me = Seed.join("01020000001", "수진", "F", "1996", "SEO");
        String you = paidMan("01020000002", "도윤");
        // The partner joins the room before speaking, so say can expect its message to be stored.
        Socket partner = partner(you, me);
        // One message from the partner is stored before the member signs in, which the unread
        // badge should then show as 1.
        say(partner, you, me, "안녕하세요");

        MainActivity main = AppDriver.signIn("01020000001");
        RecyclerView list = chatTab(main, null);
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() == 1, 10000));
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_room_unread)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_new_msg).getVisibility());

        list.getChildAt(0).performClick();
        // Builds the room from the intent the row click recorded; open also marks it as the front
        // activity.
        ChatActivity room = openStarted(ChatActivity.class);
        RecyclerView chat = room.findViewById(R.id.rv_chat);
        // 입장하면 기록이 보이고 받은 메시지는 읽음
        assertTrue(AppDriver.waitFor(() -> chat.getAdapter().getItemCount() == 1, 10000));
        // Entering the room marks the partner's earlier message as read in the store.
        assertEquals("Y", Store.first(Seed.stored().messages, "send_id", you).get("view_yn"));

        send(room, "반가워요");
        // Two items in the room and exactly one message at the partner; the partner's own echoes
        // are filtered out in partner().
        assertTrue(AppDriver.waitFor(() -> chat.getAdapter().getItemCount() == 2 && partnerGot.size() == 1, 10000));
        assertEquals("반가워요", partnerGot.get(0).getString("msg"));

        say(partner, you, me, "주말에 뭐해요");
        // The partner's second message appears live in the open room as the third item.
        assertTrue(AppDriver.waitFor(() -> chat.getAdapter().getItemCount() == 3, 10000));
        // 화면을 보고 있으면 읽음 확인
        assertTrue(AppDriver.waitFor(() -> "Y".equals(Store.first(Seed.stored().messages, "msg", "주말에 뭐해요").get("view_yn")), 10000));

        // 채팅함으로 돌아와 방 삭제
        close(room);
        // Passing the old list makes chatTab wait for a freshly built RecyclerView instead of
        // returning the stale one.
        RecyclerView rooms = chatTab(main, list);
        assertTrue(AppDriver.waitFor(() -> rooms.getChildCount() == 1
                && rooms.getChildAt(0).findViewById(R.id.tv_room_unread).getVisibility() == View.GONE, 10000));
        assertEquals(View.GONE, main.findViewById(R.id.tv_new_msg).getVisibility());
        rooms.getChildAt(0).findViewById(R.id.tv_room_delete).performClick();
        // Confirms the room deletion in the AlertDialog.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppDriver.waitFor(() -> rooms.getChildCount() == 0, 10000));
        // The room row stays in the store, flagged with del_<member id> set to "Y" for this
        // member.
        assertEquals("Y", roomOf(me).get("del_" + me));
    }

    @Test
    public void unpaidManFromProfileGetsPayDialogAndCancelReportsN() throws Exception {
        // A man with no pay record, unlike paidMan, so sending should ask for payment.
        String me = Seed.join("01020000011", "민호", "M", "1992", "SEO");
        String you = Seed.join("01020000012", "하은", "F", "1995", "SEO");
        AppDriver.signIn("01020000011");
        ChatActivity room = chatFromProfile(you);

        send(room, "안녕하세요");
        // Sending opens a PayMonthDialog instead of delivering the message.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayMonthDialog, 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(AppDriver.waitFor(() -> "결제요청이 취소되었습니다".equals(ShadowToast.getTextOfLatestToast()), 10000));
        Store stored = Seed.stored();
        // Cancelling writes a pay log with pay_yn "N", leaves the member's u_pay_yn at "N", and
        // stores no message from him.
        assertEquals("N", Store.first(stored.payLogs, "u_id", me).get("pay_yn"));
        assertEquals("N", stored.member(me).get("u_pay_yn"));
        assertTrue(Store.find(stored.messages, "send_id", me).isEmpty());
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        String me = Seed.join("01020000021", "지아", "F", "1997", "SEO");
        String you = Seed.join("01020000022", "준서", "M", "1993", "SEO");
        AppDriver.signIn("01020000021");
        ChatActivity room = chatFromProfile(you);

        // A whitespace-only message is sent first.
        send(room, "   ");
        // 뒤에 보낸 메시지만 서버에 닿는다
        send(room, "확인");
        // Waits until the second, real message is stored.
        assertTrue(AppDriver.waitFor(() -> Store.first(Seed.stored().messages, "send_id", me, "msg", "확인") != null, 10000));
        // A short idle gives any message from the first send time to arrive before the count is
        // checked; exactly one message from me may be stored.
        AppDriver.idle(300);
        assertEquals(1, Store.find(Seed.stored().messages, "send_id", me).size());
    }

    @Test
    public void leavingAfterFirstMessageDeletesRoom() throws Exception {
        String me = Seed.join("01020000031", "서연", "F", "1994", "SEO");
        String you = Seed.join("01020000032", "시우", "M", "1993", "SEO");
        AppDriver.signIn("01020000031");
        ChatActivity room = chatFromProfile(you);
        // 앱이 방에 들어간 뒤 (chatstart 가 새 방을 만든다)
        assertTrue(AppDriver.waitFor(() -> !roomOf(me).isEmpty(), 10000));
        send(room, "처음 뵙겠습니다");
        RecyclerView chat = room.findViewById(R.id.rv_chat);
        assertTrue(AppDriver.waitFor(() -> chat.getAdapter().getItemCount() == 1, 10000));

        // Leaves through the room menu and confirms in the dialog that follows.
        menu(room, R.id.ll_exit);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppDriver.waitFor(room::isFinishing, 10000));
        assertEquals("Y", roomOf(me).get("del_" + me));
        // The member's room list from the server is empty after leaving.
        assertEquals(0, Seed.call("proc_bc_chatroom_list", "u_id", me).getAsJsonArray("MenuItem").size());
    }

    @Test
    public void reportAndBlockFromMenu() throws Exception {
        String me = Seed.join("01020000041", "유나", "F", "1996", "SEO");
        String you = paidMan("01020000042", "태오");
        // The partner's message gives the room one item of history to wait for.
        say(partner(you, me), you, me, "연락주세요");
        AppDriver.signIn("01020000041");
        ChatActivity room = chatFromProfile(you);
        // The intent is kept so the same room can be reopened after reporting finishes it.
        Intent again = room.getIntent();
        RecyclerView chat = room.findViewById(R.id.rv_chat);
        assertTrue(AppDriver.waitFor(() -> chat.getAdapter().getItemCount() == 1, 10000));

        menu(room, R.id.ll_report);
        RadioGroup reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rg_report);
        // The report reasons are added to the group after the dialog shows, so the first radio
        // button is clicked only once it exists.
        assertTrue(AppDriver.waitFor(() -> reasons.getChildCount() > 0, 10000));
        ((RadioButton) reasons.getChildAt(0)).setChecked(true);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_report_content)).setText("욕설");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report_confirm).performClick();
        // Submitting a report finishes the room screen.
        assertTrue(AppDriver.waitFor(room::isFinishing, 10000));
        Map<String, String> report = Store.first(Seed.stored().reports, "u_id", me);
        assertEquals(you, report.get("target_id"));
        assertEquals("욕설", report.get("report_content"));

        close(room);
        // Reopens the same room from the saved intent; open marks it as the front activity again.
        room = open(ChatActivity.class, again);
        menu(room, R.id.ll_block);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppDriver.waitFor(room::isFinishing, 10000));
        // The block row names the partner under the key recive_id.
        assertEquals(you, Store.first(Seed.stored().blocks, "send_id", me).get("recive_id"));
    }

    @Test
    public void photoAndVoiceAreUploadedAndSentAndPhotoOpens() throws Exception {
        String me = Seed.join("01020000051", "다인", "F", "1995", "SEO");
        String you = paidMan("01020000052", "하준");
        say(partner(you, me), you, me, "사진 보여 주세요");
        AppDriver.signIn("01020000051");
        ChatActivity room = chatFromProfile(you);
        RecyclerView chat = room.findViewById(R.id.rv_chat);
        assertTrue(AppDriver.waitFor(() -> chat.getAdapter().getItemCount() == 1, 10000));

        // 사진: 선택 화면 -> 갤러리
        room.findViewById(R.id.iv_chat_plus).performClick();
        // The plus button starts the image selector for result; its intent is taken so the test
        // can build the selector itself.
        Intent toSelector = shadowOf(room).getNextStartedActivityForResult().intent;
        // Camera and media-location permissions are granted before the selector is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_MEDIA_LOCATION);
        ImageSelectorActivity selector = open(ImageSelectorActivity.class, toSelector);
        selector.findViewById(R.id.ll_gallery).performClick();
        Intent pick = shadowOf(selector).getNextStartedActivityForResult().intent;
        // Answers the gallery pick with a file URI of the 4x3 PNG from png().
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        // Passes the selector's result back to the room, which should show the preview panel.
        AppDriver.returnResult(room, selector);
        assertTrue(AppDriver.waitFor(() -> room.findViewById(R.id.ll_img_detail).getVisibility() == View.VISIBLE, 10000));
        // 고른 사진이 미리보기에 보인다 (500x300 으로 잘라서)
        ImageView preview = room.findViewById(R.id.iv_img_detail);
        // The preview bitmap must be 500 wide although the source image is 4 pixels wide, so what
        // is shown is a resized copy.
        assertTrue(AppDriver.waitFor(() -> preview.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == 500, 10000));
        room.findViewById(R.id.btn_send).performClick();
        // Laid-out children are counted, not adapter items, because the next step clicks child 1.
        assertTrue(AppDriver.waitFor(() -> chat.getChildCount() == 2 && partnerGot.size() == 1, 10000));
        assertEquals("photo", partnerGot.get(0).getString("send_type"));

        // 사진 크게 보기
        chat.getChildAt(1).findViewById(R.id.iv_chat_photo).performClick();
        ShowPhotoActivity viewer = openStarted(ShowPhotoActivity.class);
        // The viewer's URL must end with the photo name the server stored for the message.
        assertTrue(viewer.getIntent().getStringExtra("imgUrl").endsWith(Store.first(Seed.stored().messages, "send_id", me).get("photo")));
        viewer.findViewById(R.id.iv_cancel).performClick();
        assertTrue(viewer.isFinishing());

        // 음성: 메뉴 -> 녹음 앱
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A recorder entry is registered in Robolectric's package manager so RECORD_SOUND_ACTION
        // resolves to an activity.
        ResolveInfo recorder = new ResolveInfo();
        recorder.activityInfo = new ActivityInfo();
        recorder.activityInfo.packageName = "com.example.recorder";
        recorder.activityInfo.name = "Recorder";
        shadowOf(room.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), recorder);
        menu(room, R.id.ll_voice);
        Intent record = shadowOf(room).getNextStartedActivityForResult().intent;
        File voice = File.createTempFile("voice", ".m4a");
        // Gives the temp voice file a few bytes of content to upload.
        Files.write(voice.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Answers the recorder intent with the voice file's URI, as a recording app would.
        shadowOf(room).receiveResult(record, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(voice)));
        assertTrue(AppDriver.waitFor(() -> room.findViewById(R.id.ll_img_detail).getVisibility() == View.VISIBLE, 10000));
        room.findViewById(R.id.btn_send).performClick();
        // The voice message makes three items in the room and a second message at the partner.
        assertTrue(AppDriver.waitFor(() -> chat.getAdapter().getItemCount() == 3 && partnerGot.size() == 2, 10000));
        // The second message stored from me, after the photo, is expected to be the voice message.
        Map<String, String> sent = Store.find(Seed.stored().messages, "send_id", me).get(1);
        assertEquals("voice", sent.get("send_type"));
        // The uploaded voice file must exist under the server's files directory.
        assertTrue(new File(Seed.stored().getDir(), "files/" + sent.get("voice")).isFile());
    }

    @Test
    public void cameraShotOutlivesRecreationAndCancelRemovesItsEntry() {
        // Storage is set as mounted and a camera entry is registered so ACTION_IMAGE_CAPTURE
        // resolves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_MEDIA_LOCATION);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        // 카메라 앱이 앞에 있는 동안 선택 화면이 다시 만들어져도 찍은 사진을 돌려준다
        ActivityController<ImageSelectorActivity> selector = Robolectric.buildActivity(ImageSelectorActivity.class).setup();
        Intent shot = shoot(selector.get());
        // The selector is recreated while the capture is still out, and the result is then
        // delivered to the new instance.
        selector.recreate();
        shadowOf(selector.get()).receiveResult(shot, Activity.RESULT_OK, null);
        // The recreated selector must still answer with a file_path, a PNG under the
        // Pictures/fireting folder; the path itself is the assertion message.
        String path = shadowOf(selector.get()).getResultIntent().getStringExtra("file_path");
        assertTrue(path, path.contains("/Pictures/fireting/") && path.endsWith(".png"));

        // 취소한 촬영은 미리 만든 빈 사진 항목을 지운다
        ImageSelectorActivity again = Robolectric.buildActivity(ImageSelectorActivity.class).setup().get();
        Intent cancelled = shoot(again);
        shadowOf(again).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        // A cancelled capture must delete exactly one URI, the EXTRA_OUTPUT that the capture
        // intent carried.
        assertEquals(Collections.singletonList(cancelled.getParcelableExtra(MediaStore.EXTRA_OUTPUT)),
                shadowOf(again.getContentResolver()).getDeletedUris());
    }

    /**
     * Clicks the camera option and returns the capture intent it started for result.
     */
    private static Intent shoot(ImageSelectorActivity selector) {
        selector.findViewById(R.id.ll_camera).performClick();
        return shadowOf(selector).getNextStartedActivityForResult().intent;
    }

    @Test
    public void likeAndPartnerProfile() throws Exception {
        String me = Seed.join("01020000061", "예린", "F", "1998", "SEO");
        String you = Seed.join("01020000062", "건우", "M", "1993", "SEO");
        AppDriver.signIn("01020000061");
        ChatActivity room = chatFromProfile(you);

        room.findViewById(R.id.ll_like).performClick();
        // Tapping like stores a star row from me to the partner.
        assertTrue(AppDriver.waitFor(() -> Store.first(Seed.stored().stars, "send_id", me, "recive_id", you) != null, 10000));

        room.findViewById(R.id.ll_profile).performClick();
        ProfileActivity profile = openStarted(ProfileActivity.class);
        // The profile opened from the room receives the partner's id under the extra key "uId".
        assertEquals(you, profile.getIntent().getStringExtra("uId"));
        // When the profile is opened from a chat room, its chat button is GONE.
        assertEquals(View.GONE, profile.findViewById(R.id.ll_chat).getVisibility());
    }

    // ------------------------------------------------------------------

    private static String paidMan(String phone, String nick) {
        String id = Seed.join(phone, nick, "M", "1993", "SEO");
        // A pay record with pay_yn "Y" makes this man a paid member, so his messages go through.
        Seed.call("proc_bc_pay_ins", "u_id", id, "pay_yn", "Y");
        return id;
    }

    /** 채팅 탭을 누르고 새 채팅함 목록을 돌려준다 */
    private static RecyclerView chatTab(MainActivity main, RecyclerView old) {
        main.findViewById(R.id.fl_menu_chat).performClick();
        // A one-element array lets the lambda store the view it found while staying effectively
        // final.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppDriver.waitFor(() -> (list[0] = main.findViewById(R.id.rv_chat_room)) != null && list[0] != old, 10000));
        return list[0];
    }

    /** 상대 프로필의 채팅 버튼으로 입장 */
    private ChatActivity chatFromProfile(String partnerId) {
        ProfileActivity profile = open(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("uId", partnerId));
        TextView title = profile.findViewById(R.id.tv_title);
        // Waits for the title to end with the profile suffix, which shows that the profile has
        // loaded, before the chat button is clicked.
        assertTrue(AppDriver.waitFor(() -> title.getText().toString().endsWith("님의 프로필"), 10000));
        profile.findViewById(R.id.ll_chat).performClick();
        return openStarted(ChatActivity.class);
    }

    /** 앱이 마지막으로 요청한 화면을 시스템처럼 연다 */
    private <T extends Activity> T openStarted(Class<T> type) {
        // Takes the next intent the application recorded; assertNotNull fails if the app started
        // nothing.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        T activity = controller.get();
        // Only chat rooms are reported as the front activity, since read receipts depend on the
        // room being seen on screen.
        if (activity instanceof ChatActivity) {
            inFront(activity);
        }
        return activity;
    }

    /** 시스템이 알려 주는 맨 앞 화면 */
    private static void inFront(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity, activity.getClass());
        // The ActivityManager shadow then reports a single task whose top activity is the given
        // screen.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private void close(Activity activity) {
        for (ActivityController<? extends Activity> c : opened) {
            if (c.get() == activity) {
                c.pause().stop().destroy();
                // The loop ends straight after the removal, so no further iteration can hit a
                // ConcurrentModificationException.
                opened.remove(c);
                break;
            }
        }
        // A short idle lets the destroyed screen's disconnect take effect before the test goes on.
        AppDriver.idle(200);
    }

    /** 채팅방 메뉴에서 하나를 고르고 결과를 방에 돌려준다 */
    private void menu(ChatActivity room, int item) {
        room.findViewById(R.id.iv_menu).performClick();
        // The menu button starts the room menu for result; the test builds that menu from its
        // intent.
        Intent toMenu = shadowOf(room).getNextStartedActivityForResult().intent;
        ChatRoomMenuActivity menu = open(ChatRoomMenuActivity.class, toMenu);
        menu.findViewById(item).performClick();
        // The chosen item's result goes back to the room.
        AppDriver.returnResult(room, menu);
    }

    private static void send(ChatActivity room, String text) {
        ((EditText) room.findViewById(R.id.et_chat_message)).setText(text);
        // The text goes in before the click; the room decides what to send.
        room.findViewById(R.id.btn_send).performClick();
    }

    private static void clickDialog(int which) {
        // Assumes the latest dialog is an AlertDialog; any other dialog fails the cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
    }

    /** 상대 기기: socket.io 로 같은 방에 들어간다 */
    private Socket partner(String partnerId, String myId) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives each partner its own connection instead of sharing a manager with other
        // sockets to the same URL.
        options.forceNew = true;
        // The socket URL comes from the system property that StandInServers names.
        Socket socket = IO.socket(System.getProperty(StandInServers.SOCKET_URL_PROPERTY), options);
        boolean[] entered = new boolean[1];
        // The msg_list_view event tells the test that the server accepted chatstart.
        socket.on("msg_list_view", args -> entered[0] = true);
        // 상대가 받은 내 메시지 (자기 메시지도 방 전체로 되돌아온다)
        socket.on("chat_stc", args -> {
            // Messages the partner sent itself also come back to the whole room, so only those
            // from other senders are recorded.
            if (!partnerId.equals(((JSONObject) args[0]).optString("send_id"))) {
                partnerGot.add((JSONObject) args[0]);
            }
        });
        // chatstart is emitted from the connect handler, so the room is joined only once the
        // connection is up.
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("chatstart", json("send_id", partnerId, "recive_id", myId, "app_idx", "11")));
        socket.connect();
        partners.add(socket);
        // Waits until the server has answered chatstart before returning the socket.
        assertTrue(AppDriver.waitFor(() -> entered[0], 10000));
        return socket;
    }

    /** 상대가 보낸 메시지가 서버에 저장될 때까지 */
    private static void say(Socket partner, String you, String me, String text) {
        // Emits a text message as the partner and waits until the store holds it, so later
        // assertions see it.
        partner.emit("chat", json("send_id", you, "recive_id", me, "msg", text, "send_type", "text"));
        assertTrue(AppDriver.waitFor(() -> Store.first(Seed.stored().messages, "send_id", you, "msg", text) != null, 10000));
    }

    private static JSONObject json(String... kv) {
        try {
            JSONObject o = new JSONObject();
            // Arguments are read as key and value pairs: ("a", "1", "b", "2") gives {a: 1, b: 2};
            // an odd count leaves the last key without a value, and the index error is wrapped
            // below.
            for (int i = 0; i < kv.length; i += 2) {
                o.put(kv[i], kv[i + 1]);
            }
            // app_idx is always set to "11", replacing any value passed in.
            o.put("app_idx", "11");
            return o;
        } catch (Exception e) {
            // Checked JSONException and any other failure become an unchecked exception, so
            // callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> roomOf(String member) {
        // Returns the first room where the member is sender or receiver, or an empty map, so get
        // on it yields null instead of failing.
        return Seed.stored().rooms.stream().filter(r -> member.equals(r.get("send_id")) || member.equals(r.get("recive_id")))
                .findFirst().orElse(Collections.emptyMap());
    }

    private static File png() throws Exception {
        // A 4x3 RGB image with all pixels at zero, written as PNG to a temp file.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB);
        File file = File.createTempFile("photo", ".png");
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }
}
