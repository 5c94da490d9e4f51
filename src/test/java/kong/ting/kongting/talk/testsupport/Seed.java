package kong.ting.kongting.talk.testsupport;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import talkserver.Store;
import talkserver.TalkServer;

/**
 * What other members' devices do on the stand-in server, for tests: join, pay, post. Works from
 * inside Robolectric's sandbox, where the server object of StandInServers is not reachable: it
 * goes over HTTP, and reads the server's state from its store file.
 */
public final class Seed {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Seed() {
    }

    /** POSTs a procedure with its form fields (name, value, ...) and returns the answer. */
    public static JsonObject call(String method, String... fields) {
        // Every call sends method and app_idx "11".
        FormBody.Builder form = new FormBody.Builder().add("method", method).add("app_idx", "11");
        // Fields are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The path is appended directly, so the API URL property must end with "/".
        Request request = new Request.Builder().url(System.getProperty(StandInServers.API_URL_PROPERTY) + "json/proc_json.php")
                .post(form.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // The answer must be one JSON object, else parsing throws.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Joins a member (sex "M"/"F", birth year, area code) and returns its u_id. */
    public static String join(String phone, String nick, String sex, String birth, String area) {
        JsonObject joined = call("proc_add_member", "u_phone", phone, "u_nick", nick, "u_sex", sex,
                "u_birth", birth, "u_area", area, "u_intro", nick + " 입니다");
        // Any result other than "Y" fails with the server's whole answer.
        if (!"Y".equals(joined.getAsJsonObject("resultItem").get("result").getAsString())) {
            throw new IllegalStateException(joined.toString());
        }
        // The u_id comes only from logging in, which also stores fcm_token "seed" on the member.
        return call("proc_login_member", "u_phone", phone, "fcm_token", "seed")
                .getAsJsonObject("Item").get("u_id").getAsString();
    }

    /** The server's state as it last saved it. */
    public static Store stored() {
        // Read from the store file, so writes not yet saved are not seen.
        return Store.open(new File(System.getProperty(TalkServer.DIR_PROPERTY)));
    }
}
