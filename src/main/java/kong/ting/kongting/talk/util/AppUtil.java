/*
 * Groups UI and file helpers behind one shared instance: toasts, a single tracked loading dialog,
 * a dialog builder, a Hangul/alphanumeric input filter and Uri-to-path conversion. The loading
 * dialog is the only mutable state. showLoadingDialog always hides the previous dialog first, so
 * callers pair each show with hideLoadingDialog in both the success and failure paths of a
 * request. Uri conversion falls back to copying the content into FileUploadHelper's temp folder.
 */
package kong.ting.kongting.talk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 앱 공통 유틸 (토스트, 로딩 다이얼로그, 기본 다이얼로그, 입력 필터, 경로 변환)
 */
public class AppUtil {

    // 화면에 떠 있는 로딩 다이얼로그 (한 번에 하나)
    private Dialog loadingDialog = null;

    /**
     * Holder class: the JVM creates the instance when Singleton is first loaded, on the first
     * getInstance call, with no explicit locking.
     */
    private static class Singleton {
        private static final AppUtil instance = new AppUtil();
    }

    public static AppUtil getInstance() {
        return AppUtil.Singleton.instance;
    }

    public void showToast(Context context, String msg) {
        // A null context is ignored and no toast is shown.
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 로딩 다이얼로그 표시. 액티비티 context 일 때만 띄운다 (application context 로는 다이얼로그를 띄울 수 없음)
     */
    public void showLoadingDialog(Context context, String msg) {
        // Dismisses any dialog still tracked, so at most one loading dialog is referenced at a
        // time. If the early return below is taken, the old dialog is gone and no new one is
        // shown.
        hideLoadingDialog();

        // Unwraps context wrappers to find the hosting Activity. A non-activity context or a
        // finishing activity returns with no dialog, leaving loadingDialog null.
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 20dp converted to pixels, e.g. density 3.0 gives 60px. The value is used for the outer
        // padding and for the gap to the left of the message.
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(Color.WHITE);

        ProgressBar progressBar = new ProgressBar(activity);
        layout.addView(progressBar);

        TextView tvMsg = new TextView(activity);
        tvMsg.setText(msg);
        tvMsg.setTextColor(Color.BLACK);
        tvMsg.setPadding(pad, 0, 0, 0);
        layout.addView(tvMsg);

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layout);
        // Not cancelable, so neither back press nor an outside touch closes it; only
        // hideLoadingDialog removes it.
        dialog.setCancelable(false);
        // A transparent window background lets only the white layout show.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        // Stored only after show() returns, so if show throws, the field stays null.
        loadingDialog = dialog;
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // 액티비티가 이미 종료된 경우
                e.printStackTrace();
            }
            // Cleared even when dismiss throws, so the next call doesn't retry a dead dialog.
            loadingDialog = null;
        }
    }

    /**
     * 현재 시각을 pattern 형식 문자열로 반환
     */
    public String getNowString(String pattern) {
        // A new SimpleDateFormat on each call avoids sharing that non-thread-safe class.
        // Locale.KOREA fixes month and weekday names for patterns that print them.
        return new SimpleDateFormat(pattern, Locale.KOREA).format(new Date());
    }

    /**
     * 제목, 메시지만 설정된 기본 다이얼로그 빌더 (버튼은 호출하는 곳에서 추가)
     */
    public AlertDialog.Builder showDefaultDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // An empty or null title leaves the builder without a title, so the dialog shows only the
        // message. The builder is returned unshown.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        return builder;
    }

    /**
     * action 을 처리할 수 있는 액티비티가 있는지 확인
     */
    public boolean isIntentAvailable(Context context, String action) {
        Intent intent = new Intent(action);
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity can launch.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * 한글, 영문, 숫자, 공백만 입력 가능한 필터 (특수문자, 이모티콘 제외)
     */
    public InputFilter getFilterKorea(Context context) {
        // InputFilter contract: returning null keeps the typed text, and returning a string
        // replaces source[start, end) with it. Example: pasting "ab!c" inserts "abc" and shows one
        // toast.
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowedChar(c)) {
                    sb.append(c);
                } else {
                    changed = true;
                }
            }
            if (!changed) {
                // 그대로 입력
                return null;
            }
            // The toast fires once per filtered edit, not once per removed character.
            showToast(context, "한글, 영문, 숫자만 입력 가능합니다.");
            return sb.toString();
        };
    }

    private boolean isAllowedChar(char c) {
        // Each char is tested on its own, so both surrogate halves of an emoji fail and the whole
        // emoji is dropped. Punctuation and full-width characters are dropped too.
        return (c >= '가' && c <= '힣')           // 한글 음절
                || (c >= 'ㄱ' && c <= 'ㆎ')       // 한글 자모 (입력 조합 중)
                || (c >= '\u1100' && c <= '\u11FF')
                || (c >= 'a' && c <= 'z')
                || (c >= 'A' && c <= 'Z')
                || (c >= '0' && c <= '9')
                || c == ' ' || c == '\n';
    }

    /**
     * 선택한 이미지 Uri 의 실제 파일 경로.
     * 경로를 얻을 수 없는 content Uri 는 임시 폴더에 복사한 파일의 경로를 반환
     */
    public String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file Uris and scheme-less Uris already carry a filesystem path, so no resolver lookup is
        // needed.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }

        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // DATA may be absent, null, or point to a file the app can't read; each of these cases
            // falls through to the copy below.
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // 경로가 없으면 임시 폴더로 복사
        File dir = FileUploadHelper.getInstance().getTempDir(context);
        // A timestamped name keeps repeated picks from overwriting each other. The .jpg extension
        // is fixed whatever the content type.
        File copy = new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // A null stream means there is nothing to copy, so the Uri's own path string is
            // returned as the last resort, as on any exception below.
            if (in == null) {
                return uri.getPath();
            }
            byte[] buf = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1. Try-with-resources closes both streams,
            // also on failure.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return uri.getPath();
        }
    }

    /**
     * Follows the getBaseContext chain, because a context may wrap the activity one or more times.
     * Returns null once it reaches a context that is not a ContextWrapper without having passed an
     * Activity.
     */
    private Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
