package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeishopGoodsJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void catalogueGoodsArePutOnSaleInTheMicroShop() {
        // shop 100003 sells goods, not apparel styles
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity main = StartPath.click(hub, hub.findViewById(R.id.weixin_shop_goods_msg));
        assertTrue(main instanceof WeishopHomepage);
        TextView count = main.findViewById(R.id.microshop_home_style_count);
        StartPath.await(() -> "0".equals(count.getText().toString()));

        Activity add = StartPath.click(main, main.findViewById(R.id.weishop_add));
        assertTrue(add instanceof WeishopAddGoodsList);
        ListView rows = ((PullToRefreshListView) add.findViewById(R.id.weishop_goodsmansger_listview)).getRefreshableView();
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() > 0);
        GoodsVo first = (GoodsVo) rows.getAdapter().getItem(1);
        add.findViewById(R.id.weishop_batch_btn).performClick();
        rows.performItemClick(null, 1, 0);
        add.findViewById(R.id.title_right_tv).performClick();
        StartPath.await(add::isFinishing);
        assertEquals(1, StartPath.server().weixin.microGoods.stream()
                .filter(o -> "S0003".equals(o.get("shopId").getAsString())
                        && first.getGoodsId().equals(o.get("goodsId").getAsString())).count());
    }
}
