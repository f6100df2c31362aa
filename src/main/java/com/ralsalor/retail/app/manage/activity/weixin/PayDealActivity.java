/*
 * Shows the payment agreement screen. ButterKnife binds the layout's views, and only the window
 * title and tvTitle are set in code, so every other view keeps the text from the layout.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.os.Bundle;
import android.widget.TextView;

import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 支付协议
 * Nothing in the code starts this screen or names a request for its text; it binds its views and shows the agreement title.
 */
public class PayDealActivity extends TitleActivity {
    /**
     * Three header titles, each followed by a user-name label.
     */
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.user_name_title1)
    TextView userNameTitle1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.user_name_title2)
    TextView userNameTitle2;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.user_name_title3)
    TextView userNameTitle3;
    /**
     * Fourteen numbered pairs of section title and section content.
     */
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.tv_content5)
    TextView tvContent5;
    @BindView(R.id.tv_title6)
    TextView tvTitle6;
    @BindView(R.id.tv_content6)
    TextView tvContent6;
    @BindView(R.id.tv_title7)
    TextView tvTitle7;
    @BindView(R.id.tv_content7)
    TextView tvContent7;
    @BindView(R.id.tv_title8)
    TextView tvTitle8;
    @BindView(R.id.tv_content8)
    TextView tvContent8;
    @BindView(R.id.tv_title9)
    TextView tvTitle9;
    @BindView(R.id.tv_content9)
    TextView tvContent9;
    @BindView(R.id.tv_title10)
    TextView tvTitle10;
    @BindView(R.id.tv_content10)
    TextView tvContent10;
    @BindView(R.id.tv_title11)
    TextView tvTitle11;
    @BindView(R.id.tv_content11)
    TextView tvContent11;
    @BindView(R.id.tv_title12)
    TextView tvTitle12;
    @BindView(R.id.tv_content12)
    TextView tvContent12;
    @BindView(R.id.tv_title13)
    TextView tvTitle13;
    @BindView(R.id.tv_content13)
    TextView tvContent13;
    @BindView(R.id.tv_title14)
    TextView tvTitle14;
    @BindView(R.id.tv_content14)
    TextView tvContent14;
    /**
     * A name-with-phone label and an address label for each of three users.
     */
    @BindView(R.id.tv_user1_name_tel)
    TextView tvUser1NameTel;
    @BindView(R.id.tv_user1_add)
    TextView tvUser1Add;
    @BindView(R.id.tv_user2_name_tel)
    TextView tvUser2NameTel;
    @BindView(R.id.tv_user2_add)
    TextView tvUser2Add;
    @BindView(R.id.tv_user3_name_tel)
    TextView tvUser3NameTel;
    @BindView(R.id.tv_user3_add)
    TextView tvUser3Add;
    /**
     * The agreement heading, the one bound view that onCreate sets.
     */
    @BindView(R.id.tv_title_deal)
    TextView tvTitle;
    @BindView(R.id.tv_deal_introduce)
    TextView tvDeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_deal);
        // Binding must follow setContentView so the views exist; the bound fields stay non-private
        // because ButterKnife assigns them from generated code.
        ButterKnife.bind(this);
        setTitleRes(R.string.accounts_pay_deal);
        showBackbtn();
        // The heading gets the same string as the window title.
        tvTitle.setText(R.string.accounts_pay_deal);
    }
}
