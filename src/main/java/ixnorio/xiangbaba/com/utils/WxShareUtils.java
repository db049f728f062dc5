/*
 * Sends content to WeChat through its open SDK. registerWxApi builds and registers the shared
 * IWXAPI. shareToWechat wraps the content in a WXMediaMessage and sends it to the chosen scene.
 * registerWxApi must run before any share, because shareToWechat uses the static api field
 * directly. compressBitmap turns a bitmap into PNG bytes and is used here for the image thumbnail.
 */
package ixnorio.xiangbaba.com.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WxShareUtils {
    private static IWXAPI api; // IWXAPI 是第三方app和微信通信的openapi接口

    public static void registerWxApi(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);

        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**分享到微信
     *
     * @param shareContent     分享内容(String或者Bitmap)
     * @param shareContentType 分享内容类型(text,image,webPage等)
     * @param title            标题
     * @param description      描述
     * @param wxScene          分享渠道(朋友圈或者微信好友等)
     * @return 请求是否发送成功
     */
    public static boolean shareToWechat(Object shareContent, String shareContentType,
                                        String title, String description, int wxScene) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.description = description;

        // The type string picks the media object. text casts shareContent to String and image
        // casts it to Bitmap, so content of another type throws ClassCastException. An unmatched
        // type leaves mediaObject unset.
        if ("text".equals(shareContentType)) {
            msg.mediaObject = new WXTextObject((String) shareContent);

        } else if ("image".equals(shareContentType)) {
            Bitmap bitmap = (Bitmap) shareContent;
            msg.mediaObject = new WXImageObject(bitmap);

            // The thumbnail is scaled to 28 by 40 pixels and encoded. compressBitmap recycles the
            // scaled copy, and the next line recycles the caller's bitmap, which must not be used
            // after the call.
            byte[] thumbData = compressBitmap(Bitmap.createScaledBitmap(bitmap, 28, 40, true), true);
            bitmap.recycle();
            msg.thumbData = thumbData;

        } else if ("music".equals(shareContentType)) {
            msg.mediaObject = new WXMusicObject();

        } else if ("video".equals(shareContentType)) {
            msg.mediaObject = new WXVideoObject();

        } else if ("webPage".equals(shareContentType)) {
            msg.mediaObject = new WXWebpageObject();

        } else if ("miniProgram".equals(shareContentType)) {
            msg.mediaObject = new WXMiniProgramObject();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = wxScene; //分享渠道(朋友圈:SendMessageToWX.Req.WXSceneTimeline;微信好友或群:SendMessageToWX.Req.WXSceneSession;小程序:SendMessageToWX.Req.WXSceneSession)
        // Returns the SDK's result for handing the request over.
        return api.sendReq(req); //调用api接口,发送数据 发送到微信
    }

    /**
     * 图片压缩(不失真)
     *
     * @param bmp       图片
     * @param needClose 是否回收图片
     */
    public static byte[] compressBitmap(Bitmap bmp, boolean needClose) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);// 质量压缩方法,这里100表示不压缩,把压缩后的数据存放到output中
        if (needClose) {
            bmp.recycle();//自由选择是否进行回收
        }
        // The bytes are copied out before closing; closing a ByteArrayOutputStream has no effect
        // on them.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
