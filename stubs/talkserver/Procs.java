// Stand-in for the app server's /json/proc_json.php procedures (routed by "method") and the chat
// upload script: does the work on the Store and answers in the JSON shapes the app's result
// classes read ({"resultItem":{...},"MenuItem":...}, or flat {"result","message"}).
package talkserver;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One method per procedure. Every call runs while holding the store's lock and saves the store
 * afterwards, so the HTTP and socket threads see one consistent state.
 */
public class Procs {
    private static final String[] PHOTO_SLOTS = {"", "2", "3"};

    private final Store store;
    private final Map<String, Object> fixed;
    private final SecureRandom random = new SecureRandom();
    private String baseUrl = "http://127.0.0.1/";

    public Procs(Store store) {
        this.store = store;
        try (InputStream in = Procs.class.getResourceAsStream("/talkserver/fixed-data.json")) {
            if (in == null) {
                throw new IllegalStateException("talkserver/fixed-data.json is not on the classpath");
            }
            fixed = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() {}.getType());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's own address with a trailing "/", used for file URLs. */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Store getStore() {
        return store;
    }

    public Object call(Map<String, String> q, Map<String, Multipart.FilePart> files) {
        synchronized (store) {
            Object answer = route(s(q, "method"), q, files);
            store.save();
            return answer;
        }
    }

    private Object route(String method, Map<String, String> q, Map<String, Multipart.FilePart> files) {
        switch (method) {
            // 회원
            case "proc_login_member": return login(q);
            case "proc_add_member": return join(q, files);
            case "proc_edit_member": return edit(q, files);
            case "proc_info_member": return detail(q);
            case "proc_out_member": return signOut(q);
            case "proc_bc_push_state": return push(q);
            case "proc_bc_blacklist_member": return block(q);
            case "proc_bc_report_member": return report(q);
            case "proc_bc_star_member": return giveStar(q);
            case "proc_bc_star_check": return starCheck(q);
            // 리스트
            case "proc_list_member": return memberList(q);
            case "proc_list_worldcup": return worldcup(q);
            // 게시판
            case "proc_board_list_text": return boardList(q, "text");
            case "proc_board_list_photo": return boardList(q, "photo");
            case "proc_board_reply_list": return replyList(q);
            case "proc_board_write_text": return boardWrite(q, files);
            case "proc_board_delete": return boardDelete(q);
            // 채팅방
            case "proc_bc_chatroom_list": return roomList(q);
            case "proc_bc_chatroom_del": return roomDelete(q);
            // 고객센터, 설정
            case "proc_board_write_qna": return qnaWrite(q);
            case "proc_board_list_qna": return qnaList(q);
            case "proc_board_list_notice": return notices(q);
            case "proc_bc_infos": return ok("", fixed.get("infos"));
            case "proc_bc_policy": return ok("", fixed.get("policy"));
            case "proc_bc_rule": return ok("", fixed.get("rule"));
            case "proc_bc_app": return ok("", fixed.get("app"));
            case "proc_newwin": return ok("", fixed.get("newwin"));
            case "proc_base_code": return baseCode(q);
            // 로그, 결제
            case "proc_bc_log_visit":
            case "proc_bc_log_install":
            case "proc_bc_pay_log":
                return log(method, q, null);
            case "proc_bc_version":
                return log(method, q, Store.row("app_version", fixedApp("app_version")));
            case "proc_bc_bank_sms": return bankSms(q);
            case "proc_bc_pay_ins": return payIns(q);
            // 문자 인증
            case "proc_sms_send": return smsSend(q);
            case "proc_sms_check": return smsCheck(q, false);
            case "proc_sms_check_certify": return smsCheck(q, true);
            default:
                return fail("알 수 없는 요청입니다: " + method);
        }
    }

    /** /chat_program/api.fileupload.php: SqlType photo_send + photo_input, or voice_send + voice_input. */
    public Object upload(Map<String, String> q, Map<String, Multipart.FilePart> files) {
        synchronized (store) {
            String type = s(q, "SqlType");
            boolean voice = type.equals("voice_send");
            Map<String, Object> answer = new LinkedHashMap<>();
            Multipart.FilePart part = files.get(voice ? "voice_input" : "photo_input");
            if (!voice && !type.equals("photo_send")) {
                answer.put("data", Store.row("ok", "false", "msg", "알 수 없는 업로드 종류입니다"));
            } else if (part == null || part.data.length == 0) {
                answer.put("data", Store.row("ok", "false", "msg", "파일이 없습니다"));
            } else {
                String name = store.saveFile(part.fileName, part.data);
                answer.put("data", Store.row("ok", "true", "msg", "", "file", name, "img_thumb", voice ? null : name));
                store.save();
            }
            return answer;
        }
    }

    // ---------------------------------------------------------------- 회원

    private Object login(Map<String, String> q) {
        Map<String, String> m = store.memberByPhone(s(q, "u_phone"));
        if (s(q, "u_phone").isEmpty() || m == null) {
            return fail("가입된 회원이 아닙니다");
        }
        if (!s(q, "fcm_token").isEmpty()) {
            m.put("fcm_token", s(q, "fcm_token"));
        }
        m.put("u_login_dt", Store.now());
        // LoginMemberResult reads its member under "Item"
        Map<String, Object> answer = ok("", null);
        answer.put("Item", memberView(m));
        return answer;
    }

    private Object join(Map<String, String> q, Map<String, Multipart.FilePart> files) {
        String phone = s(q, "u_phone");
        String nick = s(q, "u_nick").trim();
        String sex = s(q, "u_sex");
        if (phone.isEmpty()) {
            return fail("전화번호를 확인할 수 없습니다");
        } else if (nick.isEmpty()) {
            return fail("닉네임을 입력해 주세요");
        } else if (!sex.equals("M") && !sex.equals("F")) {
            return fail("성별을 선택해 주세요");
        } else if (store.memberByPhone(phone) != null) {
            return fail("이미 가입된 전화번호입니다");
        } else if (Store.first(store.members, "u_nick", nick) != null) {
            return fail("이미 사용중인 닉네임입니다");
        }
        String birth = s(q, "u_birth").isEmpty() ? s(q, "u_age") : s(q, "u_birth");
        Map<String, String> m = Store.row("u_id", store.nextId(), "u_phone", phone, "u_nick", nick, "u_sex", sex,
                "u_birth", birth, "u_area", s(q, "u_area"), "u_intro", s(q, "u_intro"), "u_fav", s(q, "u_fav"),
                "u_jobs", s(q, "u_jobs"), "u_style", s(q, "u_style"), "u_character", s(q, "u_character"),
                "u_fashion", s(q, "u_fashion"), "fcm_sound_yn", yn(q, "fcm_sound_yn"),
                "fcm_vibration_yn", yn(q, "fcm_vibration_yn"), "fcm_yn", yn(q, "fcm_yn"),
                "u_certify_flag", "N", "u_pay_yn", "N", "u_level", "FREE",
                "u_join_dt", Store.now(), "u_login_dt", Store.now());
        savePhotos(m, files);
        store.members.add(m);
        return ok("회원가입이 완료되었습니다", null);
    }

    private Object edit(Map<String, String> q, Map<String, Multipart.FilePart> files) {
        Map<String, String> m = store.member(s(q, "u_id"));
        if (m == null) {
            return fail("회원 정보가 없습니다");
        }
        for (String key : new String[]{"u_nick", "u_area", "u_fav", "u_intro", "u_jobs", "u_style", "u_character",
                "u_fashion", "fcm_sound_yn", "fcm_vibration_yn", "fcm_yn"}) {
            if (q.containsKey(key)) {
                m.put(key, q.get(key));
            }
        }
        for (String slot : PHOTO_SLOTS) {
            if ("Y".equals(q.get("u_photo_del" + slot))) {
                m.remove("u_photo" + slot);
            }
        }
        savePhotos(m, files);
        return ok("회원정보가 수정되었습니다", null);
    }

    private void savePhotos(Map<String, String> m, Map<String, Multipart.FilePart> files) {
        for (String slot : PHOTO_SLOTS) {
            Multipart.FilePart part = files.get("u_photo" + slot);
            if (part != null && part.data.length > 0) {
                m.put("u_photo" + slot, store.saveFile(part.fileName, part.data));
            }
        }
    }

    private Object detail(Map<String, String> q) {
        Map<String, String> m = store.member(s(q, "u_id"));
        return m == null ? fail("회원 정보가 없습니다") : ok("", memberView(m));
    }

    private Object signOut(Map<String, String> q) {
        String uId = s(q, "u_id");
        Map<String, String> m = store.member(uId);
        if (m == null) {
            return fail("회원 정보가 없습니다");
        }
        store.members.remove(m);
        List<String> postIds = new ArrayList<>();
        for (Map<String, String> p : Store.find(store.posts, "u_id", uId, "wr_is_comment", "0")) {
            postIds.add(p.get("wr_id"));
        }
        store.posts.removeIf(p -> uId.equals(p.get("u_id")) || postIds.contains(p.get("wr_parent")));
        store.stars.removeIf(r -> uId.equals(r.get("send_id")) || uId.equals(r.get("recive_id")));
        store.blocks.removeIf(r -> uId.equals(r.get("send_id")) || uId.equals(r.get("recive_id")));
        List<String> roomIds = new ArrayList<>();
        for (Map<String, String> r : store.rooms) {
            if (uId.equals(r.get("send_id")) || uId.equals(r.get("recive_id"))) {
                roomIds.add(r.get("ridx"));
            }
        }
        store.rooms.removeIf(r -> roomIds.contains(r.get("ridx")));
        store.messages.removeIf(r -> roomIds.contains(r.get("ridx")));
        store.smsCodes.remove(m.get("u_phone"));
        return ok("회원 탈퇴가 완료되었습니다", null);
    }

    private Object push(Map<String, String> q) {
        Map<String, String> m = store.member(s(q, "u_id"));
        if (m == null) {
            return fail("회원 정보가 없습니다");
        }
        for (String key : new String[]{"fcm_sound_yn", "fcm_vibration_yn", "fcm_yn"}) {
            if (q.containsKey(key)) {
                m.put(key, q.get(key));
            }
        }
        return ok("알림 설정이 저장되었습니다", null);
    }

    private Object block(Map<String, String> q) {
        String me = s(q, "send_id");
        String target = s(q, "recive_id");
        if (store.member(me) == null || store.member(target) == null || me.equals(target)) {
            return fail("차단할 수 없는 회원입니다");
        }
        String msg = "이미 차단한 회원입니다";
        if (Store.first(store.blocks, "send_id", me, "recive_id", target) == null) {
            store.blocks.add(Store.row("send_id", me, "recive_id", target, "ins_dt", Store.now()));
            msg = "차단되었습니다";
        }
        return ok(msg, Store.row("msg", msg));
    }

    private Object report(Map<String, String> q) {
        String me = s(q, "u_id");
        if (store.member(me) == null) {
            return fail("회원 정보가 없습니다");
        }
        Map<String, String> room = Store.first(store.rooms, "ridx", s(q, "ridx"));
        String target = room == null ? "" : partnerOf(room, me);
        store.reports.add(Store.row("report_idx", store.nextId(), "u_id", me, "ridx", s(q, "ridx"),
                "target_id", target, "report_title", s(q, "report_title"),
                "report_content", s(q, "report_content"), "ins_dt", Store.now()));
        return ok("신고가 접수되었습니다", null);
    }

    private Object giveStar(Map<String, String> q) {
        String me = s(q, "send_id");
        String target = s(q, "recive_id");
        if (store.member(me) == null || store.member(target) == null) {
            return fail("회원 정보가 없습니다");
        } else if (me.equals(target)) {
            return fail("자신에게는 인기도를 줄 수 없습니다");
        }
        if (Store.first(store.stars, "send_id", me, "recive_id", target) != null) {
            String msg = "이미 인기도를 준 회원입니다";
            return ok(msg, Store.row("msg", msg, "ok", "already"));
        }
        store.stars.add(Store.row("send_id", me, "recive_id", target, "type", s(q, "type"), "ins_dt", Store.now()));
        String msg = "인기도를 주었습니다";
        return ok(msg, Store.row("msg", msg, "ok", "add"));
    }

    private Object starCheck(Map<String, String> q) {
        boolean given = Store.first(store.stars, "send_id", s(q, "send_id"), "recive_id", s(q, "recive_id")) != null;
        String msg = given ? "이미 인기도를 준 회원입니다" : "인기도를 줄 수 있습니다";
        return ok(msg, Store.row("msg", msg, "ok", given ? "Y" : "N"));
    }

    // ---------------------------------------------------------------- 리스트

    /**
     * All, my area, recent, area grid, age grid, interest and the detailed search share this
     * procedure; so does the ranking (mode u_star). Members of the other sex, never oneself nor
     * members one blocked, each row numbered by rank.
     */
    private Object memberList(Map<String, String> q) {
        Map<String, String> me = store.member(s(q, "u_id"));
        List<Map<String, String>> rows = candidates(me);
        String area = s(q, "u_area");
        String fav = s(q, "u_fav");
        int decade = leadingNumber(s(q, "u_age"));
        rows.removeIf(m -> !area.isEmpty() && !area.equals("ALL") && !area.equals(m.get("u_area")));
        rows.removeIf(m -> !fav.isEmpty() && !splitList(m.get("u_fav")).contains(fav));
        rows.removeIf(m -> decade > 0 && !inDecade(age(m), decade, s(q, "u_age")));
        for (String key : new String[]{"u_style", "u_character", "u_fashion", "u_jobs"}) {
            String label = s(q, key);
            rows.removeIf(m -> !label.isEmpty() && !splitList(m.get(key)).contains(label));
        }
        String mode = s(q, "mode");
        Comparator<Map<String, String>> byStars = Comparator.comparingInt(m -> -starCount(m.get("u_id"), false));
        Comparator<Map<String, String>> byLogin = Comparator.comparing(m -> s(m, "u_login_dt"), Comparator.reverseOrder());
        Comparator<Map<String, String>> order;
        if (mode.equals("u_today_login")) {
            order = byLogin;
        } else if (mode.equals("u_star")) {
            order = byStars.thenComparing(byLogin);
        } else {
            order = Comparator.<Map<String, String>>comparingInt(m -> -starCount(m.get("u_id"), true))
                    .thenComparing(byStars).thenComparing(byLogin);
        }
        rows.sort(order.thenComparing(Comparator.comparingInt(m -> -Integer.parseInt(m.get("u_id")))));
        int limit = leadingNumber(s(q, "limit"));
        List<Object> out = new ArrayList<>();
        for (Map<String, String> m : rows) {
            if (limit > 0 && out.size() >= limit) {
                break;
            }
            Map<String, Object> v = memberView(m);
            v.put("rank", String.valueOf(out.size() + 1));
            out.add(v);
        }
        return ok("", out);
    }

    /** Up to 8 candidates of the other sex (the 8강), best liked first. */
    private Object worldcup(Map<String, String> q) {
        List<Map<String, String>> rows = candidates(store.member(s(q, "u_id")));
        rows.sort(Comparator.comparingInt(m -> -starCount(m.get("u_id"), false)));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < rows.size() && i < 8; i++) {
            out.add(memberView(rows.get(i)));
        }
        return ok("", out);
    }

    private List<Map<String, String>> candidates(Map<String, String> me) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> m : store.members) {
            if (me != null && (m == me || s(me, "u_sex").equals(m.get("u_sex")) || blocked(me.get("u_id"), m.get("u_id")))) {
                continue;
            }
            rows.add(m);
        }
        return rows;
    }

    private boolean blocked(String blocker, String target) {
        return blocker != null && Store.first(store.blocks, "send_id", blocker, "recive_id", target) != null;
    }

    // ---------------------------------------------------------------- 게시판

    private Object boardList(Map<String, String> q, String table) {
        if (!s(q, "wr_id").isEmpty()) {
            Map<String, String> post = Store.first(store.posts, "wr_id", s(q, "wr_id"), "wr_is_comment", "0");
            if (post == null || store.member(post.get("u_id")) == null) {
                return fail("삭제된 게시글입니다");
            }
            List<Object> one = new ArrayList<>();
            one.add(postView(post, 1));
            return ok("", one);
        }
        Map<String, String> viewer = s(q, "u_id").isEmpty() ? store.memberByPhone(s(q, "u_phone")) : store.member(s(q, "u_id"));
        List<Object> out = new ArrayList<>();
        for (int i = store.posts.size() - 1; i >= 0; i--) {
            Map<String, String> p = store.posts.get(i);
            if (table.equals(p.get("bo_table")) && "0".equals(p.get("wr_is_comment")) && store.member(p.get("u_id")) != null
                    && (viewer == null || !blocked(viewer.get("u_id"), p.get("u_id")))) {
                out.add(postView(p, out.size() + 1));
            }
        }
        return ok("", out);
    }

    private Object replyList(Map<String, String> q) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> p : Store.find(store.posts, "wr_parent", s(q, "wr_id"), "wr_is_comment", "1")) {
            if (store.member(p.get("u_id")) != null) {
                out.add(postView(p, out.size() + 1));
            }
        }
        return ok("", out);
    }

    private Object boardWrite(Map<String, String> q, Map<String, Multipart.FilePart> files) {
        Map<String, String> author = store.member(s(q, "u_id"));
        String table = s(q, "bo_table").isEmpty() ? "text" : s(q, "bo_table");
        boolean comment = "1".equals(s(q, "wr_is_comment"));
        Multipart.FilePart file = null;
        for (Multipart.FilePart part : files.values()) {
            if (part.data.length > 0) {
                file = part;
                break;
            }
        }
        if (author == null) {
            return fail("회원 정보가 없습니다");
        } else if (s(q, "wr_content").trim().isEmpty() && file == null) {
            return fail("내용을 입력해 주세요");
        } else if (comment && Store.first(store.posts, "wr_id", s(q, "wr_parent"), "wr_is_comment", "0") == null) {
            return fail("삭제된 게시글입니다");
        } else if (!comment && table.equals("photo") && file == null) {
            return fail("사진을 선택해 주세요");
        }
        String id = store.nextId();
        store.posts.add(Store.row("wr_id", id, "bo_table", table, "wr_is_comment", comment ? "1" : "0",
                "wr_parent", comment ? s(q, "wr_parent") : id, "u_id", author.get("u_id"),
                "wr_content", s(q, "wr_content"), "wr_datetime", Store.now(),
                "img", file == null ? null : store.saveFile(file.fileName, file.data)));
        return ok(comment ? "댓글이 등록되었습니다" : "글이 등록되었습니다", Integer.parseInt(id));
    }

    private Object boardDelete(Map<String, String> q) {
        Map<String, String> p = Store.first(store.posts, "wr_id", s(q, "wr_id"));
        if (p == null) {
            return fail("이미 삭제된 글입니다");
        } else if (!s(q, "u_id").equals(p.get("u_id"))) {
            return fail("본인이 작성한 글만 삭제할 수 있습니다");
        }
        String id = p.get("wr_id");
        store.posts.removeIf(r -> id.equals(r.get("wr_id")) || ("1".equals(r.get("wr_is_comment")) && id.equals(r.get("wr_parent"))));
        return ok("삭제되었습니다", 1);
    }

    private Map<String, Object> postView(Map<String, String> p, int num) {
        Map<String, String> author = store.member(p.get("u_id"));
        Map<String, Object> v = new LinkedHashMap<>();
        for (String key : new String[]{"wr_id", "bo_table", "wr_is_comment", "wr_parent", "u_id", "wr_content", "wr_datetime"}) {
            v.put(key, s(p, key));
        }
        v.put("wr_name", s(author, "u_nick"));
        v.put("wr_comment", String.valueOf(Store.find(store.posts, "wr_parent", p.get("wr_id"), "wr_is_comment", "1").size()));
        v.put("img_thum", fileUrl(p.get("img")));
        v.put("img_big", fileUrl(p.get("img")));
        v.put("num", num);
        v.put("user_data", memberView(author));
        return v;
    }

    // ---------------------------------------------------------------- 채팅방

    private Object roomList(Map<String, String> q) {
        String me = s(q, "u_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> room : store.rooms) {
            String partnerId = partnerOf(room, me);
            Map<String, String> partner = store.member(partnerId);
            if (partnerId == null || "Y".equals(room.get("del_" + me)) || partner == null || blocked(me, partnerId)) {
                continue;
            }
            List<Map<String, String>> msgs = visibleMessages(room, me);
            Map<String, String> last = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
            int unread = 0;
            for (Map<String, String> msg : msgs) {
                if (me.equals(msg.get("recive_id")) && !"Y".equals(msg.get("view_yn"))) {
                    unread++;
                }
            }
            Map<String, Object> v = memberView(partner);
            v.put("ridx", room.get("ridx"));
            v.put("msg", last == null ? "" : messageLabel(last));
            v.put("send_type", last == null ? "" : s(last, "send_type"));
            v.put("ins_dt", last == null ? s(room, "ins_dt") : s(last, "ins_dt"));
            v.put("no_read_cnt", String.valueOf(unread));
            out.add(v);
        }
        out.sort(Comparator.comparing((Map<String, Object> v) -> (String) v.get("ins_dt")).reversed());
        return ok("", out);
    }

    private Object roomDelete(Map<String, String> q) {
        String me = s(q, "u_id");
        Map<String, String> room = Store.first(store.rooms, "ridx", s(q, "ridx"));
        if (room == null || partnerOf(room, me) == null) {
            return fail("대화방이 없습니다");
        }
        room.put("del_" + me, "Y");
        room.put("out_" + me, String.valueOf(store.seq));
        if ("Y".equals(room.get("del_" + partnerOf(room, me)))) {
            store.rooms.remove(room);
            store.messages.removeIf(msg -> room.get("ridx").equals(msg.get("ridx")));
        }
        return ok("대화방에서 나갔습니다", null);
    }

    /** The pair's room, made when new; a member who had left it sees it again from now on. */
    public Map<String, String> roomFor(String a, String b) {
        for (Map<String, String> room : store.rooms) {
            if ((a.equals(room.get("send_id")) && b.equals(room.get("recive_id")))
                    || (b.equals(room.get("send_id")) && a.equals(room.get("recive_id")))) {
                return room;
            }
        }
        Map<String, String> room = Store.row("ridx", store.nextId(), "send_id", a, "recive_id", b, "ins_dt", Store.now());
        store.rooms.add(room);
        return room;
    }

    /** Messages of the room after the member last left it. */
    public List<Map<String, String>> visibleMessages(Map<String, String> room, String uId) {
        int from = leadingNumber(room.get("out_" + uId));
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> msg : Store.find(store.messages, "ridx", room.get("ridx"))) {
            if (Integer.parseInt(msg.get("midx")) > from) {
                out.add(msg);
            }
        }
        return out;
    }

    /** A stored message with the URLs and sender data the chat screen shows. */
    public Map<String, Object> messageView(Map<String, String> msg) {
        Map<String, Object> v = new LinkedHashMap<>(msg);
        Map<String, String> sender = store.member(msg.get("send_id"));
        Map<String, Object> sv = memberView(sender);
        v.put("photo_url", fileUrl(msg.get("photo")));
        v.put("photo_thum_url", fileUrl(msg.get("photo_thum")));
        v.put("voice_url", fileUrl(msg.get("voice")));
        v.put("send_profile_img", sv.get("u_photo_small"));
        v.put("send_profile", sv.get("u_nick"));
        v.put("send_sex", sv.get("u_sex"));
        v.put("photo_view", sv.get("u_photo_view_str"));
        return v;
    }

    static String partnerOf(Map<String, String> room, String uId) {
        if (uId == null) {
            return null;
        } else if (uId.equals(room.get("send_id"))) {
            return room.get("recive_id");
        } else if (uId.equals(room.get("recive_id"))) {
            return room.get("send_id");
        }
        return null;
    }

    private static String messageLabel(Map<String, String> msg) {
        switch (s(msg, "send_type")) {
            case "photo": return "사진을 보냈습니다";
            case "voice": return "음성 메시지를 보냈습니다";
            default: return s(msg, "msg");
        }
    }

    // ---------------------------------------------------------------- 고객센터, 코드

    private Object qnaWrite(Map<String, String> q) {
        if (store.member(s(q, "u_id")) == null) {
            return fail("회원 정보가 없습니다");
        } else if (s(q, "qa_content").trim().isEmpty()) {
            return fail("문의 내용을 입력해 주세요");
        }
        store.qna.add(Store.row("qa_id", store.nextId(), "u_id", s(q, "u_id"), "qa_email", s(q, "qa_email"),
                "qa_content", s(q, "qa_content"), "qa_status", "0", "qa_content_a", "",
                "qa_datetime", Store.now(), "qa_datetime_a", ""));
        return ok("문의가 등록되었습니다", null);
    }

    private Object qnaList(Map<String, String> q) {
        List<Map<String, String>> rows = Store.find(store.qna, "u_id", s(q, "u_id"));
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(rows.get(i));
        }
        return ok("", out);
    }

    @SuppressWarnings("unchecked")
    private Object notices(Map<String, String> q) {
        List<Object> out = new ArrayList<>();
        for (Object notice : (List<Object>) fixed.get("notices")) {
            if (s(q, "wr_id").isEmpty() || s(q, "wr_id").equals(((Map<String, Object>) notice).get("wr_id"))) {
                out.add(notice);
            }
        }
        return ok("", out);
    }

    private Object baseCode(Map<String, String> q) {
        String type = s(q, "cd_type").toUpperCase();
        if (type.startsWith("AREA")) {
            return ok("", fixed.get("areas"));
        } else if (type.startsWith("FAV") || type.startsWith("INTEREST")) {
            return ok("", fixed.get("interests"));
        } else if (type.startsWith("REPORT")) {
            return ok("", fixed.get("reports"));
        }
        return fail("알 수 없는 코드 종류입니다: " + s(q, "cd_type"));
    }

    // ---------------------------------------------------------------- 로그, 결제

    private Object log(String method, Map<String, String> q, Object menuItem) {
        Map<String, String> row = new LinkedHashMap<>(q);
        row.put("ins_dt", Store.now());
        store.logs.add(row);
        return ok("", menuItem);
    }

    private Object bankSms(Map<String, String> q) {
        Map<String, String> m = store.member(s(q, "u_id"));
        if (m == null) {
            return flat(false, "회원 정보가 없습니다");
        }
        store.logs.add(Store.row("method", "proc_bc_bank_sms", "u_id", m.get("u_id"), "ins_dt", Store.now()));
        // The account text is only printed to standard output, not sent to the member's phone as
        // the answer message says.
        System.out.println("[talkserver] SMS to " + m.get("u_phone") + ": " + fixedApp("bank_sms"));
        return flat(true, "입금 계좌를 문자로 보내 드렸습니다");
    }

    /** The only way a member becomes paid: a pay log row with pay_yn "Y". */
    private Object payIns(Map<String, String> q) {
        Map<String, String> row = new LinkedHashMap<>(q);
        row.put("ins_dt", Store.now());
        store.payLogs.add(row);
        Map<String, String> m = store.member(s(q, "u_id"));
        if (m == null) {
            return fail("회원 정보가 없습니다");
        }
        if ("Y".equals(s(q, "pay_yn"))) {
            m.put("u_pay_yn", "Y");
            m.put("u_level", "REGULAR");
            m.put("u_pay_dt", Store.now());
        }
        boolean paid = "Y".equals(m.get("u_pay_yn"));
        return ok(paid ? "정기 회원이 되었습니다" : "결제가 취소되었습니다", Store.row("pay_yn", paid ? "Y" : "N"));
    }

    // ---------------------------------------------------------------- 문자 인증

    private Object smsSend(Map<String, String> q) {
        String phone = s(q, "phone");
        if (phone.isEmpty()) {
            return flat(false, "전화번호를 입력해 주세요");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(phone, code);
        // The code is only printed to standard output here, not sent as a text message to the
        // phone as the real procedure's answer claims, so it must be read from the server's
        // console.
        System.out.println("[talkserver] SMS to " + phone + ": " + code);
        return flat(true, "인증번호를 보냈습니다");
    }

    private Object smsCheck(Map<String, String> q, boolean certify) {
        String phone = s(q, "phone");
        String code = store.smsCodes.get(phone);
        if (code == null || !code.equals(s(q, "check_number").trim())) {
            return flat(false, "인증번호가 일치하지 않습니다");
        }
        if (!certify) {
            return flat(true, "인증번호가 확인되었습니다");
        }
        Map<String, String> m = store.member(s(q, "mb_id"));
        if (m == null) {
            return flat(false, "회원 정보가 없습니다");
        }
        m.put("u_certify_flag", "Y");
        store.smsCodes.remove(phone);
        return flat(true, "휴대폰 인증이 완료되었습니다");
    }

    // ---------------------------------------------------------------- 응답 모양

    /** A member as the app's member classes read it; every value a string. */
    public Map<String, Object> memberView(Map<String, String> m) {
        Map<String, Object> v = new LinkedHashMap<>();
        if (m == null) {
            return v;
        }
        for (Map.Entry<String, String> e : m.entrySet()) {
            String key = e.getKey();
            if (!key.equals("u_phone") && !key.equals("fcm_token") && !key.matches("u_photo\\d?")) {
                v.put(key, e.getValue());
            }
        }
        v.put("u_age", age(m));
        v.put("u_area_nm", codeNames("areas", m.get("u_area")));
        v.put("u_fav_nm", codeNames("interests", m.get("u_fav")));
        v.put("u_sex_nm", "F".equals(m.get("u_sex")) ? "여자" : "남자");
        v.put("u_star", String.valueOf(starCount(m.get("u_id"), false)));
        v.put("u_star_day", String.valueOf(starCount(m.get("u_id"), true)));
        for (String slot : PHOTO_SLOTS) {
            String url = fileUrl(m.get("u_photo" + slot));
            v.put("u_photo_small" + slot, url);
            v.put("u_photo_big" + slot, url);
            v.put("u_photo_small_ori" + slot, url);
            v.put("u_photo_big_ori" + slot, url);
            v.put("u_photo_view_str" + slot, "");
        }
        return v;
    }

    private int starCount(String uId, boolean today) {
        String day = Store.now().substring(0, 10);
        int n = 0;
        for (Map<String, String> r : store.stars) {
            if (uId != null && uId.equals(r.get("recive_id")) && (!today || s(r, "ins_dt").startsWith(day))) {
                n++;
            }
        }
        return n;
    }

    /** Age counted the Korean way from the birth year (this year - birth + 1). */
    static String age(Map<String, String> m) {
        String birth = s(m, "u_birth");
        if (birth.matches("\\d{4}")) {
            return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birth) + 1);
        }
        return birth;
    }

    /** "20" or "20대" is 20..29; "60대 이상" (or 60 and up) has no upper end. */
    private static boolean inDecade(String age, int decade, String label) {
        int a = leadingNumber(age);
        return a >= decade && (a < decade + 10 || label.contains("이상") || decade >= 60);
    }

    @SuppressWarnings("unchecked")
    private String codeNames(String table, String codes) {
        List<String> names = new ArrayList<>();
        for (String code : splitList(codes)) {
            for (Object item : (List<Object>) fixed.get(table)) {
                if (code.equals(((Map<String, Object>) item).get("cd_c"))) {
                    names.add((String) ((Map<String, Object>) item).get("cd_nm"));
                }
            }
        }
        return String.join(", ", names);
    }

    @SuppressWarnings("unchecked")
    private String fixedApp(String key) {
        Object value = ((Map<String, Object>) fixed.get("app")).get(key);
        return value == null ? "" : String.valueOf(value);
    }

    String fileUrl(String name) {
        return name == null || name.isEmpty() ? "" : name.startsWith("http") ? name : baseUrl + "files/" + name;
    }

    public static Map<String, Object> ok(String message, Object menuItem) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resultItem", Store.row("result", "Y", "message", message));
        if (menuItem != null) {
            answer.put("MenuItem", menuItem);
        }
        return answer;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resultItem", Store.row("result", "N", "message", message));
        return answer;
    }

    private static Map<String, String> flat(boolean ok, String message) {
        return Store.row("result", ok ? "Y" : "N", "message", message);
    }

    private static List<String> splitList(String value) {
        List<String> out = new ArrayList<>();
        for (String piece : s(value).split(",")) {
            if (!piece.trim().isEmpty()) {
                out.add(piece.trim());
            }
        }
        return out;
    }

    private static int leadingNumber(String value) {
        String digits = s(value).replaceAll("^\\D*(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits.length() > 9 ? digits.substring(0, 9) : digits);
    }

    private static String yn(Map<String, String> q, String key) {
        return s(q, key).isEmpty() ? "Y" : s(q, key);
    }

    static String s(Map<String, String> map, String key) {
        String value = map == null ? null : map.get(key);
        return value == null ? "" : value;
    }

    private static String s(String value) {
        return value == null ? "" : value;
    }
}
