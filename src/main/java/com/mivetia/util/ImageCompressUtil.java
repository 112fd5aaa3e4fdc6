/*
 * Re-encodes an image from a Uri as JPEG at quality 80 into a destination file, reading through
 * the application's content resolver. Any failure, including an image that cannot be decoded, is
 * logged through ILogUtil rather than thrown, and both streams are closed in finally.
 */
package com.mivetia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.mivetia.activitys.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片压缩
 */
public class ImageCompressUtil {

    private static final int QUALITY = 80;

    /**
     * 把 uri（file 或 content）指向的图片压缩为JPEG，写到 destFileName
     */
    public static void compressImageToFile(Uri uri, String destFileName) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = MyApplication.getInstance().getContentResolver().openInputStream(uri);
            // The bitmap is decoded at full size; only JPEG quality is reduced, not the
            // dimensions.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            File destFile = new File(destFileName);
            destFile.getParentFile().mkdirs();
            out = new FileOutputStream(destFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
        } catch (Exception e) {
            ILogUtil.print(e);
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
            }
            try {
                if (out != null) out.close();
            } catch (Exception e) {
            }
        }
    }
}
