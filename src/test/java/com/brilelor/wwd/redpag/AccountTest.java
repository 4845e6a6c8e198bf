/*
 * Robolectric tests that drive the account screens through AppDriver, which taps by visible text
 * or view id, types into fields, presses back and waits until a condition holds. setUp starts the
 * server and grants camera, vibrate and storage permissions before every test. Most tests then log
 * in through the Mine tab with mineAs, which returns only once the Mine page shows that user's
 * mobile. Results that arrive from the network are awaited by polling, for example waitToast on
 * the latest toast's text. Native graphics mode lets the tests draw, compress and decode real
 * bitmaps, such as the QR card and the uploaded avatar.
 */
package com.brilelor.wwd.redpag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.model.mine.UserModel;
import com.brilelor.wwd.redpag.ui.activity.MainActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.AgreementActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.ChangePwdActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.CodeLoginActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.LoginActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.RegisterActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.ScanActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.ShareActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.WithdrawalsActivity;
import com.brilelor.wwd.redpag.ui.activity.vip.DepositActivity;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.brilelor.wwd.redpag.utils.EncodeUtils;
import com.google.gson.Gson;
import com.yanzhenjie.permission.PermissionActivity;
import com.ypk.ykplib.utils.SpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/** The account screens from the Mine tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    /**
     * Gives each test fresh files for the QR card PNG and the picked and cropped pictures, and
     * deletes them afterwards.
     */
    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    /**
     * JUnit makes a new instance for every test, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        AppDriver.startServer();
        // Granted up front so the scan, vibration and file steps do not stop on a permission
        // screen; the permission test denies the camera again itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.VIBRATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clears earlier toasts so that waitToast can only match one shown during this test.
        ShadowToast.reset();
    }

    @Test
    public void minePageLoggedOutThenPasswordLoginRefusesAWrongPasswordAndShowsTheUser() {
        app.start(MainActivity.class);
        app.tap("我的");
        assertTrue(app.shows("登录 / 注册"));
        assertFalse(app.shows("设置"));
        app.tap("登录 / 注册");
        app.type(R.id.et_mobile, "13700080001");
        app.type(R.id.et_pwd, "nope");
        // A wrong password must keep the user on LoginActivity and show the error toast.
        app.tap("登录");
        waitToast("密码错误");
        assertTrue(app.current() instanceof LoginActivity);
        app.type(R.id.et_pwd, "acc123");
        app.tap("登录");
        backOnMine("13700080001");
        assertTrue(app.shows("邀请人甲") && app.shows("AC0001") && app.shows("设置"));
        assertFalse(app.shows("登录 / 注册"));
        // This account is below the top tier, so the upgrade is offered and the team entry is not.
        assertTrue(app.shows("升级至尊会员"));
        assertFalse(app.shows("我的团队"));
        ImageView level = app.current().findViewById(R.id.img_level);
        // getDrawable returns a new object each time, so the badge is compared by constant state.
        assertEquals(app.current().getDrawable(R.mipmap.huiyuan_w).getConstantState(), level.getDrawable().getConstantState());
    }

    @Test
    public void registerWithTheCodeSentAndAnInviteCodeScannedFromTheInvitersCard() throws Exception {
        MainActivity main = app.start(MainActivity.class);
        // A UserModel parsed from JSON is enough for DialogUtil to draw the invite card, with no
        // login needed.
        UserModel inviter = new Gson().fromJson(
                "{\"uid\":\"1\",\"invite_code\":\"AC0001\",\"mobile\":\"13700080001\",\"nickname\":\"邀请人甲\"}", UserModel.class);
        Dialog card = DialogUtil.showMaDialog(main, inviter);
        // The card's QR bitmap is saved as a PNG so that the scan screen can later read the invite
        // code from it.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.madialog_ma)).getDrawable()).getBitmap();
        card.dismiss();
        File png = mTemp.newFile("card.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The scan image path is unset here and is set only once ScanActivity is showing, just
        // before it is resumed.
        System.clearProperty("redpag.scan.image");

        app.tap("我的");
        app.tap("登录 / 注册");
        app.tap("没有账号？立即注册");
        RegisterActivity register = (RegisterActivity) app.current();
        app.tap("《用户服务协议》");
        assertTrue(app.current() instanceof AgreementActivity);
        // The second text on the agreement screen must start with the agreement title.
        assertTrue(app.texts().get(1).startsWith("用户协议"));
        app.back();

        app.type(R.id.et_mobile, "13700080100");
        app.tap("获取验证码");
        TextView code = register.findViewById(R.id.et_code);
        // The code the server sends appears in the code field; the test waits until all six digits
        // are there.
        app.waitUntil("the code", () -> code.getText().length() == 6);
        TextView getCode = register.findViewById(R.id.tv_get_code);
        // The countdown has started, at 60 or 59 depending on whether a tick has already passed,
        // and the button cannot be tapped meanwhile.
        assertTrue(getCode.getText().toString().matches("(59|60)秒"));
        assertFalse(getCode.isClickable());
        // Advancing the main looper by 61 s runs the countdown out, after which the button reads
        // 重新获取 and can be tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        app.tap(R.id.register_sao);
        assertTrue(app.current() instanceof ScanActivity);
        // The camera, stopped in the background, starts again on coming back.
        System.setProperty("redpag.scan.image", png.getPath());
        app.resumeCurrent();
        // The scan ends back on the same RegisterActivity, with the decoded invite code filled in.
        app.waitUntil("the scan", () -> app.current() == register);
        assertEquals("AC0001", ((TextView) register.findViewById(R.id.et_invite_code)).getText().toString());

        app.type(R.id.et_pwd, "reg123");
        app.tap(R.id.btn_register);
        // Registering before the agreement box is ticked is refused with a toast.
        waitToast("请同意服务条款");
        app.tap("我已阅读并同意");
        String sent = code.getText().toString();
        // The wrong code is chosen to differ from the sent one: 000000, or 111111 if 000000 is
        // what was sent.
        app.type(R.id.et_code, sent.equals("000000") ? "111111" : "000000");
        app.tap(R.id.btn_register);
        waitToast("验证码错误");
        assertFalse(register.isFinishing());
        app.type(R.id.et_code, sent);
        app.tap(R.id.btn_register);
        // Success finishes the register screen; the new user's default nickname is 用户 followed by
        // the mobile's last four digits.
        app.waitUntil("registered", register::isFinishing);
        assertTrue(app.current() instanceof MainActivity);
        app.waitUntil("the new user", () -> app.shows("13700080100") && app.shows("用户0100"));

        // A new user has no order yet, so the upgrade is not offered.
        app.tap("升级至尊会员");
        waitToast("请先完成一笔任意金额的体验订单");
        // The mobile was stored with the account: change password shows this one.
        app.tap("设置");
        app.tap("修改密码");
        assertTrue(app.current() instanceof ChangePwdActivity);
        assertEquals("13700080100", ((TextView) app.current().findViewById(R.id.tv_mobile)).getText().toString());
    }

    @Test
    public void codeLoginRefusesAWrongCodeThenLogsInWithTheCodeSent() {
        app.start(MainActivity.class);
        app.tap("我的");
        app.tap("登录 / 注册");
        app.tap("验证码登录");
        assertTrue(app.current() instanceof CodeLoginActivity);
        app.type(R.id.et_mobile, "13700080006");
        app.tap("获取验证码");
        TextView code = app.current().findViewById(R.id.et_code);
        app.waitUntil("the code", () -> code.getText().length() == 6);
        String sent = code.getText().toString();
        app.type(R.id.et_code, sent.equals("000000") ? "111111" : "000000");
        app.tap("登录");
        waitToast("验证码错误");
        assertTrue(app.current() instanceof CodeLoginActivity);
        app.type(R.id.et_code, sent);
        app.tap("登录");
        // Code login lands on the same Mine page as password login.
        backOnMine("13700080006");
        // Level 4: the team entry instead of the upgrade, and the top badge.
        assertTrue(app.shows("我的团队"));
        assertFalse(app.shows("升级至尊会员"));
        ImageView level = app.current().findViewById(R.id.img_level);
        assertEquals(app.current().getDrawable(R.mipmap.zhizun_w).getConstantState(), level.getDrawable().getConstantState());
    }

    @Test
    public void settingsAsksForTheCameraOnThePermissionScreenThatTheManifestDeclares() {
        // This undoes setUp's camera grant, so opening settings must ask for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        mineAs("13700080002", "acc123");
        app.tap("设置");
        // callGetThemeResId reads the theme the activity was started with, which must be the
        // permission library's own style.
        assertTrue(app.current() instanceof PermissionActivity);
        assertEquals(com.yanzhenjie.permission.R.style.permission_PermissionActivity,
                (int) shadowOf(app.current()).callGetThemeResId());
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheNewOneLogsIn() {
        // Each test that changes account state logs in with its own mobile, so changed passwords,
        // nicknames or bindings do not reach other tests.
        mineAs("13700080002", "acc123");
        app.tap("设置");
        app.tap("修改密码");
        assertEquals("13700080002", ((TextView) app.current().findViewById(R.id.tv_mobile)).getText().toString());
        app.type(R.id.et_old_pwd, "wrong1");
        app.type(R.id.et_new_pwd, "new456");
        // 确认修改 opens a confirmation, and 确认 sends the change.
        app.tap("确认修改");
        app.tap("确认");
        waitToast("原密码错误");
        // A wrong old password keeps the user on the change screen.
        assertTrue(app.current() instanceof ChangePwdActivity);
        app.type(R.id.et_old_pwd, "acc123");
        app.tap("确认修改");
        app.tap("确认");
        // A successful change leads to the login screen, where the old password now fails and the
        // new one works.
        app.waitUntil("the login screen", () -> app.current() instanceof LoginActivity);
        app.type(R.id.et_mobile, "13700080002");
        app.type(R.id.et_pwd, "acc123");
        app.tap("登录");
        waitToast("密码错误");
        app.type(R.id.et_pwd, "new456");
        app.tap("登录");
        backOnMine("13700080002");
    }

    @Test
    public void changeNicknameShowsOnSettingsAndTheMinePage() {
        mineAs("13700080003", "acc123");
        app.tap("设置");
        app.tap("昵称");
        // The nickname field opens filled with the account's current nickname.
        assertEquals("改昵称", ((TextView) app.current().findViewById(R.id.et_nickname)).getText().toString());
        app.type(R.id.et_nickname, "新的昵称");
        app.tap("确认修改");
        waitToast("修改成功");
        // The settings screen shows the new name at once, and after going back the Mine page must
        // show it too.
        assertTrue(app.shows("新的昵称"));
        app.back();
        app.waitUntil("the Mine page", () -> app.current() instanceof MainActivity && app.shows("新的昵称"));
    }

    @Test
    public void settingsChangeTheAvatarFromTheAlbumClearTheCacheAndLogOut() throws Exception {
        mineAs("13700080004", "acc123");
        app.tap("设置");
        Activity settings = app.current();
        TextView cache = settings.findViewById(R.id.tv_cache);
        // The cache size is shown with a byte unit, so it ends in B.
        assertTrue(cache.getText().toString().endsWith("B"));

        app.tap("更换头像");
        app.tap("从相册选择");
        // app.mOutside collects intents sent to other apps; the last one is the album picker.
        Intent album = app.mOutside.remove(app.mOutside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The picked picture is a 400 px blue JPEG, returned as the album's result.
        File picked = image(mTemp.newFile("picked.jpg"), 400, Color.BLUE);
        shadowOf(settings).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.settle();
        // Picking leads straight to a crop request on the same file, with EXTRA_OUTPUT naming the
        // file the crop must write.
        Intent crop = app.mOutside.remove(app.mOutside.size() - 1);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A crop app that answers OK without writing the picture changes nothing.
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, null);
        app.settle();
        // Once a 200 px red picture is in the crop output, the same OK answer uploads it.
        image(new File(output.getPath()), 200, Color.RED);
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, null);
        waitToast("修改成功");
        // The upload has finished once the cached user's avatar path contains upload/avatar/.
        app.waitUntil("the new avatar", () -> SpUtil.getString(Constant.USER_INFO).contains("upload/avatar/"));
        String avatar = new Gson().fromJson(SpUtil.getString(Constant.USER_INFO), UserModel.class).getAvatar();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The avatar is fetched from the server and decoded to prove that the cropped picture was
        // uploaded: 200 px and red, not the picked 400 px blue one.
        try (InputStream in = new URL(avatar).openStream()) {
            for (int b = in.read(); b >= 0; b = in.read()) {
                bytes.write(b);
            }
        }
        Bitmap uploaded = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        assertEquals(200, uploaded.getWidth());
        int pixel = uploaded.getPixel(100, 100);
        // JPEG shifts colours slightly, so red is checked with thresholds rather than exact
        // values.
        assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 60);

        app.tap("清除缓存");
        waitToast("清除成功");
        // After clearing, the size text is empty.
        assertEquals("", cache.getText().toString());

        app.tap("退出登录");
        app.tap("确定");
        // Logging out stays on MainActivity, shows the logged-out Mine page and empties the stored
        // UID.
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(app.shows("登录 / 注册"));
        assertEquals("", SpUtil.getString(Constant.UID));
    }

    @Test
    public void bindAlipayFromSettingsAndFromTheWithdrawalScreen() {
        mineAs("13700080005", "acc123");
        app.tap("设置");
        assertTrue(app.shows("未绑定"));
        app.tap("支付宝");
        app.type(R.id.et_alipay_account, "pay05@example.com");
        app.type(R.id.et_alipay_name, "李四");
        app.tap("确认绑定");
        waitToast("绑定成功");
        // Binding flips the settings row from 未绑定 to 已绑定.
        assertTrue(app.shows("已绑定"));
        app.back();
        // The Mine page reloads the user from the server: the account stays bound.
        app.tap("我的钱包");
        app.tap("提现");
        assertTrue(app.current() instanceof WithdrawalsActivity);
        // The withdrawal screen shows the account bound in settings.
        assertTrue(app.shows("pay05@example.com"));
        app.tap(R.id.layout_bind_alipay);
        // Its bind screen opens filled with the current account; rebinding returns to the
        // withdrawal screen with the new account shown.
        assertEquals("pay05@example.com", ((TextView) app.current().findViewById(R.id.et_alipay_account)).getText().toString());
        app.type(R.id.et_alipay_account, "13700080055");
        app.type(R.id.et_alipay_name, "李四");
        app.tap("确认绑定");
        waitToast("绑定成功");
        assertTrue(app.current() instanceof WithdrawalsActivity);
        assertTrue(app.shows("13700080055"));
    }

    @Test
    public void myQrCardShowsTheInviteCodeAndCopyCopiesIt() {
        mineAs("13700080001", "acc123");
        app.tap("我的二维码");
        assertTrue(app.shows("邀请码:AC0001"));
        assertTrue(app.shows("邀请人甲"));
        // The card is the latest dialog, and its QR image must have been drawn.
        Dialog card = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) card.findViewById(R.id.madialog_ma)).getDrawable());
        card.findViewById(R.id.madialog_close).performClick();
        app.tap("复制");
        waitToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the invite code.
        assertEquals("AC0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The card's code comes from EncodeUtils, whose luma of a red pixel is 82 (of a blue one 41).
        assertEquals(82, EncodeUtils.rgb2YUV(Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888))[0]);
    }

    @Test
    public void shareHandsTheUsersInvitePosterToTheShareSheet() {
        mineAs("13700080001", "acc123");
        app.tap("分享邀请");
        assertTrue(app.current() instanceof ShareActivity);
        // Share is tapped again on each check until the share library has logged, so the test does
        // not depend on when the poster is ready.
        app.waitUntil("the poster shared", () -> {
            app.tap(R.id.btn_share);
            return !ShadowLog.getLogsForTag("OnekeyShare").isEmpty();
        });
        String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        // The first logged message carries what was shared, which must include the user's invite
        // code.
        assertTrue(shared, shared.contains("invite_code=AC0001"));
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        app.start(MainActivity.class);
        app.tap("我的");
        app.tap("关于我们");
        assertTrue(app.shows("红猪快购"));
        assertTrue(app.shows("版本号：1.0.0"));
    }

    @Test
    public void upgradeToVipOpensThePurchaseWhichIsNotPaid() {
        mineAs("13700080007", "acc123");
        app.tap("升级至尊会员");
        assertTrue(app.current() instanceof DepositActivity);
        app.tap("开通至尊会员");
        // Tapping 开通至尊会员 completes no payment: after settling, the purchase screen is still
        // showing.
        app.settle();
        assertTrue(app.current() instanceof DepositActivity);
        app.back();
        // Back on Mine, the page shows 体验单 and the user still has not reached the top tier.
        app.waitUntil("the Mine page", () -> app.current() instanceof MainActivity && app.shows("体验单"));
        assertTrue(app.shows("升级至尊会员"));
        assertFalse(app.shows("我的团队"));

        // Before the user's details are cached the upgrade does nothing.
        SpUtil.remove(Constant.USER_INFO);
        app.tap("升级至尊会员");
        // Without cached details the tap leaves MainActivity in front.
        assertTrue(app.current() instanceof MainActivity);
    }

    /**
     * Opens the app, goes to Mine and logs in with a password, returning only when the Mine page
     * shows that mobile.
     */
    private void mineAs(String mobile, String password) {
        app.start(MainActivity.class);
        app.tap("我的");
        app.tap("登录 / 注册");
        app.type(R.id.et_mobile, mobile);
        app.type(R.id.et_pwd, password);
        app.tap("登录");
        backOnMine(mobile);
    }

    /** Logged in, MainActivity comes back to the front (the system resumes it) with the user. */
    private void backOnMine(String mobile) {
        // Two waits: first for MainActivity to be current, then for the fetched user to appear on
        // it.
        app.waitUntil("MainActivity", () -> app.current() instanceof MainActivity);
        app.waitUntil("the Mine page of " + mobile, () -> app.shows(mobile));
    }

    /**
     * Polls until the latest toast's text equals text exactly; the toast's view is a TextView,
     * hence the cast.
     */
    private void waitToast(String text) {
        app.waitUntil("the toast " + text, () -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && text.equals(((TextView) toast.getView()).getText().toString());
        });
    }

    /**
     * Writes a size by size square of one colour as a JPEG at quality 95 and returns the same file
     * for the album and crop steps.
     */
    private static File image(File file, int size, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
