/*
 * Shows an existing member card type for editing. The launching intent's extras carry the card and
 * the full card type list in serialized form. loadInitdata restores both and fills each form
 * widget with the stored values through setOldText. A preview of the card sits beside the form:
 * shop name, card name and a cover image loaded by the shared ImageLoader. Views must be bound by
 * ButterKnife in onCreate before loadInitdata runs, since every step writes to them.
 */
package com.ralsalor.retail.member.view.activity.cardTypeManage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.event.ActivityResutEvent;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetImgAddBtn;
import com.ralsalor.lib.widget.WidgetSinglePickerBox;
import com.ralsalor.lib.widget.WidgetSwichBtn;
import com.ralsalor.lib.widget.WidgetTextMuliteView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.card.bo.CardSysCover;
import com.ralsalor.retail.member.data.card.bo.KindCard;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/***
 * 实体会员类别修改画面
 */
public class KindCardEditActivity extends TitleActivity {

    /** 文件保存路径 */
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/Elnolin/Rest/Card";
    /**
     * Cover type of the card being edited; it starts at 0 and is replaced by the card's own value
     * near the end of loadInitdata.
     */
    private Short cover_type = (short)0;

    /**
     * Card restored from the "kindCard" extra; every form value and the preview are read from it.
     */
    private KindCard tempKindCard;

    @BindView(R.id.lblName)
    WidgetEditTextView txtName;

    @BindView(R.id.rdoIsApply)
    WidgetSwichBtn rdoIsApply;

    @BindView(R.id.lsMode)
    WidgetTextView lsMode;

    @BindView(R.id.txtRatio)
    WidgetTextView txtRatio;

    @BindView(R.id.rdoIsNext)
    WidgetSwichBtn rdoIsNext;

    @BindView(R.id.lsNext)
    WidgetTextView lsNext;

    @BindView(R.id.txtUpDegree)
    WidgetEditNumberView txtUpDegree;

    @BindView(R.id.txtRatioExchangeDegree)
    WidgetEditNumberView txtRatioExchangeDegree;

    @BindView(R.id.lsFontColor)
    WidgetTextView lsFontColor;

    @BindView(R.id.imgAddBtn)
    WidgetImgAddBtn imgAddBtn;

    @BindView(R.id.coverBox)
    FrameLayout coverBox;

    @BindView(R.id.imgCover)
    ImageView imgCover;
    @BindView(R.id.lblCompanyName)
    TextView lblCompanyName;
    @BindView(R.id.lblCardNo)
    TextView lblCardNo;
    @BindView(R.id.lblCardName)
    TextView lblCardName;
    @BindView(R.id.del_btn)
    Button del_btn;

    @BindView(R.id.txtHelp)
    WidgetTextMuliteView txtHelp;

    @BindView(R.id.member_card_type_help)
    ImageButton memberCardTypeHelp;
    /** 会员卡类型列表 */
    private List<KindCard> kindCardList;
    private WidgetSinglePickerBox widgetSinglePickerBox = null;
    private String oldViewId;
    private String cropPath;
    private String cropUploadPath;
    // 选择字体颜色的值
    private String selectFontColor;
    private String selPlan = null;

    private File cameraFile, cropFile;
    private Uri origUri, cropUri;
    /** 截取图片的宽 */
    private static final int CROP_W = 600;
    /** 截取图片的高 */
    private static final int CROP_H = 376;
    private CardSysCover cover;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kind_card_edit);
        ButterKnife.bind(this);
        // 设置标题名称
        setTitleText(getString(R.string.edit));

        // 显示回退按钮
        showBackbtn();
        // 初始数据
        loadInitdata();

    }

    protected void doResutReturnEvent(ActivityResutEvent activityResutEvent) {

    }

    /**
     * loadInitdata:(加载初始数据)
     *
     */
    @SuppressWarnings("unchecked")
    protected void loadInitdata() {
        // The help button is shown only for industry kind 102 together with entity model 1. The
        // null check comes first because comparing a null industry kind with 102 would unbox it
        // and throw.
        if(LoginInfoHelper.getInstance()
                .getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance()
                .getLoginResult().getIndustryKind() == 102
                && LoginInfoHelper.getInstance()
                .getLoginResult().getEntityModel() == 1) {
            memberCardTypeHelp.setVisibility(View.VISIBLE);
        } else {
            memberCardTypeHelp.setVisibility(View.GONE);
        }
        // The extras must hold "kindCard" and "kindCardList" byte arrays written by
        // SerializeToFlatByte, because the restored card is dereferenced below without a null
        // check.
        Bundle bundleGet = getIntent().getExtras();
        // 编辑的会员卡类型
        tempKindCard = (KindCard)SerializeToFlatByte.restoreObject(bundleGet
                .getByteArray("kindCard"));

        if(StringUtils.isNotEmpty(tempKindCard
                .getFilePath())
                && tempKindCard.getFilePath().length() > 8) {
            String _http = tempKindCard.getFilePath()
                    .substring(0, 7);
            if("http://".equals(_http)) {
            }
        }
        // 编辑的会员卡类型列表
        this.kindCardList = (List<KindCard>)SerializeToFlatByte
                .restoreObject(bundleGet
                        .getByteArray("kindCardList"));

        // Replaces the generic edit title set in onCreate with this card's item name.
        this.setTitleText(tempKindCard.getItemName());
        lblCompanyName.setText(RetailApplication.getInstance()
                .getShopName());
        // 设置模式
        fillModel();
        // 是否自动下发短信
        if(tempKindCard.getIsSendSms() == 2) {
            // A stored SMS flag of 2 is turned into 0 on the in-memory card before the form is
            // built.
            tempKindCard.setIsSendSms(0);
        }
        // 非默认设置
        del_btn.setVisibility(View.VISIBLE);

        // 名称
        txtName.setOldText(tempKindCard.getName() + "");
        // Appending "" turns each stored value into text for the widgets; a null value becomes the
        // text "null".
        rdoIsApply.setOldText(tempKindCard.getIsApply() + "");

        // 模式
        if(tempKindCard.getMode()
                .intValue() == 1) {
            // Mode 1 and mode 3 get their own labels. Every other mode uses the first label and is
            // the only branch that fills the ratio field.
            lsMode.setOldText(getString(R.string.special_mode_2));
        }else if(tempKindCard.getMode()
                .intValue() == 3) {
            lsMode.setOldText(getString(R.string.special_mode_3));
        } else {
            lsMode.setOldText(getString(R.string.special_mode_1));
            txtRatio.setOldText(tempKindCard.getRatio() + "");
        }
        // Runs after the mode label is set, so the ratio field's visibility follows the same mode
        // value.
        modeVisibal();

        // The upgrade switch is off when there is no target card id or the upgrade degree prints
        // as exactly "0". Otherwise it is on, and the target name and degree are filled in.
        if(tempKindCard.getUpKindCardId() == null
                || "0".equals(tempKindCard.getUpDegree() + "")) {
            rdoIsNext.setOldText("0");
        } else {
            rdoIsNext.setOldText("1");
            lsNext.setOldText(tempKindCard.getUpKindCardName());
            txtUpDegree.setOldText(tempKindCard.getUpDegree() + "");
        }
        txtRatioExchangeDegree.setOldText(tempKindCard.getExchangeDegree()
                + "");
        // 会员卡字体样式
        lsFontColor.setOldText(tempKindCard.getFontStyle() + "");

        // Copies the name field into the preview card after the field has been filled with the
        // stored name.
        lblCardName.setText(txtName.getOnNewText());
        // 会员卡图片
        loadPic(tempKindCard.getFilePath());
        cover_type = tempKindCard.getCoverType();

        txtHelp.setOldText(tempKindCard.getMemo() + "");
        isChildShow();
        // The help button opens the help screen by intent action, passing the title and module
        // strings as extras.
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

    private void fillModel(){
    }

    private void isChildShow(){

    }

    /**
     * Shows the ratio field only when the card's mode matches KindCard.MODE_MEMBERPRICE; every
     * other mode hides it.
     */
    private void modeVisibal() {
        Integer mode = tempKindCard.getMode().intValue();
        if(KindCard.MODE_MEMBERPRICE
                .equals(mode)) {
            txtRatio.setVisibility(View.VISIBLE);
        } else {
            txtRatio.setVisibility(View.GONE);
        }
    }

    /**
     * An empty path hides the preview frame and shows the add-image button instead. Otherwise the
     * frame is shown and the image is fetched asynchronously by the app-wide ImageLoader with the
     * app's display options into imgCover.
     */
    private void loadPic(String imgPath) {
        if(StringUtils.isEmpty(imgPath)) {
            coverBox.setVisibility(View.GONE);
            imgAddBtn.setVisibility(View.VISIBLE);
            return;
        }
        loadVisbal(false);
        final ImageLoader imageLoader = RetailApplication.getInstance().imageLoader;
        imageLoader.displayImage(imgPath, imgCover, RetailApplication.getInstance().options);
    }

    /**
     * With isAdd false the cover frame becomes visible; with true it is hidden; the add button is
     * hidden either way. Returns without change once the views are null, as after unbind.
     */
    private void loadVisbal(boolean isAdd) {
        if(coverBox == null
                || imgAddBtn == null) return;

        coverBox.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        imgAddBtn.setVisibility(View.GONE);
    }
}
