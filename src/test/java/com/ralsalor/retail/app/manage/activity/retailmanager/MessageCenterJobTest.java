package com.ralsalor.retail.app.manage.activity.retailmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockAdjustmentActivity;
import com.ralsalor.retail.app.manage.adapter.StoreManagerItem;
import com.ralsalor.retail.app.manage.data.NoticeVo;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** Home -> message centre -> system messages -> the stock adjustment message opens the stock adjustment screen. */
    @Test
    public void systemMessageOpensTheScreenOfItsBusinessType() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity centre = StartPath.openEntry(home, R.string.start_home_message);
        assertTrue(centre instanceof MessageCenterActivity);

        ListView entries = centre.findViewById(R.id.messagecenter_main_list);
        int system = -1;
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (centre.getString(R.string.operate_warning).equals(((StoreManagerItem) entries.getAdapter().getItem(i)).getTitle())) {
                system = i;
            }
        }
        entries.performItemClick(null, system, 0);
        Activity messages = StartPath.next(centre);
        assertTrue(messages instanceof SystemMessageActivity);

        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.system_warning_lv)).getRefreshableView();
        StartPath.await(() -> position(list.getAdapter(), (short) 11) > 0);
        NoticeVo notice = (NoticeVo) list.getAdapter().getItem(position(list.getAdapter(), (short) 11));
        assertEquals("库存调整单待审核", notice.getNoticeTitle());

        list.performItemClick(null, position(list.getAdapter(), (short) 11), 0);
        assertTrue(StartPath.next(messages) instanceof StockAdjustmentActivity);
    }

    /** The list position of the first system message of that business type, or -1. */
    private static int position(ListAdapter adapter, short businessType) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof NoticeVo && ((NoticeVo) item).getBusinessType() != null
                    && ((NoticeVo) item).getBusinessType() == businessType) {
                return i;
            }
        }
        return -1;
    }
}
