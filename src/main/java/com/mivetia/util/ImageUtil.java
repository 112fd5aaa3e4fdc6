/*
 * Lets the user take a photo with the camera or pick one from the gallery, crops it to a square
 * with the system crop activity, moves the result to a path the caller chooses and shows it. It
 * can also copy a local file into the media store. A start method stores the activity, target view
 * and destination, then launches a request. The host activity must pass its onActivityResult calls
 * here, where a camera or gallery result starts a crop request and the crop result finishes the
 * flow. All of this state sits on the shared instance and in the static avatar flag, so a second
 * flow started before the first ends overwrites the first one's destination and view.
 */
package com.mivetia.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.mivetia.activitys.MainActivity;
import com.mivetia.fragment.AccountFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Random;

/**
 * 图片选取  截图  转换
 */
public class ImageUtil
{
    /**
     * Created on the first getInstance call and kept after that.
     */
    static private ImageUtil defaultInstance;
    /**
     * The library's own singleton; init must configure it before any displayImage call.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Caches decoded images both in memory and on disk.
     */
    public static DisplayImageOptions normalOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    /**
     * Memory cache only; used to show the cropped result, which can reuse one of only fifteen file
     * names.
     */
    public static DisplayImageOptions circleImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .build();

    /**
     * Activity that launches every request; crop falls back to another activity when this is null.
     */
    private Activity mContex;
    /**
     * Static, so it is shared even though the setters write it through this. The three-argument
     * starts reset it to false, and onActivityResult resets it on a request it does not handle.
     */
    private static boolean isAvatar = false;  // 是否是头像
    /**
     * Target for the cropped image; when null, the result is neither displayed nor passed on as an
     * avatar.
     */
    private ImageView imageview;
    /**
     * The three request codes are passed to startActivityForResult and matched again in
     * onActivityResult.
     */
    public static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    public static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    public static final int PHOTO_REQUEST_CUT = 3;// 结果
    private File tempFile1;  //相机拍摄后的临时文件
    private File tempFile2;  // 裁剪后的临时文件
    /**
     * The crop output is renamed to this path, or the compressed image is written to it.
     */
    private String destFileName;  // 压缩后,保存的文件路径
    /**
     * No code here assigns it, so save always takes the crop path.
     */
    private boolean isNeedCut = true; // 截图 还是 压缩
    private static final String TAG = "imageutl";

    /**
     * @return 共享的 ImageUtil 实例
     */
    public static ImageUtil getInstance()
    {
        if (defaultInstance == null)
        {
            defaultInstance = new ImageUtil();
        }
        return defaultInstance;
    }

    public static void init(Context context)
    {
        // Configures the shared loader: lowered thread priority, one cached size per image in
        // memory, MD5-named disk cache files, and newest tasks first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static void loaderImage()
    {
    }

    /**
     * 保存webview图片辅助方法
     * @param context
     * @param localPath
     * @return
     */
    public static boolean saveImage(Context context, String localPath)
    {
        boolean isSave = false;
        try
        {
            // localPath is relative to Constant.LOCAL_FILE_ROOT.
            localPath = Constant.LOCAL_FILE_ROOT + localPath;
            ContentResolver cr = context.getContentResolver();
            // insertImage copies the file into the media store and returns a content URI string,
            // or throws FileNotFoundException if the file is missing.
            String url = MediaStore.Images.Media.insertImage(cr,localPath, "", "");
            // The content URI is turned back into a file path so the media scanner can index it.
            url = FilePickUtils.getPath(context, Uri.parse(url));

            String[] paths = new String[1];
            paths[0] = url;
            MediaScannerConnection.scanFile(context, paths, null, null);
            // Reached only when nothing threw; any exception is printed and false is returned.
            isSave = true;
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return isSave;
    }

    /**
     * @param context     activity
     * @param destFileName zhe要保存的完整的文件路径名
     */
    public void startTakePhoto(Activity context, String destFileName, ImageView imageview)
    {
        isAvatar = false;
        this.imageview = imageview;
        this.destFileName = destFileName;
        this.mContex = context;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fixed output file is set only when storage is mounted; otherwise the camera app picks
        // its own output and tempFile1 keeps its old value.
        if (checkSDCardAvailable())
        {
            tempFile1 = makeRandomFile();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile1));
        }
        mContex.startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    private File makeRandomFile()
    {
        // Example: nextInt(15) returning 7 gives LOCAL_FILE_ROOT + "upload/7.jpg", so there are
        // only names 0 to 14 and earlier files get overwritten. mkdirs creates the upload folder
        // on first use.
        File f = new File(Constant.LOCAL_FILE_ROOT + "upload/" + new Random().nextInt(15) + ".jpg");
        f.getParentFile().mkdirs();
        return f;
    }

    /**
     * 检查SD卡是否存在
     *
     * @return
     */
    public static boolean checkSDCardAvailable()
    {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns false when a crop has just been launched, for a cancelled camera shot or crop, or
     * for a request code it does not handle. It returns true otherwise, including a gallery result
     * with no data.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) throws Exception
    {
        Log.d("imageutil", "onActivityResult:requestCode=" + requestCode
                + ",resultCode=" + resultCode);
        // resultCode is not checked here; a pick with no data skips save and reaches the final
        // return true.
        if (requestCode == PHOTO_REQUEST_GALLERY)
        {
            if (data != null)
            {
                Uri uri = data.getData();
                // save returns true after it starts a crop, so false here means the flow is still
                // running until the crop result comes back.
                if (save(uri))
                    return false;
            }
        }
        // 拍照返回
        else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == Activity.RESULT_OK)
        {
            // Checked again because tempFile1 was only set up when storage was mounted.
            if (checkSDCardAvailable())
            {
                if (save(Uri.fromFile(tempFile1)))
                    return false;
            } else
            {
                Log.d("imageutil",
                        "onActivityResult:未找到存储卡，无法存储照片");
            }
        }
        // 处理结果
        else if (requestCode == PHOTO_REQUEST_CUT && resultCode == Activity.RESULT_OK)
        {
            // The crop output in tempFile2 is moved to destFileName, and the parent folders are
            // created first.
            Log.d(TAG, "取得截图:" + tempFile2.getAbsolutePath());
            Log.d(TAG, "将截图移至:" + destFileName);
            File destFile = new File(destFileName);
            destFile.getParentFile().mkdirs();
            tempFile2.renameTo(destFile);

            if (imageview != null)
            {
                imageLoader.displayImage("file:///" + destFile.getAbsolutePath(), imageview, circleImageOptions, null);
                // The avatar update depends on imageview as well, so an avatar flow with a null
                // view does not reach AccountFragment.
                if (isAvatar)
                    AccountFragment.updateAvatar(destFile);
            }

            try
            {
                // The catch also covers a null tempFile1 when the flow started from the gallery
                // and no camera shot was taken.
                tempFile1.delete();
            } catch (Exception e)
            {
            }

            return true;
        } else
        {
            isAvatar = false;
            return false;
        }
        return true;
    }

    /**
     * Returns true once a crop request has been started; returns false after compressing straight
     * to destFileName.
     */
    private boolean save(Uri uri)
    {
        Log.d(TAG, "save:uri=" + uri + ",isNeedCut=" + isNeedCut);
        if (isNeedCut)
        {
            crop(uri);
        } else
        {
            Log.d(TAG, "压缩图片:" + destFileName);
            ImageCompressUtil.compressImageToFile(uri, destFileName);
            return false;
        }
        return true;
    }

    public void startTakePhoto(Activity context, String destFileName, ImageView imageview, boolean isAvatar)
    {
        // Set after delegating, since the shorter overloads reset isAvatar to false.
        startTakePhoto(context, destFileName, imageview);
        this.isAvatar = isAvatar;
    }

    public void getPhotoFromGallery(Activity context, ImageView iv, String destFilename, boolean isAvatar)
    {
        // Delegates first for the same reason as the camera overload, so the reset in the
        // three-argument call does not overwrite the flag.
        getPhotoFromGallery(context, iv, destFilename);
        this.isAvatar = isAvatar;
    }

    public void getPhotoFromGallery(Activity context, ImageView iv, String destFilename)
    {
        isAvatar = false;
        this.mContex = context;
        this.imageview = iv;
        this.destFileName = destFilename;
        // 激活系统图库，选择一张图片
        Intent intent_img = new Intent(Intent.ACTION_PICK);
        intent_img.setType("image/*"); // 从所有图片中进行选择
        mContex.startActivityForResult(intent_img, PHOTO_REQUEST_GALLERY);
    }

    private void crop(Uri uri)
    {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 400);
        // With aspect 1:1 this asks the crop activity for a 400 by 400 output, scaled up if the
        // selection is smaller.
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // The image is not returned inside the result intent; it is written to EXTRA_OUTPUT, and
        // the crop branch of onActivityResult reads it from tempFile2.
        intent.putExtra("return-data", false);
        // Drawn again while it names the camera shot, which the crop reads.
        do tempFile2 = makeRandomFile(); while (tempFile2.equals(tempFile1));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile2));
        // Fallback order when no activity was stored: the view's context, then
        // MainActivity.defaultIstance.
        if (mContex == null)
        {
            if (imageview != null)
            {
                // This cast needs the view to have been inflated with an Activity as its context.
                mContex = (Activity) imageview.getContext();
            } else
            {
                mContex = MainActivity.defaultIstance;
            }
        }
        mContex.startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }
}
