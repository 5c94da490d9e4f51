/*
 * Holds the server's procedure names, fixed request parameter values and base URL, and hands out
 * Retrofit service proxies for each API group. Each getter builds its proxy on first use through
 * getRetrofit and caches it in a field of this instance, so the cache lasts only as long as the
 * ServerApi object. Several constants hold the same value and cannot be told apart by procedure
 * name alone. For example, API_REPORT_DATA_METHOD, API_AREA_DATA_METHOD and API_FAV_DATA_METHOD
 * are all proc_base_code, so such requests can differ only in their other parameters.
 */
package kong.ting.kongting.talk.server;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import kong.ting.kongting.talk.server.authentication.AuthenticationService;
import kong.ting.kongting.talk.server.chat.ChatService;
import kong.ting.kongting.talk.server.common.CommonService;
import kong.ting.kongting.talk.server.list.ListService;
import kong.ting.kongting.talk.server.log.LogService;
import kong.ting.kongting.talk.server.member.MemberService;
import kong.ting.kongting.talk.server.photo.PhotoService;
import kong.ting.kongting.talk.server.setting.SettingService;
import kong.ting.kongting.talk.server.talk.TalkService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServerApi {
    /**
     * Read once when the class is initialized, so setting the system property afterwards does not
     * change it. Retrofit rejects a base URL that does not end in "/", so an override must keep
     * the trailing slash.
     */
    public static final String API_URL = System.getProperty("talk.api.url", "https://api.talkapp.example/");
    /**
     * APP_IDX and APP_IDX_BOARD hold the same value, and ServerManager passes APP_IDX in both of
     * its calls.
     */
    public static final String APP_IDX = "11";

    public static final String API_MEMBER_DETAIL_METHOD = "proc_info_member";
    public static final String API_MEMBER_LIST_METHOD = "proc_list_member";

	// 회원관리 API
	public static final String API_LOGIN_METHOD = "proc_login_member";
	public static final String API_JOIN_MEMBER_METHOD = "proc_add_member";
	public static final String API_MODIFY_MEMBER_METHOD = "proc_edit_member";
    public static final String API_BLOCK_MEMBER_METHOD = "proc_bc_blacklist_member";
    public static final String API_REPORT_MEMBER_METHOD = "proc_bc_report_member";

	public static final String API_STAR_STATE_METHOD = "proc_bc_star_check";
	public static final String API_GIVE_STAR_METHOD = "proc_bc_star_member";

    // 로그 관리 API
    public static final String API_CONNECT_LOG_METHOD = "proc_bc_log_visit";
    public static final String API_SETUP_LOG_METHOD = "proc_bc_log_install";

    // 앱 초기 실행 API
    public static final String API_APP_SETTING_DATA = "proc_bc_app";
    // 차단 메뉴 API
    public static final String API_REPORT_DATA_METHOD = "proc_base_code";
    // 지역 메뉴 API
    public static final String API_AREA_DATA_METHOD = "proc_base_code";
    // 이상형 메뉴 API
    public static final String API_IDEALTYPE_METHOD = "proc_list_worldcup";
    // 관심사 메뉴 API
    public static final String API_FAV_DATA_METHOD = "proc_base_code";

    // 업로드 API
    public static final String API_UPLOAD_CONTENT_METHOD = "proc_board_write_text"; // 대부분 업로드 글
    public static final String API_SMS_CHECK = "proc_sms_check";

    public static final String API_PAY_LOG = "proc_bc_pay_log";
    public static final String API_PAY_NOT = "proc_bc_bank_sms";

    // 사진첩 API
    public static final String API_PHOTO_LIST_METHOD = "proc_board_list_photo"; // 리스트 불러오기
    /**
     * Same procedure name as API_PHOTO_LIST_METHOD.
     */
    public static final String API_PHOTO_DETAIL_METHOD = "proc_board_list_photo"; // 전체 값 가져오기

    // 채팅방 API
    public static final String API_CHAT_HISTORY_LIST_METHOD = "proc_bc_chatroom_list"; // 리스트 불러오기
    public static final String API_DELETE_CHAT_ROOM_METHOD = "proc_bc_chatroom_del"; // 채팅방(DB) 삭제하기
    // 공지
    public static final String API_NOTICE_METHOD = "proc_board_list_notice"; // 목록 불러오기
    // 고객센터 API
    public static final String API_CS_HELP_METHOD = "proc_bc_infos"; // 자주묻는 질문
    public static final String API_CS_PRIVACY_METHOD = "proc_bc_policy"; // 개인정보처리방침
    public static final String API_CS_POLICY_METHOD = "proc_bc_rule"; // 이용약관
    public static final String API_CS_NEW_METHOD = "proc_board_write_qna"; // 1:1 문의하기 쓰기
    public static final String API_CS_HISTORY_METHOD = "proc_board_list_qna"; // 1:1 문의내역 리스트
    public static final String API_PHOTO_COMMENT_METHOD = "proc_board_reply_list";
    public static final String API_TALK_LIST_METHOD = "proc_board_list_text"; // 이야기 리스트
    /**
     * Same procedure name as API_MEMBER_LIST_METHOD; only the mode parameters such as MODE_RANK or
     * MODE_RANK_DAY can set ranking requests apart.
     */
    public static final String API_RANK_LIST_METHOD = "proc_list_member"; // 랭킹 리스트
    /**
     * Same procedure name as API_TALK_LIST_METHOD.
     */
    public static final String API_TALK_DETAIL_METHOD = "proc_board_list_text"; // 리스트 불러오기
    public static final String API_DELETE_POST_METHOD = "proc_board_delete"; // 글, 댓글 삭제하기
    /**
     * Same procedure name as API_PHOTO_COMMENT_METHOD.
     */
    public static final String API_TALK_COMMENT_METHOD = "proc_board_reply_list"; // 리스트 불러오기
    public static final String API_IAB_METHOD = "proc_bc_pay_ins"; // IAB 영수증 전송
    public static final String API_EVENT_POPUP_METHOD = "proc_newwin"; // 이벤트 팝업 API
    public static final String API_SETUP_APP_VERSION = "proc_bc_version"; // 앱 버전 체크

    public static final String MODE_LATEST = "u_today_login"; // 이야기 최신 파라미터
    public static final String MODE_RANK = "u_star";
    public static final String MODE_RANK_DAY = "u_star_day"; // 조회 파라미터
    public static final String MODE_VALUE_RANK = ""; // 조회 파라미터 값
    public static final String MODE_ETC = "ETC"; // 기타 파라미터
    public static final String MODE_ETCR = "ETCR"; // 기타 파라미터
    public static final String APP_IDX_BOARD = "11";
    public static final String STAR = "star"; // 인기도
    public static final String POST_TEXT = "0"; // Board TYPE 글
    public static final String COMMENT_TEXT = "1"; // Board TYPE 댓글
    public static final String BOARD_TALK = "text"; // Board 테이블 말하기
    public static final String BOARD_PHOTO = "photo"; // Board 테이블 사진첩
    public static final String API_SMS_SEND = "proc_sms_send";
    public static final String API_SMS_CHECK_CERTIFY = "proc_sms_check_certify";
    public static final String TOP_LIMIT_COUNT = "5"; // 상위 조회 개수
    public static final String BOTTOM_LIMIT_COUNT = ""; // 하위 조회 개수



    /**
     * Each call builds a new OkHttp client and Retrofit instance. Every service getter below calls
     * this at most once per ServerApi instance, on its first call.
     */
    private Retrofit getRetrofit(Context context) {
        // 의도 동작 : retrofit 객체를 생성한다. timeout, readTimeout 을 부여하기위해 okhttp client 오브젝트를 생성한다.
        HttpLoggingInterceptor httpLogging = new HttpLoggingInterceptor();
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(httpLogging);
        // A null factory leaves OkHttp on its default TLS configuration instead of stopping the
        // build.
        SSLSocketFactory sslSocketFactory = SSLUtil.getPinnedCertSslSocketFactory(context);
        if (sslSocketFactory != null) {
            client.sslSocketFactory(sslSocketFactory);
        }

        // With the Gson converter, the result types declared in the service interfaces are filled
        // from JSON response bodies.
        return new Retrofit.Builder()
                .baseUrl(API_URL)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    // 리스트 Service
    public ListService getListService(Context context) {
        // Every getter here follows this pattern. The first call on a given ServerApi builds the
        // client, the Retrofit instance and the proxy, and later calls return the cached proxy and
        // ignore their context argument.
        if (listService == null) {
            listService = getRetrofit(context).create(ListService.class);
        }

        return listService;
    }

    /**
     * Each service field stays null until its getter is first called on this instance.
     */
    private ListService listService;

    public CommonService getCommonService(Context context) {
        // ServerManager.giveStar reaches this through a newly created ServerApi on each call, so
        // the cache is never hit on that path.
        if (commonService == null) {
            commonService = getRetrofit(context).create(CommonService.class);
        }
        return commonService;
    }

    // 공용 Service
    private CommonService commonService;

    // 회원관리 Service
    public MemberService getMemberService(Context context) {
        if (memberService == null) {
            // ServerManager.blockMember also creates a new ServerApi per call, so each block
            // request builds its own client and proxy.
            memberService = getRetrofit(context).create(MemberService.class);
        }
        return memberService;
    }

    private MemberService memberService;

    // 포토 Service
    public PhotoService getPhotoService(Context context) {
        if (photoService == null) {
            photoService = getRetrofit(context).create(PhotoService.class);
        }
        return photoService;
    }

    private PhotoService photoService;

    // 이야기 Service
    public TalkService getTalkService(Context context) {
        if (talkService == null) {
            talkService = getRetrofit(context).create(TalkService.class);
        }

        return talkService;
    }

    private TalkService talkService;

    // 로그 Service
    public LogService getLogService(Context context) {
        if (logService == null) {
            logService = getRetrofit(context).create(LogService.class);
        }
        return logService;
    }

    private LogService logService;

    // 세팅 Service
    public SettingService getSettingService(Context context) {
        if (settingService == null) {
            settingService = getRetrofit(context).create(SettingService.class);
        }
        return settingService;
    }

    private SettingService settingService;

    // 1:1 채팅
    public ChatService getChatService(Context context) {
        if (chatService == null) {
            chatService = getRetrofit(context).create(ChatService.class);
        }
        return chatService;
    }

    private ChatService chatService;

    // 인증 관련 Service
    public AuthenticationService getAuthenticationService(Context context) {
        if (authenticationService == null) {
            authenticationService = getRetrofit(context).create(AuthenticationService.class);
        }
        return authenticationService;
    }

    private AuthenticationService authenticationService;

}
