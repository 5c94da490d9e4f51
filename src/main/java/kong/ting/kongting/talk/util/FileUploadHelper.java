/*
 * Prepares images for upload. getResizeFile decodes a file, shrinks its long side to at most
 * MAX_IMAGE_SIZE and writes a JPEG into the folder getTempDir picks; it returns the original file
 * whenever decoding or writing fails. AppUtil also copies picked content into that folder, and
 * deleteTemp empties both possible locations.
 */
package kong.ting.kongting.talk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 업로드용 이미지 리사이즈와 임시 파일 관리.
 * 임시 폴더는 DCIM 아래 tmpDirName (ChatActivity 가 같은 경로를 지운다)
 */
public class FileUploadHelper {

    // 업로드 이미지의 긴 변 최대 크기
    private static final int MAX_IMAGE_SIZE = 1280;
    /**
     * JPEG quality on a 0–100 scale, passed to Bitmap.compress for every resized copy.
     */
    private static final int JPEG_QUALITY = 85;

    private static class Singleton {
        private static final FileUploadHelper instance = new FileUploadHelper();
    }

    public static FileUploadHelper getInstance() {
        return FileUploadHelper.Singleton.instance;
    }

    /**
     * DCIM 아래 임시 폴더 이름
     */
    public String tmpDirName(Context context) {
        return context.getPackageName() + "_tmp";
    }

    /**
     * 임시 폴더 (DCIM 에 만들 수 없으면 앱 캐시 폴더 아래)
     */
    File getTempDir(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + tmpDirName(context));
        // Uses the DCIM folder only if it exists or can be created, and is writable; otherwise the
        // app cache folder below is used.
        if (dir.isDirectory() || dir.mkdirs()) {
            if (dir.canWrite()) {
                return dir;
            }
        }
        File cacheDir = new File(context.getCacheDir(), tmpDirName(context));
        cacheDir.mkdirs();
        return cacheDir;
    }

    /**
     * path 이미지를 긴 변 MAX_IMAGE_SIZE 이하로 줄인 jpg 사본. 이미지로 읽을 수 없으면 원본 파일 반환
     */
    public File getResizeFile(Context context, String path) {
        File original = new File(path);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A bounds-only decode reads the size without allocating pixels. A non-positive size means
        // the file can't be decoded as an image, so the original is returned.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return original;
        }

        int sampleSize = 1;
        // Picks the largest power of two that keeps the decoded long side at or above
        // MAX_IMAGE_SIZE. For 4000x3000 it stops at 2, since 4000/4 = 1000 < 1280, and decodes
        // about 2000x1500. A long side under 2560 keeps 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_IMAGE_SIZE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return original;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longSide = Math.max(width, height);
        // Sampling only gets near the target, and exact scaling finishes it: 2000x1500 times 0.64
        // gives 1280x960. Math.max(1, …) keeps very thin images from getting a zero dimension.
        if (longSide > MAX_IMAGE_SIZE) {
            float scale = (float) MAX_IMAGE_SIZE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            // createScaledBitmap can return the same bitmap when the size doesn't change, so the
            // decoded bitmap is freed only when a distinct one comes back.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        // A timestamped name gives each upload its own file.
        File resizeFile = new File(getTempDir(context), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(resizeFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (Exception e) {
            e.printStackTrace();
            return original;
        } finally {
            // The bitmap is freed after writing whether compress succeeded or not; only the File
            // is handed back.
            bitmap.recycle();
        }
        return resizeFile;
    }

    /**
     * 임시 폴더의 파일 삭제
     */
    public void deleteTemp(Context context) {
        // Clears both locations getTempDir may have used, because which one was chosen isn't
        // recorded.
        deleteFiles(new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + tmpDirName(context)));
        deleteFiles(new File(context.getCacheDir(), tmpDirName(context)));
    }

    /**
     * Deletes the contents recursively but leaves dir itself. A missing or unlistable dir makes
     * listFiles return null, and nothing happens.
     */
    private void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            // A subdirectory is emptied first because File.delete removes only empty directories.
            file.delete();
        }
    }
}
