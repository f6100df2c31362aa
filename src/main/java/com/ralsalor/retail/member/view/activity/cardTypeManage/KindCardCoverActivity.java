/*
 * Fetches the system card covers for the current entity and lists them through KindCardCoverAdapt.
 * The list uses the shop name plus the card name and font colour from the intent, and the tapped
 * cover is returned to the caller. The covers list is the shared state: the load callback refills
 * it and notifies the adapter, and the click handler reads it by row position. Loading starts at
 * the end of onCreate, after the adapter and the listener are in place, so a response always finds
 * the adapter built.
 */
package com.ralsalor.retail.member.view.activity.cardTypeManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.card.bo.CardSysCover;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.view.activity.kabaw.KabawModuleEvent;
import com.ralsalor.retail.member.view.adpater.KindCardCoverAdapt;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡面模板: the system card covers drawn with the card's name and font colour; the chosen cover
 * goes back to the card type editor.
 */
public class KindCardCoverActivity extends TitleActivity {

    /**
     * Created anew by every loadCovers call. The failure handler uses the latest instance to stop
     * its client when a request is cancelled.
     */
    private AccessorService accessorService;

    private KindCardCoverAdapt adapter;

    /**
     * Handed to the adapter at creation. The click handler reads it by row position, and each
     * successful load clears and refills this same list in place.
     */
    private List<CardSysCover> covers = new ArrayList<CardSysCover>();

    private String fontColor;

    private String cardName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kind_card_cover);
        setTitleText(getString(R.string.member_kind_card_cover));
        showBackbtn();
        // Either extra may be missing, and null is then passed on to the adapter as it is.
        fontColor = getIntent().getStringExtra("fontColor");
        cardName = getIntent().getStringExtra("cardName");
        ListView listView = (ListView) findViewById(R.id.kind_card_cover_list);
        adapter = new KindCardCoverAdapt(this, covers);
        // When the application holds no shop info, an empty shop name is shown instead.
        adapter.setDatas(covers, RetailApplication.getInstance().getmShopInfo() == null ? ""
                : RetailApplication.getInstance().getmShopInfo().getShopName(), cardName, fontColor);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result carries SELECT_KINDCARD_COVER_FINISH under the module event key and
                // the chosen cover under CARD_SYS_COVER, and the screen closes with RESULT_OK.
                Intent data = new Intent();
                data.putExtra(KabawModuleEvent.KABAW_MODULE_EVENT, KabawModuleEvent.SELECT_KINDCARD_COVER_FINISH);
                data.putExtra("CARD_SYS_COVER", covers.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The list starts empty and is filled only when this request succeeds.
        loadCovers();
    }

    /**
     * Posts only the entity id to the system cover query. The response's data array becomes the
     * cover list.
     */
    private void loadCovers() {
        accessorService = new AccessorService(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        RequstModel<Map<String, String>> requstModel = new RequstModel<Map<String, String>>(map);
        requstModel.setUrl(Constants.QUERY_CARD_SYSCOVERS);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String message) {
                // The message code CS_MSG_000019 sends the whole load again. CANCEL_REQUSET stops
                // the HTTP client, and any other message opens an error dialog unless the screen
                // is already finishing.
                if ("CS_MSG_000019".equals(message)) {
                    loadCovers();
                } else if ("CANCEL_REQUSET".equals(message)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(KindCardCoverActivity.this, message).show();
                }
            }

            @Override
            public void success(String result) {
                try {
                    // A data field of JSON null parses to a null array, which leaves the list
                    // empty after the clear. A missing data field throws JSONException before the
                    // clear, so the covers already shown stay.
                    CardSysCover[] list = new Gson().fromJson(new JSONObject(result).get("data").toString(), CardSysCover[].class);
                    covers.clear();
                    if (list != null) {
                        covers.addAll(ArrayUtils.arrayToList(list));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
