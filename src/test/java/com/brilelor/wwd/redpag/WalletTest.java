package com.brilelor.wwd.redpag;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.brilelor.wwd.redpag.adapter.mine.OrderAdapter;
import com.brilelor.wwd.redpag.ui.activity.MainActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.MyTeamActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.NewWalletActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.OrderActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.QuestionDetailActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.RewardDetailActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.WalletAboutActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.WalletActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.WithdrawalsActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.WithdrawalsDetailActivity;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Wallet, withdrawals, orders, team and help, from the 我的 tab of a logged-in catalogue user.
 * 13800000001 has settled orders (rewards 20.85 two months ago, 14.85 and 22.35 last month, 11.80
 * yesterday), a 待结算 one today (9.90) and an 已失效 one. The wallet test runs before the
 * withdrawal (name order), which lowers the balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WalletTest {

    /**
     * A fresh driver per test, set in setUp; no screen carries over from a previous test.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        // Runs before every test, so each one can reach the server without depending on another
        // having started it.
        AppDriver.startServer();
        app = new AppDriver();
    }

    /**
     * Both test users share the password 123456; the wait ends only when the Mine page shows the
     * nickname, which proves the login reached the server and came back.
     */
    private void login(String mobile, String nickname) {
        app.start(MainActivity.class);
        app.tap("我的");
        app.tap("登录 / 注册");
        app.type(R.id.et_mobile, mobile);
        app.type(R.id.et_pwd, "123456");
        app.tap("登录");
        app.waitUntil("the Mine page of " + nickname, () -> app.shows(nickname));
    }

    /** Lets the views lay out what the server's answer put in them. */
    private void frame() {
        // Idling the main looper for 100 ms runs work posted after the answer arrived, and
        // settle() then lets the views lay out the rows that orderTitles() reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        app.settle();
    }

    private static String toast() {
        // Reads the text of the most recent toast only, so each call checks the message raised by
        // the step just before it.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void walletShowsTheFiguresOfTheOrdersAndTheirExplanations() {
        login("13800000001", "红猪掌柜");
        app.tap("我的钱包");
        // 69.85 is the sum of the settled rewards: 20.85 + 14.85 + 22.35 + 11.80; the 待结算 9.90 is
        // not in it.
        app.waitUntil("the wallet's figures", () -> app.shows("累计奖励：¥69.85"));
        // Yesterday falls in last month on the 1st.
        boolean first = LocalDate.now().getDayOfMonth() == 1;
        // 本月 adds today and yesterday, 9.90 + 11.80 = 21.70, and 上月 is 14.85 + 22.35 = 37.20; on
        // the 1st, yesterday's 11.80 moves over, giving 9.90 and 49.00.
        assertEquals(asList("我的钱包", "收益说明", "69.85", "累计奖励：¥69.85", "提现明细", "奖励明细",
                "本月", first ? "¥9.90" : "¥21.70", "预估奖励", "上月", first ? "¥49.00" : "¥37.20", "已结算",
                "今日", "1", "付款数量", "¥9.90", "预估奖励", "昨日", "1", "付款数量", "¥11.80", "预估奖励", "提现"),
                app.texts());

        GridView grid = app.current().findViewById(R.id.tv_withdrawals_grid);
        List<String> hints = new ArrayList<>();
        // The first four grid cells are 本月, 上月, 今日 and 昨日, in the order of the expected hints.
        for (int i = 0; i < 4; i++) {
            grid.getChildAt(i).findViewById(R.id.wallet_namehit).performClick();
            hints.add(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
            // Closing each dialog before the next click keeps getLatestDialog pointing at the
            // dialog of the current cell.
            app.tap("确定");
        }
        assertEquals(asList("本月内创建的所有订单预估奖励总收益", "上个月内确认收货的订单奖励总收益，每月25日结算后，将转入余额中",
                "今日创建的有效订单笔数及预估奖励", "昨日创建的有效订单笔数及预估奖励"), hints);

        app.tap("收益说明");
        assertTrue(app.current() instanceof WalletAboutActivity);
        app.back();
        app.tap("奖励明细");
        app.waitUntil("the orders to settle", () -> {
            frame();
            return orderTitles().size() == 1;
        });
        // Tab 1 is 待结算, so 奖励明细 opens the orders on that state, with only today's 9.90 order.
        assertEquals(1, ((android.support.design.widget.TabLayout) app.current().findViewById(R.id.tab_order))
                .getSelectedTabPosition());
        assertEquals(asList("婴儿纸尿裤L码100片超薄透气"), orderTitles());
    }

    @Test
    public void withdrawLowersTheBalanceAndShowsInTheHistory() {
        login("13800000001", "红猪掌柜");
        app.tap("我的钱包");
        app.waitUntil("the balance", () -> app.shows("累计奖励：¥69.85"));
        // Reads the shown balance so the later figures need not be fixed; before - 20 is formatted
        // the same %.2f way the screen shows it.
        double before = Double.parseDouble(((TextView) app.current().findViewById(R.id.tv_balance)).getText().toString());
        app.tap("提现");
        assertTrue(app.current() instanceof WithdrawalsActivity);
        assertTrue(app.shows("13800000001"));
        assertTrue(app.shows(String.format("%.2f", before)));
        app.type(R.id.et_withdrawals_money, "20");
        // 0.5% of 20 is 0.10, under the 1-yuan minimum in the help answer, so the charge shows as
        // 1.00.
        assertEquals("1.00", ((TextView) app.current().findViewById(R.id.tv_service_charge)).getText().toString());
        app.tap(R.id.btn_withdrawals);
        assertEquals("提现成功", toast());
        assertTrue(app.current() instanceof WalletActivity);
        String after = String.format("%.2f", before - 20);
        app.waitUntil("the lower balance", () -> app.shows(after));

        app.tap("提现明细");
        assertTrue(app.current() instanceof WithdrawalsDetailActivity);
        app.waitUntil("the withdrawal", () -> app.shows("¥20.00"));
        // Skips the page title; of the five row texts, index 2 is not asserted, and 3 and 4 are
        // the status and the fee.
        List<String> row = app.texts().subList(1, 6);
        assertEquals(asList("¥20.00", "13800000001"), row.subList(0, 2));
        assertEquals(asList("审核中", "手续费¥1"), row.subList(3, 5));
    }

    @Test
    public void withdrawalLargerThanTheBalanceIsRefused() {
        login("13800000001", "红猪掌柜");
        app.tap("我的钱包");
        app.waitUntil("the balance", () -> app.shows("累计奖励：¥69.85"));
        app.tap("提现");
        app.type(R.id.et_withdrawals_money, "100");
        assertEquals("提现金额不能大于余额", toast());
        // A too-large amount is cleared from the field as it is typed, so the button then finds
        // the field empty.
        assertEquals("", ((TextView) app.current().findViewById(R.id.et_withdrawals_money)).getText().toString());
        app.tap(R.id.btn_withdrawals);
        assertEquals("请输入提现金额", toast());
        assertTrue(app.current() instanceof WithdrawalsActivity);

        // A stale balance on the phone lets the amount through; the server still refuses it.
        com.ypk.ykplib.utils.SpUtil.put(com.brilelor.wwd.redpag.common.Constant.BALANCE, "1000");
        // The test relies on resuming the screen so that the typed 100 is checked against the
        // stored 1000 and reaches the server.
        app.resumeCurrent();
        app.type(R.id.et_withdrawals_money, "100");
        app.tap(R.id.btn_withdrawals);
        assertEquals("余额不足", toast());
        assertTrue(app.current() instanceof WithdrawalsActivity);
    }

    /** The goods titles of the order page shown. */
    private List<String> orderTitles() {
        // Only rows attached as children of the RecyclerView are read, not the adapter's items, so
        // a count counts laid-out rows.
        List<String> titles = new ArrayList<>();
        for (Fragment page : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            // Only the fragment whose user-visible hint is set and that has a view is read, which
            // keeps the other tabs' rows out.
            if (page.getUserVisibleHint() && page.getView() != null) {
                RecyclerView list = page.getView().findViewById(R.id.rv_order);
                for (int i = 0; i < list.getChildCount(); i++) {
                    titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_tv_goods_name)).getText().toString());
                }
            }
        }
        return titles;
    }

    private List<String> ordersAfterTap(String text, int count) {
        app.tap(text);
        // The wait ends on an exact count, so a list still holding the previous tab's rows keeps
        // it waiting.
        app.waitUntil(count + " orders after " + text, () -> {
            frame();
            return orderTitles().size() == count;
        });
        return orderTitles();
    }

    @Test
    public void ordersByStateByMonthAndOfTheTeam() {
        login("13800000001", "红猪掌柜");
        app.tap("我的订单");
        assertTrue(app.current() instanceof OrderActivity);
        app.waitUntil("all orders", () -> {
            frame();
            // 全部 holds six orders; the state tabs below split them 1 + 4 + 1.
            return orderTitles().size() == 6;
        });
        assertEquals(asList("婴儿纸尿裤L码100片超薄透气", "玻尿酸补水保湿面膜20片装", "20000毫安大容量充电宝快充",
                "透气飞织运动鞋男跑步鞋", "夏季新款雪纺连衣裙女中长款显瘦碎花裙", "蓝牙耳机真无线降噪入耳式"), orderTitles());
        assertEquals(asList("婴儿纸尿裤L码100片超薄透气"), ordersAfterTap("待结算", 1));
        assertEquals(asList("玻尿酸补水保湿面膜20片装", "透气飞织运动鞋男跑步鞋", "夏季新款雪纺连衣裙女中长款显瘦碎花裙",
                "蓝牙耳机真无线降噪入耳式"), ordersAfterTap("已结算", 4));
        assertEquals(asList("20000毫安大容量充电宝快充"), ordersAfterTap("已失效", 1));
        // Rebuilt, as on rotation, each tab still lists its own orders.
        app.recreate();
        assertEquals(asList("婴儿纸尿裤L码100片超薄透气"), ordersAfterTap("待结算", 1));

        ordersAfterTap("全部", 6);
        assertEquals(asList("加厚抽纸原木浆24包整箱", "网红辣条零食大礼包", "宽松百搭纯棉短袖T恤女白色上衣"),
                ordersAfterTap("团队订单", 3));

        // The picker opens on this month: last month's orders go, today's stays.
        app.tap("选择月份");
        // Confirming the picker unchanged keeps this month, so only the last-month T-shirt order
        // must leave the team list.
        app.tap("确认");
        app.waitUntil("this month's team orders", () -> {
            frame();
            return !orderTitles().contains("宽松百搭纯棉短袖T恤女白色上衣");
        });
        app.tap(R.id.rb_direct_vip);
        app.waitUntil("this month's own orders", () -> {
            frame();
            return orderTitles().contains("婴儿纸尿裤L码100片超薄透气");
        });
        // Switching to own orders keeps today's diaper order, while the older shoe and earbud
        // orders stay out.
        assertFalse(orderTitles().contains("透气飞织运动鞋男跑步鞋") || orderTitles().contains("蓝牙耳机真无线降噪入耳式"));
    }

    @Test
    public void ordersOfAMemberBelowLevelFourAreOnlyTheirOwn() {
        login("13800000002", "小红");
        app.tap("我的订单");
        app.waitUntil("the member's orders", () -> {
            frame();
            // The second user sees only two orders of their own, and no 团队订单 tab appears.
            return orderTitles().size() == 2;
        });
        assertEquals(asList("加厚抽纸原木浆24包整箱", "宽松百搭纯棉短袖T恤女白色上衣"), orderTitles());
        assertFalse(app.shows("团队订单"));

        // Tapping a row hands its position to the list's listener.
        List<Integer> tapped = new ArrayList<>();
        RecyclerView list = app.current().findViewById(R.id.rv_order);
        ((OrderAdapter) list.getAdapter()).setOnItemClickListener((row, position) -> tapped.add(position));
        // Child 1 is the second row laid out, which must report adapter position 1.
        list.getChildAt(1).performClick();
        assertEquals(asList(1), tapped);
    }

    @Test
    public void myTeamListsDirectAndIndirectMembers() {
        login("13800000001", "红猪掌柜");
        app.tap("我的团队");
        assertTrue(app.current() instanceof MyTeamActivity);
        app.waitUntil("the team", () -> app.shows("阿飞"));
        // The three figures lead both lists; 直属粉丝 shows two members, one of whom has recommended
        // one.
        assertEquals(asList("我的团队", "3", "2", "1", "直属粉丝", "间接粉丝", "小红", "已推荐1人", "阿飞"), app.texts());
        app.tap("间接粉丝");
        assertEquals(asList("我的团队", "3", "2", "1", "直属粉丝", "间接粉丝", "小猪"), app.texts());
        // Rebuilt, as on rotation, the screen keeps just its two lists.
        app.recreate();
        int lists = 0;
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            // Counts the fragments placed in the team container; lists added again on top of the
            // restored ones would make the count exceed two.
            lists += f.getId() == R.id.container_team ? 1 : 0;
        }
        assertEquals(2, lists);
    }

    @Test
    public void helpShowsTheAnswerOfTheQuestionTapped() {
        login("13800000001", "红猪掌柜");
        app.tap("常见问题");
        app.waitUntil("the questions", () -> app.shows("5、什么是至尊会员？"));
        // Tapping the third question opens its detail screen, whose title drops the number prefix.
        app.tap("3、如何提现？");
        assertTrue(app.current() instanceof QuestionDetailActivity);
        assertEquals(asList("问题详情", "如何提现？", "先在设置中绑定支付宝账号，然后在钱包中点击提现，手续费为提现金额的0.5%（最低1元，最高25元）。"),
                app.texts());
    }

    @Test
    public void screensNothingOpensOpenFromTheirStart() {
        login("13800000001", "红猪掌柜");
        // Opens each screen through its static start with the current activity, then settles so
        // the new screen is current before asserting.
        NewWalletActivity.start(app.current());
        app.settle();
        assertTrue(app.current() instanceof NewWalletActivity);
        // The message carries the screen's texts, so a failure shows what the wallet displayed
        // instead of 69.85.
        assertTrue(app.texts().toString(), app.shows("69.85"));
        RewardDetailActivity.start(app.current());
        app.settle();
        assertTrue(app.current() instanceof RewardDetailActivity);
    }
}
