/*
 * Shows one notice in full. findView reads the "noticeId" extra sent by NoticeWarningActivity and
 * posts it to the notice detail endpoint. The success callback fills in the title, the formatted
 * publish time and the content. The pending request is cancelled when the activity is destroyed.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.data.bo.NotcieFindByIdBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.global.Constants;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NoticeWarningDetailActivity extends TitleActivity{

    private TextView mNoticeTitle;
    private TextView mNoticeTime;
    private TextView mNoticeContent;
    private String noticeId;

    private AsyncHttpPost asyncHttpPost;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_detail_activity);
        showBackbtn();
        setTitleRes(R.string.Notice_Event);

        findView();
    }

    private void  findView(){
        mNoticeTitle = (TextView)findViewById(R.id.notice_title);
        mNoticeTime = (TextView)findViewById(R.id.notice_time);
        mNoticeContent = (TextView)findViewById(R.id.notice_content);
        Intent intent = getIntent();
        // The extra is null when it is missing, and the request sends whatever value it holds.
        noticeId = intent.getStringExtra("noticeId");
        findNoticeById();
    }

    private void findNoticeById(){
        RequestParameter querysalesOrderRequestParameter = new RequestParameter(true);
        querysalesOrderRequestParameter.setUrl(Constants.NOTICE_DETAIL);
        querysalesOrderRequestParameter.setParam("noticeId", noticeId);
        asyncHttpPost = new AsyncHttpPost(NoticeWarningDetailActivity.this, querysalesOrderRequestParameter, NotcieFindByIdBo.class,true,new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object t) {
                NotcieFindByIdBo noticelistBo = (NotcieFindByIdBo)t;
                // A response without a notice leaves all three views as they were inflated.
                if (noticelistBo!=null && noticelistBo.getNotice()!=null)
                {
                    SimpleDateFormat datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    mNoticeTitle.setText(noticelistBo.getNotice().getNoticeTitle());

                    Date current=null;
                    Long time2=0L;
                    try {
                        // The null check keeps time2 at 0 when there is no publish time. The time
                        // view then shows an empty string instead of a formatted date.
                        if (noticelistBo.getNotice().getPublishTime() != null) {
                            time2 = Long.valueOf(noticelistBo.getNotice().getPublishTime().longValue());
                        }
                    }catch (NumberFormatException e){}
                    current=new Date(time2.longValue());

                    // This uses the same "yyyy-MM-dd HH:mm" format as the list rows, so a notice
                    // shows the same time in both screens.
                    mNoticeTime.setText(noticelistBo.getNotice().getPublishTime()!=null?datetime.format(current):"");

                    mNoticeContent.setText(noticelistBo.getNotice().getNoticeContent());
                }
            }

            // On failure nothing is shown or retried, and the views keep their layout text.
            @Override
            public void onFail(Exception ex) {
            }

        });
        asyncHttpPost.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the callback from writing to views after the activity is gone.
        if (asyncHttpPost != null)
            asyncHttpPost.cancel();
    }
}
