/*
 * Shows the list of card kinds returned by a server call and lets the user open, add, edit or
 * remove them through a detail screen. onCreate binds the views and adapter, then wires the click
 * handlers, and only after that starts CardTypeTask. The task sends a signed session request off
 * the main thread and, on success, replaces both mDatas and the application-wide kind card list
 * with the response. The adapter renders mDatas plus one trailing blank row. Item taps and the add
 * button open MemberCardTypeDetailActivity for a result, and onActivityResult then removes,
 * refetches or patches the matching entry and copies the list back to the application.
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
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.KindCardVo;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.GetCardTypesResult;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/***
 * 会员管理/会员管理/积分类型/ 卡类型列表
 */
public class MemberCardTypesActivity extends TitleActivity {

    /** 搜索结果列表 **/
    private ListView             mTypesLv;

    /** 帮助信息 **/
    private ImageView            mHelp;

    /** 新增按钮 **/
    private ImageView            mAdd;

    /**
     * Rows shown by the adapter. They are replaced on every successful fetch, edited in place from
     * detail-screen results, and then written to the application's kind card list so the two stay
     * in step.
     */
    private List<KindCardVo>     mDatas;

    /**
     * Created once in findViews. Every change to mDatas is followed by notifyDataSetChanged on it.
     */
    private TypesAdapter         mTypesAdapter;

    /* 获取卡类型列表 */
    private CardTypeTask         mCardTypeTask;
    /* 卡种名称 */
    private String               KIND_CARD_NAME   = "";
    /* 是否可以升级 */
    private boolean              CAN_UP_GRADE     = false;
    /* 下一卡种ID */
    private String               NEXT_TYPE_ID     = "";
    /* 下一卡种名称 */
    private String               NEXT_TYPE_NAME   = "";
    /* 升级积分点数 */
    private String               UP_POINT;
    /* 积分比例 */
    private String               RATIO            = "";
    /* 积分兑换度 */
    private String               RATIO_EXCHANGE_DEGREE = "";
    /* 备注 */
    private String               MEMO             = "";
    /* 卡种模式 */
    private String               MODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_card_type_layout);
        // findViews must run first, because it creates mDatas and the adapter that the click
        // handler and the task's onPostExecute use.
        findViews();
        addListener();
        // Loads the list once per creation. Later reloads happen only after an add result or a
        // re-login.
        doRequest();
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the HTTP accessor and cancels a fetch that may still be running, so the list is
        // not updated after the activity is gone.
        if (mCardTypeTask != null) {
            mCardTypeTask.stop();
        }
        super.onDestroy();
    }

    /**
     * Handles the two header image buttons. The help screen is told which message set to show and
     * reuses this screen's title.
     */
    private class ButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.member_card_type_help) {
                startActivity(new Intent(MemberCardTypesActivity.this, HelpInfoActivity.class).putExtra("helps", "cardTypesMsg").putExtra("title", getTitleText()));
            } else if (id == R.id.member_card_type_add) {
                //新增
                Intent addIntent = new Intent(MemberCardTypesActivity.this, MemberCardTypeDetailActivity.class);
                // Opens an empty detail screen under the same request code 1012 that item edits
                // use. The returned operate type, not the request code, tells the two apart.
                startActivityForResult(addIntent, 1012);
            }

        }
    }

    private void addListener() {
        ButtonListener listener = new ButtonListener();
        mHelp.setOnClickListener(listener);
        mAdd.setOnClickListener(listener);
        // Opens the detail screen for the tapped card. Each field goes as a separate extra along
        // with the list position, which onActivityResult reads back from the result intent to find
        // the entry.
        mTypesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equal to the data size is the blank footer row added by the
                // adapter. For example, with 3 cards the footer is position 3, and tapping it
                // opens nothing.
                if (position == mDatas.size()) {
                    view.setClickable(false);
                } else {
                    if (mDatas != null && mDatas.get(position) != null) {
                        Intent intent = new Intent(MemberCardTypesActivity.this, MemberCardTypeDetailActivity.class);
                        intent.putExtra("INTENT_KIND_CARD_ID", mDatas.get(position).getKindCardId());
                        intent.putExtra("INTENT_CODE", mDatas.get(position).getCode());
                        intent.putExtra("INTENT_KIND_CARD_NAME", mDatas.get(position).getKindCardName());
                        // Nullable fields such as canUpgrade, ratio and ratio exchange degree are
                        // added only when present. The ratios are sent as strings through
                        // BigDecimal.toString.
                        if (mDatas.get(position).getCanUpgrade() != null) {
                            intent.putExtra("INTENT_CAN_UP_GRADE", mDatas.get(position).getCanUpgrade());
                        }
                        intent.putExtra("INTENT_NEXT_CARD_TYPE_ID", mDatas.get(position).getUpKindCardId());
                        intent.putExtra("INTENT_UP_POINT", mDatas.get(position).getUpPoint());
                        if (mDatas.get(position).getRatio() != null) {
                            intent.putExtra("INTENT_RATIO", mDatas.get(position).getRatio().toString());
                        }
                        if (mDatas.get(position).getRatioExchangeDegree() != null) {
                            intent.putExtra("INTENT_RATIO_EXCHANGE_DEGREE", mDatas.get(position).getRatioExchangeDegree().toString());
                        }
                        intent.putExtra("INTENT_MEMO", mDatas.get(position).getMemo());
                        // The entry's version counter travels with the other fields. After an edit
                        // result, onActivityResult bumps the local copy.
                        intent.putExtra("intet_lastver", mDatas.get(position).getLastVer());
                        intent.putExtra("intent_position", position);
                        intent.putExtra("MODE", mDatas.get(position).getMode());
                        startActivityForResult(intent, 1012);
                    }
                }
            }
        });

    }

    /**
     * Only results for request code 1012 that carry RESULT_OK and data are handled. Cancelled or
     * empty results leave the list untouched.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1012) {
            if (resultCode == RESULT_OK && data != null) {
                String operateType = data.getStringExtra("intet_operate_type");
                // Defaults to -1 when the result carries no position, as after an add, where the
                // position is not read.
                int position = data.getIntExtra("intent_position", -1);
                if (operateType != null) {
                    // A delete is applied locally without a refetch. The entry at the returned
                    // position is removed and the shortened list is copied to the application.
                    if (operateType.equals("delete")) {
                        if (mDatas == null||mDatas.size()==0) {
                            return;
                        }
                        mDatas.remove(position);
                        mApplication.setmKindCardList(mDatas);
                        mTypesAdapter.notifyDataSetChanged();
                    }
                    // An add reloads the whole list from the server instead of inserting a row
                    // locally, because the result intent is not read for a new card's fields.
                    if (operateType.equals("add")) {
                        doRequest();
                    } else if (operateType.equals("edit")) {
                        if (mDatas == null ||mDatas.size()==0) {
                            return;
                        }
                        // For an edit, the returned extras are copied into the fields and the
                        // existing entry is patched in place rather than refetched.
                        getIntents(data);
                        mDatas.get(position).setKindCardName(KIND_CARD_NAME);
                        mDatas.get(position).setCanUpgrade(CAN_UP_GRADE);
                        mDatas.get(position).setUpKindCardId(NEXT_TYPE_ID);
                        // Empty or missing numeric strings fall back to zero. UP_POINT "200" gives
                        // 200 and "" gives 0; RATIO "1.5" becomes BigDecimal 1.5 and "" becomes 0.
                        if (UP_POINT != null && !UP_POINT.equals("")) {
                            mDatas.get(position).setUpPoint(Integer.parseInt(UP_POINT));
                        } else {
                            mDatas.get(position).setUpPoint(0);
                        }
                        if (RATIO != null && !RATIO.equals("")) {
                            mDatas.get(position).setRatio(new BigDecimal(RATIO));
                        } else {
                            mDatas.get(position).setRatio(new BigDecimal(0));
                        }
                        if (RATIO_EXCHANGE_DEGREE != null && !RATIO_EXCHANGE_DEGREE.equals("")) {
                            mDatas.get(position).setRatioExchangeDegree(new BigDecimal(RATIO_EXCHANGE_DEGREE));
                        } else {
                            mDatas.get(position).setRatioExchangeDegree(new BigDecimal(0));
                        }

                        // A missing MODE extra becomes mode 0, for which the adapter sets no count
                        // text.
                        mDatas.get(position).setMode(MODE != null ? Integer.parseInt(MODE) : 0);
                        mDatas.get(position).setMemo(MEMO);
                        // Keeps the local version counter in step with the edit. A value of -1
                        // becomes 1, and any other value goes up by one, so 5 becomes 6.
                        if(mDatas.get(position).getLastVer()==-1){
                            mDatas.get(position).setLastVer(Long.parseLong("1"));
                        }else{
                            mDatas.get(position).setLastVer(mDatas.get(position).getLastVer()+1);
                        }
                        mApplication.setmKindCardList(mDatas);
                        mTypesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Reads an edit result into the instance fields. Missing string extras come back null and a
     * missing upgrade flag becomes false, and the edit branch above turns these into defaults.
     */
    private void getIntents(Intent data) {
        KIND_CARD_NAME = data.getStringExtra("INTENT_KIND_CARD_NAME");
        CAN_UP_GRADE = data.getBooleanExtra("INTENT_CAN_UP_GRADE", false);
        NEXT_TYPE_ID = data.getStringExtra("INTENT_NEXT_CARD_TYPE_ID");
        UP_POINT = data.getStringExtra("INTENT_UP_POINT");
        RATIO = data.getStringExtra("INTENT_RATIO");
        RATIO_EXCHANGE_DEGREE = data.getStringExtra("INTENT_RATIO_EXCHANGE_DEGREE");
        MEMO = data.getStringExtra("INTENT_MEMO");
        MODE = data.getStringExtra("MODE");
    }

    /**
     * Sets the title and back button, looks up the three views and attaches the adapter to a new
     * empty list. The list therefore shows no rows until the first fetch returns.
     */
    private void findViews() {
        setTitleRes(R.string.member_card_type_types);
        showBackbtn();

        mTypesLv = (ListView) findViewById(R.id.member_card_type_search_result_lv);
        mHelp = (ImageView) findViewById(R.id.member_card_type_help);
        mAdd = (ImageView) findViewById(R.id.member_card_type_add);

        mDatas = new ArrayList<KindCardVo>();

        mTypesAdapter = new TypesAdapter();
        mTypesLv.setAdapter(mTypesAdapter);
    }

    private void doRequest() {
        // Each call creates a new task, because an AsyncTask instance can be executed only once.
        // The field points to the latest task for stop and cancel.
        mCardTypeTask = new CardTypeTask();
        mCardTypeTask.execute();
    }

    /**
     * Fetches the card kind list. The params argument is ignored; the request is built inside
     * doInBackground.
     */
    private class CardTypeTask extends AsyncTask<BaseRequestData, Void, GetCardTypesResult> {

        JSONAccessorHeader   accessor;

        /**
         * Loading dialog shown for the task's lifetime. Cancelling the dialog stops the request.
         */
        LoadingDialog        mProgressDialog;

        /**
         * 功能描述：在线程开始执行任务之前，使用ProgressDialog给予用户提示
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(MemberCardTypesActivity.this, true);
            // Backing out of the dialog stops the accessor, cancels the task and clears the field,
            // so onDestroy has nothing left to stop.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mCardTypeTask != null) {
                        mCardTypeTask.stop();
                        mCardTypeTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected GetCardTypesResult doInBackground(BaseRequestData... arg0) {
            accessor = new JSONAccessorHeader(MemberCardTypesActivity.this, 1);
            // Builds a request that holds only the current session id, then signs it before
            // serialising it to JSON.
            BaseRequestData param = new BaseRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            // Blocks this worker thread until the call returns. A null result is handled as a
            // network error in onPostExecute.
            GetCardTypesResult result = accessor.execute("https://myshop.retail-service.example/serviceCenter/api/kindCard/list", param.tojson(), Constants.HEADER,
                    GetCardTypesResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(GetCardTypesResult result) {

            super.onPostExecute(result);
            // Releases the accessor and dismisses the dialog before any result branch runs, so
            // every outcome, errors included, ends the loading state.
            stop();
            mProgressDialog.dismiss();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        // On success, the response list replaces both the application list and
                        // mDatas. A null list empties both, so stale cards never remain after a
                        // successful load.
                        if (result.getKindCardList() != null) {
                            mApplication.getmKindCardList().clear();
                            mApplication.getmKindCardList().addAll(result.getKindCardList());
                            mDatas.clear();
                            mDatas.addAll(result.getKindCardList());
                            // Takes stackFromBottom through a change before notifying the adapter.
                            // The list always ends with it set to false.
                            if (!mTypesLv.isStackFromBottom()) {
                                mTypesLv.setStackFromBottom(true);
                            }
                            mTypesLv.setStackFromBottom(false);
                            mTypesAdapter.notifyDataSetChanged();
                        } else {
                            mApplication.getmKindCardList().clear();
                            mDatas.clear();
                            mTypesAdapter.notifyDataSetChanged();
                        }
                    } else if("CS_MSG_000019".equals(result.getExceptionCode())){
                        // 会话失效，重新登录后再次请求
                        new LoginAgainTask(MemberCardTypesActivity.this, new LoginAgainTask.TokenResultListener() {
                            // After a successful re-login, a fresh task repeats the fetch, since
                            // the finished task cannot run again.
                            @Override
                            public void onSuccessDo() {
                                mCardTypeTask = new CardTypeTask();
                                mCardTypeTask.execute();
                            }
                        }).execute();
                    }else {
                        // Any other failure shows the exception code in an error dialog. A missing
                        // return code and a null result show fixed messages instead.
                        new ErrDialog(MemberCardTypesActivity.this, result.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(MemberCardTypesActivity.this, getString(R.string.return_message_null), 1).show();
                }
            } else {
                new ErrDialog(MemberCardTypesActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Stops this task's network accessor and cancels whatever task the activity field points
         * to. It is shared by onPostExecute, the dialog's cancel listener and onDestroy.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mCardTypeTask != null) {
                mCardTypeTask.cancel(true);
            }
        }
    }

    /**
     * Adapts mDatas with two row types: a card row for each position below mDatas.size(), and one
     * blank footer row at position mDatas.size().
     */
    class TypesAdapter extends BaseAdapter {

        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        @Override
        public int getCount() {
            // 末尾多一行空白项
            if (mDatas != null && mDatas.size() != 0) {
                // An empty or null list gives zero rows, so no lone footer is drawn. Four cards
                // give five rows.
                return mDatas.size() + 1;
            }
            return 0;
        }

        @Override
        public KindCardVo getItem(int position) {
            // Valid only for card positions. getView calls it only for TYPE_1 rows.
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == mDatas.size()) {
                return TYPE_2;
            }
            return TYPE_1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder2 holder2 = null;
            int type = getItemViewType(position);
            // New views are inflated by row type and their holder is stored as the tag. Because
            // getViewTypeCount returns 2, a recycled view always carries the holder that matches
            // its type.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = LayoutInflater.from(MemberCardTypesActivity.this).inflate(R.layout.member_card_type_item, null);
                        holder.name = (TextView) convertView.findViewById(R.id.member_card_type_item_card_name);
                        holder.count = (TextView) convertView.findViewById(R.id.member_card_type_item_count);

                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder2 = new ViewHolder2();
                        convertView = LayoutInflater.from(MemberCardTypesActivity.this).inflate(R.layout.bottom_blank_white_item, null);
                        holder2.bottomTv = (TextView) convertView.findViewById(R.id.bottom_blank);
                        convertView.setTag(holder2);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder2 = (ViewHolder2) convertView.getTag();
                        break;
                }
            }
            // Only card rows are filled in. The footer layout stays as inflated.
            switch (type) {
                case TYPE_1:
                    KindCardVo cardType = getItem(position);
                    if (cardType.getKindCardName() != null) {
                        holder.name.setText(cardType.getKindCardName());
                    } else {
                        holder.name.setText("");
                    }
                    // The count column depends on mode. Modes 1 and 8 show fixed text labels, and
                    // mode 3 shows the ratio rounded half-up to two places, so 1.255 shows as 1.26
                    // and a missing ratio as 0.00. Other modes and a null mode set no text.
                    if (cardType.getMode() != null) {
                        if (cardType.getMode() == 1) {
                            holder.count.setText("会员价");
                        } else if (cardType.getMode() == 8) {
                            holder.count.setText("批发价");
                        } else if (cardType.getMode() == 3) {
                            if (cardType.getRatio() != null) {
                                holder.count.setText(cardType.getRatio().setScale(2, RoundingMode.HALF_UP) + "");
                            } else {
                                holder.count.setText("0.00");
                            }
                        }
                    }

                    break;
                default:
                    break;
            }

            return convertView;
        }

        /**
         * Caches the name and count text views of a card row.
         */
        class ViewHolder {

            public TextView name;

            public TextView count;
        }

        /**
         * Holds the footer row's text view.
         */
        class ViewHolder2 {

            public TextView bottomTv;

        }
    }
}
