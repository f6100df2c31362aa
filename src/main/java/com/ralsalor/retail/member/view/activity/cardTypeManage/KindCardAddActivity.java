/*
 * Lets the user create or edit a member card type (KindCard), with a live preview card showing the
 * name, font colour and cover image. onCreate binds the views, then loadInitdata reads the intent
 * extras and either builds a default card (add mode) or normalises the passed card (edit mode),
 * and initEvent wires up the widgets. Picker choices, the help-text screen, the cover screen and
 * the crop-and-upload flow write into tempKindCard, the widgets or the cover fields. After each of
 * these, doChange updates the title buttons. save validates the form, builds a JSON payload and
 * posts it; a successful save or delete returns a KabawModuleEvent result and closes the screen.
 */
package com.ralsalor.retail.member.view.activity.cardTypeManage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetSinglePickerBox;
import com.ralsalor.lib.widget.WidgetSwichBtn;
import com.ralsalor.lib.widget.WidgetTextMuliteView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.listener.IWidgetClickListener;
import com.ralsalor.lib.widget.listener.OnControlListener;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.ImageUploadVo;
import com.ralsalor.retail.member.data.NameItemVO;
import com.ralsalor.retail.member.data.base.Base;
import com.ralsalor.retail.member.data.card.bo.CardSysCover;
import com.ralsalor.retail.member.data.card.bo.KindCard;
import com.ralsalor.retail.member.data.system.bo.DicSysItem;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.FilesAccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.GlobalRender;
import com.ralsalor.retail.member.util.GlobalRenderUtil;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.util.UUIDGenerator;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.activity.kabaw.KabawRender;
import com.ralsalor.retail.member.view.activity.templete.TextMultiEditActivity;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.hs.libs.imageselector.HsImageCropCallback;
import com.hs.libs.imageselector.HsImageCropper;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 功能:添加卡类型界面
 * </p>
 */
public class KindCardAddActivity extends TitleActivity implements OnControlListener,
        IWidgetClickListener, IWidgetCallBack, View.OnClickListener {

    /**
     * Recreated for every request (dictionary load, save, delete, upload excluded), so a
     * CANCEL_REQUSET failure stops the client of the latest request.
     */
    private AccessorService accessorService;

    @BindView(R.id.txtName)
    WidgetEditTextView txtName;

    @BindView(R.id.rdoIsApply)
    WidgetSwichBtn rdoIsApply;

    @BindView(R.id.lsMode)
    WidgetTextView lsMode;

    @BindView(R.id.txtRatio)
    WidgetTextView txtRatio;

    /**
     * The switch text is converted to a Short and compared with Base.TRUE. That result decides
     * whether the next-level card and upgrade degree are shown, validated and saved.
     */
    @BindView(R.id.rdoIsNext)
    WidgetSwichBtn rdoIsNext;

    @BindView(R.id.lsNext)
    WidgetTextView lsNext;

    @BindView(R.id.txtUpDegree)
    WidgetEditNumberView txtUpDegree;

    @BindView(R.id.txtRatioExchangeDegree)
    WidgetEditNumberView txtRatioExchangeDegree;

    @BindView(R.id.lsCover)
    WidgetTextView lsCover;

    @BindView(R.id.txtHelp)
    WidgetTextMuliteView txtHelp;

    @BindView(R.id.lsFontColor)
    WidgetTextView lsFontColor;

    /**
     * Made visible only on the edit path; a tap asks for confirmation and then deletes the card.
     */
    @BindView(R.id.del_btn)
    Button del_btn;

    private AlertDialog mDialog;

    /**
     * Working copy of the card. fillModel and the picker callbacks write mode, ratio, next-level
     * and font fields here. save serialises this object in add mode, or copies those fields from
     * it in edit mode.
     */
    private KindCard tempKindCard;
    /**
     * Other card types passed in by the caller, searched by getNextKindCard and offered by the
     * next-level picker; it is never null after loadInitdata.
     */
    private List<KindCard> kindCardList;

    /**
     * One picker instance serves mode, ratio, next level and font colour; onItemCallBack tells the
     * results apart by the code string given to show.
     */
    private WidgetSinglePickerBox widgetSinglePickerBox = null;

    @BindView(R.id.content_view)
    ViewGroup content_view;

    @BindView(R.id.imgAddBtn)
    ImageView imgAddBtn;

    @BindView(R.id.imgCover)
    ImageView imgCover;

    @BindView(R.id.coverBox)
    FrameLayout coverBox;

    @BindView(R.id.lblCompanyName)
    TextView lblCompanyName;

    @BindView(R.id.lblCardNo)
    TextView lblCardNo;

    @BindView(R.id.lblCardName)
    TextView lblCardName;

    /**
     * Read from the intent, defaulting to true. In add mode doChange does nothing and save posts
     * to the create URL instead of the update URL.
     */
    private boolean isAdd = true;

    /**
     * Id of the font-colour dictionary item whose value equals the card's current colour, used as
     * the picker's preselection; null when nothing matches.
     */
    private String selectFontColor;

    /**
     * System cover chosen on the cover screen; its attachment id is compared with the card's to
     * detect a cover change.
     */
    private CardSysCover cover;

    /**
     * Cover source sent with the card: 0 as loaded or default, 1 after a system cover is picked, 2
     * after a cropped photo is uploaded. Whichever happened last wins.
     */
    private short cover_type = 0;

    /**
     * Relative upload path of the cropped photo, set only after a successful upload. A non-empty
     * value counts as a change, and save sends it as the self cover path when cover_type is 2.
     */
    private String cropUploadPath;

    @BindView(R.id.memberCardTypeHelp)
    ImageButton memberCardTypeHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kind_card_add);
        // Fills the @BindView fields; loadInitdata and initEvent both use them, so they must run
        // after this.
        ButterKnife.bind(this);

        // Runs before initEvent, so widget values set while loading are in place before this
        // activity is registered as a listener on them.
        loadInitdata();

        initEvent();
    }

    /**
     * Reads isAdd plus the card and card list from the extras (the latter two as serialized byte
     * arrays) and prepares the screen. The intent must carry extras. An add request, and an edit
     * request whose card restores as null, both take the add path with a fresh card.
     */
    private void loadInitdata() {

        // 特定行业及经营模式下显示帮助按钮
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102
                && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            memberCardTypeHelp.setVisibility(View.VISIBLE);
        } else {
            memberCardTypeHelp.setVisibility(View.GONE);
        }

        Bundle extras = getIntent().getExtras();
        this.isAdd = extras.getBoolean("isAdd", true);
        tempKindCard = (KindCard) SerializeToFlatByte.restoreObject(extras.getByteArray("kindCard"));
        this.kindCardList = (List<KindCard>) SerializeToFlatByte.restoreObject(extras
                .getByteArray("kindCardList"));
        // A missing list becomes an empty one, so later lookups and the next-level picker never
        // see null.
        if (kindCardList == null)
            kindCardList = new ArrayList<KindCard>();

        if (isAdd || tempKindCard == null) {

            setTitleText(getString(R.string.member_card_setting_title));
            change2saveFinishMode();

            // A new card starts unapplied, in member-price mode with ratio 100, font colour
            // 200,255,255,255 with the white style name, and no next level. Pledge and exchange
            // degree start at zero.
            this.tempKindCard = new KindCard();
            tempKindCard.setIsApply(Base.FALSE);
            tempKindCard.setMode(ConvertUtils.toInteger(KindCard.MODE_MEMBERPRICE.toString()));
            tempKindCard.setModeStr(getString(R.string.special_mode_1));
            tempKindCard.setRatio(100.0);
            tempKindCard.setFontColor("200,255,255,255");
            tempKindCard.setFontStyle(getString(R.string.color_white));
            tempKindCard.setIsForceRatio(Base.FALSE);

            tempKindCard.setIsNext(Base.FALSE);
            tempKindCard.setPledge(0.0);
            tempKindCard.setIsPreFeeDegree(Base.TRUE);
            tempKindCard.setIsRatioFeeDegree(Base.TRUE);
            tempKindCard.setRatioExchangeDegree(0.0);
            if (tempKindCard.getIsSendSms() == 2) {
                tempKindCard.setIsSendSms(0);
            }

            // A new card has no system cover, no uploaded photo and cover type 0, so neither cover
            // check reports a change.
            cover = null;
            cover_type = 0;
            cropUploadPath = null;

            coverBox.setVisibility(View.GONE);
            lblCardName.setText(R.string.lbl_default_card_name);

            dataloaded(tempKindCard);

        } else if (tempKindCard != null) {
            // Edit path: the title shows the card's item name, the back button appears, and the
            // delete button becomes visible.
            setTitleText(tempKindCard.getItemName());

            tempKindCard.setIsPreFeeDegree(Base.TRUE);
            tempKindCard.setIsRatioFeeDegree(Base.TRUE);
            // The exchange degree is copied through its string form, so it must not be null; for
            // example 10.0 becomes "10.0" and parses back to 10.0.
            tempKindCard.setRatioExchangeDegree(Double.valueOf("" + tempKindCard.getExchangeDegree()));

            showBackbtn();

            del_btn.setVisibility(View.VISIBLE);
            txtName.setOldText(tempKindCard.getName());

            // fillModel normalises the card before dataloaded receives it. nextCardTypeVisbal runs
            // last because it reads the rdoIsNext text as it stands after loading.
            fillModel();
            // 填充数据
            dataloaded(tempKindCard);
            // 显示下级积分增送设置
            nextCardTypeVisbal();
        }

        lsCover.setMemoLine(false);
    }

    /**
     * Prepares an existing card for editing: preview name and memo, cover preview, cover type,
     * mode name, next-level flag and font colour/style. It then paints the font colour and applies
     * mode visibility. getMode must be non-null.
     */
    private void fillModel() {
        // Any isApply other than Base.TRUE, including null, is rewritten as Base.FALSE.
        boolean isApply = (Base.TRUE.equals(tempKindCard.getIsApply()) ? true : false);
        tempKindCard.setIsApply((isApply ? Base.TRUE : Base.FALSE));

        lblCardName.setText(tempKindCard.getName());

        txtHelp.setOldText(tempKindCard.getMemo() == null ? "" : tempKindCard.getMemo());

        // The cover box starts hidden and the add button shown; loadPic switches them only when
        // the card has both an attachment id and a file path.
        coverBox.setVisibility(View.GONE);
        imgAddBtn.setVisibility(View.VISIBLE);

        if (StringUtils.isNotBlank(tempKindCard.getAttachmentId())
                && StringUtils.isNotBlank(tempKindCard.getFilePath())) {
            loadPic(tempKindCard.getFilePath());
        }

        if (tempKindCard.getCoverType() != null) {
            cover_type = tempKindCard.getCoverType();
        }
        // Clears any earlier uploaded photo path so the loaded card is not reported as changed.
        cropUploadPath = null;

        // The mode name is looked up in the mode list. An unknown mode falls back to mode 3 with
        // the special_mode_1 name and a ratio of 100.
        List<NameItemVO> modes = KabawRender.listMode(this);
        int pos = GlobalRender.getNameItemPos(modes, tempKindCard.getMode().toString());
        if (pos >= 0 && modes.size() > pos) {
            tempKindCard.setModeStr(modes.get(pos).getName());
        } else {
            tempKindCard.setMode(3);
            tempKindCard.setModeStr(getString(R.string.special_mode_1));
            tempKindCard.setRatio(100.0);
        }

        // The next-level flag is derived from whether the stored upper card id is found in
        // kindCardList. A missing or unknown id turns it off.
        KindCard nextKindCard = getNextKindCard(tempKindCard.getUpKindCardId());
        if (nextKindCard != null) {
            tempKindCard.setIsNext(Base.TRUE);
            tempKindCard.setUpKindCardName(nextKindCard.getName());
        } else
            tempKindCard.setIsNext(Base.FALSE);

        String tmpStyle = "200,255,255,255";

        // Style is stored as colour and style name joined by |. For example,
        // "200,255,255,255|White" gives the colour "200,255,255,255" and the name "White". The -1
        // limit keeps trailing empty parts. A style without | yields one part and falls back to
        // white.
        if (StringUtils.isEmpty(tempKindCard.getStyle())) {
            tempKindCard.setFontStyle(getString(R.string.color_white));
            tempKindCard.setFontColor(tmpStyle);
        } else {
            String[] styleArr = tempKindCard.getStyle().split("\\|", -1);
            if (styleArr == null) {

                tempKindCard.setFontStyle(getString(R.string.color_white));
                tempKindCard.setFontColor(tmpStyle);
            } else if (styleArr.length < 2) {

                tempKindCard.setFontColor(tmpStyle);
                tempKindCard.setFontStyle(getString(R.string.color_white));
            } else {
                tempKindCard.setFontColor(styleArr[0]);
                tempKindCard.setFontStyle(styleArr[1]);
            }
        }

        // A null colour, or the literal text "null", is replaced by the default before painting,
        // because resetCardFont needs four comma-separated numbers.
        resetCardFont((tempKindCard.getFontColor() == null || tempKindCard.getFontColor().equals(
                "null")) ? tmpStyle : tempKindCard.getFontColor());

        modeVisibal();

        // The memo is forced to "" so later reads never see null.
        if (tempKindCard.getMemo() == null) {
            tempKindCard.setMemo("");
        }
    }

    /**
     * Registers this activity as change and click listener on the form widgets, creates the shared
     * picker and the image cropper, and wires the help button.
     */
    private void initEvent() {

        txtName.setOnControlListener(this);
        txtName.setInputTypeAndLength(1, 20);

        rdoIsApply.setOnControlListener(this);

        lsMode.setOnControlListener(this);

        txtRatio.setOnControlListener(this);

        txtUpDegree.setOnControlListener(this);
        txtUpDegree.setInputTypeAndLength(2, 8);

        txtRatioExchangeDegree.setOnControlListener(this);
        txtRatioExchangeDegree.setInputTypeAndLength(1, 9);

        lsCover.setOnControlListener(this);

        txtHelp.setOnControlListener(this);

        lsMode.setWidgetClickListener(this);
        txtRatio.setWidgetClickListener(this);
        lsNext.setOnControlListener(this);
        lsNext.setWidgetClickListener(this);
        rdoIsNext.setOnControlListener(this);
        txtHelp.setWidgetClickListener(this);
        lsFontColor.setOnControlListener(this);
        lsFontColor.setWidgetClickListener(this);
        imgAddBtn.setOnClickListener(this);
        coverBox.setOnClickListener(this);
        del_btn.setOnClickListener(this);

        if (widgetSinglePickerBox == null)
            widgetSinglePickerBox = new WidgetSinglePickerBox(this, getLayoutInflater(), content_view, this);

        // In edit mode the left title button is bound later by doChange, once a change is
        // detected.
        if (isAdd)
            mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);

        // 裁切封面图片
        hsImageCropper = new HsImageCropper(this, new HsImageCropCallback() {
            @Override
            public void onFileCropSucess(File resultFile) {
                uploadNewPhoto(resultFile);
            }

            @Override
            public void onFileCropFailure(String error) {
            }
        });
        hsImageCropper.setOutPutAspect(16, 10);

        // Opens the help page through an implicit intent action, passing the card-type title and
        // the member module name.
        memberCardTypeHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle", getString(R.string.member_card_type_types));
                intent.putExtra("helpModule", getString(R.string.member_module));
                startActivity(intent);
            }
        });

    }

    /**
     * Linear search of kindCardList by id. Returns null for an empty list or no match; a null id
     * never matches. Every listed card must have a non-null id.
     */
    private KindCard getNextKindCard(String id) {
        if (this.kindCardList == null || this.kindCardList.isEmpty())
            return null;

        for (KindCard kindCard : this.kindCardList) {
            if (kindCard.getId().equals(id))
                return kindCard;
        }
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ralsalor.lib.widget.listener.IWidgetClickListener#onWidgetClick(android.view.View)
     */
    @Override
    public void onWidgetClick(View v) {
        // 类型 比例 下级 颜色 回调事件
        String code = v.getTag() + "";

        // The view tag, as a string, selects the action; an untagged view gives "null" and matches
        // no case.
        switch (code) {
            case "lsMode":
                // 读取枚举
                List<NameItemVO> listMode = KabawRender.listMode(this);
                List<INameItem> modes = GlobalRender.trans(listMode);
                widgetSinglePickerBox.show(GlobalRender.transArray(modes),
                        getString(R.string.title_card_select_mode),
                        ConvertUtils.toString(tempKindCard.getMode()), "SELECT_KINDCARD_MODE");
                break;

            case "txtRatio":

                // The current ratio text is preselected as a whole number; for example, "90.0"
                // becomes "90".
                List listRatio = KabawRender.getPercentOptions();

                widgetSinglePickerBox.show(
                        (INameItem[]) listRatio.toArray(new INameItem[listRatio.size()]),
                        getString(R.string.lbl_kind_card_default_ratio),
                        String.valueOf(ConvertUtils.toDouble(txtRatio.getOnNewText()).intValue()),
                        "SELECT_KINDCARD_DEFAULT_RATIO");

                break;

            case "lsNext":
                // The card being edited is left out of the candidates so it cannot be its own next
                // level.
                List<KindCard> copyKindCardList = transNextKindCard(tempKindCard.getId());
                List<INameItem> nextList = GlobalRenderUtil.trans(copyKindCardList);

                widgetSinglePickerBox.show(GlobalRenderUtil.transArray(nextList),
                        getString(R.string.title_card_select_next_card), tempKindCard.getUpKindCardId(),
                        "SELECT_KINDCARD_NEXT");

                break;

            case "txtHelp":
                Bundle bundle = new Bundle();
                bundle.putString("content", txtHelp.getOnNewText());
                bundle.putString("title", getString(R.string.lbl_kind_card_help));
                bundle.putString("eventType", "CARD_INTRADUCE_ADD");
                // The edited text comes back in onActivityResult under CARD_INTRADUCE_ADD.
                goNextActivityForResult(TextMultiEditActivity.class, bundle);
                break;

            case "lsFontColor":
                // 读取字体颜色字典
                loadDicSysItems("CARD_STYLE");
                break;

        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ralsalor.lib.widget.listener.OnControlListener#onControlEditCallBack(android.view.View,
     * java.lang.Object, java.lang.Object, boolean)
     */
    @Override
    public void onControlEditCallBack(View v, Object oldValue, Object newValue, boolean isFirst) {
        // 启用 下一等级卡 等回调

        String code = v.getTag() + "";
        // Every edit refreshes the preview name from txtName and re-runs change detection. Only
        // rdoIsNext needs extra work: showing or hiding the next-level fields.
        switch (code) {
            case "rdoIsApply":
                break;

            case "rdoIsNext":
                nextCardTypeVisbal();
                break;
        }

        lblCardName.setText(txtName.getOnNewText());

        doChange();

    }

    /**
     * In add mode nothing happens. In edit mode, a form change (isChanged), a different system
     * cover or an uploaded photo switches the title to save-with-dialog and binds the left button.
     * Otherwise only the back button shows.
     */
    private void doChange() {

        if (isAdd)
            return;

        if (isChanged() || coverIsChange() || coverSelfChange()) {
            change2saveWithDialog();
            mLeft.setOnClickListener(this);
        } else
            showBackbtn();

    }

    /**
     * True only when a system cover was chosen and its attachment id differs from the card's;
     * picking the card's current cover again is no change.
     */
    private boolean coverIsChange() {
        return (cover != null && !StringUtils.isEquals(cover.getAttachmentId(), tempKindCard.getAttachmentId()));
    }

    /**
     * An uploaded cropped photo always counts as a change.
     */
    private boolean coverSelfChange() {
        return !StringUtils.isEmpty(cropUploadPath);
    }

    /**
     * Applies a picker choice to tempKindCard and the matching widget, keyed by the code that was
     * passed to widgetSinglePickerBox.show.
     */
    @Override
    public void onItemCallBack(INameItem item, String code) {

        if ("SELECT_KINDCARD_NEXT".equals(code)) {
            tempKindCard.setUpKindCardId(item.getItemId());
            tempKindCard.setUpKindCardName(item.getItemName());
            lsNext.setNewText(item.getItemName());
        } else if ("SELECT_KINDCARD_MODE".equals(code)) {

            tempKindCard.setMode(ConvertUtils.toInteger(item.getItemId()));
            tempKindCard.setModeStr(item.getItemName());
            lsMode.setNewText(item.getItemName());
            modeVisibal();
        } else if ("SELECT_KINDCARD_DEFAULT_RATIO".equals(code)) {
            // The ratio is parsed from the item name; for example, "90" gives 90.0, and a null
            // name gives 100.
            tempKindCard.setRatio((item.getItemName() != null) ? Double.valueOf(item.getItemName()) : 100);
            txtRatio.setNewText(item.getItemName());
        } else if ("SELECT_CARD_FONT_COLOR".equals(code)) {
            // Font-colour items are DicSysItem records: the value is the colour string and the
            // name is the style label. Both are stored, then the preview is repainted.
            DicSysItem dicSysItem = (DicSysItem) item;
            if (dicSysItem == null)
                return;
            lsFontColor.setNewText(dicSysItem.getName());
            tempKindCard.setFontColor(dicSysItem.getVal());
            tempKindCard.setFontStyle(dicSysItem.getName());
            resetCardFont(dicSysItem.getVal());
        }

    }

    /**
     * Parses "alpha,red,green,blue" into a colour and applies it to the preview's three labels.
     * For example, "200,255,255,255" gives Color.argb(200, 255, 255, 255), a partly transparent
     * white. Fewer than four parts, or a non-number, throws.
     */
    private void resetCardFont(String fontColor) {
        String[] arrays = fontColor.split(",");
        int colorNum = Color.argb(Integer.valueOf(arrays[0]), Integer.valueOf(arrays[1]),
                Integer.valueOf(arrays[2]), Integer.valueOf(arrays[3]));
        lblCompanyName.setTextColor(colorNum);
        lblCardNo.setTextColor(colorNum);
        lblCardName.setTextColor(colorNum);
    }

    /**
     * The default ratio row is shown only for member-price mode; for other modes it is hidden and
     * valid skips the ratio check.
     */
    private void modeVisibal() {
        Integer mode = tempKindCard.getMode().intValue();

        if (KindCard.MODE_MEMBERPRICE.equals(mode))
            txtRatio.setVisibility(View.VISIBLE);
        else
            txtRatio.setVisibility(View.GONE);

    }

    // 下一等级积分增送设置显示
    private void nextCardTypeVisbal() {

        // The switch text is converted to a Short, and both next-level fields follow it together.
        Short isNext = ConvertUtils.toShort(rdoIsNext.getOnNewText());
        lsNext.setVisibility(Base.TRUE.equals(isNext) ? View.VISIBLE : View.GONE);
        txtUpDegree.setVisibility(Base.TRUE.equals(isNext) ? View.VISIBLE : View.GONE);

    }

    /**
     * 过滤
     */
    private List<KindCard> transNextKindCard(String currCardId) {
        // Copies kindCardList without the card of the given id; an empty id, as for a new card,
        // keeps every card. Returns an empty list, never null, when there are no cards.
        List<KindCard> nextList = new ArrayList<KindCard>();

        if (this.kindCardList != null && !this.kindCardList.isEmpty()) {
            if (StringUtils.isEmpty(currCardId)) {
                nextList.addAll(this.kindCardList);
            } else {
                for (KindCard kindCard : this.kindCardList) {
                    if (kindCard.getId().equals(currCardId))
                        continue;
                    nextList.add(kindCard);
                }
            }
        }
        return nextList;
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, showing its message in an
     * ErrDialog. Order: name, mode, ratio for member-price mode, next-level card and degree when
     * next level is on, then exchange degree. Returns true only when every check passes.
     */
    public Boolean valid() {
        // A name made only of spaces counts as empty.
        if (StringUtils.isEmpty(txtName.getOnNewText())
                || (txtName.getOnNewText() != null && "".equals(txtName.getOnNewText().trim()))) {
            new ErrDialog(this, getString(R.string.valid_card_name_is_empty), 1)
                    .show();
            return false;
        } else if (StringUtils.isEmpty(lsMode.getOnNewText())) {
            new ErrDialog(this, getString(R.string.valid_card_mode_is_null),
                    1).show();
            return false;
        } else if (KindCard.MODE_MEMBERPRICE.equals(tempKindCard.getMode())) {
            if (StringUtils.isEmpty(txtRatio.getOnNewText())) {
                new ErrDialog(this, getString(R.string.valid_card_ratio_is_null),
                        1).show();
                return false;
            } else {
                // The ratio text is a whole number from the picker or the loaded "90.0". Valid
                // values are 0 through 100 inclusive.
                Integer ratio = ConvertUtils.toDouble(txtRatio.getOnNewText()).intValue();
                if (ratio > 100 || ratio < 0) {
                    new ErrDialog(this, getString(R.string.valid_card_ratio_area),
                            1).show();
                    return false;
                }
            }
        }
        // Runs only when the next-level switch is on: an upper card must be chosen, and the
        // upgrade degree must be filled in and not the exact text "0".
        if (Base.TRUE.equals(ConvertUtils.toShort(rdoIsNext.getOnNewText()))) {
            if (StringUtils.isEmpty(tempKindCard.getUpKindCardId())) {
                new ErrDialog(this, getString(R.string.valid_card_up_card_is_null),
                        1).show();
                return false;
            }

            if (StringUtils.isEmpty(txtUpDegree.getOnNewText())) {
                new ErrDialog(this, getString(R.string.valid_card_ratio_update_degree_is_null),
                        1).show();
                return false;
            }

            if (txtUpDegree.getOnNewText().equals("0")) {
                new ErrDialog(this, getString(R.string.lbl_kind_card_updegree_check),
                        1).show();
                return false;
            }

        }

        if (StringUtils.isEmpty(txtRatioExchangeDegree.getOnNewText())) {
            new ErrDialog(this, getString(R.string.valid_card_exchange_degree_is_null),
                    1).show();
            return false;
        }

        // The text is parsed to a double and turned back into a string before isPrice checks it,
        // so "12" is tested as "12.0".
        if (!CheckUtils.isPrice(ConvertUtils.toDouble(txtRatioExchangeDegree.getOnNewText()) + "")) {
            new ErrDialog(this, getString(R.string.valid_card_exchange_degree_is_number_msg),
                    1).show();
            return false;
        }

        return true;
    }

    /**
     * @Description: 查询数据字典项
     */

    private void loadDicSysItems(final String code) {
        // Posts the dictionary code. On success, the reply's data field is parsed with Gson into
        // DicSysItem records and shown in the font-colour picker.
        accessorService = new AccessorService(this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("code", code);
        RequstModel<Object> requstModel = new RequstModel<Object>(map);
        requstModel.setUrl(Constants.QUERYDICSYSITEMBYDICCODE);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {

            @Override
            public void failure(String msg) {
                // CS_MSG_000019 repeats the same request and CANCEL_REQUSET stops the client. Any
                // other message is shown unless the activity is finishing; save, delete and the
                // upload handle failures the same way.
                if ("CS_MSG_000019".equals(msg)) {
                    loadDicSysItems(code);
                } else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(KindCardAddActivity.this, msg).show();
                }
            }

            @Override
            public void success(String result) {
                Gson gson = new Gson();
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    Object dataResult = object.get("data");
                    DicSysItem[] items = gson.fromJson(dataResult.toString(), DicSysItem[].class);
                    List<DicSysItem> list = new ArrayList<DicSysItem>();
                    // A null array leaves the list empty, so the picker opens with no entries.
                    if (items != null) {
                        list = ArrayUtils.arrayToList(items);
                    }
                    // The last item whose value equals the card's font colour becomes the
                    // preselection; the card's font colour must be non-null here.
                    selectFontColor = null;
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (tempKindCard.getFontColor().equals(list.get(i).getVal()))
                                selectFontColor = list.get(i).getId();

                        }
                    }

                    List<INameItem> colors = GlobalRender.trans(list);

                    widgetSinglePickerBox.show(GlobalRender.transArray(colors),
                            getString(R.string.title_card_select_font_color), selectFontColor,
                            "SELECT_CARD_FONT_COLOR");
                } catch (JSONException e) {
                    // A malformed reply is only logged, and no picker appears.
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        String code = v.getTag() + "";
        // The cover screen needs a name, since the typed name is passed to it as the card name.
        if (code.equals("imgAddBtn") || code.equals("coverBox")) {
            if (this.txtName.getTxtContent() != null && StringUtils.isEmpty(this.txtName.getTxtContent().getText())) {
                new ErrDialog(this, getString(R.string.valid_card_name_is_empty),
                        1).show();
                return;
            }
            goKindCardCoverActivity();
        } else if (v.getId() == R.id.title_right) { // 保存
            // Focus moves to the save button before save reads the widgets.
            mRight.setFocusable(true);
            mRight.setFocusableInTouchMode(true);
            mRight.requestFocus();
            mRight.requestFocusFromTouch();

            save();
        } else if (v.getId() == R.id.del_btn) {

            // Asks for confirmation, naming the card, before deleting it.
            DialogUtils.showOpInfo(this, getString(R.string.del_confim_btn) + tempKindCard.getName()
                    + getString(R.string.right), new IDialogConfirmCallBack() {
                @Override
                public void dialogCallBack(String value, Object... sender) {
                    delete();
                }
            });
        } else if (v.getId() == R.id.title_left) { // 返回键
            mLeft.setFocusable(true);
            mLeft.setFocusableInTouchMode(true);
            mLeft.requestFocus();
            mLeft.requestFocusFromTouch();

            // Leaves at once when nothing changed; otherwise asks the user to confirm discarding
            // the changes.
            if (!isChanged() && !coverIsChange() && !coverSelfChange())
                finish();
            else
                DialogUtils.showOpInfo(this, getString(R.string.function_data_changed), new IDialogConfirmCallBack() {
                    @Override
                    public void dialogCallBack(String value, Object... sender) {
                        finish();
                    }
                });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without data, are ignored.
        if (resultCode != RESULT_OK || data == null)
            return;

        Bundle extras = data.getExtras();
        String retType = data.getStringExtra("KabawModuleEvent");

        // The KabawModuleEvent extra says which screen answered: the help-text editor, the cover
        // screen after a system cover was picked, or the cover screen asking for a photo source.
        if ("CARD_INTRADUCE_ADD".equals(retType)) {
            String content = data.getStringExtra("CARD_INTRADUCE_CONTENT");
            txtHelp.setNewText(content);
        } else if ("SELECT_KINDCARD_COVER_FINISH".equals(retType)) {
            if (extras != null) {
                cover = (CardSysCover) extras.getSerializable("CARD_SYS_COVER");
                // Picking a system cover sets cover_type to 1, shows its image and re-runs change
                // detection.
                cover_type = 1;
                loadPic(cover.getFilePath());

                doChange();
            }
        } else if ("SELECT_KINDCARD_COVER".equals(retType)) {
            // The item's id decides between gallery and camera in setFromImageMode.
            NameItemVO coverVO = (NameItemVO) extras.getSerializable("CARD_SYS_COVER");
            setFromImageMode(coverVO);
        }
    }

    /**
     * An empty path shows the add button instead of the cover. Otherwise the cover box replaces
     * the add button and the image loader draws the file into imgCover.
     */
    private void loadPic(String filepath) {
        if (StringUtils.isEmpty(filepath)) {
            coverBox.setVisibility(View.GONE);
            imgAddBtn.setVisibility(View.VISIBLE);
            return;
        }
        loadVisbal(false);
        RetailApplication.getInstance();
        RetailApplication.imageLoader.displayImage(filepath, imgCover,
                RetailApplication.getInstance().options);
    }

    /**
     * Passing false shows the cover box and true hides it; the add button is hidden either way.
     * Does nothing before the views are bound.
     */
    private void loadVisbal(boolean visbal) {
        if (coverBox != null && imgAddBtn != null) {
            coverBox.setVisibility(visbal ? View.GONE : View.VISIBLE);
            imgAddBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 进入模板选择页面
     */
    private void goKindCardCoverActivity() {
        // Passes the current font colour (ffffff when none is set) and the typed name to the cover
        // screen; its answer returns through onActivityResult.
        String fontColor = tempKindCard.getFontColor() == null ? "ffffff" : tempKindCard.getFontColor();
        Bundle bundle = new Bundle();
        bundle.putString("fontColor", fontColor);
        bundle.putString("cardName", txtName.getOnNewText());

        goNextActivityForResult(KindCardCoverActivity.class, bundle);

    }

    /**
     * 保存卡类型
     */
    public void save() {
        // Validates first. In add mode, every form value is then copied into tempKindCard. In edit
        // mode it starts from getChangedResult and overlays the fields held outside the widgets:
        // mode, upper card, cover and style.
        if (!valid()) {
            return;
        }
        String url;
        KindCard result = null;
        if (isAdd) {
            tempKindCard.setName("" + txtName.getTxtContent().getText());
            tempKindCard.setIsApply(ConvertUtils.toShort(rdoIsApply.getOnNewText()));

            // With next level on, the typed upgrade degree is parsed; otherwise the upper card is
            // dropped and the degree is set to 0.
            if (Base.TRUE.equals(ConvertUtils.toShort(rdoIsNext.getOnNewText()))) {
                tempKindCard.setUpDegree(Double.valueOf("" + txtUpDegree.getTxtContent().getText()));
            } else {
                tempKindCard.setUpKindCardId(null);
                tempKindCard.setUpDegree(Double.valueOf("0"));
            }

            // Exchange degree and ratio exchange degree both get the same parsed value.
            tempKindCard.setExchangeDegree(Double.valueOf("" + txtRatioExchangeDegree.getTxtContent().getText()));
            tempKindCard.setRatioExchangeDegree(Double.valueOf("" + txtRatioExchangeDegree
                    .getTxtContent().getText()));
            // Style is rebuilt as colour|style name, the format fillModel splits when the card is
            // loaded again.
            tempKindCard.setStyle(tempKindCard.getFontColor() + "|" + tempKindCard.getFontStyle());
            tempKindCard.setCoverType(cover_type);
            // Only the cover matching cover_type is attached: the system cover's attachment id for
            // 1, the uploaded path for 2. Type 0 keeps the card's own values.
            if (1 == cover_type && cover != null) {
                tempKindCard.setAttachmentId(cover.getAttachmentId());
            } else if (2 == cover_type && !StringUtils.isEmpty(cropUploadPath)) {
                tempKindCard.setSelfCoverPath(cropUploadPath);
            }
            tempKindCard.setMemo(txtHelp.getOnNewText());

        } else {
            result = (KindCard) this.getChangedResult();
            // 启用时押金设为0
            if (Base.TRUE.equals(result.getIsApply()))
                result.setPledge(0.0);
            // Mode, mode name and upper card come from tempKindCard, because the pickers write
            // them there.
            result.setMode(tempKindCard.getMode());
            result.setModeStr(tempKindCard.getModeStr());
            if (Base.FALSE.equals(result.getIsNext())) {
                result.setUpKindCardId(null);
                result.setUpDegree(Double.valueOf("0"));
            } else {
                result.setUpKindCardId(tempKindCard.getUpKindCardId());
            }
            if (1 == cover_type && cover != null) {
                result.setAttachmentId(cover.getAttachmentId());
                result.setFilePath(cover.getFilePath());
            } else if (2 == cover_type && !StringUtils.isEmpty(cropUploadPath)) {
                result.setSelfCoverPath(cropUploadPath);
            }
            // The ratio exchange degree is set to the exchange degree of the changed result.
            result.setRatioExchangeDegree(result.getExchangeDegree());
            result.setCoverType(cover_type);
            // The colour comes from tempKindCard, which the font picker updates; the style name
            // comes from the changed result.
            result.setStyle(tempKindCard.getFontColor() + "|" + result.getFontStyle());
        }

        // Request body: entityId from the application, planId as null, then attachmentUrl and
        // kindCardStr (the card as JSON) from whichever card was built above.
        accessorService = new AccessorService(this);
        Map<String, Object> map = new HashMap<>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        map.put("planId", null);
        RequstModel<Object> requstModel = new RequstModel<Object>(map);
        if (isAdd) {
            url = Constants.SAVE_CARD_TYPE_INFO;
            requstModel.setUrl(url);
            map.put("attachmentUrl", tempKindCard.getAttachmentId());
            map.put("kindCardStr", new Gson().toJson(tempKindCard));
        } else {
            url = Constants.UPDATE_CARD_TYPE_INFO;
            requstModel.setUrl(url);
            map.put("attachmentUrl", result.getAttachmentId());
            map.put("kindCardStr", new Gson().toJson(result));
        }

        // A CS_MSG_000019 retry re-runs the whole of save, validation included. Success returns
        // KIND_CARD_EDIT_BACK to the caller and closes the screen.
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {

            @Override
            public void failure(String msg) {
                if ("CS_MSG_000019".equals(msg))
                    save();
                else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(KindCardAddActivity.this, msg, 1).show();
                }
            }

            @Override
            public void success(String result) {
                Intent intent = new Intent();
                intent.putExtra("KabawModuleEvent", "KIND_CARD_EDIT_BACK");
                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }

    /**
     * Posts the card's entity id and id. A CS_MSG_000019 failure calls delete again, and success
     * returns KIND_CARD_DEL_FINISH and closes the screen.
     */
    private void delete() {

        accessorService = new AccessorService(this);
        Map<String, Object> map = new HashMap<>();

        map.put("entityId", tempKindCard.getEntityId());
        map.put("kindCardId", tempKindCard.getId());
        RequstModel<Object> requstModel = new RequstModel<Object>(map);
        requstModel.setUrl(Constants.DELETE_CARD_TYPE_INFO);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {

            @Override
            public void failure(String msg) {
                if ("CS_MSG_000019".equals(msg))
                    delete();
                else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(KindCardAddActivity.this, msg, 1).show();
                }
            }

            @Override
            public void success(String result) {
                Intent intent = new Intent();
                intent.putExtra("KabawModuleEvent", "KIND_CARD_DEL_FINISH");
                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }

    /**
     * @Title: setFromImageMode
     * @Description: 选择图片来源方式(相册/拍照)
     * @return void
     */
    public void setFromImageMode(NameItemVO vo) {
        vo.getId().equals("2");
        // An id of "0" opens the gallery for cropping; every other id opens the camera.
        if (vo.getId().equals("0")) {
            hsImageCropper.startCrop(HsImageCropper.CROP_SELECT);
        } else {
            hsImageCropper.startCrop(HsImageCropper.CROP_CAMERA);
        }
    }

    /**
     * 上传最新的图片
     *
     * @param file
     */
    private void uploadNewPhoto(final File file) {
        // Two requests run in sequence: first an upload URL is fetched, then the file is uploaded
        // under entityId/kindcard/<uuid>.png. Either outcome of the second request ends in
        // uploadFinish with that path. A null or missing file does nothing.
        try {
            if (file == null || !file.exists()) {
                return;
            }
            // 上传路径
            String uuid = UUIDGenerator.randomUUID().toString();
            // Each upload gets a fresh random UUID, so every cropped photo is stored at its own
            // path.
            final String path = RetailApplication.getInstance().getEntityId() + "/kindcard/" + uuid + ".png";
            final FilesAccessorService fileService = new FilesAccessorService(this);
            fileService.getUploadUrl(new ApiResponseHandler(this, true) {

                @Override
                public void failure(String msg) {
                    // A retry repeats the whole upload for the same file, with a new UUID.
                    if ("CS_MSG_000019".equals(msg)) {
                        uploadNewPhoto(file);
                    } else if ("CANCEL_REQUSET".equals(msg)) {
                        fileService.stopAsyncHttpClient();
                    } else if (!isFinishing()) {
                        new ErrDialog(KindCardAddActivity.this, msg).show();
                    }
                }

                @Override
                public void success(String resultMessage) {
                    try {
                        // The upload URL is read from imageUploadPath inside the reply's data
                        // field, which is parsed again as its own JSON object.
                        JSONObject result = new JSONObject(resultMessage);
                        String itemInfo = result.get("data") + "";
                        JSONObject resulJson = new JSONObject(itemInfo);

                        String url = resulJson.get("imageUploadPath") + "";
                        ImageUploadVo uploadPhotoVO = new ImageUploadVo();
                        uploadPhotoVO.setUploadImageUrl(url);
                        uploadPhotoVO.setFile(file);
                        uploadPhotoVO.setPath(path);
                        uploadPhotoVO.setWidth("300");
                        uploadPhotoVO.setHeight("200");
                        uploadPhotoVO.setSmallWidth("128");
                        uploadPhotoVO.setSmallHeight("72");
                        uploadPhotoVO.setMinWidth("160");
                        uploadPhotoVO.setMinHeight("160");
                        fileService.uploaload(uploadPhotoVO, new ApiResponseHandler(KindCardAddActivity.this, true) {
                            @Override
                            public void failure(String msg) {
                                uploadFinish(false, path);
                            }

                            @Override
                            public void success(String resultMessage) {
                                uploadFinish(true, path);
                            }
                        });
                    } catch (JSONException e) {
                        // A malformed URL reply is only logged, and uploadFinish is not called.
                        e.printStackTrace();
                    }

                }

            });
        } catch (Exception e) {
            // Any exception while starting the upload is reported as a failure with no path.
            uploadFinish(false, null);
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Title: fillCropImg
     * @Description: 裁切图片上传成功后补充图片参数
     */
    private void fillCropImg(String path) {
        // Records the uploaded path and switches cover_type to 2. It then shows the image from
        // Constants.ZM_FILE_PATH plus the path and re-runs change detection.
        cropUploadPath = path;
        cover_type = 2;
        loadPic(Constants.ZM_FILE_PATH + path);

        doChange();
    }

    /**
     * @return void
     * @Title: uploadFinish
     * @Description: 上传结束后补充图片
     */
    private void uploadFinish(boolean isSuccess, String uploadPath) {
        // Only success changes the cover; failure shows the upload-failed message and leaves
        // cover_type and cropUploadPath as they were.
        if (isSuccess) {
            fillCropImg(uploadPath);
        } else {
            new ErrDialog(KindCardAddActivity.this, getString(R.string.tip_upload_file_failure), 1).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When there are unsaved changes, the back key asks before discarding them and consumes
        // the event; otherwise the key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && (isChanged() || coverIsChange() || coverSelfChange())) {
            DialogUtils.showOpInfo(this, getString(R.string.function_data_changed),
                    new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String value, Object... sender) {
                            finish();
                        }
                    });

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getKey() {
        return "KindCard";
    }
}
