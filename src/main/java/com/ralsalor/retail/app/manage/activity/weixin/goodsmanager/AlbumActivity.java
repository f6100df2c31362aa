/*
 * Shows the images of one folder in a grid and lets the user pick some of them, up to a limit. The
 * images and the earlier picks arrive through RetailApplication.objMap under "picDataList" and
 * "picList". The picks are edited in tempList, a separate list that the adapter and the click
 * handler share. The confirm button writes tempList back under "picList" and returns RESULT_OK, so
 * nothing reaches the map until then.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.weixin.AlbumAdapter;
import com.ralsalor.util.BitmapUtils;
import com.ralsalor.retail.member.util.ImageManager;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <ul>
 * <li>类说明:相册</li>
 * </ul>
 */
public class AlbumActivity extends TitleActivity {
    // 需要显示的图片数据集合
    private List<ImageItem> imageList;

    // 选择结果集
    private ArrayList<ImageItem> tempList;

    private AlbumAdapter adapter;

    private TextView tv;

    private GridView gridView;

    private AsyncLoadedImage image;

    /**
     * Read from the "count" extra, defaulting to 0.
     */
    private int picCount;

    /**
     * Upper bound on tempList's size, checked in the click handler. It defaults to 0 when the
     * extra is absent, and then only items already picked can be tapped.
     */
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_album);
        change2saveMode();
        setTitleRes(R.string.select_pic);
        init();
        initListener();
    }

    /**
     * "picList" must be in objMap before this runs, because ArrayList.addAll throws
     * NullPointerException on a null collection.
     */
    private void init() {

        // A new list is filled with the earlier picks, so toggling does not touch the stored list
        // until the user confirms.
        tempList = new ArrayList<ImageItem>();
        imageList = (List<ImageItem>) RetailApplication.objMap.get("picDataList");
        tempList.addAll((ArrayList<ImageItem>) RetailApplication.objMap.get("picList"));
        gridView = (GridView) findViewById(R.id.myGrid);
        adapter = new AlbumAdapter(this, imageList, tempList);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(ImageManager.pauseScrollListener);
        tv = (TextView) findViewById(R.id.myText);
        // The grid shows this text view in place of rows while the adapter is empty.
        gridView.setEmptyView(tv);
        picCount = getIntent().getIntExtra("count", 0);
        maxCount = getIntent().getIntExtra("maxCount", 0);
    }

    private void initListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem imageItem = (ImageItem) parent.getItemAtPosition(position);
                if (null == imageItem) {
                    return;
                }
                // A tap passes if the item is already picked, since it will be unpicked, or if
                // room is left. With maxCount 5 and five picks, tapping a new image shows the
                // toast, but tapping a picked one still goes through.
                if (!(tempList.contains(imageItem) || tempList.size() < maxCount)) {
                    Toast.makeText(AlbumActivity.this, "超出可选图片张数", 200).show();
                    return;
                }
                adapter.setCheck(position, view);
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The result is set and the list is stored before finish(), so the caller finds
                // the new selection when it handles RESULT_OK.
                setResult(RESULT_OK);
                RetailApplication.objMap.put("picList", tempList);
                finish();
            }
        });
    }

    /**
     * 
     * <p>
     * 说明:删除一张图片数据
     * </p>
     * 
     */
    private boolean removeOneData(ImageItem imageItem) {
        // Returns true only when an equal item was present, and only the first equal element is
        // removed.
        if (tempList.contains(imageItem)) {
            tempList.remove(imageItem);
            return true;
        }
        return false;
    }
    

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the loader if one exists, so it doesn't keep compressing after the screen stops.
        if(null != image) {
            image.cancel(true);
        }
    }

    /**
     * On a worker thread, compresses each image's file in list order through BitmapUtils, then
     * publishes the returned path together with its item as one progress update.
     */
    private class AsyncLoadedImage extends AsyncTask<Void, Object, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < imageList.size(); i++) {
                String filepath = BitmapUtils.compressImageFromFile(imageList.get(i).getImagePath());
                publishProgress(filepath, imageList.get(i));
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Object... objects) {
        }

    }

    

}
