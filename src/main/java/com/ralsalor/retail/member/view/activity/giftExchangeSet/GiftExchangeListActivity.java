/*
 * Lists the shop's gift-exchange entries (type 1 and type 2 items) from the server and lets the
 * user filter, search, open entries for editing and batch-set them. Filter and search state lives
 * in fields: the type chip, four range boxes, the search-type label and the two search inputs.
 * listGifts reads that state, posts it and refills giftGoodsList in place; the adapter shares that
 * list, so only a notify is needed afterwards. ButterKnife binding and initEvent must run before
 * any load, since initEvent builds the adapter that listGifts refreshes. Batch mode changes what a
 * row tap does and opens a dialog that starts the batch-set screen.
 */
package com.ralsalor.retail.member.view.activity.giftExchangeSet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.event.ActivityResutEvent;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.WidgetCheckBox;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.mobile.codereader.CodeReader;
import com.ralsalor.mobile.codereader.OnKeyCodeReadListener;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.WeishopGoodsBatchDialog;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.data.NameItemVO;
import com.ralsalor.retail.member.data.point.GiftPojo;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.GiftExchangeResults;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.DataHolder;
import com.ralsalor.retail.member.util.GlobalRenderUtil;
import com.ralsalor.retail.member.util.SearchView;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.util.ViewShowUtils;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.activity.kabaw.KabawRender;
import com.ralsalor.retail.member.view.adpater.GoodExchangeListAdapter;
import com.ralsalor.util.StringUtils;
import com.mining.app.zxing.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for the add-type picker, the batch-operation dialog, its own buttons and
 * filter chips, the hardware code reader and the adapter's per-section select callback.
 */
public class GiftExchangeListActivity extends TitleActivity implements IWidgetCallBack,
        WeishopGoodsBatchDialog.OnItemClickListener,
        View.OnClickListener, OnKeyCodeReadListener, GoodExchangeListAdapter.ChangeListener {

    /**
     * Positions reported by this list are one higher than indexes into giftGoodsList, so every
     * lookup by position subtracts 1.
     */
    @BindView(R.id.listView)
    PullToRefreshListView mListView;

    private GoodExchangeListAdapter goodsAdapter;

    private CommonSelectTypeDialog mCommonSelectTypeDialog;

    /**
     * Its text is the chosen search type, sent as searchType when the login's industry kind is
     * 101; an empty label means no type has been picked yet.
     */
    @BindView(R.id.alert_system_TextView)
    TextView mCodesearch;

    @BindView(R.id.btn_search)
    TextView mSearch;

    @BindView(R.id.clear_input)
    ImageView clear_input;


    /**
     * Search input used only when the industry kind is 101; otherwise mSearchView is the search
     * source.
     */
    @BindView(R.id.alertdialog)
    EditText mSearchView1;

    @BindView(R.id.scan_reg)
    ImageView mSanCode1;

    /**
     * Search box for every industry kind other than 101; initEvent hides it in 101 mode, but its
     * hint and length limit are still set.
     */
    @BindView(R.id.et_order_code)
    SearchView mSearchView;
    @BindView(R.id.btn_search_code)
    ImageView mSanCode;

    @BindView(R.id.help)
    ImageButton help;

    private ImageButton addBtn;
    private ImageButton bacthBtn;
    private ImageButton selectAllBtn;
    private ImageButton selectNoneBtn;
    private RelativeLayout selectLayout;//选择布局
    private LinearLayout spaLayout;//非选择布局

    /**
     * Quantity range bounds as typed, copied from the range boxes only when the sure button is
     * pressed; an empty string means no bound and is sent to the server as null.
     */
    private String maxGiftStore;
    private String minGiftStore;
    private String maxWeiXinGiftStore;
    private String minWeiXinGiftStore;

    /**
     * Options for the search-type dialog; initEvent copies them into list, which the dialog is
     * built from.
     */
    private  final  String [] InnerCodeName = {"款号","条形码","店内码","拼音码"};
    private CodeReader codeReader;
    private ArrayList<String> list = new ArrayList<String>();
    /**
     * Updated when the search-type dialog is confirmed, but listGifts reads mCodesearch's text
     * rather than this field.
     */
    private String mCode = "店内码";
    private View rightView;
    private WeishopGoodsBatchDialog mWeishopGoodsBatchDialog;
    /**
     * Request code for the batch-set screen; any result under this code leaves batch mode and
     * reloads, whatever the result code.
     */
    private final int BATCH_REQUST = 10001;
    private AccessorService accessorService;
    private LinearLayout leixingLayout;
    private LinearLayout shopLayout;
    private LinearLayout weidianLayout;
    /**
     * Set once in initEvent (true only for industry kind 101) and passed to the adapter's
     * constructor, so changing it later has no effect on the adapter.
     */
    private boolean isFuXie = false;
    /**
     * True while the batch selection layout is shown; a row tap then toggles the row's check box
     * instead of opening the entry.
     */
    private boolean isBacth = false;
    /**
     * Chip labels; index 0 gets no value, index 1 is paired with value 1 and index 2 with value 2
     * in initItem.
     */
    private final String[] types = new String[]{"全部", "卡余额", "积分商品"};
    /**
     * Only indexes 2 and 3 are used, as hints for the low and high range boxes.
     */
    private final String[] sections = new String[]{"最低分", "最高分", "最低数", "最高数"};
    private List<DicVo> dicVos = new ArrayList<>();
    /**
     * Type chips in the order they are created, so index 0 is always the first chip; removeStyle
     * falls back to it.
     */
    private List<TextView> stateViews = new ArrayList<>();
    /**
     * The ...2 pair is the shop range and the ...3 pair the weidian range; addListener keeps at
     * most one pair filled.
     */
    private EditText leftEdit2, rightEdit2, leftEdit3, rightEdit3;
    /**
     * -1 means no type filter and is sent as null; otherwise it is the tag value of the tapped
     * chip.
     */
    private Integer giftType = -1;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled rather than replaced.
     */
    private List<GoodsGiftVo> giftGoodsList = new ArrayList<>();


    /**
     * Order matters: ButterKnife must bind before initEvent touches the bound views, and initEvent
     * creates the adapter. The first load comes from onResume, not from here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeReader = new CodeReader(this, this);
        setContentView(R.layout.gift_exchange_list_view);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.title_gift_info2));
        showBackbtn();
        initEvent();
        rightFilterView();
    }

    /**
     * getRightView runs whether or not widgetRightFilterView exists, so the range boxes and chips
     * are always built even when the panel is not attached.
     */
    private void rightFilterView() {
        rightView = getRightView();
        if (widgetRightFilterView != null) {
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflated without a parent; the caller attaches it to the filter panel.
     */
    private View getRightView() {
        View view = getLayoutInflater().inflate(R.layout.gift_exchange_right_view, null);
        leixingLayout = view.findViewById(R.id.leixing_layout);
        shopLayout = view.findViewById(R.id.shop_layout);
        weidianLayout = view.findViewById(R.id.weidian_layout);
        initItem();
        return view;
    }

    /**
     * Builds the type chips two per row and then the two range sections. With three DicVos the
     * loop makes a row for i = 0 (chips 0 and 1), skips i = 1, and at i = 2 makes a row whose
     * right chip is invisible and breaks, leaving three entries in stateViews.
     */
    private void initItem() {
        DicVo dicVo = new DicVo();
        dicVo.setName(types[0]);
        dicVos.add(dicVo);
        DicVo dicVo2 = new DicVo();
        dicVo2.setVal(1);
        dicVo2.setName(types[1]);
        dicVos.add(dicVo2);
        DicVo dicVo3 = new DicVo();
        dicVo3.setVal(2);
        dicVo3.setName(types[2]);
        dicVos.add(dicVo3);
        for (int i = 0; i < dicVos.size(); i++) {
            if (i % 2 == 0) {
                View view = getLayoutInflater().inflate(R.layout.filter_right_item_view, null);
                TextView leftText = view.findViewById(R.id.left_text);
                leftText.setText(dicVos.get(i).getName());
                // The first chip starts highlighted to match giftType's initial -1.
                if (i == 0) {
                    leftText.setTextColor(getResources().getColor(R.color.standard_red));
                    leftText.setBackgroundResource(R.drawable.text_red_border);
                }
                // The tag is read back in onClick; the first DicVo has no value set, and a null
                // tag is turned into -1 there.
                leftText.setTag(dicVos.get(i).getVal());
                leftText.setOnClickListener(this);
                stateViews.add(leftText);
                TextView rightText = view.findViewById(R.id.right_text);
                if (i + 1 < dicVos.size()) {
                    rightText.setText(dicVos.get(i + 1).getName());
                    rightText.setTag(dicVos.get(i + 1).getVal());
                    rightText.setOnClickListener(this);
                    leixingLayout.addView(view);
                    stateViews.add(rightText);
                } else {
                    rightText.setVisibility(View.INVISIBLE);
                    leixingLayout.addView(view);
                    break;
                }
            }
        }
        // Shop range section: at most six characters and a numeric keyboard with no decimal flag.
        View sectionView4 = getLayoutInflater().inflate(R.layout.filter_right_section_view, null);
        leftEdit2 = sectionView4.findViewById(R.id.left_edit);
        leftEdit2.setHint(sections[2]);
        leftEdit2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        leftEdit2.setInputType(InputType.TYPE_CLASS_NUMBER);
        rightEdit2 = sectionView4.findViewById(R.id.right_edit);
        rightEdit2.setHint(sections[3]);
        rightEdit2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        rightEdit2.setInputType(InputType.TYPE_CLASS_NUMBER);
        shopLayout.addView(sectionView4);

        // Weidian range section, built the same way as the shop section.
        View weidianSectionView3 = getLayoutInflater().inflate(R.layout.filter_right_section_view, null);
        leftEdit3 = weidianSectionView3.findViewById(R.id.left_edit);
        leftEdit3.setHint(sections[2]);
        leftEdit3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        leftEdit3.setInputType(InputType.TYPE_CLASS_NUMBER);
        rightEdit3 = weidianSectionView3.findViewById(R.id.right_edit);
        rightEdit3.setHint(sections[3]);
        rightEdit3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        rightEdit3.setInputType(InputType.TYPE_CLASS_NUMBER);
        weidianLayout.addView(weidianSectionView3);
        // Must run after all four range boxes exist, because each watcher touches the other pair.
        addListener();
        // Passes the weidian section to ViewShowUtils with false under the SINGLESHOP and
        // CHAINSHOP keys unless weChatStatus is 2, and always under ORGANIZATION for both
        // sections.
        if (RetailApplication.getInstance().getWeChatStatus() != 2) {
            ViewShowUtils.setViewVisibleState(weidianLayout, "SINGLESHOP", false);
            ViewShowUtils.setViewVisibleState(weidianLayout, "CHAINSHOP", false);
        }
        ViewShowUtils.setViewVisibleState(weidianLayout, "ORGANIZATION", false);
        ViewShowUtils.setViewVisibleState(shopLayout, "ORGANIZATION", false);
    }

    /**
     * Makes the shop and weidian ranges mutually exclusive: non-empty text in either box of one
     * pair clears both boxes of the other pair. The clearing writes empty text, which the other
     * watchers ignore, so the watchers do not loop.
     */
    private void addListener() {
        leftEdit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().length() > 0) {
                    leftEdit3.setText("");
                    rightEdit3.setText("");
                }
            }
        });

        rightEdit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().length() > 0) {
                    leftEdit3.setText("");
                    rightEdit3.setText("");
                }
            }
        });

        rightEdit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().length() > 0) {
                    leftEdit2.setText("");
                    rightEdit2.setText("");
                }
            }
        });

        leftEdit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().length() > 0) {
                    leftEdit2.setText("");
                    rightEdit2.setText("");
                }
            }
        });

    }

    /**
     * Reloads every time the screen comes to the front, so changes made on child screens show up
     * even without an explicit reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        listGifts();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Edit-back and delete-finish events from child screens trigger a reload.
     */
    @Override
    protected void doResutReturnEvent(ActivityResutEvent event) {
        if ("GIFT_EDIT_BACK".equals(event.getKey()) || "GIFT_DEL_FINISH".equals(event.getKey())) {
            listGifts();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Scan result: the scanned text goes into whichever search input the industry kind
            // uses, then the list reloads with it.
            case 130://扫码结果
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
                        mSearchView1.setText(bundle.getString("result"));
                    } else {
                        mSearchView.getSearchInput().setText(bundle.getString("result"));
                    }
                    listGifts();
                }
                break;
            // Detail-screen result: "add" reloads; "delete" reloads only when the list is not
            // empty; "edit" replaces the entry in place at position minus 1 and only notifies the
            // adapter. For example, an entry opened from position 3 comes back with position 3 and
            // replaces index 2.
            case 1009:
                if (resultCode == RESULT_OK && data != null) {
                    String type = data.getStringExtra("intet_operate_type");
                    GoodsGiftVo vo = (GoodsGiftVo) data.getSerializableExtra("giftGoodsVo");
                    if (vo == null) return;
                    int position = vo.getPosition();
                    if (type != null) {
                        if (type.equals("delete")) {
                            if (giftGoodsList == null || giftGoodsList.size() == 0) {
                                return;
                            }
                            listGifts();
                        }
                        if (type.equals("add")) {
                            listGifts();
                        } else if (type.equals("edit")) {
                            if (giftGoodsList == null || giftGoodsList.size() == 0) {
                                return;
                            }
                            giftGoodsList.set(position - 1, vo);
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }

                }
                break;
            // Leaves batch mode the same way the title-left button does, but also reloads so
            // values changed by the batch screen appear.
            case BATCH_REQUST:
                showBackbtn();
                setTitleText("兑换设置");
                selectLayout.setVisibility(View.GONE);
                spaLayout.setVisibility(View.VISIBLE);
                isBacth = false;
                goodsAdapter.setBacth(isBacth);
                goodsAdapter.setTitleSelect(false);
                listGifts();
                break;
        }
    }

    /**
     * Reloads the list, like the other entry points into listGifts.
     */
    protected void loadInitdata() {
        listGifts();
    }

    /**
     * Wires the search, list, help, batch and add controls. The industry-kind check must come
     * before the adapter is built, because isFuXie is passed into its constructor.
     */
    protected void initEvent() {
        list.addAll(Arrays.asList(InnerCodeName));
        if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()==101){
            mSearchView.setVisibility(View.GONE);
            findViewById(R.id.exchange_goods_setting_innercode).setVisibility(View.VISIBLE);
            isFuXie = true;
        }else {
            findViewById(R.id.exchange_goods_setting_innercode).setVisibility(View.GONE);
            isFuXie = false;
        }
        mSearchView.getSearchInput().setHint(R.string.bar_code);
        mSearchView.getSearchInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        addBtn = (ImageButton) findViewById(R.id.btn_add);
        addBtn.setOnClickListener(this);
        bacthBtn = (ImageButton) findViewById(R.id.btn_bacth);
        selectLayout = (RelativeLayout) findViewById(R.id.select_layout);
        spaLayout = (LinearLayout) findViewById(R.id.spa_layout);
        selectAllBtn = (ImageButton) findViewById(R.id.btn_select);
        selectAllBtn.setOnClickListener(this);
        selectNoneBtn = (ImageButton) findViewById(R.id.btn_not_select);
        selectNoneBtn.setOnClickListener(this);
        // Footer added as non-selectable, and before setAdapter, with its divider turned off.
        mListView.getRefreshableView().addFooterView(getLayoutInflater().inflate(R.layout.leave_footer, null), null, false);
        mListView.getRefreshableView().setFooterDividersEnabled(false);
        // Pulling down stamps the current time on the label and reloads; pulling up only updates
        // the label and loads nothing.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(GiftExchangeListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                listGifts();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(GiftExchangeListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }
        });
        mListView.setMode(Mode.PULL_FROM_START);

        // The adapter receives giftGoodsList itself and this activity as its ChangeListener for
        // section select-all.
        goodsAdapter = new GoodExchangeListAdapter(this, giftGoodsList, isFuXie, this);
        mListView.setAdapter(goodsAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Subtracting 1 maps the list position back to the giftGoodsList index.
                final GoodsGiftVo vo = giftGoodsList.get(position - 1);
                if (isBacth) {
                    CheckBox contentCheckImg = (CheckBox) view.findViewById(R.id.content_check_img);
                    contentCheckImg.setChecked(!contentCheckImg.isChecked());
                } else {
                    // Type 1 entries open the edit screen with a serialized GiftPojo; other types
                    // open the detail screen under request 1009, carrying their list position for
                    // the edit result.
                    if (vo.getType() != null && vo.getType() == 1) {
                        Bundle bundle = new Bundle();
                        GiftPojo gift = new GiftPojo();
                        gift.setId(vo.getId());
                        gift.setCardFee(vo.getCardFee());
                        gift.setUnit(vo.getUnit());
                        // The point value becomes the quantity after intValue, so any fraction is
                        // dropped; a missing point stays null.
                        gift.setQuantity(vo.getPoint() != null ? Double.valueOf(vo.getPoint().intValue()) : null);
                        bundle.putByteArray("gift", SerializeToFlatByte.serializeToByte(gift));
                        goNextActivityForResult(GiftEditActivity.class, bundle);
                    } else {
                        Intent intent = new Intent(GiftExchangeListActivity.this, GiftDetailActivity.class);
                        vo.setPosition(position);
                        intent.putExtra("giftGoodsVo", vo);
                        startActivityForResult(intent, 1009);
                    }
                }
            }
        });

        // Help is shown only for industry kind 102 with entity model 1.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null &&
                LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102 &&
                LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The help screen is started through an implicit action string rather than a
                // class.
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle", getString(R.string.member_gift_exchange));
                intent.putExtra("helpModule", getString(R.string.member_module));
                startActivity(intent);
            }
        });

        mCodesearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayDialog();
            }
        });
        // Shows the clear button only while mSearchView1 holds text.
        mSearchView1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.toString().equals("")) {
                    clear_input.setVisibility(View.VISIBLE);
                } else {
                    clear_input.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Right icon searches with the current text; left icon opens the camera scanner with
        // request 130.
        mSearchView.setRightClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listGifts();
            }
        });
        mSearchView.setLeftClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GiftExchangeListActivity.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 130);
            }
        });
        // One listener serves the scan, search and clear views and decides by view id.
        ButtonListener buttonListener = new ButtonListener();
        mSanCode.setOnClickListener(buttonListener);
        mSanCode1.setOnClickListener(buttonListener);
        mSearch.setOnClickListener(buttonListener);
        clear_input.setOnClickListener(buttonListener);
        // && binds tighter than ||, so the branch runs for entity model 1, or for entity model 2
        // with a shop. The batch button is shown first and then hidden without the count-setting
        // permission; the add button is hidden without the exchange-set permission.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 ||
                LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() != null) {
            bacthBtn.setVisibility(View.VISIBLE);
            bacthBtn.setOnClickListener(this);
            if (!CommonUtils.getPermission("ACTION_POINT_EXCHANGE_SET")) {
                addBtn.setVisibility(View.GONE);
            }
            if (!CommonUtils.getPermission("ACTION_GIFT_GOODS_COUNT_SETTING")) {
                bacthBtn.setVisibility(View.GONE);
            }
        } else if (LoginInfoHelper.getInstance().getLoginResult() != null && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null) {
            bacthBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Both batch options refuse when any selected entry is type 1, and then return before
     * dismissing, so the dialog stays open. Otherwise the selected entries are stored in
     * DataHolder under "goodsList" and the batch screen is started with type "1" or "2". An
     * unknown item id only dismisses the dialog.
     */
    @Override
    public void onItemClick(int itemId) {
        Intent intent = null;
        Bundle bundle = new Bundle();
        if (itemId == R.id.weishop_goods_no_sale) {
            if (getGoodsIds(2).size() > 0) {
                new ErrDialog(GiftExchangeListActivity.this, "不支持卡余额设置可兑换数量,请重新选择!", 1).show();
                return;
            } else {
                intent = new Intent(this, GiftExchangeBatchSetActivity.class);
                intent.putExtra("type", "1");
            }

        } else if (itemId == R.id.weishop_goods_batch_price) {
            if (getGoodsIds(2).size() > 0) {
                new ErrDialog(GiftExchangeListActivity.this, "不支持卡余额设置可兑换数量,请重新选择!", 1).show();
                return;
            } else {
                intent = new Intent(this, GiftExchangeBatchSetActivity.class);
                intent.putExtra("type", "2");
            }
        }
        if (intent != null) {
            DataHolder.getInstance().save("goodsList", getGoodsIds(1));
            intent.putExtra("bundle", bundle);
            startActivityForResult(intent, BATCH_REQUST);
        }
        mWeishopGoodsBatchDialog.dismiss();
    }

    /**
     * Adapter callback: marks or unmarks every entry whose type equals title. For example, title 2
     * with isSelect true selects all type 2 entries and leaves type 1 entries as they were.
     */
    @Override
    public void selectAllOrNot(int title, boolean isSelect) {
        for (int i = 0; i < giftGoodsList.size(); i++) {
            if (giftGoodsList.get(i).getType() != null && giftGoodsList.get(i).getType() == title) {
                giftGoodsList.get(i).setSelected(isSelect);
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the search-type dialog once and reuses it. Each time it opens with mCodesearch's
     * current text preselected, unless that text is empty. Confirm copies the choice into mCode
     * and the label; the listeners are attached only on creation.
     */
    private void showBirthdayDialog() {
        if (mCommonSelectTypeDialog == null) {
            if (mCodesearch.getText().toString().equals("")) {
                mCommonSelectTypeDialog = new CommonSelectTypeDialog(GiftExchangeListActivity.this, list);
                mCommonSelectTypeDialog.show();
            } else {
                mCommonSelectTypeDialog = new CommonSelectTypeDialog(GiftExchangeListActivity.this, list);
                mCommonSelectTypeDialog.show();
                mCommonSelectTypeDialog.updateType((mCodesearch.getText().toString()));
            }
            mCommonSelectTypeDialog.getTitle().setText(R.string.keywords);
            mCommonSelectTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCode = mCommonSelectTypeDialog.getCurrentData();
                    mCodesearch.setText(mCode);
                    mCommonSelectTypeDialog.dismiss();
                }
            });
            mCommonSelectTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCommonSelectTypeDialog.dismiss();
                }
            });
        } else {
            mCommonSelectTypeDialog.show();
            mCommonSelectTypeDialog.updateType((mCodesearch.getText().toString()));
        }
    }

    @Override
    public void onClick(View v) {
        // Offers the two kinds of entry to add; the choice comes back through onItemCallBack under
        // the key "SELECT_KINDCARD_COVER".
        if (v.getId() == R.id.btn_add) {
            List<NameItemVO> items = new ArrayList<NameItemVO>();
            items.add(new NameItemVO("0", getString(R.string.gift_exchange_goods)));
            items.add(new NameItemVO("1", getString(R.string.gift_exchange_card)));
            WidgetCheckBox wxWidgetCheckBox = new WidgetCheckBox(this,
                    getMaincontent(), this);
            wxWidgetCheckBox.show("", GlobalRenderUtil.trans(KabawRender.listNameVo(this, items)), "SELECT_KINDCARD_COVER");
        } else if (v.getId() == R.id.btn_bacth) {
            change2saveMode();
            setTitleText("选择兑换设置");
            mLeft.setOnClickListener(this);
            mRight.setImageResource(R.drawable.icon_opreater);
            mRight.setOnClickListener(this);
            selectLayout.setVisibility(View.VISIBLE);
            spaLayout.setVisibility(View.GONE);
            isBacth = true;
            goodsAdapter.setBacth(isBacth);
            selectAll(false);
        } else if (v.getId() == R.id.title_left) {
            showBackbtn();
            setTitleText("兑换设置");
            selectLayout.setVisibility(View.GONE);
            spaLayout.setVisibility(View.VISIBLE);
            isBacth = false;
            goodsAdapter.setBacth(isBacth);
            goodsAdapter.setTitleSelect(false);
            goodsAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.title_right) {
            if (getGoodsIds(1).size() == 0) {
                new ErrDialog(GiftExchangeListActivity.this, "请先选择卡余额或积分商品!", 1).show();
                return;
            }
            if (mWeishopGoodsBatchDialog == null) {
                mWeishopGoodsBatchDialog = new WeishopGoodsBatchDialog(this);
                mWeishopGoodsBatchDialog.initGiftGoodsViews();
                mWeishopGoodsBatchDialog.setOnItemClickListener(this);
            }
            mWeishopGoodsBatchDialog.show();
        } else if (v.getId() == R.id.btn_select) {
            goodsAdapter.setTitleSelect(true);
            selectAll(true);
        } else if (v.getId() == R.id.btn_not_select) {
            goodsAdapter.setTitleSelect(false);
            selectAll(false);
        } else if (v.getId() == R.id.rest) {
            giftType = -1;
            removeStyle(null);
            ((EditText) shopLayout.findViewById(R.id.left_edit)).setText("");
            ((EditText) shopLayout.findViewById(R.id.right_edit)).setText("");
            ((EditText) weidianLayout.findViewById(R.id.left_edit)).setText("");
            ((EditText) weidianLayout.findViewById(R.id.right_edit)).setText("");
        } else if (v.getId() == R.id.sure) {
            EditText edit3 = shopLayout.findViewById(R.id.left_edit);
            minGiftStore = edit3.getText().toString();
            EditText edit4 = shopLayout.findViewById(R.id.right_edit);
            maxGiftStore = edit4.getText().toString();
            if (!StringUtils.isEmpty(minGiftStore) && !StringUtils.isEmpty(maxGiftStore)
                    && Double.parseDouble(minGiftStore) > Double.parseDouble(maxGiftStore)) {
                edit3.setText(maxGiftStore);
                edit4.setText(minGiftStore);
                String temp = minGiftStore;
                minGiftStore = maxGiftStore;
                maxGiftStore = temp;
            }
            EditText edit5 = weidianLayout.findViewById(R.id.left_edit);
            minWeiXinGiftStore = edit5.getText().toString();
            EditText edit6 = weidianLayout.findViewById(R.id.right_edit);
            maxWeiXinGiftStore = edit6.getText().toString();
            if (!StringUtils.isEmpty(minWeiXinGiftStore) && !StringUtils.isEmpty(maxWeiXinGiftStore)
                    && Double.parseDouble(minWeiXinGiftStore) > Double.parseDouble(maxWeiXinGiftStore)) {
                edit5.setText(maxWeiXinGiftStore);
                edit6.setText(minWeiXinGiftStore);
                String temp = minWeiXinGiftStore;
                minWeiXinGiftStore = maxWeiXinGiftStore;
                maxWeiXinGiftStore = temp;
            }
            listGifts();
        } else if (v.getId() == R.id.left_text || v.getId() == R.id.right_text) {
            giftType = v.getTag() != null ? Integer.valueOf(v.getTag().toString()) : -1;
            removeStyle((TextView) v);
        }

    }

    /**
     * Swaps the texts of the two fields when both values are present and minValue is numerically
     * greater; the caller's strings are left unchanged.
     */
    private void swapValue(EditText min, EditText max, String minValue, String maxValue) {
        if (min != null && max != null) {
            if (!StringUtils.isEmpty(minValue) && !StringUtils.isEmpty(maxValue) && Double.parseDouble(minValue) > Double.parseDouble(maxValue)) {
                min.setText(maxValue);
                max.setText(minValue);
            }
        }

    }


    /**
     * Greys every chip and then highlights selectView, or the first chip when it is null.
     * stateViews must not be empty.
     */
    private void removeStyle(TextView selectView) {
        for (int i = 0; i < stateViews.size(); i++) {
            TextView view = stateViews.get(i);
            view.setTextColor(getResources().getColor(R.color.member_gray_medium));
            view.setBackgroundResource(R.drawable.text_gray_border);
        }
        if (selectView == null) {
            selectView = stateViews.get(0);
        }
        selectView.setTextColor(getResources().getColor(R.color.standard_red));
        selectView.setBackgroundResource(R.drawable.text_red_border);
    }

    /**
     * Sets every entry's selected flag to the same value and redraws.
     */
    private void selectAll(boolean isSelectAll) {
        for (int i = 0; i < giftGoodsList.size(); i++) {
            giftGoodsList.get(i).setSelected(isSelectAll);
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * size picks a mode, not a size: 1 returns all selected entries, 2 returns the selected
     * entries of type 1, and any other value returns an empty list.
     */
    private ArrayList<GoodsGiftVo> getGoodsIds(int size) {
        ArrayList<GoodsGiftVo> goodsIds = new ArrayList<>();
        if (size == 1) {
            for (int i = 0; i < giftGoodsList.size(); i++) {
                if (giftGoodsList.get(i).getSelected()) {
                    goodsIds.add(giftGoodsList.get(i));
                }
            }
        } else if (size == 2) {
            for (int i = 0; i < giftGoodsList.size(); i++) {
                if (giftGoodsList.get(i).getSelected() && giftGoodsList.get(i).getType() == 1) {
                    goodsIds.add(giftGoodsList.get(i));
                }
            }
        }
        return goodsIds;
    }


    /**
     * 监听弹窗选择结果
     *
     * @param item 选中项
     * @param key  关键词
     */
    @Override
    public void onItemCallBack(INameItem item, String key) {
        if ("SELECT_KINDCARD_COVER".equals(key)) {
            if (item != null) {
                // Item id "0" opens goods selection under request 1009, so its result is handled
                // with the detail-screen results; "1" opens the add screen.
                if (item.getItemId().equals("0")) {
                    startActivityForResult(new Intent(this, SeclectGoodsActivity.class), 1009);
                } else if (item.getItemId().equals("1")) {
                    goNextActivityForResult(GiftAddActivity.class);
                }
            }
        }
    }

    /**
     * Builds a new AccessorService on every call and keeps it in the field so the failure handler
     * can stop it. Unset filters are sent as null. For example, giftType -1 becomes null, an empty
     * minGiftStore becomes null and "15" becomes BigDecimal 15.
     */
    private void listGifts() {
        accessorService = new AccessorService(this);
        Map<String, Object> paramMap = new HashMap<>();
        // Industry kind 101 sends the search type label with mSearchView1's text; other kinds send
        // only mSearchView's content.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
            paramMap.put("searchType", mCodesearch.getText().toString());
            paramMap.put("searchCode", mSearchView1.getText().toString());
        } else {
            paramMap.put("searchCode", mSearchView.getContent());
        }

        paramMap.put("giftType", giftType == -1 ? null : giftType);
        paramMap.put("minGiftStore", StringUtils.isEmpty(minGiftStore) ? null : new BigDecimal(minGiftStore));
        paramMap.put("maxGiftStore", StringUtils.isEmpty(maxGiftStore) ? null : new BigDecimal(maxGiftStore));
        paramMap.put("minWeiXinGiftStore", StringUtils.isEmpty(minWeiXinGiftStore) ? null : new BigDecimal(minWeiXinGiftStore));
        paramMap.put("maxWeiXinGiftStore", StringUtils.isEmpty(maxWeiXinGiftStore) ? null : new BigDecimal(maxWeiXinGiftStore));
        accessorService.serverResponseObjectPost(Constants.CUSTOMER_GOODSGIFT_LIST, paramMap, new ServerResponseHandler(this, GiftExchangeResults.class, true) {
            @Override
            public void failure(String responseString, int errorCode) {
                mListView.onRefreshComplete();
                if ("CS_MSG_000019".equals(responseString)) {
                    listGifts();
                } else if ("CANCEL_REQUSET".equals(responseString)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    if (errorCode == 1) {
                        new ErrDialog(GiftExchangeListActivity.this, responseString, errorCode).show();
                    } else {
                        new ErrDialog(GiftExchangeListActivity.this, responseString).show();
                    }
                }
            }

            @Override
            public void success(Object obj) {
                mListView.onRefreshComplete();
                List<GoodsGiftVo> goodsGiftQueryVos = ((GiftExchangeResults) obj).getGoodsGiftList();
                giftGoodsList.clear();
                giftGoodsList.addAll(goodsGiftQueryVos);
                if (giftGoodsList != null) {
                    goodsAdapter.notifyDataSetChanged();
                    initMainView();
                }
            }
        });
    }

    /**
     * Sets titleVisible on only the first type 2 entry, then deselects everything. For example,
     * types [1, 1, 2, 2] flag index 2. An empty list returns before deselecting.
     */
    private void initMainView() {
        if (giftGoodsList == null || giftGoodsList.size() == 0) {
            return;
        }
        for (int i = 0; i < giftGoodsList.size(); i++) {
            if (giftGoodsList.get(i).getType() != null && giftGoodsList.get(i).getType() == 2) {
                giftGoodsList.get(i).setTitleVisible(true);
                break;
            }
        }
        selectAll(false);
    }

    /**
     * Opens the first entry's detail with position 1, matching the one-based positions used by row
     * taps; the list must not be empty.
     */
    private void initViews() {
        Intent intent = new Intent(this, GiftDetailActivity.class);
        GoodsGiftVo vo = giftGoodsList.get(0);
        vo.setPosition(1);
        intent.putExtra("giftGoodsVo", vo);
        startActivityForResult(intent, 1009);
    }

    /**
     * Serializes the given gift and opens the edit screen, as a tap on a type 1 row does.
     */
    public void itemCliclk(GiftPojo gift) {

        Bundle bundle = new Bundle();
        bundle.putByteArray("gift", SerializeToFlatByte.serializeToByte(gift));
        goNextActivityForResult(GiftEditActivity.class, bundle);
    }

    /**
     * Both scan ids open the camera scanner under request 130; the search id reloads; the clear id
     * empties mSearchView1 and hides the clear button.
     */
    private class ButtonListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_scanning) {
                Intent intent = new Intent();
                intent.setClass(GiftExchangeListActivity.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 130);
            } else if (id == R.id.exchange_goods_innercode_scan) {
                Intent intent = new Intent();
                intent.setClass(GiftExchangeListActivity.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 130);
            } else if (id == R.id.exchange_goods_innercode_search) {
                listGifts();
            } else if (id == R.id.clear_input) {
                mSearchView1.setText("");
                clear_input.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onKeyCodeRead(String key, int validateValue, boolean keyState) {
        // Returns when mSearchView has no input view, even in industry kind 101 mode where
        // mSearchView1 receives the text.
        if (mSearchView.getSearchInput() == null) {
            return;
        }
        // A completed scanner read fills the search box in use, as a camera scan does, and starts
        // a pull-down refresh, which calls listGifts.
        if (keyState == true) {
            if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
                mSearchView1.setText(key);
            } else {
                mSearchView.getSearchInput().setText(key);
            }
            mListView.setMode(Mode.PULL_FROM_START);
            mListView.setRefreshing();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return codeReader.dispatchKeyEvent(event)
                || super.dispatchKeyEvent(event);
    }
}
