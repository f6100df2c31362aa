/*
 * Builds one member-card panel from card_info_item_view and fills it from a CardAndKindCardVo. The
 * constructor inflates the layout, looks up every subview and hands the given click listener to
 * the publish button. initMainData writes the name, code, rebate label, balance, points, cover
 * image and text colour. It shows the card name area or the publish button depending on whether a
 * card is present. setMemberDetail must be called before initMainData to decide whether the resend
 * button shows. getView returns the inflated root, which the caller adds to its own layout.
 */
package com.ralsalor.retail.member.view.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.card.bo.KindCard;
import com.ralsalor.retail.member.data.customer.vo.CardAndKindCardVo;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 会员卡信息面板
 *
 */
public class CardInfoPanelItem {

    /**
     * 点击监听
     */
    private View.OnClickListener listener;
    /**
     * 载入器
     */
    private LayoutInflater inflater;
    /**
     * 会员卡信息面板
     **/
    private View cardInfoItem;
    /**
     * 会员卡状态标签
     **/
    private TextView tv_card_status;
    /**
     * 公司名称标签
     **/
    private TextView lblCompanyNameTxt;
    /**
     * 会员卡名称
     **/
    private TextView cardNameTxt;
    /**
     * 卡号
     **/
    private TextView cardSendTimeTxt;
    /**
     * 会员卡名称布局
     **/
    private LinearLayout cardNamelayout;
    /**
     * 发卡按钮
     **/
    private FrameLayout publishCardBtn;
    /**
     * 折扣额度
     **/
    private TextView ratioAmountTxt;
    /**
     * 账户余额
     **/
    private TextView balanceTxt;
    /**
     * 积分
     **/
    private TextView degreeTxt;
    /**
     * 折扣额度
     **/
    private TextView ratioAmountTipTxt;
    /**
     * 账户余额
     **/
    private TextView balanceTipTxt;
    /**
     * 积分
     **/
    private TextView degreeTipTxt;
    /**
     * 会员卡信息面板编号布局
     **/
    private LinearLayout cardNolayout;
    /**
     * 会员卡封面图片
     **/
    private ImageView imgCover;
    /**
     * 应用程序实例
     **/
    private RetailApplication quickApplication = null;
    /**
     * 会员卡已经删除标签布局
     **/
    private RelativeLayout layoutAlredyDeleted;
    /**
     * 重新发卡按钮
     **/
    private TextView tvResend;
    /**
     * 会员卡状态
     **/
    private TextView tvCardType;

    /**
     * 会员详情
     **/
    private boolean isMemberDetail;

    /**
     * 构造方法
     */
    public CardInfoPanelItem(Context ctx,
                             android.view.View.OnClickListener clickListener) {
        // 获取应用程序级别的上下文
        quickApplication = RetailApplication.getInstance();
        // 实例化载入器
        inflater = LayoutInflater.from(ctx);
        // 实例化绑定事件
        listener = clickListener;

        // 初始化整体布局
        initMainView();

    }

    /**
     * 初始化布局
     */
    private void initMainView() {
        // Inflated without a parent, so the root's XML layout params take effect only once the
        // caller adds the view to a container.
        cardInfoItem = inflater.inflate(R.layout.card_info_item_view, null);

        tv_card_status = (TextView) cardInfoItem
                .findViewById(R.id.tv_card_status);
        imgCover = (ImageView) cardInfoItem.findViewById(R.id.imgCover);

        // 公司名称标签
        lblCompanyNameTxt = (TextView) cardInfoItem
                .findViewById(R.id.lblCompanyName);
        // 会员卡名称
        cardNameTxt = (TextView) cardInfoItem.findViewById(R.id.kind_card_name);
        // 卡号
        cardSendTimeTxt = (TextView) cardInfoItem
                .findViewById(R.id.kind_card_send_time);
        // 会员卡名称布局
        cardNamelayout = (LinearLayout) cardInfoItem
                .findViewById(R.id.card_name_layout);
        // 会员卡信息面板编号布局
        cardNolayout = (LinearLayout) cardInfoItem.findViewById(R.id.lblCardNo);
        // 发卡按钮
        publishCardBtn = (FrameLayout) cardInfoItem
                .findViewById(R.id.publish_card_btn);
        // 折扣额度
        ratioAmountTxt = (TextView) cardInfoItem.findViewById(R.id.ratioAmount);
        // 账户余额
        balanceTxt = (TextView) cardInfoItem.findViewById(R.id.balance);
        // 积分
        degreeTxt = (TextView) cardInfoItem.findViewById(R.id.degree);

        // 折扣额度
        ratioAmountTipTxt = (TextView) cardInfoItem
                .findViewById(R.id.ratioAmount_tip);
        // 账户余额
        balanceTipTxt = (TextView) cardInfoItem.findViewById(R.id.balance_tip);
        // 积分
        degreeTipTxt = (TextView) cardInfoItem.findViewById(R.id.degree_tip);
        // 会员卡已经删除标签布局
        layoutAlredyDeleted = (RelativeLayout) cardInfoItem
                .findViewById(R.id.layout_alredy_deleted);
        // 重新发卡按钮
        tvResend = (TextView) cardInfoItem.findViewById(R.id.tv_resend_card);
        // 会员卡状态
        tvCardType = (TextView) cardInfoItem.findViewById(R.id.tv_card_type);

        // 设置各事件
        publishCardBtn.setOnClickListener(listener);
    }


    public void initMainData(CardAndKindCardVo card) {
        String rebate = "无折扣";
        // Colour as "alpha,red,green,blue", parsed at the end of this method; it stays in use when
        // the kind card has no usable style.
        String color = "200,255,255,255";

        // Card and kind card must both be present; otherwise the else branch resets the panel to
        // placeholder values.
        if (card != null && card.getCard() != null && card.getKindCard() != null) {
            // Writes the kind card's name into the passed card object, so the caller's object is
            // changed as well.
            card.getCard().setKindCardName(card.getKindCard().getName());
            cardNameTxt.setText(card.getKindCard().getName());

            // Status 2 shows the status label; getStatus must be non-null because shortValue is
            // called on it.
            tv_card_status.setVisibility(
                    card.getCard().getStatus().shortValue() == 2 ? View.VISIBLE : View.GONE);
            cardSendTimeTxt.setText(card.getCard().getCode());

            if (null != card.getKindCard().getMode()) {

                // Mode to label: MODE_MEMBERPRICE with a ratio gives ratio/10 plus 折 (a ratio of
                // 85 gives "8.5" before toStringNoZero), MODE_DISCOUNTPLAN gives 会员价 and
                // MODE_RATIO gives 批发价. Any other mode, or a null ratio, keeps 无折扣.
                if (KindCard.MODE_MEMBERPRICE.equals(card.getKindCard().getMode())) {
                    if (null != card.getKindCard().getRatio()) {
                        rebate = ConvertUtils.toStringNoZero(card.getKindCard().getRatio()
                                / 10.0 + "") + "折";
                    }
                } else if (KindCard.MODE_DISCOUNTPLAN.equals(card.getKindCard()
                        .getMode())) {
                    rebate = "会员价";
                }
                else if (KindCard.MODE_RATIO.equals(card.getKindCard()
                        .getMode())) {
                    rebate = "批发价";
                }

            }

            ratioAmountTxt.setText(rebate);
            // The balance is turned into a string, formatted by toNumberStr and prefixed with ¥.
            balanceTxt.setText(String.format("¥%s", ConvertUtils.toNumberStr(card.getCard().getBalance() + "")));
            degreeTxt.setText(ConvertUtils.toString(card.getCard().getDegree()));

            if (StringUtils.isNotEmpty(card.getKindCard().getFilePath()) && card.getKindCard().getFilePath().length() > 8) {
                String httpStr = card.getKindCard().getFilePath().substring(0, 7);

                if ("http://".equals(httpStr)) {
                } else {
                }
            }
            // A non-blank cover path is loaded through the shared ImageLoader with the
            // application's display options, and the card number strip gets a rounded transparent
            // bottom so it sits over the image; with no image that background is removed.
            if (StringUtils.isNotBlank(card.getKindCard().getFilePath())) {
                ImageLoader imageLoader = RetailApplication.imageLoader;
                imageLoader.displayImage(
                        card.getKindCard().getFilePath(), imgCover, RetailApplication.options);
                cardNolayout
                        .setBackgroundResource(R.drawable.round_trans_bottom);
            } else {
                cardNolayout.setBackgroundDrawable(null);
            }

            KindCard kindCard = card.getKindCard();
            if (!StringUtils.isEmpty(kindCard.getStyle())) {

                String cardTextColor = kindCard.getStyle();
                // The style is split on "|" with limit -1 so trailing empty segments are kept;
                // only the first segment is read, as the text colour. For "180,0,0,0|x" it is
                // "180,0,0,0", and the literal "null" is skipped.
                String[] strs = cardTextColor.split("\\|", -1);

                if (null != strs && strs[0] != null && !strs[0].equals("null"))
                    color = strs[0];
            }

            // isDeleted 1 shows the deleted overlay. The resend button shows only in member-detail
            // mode and carries the card as its tag, next to the shared click listener.
            if (card.getCard().getIsDeleted() != null && card.getCard().getIsDeleted().shortValue() == 1) {
                layoutAlredyDeleted.setVisibility(View.VISIBLE);
                tvResend.setVisibility(isMemberDetail ? View.VISIBLE : View.GONE);
                tvResend.setTag(card);
                tvResend.setOnClickListener(listener);
                tvCardType.setText("会员已删除此" + card.getKindCard().getName());
            }
        } else {
            // No card: the texts go back to their empty or zero placeholders and the card number
            // background is removed.
            cardNameTxt.setText("");
            cardSendTimeTxt.setText("");
            lblCompanyNameTxt.setText("");
            ratioAmountTxt.setText("无折扣");
            balanceTxt.setText("¥0.00");
            degreeTxt.setText("0");
            cardNolayout.setBackgroundDrawable(null);
        }

        // The name area shows, and the publish button hides, exactly when a card object is
        // present; the kind card is not checked here.
        cardNamelayout.setVisibility((card != null)
                && (card.getCard() != null) ? View.VISIBLE : View.GONE);
        publishCardBtn.setVisibility((card == null)
                || (card.getCard() == null) ? View.VISIBLE : View.GONE);

        // Exactly four comma parts are parsed as alpha, red, green and blue; any other count falls
        // back to 200,255,255,255. A non-numeric part makes Integer.valueOf throw
        // NumberFormatException.
        String[] rgba = color.split(",");
        if (rgba.length == 4)
            setKindCardTextColor(Color.argb(Integer.valueOf(rgba[0]), Integer.valueOf(rgba[1]),
                    Integer.valueOf(rgba[2]), Integer.valueOf(rgba[3])));
        else
            setKindCardTextColor(Color.argb(200, 255, 255, 255));

    }

    /**
     * 设置文字颜色
     *
     * @param color 颜色
     */
    private void setKindCardTextColor(int color) {
        // 公司名称
        lblCompanyNameTxt.setTextColor(color);
        // 会员卡名称
        cardNameTxt.setTextColor(color);
        // 卡号
        cardSendTimeTxt.setTextColor(color);
        // 折扣额度
        ratioAmountTipTxt.setTextColor(color);
        // 账户余额
        balanceTipTxt.setTextColor(color);
        // 积分
        degreeTipTxt.setTextColor(color);

    }


    /**
     * @return the cardInfoItem
     */
    public View getView() {
        // The same view inflated in the constructor, returned on every call.
        return cardInfoItem;
    }

    /**
     * Read only by initMainData, so it must be set before that call to affect the resend button.
     */
    public void setMemberDetail(boolean isMemberDetail) {
        this.isMemberDetail = isMemberDetail;
    }
}
