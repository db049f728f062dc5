/*
 * Exercises password recovery reached from the login screen's forget link. The tests cover asking
 * the StubServer for a code, the resend countdown, resetting with the code and a repeated
 * password, and the checks on phone and passwords. The server keeps the last code for each phone
 * and the password as an MD5 digest, and the tests read both back.
 */
package ixnorio.xiangbaba.com;

import static ixnorio.xiangbaba.com.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixnorio.xiangbaba.com.utils.Md5Utils;
import ixnorio.xiangbaba.com.view.LoginActivity;
import ixnorio.xiangbaba.com.view.forgetpwd.RetrievePasswordActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordTest {
    /**
     * An account whose password starts as driver456, as codeAndPasswordErrors confirms.
     */
    private static final String PHONE = "13700137000";
    private StubServer server;

    @Before
    public void setUp() {
        server = freshServer();
    }

    /**
     * Builds login without the launcher intent and clicks the link without waiting for the update
     * check. It returns only once the server has issued a code, so the code can be read.
     */
    private RetrievePasswordActivity requestCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forgetTv));
        RetrievePasswordActivity screen = Robolectric.buildActivity(RetrievePasswordActivity.class,
                awaitStarted(RetrievePasswordActivity.class)).setup().get();
        type(screen, R.id.phoneEdit, PHONE);
        click(screen.findViewById(R.id.getCodeTv));
        await("code", () -> server.lastCode(PHONE) != null);
        return screen;
    }

    private void reset(RetrievePasswordActivity screen, String code, String pwd, String confirm) {
        type(screen, R.id.verificationCodeEdit, code);
        type(screen, R.id.newPasswordEdit, pwd);
        type(screen, R.id.confirmPasswordEdit, confirm);
        click(screen.findViewById(R.id.confirmBtn));
    }

    @Test
    public void codeThenResetChangesPasswordAndNewOneLogsIn() {
        RetrievePasswordActivity screen = requestCode();
        TextView getCode = screen.findViewById(R.id.getCodeTv);
        // Right after the request, the button shows a count in the fifties and cannot be clicked.
        await("countdown", () -> getCode.getText().toString().matches("重新获取\\(5\\d\\)"));
        assertFalse(getCode.isClickable());
        reset(screen, server.lastCode(PHONE), "newpass88", "newpass88");
        awaitToast("修改密码成功");
        assertTrue(screen.isFinishing());
        assertEquals(Md5Utils.md5("newpass88"), server.password(PHONE));
        loginToHome(PHONE, "newpass88");
    }

    @Test
    public void codeAndPasswordErrors() {
        RetrievePasswordActivity screen = requestCode();
        // Picks a four-digit code that differs from the one issued.
        String wrong = "0000".equals(server.lastCode(PHONE)) ? "1111" : "0000";
        reset(screen, wrong, "newpass88", "newpass88");
        awaitToast("修改密码失败：验证码错误");
        // A correct code with unequal passwords is refused with its own message. Neither attempt
        // changes the stored password.
        reset(screen, server.lastCode(PHONE), "newpass88", "newpass99");
        awaitToast("两次输入的密码不一致！");
        assertEquals(Md5Utils.md5("driver456"), server.password(PHONE));
        type(screen, R.id.phoneEdit, "");
        click(screen.findViewById(R.id.getCodeTv));
        awaitToast("请输入手机号码！");
        type(screen, R.id.phoneEdit, "1370013");
        click(screen.findViewById(R.id.getCodeTv));
        awaitToast("请输入正确格式的手机号码！");
    }
}
