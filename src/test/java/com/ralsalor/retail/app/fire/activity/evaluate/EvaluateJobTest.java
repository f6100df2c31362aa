/*
 * Robolectric UI tests of the review screens. Each test logs in through StartPath, opens the
 * evaluate entry from the home screen and clicks into the shop, micro-shop or goods review
 * screens. It then waits with StartPath.await for the loaded text and asserts the shown counts,
 * rates and trend arrows. The expected numbers depend on the review data that StartPath.server()
 * holds. The flat-trend test adds one review to that shared comment list and takes it out again in
 * a finally block, so the other tests see unchanged data.
 */
package com.ralsalor.retail.app.fire.activity.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.data.GoodsCommentReportVo;
import com.ralsalor.retail.app.fire.data.GoodsCommentVo;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvaluateJobTest {

    /**
     * Runs once before the class's tests; every login and data load below goes through StartPath
     * after this call.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void shopReviewsShowTheMonthsCountsAndTheGoodRate() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_evaluate);
        Activity shop = StartPath.click(hub, hub.findViewById(R.id.shop_evaluate_entity));
        assertTrue(shop.getClass().getName(), shop instanceof EvaluateShopCommonActivity);
        TextView good = shop.findViewById(R.id.this_mounth_goodcount_count);
        // The counts are filled in after a load, so the test polls until the text is non-empty; an
        // immediate assertion would read the still-empty view.
        StartPath.await(() -> good.getText().length() > 0);
        assertEquals("2", good.getText().toString());
        assertEquals("1", ((TextView) shop.findViewById(R.id.this_mounth_mediumcount_count)).getText().toString());
        // 3 good of 6 reviews in all
        assertEquals("好评率50%", ((TextView) shop.findViewById(R.id.evaluate_shop_total_feedbackrate)).getText().toString());

        // the history: each month's medium count has its own trend arrow, a fall as well as a rise
        View open = shop.findViewById(R.id.evaluate_shop_lunch_lay);
        // The history panel opens only when its launcher is tapped, and it is scrolled into view
        // first, as a user would do.
        StartPath.scrollTo(open);
        StartPath.tap(open);
        TextView medium = shop.findViewById(R.id.before_last_mounth_mediumcount_count);
        StartPath.await(() -> medium.getText().length() > 0);
        assertEquals("1", medium.getText().toString());
        // getCreatedFromResId gives the drawable resource the background came from, so each
        // arrow's direction is checked by resource id: a rise for the month before last and a
        // decline for last month.
        assertEquals(R.drawable.rise_arrows, shadowOf(shop.findViewById(R.id.before_last_mounth_mediumcount_arrow).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.decline_arrows, shadowOf(shop.findViewById(R.id.last_mounth_mediumcount_arrow).getBackground()).getCreatedFromResId());
    }

    /** A month whose good count was flat shows no arrow; after a good review of that month, the reopened history shows a rise. */
    @Test
    public void aFlatTrendThatRisesShowsItsArrowOnReload() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_evaluate);
        Activity shop = StartPath.click(hub, hub.findViewById(R.id.shop_evaluate_entity));
        View open = shop.findViewById(R.id.evaluate_shop_lunch_lay);
        View arrow = shop.findViewById(R.id.before_last_mounth_goodcount_arrow);
        TextView good = shop.findViewById(R.id.before_last_mounth_goodcount_count);
        StartPath.scrollTo(open);
        StartPath.tap(open);
        StartPath.await(() -> good.getText().length() > 0);
        assertEquals("0", good.getText().toString());
        assertEquals(View.GONE, arrow.getVisibility());

        // The month before last is keyed as year*100+month, so month 11 of year Y gives Y*100+11
        // and matches the history panel's earliest month.
        java.time.YearMonth before = java.time.YearMonth.now().minusMonths(2);
        int[] review = {before.getYear() * 100 + before.getMonthValue(), 5, 5, 5, 1};
        List<int[]> comments = StartPath.server().goods.comments;
        // The list is changed while holding the goods object's monitor, as is the removal in the
        // finally block.
        synchronized (StartPath.server().goods) {
            comments.add(review);
        }
        // The finally block runs even when an assertion fails, so the added review never stays
        // behind for other tests. remove works on this same array instance, because an int[] is
        // equal only to itself.
        try {
            View close = shop.findViewById(R.id.evaluate_shop_lunch_lay_back);
            StartPath.scrollTo(close);
            StartPath.tap(close);
            StartPath.scrollTo(open);
            StartPath.tap(open);
            // After the close and reopen, the wait is for the new value "1". The old text "0" is
            // already non-empty, so a length check would pass too early.
            StartPath.await(() -> "1".equals(good.getText().toString()));
            assertEquals(View.VISIBLE, arrow.getVisibility());
            assertEquals(R.drawable.rise_arrows, shadowOf(arrow.getBackground()).getCreatedFromResId());
        } finally {
            synchronized (StartPath.server().goods) {
                comments.remove(review);
            }
        }
    }

    /** Another shop (100003) sees none of shop 100001's reviews, under its own name and with no shop filter. */
    @Test
    public void anotherShopHasItsOwnReviews() {
        // Logs in with shop code 100003 instead of StartPath.SHOP. The empty this-month count and
        // the missing 请选择 text show that no data of the other shop and no shop picker appear.
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_evaluate);
        Activity shop = StartPath.click(hub, hub.findViewById(R.id.shop_evaluate_entity));
        TextView name = shop.findViewById(R.id.evaluate_shop_detail_name);
        StartPath.await(() -> name.getText().length() > 0);
        assertEquals("城东超市", name.getText().toString());
        assertEquals("", ((TextView) shop.findViewById(R.id.this_mounth_goodcount_count)).getText().toString());
        assertFalse(StartPath.texts(shop.getWindow().getDecorView()).contains("请选择"));
    }

    /** The micro-shop's reviews; the shop's reviewed goods with their counts, and one goods' reviews. */
    @Test
    public void microShopAndGoodsReviewsShow() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_evaluate);
        Activity micro = StartPath.click(hub, hub.findViewById(R.id.shop_evaluate_weishop));
        TextView good = micro.findViewById(R.id.this_mounth_goodcount_count);
        StartPath.await(() -> good.getText().length() > 0);
        assertEquals("1", good.getText().toString());

        // click takes the activity that launches the next screen; the goods list is launched from
        // the hub again, not from the micro-shop screen.
        Activity goods = StartPath.click(hub, hub.findViewById(R.id.goods_evaluate_entity));
        assertTrue(goods instanceof EvaluateGoodsListActivity);
        ListView rows = ((PullToRefreshListView) goods.findViewById(R.id.evaluate_goods_tv_lsitview)).getRefreshableView();
        List<String> names = new ArrayList<String>();
        // While loading, the adapter may be null or hold rows that are not reports, so each poll
        // rebuilds names from scratch and waits for exactly two report rows. Each entry reads
        // goodsId:totalCount:feedbackRate, as in SG004:2:50%.
        StartPath.await(() -> {
            names.clear();
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                if (rows.getAdapter().getItem(i) instanceof GoodsCommentReportVo) {
                    GoodsCommentReportVo vo = (GoodsCommentReportVo) rows.getAdapter().getItem(i);
                    names.add(vo.getGoodsId() + ":" + vo.getTotalCount() + ":" + vo.getFeedbackRate());
                }
            }
            return names.size() == 2;
        });
        assertEquals("[SG004:2:50%, SG006:1:0%]", names.toString());

        // Item position 1 opens SG004, whose two reviews (one good, one medium) the detail screen
        // is checked for below; a null view is passed because no row view is needed for the click.
        rows.performItemClick(null, 1, 0);
        Activity detail = StartPath.next(goods);
        ListView reviews = detail.findViewById(R.id.evaluate_manager_detail_list);
        // SG004 has two reviews, so the wait is for at least two rows before the first one's
        // comment is read.
        StartPath.await(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() >= 2);
        assertEquals("尺码偏大", ((GoodsCommentVo) reviews.getAdapter().getItem(0)).getComment());
        assertEquals(" 1个好评，", ((TextView) detail.findViewById(R.id.evaluate_goods_detail_goodcount)).getText().toString());
        assertEquals(" 1个中评，", ((TextView) detail.findViewById(R.id.evaluate_goods_detail_mediumcount)).getText().toString());
        assertEquals(" (2个评价)", ((TextView) detail.findViewById(R.id.evaluate_goods_detail_totalcount)).getText().toString());
    }
}
