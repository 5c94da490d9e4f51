/*
 * Static helpers: getFileName resolves a user-visible name for a Uri, and inputStreamToByteArray
 * drains a stream into memory and then closes it.
 */
package kong.ting.kongting.talk.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 파일 이름, 스트림 변환
 */
public class FileUtil {

    /**
     * Uri 가 가리키는 파일의 이름 (content Uri 는 DISPLAY_NAME, 그 외에는 경로의 마지막 부분)
     */
    public static String getFileName(Context context, Uri uri) {
        String fileName = null;
        // Only content Uris are queried for DISPLAY_NAME. A failed query, a missing column or any
        // other scheme leaves fileName null for the fallback.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        fileName = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (fileName == null) {
            fileName = uri.getLastPathSegment();
        }
        return fileName;
    }

    /**
     * 스트림 전체를 byte 배열로 읽고 스트림을 닫는다. 읽기 오류 시 그때까지 읽은 내용
     */
    public static byte[] inputStreamToByteArray(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            int len;
            // Reads 8 KB at a time and keeps everything read in memory, so memory use grows with
            // the stream's length.
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closed in finally, so the caller must not use the stream after this returns.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return out.toByteArray();
    }
}
