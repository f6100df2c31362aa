/*
 * Shows a list of goods passed in the intent and, when one is tapped, fetches its full record from
 * the server before opening the editor. onCreate reads the "goods" list and the optional "shop",
 * then binds the list to the view through GoodsAdapter, which reads the same field. onItemClick
 * posts the tapped goods id, with the shop id when there is a shop, to the goods detail address.
 * On a non-null GoodsVoBo answer it starts GoodsDetailEditActivity in "edit" mode with the fetched
 * goods and the same shop.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.data.bo.GoodsVoBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.service.RequestParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods a search found ("goods"), each with its picture, name, bar code and price; a tap
 * loads the goods of the shop ("shop") and opens it in the goods editor.
 */
public class GoodsListWithImageActivity extends TitleActivity implements AdapterView.OnItemClickListener {

    private List<GoodsVo> goods;
    private AllShopVo shop;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_list_with_image);
        setTitleRes(R.string.managescreens_goods_list);
        // Both extras are read as Serializable; a missing list becomes an empty one so the
        // adapter's size and get calls always have a list.
        goods = (List<GoodsVo>) getIntent().getSerializableExtra("goods");
        if (goods == null) {
            goods = new ArrayList<GoodsVo>();
        }
        shop = (AllShopVo) getIntent().getSerializableExtra("shop");
        ListView listView = (ListView) findViewById(R.id.goods_image_list);
        listView.setAdapter(new GoodsAdapter());
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RequestParameter parameter = new RequestParameter(true);
        // Without a shop the request carries only the goods id.
        if (shop != null) {
            parameter.setParam("shopId", shop.getShopId());
        }
        parameter.setParam("goodsId", goods.get(position).getGoodsId());
        parameter.setUrl(Constants.GOODS_DETAIL_URL);
        new AsyncHttpPost(this, parameter, GoodsVoBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                GoodsVoBo bo = (GoodsVoBo) result;
                if (bo != null) {
                    startActivity(new Intent(GoodsListWithImageActivity.this, GoodsDetailEditActivity.class)
                            .putExtra("goods", bo.getGoods())
                            .putExtra("shop", shop)
                            .putExtra("mode", "edit"));
                }
            }

            // A failed request leaves the list as it is and opens nothing.
            @Override
            public void onFail(Exception e) {
            }
        }).execute();
    }

    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row positions double as item ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused as it is; only a new row is inflated, so every field
                // below must be set on each call.
                convertView = getLayoutInflater().inflate(R.layout.goods_image_item, parent, false);
            }
            GoodsVo item = goods.get(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.goods_image);
            // The picture is cleared first because a recycled row still holds the image of the
            // goods it showed before; without this, goods with no file path would show another
            // item's picture.
            image.setImageDrawable(null);
            if (item.getFilePath() != null) {
                getImageLoader().displayImage(item.getFilePath(), image);
            }
            ((TextView) convertView.findViewById(R.id.goods_name)).setText(item.getGoodsName());
            ((TextView) convertView.findViewById(R.id.goods_code)).setText(item.getBarCode());
            ((TextView) convertView.findViewById(R.id.goods_price)).setText(item.getPetailPrice());
            return convertView;
        }
    }
}
