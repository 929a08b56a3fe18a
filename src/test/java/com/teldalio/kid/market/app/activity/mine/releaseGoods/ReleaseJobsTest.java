package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.remote.ApiClient;
import app.remote.MarketApi;
import app.util.UserManager;
import backend.BackendServer;
import backend.Release;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * J46 release goods, J47 samples, customised goods, margin deposit and the application path,
 * J48 merchant audit and commission account binding with ID photos.
 */
@RunWith(MarketTestRunner.class)
public class ReleaseJobsTest {

    private static final String PASSWORD = "rel12345";
    private static final String ID_NUMBER = "110101199003071233";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSession.freshBackend();
    }

    @After
    public void tearDown() {
        PayTask.answerForTests(null);
        // lets ButterKnife take clicks again before the looper is cleared for the next test
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void releaseGoodsWithPhotosVideoColourSizeAndMaterial() throws Exception {
        TestSession.registerAndLogin("13900460001", PASSWORD);
        // as the shop tab's "发布" tile starts it
        ReleaseGoodsActivity entry = Robolectric.buildActivity(ReleaseGoodsActivity.class).setup().get();
        TestSession.waitFor(() -> entry.brands.size() > 0);
        clickRow(entry.rvBrandList, 0);
        ReleaseGoodsClassifyActivity classify = open(entry, ReleaseGoodsClassifyActivity.class);
        TestSession.waitFor(() -> classify.commonItems.size() > 0);
        String typeId = classify.commonItems.get(0).getFID();
        clickRow(classify.recyclerViewCommon, 0);
        ReleaseGoodsAddActivity add = open(classify, ReleaseGoodsAddActivity.class);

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

        click(add.llClickSize);
        GoodsSizeActivity size = open(add, GoodsSizeActivity.class);
        size.etLow.setText("90");
        size.etHight.setText("130");
        click(size.findViewById(R.id.tv_add_brand));
        TestSession.waitFor(() -> size.sizeList.size() == 1);
        clickRow(size.mRecyclerView, 0);
        click(size.findViewById(R.id.tv_bottom));
        assertEquals("90-130", add.ivMatSize.getText().toString());

        click(add.llClickColor);
        GoodsColorActivity color = open(add, GoodsColorActivity.class);
        color.etName.setText("米白");
        click(color.findViewById(R.id.tv_add_brand));
        TestSession.waitFor(() -> color.colors.size() == 1);
        click(row(color.mRecyclerView, 0).findViewById(R.id.iv_brand_logo));
        dialogClick(R.id.tv_photo_album);
        pick(picked("white.jpg"));
        TestSession.waitFor(() -> !color.colors.get(0).getfUrl().isEmpty());
        click(row(color.mRecyclerView, 0).findViewById(R.id.tv_add_color));
        click(color.findViewById(R.id.tv_bottom));
        assertEquals("米白", add.ivMatColor.getText().toString());

        click(add.llClickMaterial);
        GoodsMaterialActivity material = open(add, GoodsMaterialActivity.class);
        material.etName.setText("纯棉");
        click(material.findViewById(R.id.tv_add_brand));
        TestSession.waitFor(() -> material.brandList.size() == 1);
        clickRow(material.mRecyclerView, 0);
        click(material.findViewById(R.id.tv_bottom));
        assertEquals("纯棉", add.ivMatMaterial.getText().toString());

        click(add.tvRelease);
        TestSession.waitFor(() -> add.popupDialog != null);
        dialogClick(R.id.tv_btn2);
        assertEquals(ReleaseGoodsActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        // the release waits for review, with all it was given
        click(entry.findViewById(R.id.ll_release_status));
        ReleaseGoodsStatusActivity status = open(entry, ReleaseGoodsStatusActivity.class);
        TestSession.waitFor(() -> status.goodsList.size() == 1);
        assertEquals("审核中", text(row(status.mRecyclerView, 0), R.id.tv_status));
        ReleaseGoodsModel saved = status.goodsList.get(0);
        assertEquals("春季童装外套", saved.getFMatName());
        assertEquals(typeId, saved.getFMatTypeID());
        assertEquals("小蓝鹿", saved.fBrandName);
        assertEquals(69, saved.getFPrice(), 0.001);
        assertEquals(99, saved.getFBookPrice(), 0.001);
        assertEquals("纯棉", saved.getFMaterialName());
        assertEquals("米白", saved.getColors().get(0).getFColorTypeValue());
        assertEquals(1, saved.getPics().size());
        assertTrue(saved.getFVideoUrl().endsWith(".mp4"));
        assertTrue(saved.getfHomePicUrl().startsWith(BackendServer.BASE_URL + "/files/"));
    }

    @Test
    public void refusedGoodsAreEditedThenListedInHistoryAndDeleted() throws Exception {
        String phone = "13900460002";
        TestSession.registerAndLogin(phone, PASSWORD);
        releaseThroughTheApi();
        Release.refuseGoods(phone, "图片不清晰");
        ReleaseGoodsStatusActivity status = Robolectric.buildActivity(ReleaseGoodsStatusActivity.class).setup().get();
        TestSession.waitFor(() -> status.goodsList.size() == 1);
        View line = row(status.mRecyclerView, 0);
        assertEquals("审核失败", text(line, R.id.tv_status));
        click(line.findViewById(R.id.tv_btn));
        ReleaseGoodsAddActivity edit = open(status, ReleaseGoodsAddActivity.class);
        TestSession.waitFor(() -> edit.goodsModel != null);
        assertTrue(dialogText().contains("图片不清晰"));
        dialogClick(R.id.tv_btn2);
        edit.etMatTitle.setText("春季童装外套新款");
        click(edit.tvRelease);
        TestSession.waitFor(() -> "您的商品发布成功。".equals(dialogText()));
        // the status list reloads on the release's update event
        TestSession.waitFor(() -> status.goodsList.get(0).getFIsCheck() == 0);
        assertEquals("春季童装外套新款", status.goodsList.get(0).getFMatName());

        Release.approveGoods(phone);
        ReleaseHistoryActivity history = Robolectric.buildActivity(ReleaseHistoryActivity.class).setup().get();
        TestSession.waitFor(() -> history.dataList.size() == 1);
        String matId = history.dataList.get(0).getFMatID();
        clickRow(history.mRecyclerView, 0);
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("春季童装外套新款", api().getMatByIDNewVersion(matId).execute().body().result.getFMatName());

        swipeOpenAndTapMenu(history.mRecyclerView);
        dialogClick(R.id.tv_btn2);
        TestSession.waitFor(() -> history.dataList.isEmpty());
        assertNull(BackendServer.store().goodsById(matId));
    }

    @Test
    public void releaseChecksPhotosAndRequiredFieldsBeforeSaving() throws Exception {
        TestSession.registerAndLogin("13900460003", PASSWORD);
        ReleaseGoodsAddActivity add = Robolectric.buildActivity(ReleaseGoodsAddActivity.class,
                new Intent(app, ReleaseGoodsAddActivity.class).putExtra("EXTRA_ID", "b1").putExtra("EXTRA_ARG1", "s11")).setup().get();
        click(add.tvRelease);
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
        assertEquals(0, api().getMatlList("1", "6", null).execute().body().result.records.size());
    }

    @Test
    public void samplesAndCustomisedGoodsWithTheMarginDeposit() throws Exception {
        String phone = "13900460004";
        TestSession.registerAndLogin(phone, PASSWORD);
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        SampleFragment samples = fragment(release, SampleFragment.class);
        ExplosionFragment customised = fragment(release, ExplosionFragment.class);

        click(samples.getView().findViewById(R.id.rrl_add));
        dialogClick(R.id.tv_yifu);
        SampleAddActivity sample = open(release, SampleAddActivity.class);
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
        takePhotoFromAlbum(sample);
        TestSession.waitFor(() -> !sample.mainImagePath.isEmpty());
        click(sample.tvRelease);
        TestSession.waitFor(sample::isFinishing);
        TestSession.waitFor(() -> samples.samples.size() == 1);
        assertEquals("审核中", text(row(samples.mRecyclerView, 0), R.id.tv_status));

        // approved with a deposit of 200: paying it runs to Alipay's answer
        Release.approveSample(phone, 200);
        samples.sampleList(1);
        TestSession.waitFor(() -> samples.samples.get(0).getfIsCheck() == 2);
        alipayInstalled();
        click(row(samples.mRecyclerView, 0).findViewById(R.id.ty_show_zfbzj));
        dialogClick(R.id.tv_sure);
        TestSession.waitFor(() -> "取消支付".equals(toast()));
        click(row(samples.mRecyclerView, 0).findViewById(R.id.ty_show_zfbzj));
        PayTask.answerForTests("9000");
        dialogClick(R.id.tv_sure);
        TestSession.waitFor(() -> "支付成功".equals(toast()));
        ShadowLooper.idleMainLooper();
        assertEquals(PaySucceedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Release.depositPaid(phone);
        samples.sampleList(1);
        TestSession.waitFor(() -> samples.samples.get(0).getFIsPay() == 1);
        assertEquals("已支付保证金", text(row(samples.mRecyclerView, 0), R.id.tv_status));
        click(release.rightAction);
        MarginRecordActivity margin = open(release, MarginRecordActivity.class);
        TestSession.waitFor(() -> margin.records.size() == 2);
        assertEquals("提交成功", text(row(margin.mRecyclerView, 0), R.id.tv_status));
        assertEquals("提交失败", text(row(margin.mRecyclerView, 1), R.id.tv_status));

        click(customised.getView().findViewById(R.id.rrl_add));
        ExplosionAddActivity custom = open(release, ExplosionAddActivity.class);
        click(custom.ivTakePhotoMain);
        takePhotoFromAlbum(custom);
        TestSession.waitFor(() -> !custom.mainImagePath.isEmpty());
        custom.etRemark.setText("要加绒款");
        click(custom.tvRelease);
        TestSession.waitFor(() -> custom.dialogPopup != null);
        dialogClick(R.id.tv_btn2);
        TestSession.waitFor(() -> customised.models.size() == 1);
        assertEquals("要加绒款", text(row(customised.mRecyclerView, 0), R.id.tv_remark));
    }

    @Test
    public void sampleChecksRequiredFieldsAndItsPhotoBeforeSaving() throws Exception {
        TestSession.registerAndLogin("13900460005", PASSWORD);
        SampleAddActivity sample = Robolectric.buildActivity(SampleAddActivity.class,
                new Intent(app, SampleAddActivity.class).putExtra("EXTRA_ARG1", false)).setup().get();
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
        assertEquals(0, api().sampleList(1, 10).execute().body().result.records.size());
    }

    @Test
    public void refusedApplicantBindsACommissionAccountAndAppliesAgain() throws Exception {
        String phone = "13900460006";
        TestSession.registerAndLogin(phone, PASSWORD);
        assertTrue(api().shopAudit("默认商家名称", "张三", ID_NUMBER, "a", "b", "", "", "").execute().body().success);
        Release.refuseAudit(phone, "资料不全");
        logIn(phone);
        ApplyFailActivity fail = Robolectric.buildActivity(ApplyFailActivity.class).setup().get();
        assertTrue(fail.tvEmptyName.getText().toString().endsWith("资料不全"));

        click(fail.tvDpqy);
        SqdpStepActivity step = open(fail, SqdpStepActivity.class);
        click(step.btnFirst);
        ApplyWithdrawalNewActivity bind = open(step, ApplyWithdrawalNewActivity.class);
        bind.etName.setText("张三");
        bind.etAlipay.setText("zhangsan@example.com");
        bind.etIdCard.setText(ID_NUMBER);
        click(bind.ivIdCardFront);
        pick(picked("front.jpg"));
        click(bind.ivIdCardBack);
        pick(picked("back.jpg"));
        TestSession.waitFor(() -> bind.frontImageUrl != null && bind.backImageUrl != null);
        click(bind.findViewById(R.id.tv_btn));
        TestSession.waitFor(bind::isFinishing);
        assertEquals(UnderReviewActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals("zhangsan@example.com", Release.commissionAccount(phone));

        click(fail.btnEmpty2);
        ApplySellsAgentActivity again = open(fail, ApplySellsAgentActivity.class);
        again.etRealName.setText("张三");
        again.etId.setText(ID_NUMBER);
        again.etWxAccount.setText("zs_wx");
        again.etAddress.setText("1号");
        click(again.tvSubmitApply);
        TestSession.waitFor(again::isFinishing);
        assertEquals(UnderReviewActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, BackendServer.store().accountByPhone(phone).ischeck);
    }

    @Test
    public void merchantAuditWithIdPhotosMakesAnAgentOnceApproved() throws Exception {
        String phone = "13900460007";
        TestSession.registerAndLogin(phone, PASSWORD);
        ApplyWithdrawalActivity audit = Robolectric.buildActivity(ApplyWithdrawalActivity.class,
                new Intent(app, ApplyWithdrawalActivity.class).putExtra("EXTRA_ARG1", true)).setup().get();
        audit.etDPMC.setText("小鹿童装店");
        audit.etName.setText("李四");
        audit.etIdCard.setText(ID_NUMBER);
        click(audit.ivIdcardZheng);
        takePhotoFromAlbum(audit);
        click(audit.ivIdcardFan);
        takePhotoFromAlbum(audit);
        TestSession.waitFor(() -> !audit.frontImageUrl.isEmpty() && !audit.backImageUrl.isEmpty());
        click(audit.tvBtn);
        TestSession.waitFor(audit::isFinishing);
        assertEquals(UnderReviewActivity.class.getName(), shadowOf(audit).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, api().userIndex().execute().body().result.getIscheck());
        Release.approveAudit(phone);
        AccountModel agent = api().userIndex().execute().body().result;
        assertEquals(2, agent.getIscheck());
        assertEquals("李四", agent.getUsername());
    }

    @Test
    public void anIdNumberIsCheckedBeforeAndWhenApplying() throws Exception {
        String phone = "13900460008";
        TestSession.registerAndLogin(phone, PASSWORD);
        ApplySellsAgentActivity apply = Robolectric.buildActivity(ApplySellsAgentActivity.class).setup().get();
        apply.etRealName.setText("王五");
        apply.etId.setText("110101199003071234");
        click(apply.tvSubmitApply);
        assertEquals("请输入正确的身份证号码", toast());
        assertEquals("身份证号码不正确", api().shopAudit("店", "王五", "110101199003071234", "a", "b", "", "", "")
                .execute().body().message);
        assertEquals(0, BackendServer.store().accountByPhone(phone).ischeck);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static MarketApi api() {
        return ApiClient.get().appNetService();
    }

    /** Releases goods as the add screen sends them, after adding a size, colour and material. */
    private static void releaseThroughTheApi() throws Exception {
        MarketApi api = api();
        api.getMeasureAdd("90", "130").execute();
        api.getColorAdd("", "", "米白").execute();
        api.getMaterialAdd("纯棉").execute();
        String measure = api.getMeasureList(1, 10, null).execute().body().result.records.get(0).getfMeasureID();
        String colour = api.getColorList(1, 10).execute().body().result.records.get(0).getId();
        String material = api.getMaterialList(1, 10).execute().body().result.records.get(0).getId();
        String pic = BackendServer.BASE_URL + "/img/eeeeee.png";
        String json = "{\"fMatName\":\"春季童装外套\",\"fMatCode\":\"RG001\",\"fMatTypeID\":\"s11\",\"fMatBrandID\":\"b1\","
                + "\"fPrice\":\"69\",\"fBookPrice\":\"99\",\"fCostPrice\":\"40\",\"fCommissionPrice\":\"10\","
                + "\"fMeasureID\":\"" + measure + "\",\"fMaterialID\":\"" + material + "\",\"fHomePicUrl\":\"" + pic + "\","
                + "\"fVideoUrl\":\"\",\"pics\":[{\"fUrl\":\"" + pic + "\",\"fIsMain\":1}],"
                + "\"colors\":[{\"fColorTypeID\":\"" + colour + "\",\"fUrl\":\"" + pic + "\",\"fIsMain\":1}]}";
        assertTrue(api.matSaveOrUpdate(RequestBody.create(MediaType.parse("application/json"), json))
                .execute().body().success);
    }

    /** Logs in again as the login screen does, keeping what it keeps. */
    private static void logIn(String phone) throws Exception {
        AccountModel account = api().login(phone, PASSWORD, "test-device").execute().body().result;
        UserManager.setToken(account.getToken());
        UserManager.setShopStatus(account.getIscheck());
        UserManager.setRejectReason(account.getRejectReason());
    }

    /** An app that opens "alipays:" links, as the installed Alipay app does. */
    private void alipayInstalled() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), info);
    }

    /** The person picks {@code media} in the picture picker the screen opened. */
    private static void pick(LocalMedia media) {
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName()
                .startsWith("com.luck.picture.lib."));
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        ShadowLooper.idleMainLooper();
        // the picker opens again only after a pause, as after a person's pick
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks a photo in the album from the open photo popup and hands it back as the gallery does. */
    private void takePhotoFromAlbum(Activity activity) throws Exception {
        dialogClick(R.id.tv_photo_album);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("album" + SystemClock.uptimeMillis() + ".jpg"))));
        ShadowLooper.idleMainLooper();
    }

    /** A file as the picker hands it over after cropping and compressing. */
    private LocalMedia picked(String name) throws Exception {
        File f = file(name);
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setMimeType(name.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        m.setSize(f.length());
        if (!name.endsWith(".mp4")) {
            m.setCut(true);
            m.setCutPath(f.getAbsolutePath());
        }
        return m;
    }

    private File file(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The screen {@code from} started last, opened. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void dialogClick(int id) {
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog().findViewById(id));
        ShadowLooper.idleMainLooper();
    }

    /** The message of the dialog shown last, "" when it has none. */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView content = d == null ? null : d.findViewById(R.id.tv_content);
        return content == null ? "" : content.getText().toString();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        ShadowLooper.idleMainLooper();
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    /** A tap, then the screen settles (ButterKnife takes the next tap only after that). */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row view at {@code position}, laid out as on a phone screen. */
    private static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickRow(RecyclerView list, int position) {
        click(row(list, position));
        ShadowLooper.idleMainLooper();
    }

    /** Drags the first row to the left to show its menu, then taps the menu's first item. */
    private static void swipeOpenAndTapMenu(RecyclerView list) {
        View first = row(list, 0);
        float y = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(list, t, MotionEvent.ACTION_DOWN, 900, y);
        touch(list, t, MotionEvent.ACTION_MOVE, 600, y);
        touch(list, t, MotionEvent.ACTION_MOVE, 100, y);
        touch(list, t, MotionEvent.ACTION_UP, 100, y);
        ShadowLooper.idleMainLooper();
        float menuX = first.getRight() - 10;
        touch(list, t, MotionEvent.ACTION_DOWN, menuX, y);
        touch(list, t, MotionEvent.ACTION_UP, menuX, y);
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
