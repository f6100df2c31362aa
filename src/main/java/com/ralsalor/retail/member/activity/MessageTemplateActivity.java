/*
 * Shows the member's SMS templates in a list that a background task fetches from the server when
 * the screen is created, after an "add" result, and after a successful re-login. The task rebuilds
 * both the activity's list mTemplates and the application-wide template list from the response,
 * placing type 0 entries ahead of type 1 entries, and then refreshes the adapter. Tapping a row or
 * the add button opens the detail screen with request code 1013. Its result either edits or
 * removes the matching entry in place or triggers a reload, and mTemplates is then copied back
 * into the application list so the two stay equal. The adapter adds one blank footer row after the
 * templates.
 */
package com.ralsalor.retail.member.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.SMSTemplateVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.MessageTemplateResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MessageTemplateActivity extends TitleActivity {
    private ListView mTemplateLV;

    private ImageView mHelp;
    private ImageView mAdd;

    private TemplateAdapter mTemplateAdapter;

    /**
     * Holds the most recent fetch task. Each request replaces it, cancelling the loading dialog
     * clears it, and onDestroy uses it to stop a fetch that is still running.
     */
    private TemplateTask mTemplateTask;

    /**
     * Backing list for the adapter. Its indexes match the list rows, and the position the detail
     * screen returns indexes into it.
     */
    private List<SMSTemplateVo> mTemplates = new ArrayList<SMSTemplateVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_template_layout);
        findViews();
        addListener();
        // The fetch starts after findViews, because its result is written through mTemplateAdapter
        // and mTemplateLV, which findViews creates.
        doRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Aborts the network accessor and cancels the task, so an AsyncTask cancelled this way
        // does not run onPostExecute against the views of a destroyed activity.
        if (mTemplateTask != null) {
            mTemplateTask.stop();
        }
        super.onDestroy();
    }

    private void addListener() {
        ButtonListener listener = new ButtonListener();
        mHelp.setOnClickListener(listener);
        mAdd.setOnClickListener(listener);
        mTemplateLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the template count is the blank footer row the adapter adds,
                // so it opens nothing. For example, with 3 templates, rows 0 to 2 open the detail
                // screen and row 3 is the footer.
                if (position == mTemplates.size()) {
                    view.setClickable(false);
                } else {
                    Intent intent = new Intent(MessageTemplateActivity.this, MessageTemplateDetailActivity.class);
                    intent.putExtra("intent_template_id", mTemplates.get(position).getTemplateId());
                    intent.putExtra("INTENT_TEMPLATE_TYPE", mTemplates.get(position).getType());
                    intent.putExtra("intent_template_name", mTemplates.get(position).getName());
                    intent.putExtra("intent_template_content", mTemplates.get(position).getContent());
                    intent.putExtra("intet_lastver", mTemplates.get(position).getLastVer());
                    // The row position is passed along so the detail screen can return it, letting
                    // onActivityResult find the same entry in mTemplates without a reload.
                    intent.putExtra("intent_position", position);
                    startActivityForResult(intent, 1013);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add button and row taps both use request code 1013, so the returned operate type,
        // not the request code, tells which change was made.
        if (requestCode == 1013 && resultCode == RESULT_OK) {
            if (data != null) {
                String operateType = data.getStringExtra("intet_operate_type");
                // Falls back to -1 when the detail screen sends no position.
                int position = data.getIntExtra("intent_position", -1);
                if (operateType != null) {
                    if (operateType.equals("delete")) {
                        if (mTemplates == null || mTemplates.size() == 0) {
                            return;
                        }
                        // The deleted entry is removed locally and mTemplates is mirrored into the
                        // application list, with no new fetch from the server.
                        mTemplates.remove(position);
                        mApplication.getmMessageTemplteList().clear();
                        mApplication.getmMessageTemplteList().addAll(mTemplates);
                        mTemplateAdapter.notifyDataSetChanged();
                    }
                    // An added template has no local row yet, so the whole list is fetched again.
                    if (operateType.equals("add")) {
                        doRequest();
                    } else if (operateType.equals("edit")) {
                        if (mTemplates == null || mTemplates.size() == 0) {
                            return;
                        }
                        // An edit updates the existing entry in place with the returned name and
                        // content.
                        String templateName = data.getStringExtra("intent_template_name");
                        String TemplateContent = data.getStringExtra("intent_template_content");
                        mTemplates.get(position).setName(templateName);
                        mTemplates.get(position).setContent(TemplateContent);
                        // A last version of -1 becomes 1, and any other value is incremented, so 4
                        // becomes 5.
                        if ((mTemplates.get(position).getLastVer()) == -1) {
                            mTemplates.get(position).setLastVer(Long.parseLong("1"));
                        } else {
                            mTemplates.get(position).setLastVer(mTemplates.get(position).getLastVer() + 1);
                        }
                        mApplication.getmMessageTemplteList().clear();
                        mApplication.getmMessageTemplteList().addAll(mTemplates);
                        mTemplateAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void findViews() {
        setTitleRes(R.string.message_template);
        showBackbtn();
        mTemplateLV = (ListView) findViewById(R.id.message_template_listview);
        mHelp = (ImageView) findViewById(R.id.message_template_help);
        mAdd = (ImageView) findViewById(R.id.message_template_add);

        mTemplateAdapter = new TemplateAdapter();
        mTemplateLV.setAdapter(mTemplateAdapter);
    }

    /**
     * A new task is created on each call because an AsyncTask instance can run only once. The
     * field then points at the newest task.
     */
    private void doRequest() {
        mTemplateTask = new TemplateTask();
        mTemplateTask.execute();
    }

    private class ButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            int viewId = v.getId();
            // Help opens the help screen with a fixed help key and this screen's title.
            if (viewId == R.id.message_template_help) {

                Intent intent = new Intent(MessageTemplateActivity.this, HelpInfoActivity.class);
                intent.putExtra("helps", "message_model_Msg");
                intent.putExtra("title", getTitleText());
                startActivity(intent);
            } else if (viewId == R.id.message_template_add) {
                // Starts the detail screen with no template extras. It uses the same request code
                // as editing, so its result also arrives in onActivityResult.
                Intent intent1 = new Intent(MessageTemplateActivity.this, MessageTemplateDetailActivity.class);
                startActivityForResult(intent1, 1013);
            }

        }

    }

    /**
     * onPreExecute shows a cancellable loading dialog, doInBackground posts a signed request on a
     * worker thread, and onPostExecute on the UI thread fills the lists or reports the error.
     */
    private class TemplateTask extends AsyncTask<BaseRequestData, Void, MessageTemplateResult> {

        LoadingDialog mProgressDialog;
        JSONAccessorHeader accessor;

        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog=new LoadingDialog(MessageTemplateActivity.this,true);
            // Cancelling the dialog stops the running task and clears the field, so onDestroy has
            // nothing left to stop.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    if (mTemplateTask != null) {
                        mTemplateTask.stop();
                        mTemplateTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected MessageTemplateResult doInBackground(BaseRequestData... params) {
            // Kept in a field so stop() can abort the request from the UI thread.
            accessor = new JSONAccessorHeader(MessageTemplateActivity.this, 1);
            // The incoming params are ignored, and a new request carrying only the session id is
            // built. generateSign runs after the session id is set and before the request is
            // turned into JSON.
            BaseRequestData param = new BaseRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            // Posts the JSON body with the shared header and parses the reply into
            // MessageTemplateResult. A null return is reported as a network error in
            // onPostExecute.
            MessageTemplateResult result = (MessageTemplateResult) accessor.execute("https://api.retail-host.example/serviceCenter/api/sms/templateList", param
                    .tojson(), Constants.HEADER, MessageTemplateResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(MessageTemplateResult result) {
            super.onPostExecute(result);
            stop();
            mProgressDialog.dismiss();
            // A null result shows the network error, a missing return code shows the empty-reply
            // message, and "success" rebuilds the lists. Any other return code is handled by its
            // exception code.
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        if (result.getSMSTemplateList() != null) {

                            // Both lists are cleared first so that a reload replaces the earlier
                            // entries rather than appending to them.
                            mApplication.getmMessageTemplteList().clear();
                            mTemplates.clear();

                            // type 0 templates are listed before type 1 templates
                            for (int i = 0; i < result.getSMSTemplateList().size(); i++) {
                                if (result.getSMSTemplateList().get(i) != null) {
                                    if (result.getSMSTemplateList().get(i).getType() != null
                                            && result.getSMSTemplateList().get(i).getType() == 0) {
                                        mApplication.getmMessageTemplteList().add(result.getSMSTemplateList().get(i));
                                        mTemplates.add(result.getSMSTemplateList().get(i));
                                    }
                                }
                            }

                            // The second pass appends type 1 entries. Null entries, entries with
                            // no type, and entries of any other type are dropped, so a response of
                            // [A(1), B(0), C(1), D(0)] yields [B, D, A, C].
                            for (int i = 0; i < result.getSMSTemplateList().size(); i++) {
                                if (result.getSMSTemplateList().get(i) != null) {
                                    if (result.getSMSTemplateList().get(i).getType() != null
                                            && result.getSMSTemplateList().get(i).getType() == 1) {
                                        mApplication.getmMessageTemplteList().add(result.getSMSTemplateList().get(i));
                                        mTemplates.add(result.getSMSTemplateList().get(i));
                                    }
                                }
                            }

                            // Stores the refilled list back through the application's setter.
                            mApplication.setmMessageTemplteList(mApplication.getmMessageTemplteList());

                            // Setting stack-from-bottom on and then off leaves the list stacked
                            // from the top. Each change of the flag requests a new layout of the
                            // rows.
                            if (!mTemplateLV.isStackFromBottom()) {
                                mTemplateLV.setStackFromBottom(true);
                            }
                            mTemplateLV.setStackFromBottom(false);
                            mTemplateAdapter.notifyDataSetChanged();
                        } else {
                            // A success reply with no list empties both lists, so the adapter
                            // count becomes 0 and even the footer row disappears.
                            mApplication.getmMessageTemplteList().clear();
                            mTemplates.clear();
                            mTemplateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // This exception code starts a re-login, and on success a new task repeats
                        // the fetch. Any other code is shown in an error dialog.
                        if (result.getExceptionCode().equals("CS_MSG_000019")) {
                            new LoginAgainTask(MessageTemplateActivity.this, new LoginAgainTask.TokenResultListener() {

                                @Override
                                public void onSuccessDo() {
                                    mTemplateTask=new TemplateTask();
                                    mTemplateTask.execute();
                                }
                            }).execute();
                        } else {
                            new ErrDialog(MessageTemplateActivity.this, result.getExceptionCode()).show();
                        }
                    }
                } else {
                    new ErrDialog(MessageTemplateActivity.this, getString(R.string.return_message_null), 1).show();
                }
            } else {
                new ErrDialog(MessageTemplateActivity.this, getString(R.string.net_error)).show();
            }

        }

        /**
         * Aborts the network call if it has started and cancels the task currently held in the
         * field, which may be a newer task if the field was replaced.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mTemplateTask != null) {
                mTemplateTask.cancel(true);
            }
        }

    }

    private class TemplateAdapter extends BaseAdapter {

        /**
         * These match the values getItemViewType returns: 0 for template rows and 1 for the
         * footer.
         */
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        @Override
        public int getCount() {

            // Adds one row for the footer, but only when templates exist, so 3 templates give 4
            // rows and none give 0.
            return (mTemplates != null && mTemplates.size() != 0) ? mTemplates.size() + 1 : 0;
        }

        @Override
        public SMSTemplateVo getItem(int position) {
            return mTemplates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        public int getItemViewType(int position) {
            int p = position;
            // Only the position equal to the template count, which is the last row, is the footer.
            return p == mTemplates.size() ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder2 holder2 = null;
            int type = getItemViewType(position);
            // New views are inflated for their type and their holder is stored as the tag. The
            // list reuses a view only for a row of the same view type, so the tag cast in the else
            // branch matches.
            if (convertView == null) {
                switch (type) {
                case 0:
                    holder = new ViewHolder();
                    convertView = getLayoutInflater().inflate(R.layout.message_template_item, parent, false);
                    holder.type = (TextView) convertView.findViewById(R.id.message_template_item_type);
                    holder.title = (TextView) convertView.findViewById(R.id.message_template_item_title);
                    holder.content = (TextView) convertView.findViewById(R.id.message_template_item_content);
                    convertView.setTag(holder);
                    break;
                case 1:
                    holder2 = new ViewHolder2();
                    convertView = LayoutInflater.from(MessageTemplateActivity.this).inflate(R.layout.bottom_blank_white_item, null);
                    holder2.bottomTv = (TextView) convertView.findViewById(R.id.bottom_blank);
                    convertView.setTag(holder2);
                }
            } else
                switch (type) {
                case 0:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case 1:
                    holder2 = (ViewHolder2) convertView.getTag();
                }
            // Only template rows are filled in, and the footer keeps its inflated content.
            switch (type) {
            case TYPE_1:
                SMSTemplateVo template = mTemplates.get(position);
                if (template.getType() != null) {
                    // The type label shows only for type 0 templates, and type 1 or a missing type
                    // hides it.
                    if (template.getType().intValue() == 0) {
                        holder.type.setVisibility(View.VISIBLE);
                    } else if (template.getType().intValue() == 1) {
                        holder.type.setVisibility(View.GONE);
                    }
                } else {
                    holder.type.setVisibility(View.GONE);
                }
                // A null name or content is shown as empty text, so a reused row never keeps the
                // previous row's text.
                if (template.getName() != null)
                    holder.title.setText(template.getName());
                else
                    holder.title.setText("");
                if (template.getContent() != null)
                    holder.content.setText(template.getContent());
                else
                    holder.content.setText("");
                break;
            case TYPE_2:
                break;
            }
            return convertView;
        }

        class ViewHolder {
            public TextView type;
            public TextView title;
            public TextView content;
        }

        class ViewHolder2 {
            public TextView bottomTv;
        }

    }

}
