/*
 * Exercises the micro-distribution screens under Robolectric against the shared test server. The
 * tests cover the partner list and adding a big partner, degrading a small partner to a member
 * with a successor, and attaching unattached small partners to a big partner. They also cover
 * paging a big partner's small partners, opening partners with unset fields, and loading and
 * saving distribution settings. Screens are reached by logging in as a shop and opening the
 * distribution hub. partnerDetail and smallPartnersOfLiMing share that navigation, and rowOf finds
 * partner rows by name. Tests change the per-shop partner lists S0001 and S0003 on the server;
 * some restore them in finally blocks, others leave the change.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.data.Companion;
import com.ralsalor.retail.app.fire.views.PartnerChooseDialog;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DistributionPartnersJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void partnerListShowsTheShopsBigPartnersAndAddsOneOnTheServer() {
        // Logs in with the default shop and opens the distribution hub from the home screen's
        // distribution entry.
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_distribution);
        assertTrue(hub instanceof DistributionActivity);
        Activity partners = StartPath.click(hub, hub.findViewById(R.id.partner_item));
        assertTrue(partners instanceof PartnerManageActivity);
        ListView list = ((PullToRefreshListView) partners.findViewById(R.id.list)).getRefreshableView();
        TextView count = partners.findViewById(R.id.count);
        // The count text is filled only after the server answers, so it serves as the sign that
        // the list has loaded.
        StartPath.await(() -> count.getText().length() > 0);
        int small = 0;
        // Partners of companionType 3 are counted from the server rather than fixed, because
        // another test may have turned one into a member.
        for (JsonObject o : StartPath.server().accounts.partners.get("S0001")) {
            small += o.get("companionType").getAsInt() == 3 ? 1 : 0;
        }
        // the degrade test of this class may have made a small partner a member
        assertEquals("已发展2个大伙伴，" + small + "个小伙伴", count.getText().toString());
        // Only the two big partners are listed, counted without header and footer rows.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("王芳", ((Companion) list.getAdapter().getItem(list.getHeaderViewsCount())).getName());

        partners.findViewById(R.id.add).performClick();
        // The add button shows a dialog for the kind of partner. Its big-partner button opens the
        // add screen.
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose instanceof PartnerChooseDialog);
        Activity add = StartPath.click(partners, ((PartnerChooseDialog) choose).getBigBtn());
        assertTrue(add instanceof AddBigParterActivity);
        ((ItemEditText) add.findViewById(R.id.add_big_partner_phone)).getEditText().setText("13811110009");
        ((ItemEditText) add.findViewById(R.id.add_big_partner_name)).getEditText().setText("周强");
        // Sex and identity type are set through their choice wheels, taking each wheel's first
        // entry.
        pickFirst(add.findViewById(R.id.add_big_partner_sex));
        pickFirst(add.findViewById(R.id.add_big_partner_identity_type));
        ((ItemEditText) add.findViewById(R.id.add_big_partner_identity_no)).getEditText().setText("330106198808081234");
        ((ItemEditText) add.findViewById(R.id.add_big_partner_max_commission)).getEditText().setText("12.5");
        // The title's right button sends the new partner to the server. The screen finishing marks
        // the save as answered.
        add.findViewById(R.id.title_right).performClick();
        StartPath.await(add::isFinishing);

        JsonObject saved = null;
        for (JsonObject o : StartPath.server().accounts.partners.get("S0001")) {
            if (o.get("mobile").getAsString().equals("13811110009")) {
                saved = o;
            }
        }
        assertNotNull(saved);
        assertEquals("周强", saved.get("name").getAsString());
        // The new partner is stored as companionType 1. The first sex choice is stored as 1, and
        // the typed commission is stored as the rebate rate.
        assertEquals(1, saved.get("companionType").getAsInt());
        assertEquals(1, saved.get("sex").getAsInt());
        assertEquals("12.5", saved.get("rebateRate").getAsString());
    }

    @Test
    public void aSmallPartnerIsDegradedToAMemberWithASiblingAsSuccessor() {
        // a shop's own login: a partner's login (100001 names one) shows no 降为会员
        Activity big = partnerDetail("100003", "李明");
        assertTrue(big instanceof BigPartnerDetailActivity);
        // The row is scrolled into view before it is clicked.
        StartPath.scrollTo(big.findViewById(R.id.big_partner_detail_offline_manager));
        Activity subs = StartPath.click(big, big.findViewById(R.id.big_partner_detail_offline_manager));
        assertTrue(subs instanceof NextOneManagerActivity);
        ListView subList = ((PullToRefreshListView) subs.findViewById(R.id.list)).getRefreshableView();
        // The small-partner list loads asynchronously, and rowOf gives -1 until the row is there.
        StartPath.await(() -> rowOf(subList, "陈静") >= 0);
        subList.performItemClick(null, rowOf(subList, "陈静"), 0);
        Activity small = StartPath.next(subs);
        assertTrue(small instanceof SmallPartnerDetailActivity);
        ItemEditList parent = small.findViewById(R.id.fromPartner);
        // The parent row shows the big partner's name once the small partner's detail has loaded.
        StartPath.await(() -> "李明".equals(parent.getCurrVal()));
        // 陈静 brought 陈晨
        StartPath.scrollTo(small.findViewById(R.id.hismember));
        Activity members = StartPath.click(small, small.findViewById(R.id.hismember));
        assertTrue(members instanceof HisMembersActivity);
        ListView memberList = ((PullToRefreshListView) members.findViewById(R.id.list)).getRefreshableView();
        // Exactly one member row besides headers and footers.
        StartPath.await(() -> memberList.getAdapter().getCount() - memberList.getHeaderViewsCount() - memberList.getFooterViewsCount() == 1);
        // Neither row built at these positions may hold the pull-to-refresh prompt. Both must be
        // data rows, not the list header.
        assertTrue(!StartPath.texts(memberList.getAdapter().getView(memberList.getHeaderViewsCount(), null, memberList)).contains("下拉刷新"));
        assertTrue(!StartPath.texts(subList.getAdapter().getView(rowOf(subList, "陈静"), null, subList)).contains("下拉刷新"));
        // 降为会员, the page's last row, is reached by scrolling
        View degrade = small.findViewById(R.id.degrade);
        ViewGroup page = (ViewGroup) degrade.getParent();
        // The degrade row must be the last child of its page.
        assertSame(degrade, page.getChildAt(page.getChildCount() - 1));
        StartPath.scrollTo(degrade);
        StartPath.tap(degrade);
        Activity drop = StartPath.next(small);
        assertTrue(drop instanceof DropToMemberActivity);
        // 保存 with no successor picked is refused on the screen: no request (no loading dialog), 陈静 still a partner
        TextView choose = drop.findViewById(R.id.choose);
        assertEquals("请选择", choose.getText().toString());
        // Loading dialogs shown so far are counted before the save tap, to be compared after it.
        long loadings = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDialog).count();
        StartPath.tap(drop.findViewById(R.id.title_right));
        ErrDialog refused = (ErrDialog) ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertTrue(StartPath.texts(refused.getWindow().getDecorView()).contains("继任者不能为空，请输入！"));
        assertEquals(loadings, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDialog).count());
        assertTrue(!drop.isFinishing());
        // The partner must still be in S0003's list on the server after the refused save.
        assertTrue(StartPath.server().accounts.partners.get("S0003").stream().anyMatch(o -> o.get("name").getAsString().equals("陈静")));
        // The error dialog is dismissed before a successor is chosen.
        StartPath.tap(refused.getIKnow());
        StartPath.tap(choose);
        Activity chooser = StartPath.next(drop);
        ListView successors = ((PullToRefreshListView) chooser.findViewById(R.id.single_partner_list)).getRefreshableView();
        StartPath.await(() -> rowOf(successors, "刘洋") >= 0);
        // Tapping a row's layout picks that partner, and the chooser then finishes itself.
        StartPath.tap(StartPath.row(successors, rowOf(successors, "刘洋")).findViewById(R.id.all_layout));
        StartPath.await(chooser::isFinishing);
        // The chooser's result is handed to the degrade screen by hand. The choose row then shows
        // the picked name.
        StartPath.returnResult(drop, chooser);
        assertEquals("刘洋", choose.getText().toString());
        StartPath.tap(drop.findViewById(R.id.title_right));
        // With a successor picked, saving goes through and the screen finishes.
        StartPath.await(drop::isFinishing);

        JsonObject succeeded = null;
        for (JsonObject o : StartPath.server().accounts.partners.get("S0003")) {
            // The degraded partner must be gone from S0003's list. The successor's entry is kept
            // for the member check below.
            assertTrue(!o.get("name").getAsString().equals("陈静"));
            succeeded = o.get("name").getAsString().equals("刘洋") ? o : succeeded;
        }
        // 陈静 is a member now, and her successor 刘洋 has her members
        boolean member = false;
        for (JsonObject c : StartPath.server().member.customers) {
            // Sets the flag when a customer has the degraded partner's mobile under entity E0003.
            member |= c.get("mobile").getAsString().equals("13811110003") && c.get("entityId").getAsString().equals("E0003");
            if (c.get("name").getAsString().equals("陈晨")) {
                // The member the degraded partner brought in must now carry the successor's
                // companion id.
                assertEquals(succeeded.get("companionId").getAsString(), c.get("companionId").getAsString());
            }
        }
        assertTrue(member);
    }

    @Test
    public void aBigPartnerTakesTheSmallPartnersUnderNone() {
        Activity subs = smallPartnersOfLiMing(StartPath.SHOP);
        // The add button shows a list dialog. Its first entry opens the screen for choosing
        // several partners.
        subs.findViewById(R.id.add).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, 0, 0);
        Activity choose = StartPath.next(subs);
        assertTrue(choose instanceof MultipleChoosePartnerActivity);
        ListView orphans = ((PullToRefreshListView) choose.findViewById(R.id.multiple_partner_list)).getRefreshableView();
        // 赵磊 is the one small partner under no big partner
        StartPath.await(() -> orphans.getAdapter().getCount() - orphans.getHeaderViewsCount() - orphans.getFooterViewsCount() == 1);
        // Picks every listed partner, then saves through the title's right button.
        choose.findViewById(R.id.all_pick_btn).performClick();
        ((MultipleChoosePartnerActivity) choose).getTitleRight().performClick();
        StartPath.await(choose::isFinishing);

        // Looks up the big partner's companion id in S0001. The one small partner under no big
        // partner must now have it as parentId.
        String bigId = null;
        for (JsonObject o : StartPath.server().accounts.partners.get("S0001")) {
            bigId = o.get("name").getAsString().equals("李明") ? o.get("companionId").getAsString() : bigId;
        }
        for (JsonObject o : StartPath.server().accounts.partners.get("S0001")) {
            if (o.get("name").getAsString().equals("赵磊")) {
                assertEquals(bigId, o.get("parentId").getAsString());
            }
        }
    }

    /** A big partner whose sex and identity type the server has not set opens its detail with both to choose. */
    @Test
    public void aBigPartnerWithNoSexOrIdentityTypeOpens() {
        // Removes sex and identity type from that S0001 partner on the server. The change is not
        // put back.
        for (JsonObject o : StartPath.server().accounts.partners.get("S0001")) {
            if (o.get("name").getAsString().equals("王芳")) {
                o.remove("sex");
                o.remove("identityType");
            }
        }
        Activity big = partnerDetail(StartPath.SHOP, "王芳");
        ItemEditText name = big.findViewById(R.id.big_partner_detail_real_name);
        // Waiting for the name shows the detail has loaded before the two choice rows are read.
        StartPath.await(() -> "王芳".equals(name.getCurrVal()));
        // Both unset fields show the choose prompt instead of a value.
        assertEquals("请选择", ((ItemEditList) big.findViewById(R.id.big_partner_detail_sexy)).getCurrVal());
        assertEquals("请选择", ((ItemEditList) big.findViewById(R.id.big_partner_detail_credentials_classify)).getCurrVal());
    }

    /** A big partner's list of small partners goes on with the next page when pulled up at its end. */
    @Test
    public void smallPartnersPulledUpLoadTheNextPage() {
        // The server list of shop S0001 is changed in place and restored in the finally block
        // below.
        java.util.List<JsonObject> all = StartPath.server().accounts.partners.get("S0001");
        JsonObject model = null;
        for (JsonObject o : all) {
            // The model is the last S0001 partner of that name. The copies share its parentId, so
            // they are listed under the same big partner.
            model = o.get("name").getAsString().equals("刘洋") ? o : model;
        }
        java.util.List<JsonObject> added = new java.util.ArrayList<JsonObject>();
        for (int i = 0; i < 20; i++) {
            JsonObject o = model.deepCopy();
            // Each copy gets its own id, name and mobile. The i-th copy's createTime is 60000 × (i
            // + 1) ms before the model's, e.g. the first is one minute older.
            o.addProperty("companionId", 9100 + i);
            o.addProperty("name", "下线" + i);
            o.addProperty("mobile", "139000091" + (10 + i));
            o.addProperty("createTime", model.get("createTime").getAsLong() - 60000L * (i + 1));
            added.add(o);
        }
        all.addAll(added);
        try {
            String parent = model.get("parentId").getAsString();
            // total counts every partner under the model's parent, copies included, which is what
            // all pages together must show.
            long total = all.stream().filter(o -> o.has("parentId") && o.get("parentId").getAsString().equals(parent)).count();
            Activity subs = smallPartnersOfLiMing(StartPath.SHOP);
            ListView subList = ((PullToRefreshListView) subs.findViewById(R.id.list)).getRefreshableView();
            TextView count = subs.findViewById(R.id.count);
            // The screen loads its first page in onCreate and again in onResume, then its count; a pull-up
            // is dropped when one of them ends during it, so the pull waits for the count, the last of them.
            StartPath.await(() -> rows(subList) == 20 && "已发展20个下线".equals(count.getText().toString()));
            // Pulling up at the list's end asks for the next page.
            StartPath.pullUp(subList);
            StartPath.await(() -> rows(subList) == total);
            // The last copy is present once every page has loaded.
            assertTrue(rowOf(subList, "下线19") >= 0);
        } finally {
            // Removing the copies leaves S0001's list as it was for the other tests.
            all.removeAll(added);
        }
    }

    private static int rows(ListView list) {
        // Data rows only: the adapter count without header and footer views.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A distribution setting the server holds no value for: the screen opens with the other settings shown. */
    @Test
    public void distributionSettingsWithAnUnsetValueOpen() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_distribution);
        Activity first = StartPath.click(hub, hub.findViewById(R.id.wei_shop_item));
        TextView firstAuto = first.findViewById(R.id.vip_auto_small_partner_switch);
        // Opened once with every setting present, so the later check compares the same screen with
        // one value missing.
        StartPath.await(() -> "会员成功升级下线".equals(firstAuto.getText().toString()));
        first.finish();
        JsonObject kinShop = StartPath.server().accounts.distributeSets.get("S0001").get("startKinShopVo");
        // The setting's value is taken off the server object and put back in the finally block,
        // keeping the shared data intact.
        com.google.gson.JsonElement held = kinShop.remove("value");
        try {
            Activity settings = StartPath.click(hub, hub.findViewById(R.id.wei_shop_item));
            TextView auto = settings.findViewById(R.id.vip_auto_small_partner_switch);
            StartPath.await(() -> "会员成功升级下线".equals(auto.getText().toString()));
            // the automatic upgrade is off as held, so its consume amount row is hidden
            assertEquals(View.GONE, settings.findViewById(R.id.expense_money_layout).getVisibility());
            // The screen stays open with the value missing.
            assertTrue(!settings.isFinishing());
        } finally {
            kinShop.add("value", held);
        }
    }

    /** A small partner whose withdrawable balance the server has not set: 解绑 asks to confirm. */
    @Test
    public void aSmallPartnerWithNoBalanceAsksToUnbind() {
        // Removes the withdrawable balance of that S0003 partner on the server. It is not put
        // back.
        for (JsonObject o : StartPath.server().accounts.partners.get("S0003")) {
            if (o.get("name").getAsString().equals("刘洋")) {
                o.remove("formalBalance");
            }
        }
        // a shop's own login: a partner's login (100001 names one) shows no 解绑
        Activity subs = smallPartnersOfLiMing("100003");
        ListView subList = ((PullToRefreshListView) subs.findViewById(R.id.list)).getRefreshableView();
        StartPath.await(() -> rowOf(subList, "刘洋") >= 0);
        subList.performItemClick(null, rowOf(subList, "刘洋"), 0);
        Activity small = StartPath.next(subs);
        ItemEditList parent = small.findViewById(R.id.fromPartner);
        StartPath.await(() -> "李明".equals(parent.getCurrVal()));
        // The unbind row is scrolled into view and tapped. The latest dialog is then the
        // confirmation.
        View unbind = small.findViewById(R.id.unbundling_2);
        StartPath.scrollTo(unbind);
        StartPath.tap(unbind);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        assertTrue(StartPath.texts(asked.getWindow().getDecorView()).contains("解绑后，小伙伴不能再进行分销！"));
    }

    /** The detail of the partner of that name, opened from the partner list of that shop's login. */
    private static Activity partnerDetail(String shop, String name) {
        Activity home = StartPath.login(StartPath.launch(), shop, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_distribution);
        Activity partners = StartPath.click(hub, hub.findViewById(R.id.partner_item));
        ListView list = ((PullToRefreshListView) partners.findViewById(R.id.list)).getRefreshableView();
        // Waits for the named row, then clicks its all_layout_to_click view, which opens the
        // partner's detail.
        StartPath.await(() -> rowOf(list, name) >= 0);
        return StartPath.click(partners, StartPath.row(list, rowOf(list, name))
                .findViewById(R.id.all_layout_to_click));
    }

    /** 李明's small partners, opened from his detail in the partner list of that shop's login. */
    private static Activity smallPartnersOfLiMing(String shop) {
        Activity big = partnerDetail(shop, "李明");
        // The offline-manager row is scrolled into view on the big partner's detail before it is
        // clicked. The screen that click opens is returned.
        StartPath.scrollTo(big.findViewById(R.id.big_partner_detail_offline_manager));
        return StartPath.click(big, big.findViewById(R.id.big_partner_detail_offline_manager));
    }

    /** The adapter position of the partner row of that name, or -1. */
    private static int rowOf(ListView list, String name) {
        // Positions include header rows, so the result can go straight to performItemClick or
        // StartPath.row. Items other than Companion rows are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof Companion && name.equals(((Companion) row).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the row's choice wheel and confirms its first entry. */

    @Test
    public void distributionSettingsAreLoadedAndSaved() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_distribution);
        Activity settings = StartPath.click(hub, hub.findViewById(R.id.wei_shop_item));
        assertTrue(settings instanceof MicroSubbranchSettingActivity);
        TextView auto = settings.findViewById(R.id.vip_auto_small_partner_switch);
        // The switch text is set once the settings have loaded, so the toggle below acts on the
        // loaded state.
        StartPath.await(() -> "会员成功升级下线".equals(auto.getText().toString()));
        // the kin-shop setting is off ("2") as held; turned on and saved
        settings.findViewById(R.id.blood_relationship_switch).performClick();
        ((MicroSubbranchSettingActivity) settings).getTitleRight().performClick();
        // The screen finishes once the server has answered the save.
        StartPath.await(settings::isFinishing);
        // The kin-shop setting must now hold "1" on the server.
        assertEquals("1", StartPath.server().accounts.distributeSets.get("S0001").get("startKinShopVo").get("value").getAsString());
    }

    private static void pickFirst(android.view.View row) {
        row.performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        // The confirm button is looked up inside the wheel dialog, not the activity. Confirming
        // without turning the wheel accepts its first entry.
        wheel.findViewById(R.id.card_type_confirm).performClick();
    }
}
