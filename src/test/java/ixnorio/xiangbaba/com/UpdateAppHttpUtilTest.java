/*
 * Drives UpdateAppHttpUtil against a freshly started server. A GET and a POST to the version
 * endpoint must return the same body, and a GET to an unknown path must reach the error callback
 * with an HTTP 404 message. The package path read from that body is then downloaded into the app's
 * cache directory. Each callback writes into its own array slot, and the test polls with await
 * until every slot is filled, so the asynchronous calls may finish in any order.
 */
package ixnorio.xiangbaba.com;

import static ixnorio.xiangbaba.com.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.vector.update_app.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.utils.UpdateAppHttpUtil;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppHttpUtilTest {

    /**
     * Builds a callback that stores a success body as is, or an error prefixed with "error ", in
     * slot i of out; the prefix is what the 404 check below matches.
     */
    private static HttpManager.Callback into(String[] out, int i) {
        return new HttpManager.Callback() {
            public void onResponse(String body) { out[i] = body; }
            public void onError(String error) { out[i] = "error " + error; }
        };
    }

    @Test
    public void getPostAndDownloadReachTheServer() {
        freshServer();
        UpdateAppHttpUtil http = new UpdateAppHttpUtil();
        Map<String, String> params = Collections.singletonMap("appId", AppConstants.APP_ID);
        String[] got = new String[3];
        http.asyncGet(AppConstants.BASE_URL + "bizconfig/app/version", params, into(got, 0));
        http.asyncPost(AppConstants.BASE_URL + "bizconfig/app/version", params, into(got, 1));
        http.asyncGet(AppConstants.BASE_URL + "no/such/path", params, into(got, 2));
        await("answers", () -> got[0] != null && got[1] != null && got[2] != null);
        assertEquals(got[0], got[1]);
        assertTrue(got[2], got[2].startsWith("error HTTP 404"));

        // The path sits under androidVer.packPath in the version body; if androidVer is missing,
        // this line throws.
        String packPath = JSON.parseObject(got[0]).getJSONObject("androidVer").getString("packPath");
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File[] file = new File[1];
        float[] progress = new float[1];
        http.download(packPath, dir.getPath(), "driver.apk", new HttpManager.FileCallback() {
            public void onBefore() { }
            public void onProgress(float p, long total) { progress[0] = p; }
            public void onError(String error) { throw new AssertionError(error); }
            public void onResponse(File f) { file[0] = f; }
        });
        await("download", () -> file[0] != null);
        assertEquals(new File(dir, "driver.apk"), file[0]);
        // The size floor and a last progress value of exactly 1 confirm that the download ran to
        // completion.
        assertTrue(file[0].length() > 64 * 1024);
        assertEquals(1f, progress[0], 0f);
    }
}
