/*
 * Lists the device's image folders and opens AlbumActivity for the folder the user taps. The
 * folders are scanned by AlbumHelper on a background AsyncTask, which fills contentList when it
 * finishes. A tapped folder's image list is passed on through RetailApplication.objMap under
 * "picDataList", together with the count and the limit in the intent. When AlbumActivity returns
 * RESULT_OK, this screen also finishes with RESULT_OK, passing the result back one more level.
 * onStop cancels the scan and onRestart starts it again.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.weixin.AlbumFileAdapter;
import com.ralsalor.retail.member.util.ImageManager;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <ul>
 * <li>类说明:图片专辑页面</li>
 * </ul>
 */
public class AlbumFileActivity extends TitleActivity {
    // 文件夹（包含图片）列表
    private List<ImageBucket> contentList = new ArrayList<ImageBucket>();

    private AlbumFileAdapter adapter;

    private ListView listView;

    private int picCount;

    private int maxCount;
    
    /**
     * The current scan task; onRestart may replace it with a new one.
     */
    private AsyncLoadedImage imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        showBackbtn();
        setTitleRes(R.string.select_file);
        init();
        initListener();
        imageLoader = new AsyncLoadedImage();
        // Started only after the adapter is attached, because onPostExecute notifies it.
        imageLoader.execute();
    }
    
    private void init() {
        listView = (ListView) findViewById(R.id.list);
        adapter = new AlbumFileAdapter(this, contentList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(ImageManager.pauseScrollListener);
        TextView textView = new TextView(this);
        textView.setText(R.string.no_image_in_album);
        listView.setEmptyView(textView);
        picCount = getIntent().getIntExtra("count", 0);
        String kind = getIntent().getStringExtra("kind");
        // The kind "3" allows 5 pictures. Any other kind allows 12, including a missing extra,
        // since "3".equals(null) is false.
        maxCount = "3".equals(kind) ? 5 : 12;
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AlbumFileActivity.this, AlbumActivity.class);
                intent.putExtra("count", picCount);
                intent.putExtra("maxCount", maxCount);
                // Position indexes contentList directly. AlbumActivity.init reads this map entry.
                RetailApplication.objMap.put("picDataList", contentList.get(position).imageList);
                // The request code is 1, but onActivityResult looks only at resultCode.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the user on the folder list, while a confirmed one closes this
        // screen too.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // Starts the bucket scan again if it was cancelled in onStop before the folders arrived.
        if (null != imageLoader && imageLoader.isCancelled() && contentList.isEmpty()) {
            imageLoader = new AsyncLoadedImage();
            imageLoader.execute();
        }
    }

    @Override
    protected void onStop() {
        if(null != imageLoader){
            // Cancelling here means onPostExecute won't run. AsyncTask calls onCancelled instead,
            // which is what onRestart detects through isCancelled.
            imageLoader.cancel(true);
        }
        super.onStop();
    }

    private  class AsyncLoadedImage extends AsyncTask<Void, Object, List<ImageBucket>>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<ImageBucket> result) {
            super.onPostExecute(result);
            // A null or empty scan leaves contentList empty, so the empty view stays.
            if(null != result && !result.isEmpty()) {
                contentList.addAll(result);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected List<ImageBucket> doInBackground(Void... params) {
            // Runs on the worker thread and uses the application context.
            AlbumHelper helper = new AlbumHelper(getApplicationContext());
            List<ImageBucket> result = helper.getImagesBucketList(false);
            return result;
        }

        @Override
        public void onProgressUpdate(Object... objects) {
        }
        
    };

}
