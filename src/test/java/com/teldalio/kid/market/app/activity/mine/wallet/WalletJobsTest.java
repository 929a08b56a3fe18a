/*
 * Drives the wallet screens end to end against a fresh backend for one registered phone. Income is
 * credited on the backend, moved into the wallet on the income screen, then withdrawn to a bound
 * account, refused for bad amounts or a wrong password, or extracted from reserve funds. Each step
 * waits for the screen to show the backend's new state, then checks the server again through the
 * api. The withdrawal password dialog is filled by typePassword in every flow that needs it.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import static com.teldalio.kid.market.app.Screens.click;
import static com.teldalio.kid.market.app.Screens.next;
import static com.teldalio.kid.market.app.Screens.open;
import static com.teldalio.kid.market.app.Screens.row;
import static com.teldalio.kid.market.app.Screens.tapInPopup;
import static com.teldalio.kid.market.app.Screens.text;
import static com.teldalio.kid.market.app.Screens.toast;
import static com.teldalio.kid.market.app.TestSession.api;
import static com.teldalio.kid.market.app.TestSession.json;
import static com.teldalio.kid.market.app.TestSession.settle;
import static com.teldalio.kid.market.app.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.view.PassWordLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import app.util.UserManager;
import backend.BackendServer;
import backend.Wallet;

/** Wallet and withdrawal, income records and share, reserve funds and balance detail. */
@RunWith(MarketTestRunner.class)
public class WalletJobsTest {

    /**
     * The same number registers the user, receives the credited commissions and is the key for
     * reading back the SMS codes the backend sends.
     */
    private static final String PHONE = "13905260001";

    @Before
    public void login() throws Exception {
        // Each test starts from an empty backend, so balances, cards and password flags from other
        // tests never carry over.
        TestSession.freshBackend();
        TestSession.registerAndLogin(PHONE, "secret88");
    }

    @Test
    public void withdrawToANewAlipayAccount() throws Exception {
        // Credits 200 of income, which the income screen must show as 200.00 before anything is
        // moved.
        Wallet.creditCommission(PHONE, "PF1001", "小王", 3, 200, 1);
        // income is moved into the wallet on the income screen
        RewardManageActivity reward = open(RewardManageActivity.class);
        waitFor(() -> "200.00".equals(reward.tvPrice.getText().toString()));
        click(reward.findViewById(R.id.tv_tx_to_wallet));
        // Waiting for 0.00 proves the move went through before the wallet screen is opened and
        // expected to show the same 200.00.
        waitFor(() -> "0.00".equals(reward.tvPrice.getText().toString()));

        WalletActivity wallet = open(WalletActivity.class);
        waitFor(() -> "200.00".equals(wallet.tvPrice.getText().toString()));
        // With no withdrawal password set, this entry opens the withdrawal screen only to ask for
        // a password, so the latest dialog is the set-password one.
        click(wallet.findViewById(R.id.btn_tx));
        // no withdrawal password yet: the screen asks for one first, and closes once it is set
        WalletTXActivity setup = next();
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertEquals("设置提现密码", text(pwd, R.id.tv_title));
        typePassword(pwd, "135790");
        waitFor(setup::isFinishing);
        // The local flag flips to 1 once the password is saved, and that flag lets the next entry
        // open the real withdrawal form.
        assertEquals(1, UserManager.getIsbindCardPwd());

        click(wallet.findViewById(R.id.tv_tx));
        WalletTXActivity tx = next();
        waitFor(() -> "200.00".equals(tx.tvYue.getText().toString()));
        click(tx.findViewById(R.id.rl_xuanzhe));
        AlipayListActivity list = next();
        settle(); // the accounts as the screen loads them, before the tap
        click(list.findViewById(R.id.ll_add_zfb));
        AddAlipayActivity add = next();
        add.etName.setText("王小明");
        add.etAliPay.setText("wang@example.com");
        click(add.sendCode);
        // The code is read back from the backend's sent-SMS store only once it exists, then typed
        // in as the user would.
        waitFor(() -> BackendServer.lastSmsCode(PHONE, "5") != null);
        add.etCode.setText(BackendServer.lastSmsCode(PHONE, "5"));
        click(add.findViewById(R.id.btn_save));
        waitFor(add::isFinishing);
        waitFor(() -> list.list.size() == 1);
        click(row(list.findViewById(R.id.recycler_view), 0));
        // Picking a row hands the account back to the withdrawal screen and closes the list at
        // once, so no wait is needed here.
        assertTrue(list.isFinishing());
        waitFor(() -> tx.tvName.getText().toString().startsWith("支付宝"));

        tx.payWayTvPrice.setText("120");
        click(tx.btnTx);
        typePassword(ShadowDialog.getLatestDialog(), "135790");
        waitFor(() -> "正在处理中！".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_content)));
        // The open wallet screen refreshes to 200 − 120 = 80.00 once the withdrawal is accepted.
        waitFor(() -> "80.00".equals(wallet.tvPrice.getText().toString()));

        click(tx.rightAction);
        TXListActivity records = next();
        waitFor(() -> records.records.size() == 1);
        View record = row(records.findViewById(R.id.recycler_view), 0);
        assertEquals("审核中", text(record, R.id.tv_status));
        // The single record is still under review and its amount ends with the 120.00 just
        // withdrawn.
        assertTrue(text(record, R.id.tv_price).endsWith("120.00"));

        // the account is deleted from the list of accounts
        AlipayListActivity accounts = open(AlipayListActivity.class);
        waitFor(() -> accounts.list.size() == 1);
        // While one account is bound the add entry is hidden, and it comes back once the list is
        // empty.
        assertEquals(View.GONE, accounts.findViewById(R.id.ll_add_zfb).getVisibility());
        click(row(accounts.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_delete));
        waitFor(() -> accounts.list.isEmpty());
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.ll_add_zfb).getVisibility());
        // Asking the backend directly shows the delete reached the server, not only the screen's
        // list.
        assertTrue(api().cardList(1, 50).execute().body().result.isEmpty());
    }

    @Test
    public void amountsOutsideTheRulesAndAWrongPasswordAreRefused() throws Exception {
        Wallet.creditCommission(PHONE, "PF1002", "小李", 1, 100, 1);
        // The state is built through the api instead of the screens: income moved into the wallet,
        // a password bound and one account saved with a fresh SMS code.
        api().withdraw().execute();
        api().bindcardpwd("246810").execute();
        // The local flag is set by hand because the api calls above never touch it, and without it
        // the screen would ask for a new password.
        UserManager.setIsbindCardPwd(1);
        // The %s slot is filled with the SMS code the backend sends just before the save.
        String card = "{\"alipay\":\"li@example.com\",\"fType\":2,\"userName\":\"李\",\"code\":\"%s\"}";
        api().sendAuthCode(PHONE, 5).execute();
        api().saveOrUpdate(json(String.format(card, BackendServer.lastSmsCode(PHONE, "5")))).execute();

        WalletTXActivity tx = open(WalletTXActivity.class);
        // Waiting for a selected card as well as the balance, because the amount checks run only
        // when an account is chosen.
        waitFor(() -> "100.00".equals(tx.tvYue.getText().toString()) && tx.selectedCardId != null);
        // The last dialog before any submit; if a refused amount opened the password dialog, the
        // latest dialog would differ from it.
        Dialog before = ShadowDialog.getLatestDialog();
        // 30 is below the 50 per withdrawal minimum, and 150 is above the 100.00 balance.
        String[][] refused = {{"30", "每笔提现金额只能大于等于50元"}, {"150", "请提现的金额不能大于余额"}};
        for (String[] r : refused) {
            tx.payWayTvPrice.setText(r[0]);
            click(tx.btnTx);
            assertEquals(r[1], toast());
            // no password was asked for, so nothing was sent
            assertEquals(before, ShadowDialog.getLatestDialog());
        }
        // the top limit, as a balance of 70000 would meet it
        tx.availableBalance = 70000.0;
        tx.payWayTvPrice.setText("60000");
        click(tx.btnTx);
        assertEquals("每笔提现金额不能大于5万元", toast());

        tx.payWayTvPrice.setText("60");
        click(tx.btnTx);
        Dialog pwd = ShadowDialog.getLatestDialog();
        // A valid amount of 60 opens a new dialog, the password prompt.
        assertNotSame(before, pwd);
        typePassword(pwd, "111111");
        waitFor(() -> "提现密码错误".equals(toast()));
        // After the wrong password the withdrawable amount is still the full 100.0, so nothing was
        // deducted.
        assertEquals(100.0, api().getBalanceAmount().execute().body().result.getKeti(), 0.001);
    }

    @Test
    public void incomeRecordsByMonthAndShareTheAppLink() {
        // with no income yet the wholesale screen offers to share the app link
        WalletActivity wallet = open(WalletActivity.class);
        // Nothing is credited yet, so the income list shows its empty row with a share button, and
        // the total reads 0.00.
        click(wallet.findViewById(R.id.tv_jlgl));
        PFIncomeActivity empty = next();
        waitFor(() -> empty.tvTotalIncome.getText().toString().equals("收入：0.00"));
        click(row(empty.findViewById(R.id.rv_income_list), 0).findViewById(R.id.btn_empty));
        tapInPopup(R.id.weixinghaoyou);
        // The share popup's WeChat friend option ends in the not-installed toast, since WeChat is
        // absent from the test device.
        assertEquals(empty.getString(R.string.toast_uninstall_wx), toast());

        Wallet.creditCommission(PHONE, "PF2001", "小张", 5, 50, 1);
        Wallet.creditCommission(PHONE, "HY2002", "小赵", 2, 30, 2);
        // A negative amount is credited as a refund, so the screens show it under refunds.
        Wallet.creditCommission(PHONE, "HY2003", "小赵", 1, -10, 2);
        click(wallet.findViewById(R.id.tv_jlgl));
        // The screen is opened again so it loads the three new entries; the one opened earlier
        // still holds its empty load.
        PFIncomeActivity pf = next();
        waitFor(() -> pf.adapter.getData().size() == 3);
        assertEquals("收入：80.00", pf.tvTotalIncome.getText().toString());
        // This screen counts all three entries: income 50 + 30 = 80.00 and refund 10.00.
        assertEquals("退款：10.00", pf.tvTotalRefund.getText().toString());

        click(wallet.findViewById(R.id.tv_bind));
        DistributionIncomeActivity members = next();
        // This screen counts only the two entries credited with last argument 2: income 30.00 and
        // refund 10.00.
        waitFor(() -> "收入：30.00".equals(members.tvTotalIncome.getText().toString()));
        assertEquals("退款：10.00", members.tvTotalRefund.getText().toString());
        View refund = row(members.findViewById(R.id.rv_income_list), 0);
        assertEquals("会员退款", text(refund, R.id.tv_income_type));
        // The refund is the first row and is shown signed, as −10.00.
        assertEquals("-10.00", text(refund, R.id.tv_order_income_or_refound));
    }

    @Test
    public void reserveExtractedIntoTheWalletAndShownInTheBalanceDetail() {
        // Credits 88.5 with last argument 3, which the income screen shows as 88.50 and the
        // reserve list holds as one record.
        Wallet.creditCommission(PHONE, "DP3001", "小周", 4, 88.5, 3);
        RewardManageActivity reward = open(RewardManageActivity.class);
        waitFor(() -> "88.50".equals(reward.tvPrice.getText().toString()));
        click(reward.findViewById(R.id.ll_tqjl));
        RetrievalRecordActivity reserves = next();
        waitFor(() -> reserves.records.size() == 1);
        click(row(reserves.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_wtq_tq));
        // Extracting keeps the single record but sets its fReseveFlag to 2.
        waitFor(() -> reserves.records.size() == 1 && reserves.records.get(0).getfReseveFlag() == 2);
        waitFor(() -> "0.00".equals(reward.tvPrice.getText().toString()));
        // The extracted 88.50 leaves the movable price at 0.00 and shows beside the reserve entry.
        assertEquals("88.50元", reward.tvTqjlPrice.getText().toString());
        click(reward.findViewById(R.id.tv_tx_to_wallet));
        // With 0.00 left to move, the transfer is refused with a toast.
        assertEquals("暂无可提取金额", toast());

        WalletDetailListActivity detail = open(WalletDetailListActivity.class);
        waitFor(() -> detail.dataList.size() == 1);
        View movement = row(detail.findViewById(R.id.recycler_view), 0);
        assertEquals("店铺收入", text(movement, R.id.tv_name));
        // The balance detail has one movement, signed + and ending in 88.50.
        assertTrue(text(movement, R.id.tv_price).startsWith("+") && text(movement, R.id.tv_price).endsWith("88.50"));
    }

    /**
     * Both setting and entering a password go through this: all six digits go straight into the
     * layout's input, then tv_btn2 confirms.
     */
    private static void typePassword(Dialog dialog, String digits) {
        ((PassWordLayout) dialog.findViewById(R.id.rwl_code)).input.setText(digits);
        click(dialog.findViewById(R.id.tv_btn2));
    }
}
