/*
 * Shows one partner's details in read-only text fields. getIntentData builds a
 * BigPartnerDetailBean from fixed literal values, replaces only its name with the intent's "name"
 * extra and uses that name as the title. initData then copies the bean into the views that
 * findview looked up.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.BigPartnerDetailBean;
import com.elnolin.retail.app.manage.R;

public class NextOneDetailActivity extends BaseTitleActivity {

    private TextView mName;
    private TextView mPhone;
    private TextView mPartnerType;
    private TextView mReturnMode;
    private TextView mReturnType;
    private TextView mMaxCommision;
    private TextView mTime;
    private BigPartnerDetailBean mlist;
    private TextView mRelease;
    @Override
    public void getIntentData() {

        // All fields except the name come from these literals, so the other views show the same
        // values for every partner.
        mlist = new BigPartnerDetailBean("13800000000","","张三",0,0,"","","小伙伴",
                1,1,15,"2015-01-23 12:34",0,0,0,"",0,0,"");
                String name = getIntent().getStringExtra("name");
        mlist.setName(name);
        setTitleText(name);
    }

    @Override
    public void findview() {
        mName = (TextView)findViewById(R.id.name);
        mPhone = (TextView)findViewById(R.id.phone);
        mPartnerType = (TextView)findViewById(R.id.friendType);
        mReturnMode=(TextView)findViewById(R.id.returnMode);
        mReturnType=(TextView)findViewById(R.id.returnType);
        mMaxCommision=(TextView)findViewById(R.id.maxCommision);
        mTime=(TextView)findViewById(butterknife.R.id.time);
        mRelease = (TextView)findViewById(R.id.release);
    }

    @Override
    public void initData() {
        mPhone.setText(mlist.getPhone());
        mName.setText(mlist.getName());
        mPartnerType.setText(mlist.getFriendType());
        // The return mode and return type text is set only when the value is 1; any other value
        // leaves the layout's own text.
        if(mlist.getReturnMode()==1){
            mReturnMode.setText("按销售额");
        }
        if(mlist.getReturnType()==1){
            mReturnType.setText("现金");
        }
        // Concatenating with "" makes this a string; a bare int passed to setText would be read as
        // a resource id.
        mMaxCommision.setText(mlist.getMaxCommision()+"");
        mTime.setText(mlist.getTime());
    }

    @Override
    public void addListener() {
        mRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_distribution_nextonedetail;
    }
}
