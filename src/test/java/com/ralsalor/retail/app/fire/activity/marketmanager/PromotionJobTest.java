/*
 * Drives the promotion screens of the app under Robolectric against the server that StartPath
 * starts, and checks both what the screens show and what the server stores under promotions. Each
 * test logs in, opens a promotion type from the guide list, adds an activity with addAct, and adds
 * a rule from that activity's group row. It then reopens the rule, edits it and deletes it with
 * openRule, saveRule, deleteRule and deleteAct. The helpers take the last group of
 * full_to_gift_list as the test's own activity. A screen opened for a result is handed back with
 * StartPath.returnResult and then resumed with backTo, so the list reloads before the next lookup.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.MarketManagerGuideListBean;
import com.ralsalor.retail.app.fire.data.SaleGoodVo;
import com.ralsalor.retail.app.fire.data.SaleStyleVo;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.app.fire.views.RangeDialog;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Each promotion type: an activity and its rule are created, listed, opened, edited and deleted through the screens. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobTest {
    /** The stand-in's supermarket: its goods have no styles. */
    private static final String MARKET = "100003";

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test, so all tests share the server's stored promotions; the
        // helpers therefore compare counts before and after each step instead of checking absolute
        // sizes.
        StartPath.ensureServer();
    }

    @Test
    public void specialPrice() {
        Activity list = addAct("特价管理", "春季特价");
        // The add icon on the newest group row opens a new rule screen for the activity that was
        // just added.
        Activity rule = StartPath.click(list, newest(list).findViewById(R.id.lib_item_title_add_icon));
        assertTrue(rule instanceof SpecialRuleSettingActivity);
        type(rule, R.id.deposit_rate, "85");
        saveRule(list, rule);
        // openRule asserts that the rule row reads exactly this text, so the string is the list's
        // own rendering of the typed rate 85.
        rule = openRule(list, "折扣率85%");
        // Polls until the loaded rule fills the field; typing before the load finishes could be
        // overwritten by the loaded value.
        awaitValue(rule, R.id.deposit_rate, "85");
        type(rule, R.id.deposit_rate, "80");
        saveRule(list, rule);
        rule = openRule(list, "折扣率80%");
        awaitValue(rule, R.id.deposit_rate, "80");
        deleteRule(rule, R.id.del_btn);
        // After the rename, deleteAct must be given the new name because it waits for the detail
        // screen to show that name.
        renameAct(list, "春季特价", "春季特惠");
        deleteAct(list, "春季特惠");
    }

    @Test
    public void fullGift() {
        Activity list = addAct("满送/换购", "满二送一");
        Activity rule = StartPath.click(list, newest(list).findViewById(R.id.lib_item_title_add_icon));
        type(rule, R.id.shop_count_lable, "2");
        type(rule, R.id.another_money_lable, "0");
        type(rule, R.id.gift_number_lable, "1");
        saveRule(list, rule);
        // The row text is built from the three typed values in order: purchase count 2, extra
        // money 0 and gift count 1.
        rule = openRule(list, "满2件加0元送1件");
        // the gift count shows 1 before the rule loads: wait for the loaded purchase count
        awaitValue(rule, R.id.shop_count_lable, "2");
        awaitValue(rule, R.id.gift_number_lable, "1");
        type(rule, R.id.gift_number_lable, "2");
        saveRule(list, rule);
        rule = openRule(list, "满2件加0元送2件");
        awaitValue(rule, R.id.gift_number_lable, "2");
        deleteRule(rule, R.id.del_btn);
        deleteAct(list, "满二送一");
    }

    @Test
    public void fullCut() {
        // Passing a card type makes addAct limit the activity to members holding that card, so the
        // server stores the card chosen in salesKindCardVos.
        Activity list = addAct(StartPath.SHOP, "满减", "满百减", "金卡");
        // Takes the last entry iterated from the stored acts, relying on it being the activity
        // this test just added.
        assertEquals("[{\"kindCardId\":\"KC01\",\"kindCardName\":\"金卡\"}]",
                newest(StartPath.server().promotions.acts.values()).get("salesKindCardVos").toString());
        Activity rule = StartPath.click(list, newest(list).findViewById(R.id.lib_item_title_add_icon));
        type(rule, R.id.shop_money_lable, "100");
        type(rule, R.id.cut_money_label, "20");
        saveRule(list, rule);
        rule = openRule(list, "满100元减20元");
        awaitValue(rule, R.id.cut_money_label, "20");
        type(rule, R.id.cut_money_label, "30");
        saveRule(list, rule);
        rule = openRule(list, "满100元减30元");
        awaitValue(rule, R.id.cut_money_label, "30");
        deleteRule(rule, R.id.del_btn);
        deleteAct(list, "满百减");
    }

    @Test
    public void bindDiscount() {
        Activity list = addAct("捆绑打折", "两件八折");
        Activity rule = StartPath.click(list, newest(list).findViewById(R.id.lib_item_title_add_icon));
        // Adds one step with count 2 and rate 80, which the list shows as 满2件80折.
        addStep(rule, "2", "80");
        saveRule(list, rule);
        rule = openRule(list, "满2件80折");
        awaitRows(rule, 1);
        addStep(rule, "3", "70");
        saveRule(list, rule);
        // Two steps are joined by a full-width comma in the order they were added.
        rule = openRule(list, "满2件80折，满3件70折");
        awaitRows(rule, 2);
        deleteRule(rule, R.id.del_btn);
        deleteAct(list, "两件八折");
    }

    @Test
    public void nthItemDiscount() {
        Activity list = addAct("第N件打折", "第二件半价");
        Activity rule = StartPath.click(list, newest(list).findViewById(R.id.lib_item_title_add_icon));
        // A null count skips the number field; the steps of this type are numbered by position, so
        // 100 then 50 read 第1件100折，第2件50折.
        addStep(rule, null, "100");
        addStep(rule, null, "50");
        saveRule(list, rule);
        rule = openRule(list, "第1件100折，第2件50折");
        awaitRows(rule, 2);
        addStep(rule, null, "30");
        saveRule(list, rule);
        rule = openRule(list, "第1件100折，第2件50折，第3件30折");
        awaitRows(rule, 3);
        deleteRule(rule, R.id.del_btn);
        deleteAct(list, "第二件半价");
    }

    /** A step taken out of a saved rule kept to some goods: touching 商品范围 next saves the rule without it before the range opens. */
    @Test
    public void aStepTakenOutIsSavedBeforeTheRangeOpens() {
        // Uses the supermarket shop, whose goods have no styles, and gives no card type.
        Activity list = addAct(MARKET, "第N件打折", "第二件七折", null);
        Activity rule = StartPath.click(list, newest(list).findViewById(R.id.lib_item_title_add_icon));
        addStep(rule, null, "100");
        addStep(rule, null, "70");
        ((ItemEditRadio) rule.findViewById(R.id.appoint_scope)).getBtn().performClick();
        saveRule(list, rule);
        // Reads the new rule's id before editing, so that the final check looks at this rule's
        // stored name.
        String ruleId = newest(StartPath.server().promotions.rules.keySet());
        Activity saved = openRule(list, "第1件100折，第2件70折");
        awaitRows(saved, 2);
        ListView steps = saved.findViewById(R.id.rule_listview);
        // Builds the view of the second step (position 1) and touches its delete control; confirm
        // then answers the question that follows.
        steps.getAdapter().getView(1, null, steps).findViewById(R.id.rule_info_and_del).performClick();
        confirm();
        awaitRows(saved, 1);
        // By the time the goods range screen opens, the server must already hold the rule without
        // the step, named 第1件100折.
        assertTrue(StartPath.click(saved, saved.findViewById(R.id.goods_scope)) instanceof GoodsRangeActivity);
        assertEquals("第1件100折", StartPath.server().promotions.rules.get(ruleId).get("name").getAsString());
    }

    /** Adds a step (count, discount rate) to the rule through the add-step screen. */
    private static void addStep(Activity rule, String count, String rate) {
        ListView steps = rule.findViewById(R.id.rule_listview);
        View add = null;
        // The add row's position moves as steps are added, so rows are built from position 0 until
        // one carries the add control.
        for (int i = 0; add == null; i++) {
            add = steps.getAdapter().getView(i, null, steps).findViewById(R.id.add_goods_attr_ll);
        }
        // StartPath.click returns the screen that the touch started, here the add-step screen.
        Activity step = StartPath.click(rule, add);
        if (count != null) {
            type(step, R.id.number_lable, count);
        }
        type(step, R.id.discount_lable, rate);
        ((BaseTitleActivity) step).getTitleRight().performClick();
        StartPath.await(step::isFinishing);
        StartPath.returnResult(rule, step);
    }

    private static void awaitRows(Activity rule, int rows) {
        ListView steps = rule.findViewById(R.id.rule_listview);
        // The adapter can be null before the rule loads. Only data rows are counted: for example,
        // an adapter of 3 entries with one footer and no header counts as 2 rows.
        StartPath.await(() -> steps.getAdapter() != null && steps.getAdapter().getCount()
                - steps.getHeaderViewsCount() - steps.getFooterViewsCount() == rows);
    }

    @Test
    public void coupon() {
        Activity list = addAct("优惠券", "满百送券");
        // addCouponRule gives the rule the name 满50元用10元券, built from the use limit of 50 and the
        // face value of 10.
        addCouponRule(list);
        Activity rule = openRule(list, "满50元用10元券");
        awaitValue(rule, R.id.coupon_face_money, "10");
        type(rule, R.id.coupon_face_money, "15");
        saveRule(list, rule);
        rule = openRule(list, "满50元用15元券");
        awaitValue(rule, R.id.coupon_face_money, "15");
        deleteRule(rule, R.id.del_btn);
        deleteAct(list, "满百送券");
    }

    /** Adds the coupon rule 满50元用10元券 (100 coupons of 10, given from 100) to the newest activity of the list. */
    private static void addCouponRule(Activity list) {
        // Sets four fields in turn: a face value of 10, 100 coupons, 100 spent to receive a
        // coupon, and 50 spent to use one.
        Activity rule = StartPath.click(list, newest(list).findViewById(R.id.lib_item_title_add_icon));
        type(rule, R.id.coupon_face_money, "10");
        type(rule, R.id.coupon_number, "100");
        type(rule, R.id.money_limit_to_get_coupon, "100");
        type(rule, R.id.money_limit_to_use_coupon, "50");
        saveRule(list, rule);
    }

    /** An unsaved edit of a coupon rule stays when the screen comes back (from help or another app). */
    @Test
    public void anUnsavedCouponEditStaysWhenTheScreenComesBack() {
        Activity list = addAct("优惠券", "回店券");
        addCouponRule(list);
        Activity edit = openRule(list, "满50元用10元券");
        awaitValue(edit, R.id.coupon_face_money, "10");
        type(edit, R.id.coupon_face_money, "15");
        // Resumes the rule screen as though it were coming back into view; the test checks that
        // the resume does not reload the edit away.
        backTo(edit);
        // Waits until no loading dialog is showing, so that any reload started by the resume has
        // finished before the field is read.
        StartPath.await(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("15", ((ItemEditText) edit.findViewById(R.id.coupon_face_money)).getCurrVal());
    }

    /** A 满减 rule whose 购买金额 is a lone decimal point is refused with a message, not saved. */
    @Test
    public void aFullCutAmountOfALoneDecimalPointIsRefused() {
        Activity list = addAct("满减", "满额减");
        Activity rule = StartPath.click(list, newest(list).findViewById(R.id.lib_item_title_add_icon));
        type(rule, R.id.shop_money_lable, ".");
        type(rule, R.id.cut_money_label, "20");
        ((BaseTitleActivity) rule).getTitleRight().performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrDialog);
        assertFalse(rule.isFinishing());
    }

    /** A 特价 rule whose 折扣率 is a lone decimal point is refused with a message, not saved. */
    @Test
    public void aSpecialPriceRateOfALoneDecimalPointIsRefused() {
        Activity list = addAct("特价管理", "点号特价");
        Activity rule = StartPath.click(list, newest(list).findViewById(R.id.lib_item_title_add_icon));
        type(rule, R.id.deposit_rate, ".");
        ((BaseTitleActivity) rule).getTitleRight().performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrDialog);
        assertFalse(rule.isFinishing());
    }

    /** A shop selling goods (not styles) keeps a rule to the goods it picks: saved with the rule, shown on reopening, taken out again by 批量 (one of the two, the other stays) and one by one. */
    @Test
    public void goodsRangeOfARule() {
        Activity list = addAct(MARKET, "特价管理", "清仓特价", null);
        Activity rule = StartPath.click(list, newest(list).findViewById(R.id.lib_item_title_add_icon));
        type(rule, R.id.deposit_rate, "70");
        Activity range = StartPath.click(rule, rule.findViewById(R.id.goods_scope));
        assertTrue(range instanceof GoodsRangeActivity);
        // The add button on the range screen opens the goods picker.
        Activity picker = StartPath.click(range, range.findViewById(R.id.activity_fire_common_add));
        ListView goods = ((PullToRefreshListView) picker.findViewById(R.id.content_listview)).getRefreshableView();
        StartPath.await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 2);
        // Picks two goods: position 1 by item click and row 2 by a tap. The list is waited on
        // until it holds more than 2 entries, so both rows exist.
        goods.performItemClick(null, 1, 0);
        StartPath.tap(StartPath.row(goods, 2));
        picker.findViewById(R.id.title_right_tv).performClick();
        StartPath.await(picker::isFinishing);
        StartPath.returnResult(range, picker);
        ListView chosen = ((PullToRefreshListView) range.findViewById(R.id.content_listview)).getRefreshableView();
        // Three adapter entries show once the two goods are chosen; the later checks read a good
        // at position 1.
        StartPath.await(() -> chosen.getAdapter().getCount() == 3);
        // Saving the range sends it to the server and brings back the rule screen.
        Activity back = StartPath.click(range, ((BaseTitleActivity) range).getTitleRight());
        assertTrue(back instanceof SpecialRuleSettingActivity);
        String ruleId = newest(StartPath.server().promotions.rules.keySet());
        // The server keeps a goods range under "70/" followed by the rule id; both chosen goods
        // must be stored there in order.
        assertEquals("[G001, G002]", StartPath.server().promotions.goodsRanges.get("70/" + ruleId).toString());
        range = StartPath.click(back, back.findViewById(R.id.goods_scope));
        ListView saved = ((PullToRefreshListView) range.findViewById(R.id.content_listview)).getRefreshableView();
        StartPath.await(() -> saved.getAdapter().getCount() == 3);
        assertEquals("纯棉白色T恤", ((SaleGoodVo) saved.getAdapter().getItem(1)).getGoodName());
        // batchDelete removes the first good and leaves the second; the right icon on row 1 then
        // removes that one as well.
        batchDelete(range, saved);
        saved.getAdapter().getView(1, null, saved).findViewById(R.id.right_icon).performClick();
        confirm();
        StartPath.await(() -> saved.getAdapter().getCount() == 1);
        StartPath.click(range, ((BaseTitleActivity) range).getTitleRight());
        // After the save, the stored range for this rule must be empty.
        assertTrue(StartPath.server().promotions.goodsRanges.get("70/" + ruleId).isEmpty());
    }

    /** An apparel shop keeps a rule to the styles it picks, and takes one of two out again by 批量 while the other stays. */
    @Test
    public void styleRangeOfARule() {
        Activity range = rangeWithTwoStyles("新款特价");
        assertTrue(range instanceof StyleRangeActivity);
        ListView chosen = ((PullToRefreshListView) range.findViewById(R.id.content_listview)).getRefreshableView();
        Activity back = StartPath.click(range, ((BaseTitleActivity) range).getTitleRight());
        String ruleId = newest(StartPath.server().promotions.rules.keySet());
        // Both picked styles must be stored under the rule's key before the range is reopened.
        assertEquals(2, StartPath.server().promotions.styleRanges.get("70/" + ruleId).size());
        range = StartPath.click(back, back.findViewById(R.id.style_scope));
        ListView saved = ((PullToRefreshListView) range.findViewById(R.id.content_listview)).getRefreshableView();
        StartPath.await(() -> saved.getAdapter().getCount() == 3);
        batchDelete(range, saved);
        assertEquals("合计1款", ((TextView) range.findViewById(R.id.total_count)).getText().toString());
        // Records the id of the style that batchDelete left in place, so the stored range can be
        // compared with it after the save.
        String kept = ((SaleStyleVo) saved.getAdapter().getItem(1)).getStyleId();
        // Saving from the title finishes the range screen; only the kept style may then remain on
        // the server.
        StartPath.tap(((BaseTitleActivity) range).getTitleRight());
        StartPath.await(range::isFinishing);
        assertEquals("[" + kept + "]", StartPath.server().promotions.styleRanges.get("70/" + ruleId).toString());
    }

    /** Two styles picked and one taken out by 批量: leaving 批量 twice by 取消 still offers 取消 and 保存, not 返回. */
    @Test
    public void aStyleRangeChangedKeepsItsSaveAfterLeavingBatch() {
        Activity range = rangeWithTwoStyles("秋款特价");
        ListView chosen = ((PullToRefreshListView) range.findViewById(R.id.content_listview)).getRefreshableView();
        batchDelete(range, chosen);
        // Each pass enters batch mode and leaves it by the left title button; two passes check
        // that the change survives leaving more than once.
        for (int i = 0; i < 2; i++) {
            StartPath.tap(range.findViewById(R.id.activity_fire_common_multi));
            StartPath.tap(((BaseTitleActivity) range).getTiTleLeft());
        }
        // The left button must still read 取消 and the right must still offer 保存, because the range
        // was changed.
        assertEquals("取消", ((BaseTitleActivity) range).getLeftText());
        assertTrue(StartPath.texts(((BaseTitleActivity) range).getTitleRight()).contains("保存"));
    }

    /** A new rule of the named 特价 act with two styles picked from 新增款式: its style range, showing them. */
    private static Activity rangeWithTwoStyles(String actName) {
        // Uses the main shop, whose goods have styles, so the rule screen offers a style scope.
        Activity list = addAct(StartPath.SHOP, "特价管理", actName, null);
        Activity rule = StartPath.click(list, newest(list).findViewById(R.id.lib_item_title_add_icon));
        type(rule, R.id.deposit_rate, "90");
        Activity range = StartPath.click(rule, rule.findViewById(R.id.style_scope));
        // The add tap brings in a sheet instead of opening a screen; the looper is idled for a
        // second so the sheet is showing before its row is looked up.
        StartPath.tap(range.findViewById(R.id.activity_fire_common_add));
        // the sheet comes in before a user touches the row that reads 新增款式
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Finds the 新增款式 row inside the last shown dialog's window and touches it, which opens the
        // style picker.
        Activity picker = StartPath.click(range, StartPath.findText(shown(Dialog.class).getWindow().getDecorView(), "新增款式"));
        ListView styles = ((PullToRefreshListView) picker.findViewById(R.id.content_listview)).getRefreshableView();
        StartPath.await(() -> styles.getAdapter() != null && styles.getAdapter().getCount() > 2);
        // Taps data rows 1 and 2, picking two styles.
        StartPath.tap(StartPath.row(styles, 1));
        StartPath.tap(StartPath.row(styles, 2));
        StartPath.tap(((BaseTitleActivity) picker).getTitleRight());
        StartPath.await(picker::isFinishing);
        StartPath.returnResult(range, picker);
        ListView chosen = ((PullToRefreshListView) range.findViewById(R.id.content_listview)).getRefreshableView();
        StartPath.await(() -> chosen.getAdapter().getCount() == 3);
        return range;
    }

    /** 批量 on a range of two rows, a touch on the first, 操作 → 删除 and 确定 in the question: the second row alone stays. */
    private static void batchDelete(Activity range, ListView rows) {
        // Keeps the texts of the second row before deleting, because after the deletion that row
        // must show the same texts at position 1.
        List<String> other = StartPath.texts(StartPath.row(rows, 2));
        StartPath.tap(range.findViewById(R.id.activity_fire_common_multi));
        StartPath.tap(StartPath.row(rows, 1));
        // Once a row is selected in batch mode, the right title button reads 操作.
        assertTrue(StartPath.texts(((BaseTitleActivity) range).getTitleRight()).contains("操作"));
        StartPath.tap(((BaseTitleActivity) range).getTitleRight());
        // Idles the looper so the operation sheet is showing before 删除 is looked up in it, and
        // idles again so the confirm dialog is showing before its button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartPath.tap(StartPath.findText(shown(RangeDialog.class).getWindow().getDecorView(), "删除"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartPath.tap(((ComfirmDialog) shown(ComfirmDialog.class)).getComfirmBtn());
        StartPath.await(() -> rows.getAdapter().getCount() == 2);
        assertEquals(other, StartPath.texts(StartPath.row(rows, 1)));
    }

    /** The member birthday sale is one setting of the shop: switched on with its values, changed, and switched off. */
    @Test
    public void memberBirthday() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity guide = StartPath.openEntry(home, R.string.start_home_market);
        Activity sale = openRow(guide, "生日促销");
        // Switches the sale on before filling in its rate, count limit and time limit.
        sale.findViewById(R.id.hasputaway_change_switch).performClick();
        type(sale, R.id.discount_edittext, "90");
        type(sale, R.id.number_limit_edittext, "2");
        type(sale, R.id.time_limit_edittext, "1");
        // saveBirthday saves from the title and waits for the screen to finish, so the next
        // openRow loads the stored values.
        saveBirthday(sale);
        sale = openRow(guide, "生日促销");
        awaitValue(sale, R.id.discount_edittext, "90");
        type(sale, R.id.discount_edittext, "85");
        saveBirthday(sale);
        sale = openRow(guide, "生日促销");
        awaitValue(sale, R.id.discount_edittext, "85");
        // Switches the sale off and saves; the reopened screen still shows 85, but the
        // switched-off part of the layout is hidden.
        sale.findViewById(R.id.hasputaway_change_switch).performClick();
        saveBirthday(sale);
        sale = openRow(guide, "生日促销");
        awaitValue(sale, R.id.discount_edittext, "85");
        assertEquals(View.GONE, sale.findViewById(R.id.hasputaway_layout).getVisibility());
    }

    /** A birthday-month sale (no day counts) on the member-price scheme: its rate changed and saved, it keeps its scheme. */
    @Test
    public void aBirthdayMonthSaleKeepsItsPriceScheme() {
        JsonObject stored = new JsonObject();
        stored.addProperty("meBirSaleId", "MB900");
        stored.addProperty("priceScheme", 3);
        stored.addProperty("status", 1);
        stored.addProperty("rate", 90);
        stored.addProperty("goodsCount", 2);
        stored.addProperty("purchaseNumber", 1);
        stored.addProperty("validityType", 1);
        stored.addProperty("lastVer", 1);
        // Stored before login so that the sale screen loads it; the checks read the same key back
        // after saving.
        StartPath.server().promotions.birthdaySales.put("S0003", stored);
        Activity home = StartPath.login(StartPath.launch(), MARKET, StartPath.USER, StartPath.PASSWORD);
        Activity sale = openRow(StartPath.openEntry(home, R.string.start_home_market), "生日促销");
        awaitValue(sale, R.id.discount_edittext, "90");
        type(sale, R.id.discount_edittext, "85");
        saveBirthday(sale);
        JsonObject saved = StartPath.server().promotions.birthdaySales.get("S0003");
        assertEquals("85", saved.get("rate").getAsString());
        // The save must change only the rate and must keep the price scheme of 3 that it loaded.
        assertEquals(3, saved.get("priceScheme").getAsInt());
    }

    private static void saveBirthday(Activity sale) {
        ((BaseTitleActivity) sale).getTitleRight().performClick();
        StartPath.await(sale::isFinishing);
    }

    /** Opens the list of that promotion type, adds an activity running today (the dates it starts with) and returns the list showing it. */
    private static Activity addAct(String type, String name) {
        return addAct(StartPath.SHOP, type, name, null);
    }

    /** With a card type, the activity is kept to members holding cards of that type. */
    private static Activity addAct(String shop, String type, String name, String cardType) {
        // Each screen passes through FindMemberJobTest.loaded before the test touches it.
        Activity list = FindMemberJobTest.loaded(openGuideRow(shop, type));
        Activity detail = FindMemberJobTest.loaded(StartPath.click(list, list.findViewById(R.id.add_btn)));
        type(detail, R.id.activity_name, name);
        if (cardType != null) {
            ItemEditRadio members = detail.findViewById(R.id.vip_exclusive_enjoy);
            // Repeats the click on the member radio until its value reads "1", since a single
            // click may not take effect.
            StartPath.await(() -> {
                members.getBtn().performClick();
                return "1".equals(members.getCurrVal());
            });
            Activity picker = FindMemberJobTest.loaded(StartPath.click(detail, detail.findViewById(R.id.member_card_type_list_name)));
            // Clicks the not control first, then clicks every row whose name view matches the card
            // type; rows without a name view are skipped.
            picker.findViewById(R.id.not).performClick();
            ListView cards = ((PullToRefreshListView) picker.findViewById(R.id.card_type_list)).getRefreshableView();
            for (int i = 0; i < cards.getAdapter().getCount(); i++) {
                View row = cards.getAdapter().getView(i, null, cards);
                if (row.findViewById(R.id.name) != null && cardType.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                    row.findViewById(R.id.card_type_layout).performClick();
                }
            }
            ((BaseTitleActivity) picker).getTitleRight().performClick();
            StartPath.await(picker::isFinishing);
            StartPath.returnResult(detail, picker);
        }
        // Saving the detail screen returns the list screen, which must show at least one group,
        // with the newest group titled with the activity name.
        Activity shown = StartPath.click(detail, ((BaseTitleActivity) detail).getTitleRight());
        StartPath.await(() -> groups(shown).getGroupCount() > 0);
        assertEquals(name, ((TextView) newest(shown).findViewById(R.id.lib_item_title_ll)).getText().toString());
        return shown;
    }

    /** Logs in, opens 营销管理 from the home screen and taps its row of that name. */
    private static Activity openGuideRow(String shop, String name) {
        Activity home = StartPath.login(StartPath.launch(), shop, StartPath.USER, StartPath.PASSWORD);
        return openRow(StartPath.openEntry(home, R.string.start_home_market), name);
    }

    private static Activity openRow(Activity guide, String name) {
        ListView rows = guide.findViewById(R.id.guide_list);
        int at = 0;
        // Walks the guide rows from 0 until one has this item name; the name must be present in
        // the list.
        while (!name.equals(((MarketManagerGuideListBean) rows.getAdapter().getItem(at)).getItemName())) {
            at++;
        }
        rows.performItemClick(null, at, 0);
        // Returns the screen that the item click started.
        return StartPath.next(guide);
    }

    private static void type(Activity screen, int item, String text) {
        ((ItemEditText) screen.findViewById(item)).getEditText().setText(text);
    }

    private static void awaitValue(Activity screen, int item, String value) {
        StartPath.await(() -> value.equals(((ItemEditText) screen.findViewById(item)).getCurrVal()));
    }

    private static ExpandableListAdapter groups(Activity list) {
        return ((ExpandableListView) list.findViewById(R.id.full_to_gift_list)).getExpandableListAdapter();
    }

    /**
     * Returns the last element iterated, or null when the collection is empty.
     */
    private static <T> T newest(Iterable<T> items) {
        T last = null;
        for (T item : items) {
            last = item;
        }
        return last;
    }

    /** The row of the newest activity (the list's last group): the test's own. */
    private static View newest(Activity list) {
        android.widget.ExpandableListView view = list.findViewById(R.id.full_to_gift_list);
        // Converts the last group's packed position to a flat list position: with 3 groups, group
        // 2 becomes the flat position of its header row.
        return StartPath.row(view, view.getFlatListPosition(
                android.widget.ExpandableListView.getPackedPositionForGroup(groups(list).getGroupCount() - 1)));
    }

    /** Saves the rule screen; the list, refreshed, shows the activity's rule. */
    private static void saveRule(Activity list, Activity rule) {
        ((BaseTitleActivity) rule).getTitleRight().performClick();
        StartPath.await(rule::isFinishing);
        StartPath.returnResult(list, rule);
        // Resumes the list so it reloads, then waits until a child row of the newest activity
        // shows the rule.
        backTo(list);
        StartPath.await(() -> rule(list) >= 0);
    }

    /** The screen shows again after the one it opened closed: it resumes. */
    private static void backTo(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    /** The child row of the newest activity that shows a rule, or -1. */
    private static int rule(Activity list) {
        // Checks only the last group. With no groups, group is -1 and the loop does not run, so -1
        // is returned; otherwise the first child whose all_child_layout is visible is returned.
        int group = groups(list).getGroupCount() - 1;
        for (int child = 0; group >= 0 && child < groups(list).getChildrenCount(group); child++) {
            if (childView(list, child).findViewById(R.id.all_child_layout).getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return -1;
    }

    private static View childView(Activity list, int child) {
        // Builds a new view for the child of the last group, passing the expandable list as the
        // parent, so the rule check reads the adapter's current data.
        return groups(list).getChildView(groups(list).getGroupCount() - 1, child, true, null, list.findViewById(R.id.full_to_gift_list));
    }

    /** Opens the rule of that name from the list. */
    private static Activity openRule(Activity list, String name) {
        android.widget.ExpandableListView view = list.findViewById(R.id.full_to_gift_list);
        // Locates the rule row by packing the last group with the child index found by rule(list),
        // then reads its text view.
        TextView row = StartPath.row(view, view.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(
                groups(list).getGroupCount() - 1, rule(list)))).findViewById(R.id.all_text_view);
        assertEquals(name, row.getText().toString());
        return StartPath.click(list, row);
    }

    private static void deleteRule(Activity rule, int button) {
        // Waits until the delete button is visible, which shows the rule has loaded. The server's
        // rule count is read before the delete, and exactly one fewer must remain afterwards.
        StartPath.await(() -> rule.findViewById(button).getVisibility() == View.VISIBLE);
        int rules = StartPath.server().promotions.rules.size();
        rule.findViewById(button).performClick();
        confirm();
        StartPath.await(rule::isFinishing);
        assertEquals(rules - 1, StartPath.server().promotions.rules.size());
    }

    /** Opens the activity from the list and saves it under another name. */
    private static void renameAct(Activity list, String name, String newName) {
        Activity detail = StartPath.click(list, newest(list).findViewById(R.id.lib_item_title_ll));
        awaitValue(detail, R.id.activity_name, name);
        type(detail, R.id.activity_name, newName);
        ((BaseTitleActivity) detail).getTitleRight().performClick();
        StartPath.await(detail::isFinishing);
        backTo(list);
        StartPath.await(() -> groups(list).getGroupCount() > 0
                && newName.equals(((TextView) newest(list).findViewById(R.id.lib_item_title_ll)).getText().toString()));
    }

    /** Opens the activity from the list and deletes it. */
    private static void deleteAct(Activity list, String name) {
        backTo(list);
        // Resumes the list and waits until it shows no rule row, so the activity is deleted only
        // after its rule is gone.
        StartPath.await(() -> groups(list).getGroupCount() > 0 && rule(list) < 0);
        Activity detail = StartPath.click(list, newest(list).findViewById(R.id.lib_item_title_ll));
        awaitValue(detail, R.id.activity_name, name);
        int acts = StartPath.server().promotions.acts.size();
        // The style_detail_btn on the detail screen starts the deletion; confirm answers the
        // question, and the server must then hold one activity fewer.
        detail.findViewById(R.id.style_detail_btn).performClick();
        confirm();
        StartPath.await(detail::isFinishing);
        assertEquals(acts - 1, StartPath.server().promotions.acts.size());
    }

    /** Taps the confirm button of the question the screen asks. */
    private static void confirm() {
        // A ComfirmDialog is answered with its confirm button; any other dialog is answered
        // through its button1 view.
        Dialog asked = shown(Dialog.class);
        if (asked instanceof ComfirmDialog) {
            ((ComfirmDialog) asked).getComfirmBtn().performClick();
        } else {
            asked.findViewById(R.id.button1).performClick();
        }
    }

    /** The last shown dialog of that type. */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        // Looks at every dialog shown so far and keeps the last one of the given type that is
        // still showing; returns null if none matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = d;
            }
        }
        return found;
    }
}
