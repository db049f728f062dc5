// Stand-in for PictureSelector's PictureSelectionModel: the options of one selection, then
// forResult starts Android's image picker and later read() turns a picked image into files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectionModel {

    /** Longest side of a compressed image, in pixels. */
    private static final int COMPRESS_MAX_SIDE = 1280;
    /** Longest side an image is decoded at for cropping, in pixels. */
    private static final int DECODE_MAX_SIDE = 2048;

    private Activity activity;
    private Context appContext;
    private final int mimeType;
    private int maxSelectNum = Integer.MAX_VALUE;
    private boolean single;
    private boolean compress;
    private boolean crop;
    private int aspectX;
    private int aspectY;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel enableCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Android's picker cannot require a minimum; kept for the callers' chain. */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    /** A gallery layout option Android's picker does not have; kept for the callers' chain. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** PictureConfig.SINGLE picks one image; anything else lets the picker pick several. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.single = selectionMode == PictureConfig.SINGLE;
        return this;
    }

    /** A camera button Android's picker does not have; kept for the callers' chain. */
    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    /** Also writes each image scaled down to COMPRESS_MAX_SIDE as JPEG (getCompressPath). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** A gallery filter Android's picker does not have; kept for the callers' chain. */
    public PictureSelectionModel isGif(boolean gif) {
        return this;
    }

    /** The crop's width to height ratio (centre crop); 0 keeps the image's own shape. */
    public PictureSelectionModel withAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        return this;
    }

    /** A crop-screen option; the crop here is a fixed centre crop. Kept for the callers' chain. */
    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyle) {
        return this;
    }

    /** A crop-screen option; kept for the callers' chain. */
    public PictureSelectionModel rotateEnabled(boolean rotate) {
        return this;
    }

    /** A crop-screen option; kept for the callers' chain. */
    public PictureSelectionModel scaleEnabled(boolean scale) {
        return this;
    }

    /** Opens Android's picker; its result comes to the activity's onActivityResult(requestCode). */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (limit() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        appContext = activity.getApplicationContext();
        PictureSelector.pending = this;
        activity.startActivityForResult(intent, requestCode);
        // Only the application context is needed to read the result.
        activity = null;
    }

    int limit() {
        return single ? 1 : maxSelectNum;
    }

    /** Copies the image at uri into the cache, then crops and compresses it as asked. */
    LocalMedia read(Uri uri, int index) throws IOException {
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = System.currentTimeMillis() + "_" + index;
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(appContext.getContentResolver().getType(uri));
        if (extension == null || extension.isEmpty()) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        File copy = new File(dir, extension != null && !extension.isEmpty() ? name + "." + extension : name);
        InputStream in = appContext.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no content at " + uri);
        }
        OutputStream out = new FileOutputStream(copy);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
            in.close();
        }
        String cutPath = copy.getAbsolutePath();
        if (crop) {
            File cut = new File(dir, name + "_cut.jpg");
            if (cropTo(copy, cut)) {
                cutPath = cut.getAbsolutePath();
            }
        }
        String compressPath = cutPath;
        if (compress) {
            File small = new File(dir, name + "_compress.jpg");
            if (scaleTo(new File(cutPath), small, COMPRESS_MAX_SIDE, 80)) {
                compressPath = small.getAbsolutePath();
            }
        }
        return new LocalMedia(copy.getAbsolutePath(), cutPath, compressPath);
    }

    /** Writes the centre of source at the aspect ratio to target; false if source is no image. */
    private boolean cropTo(File source, File target) throws IOException {
        Bitmap bitmap = decode(source, DECODE_MAX_SIDE);
        if (bitmap == null) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = Math.max(1, height * aspectX / aspectY);
            } else {
                height = Math.max(1, width * aspectY / aspectX);
            }
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        return write(cut, target, 90);
    }

    /** Writes source scaled to at most maxSide as JPEG; false if source is no image. */
    private boolean scaleTo(File source, File target, int maxSide, int quality) throws IOException {
        Bitmap bitmap = decode(source, maxSide);
        if (bitmap == null) {
            return false;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSide) {
            float scale = (float) maxSide / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return write(bitmap, target, quality);
    }

    /** Decodes file at no more than about twice maxSide; null if it is no image. */
    private static Bitmap decode(File file, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private static boolean write(Bitmap bitmap, File target, int quality) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}
