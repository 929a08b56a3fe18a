/*
 * Drives the goods-release, sample, customised-goods, margin-deposit, merchant-audit and
 * commission-binding screens under Robolectric against a backend reset before each test. Each test
 * registers and logs in first, then clicks through activities with the Screens helpers. It uses
 * the Release backend helpers to refuse or approve what was submitted, and checks the result both
 * on screen and through the API or the backend store. Picture picking goes through the static
 * PictureSelectionConfig.listener in pick. The canned Alipay answer that one test sets is cleared
 * in tearDown.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import static com.teldalio.kid.market.app.Screens.click;
import static com.teldalio.kid.market.app.Screens.clickRow;
import static com.teldalio.kid.market.app.Screens.fragment;
import static com.teldalio.kid.market.app.Screens.installAlipay;
import static com.teldalio.kid.market.app.Screens.next;
import static com.teldalio.kid.market.app.Screens.open;
import static com.teldalio.kid.market.app.Screens.pickFromAlbum;
import static com.teldalio.kid.market.app.Screens.picked;
import static com.teldalio.kid.market.app.Screens.row;
import static com.teldalio.kid.market.app.Screens.started;
import static com.teldalio.kid.market.app.Screens.swipeLeft;
import static com.teldalio.kid.market.app.Screens.tapInPopup;
import static com.teldalio.kid.market.app.Screens.text;
import static com.teldalio.kid.market.app.Screens.toast;
import static com.teldalio.kid.market.app.Screens.touch;
import static com.teldalio.kid.market.app.TestSession.api;
import static com.teldalio.kid.market.app.TestSession.idle;
import static com.teldalio.kid.market.app.TestSession.json;
import static com.teldalio.kid.market.app.TestSession.pause;
import static com.teldalio.kid.market.app.TestSession.settle;
import static com.teldalio.kid.market.app.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.Screens;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.activity.goods.PaySucceedActivity;
import com.teldalio.kid.market.app.activity.shop.ApplySellsAgentActivity;
import com.teldalio.kid.market.app.activity.shop.SqdpStepActivity;
import com.teldalio.kid.market.app.activity.shop.release.ExplosionAddActivity;
import com.teldalio.kid.market.app.activity.shop.release.ExplosionFragment;
import com.teldalio.kid.market.app.activity.shop.release.MarginRecordActivity;
import com.teldalio.kid.market.app.activity.shop.release.ReleaseActivity;
import com.teldalio.kid.market.app.activity.shop.release.SampleAddActivity;
import com.teldalio.kid.market.app.activity.shop.release.SampleFragment;
import com.teldalio.kid.market.app.activity.shop.withdrawal.ApplyFailActivity;
import com.teldalio.kid.market.app.activity.shop.withdrawal.ApplyWithdrawalActivity;
import com.teldalio.kid.market.app.activity.shop.withdrawal.ApplyWithdrawalNewActivity;
import com.teldalio.kid.market.app.activity.shop.withdrawal.UnderReviewActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.ReleaseGoodsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.remote.MarketApi;
import backend.BackendServer;
import backend.Release;

/**
 * Release goods, samples, customised goods, margin deposit and the application path,
 * merchant audit and commission account binding with ID photos.
 */
@RunWith(MarketTestRunner.class)
public class ReleaseJobsTest {

    /**
     * PASSWORD is shared by every registration here; ID_NUMBER is accepted by both the app and the
     * backend, while anIdNumberIsCheckedBeforeAndWhenApplying uses a number differing only in its
     * last digit, which both refuse.
     */
    private static final String PASSWORD = "rel12345";
    private static final String ID_NUMBER = "110101199003071233";
    /**
     * Context for the explicit intents that open screens with extras.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts on an emptied backend, so assertions such as zero saved records or
        // exactly one status row hold regardless of test order.
        TestSession.freshBackend();
    }

    @After
    public void tearDown() {
        // The samples test sets a "9000" Alipay answer and does not clear it itself; resetting
        // here keeps that answer from reaching later tests.
        PayTask.answerForTests(null);
    }

    @Test
    public void releaseGoodsWithPhotosVideoColourSizeAndMaterial() throws Exception {
        TestSession.registerAndLogin("13900460001", PASSWORD);
        // as the shop tab's "发布" tile starts it
        ReleaseGoodsActivity entry = open(ReleaseGoodsActivity.class);
        // Brands load asynchronously; clicking row 0 before the list fills would find no row.
        waitFor(() -> entry.brands.size() > 0);
        clickRow(entry.rvBrandList, 0);
        ReleaseGoodsClassifyActivity classify = next(ReleaseGoodsClassifyActivity.class);
        waitFor(() -> classify.commonItems.size() > 0);
        // The class id is read before the click so the saved goods can later be checked against
        // the class that was picked.
        String typeId = classify.commonItems.get(0).getFID();
        clickRow(classify.recyclerViewCommon, 0);
        ReleaseGoodsAddActivity add = next(ReleaseGoodsAddActivity.class);

        // Slot 1 takes the cover and slot 2 an effect picture, matching the toasts the
        // required-fields test walks through; slot 0 takes the video.
        clickRow(add.rvUploadMediaDataWrapView, 1);
        pick(picked("cover.jpg"));
        clickRow(add.rvUploadMediaDataWrapView, 2);
        pick(picked("effect.jpg"));
        clickRow(add.rvUploadMediaDataWrapView, 0);
        pick(picked("clip.mp4"));
        add.etMatTitle.setText("春季童装外套");
        add.etMatCode.setText("RG001");
        add.etMatTradePrice.setText("99");
        add.etMatCostPrice.setText("40");
        add.etMatRetailPrice.setText("69");
        add.etMatCommission.setText("10");

        // Size flow: enter low and high, add the entry, select its row, confirm with tv_bottom;
        // the add screen then shows the range joined by a dash, here 90 and 130 giving "90-130".
        click(add.llClickSize);
        GoodsSizeActivity size = next(GoodsSizeActivity.class);
        size.etLow.setText("90");
        size.etHight.setText("130");
        click(size.findViewById(R.id.tv_add_brand));
        waitFor(() -> size.sizeList.size() == 1);
        clickRow(size.mRecyclerView, 0);
        click(size.findViewById(R.id.tv_bottom));
        assertEquals("90-130", add.ivMatSize.getText().toString());

        click(add.llClickColor);
        GoodsColorActivity color = next(GoodsColorActivity.class);
        color.etName.setText("米白");
        click(color.findViewById(R.id.tv_add_brand));
        waitFor(() -> color.colors.size() == 1);
        // The colour's logo tap opens a popup whose album option starts the picker; the wait on a
        // non-empty fUrl ensures the upload finished before the colour is added.
        click(row(color.mRecyclerView, 0).findViewById(R.id.iv_brand_logo));
        tapInPopup(R.id.tv_photo_album);
        pick(picked("white.jpg"));
        waitFor(() -> !color.colors.get(0).getfUrl().isEmpty());
        click(row(color.mRecyclerView, 0).findViewById(R.id.tv_add_color));
        click(color.findViewById(R.id.tv_bottom));
        assertEquals("米白", add.ivMatColor.getText().toString());

        click(add.llClickMaterial);
        GoodsMaterialActivity material = next(GoodsMaterialActivity.class);
        material.etName.setText("纯棉");
        click(material.findViewById(R.id.tv_add_brand));
        waitFor(() -> material.brandList.size() == 1);
        clickRow(material.mRecyclerView, 0);
        click(material.findViewById(R.id.tv_bottom));
        assertEquals("纯棉", add.ivMatMaterial.getText().toString());

        // Release opens a confirmation popup; its second button returns to the entry screen, which
        // started() reports as the next activity.
        click(add.tvRelease);
        waitFor(() -> add.popupDialog != null);
        tapInPopup(R.id.tv_btn2);
        assertEquals(ReleaseGoodsActivity.class.getName(), started());

        // the release waits for review, with all it was given
        click(entry.findViewById(R.id.ll_release_status));
        ReleaseGoodsStatusActivity status = next(ReleaseGoodsStatusActivity.class);
        waitFor(() -> status.goodsList.size() == 1);
        // The newly released goods appear as under review until the backend approves or refuses
        // them.
        assertEquals("审核中", text(row(status.mRecyclerView, 0), R.id.tv_status));
        ReleaseGoodsModel saved = status.goodsList.get(0);
        assertEquals("春季童装外套", saved.getFMatName());
        assertEquals(typeId, saved.getFMatTypeID());
        // The brand name is the one of brand row 0 picked on the entry screen in the fresh
        // backend.
        assertEquals("小星星", saved.fBrandName);
        // Retail price 69 is stored as fPrice and trade price 99 as fBookPrice; the 0.001 delta is
        // for comparing doubles.
        assertEquals(69, saved.getFPrice(), 0.001);
        assertEquals(99, saved.getFBookPrice(), 0.001);
        assertEquals("纯棉", saved.getFMaterialName());
        assertEquals("米白", saved.getColors().get(0).getFColorTypeValue());
        // Only the effect picture lands in pics; the cover goes to fHomePicUrl and the clip to
        // fVideoUrl.
        assertEquals(1, saved.getPics().size());
        assertTrue(saved.getFVideoUrl().endsWith(".mp4"));
        // Uploaded files are served by the backend under BASE_URL plus "/files/".
        assertTrue(saved.getfHomePicUrl().startsWith(BackendServer.BASE_URL + "/files/"));
    }

    @Test
    public void refusedGoodsAreEditedThenListedInHistoryAndDeleted() throws Exception {
        String phone = "13900460002";
        TestSession.registerAndLogin(phone, PASSWORD);
        // Creates goods without the UI so the test can start from a refused release.
        releaseThroughTheApi();
        Release.refuseGoods(phone, "图片不清晰");
        ReleaseGoodsStatusActivity status = open(ReleaseGoodsStatusActivity.class);
        waitFor(() -> status.goodsList.size() == 1);
        View line = row(status.mRecyclerView, 0);
        // After refusal the row shows the failed-review status and offers tv_btn to edit.
        assertEquals("审核失败", text(line, R.id.tv_status));
        click(line.findViewById(R.id.tv_btn));
        ReleaseGoodsAddActivity edit = next(ReleaseGoodsAddActivity.class);
        waitFor(() -> edit.goodsModel != null);
        // The edit screen opens with a dialog carrying the refusal reason; dialogText reads the
        // latest dialog's tv_content.
        assertTrue(dialogText().contains("图片不清晰"));
        tapInPopup(R.id.tv_btn2);
        edit.etMatTitle.setText("春季童装外套新款");
        click(edit.tvRelease);
        // The success dialog's message is polled until the save answer arrives.
        waitFor(() -> "您的商品发布成功。".equals(dialogText()));
        // the status list reloads on the release's update event
        waitFor(() -> status.goodsList.get(0).getFIsCheck() == 0);
        // The row keeps its position but now carries the edited title, fIsCheck 0 showing it is
        // back in review.
        assertEquals("春季童装外套新款", status.goodsList.get(0).getFMatName());

        // Approval moves the goods into the release history list.
        Release.approveGoods(phone);
        ReleaseHistoryActivity history = open(ReleaseHistoryActivity.class);
        waitFor(() -> history.dataList.size() == 1);
        String matId = history.dataList.get(0).getFMatID();
        clickRow(history.mRecyclerView, 0);
        // getNextStartedActivity consumes the intent the row click started, confirming it targets
        // the goods detail.
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The edited title is read back through the API by the history row's id, proving the edit
        // was saved rather than only shown.
        assertEquals("春季童装外套新款", api().getMatByIDNewVersion(matId).execute().body().result.getFMatName());

        // Swiping row 0 left reveals the delete action at its right edge; the touch lands 10 px
        // inside that edge at the row's vertical middle, and the popup confirms.
        View first = swipeLeft(history.mRecyclerView, 0);
        touch(history.mRecyclerView, first.getRight() - 10, first.getTop() + first.getHeight() / 2f);
        tapInPopup(R.id.tv_btn2);
        waitFor(() -> history.dataList.isEmpty());
        // Deletion removes the goods from the backend store, not only from the list.
        assertNull(BackendServer.store().goodsById(matId));
    }

    @Test
    public void releaseChecksPhotosAndRequiredFieldsBeforeSaving() throws Exception {
        TestSession.registerAndLogin("13900460003", PASSWORD);
        // Opens the add screen directly with brand "b1" and class "s11", the same ids
        // releaseThroughTheApi sends.
        ReleaseGoodsAddActivity add = open(ReleaseGoodsAddActivity.class,
                new Intent(app, ReleaseGoodsAddActivity.class).putExtra("EXTRA_ID", "b1").putExtra("EXTRA_ARG1", "s11"));
        click(add.tvRelease);
        // Each tap reports only the first missing item, in order: cover, effect picture, title,
        // then size; filling one reveals the next.
        assertEquals("请选择一张16:9的商品首页图", toast());
        clickRow(add.rvUploadMediaDataWrapView, 1);
        pick(picked("cover.jpg"));
        click(add.tvRelease);
        assertEquals("至少选择一张商品效果图", toast());
        clickRow(add.rvUploadMediaDataWrapView, 2);
        pick(picked("effect.jpg"));
        click(add.tvRelease);
        assertEquals("请输入标题", toast());
        add.etMatTitle.setText("外套");
        add.etMatCode.setText("RG002");
        add.etMatTradePrice.setText("99");
        add.etMatCostPrice.setText("40");
        add.etMatRetailPrice.setText("69");
        add.etMatCommission.setText("10");
        click(add.tvRelease);
        assertEquals("请选择尺码", toast());
        // None of the blocked attempts reached the backend: page 1 of size 6 is empty.
        assertEquals(0, api().getMatlList("1", "6", null).execute().body().result.records.size());
    }

    @Test
    public void samplesAndCustomisedGoodsWithTheMarginDeposit() throws Exception {
        String phone = "13900460004";
        TestSession.registerAndLogin(phone, PASSWORD);
        ReleaseActivity release = open(ReleaseActivity.class);
        // Both tabs' fragments live in the release activity's fragment manager and are fetched
        // from it directly.
        SampleFragment samples = fragment(release.getSupportFragmentManager(), SampleFragment.class);
        ExplosionFragment customised = fragment(release.getSupportFragmentManager(), ExplosionFragment.class);

        click(samples.getView().findViewById(R.id.rrl_add));
        // The popup choice sets which measurement fields the sample screen asks for; this kind
        // fills etYc, etXw and etXc, while the screen opened with EXTRA_ARG1 false asks for etKc
        // first.
        tapInPopup(R.id.tv_yifu);
        SampleAddActivity sample = next(SampleAddActivity.class);
        sample.etMatCode.setText("YY01");
        sample.etMatName.setText("条纹衬衫");
        sample.etYc.setText("50");
        sample.etXw.setText("60");
        sample.etXc.setText("40");
        sample.etColor.setText("蓝白");
        sample.etSize.setText("110");
        sample.etPrice.setText("45");
        sample.etMobile.setText(phone);
        click(sample.ivTakePhotoMain);
        pickFromAlbum(sample, "sample.jpg");
        // mainImagePath stays empty until the photo upload completes, so releasing earlier would
        // be refused for the missing photo.
        waitFor(() -> !sample.mainImagePath.isEmpty());
        click(sample.tvRelease);
        waitFor(sample::isFinishing);
        waitFor(() -> samples.samples.size() == 1);
        assertEquals("审核中", text(row(samples.mRecyclerView, 0), R.id.tv_status));

        // approved with a deposit of 200: paying it runs to Alipay's answer
        Release.approveSample(phone, 200);
        // Approval happens on the backend only, so the fragment's page 1 is reloaded by hand
        // before waiting for fIsCheck 2.
        samples.sampleList(1);
        waitFor(() -> samples.samples.get(0).getfIsCheck() == 2);
        installAlipay();
        click(row(samples.mRecyclerView, 0).findViewById(R.id.ty_show_zfbzj));
        // No canned answer is set yet, so this first payment attempt ends in the cancel toast.
        tapInPopup(R.id.tv_sure);
        waitFor(() -> "取消支付".equals(toast()));
        click(row(samples.mRecyclerView, 0).findViewById(R.id.ty_show_zfbzj));
        // With "9000" as the answer the same tap path reports success.
        PayTask.answerForTests("9000");
        tapInPopup(R.id.tv_sure);
        waitFor(() -> "支付成功".equals(toast()));
        // Runs the posted work so the success screen's start is recorded before started() reads
        // it.
        idle();
        assertEquals(PaySucceedActivity.class.getName(), started());
        // The client-side payment does not flip fIsPay; the backend helper marks the deposit paid
        // before the list is reloaded.
        Release.depositPaid(phone);
        samples.sampleList(1);
        waitFor(() -> samples.samples.get(0).getFIsPay() == 1);
        assertEquals("已支付保证金", text(row(samples.mRecyclerView, 0), R.id.tv_status));
        click(release.rightAction);
        MarginRecordActivity margin = next(MarginRecordActivity.class);
        // Both payment attempts are recorded: the successful one in row 0 and the cancelled one in
        // row 1.
        waitFor(() -> margin.records.size() == 2);
        assertEquals("提交成功", text(row(margin.mRecyclerView, 0), R.id.tv_status));
        assertEquals("提交失败", text(row(margin.mRecyclerView, 1), R.id.tv_status));

        click(customised.getView().findViewById(R.id.rrl_add));
        // Customised goods need only a main photo and a remark before release.
        ExplosionAddActivity custom = next(ExplosionAddActivity.class);
        click(custom.ivTakePhotoMain);
        pickFromAlbum(custom, "custom.jpg");
        waitFor(() -> !custom.mainImagePath.isEmpty());
        custom.etRemark.setText("要加绒款");
        click(custom.tvRelease);
        waitFor(() -> custom.dialogPopup != null);
        tapInPopup(R.id.tv_btn2);
        waitFor(() -> customised.models.size() == 1);
        // The new customised entry shows its remark in the list once the popup is confirmed.
        assertEquals("要加绒款", text(row(customised.mRecyclerView, 0), R.id.tv_remark));
    }

    @Test
    public void sampleChecksRequiredFieldsAndItsPhotoBeforeSaving() throws Exception {
        TestSession.registerAndLogin("13900460005", PASSWORD);
        SampleAddActivity sample = open(SampleAddActivity.class,
                new Intent(app, SampleAddActivity.class).putExtra("EXTRA_ARG1", false));
        sample.etMatCode.setText("YY02");
        sample.etMatName.setText("牛仔裤");
        click(sample.tvRelease);
        assertEquals("请输入裤长", toast());
        sample.etKc.setText("60");
        sample.etTw.setText("70");
        sample.etDs.setText("20");
        sample.etColor.setText("蓝");
        sample.etSize.setText("120");
        sample.etPrice.setText("50");
        sample.etMobile.setText("13900460005");
        click(sample.tvRelease);
        assertEquals("请上传商品主图", toast());
        // Neither blocked attempt saved a sample.
        assertEquals(0, api().sampleList(1, 10).execute().body().result.records.size());
    }

    @Test
    public void refusedApplicantBindsACommissionAccountAndAppliesAgain() throws Exception {
        String phone = "13900460006";
        TestSession.registerAndLogin(phone, PASSWORD);
        // Submits the shop application through the API with the last three values empty; it must
        // succeed before it can be refused.
        assertTrue(api().shopAudit("默认商家名称", "张三", ID_NUMBER, "a", "b", "", "", "").execute().body().success);
        Release.refuseAudit(phone, "资料不全");
        TestSession.login(phone, PASSWORD);
        ApplyFailActivity fail = open(ApplyFailActivity.class);
        // The fail screen's text ends with the refusal reason given to refuseAudit.
        assertTrue(fail.tvEmptyName.getText().toString().endsWith("资料不全"));

        click(fail.tvDpqy);
        SqdpStepActivity step = next(SqdpStepActivity.class);
        click(step.btnFirst);
        ApplyWithdrawalNewActivity bind = next(ApplyWithdrawalNewActivity.class);
        bind.etName.setText("张三");
        bind.etAlipay.setText("zhangsan@example.com");
        bind.etIdCard.setText(ID_NUMBER);
        click(bind.ivIdCardFront);
        pick(picked("front.jpg"));
        click(bind.ivIdCardBack);
        pick(picked("back.jpg"));
        // Both ID photos upload asynchronously; submitting before both URLs are set would be
        // refused.
        waitFor(() -> bind.frontImageUrl != null && bind.backImageUrl != null);
        click(bind.findViewById(R.id.tv_btn));
        waitFor(bind::isFinishing);
        assertEquals(UnderReviewActivity.class.getName(), started());
        // The bound account is read back from the backend, proving the binding was stored.
        assertEquals("zhangsan@example.com", Release.commissionAccount(phone));

        // The fail screen is still open beneath, so its second button starts the re-application.
        click(fail.btnEmpty2);
        ApplySellsAgentActivity again = next(ApplySellsAgentActivity.class);
        again.etRealName.setText("张三");
        again.etId.setText(ID_NUMBER);
        again.etWxAccount.setText("zs_wx");
        again.etAddress.setText("1号");
        click(again.tvSubmitApply);
        waitFor(again::isFinishing);
        assertEquals(UnderReviewActivity.class.getName(), started());
        // ischeck 1 marks a pending application; the audit test shows 2 after approval and the
        // ID-number test 0 when nothing was accepted.
        assertEquals(1, BackendServer.store().accountByPhone(phone).ischeck);
    }

    @Test
    public void merchantAuditWithIdPhotosMakesAnAgentOnceApproved() throws Exception {
        String phone = "13900460007";
        TestSession.registerAndLogin(phone, PASSWORD);
        ApplyWithdrawalActivity audit = open(ApplyWithdrawalActivity.class,
                new Intent(app, ApplyWithdrawalActivity.class).putExtra("EXTRA_ARG1", true));
        audit.etDPMC.setText("小鹿童装店");
        audit.etName.setText("李四");
        audit.etIdCard.setText(ID_NUMBER);
        click(audit.ivIdcardZheng);
        pickFromAlbum(audit, "idcard-front.jpg");
        click(audit.ivIdcardFan);
        pickFromAlbum(audit, "idcard-back.jpg");
        // Both URLs start empty and are set only when their upload answers.
        waitFor(() -> !audit.frontImageUrl.isEmpty() && !audit.backImageUrl.isEmpty());
        click(audit.tvBtn);
        waitFor(audit::isFinishing);
        assertEquals(UnderReviewActivity.class.getName(), started());
        // Submitting puts the account into the pending state before approval.
        assertEquals(1, api().userIndex().execute().body().result.getIscheck());
        Release.approveAudit(phone);
        AccountModel agent = api().userIndex().execute().body().result;
        assertEquals(2, agent.getIscheck());
        assertEquals("李四", agent.getUsername());
    }

    @Test
    public void photoScreensLeftWhileTheirPhotoUploadsDropIt() throws Exception {
        TestSession.registerAndLogin("13900460009", PASSWORD);
        SampleAddActivity sample = open(SampleAddActivity.class, new Intent(app, SampleAddActivity.class).putExtra("EXTRA_ARG1", true));
        // Each screen is left while its photo is uploading; the assertion below checks none kept a
        // path.
        leaveWhileUploading(sample, sample.ivTakePhotoMain, "sample.jpg");
        ExplosionAddActivity custom = open(ExplosionAddActivity.class);
        leaveWhileUploading(custom, custom.ivTakePhotoMain, "custom.jpg");
        ApplyWithdrawalActivity audit = open(ApplyWithdrawalActivity.class,
                new Intent(app, ApplyWithdrawalActivity.class).putExtra("EXTRA_ARG1", true));
        leaveWhileUploading(audit, audit.ivIdcardZheng, "idcard-front.jpg");
        // Concatenating the three values equals "" only if every one of them stayed empty.
        assertEquals("", sample.mainImagePath + custom.mainImagePath + audit.frontImageUrl);
    }

    @Test
    public void anIdPhotoThatFailedToUploadIsAskedForAgain() throws Exception {
        TestSession.registerAndLogin("13900460010", PASSWORD);
        ApplyWithdrawalActivity audit = open(ApplyWithdrawalActivity.class,
                new Intent(app, ApplyWithdrawalActivity.class).putExtra("EXTRA_ARG1", true));
        audit.etDPMC.setText("小鹿童装店");
        audit.etName.setText("李四");
        audit.etIdCard.setText(ID_NUMBER);
        // With the backend stopped the front photo upload fails, and settle lets that failure be
        // handled before submitting.
        BackendServer.stop();
        click(audit.ivIdcardZheng);
        pickFromAlbum(audit, "idcard-front.jpg");
        settle();
        click(audit.tvBtn);
        // A failed upload leaves frontImageUrl unset, so submission asks for the front photo
        // again.
        assertEquals("请上传身份证正面图片", toast());
    }

    @Test
    public void anIdNumberIsCheckedBeforeAndWhenApplying() throws Exception {
        String phone = "13900460008";
        TestSession.registerAndLogin(phone, PASSWORD);
        ApplySellsAgentActivity apply = open(ApplySellsAgentActivity.class);
        apply.etRealName.setText("王五");
        apply.etId.setText("110101199003071234");
        click(apply.tvSubmitApply);
        // The app rejects the number locally, and the backend also refuses it when called
        // directly, leaving ischeck at 0.
        assertEquals("请输入正确的身份证号码", toast());
        assertEquals("身份证号码不正确", api().shopAudit("店", "王五", "110101199003071234", "a", "b", "", "", "")
                .execute().body().message);
        assertEquals(0, BackendServer.store().accountByPhone(phone).ischeck);
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Releases goods as the add screen sends them, after adding a size, colour and material. */
    private static void releaseThroughTheApi() throws Exception {
        MarketApi api = TestSession.api();
        // Size, colour and material must exist before goods can reference their ids.
        api.getMeasureAdd("90", "130").execute();
        api.getColorAdd("", "", "米白").execute();
        api.getMaterialAdd("纯棉").execute();
        // Takes the first record of each list as the id the goods JSON refers to.
        String measure = api.getMeasureList(1, 10, null).execute().body().result.records.get(0).getfMeasureID();
        String colour = api.getColorList(1, 10).execute().body().result.records.get(0).getId();
        String material = api.getMaterialList(1, 10).execute().body().result.records.get(0).getId();
        // A picture path on the backend reused for the cover, the effect picture and the colour.
        String pic = BackendServer.BASE_URL + "/img/eeeeee.png";
        // Prices travel as strings, the video URL is empty, and brand b1 with class s11 matches
        // what the add screen sends.
        String goods = "{\"fMatName\":\"春季童装外套\",\"fMatCode\":\"RG001\",\"fMatTypeID\":\"s11\",\"fMatBrandID\":\"b1\","
                + "\"fPrice\":\"69\",\"fBookPrice\":\"99\",\"fCostPrice\":\"40\",\"fCommissionPrice\":\"10\","
                + "\"fMeasureID\":\"" + measure + "\",\"fMaterialID\":\"" + material + "\",\"fHomePicUrl\":\"" + pic + "\","
                + "\"fVideoUrl\":\"\",\"pics\":[{\"fUrl\":\"" + pic + "\",\"fIsMain\":1}],"
                + "\"colors\":[{\"fColorTypeID\":\"" + colour + "\",\"fUrl\":\"" + pic + "\",\"fIsMain\":1}]}";
        // The save must succeed, or the refused-goods test would have nothing to refuse.
        assertTrue(api.matSaveOrUpdate(json(goods)).execute().body().success);
    }

    /** Picks {@code picture} from the album through {@code photo} and leaves {@code screen} before the stand-in takes it. */
    private static void leaveWhileUploading(Activity screen, View photo, String picture) {
        // Holding the monitor of the object BackendServer.start returns keeps the backend from
        // taking the upload until every screen is closed; settle then lets the upload and its
        // callbacks run against closed screens.
        synchronized (BackendServer.start()) {
            click(photo);
            pickFromAlbum(screen, picture);
            Screens.closeAll();
        }
        settle();
    }

    /** The person picks {@code media} in the picture picker the screen opened. */
    private static void pick(LocalMedia media) {
        // Runs the click's posted work so the picker activity is started, and checks it is the
        // picture library's screen.
        idle();
        assertTrue(started().startsWith("com.luck.picture.lib."));
        // Delivers the chosen media through the static listener the screen installed when it
        // opened the picker; the following idle lets the screen process it.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        idle();
        // the picker opens again only after a pause, as after a person's pick
        pause(800);
    }

    /** The message of the dialog shown last, "" when it has none. */
    private static String dialogText() {
        // getLatestDialog is null when no dialog was shown, and text gives null when the dialog
        // has no tv_content; both cases map to "".
        Dialog d = ShadowDialog.getLatestDialog();
        String content = d == null ? null : text(d, R.id.tv_content);
        return content == null ? "" : content;
    }
}
