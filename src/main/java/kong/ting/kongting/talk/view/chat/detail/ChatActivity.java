/*
 * Runs one chat room between the signed-in member and a partner whose ids arrive as intent extras.
 * Startup builds a LoginItem, wires a ChatController to the adapter and the shared
 * SocketConnector, and fills the header from the partner's member details. Photos and voice clips
 * are uploaded first; their returned file reference waits in fileMessage and fileType until the
 * send button passes it, or typed text, to attemptSend. Results from the image selector, recorder
 * and room menu come back through onActivityResult. The room index starts empty and is set only by
 * the roomIdx callback; exit, report and billing reports all read it.
 */
package kong.ting.kongting.talk.view.chat.detail;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.bill.BillingCallback;
import kong.ting.kongting.talk.bill.BillingManager;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.data.MemberDataManager;
import kong.ting.kongting.talk.dialog.ChatNoticeDialog;
import kong.ting.kongting.talk.dialog.PayMonthDialog;
import kong.ting.kongting.talk.dialog.ReportDialog;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.ServerManager;
import kong.ting.kongting.talk.server.chat.result.ChatMessageItem;
import kong.ting.kongting.talk.server.chat.result.LoginItem;
import kong.ting.kongting.talk.server.member.result.MemberResult;
import kong.ting.kongting.talk.soket.SocketConnector;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.util.FileUploadHelper;
import kong.ting.kongting.talk.util.FileUtil;
import kong.ting.kongting.talk.view.chat.detail.adapter.ChatAdapter;
import kong.ting.kongting.talk.view.chat.detail.menu.ChatRoomMenuActivity;
import kong.ting.kongting.talk.view.chat.detail.menu.ImageSelectorActivity;
import kong.ting.kongting.talk.view.chat.detail.model.ChatController;
import kong.ting.kongting.talk.view.chat.detail.model.ChatView;
import kong.ting.kongting.talk.view.main.MainActivity;
import kong.ting.kongting.talk.view.profile.another.ProfileActivity;
import kong.ting.kongting.talk.view.splash.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the ChatView the controller calls back (scrolling, room index, leaving, restart,
 * unread state, pay prompt) and as the BillingCallback that BillingManager reports purchase
 * outcomes to.
 */
public class ChatActivity extends AppCompatActivity implements ChatView, BillingCallback {

    /**
     * Static and read only by setNewMessageUI, which does nothing while it is null.
     */
    public static MainActivity mainAct;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mb_area_age)
    TextView tvMbAreaAge;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.iv_chat_plus)
    ImageView ivChatPlus;
    @BindView(R.id.et_chat_message)
    EditText etChatMessage;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_img_detail)
    ImageView ivImgDetail;
    @BindView(R.id.ll_img_detail)
    LinearLayout llImgDetail;
    @BindView(R.id.ll_profile)
    LinearLayout llProfile;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_exit)
    LinearLayout llExit;

    /**
     * Own id and partner id come from the launching intent and stay null if those extras are
     * absent.
     */
    private String myId;
    private String partnerId;
    /**
     * Empty until the controller reports a room through roomIdx(String).
     */
    private String roomIdx;
    /**
     * Server file reference of the pending photo or voice upload; emptied after every send
     * attempt.
     */
    private String fileMessage;
    /**
     * Thumbnail reference from the last image upload; the send listener does not reset it.
     */
    private String imgThumb;
    /**
     * Chooses which branch the send listener takes; reset to TYPE_TEXT after every send attempt.
     */
    private String fileType;

    private ChatAdapter chatAdapter;
    /**
     * Request code that routes the recorder's result in onActivityResult.
     */
    private ChatController chatController;

    /**
     * 1024 * 1024 * 5 = 5,242,880 bytes, the voice-file size limit checked in onActivityResult.
     */
    private SocketConnector socketConnector;
    private LoginItem mLoginItem;

    //녹음본
    private final int REQUEST_RECORD_SOUND = 7;
    //전송 파일 최대 크기
    private final int SEND_FILE_MAX_SIZE = 1024 * 1024 * 5;

    /**
     * These strings are both the switch labels in the send paths and the send type stored in
     * ChatMessageItem.
     */
    private final String TYPE_TEXT = "text";
    private final String TYPE_IMG = "photo";
    private final String TYPE_VOICE = "voice";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Binding must come first because init() sets the adapter on rvChat.
        ButterKnife.bind(this);

        // Clearing FLAG_SECURE lets this window be captured in screenshots and shown in
        // recent-apps previews.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // init() must run before initSocket(), which hands the connector to chatController and
        // passes mLoginItem, both created in init().
        init();

        initSocket();

        initView();

        initListener();
    }

    /** 초기화  */
    private void init() {
        // Defaults restored on every creation so no attachment state is carried over.
        roomIdx = "";
        fileMessage = "";
        imgThumb = "";
        fileType = TYPE_TEXT;

        Intent intent = getIntent();

        if (intent != null) {
            myId = intent.getStringExtra("myId");
            partnerId = intent.getStringExtra("youId");
        }

        // Login data for the socket, built from the two ids even when they are null.
        mLoginItem = new LoginItem(myId, partnerId, ServerApi.APP_IDX);

        chatController = new ChatController(this);

        chatAdapter = new ChatAdapter(this);
        // The controller gets the same adapter instance that the list displays, so its updates
        // show in rvChat.
        chatController.setAdapter(chatAdapter);
        rvChat.setAdapter(chatAdapter);

        // 남자 회원 채팅공지 다이얼로그
        showChatNoticeDialog();
    }

    /**
     * Shown only to members whose stored gender is "M", and only when the stored checkDay differs
     * from today's day of month. If checkDay is "07" and today is the 7th, the dialog is skipped.
     * Since only the day number is compared, a value saved on the 7th also matches the 7th of a
     * later month.
     */
    private void showChatNoticeDialog() {
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);

        //클릭 시 팝업안띄움 날짜기록 하루하루
        if((AppData.getInstance().getData(this,AppData.KEY_PREF_GENDER)).equals("M")){
            if (!(AppUtil.getInstance().getNowString("dd")).equals(pref.getString("checkDay", ""))) {

                ChatNoticeDialog chatNoticeDialog = new ChatNoticeDialog(this);
                chatNoticeDialog.show();
            }
        }

    }

    /** 소켓 초기화 */
    private void initSocket() {
        // The connector is a singleton. It gets this activity and is initialized before the login
        // info is set.
        socketConnector = SocketConnector.getInstance();
        chatController.setSocketConnection(socketConnector);
        socketConnector.setActivity(this);
        socketConnector.initSocket();
        socketConnector.setLoginInfo(mLoginItem);
    }

    /** view 초기화 */
    private void initView() {
        // Send button selection marks that there is something ready to send; it starts unselected.
        btnSend.setSelected(false);

        rvChat.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // The partner's details arrive asynchronously, and updateUserInfo fills the header once
        // they do.
        MemberDataManager.getInstance().getMemberDetail(this, partnerId, menuItem -> updateUserInfo(menuItem));
    }

    /** click listener 초기화*/
    private void initListener() {
        // 액션 바 메뉴
        ivMenu.setOnClickListener(view -> {
            Intent menuIntent = new Intent(this, ChatRoomMenuActivity.class);
            // The chosen menu action comes back in onActivityResult under REQUEST_CODE_CHAT_MENU.
            startActivityForResult(menuIntent, AppData.REQUEST_CODE_CHAT_MENU);
        });

        //사진전송 버튼
        ivChatPlus.setOnClickListener(view -> {
            Intent intent = new Intent(this, ImageSelectorActivity.class);
            // The selector reports camera or gallery through the "photo_type" extra in its result.
            startActivityForResult(intent, AppData.REQUEST_CODE_IMAGE);
        });

        // 채팅창 editText
        etChatMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Selection follows the raw text, so whitespace-only input selects the button even
                // though the send listener trims it and refuses to send.
                if (!s.toString().equals("")) {
                    btnSend.setSelected(true);
                } else {
                    btnSend.setSelected(false);
                }
            }
        });

        // 액션바 back
        ivBack.setOnClickListener(view -> onBackPressed());

        // 좋아요
        llLike.setOnClickListener(view -> ServerManager.getInstance().giveStar(this, partnerId, null));

        // 나가기
        llExit.setOnClickListener(view -> showOutDialog());

        // 채팅 전송
        btnSend.setOnClickListener(view -> {
            // The text is trimmed, so "  hi " is sent as "hi".
            String chatMessage = etChatMessage.getText().toString().trim();

            // The branch is chosen by fileType and not by the text. While an attachment is
            // pending, it is sent, and the typed text is cleared below without being sent.
            switch (fileType) {
                case TYPE_TEXT:
                    // 문자, 이모티콘 체크
                    if (TextUtils.isEmpty(chatMessage) && fileType.equals(TYPE_TEXT)) {
                        // Returning here skips the reset below, so whitespace-only input stays in
                        // the field.
                        etChatMessage.requestFocus();
                        return;
                    }
                    attemptSend(chatMessage, TYPE_TEXT);
                    break;
                case TYPE_IMG:
                    // 사진 체크
                    if (!TextUtils.isEmpty(fileMessage)) {
                        attemptSend(fileMessage, fileType);
                    }
                    break;
                // Covers TYPE_VOICE, the only other value the upload callbacks set.
                default:
                    // 음성 체크
                    if (!TextUtils.isEmpty(fileMessage)) {
                        attemptSend(fileMessage, fileType);
                    }
                    break;
            }

            // The preview, input and attachment state are cleared after every path that does not
            // return early, even when fileMessage was empty and nothing was sent.
            llImgDetail.setVisibility(View.GONE);
            ivImgDetail.setImageBitmap(null);
            etChatMessage.setText("");

            fileMessage = "";
            fileType = TYPE_TEXT;
            btnSend.setSelected(false);
        });

        // 상대 프로필
        llProfile.setOnClickListener(view -> {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("uId", partnerId);
            intent.putExtra("chatProfile","chatProfile");
            startActivity(intent);
        });

    }

    /** 대화방 나가기 dialog */
    private void showOutDialog() {
        AlertDialog.Builder outDialog = AppUtil.getInstance().showDefaultDialog(this, "", "대화방을 삭제하시겠습니까?");
        outDialog.setPositiveButton("삭제", (dialog, which) -> {

            // With no room index yet there is nothing on the server to delete, so the screen just
            // closes.
            if (TextUtils.isEmpty(roomIdx)) {
                finish();
            } else {
                chatController.deleteChatRoom(getApplicationContext(), roomIdx);
            }

        });

        outDialog.setNegativeButton("취소", (dialog, which) -> {
            dialog.cancel();
        });

        outDialog.show();
    }

    /** 상대를 차단 */
    public void blockMember() {
        AlertDialog.Builder blockDialog = AppUtil.getInstance().showDefaultDialog(this, "", "상대를 차단하시겠습니까?");
        blockDialog.setPositiveButton("차단", (dialog, which) -> {

            // The screen closes only when the server reports the block succeeded; on false it
            // stays open.
            ServerManager.getInstance().blockMember(getApplicationContext(), partnerId, bResult -> {
               if (bResult) {
                   finish();
               }
            });

        });

        blockDialog.setNegativeButton("취소", (dialog, which) -> {
            dialog.cancel();
        });

        blockDialog.show();
    }

    /**
     * 전송 시도
     * @param data 보내는 데이터
     * @param type 보내는 타입
     */
    public void attemptSend(String data, String type) {
        //서버 소켓에 전송
        ChatMessageItem chatMessageItem = new ChatMessageItem();

        // Image messages carry the file reference both as photo and as msg, plus the imgThumb of
        // the latest upload. A type outside the three constants leaves the item without a send
        // type, and it is still passed to sendMessage.
        switch (type) {
            case TYPE_TEXT:
                chatMessageItem.setSendType(type);
                chatMessageItem.setMsg(data);
                break;
            case TYPE_IMG:
                chatMessageItem.setSendType(type);
                chatMessageItem.setPhoto(data);
                chatMessageItem.setPhotoThumb(imgThumb);
                chatMessageItem.setMsg(data);
                break;
            case TYPE_VOICE:
                chatMessageItem.setSendType(type);
                chatMessageItem.setVoice(data);
                break;
        }

        // Delivery is left to the controller, which holds the socket connector.
        chatController.sendMessage(chatMessageItem);
    }

    /**
     * 녹음 화면 로드
     */
    public void loadRecorder() {
        // Checks first that some app handles the record-sound action; the try block also covers a
        // launch that fails anyway.
        boolean isIntentAvailable = AppUtil.getInstance().isIntentAvailable(this, MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        String msg = "";
        if (isIntentAvailable) {
            try {
                Intent speechIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                // The recording comes back in onActivityResult under REQUEST_RECORD_SOUND.
                startActivityForResult(speechIntent, REQUEST_RECORD_SOUND);
            } catch (Exception e) {
                // 음성녹음 어플리케이션이 지원되지 않을경우
                msg = "음성녹음 어플리케이션이 없습니다";
                AppUtil.getInstance().showToast(getApplicationContext(), msg);
            }
        } else {
            // 음성녹음 어플리케이션이 지원되지 않을경우
            msg = "음성녹음 어플리케이션이 없습니다";
            AppUtil.getInstance().showToast(getApplicationContext(), msg);
        }
    }

    /**
     * 녹음 권한 체크
     */
    public void checkRecorderPermission() {
        // Granting RECORD_AUDIO leads straight to the recorder; denial only shows a toast.
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                loadRecorder();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                AppUtil.getInstance().showToast(getApplicationContext(), "권한 설정 후 이용가능합니다.");
            }
        };

        new TedPermission(getApplicationContext())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("권한 설정이 거부되었습니다")
                .setPermissions(Manifest.permission.RECORD_AUDIO)
                .check();
    }

    /**
     *  신고하기
     */
    public void reportMember() {
        ReportDialog reportDialog = new ReportDialog(this);
        reportDialog.setConfirmListener((reportTitle, reportContent) -> {
            // Reports are tied to roomIdx, which is still empty if no room has been reported yet.
            chatController.reportMember(getApplicationContext(), roomIdx, reportTitle, reportContent);
        });
        reportDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the connector is a shared singleton, this disconnect affects every holder of
        // that instance.
        socketConnector.disconnectSocket();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume so BillingManager reports to this screen when it is
        // back in the foreground.
        BillingManager.getInstance().setCallback(this);
    }

    /**
     * 사용자 정보 업데이트
     */
    private void updateUserInfo(MemberResult.MenuItem menuItem) {
        // For example "Alice 님과의 채팅" and "Seoul / 25세" from the nick, area name and age.
        String nick = String.format("%s 님과의 채팅", menuItem.getUNick());
        String info = String.format("%s / %s세", menuItem.getUAreaNm(), menuItem.getUAge());
        tvTitle.setText(nick);
        tvMbAreaAge.setText(info);
    }

    @Override
    public void scrollToBottom() {
        // Scrolls to the last adapter position, which is the newest item.
        rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void chatOut() {
        finish();
    }

    @Override
    public void roomIdx(String roomIdx) {
        // Stores the room index that exit, report and billing calls send to the server.
        this.roomIdx = roomIdx;
    }

    @Override
    public void restartApp(boolean isReload) {
        if (isReload) {
            AppUtil.getInstance().showToast(getApplicationContext(), "결제요청 성공. 앱을 재시작 합니다");
            Intent intent = new Intent(this, SplashActivity.class);
            // Restarting through SplashActivity with CLEAR_TOP drops this screen and those above
            // the splash; this activity finishes before the new one starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.finish();
            startActivity(intent);
        } else {
            AppUtil.getInstance().showToast(getApplicationContext(), "결제요청이 취소되었습니다");
        }
    }

    @Override
    public void setNewMessageUI(boolean isRead) {
        // mainAct is cleared when the main screen is destroyed; there is no indicator to update then.
        if (mainAct == null) return;
        if (isRead) {
            // isRead == true clears the new-message indicator on the main screen and false sets it.
            mainAct.checkNewMsg(false);
        } else {
            mainAct.checkNewMsg(true);
        }
    }

    @Override
    public void onPayCall(MemberResult memberResult) {
        // The MemberResult argument is not used; any pay request just opens the monthly-pay
        // dialog.
        showPayMonthDialog();
    }

    private void showPayMonthDialog() {
        PayMonthDialog payDialog = new PayMonthDialog(this);
        payDialog.setConfirmListener(v -> {
            payDialog.dismiss();
            // The purchase outcome arrives later through onBillingSuccess or onBillingError.
            BillingManager.getInstance().purchase(this);
        });
        payDialog.setCancelListener(v -> {
            // Declining is reported as flag "N" with the current time and null order, amount,
            // product, method, token and package fields.
            chatController.callIABResult(this, roomIdx, myId, partnerId, AppUtil.getInstance().getNowString("yyyy-MM-dd HH:mm:ss"),
                    null, null, "N", null, null, null, null);
            payDialog.dismiss();
        });
        // Not cancelable, so the user has to use one of the two buttons, and each of them reports
        // or starts a purchase.
        payDialog.setCancelable(false);
        payDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any child screen are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 사진 선택 화면
                case AppData.REQUEST_CODE_IMAGE:
                    if (data != null) {
                        // The photo selector reports its mode as an extra. Any other value,
                        // including the default 0, is ignored.
                        int photoMode = data.getIntExtra("photo_type", 0);
                        switch (photoMode) {
                            // 카메라 촬영
                            case ImageSelectorActivity.CAMERA_CODE:
                                uploadCameraPhoto(data);
                                break;
                            // 갤러리 선택
                            case ImageSelectorActivity.GALLERY_CODE:
                                uploadGalleryPhoto(data);
                                break;
                        }
                    }
                    break;
                case REQUEST_RECORD_SOUND:
                    if (data != null) {
                        // The recorder returns its clip as a content Uri; its display name is
                        // looked up first for the upload.
                        Uri audioUri = data.getData();
                        try {
                            String fileName = FileUtil.getFileName(this, audioUri);
                            InputStream voiceFile = getContentResolver().openInputStream(audioUri);
                            if (voiceFile != null) {
                                // available() is used as the size. A value of 6,000,000 exceeds
                                // 5,242,880 and is rejected, and 0 is treated as an invalid file.
                                int voiceFileSize = voiceFile.available();

                                if (voiceFileSize > SEND_FILE_MAX_SIZE) {
                                    voiceFile.close();
                                    Toast.makeText(getApplicationContext(), "용량이 5MB 넘는 파일입니다. 5MB 아래인 파일만 전송이 가능합니다.", Toast.LENGTH_SHORT).show();
                                } else if (voiceFileSize == 0) {
                                    voiceFile.close();
                                    Toast.makeText(getApplicationContext(), "잘못된 형식의 파일입니다.", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The open stream is handed to the controller, and this method
                                    // does not close it on this path. On success the clip becomes
                                    // the pending attachment.
                                    chatController.uploadVoice(this, voiceFile, fileName, voiceItem -> {
                                        fileMessage = voiceItem.getFile();
                                        fileType = TYPE_VOICE;

                                        llImgDetail.setVisibility(View.VISIBLE);
                                        // Voice attachments show a fixed icon in the preview area
                                        // instead of a picture.
                                        Picasso.get().load(R.drawable.ico_voice).into(ivImgDetail);
                                        btnSend.setSelected(true);
                                    });
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "잘못된 형식의 파일입니다.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AppUtil.getInstance().showToast(getApplicationContext(), "음성녹음 파일을 다시 선택해 주세요");
                    }

                    break;
                // 채팅방 메뉴
                case AppData.REQUEST_CODE_CHAT_MENU:
                    if (data != null) {
                        // A missing extra gives -1, which matches no menu type.
                        switch (data.getIntExtra("menu_type", -1)) {
                            // 녹음
                            case ChatRoomMenuActivity.MENU_TYPE_VOICE:
                                // Runtime permission checks exist only from Android M onward;
                                // older versions grant RECORD_AUDIO at install time.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    checkRecorderPermission();
                                } else {
                                    loadRecorder();
                                }
                                break;
                            // 차단
                            case ChatRoomMenuActivity.MENU_TYPE_BLOCK:
                                blockMember();
                                break;
                            // 신고
                            case ChatRoomMenuActivity.MENU_TYPE_REPORT:
                                reportMember();
                                break;
                            // 나가기
                            case ChatRoomMenuActivity.MENU_TYPE_EXIT:
                                showOutDialog();
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 카메라 이미지 업로드
     */
    private void uploadCameraPhoto(Intent data) {
        if (data != null) {
            // The camera path arrives as a plain file path and is wrapped as a file Uri.
            String path = data.getStringExtra("file_path");

            if (!TextUtils.isEmpty(path)) {
                uploadPhoto(Uri.fromFile(new File(path)));
            }
        }
    }

    /**
     * 갤러리 이미지 업로드
     */
    private void uploadGalleryPhoto(Intent data) {
        // The caller has already checked that data is non-null; a null Uri means no upload.
        Uri uri = data.getData();

        if (uri != null) {
            try {
                // Any failure is only logged, and no upload happens.
                Uri photoUri = convertContentToFileUri(uri);
                uploadPhoto(photoUri);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 사진 업로드
     */
    private void uploadPhoto(Uri uri) {
        // The temp image folder under external DCIM is cleared before each upload, even when uri
        // is null.
        String subPath = FileUploadHelper.getInstance().tmpDirName(this);
        File tmpImgDir = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + subPath);
        deleteDir(tmpImgDir.toString());

        if (uri != null) {
            // On success the uploaded file becomes the pending attachment, the server thumbnail is
            // kept for attemptSend, and the local image is previewed.
            chatController.uploadImage(this, uri, imageItem -> {
                fileMessage = imageItem.getFile();
                fileType = TYPE_IMG;

                llImgDetail.setVisibility(View.VISIBLE);
                imgThumb = imageItem.getImgThumb();
                // The preview is loaded from the local Uri, resized to 500 by 300 and
                // center-cropped; it is not the server copy.
                Picasso.get().load(uri).resize(500, 300).centerCrop().into(ivImgDetail);
                btnSend.setSelected(true);
            });
        }
    }

    /**
     * content Uri를 file Uri로 변환, 실패 시 원래 Uri 반환
     */
    private Uri convertContentToFileUri(Uri contentUri) throws Exception {
        // Stays the original content Uri unless the lookup below yields a path.
        Uri returnUri = contentUri;
        Cursor cursor = null;

        try {
            // Only the first row is read, and its DATA column gives the file path. A missing
            // column or null path throws, is caught, and the original Uri is returned.
            cursor = getContentResolver().query(contentUri, null, null, null, null);

            if (cursor != null && cursor.moveToNext()) {
                String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                File imgFile = new File(imgPath);
                returnUri = Uri.fromFile(imgFile);
            }

        } catch (Exception ex) {
            // 변환 실패 시 원래 Uri 사용
        } finally {

            if (cursor != null) {
                // The cursor is closed on every path, including after an exception.
                cursor.close();
            }
        }

        return returnUri;
    }

    @Override
    public void onBillingError(String msg) {
        AppUtil.getInstance().showToast(this, msg);
    }

    @Override
    public void onBillingSuccess(Purchase purchase) {
        try {
            AppUtil.getInstance().showToast(this, "구매 성공");

            // Fields are read from the purchase's JSON. A missing key throws JSONException, which
            // is only logged, so no result is reported to the server.
            JSONObject jo = new JSONObject(purchase.getOriginalJson());
            String orderId = jo.getString("orderId");
            String purchaseTime = jo.getString("purchaseTime");
            // purchaseTime is epoch milliseconds and is formatted in the device's default time
            // zone.
            SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String productId = jo.getString("productId");
            String purchaseToken = jo.getString("purchaseToken");
            String packageName = jo.getString("packageName");
            // The payer id is taken from the stored member detail instead of myId.
            String uId = AppData.getInstance().getMemberDetail().getUId();

            // The report uses flag "Y", a fixed amount "39600" and method "CARD", with the order,
            // product, token and package taken from the purchase.
            chatController.callIABResult(this, roomIdx, uId, partnerId, transFormat.format(new Date(Long.parseLong(purchaseTime))),
                    orderId, "39600", "Y", productId, "CARD", purchaseToken, packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 이미지 회전각 구하기
     */
    public int exifOrientationToDegrees(int orientation) {
        // Only the three rotate orientations map to angles; normal, undefined and flipped
        // orientations give 0.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }

        return 0;
    }

    /**
     * 비트맵 회전
     */
    public Bitmap rotate(Bitmap src, int degree) {
        // A zero angle or null bitmap returns the input as is, with no copy made.
        if (degree == 0 || src == null) {
            return src;
        }

        Matrix matrix = new Matrix();
        // The rotation pivots on the bitmap's center; createBitmap then sizes the result to hold
        // the rotated image.
        matrix.setRotate(degree, src.getWidth() / (float) 2, src.getHeight() / (float) 2);

        try {
            Bitmap converted = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

            // The source is recycled only when createBitmap returned a new object, so a returned
            // src is never recycled.
            if (src != converted) {
                src.recycle();
                src = converted;
            }
        } catch (OutOfMemoryError e) {
            // 메모리 부족 시 원본 반환
        }

        return src;
    }

    /**
     * 이미지 Uri 가져오기
     */
    public Uri getImageUri(String dirPath, Bitmap inImage) {
        File dir = new File(dirPath);
        // mkdirs creates any missing parent folders.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // The file name is fixed, so each call overwrites the previous kongting.jpg in that
            // folder. JPEG quality 100 is the highest setting.
            FileOutputStream out = new FileOutputStream(dir + "/kongting.jpg");
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // 저장하지 못했으면 없는 파일을 가리키지 않는다
            return null;
        }
        // Reached only after a successful write, so the Uri points to the file just saved.
        String path = dir + "/kongting.jpg";
        return Uri.fromFile(new File(path));
    }

    /**
     * 잔재 디렉터리 삭제
     */
    private void deleteDir(String path) {
        File dir = new File(path);
        // listFiles returns null when the path is missing or not a directory, and then nothing is
        // deleted.
        File[] childFileList = dir.listFiles();

        if (childFileList == null) {
            return;
        }

        // Children are deleted first, recursing into subfolders, because File.delete cannot remove
        // a folder that is not empty.
        for (File childFile : childFileList) {
            if (childFile.isDirectory()) {
                deleteDir(childFile.getAbsolutePath());
            } else {
                childFile.delete();
            }
        }

        // Runs after the loop so the folder is empty by then; each delete result is ignored.
        dir.delete();
    }

}
