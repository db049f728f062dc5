/*
 * Encodes text as a QR code with ZXing and paints the resulting bit matrix into an ARGB_8888
 * bitmap of the requested size. createQrCode fills in defaults (UTF-8, error correction level H,
 * zero margin, black on white) and delegates to createQrCodeCustom. createQrCodeCustom returns
 * null for empty text, a non-positive size or an encoding failure.
 */
package ixnorio.xiangbaba.com.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    public static Bitmap createQrCode(String code, int width, int height) {
        // Level H lets the code still scan with part of it covered, and margin "0" draws no blank
        // border around it.
        return createQrCodeCustom(code, width, height, "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
    }

    public static Bitmap createQrCodeCustom(String code, int width, int height, String characterSet,
                                            String errorCorrection, String margin, int colorblack, int colorwhite) {
        // 字符串内容判空
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        // 宽和高>0
        if (width <= 0 || height <= 0) {
            // A bitmap needs a size of at least 1, so zero returns null like a negative size.
            return null;
        }
        // A null or empty hint is skipped, leaving ZXing's own default for that setting.
        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(characterSet)) {
                hst.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            // 容错率设置
            if (!TextUtils.isEmpty(errorCorrection)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }

            // The matrix is then read over width by height cells, one bitmap pixel per cell.
            BitMatrix matrix = new QRCodeWriter().encode(code,
                    BarcodeFormat.QR_CODE, width, height, hst);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // 判断满足条件的像素点 上色--组成二维码
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row: with width 200, cell (3, 2) lands at index
                        // 2*200+3 = 403.
                        pixels[y * width + x] = colorblack; // 黑色色块像素设置
                    } else {
                        pixels[y * width + x] = colorwhite; // 白色色块像素设置
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
            Bitmap bitmap = Bitmap
                    .createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride equals width, matching the row-by-row layout of pixels.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
