// Stand-in for the app server's database: members, board, chat rooms and messages, stars, blocks,
// inquiries, logs and SMS codes, kept as one JSON file (store.json) with uploaded files in files/.
package talkserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are plain string maps under the same keys the app reads. Callers lock on the store while
 * they read or change it, and call save() after a change.
 */
public class Store {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public int seq = 1000;
    public List<Map<String, String>> members = new ArrayList<>();
    public List<Map<String, String>> posts = new ArrayList<>();      // 게시글과 댓글 (bo_table text/photo)
    public List<Map<String, String>> rooms = new ArrayList<>();
    public List<Map<String, String>> messages = new ArrayList<>();
    public List<Map<String, String>> stars = new ArrayList<>();
    public List<Map<String, String>> blocks = new ArrayList<>();
    public List<Map<String, String>> reports = new ArrayList<>();
    public List<Map<String, String>> qna = new ArrayList<>();
    public List<Map<String, String>> payLogs = new ArrayList<>();
    public List<Map<String, String>> logs = new ArrayList<>();
    public Map<String, String> smsCodes = new HashMap<>();           // phone -> code

    private transient File dir;

    public static Store open(File dir) {
        File files = new File(dir, "files");
        if (!files.isDirectory() && !files.mkdirs()) {
            throw new IllegalStateException("cannot create " + files);
        }
        File json = new File(dir, "store.json");
        Store store = new Store();
        if (json.isFile()) {
            try {
                store = GSON.fromJson(new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8), Store.class);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + json, e);
            }
        }
        store.dir = dir;
        return store;
    }

    public synchronized void save() {
        try {
            File tmp = new File(dir, "store.json.tmp");
            Files.write(tmp.toPath(), GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), new File(dir, "store.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write store", e);
        }
    }

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    public File getDir() {
        return dir;
    }

    /** 업로드 파일 저장, 저장된 이름을 돌려준다 */
    public synchronized String saveFile(String fileName, byte[] data) {
        String ext = "";
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            ext = fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "");
        }
        String name = "f" + nextId() + ext;
        try {
            Files.write(file(name).toPath(), data);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + name, e);
        }
        return name;
    }

    /** A stored file by name, or null when the name is not a plain stored name. */
    public File file(String name) {
        if (name == null || !name.matches("[A-Za-z0-9._-]+") || name.startsWith(".")) {
            return null;
        }
        return new File(new File(dir, "files"), name);
    }

    public Map<String, String> member(String uId) {
        return first(members, "u_id", uId);
    }

    public Map<String, String> memberByPhone(String phone) {
        return first(members, "u_phone", phone);
    }

    public static Map<String, String> first(List<Map<String, String>> list, String... keyValues) {
        List<Map<String, String>> found = find(list, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Rows whose keys hold the given values (key, value, key, value ...). */
    public static List<Map<String, String>> find(List<Map<String, String>> list, String... keyValues) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : list) {
            boolean match = true;
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (keyValues[i + 1] == null || !keyValues[i + 1].equals(row.get(keyValues[i]))) {
                    match = false;
                    break;
                }
            }
            if (match) {
                out.add(row);
            }
        }
        return out;
    }

    public static Map<String, String> row(String... keyValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                row.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return row;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
