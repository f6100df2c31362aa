/*
 * Reads image file paths from the device's media store, newest first, once the storage permission
 * is held or granted. The paths are shown in a grid through PhotoAdapter. The photos and chosen
 * lists are shared by loading, the adapter and the tap handler. Taps add or remove paths in chosen
 * and redraw the grid. A tap in single mode, or the title's right button, ends the screen with
 * chosen as the "paths" result.
 */
package com.ralsalor.retail.app.fire.ImagePick;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.member.activity.TitleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Album picker: the device's pictures in a grid. Extras: "totalcount" (how many pictures the
 * caller holds at most), "havenumber" (how many it holds already), "isSingle" (one picture, taken
 * on tap). Result RESULT_OK with "paths", the chosen files.
 */
public class PhotoWallActivity extends TitleActivity {

    /** Request code for the storage permission prompt; the album is read once it is granted. */
    private static final int READ_REQUEST_CODE = 35;

    /**
     * Filled only by loadPhotos; its positions are the grid positions the tap handler and adapter
     * index.
     */
    private final List<String> photos = new ArrayList<String>();
    /**
     * Paths in tap order; this same list object is put into the result intent.
     */
    private final ArrayList<String> chosen = new ArrayList<String>();
    /**
     * How many more pictures may be chosen.
     */
    private int limit;
    private boolean single;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_wall_activity);
        setTitleRes(R.string.managescreens_photo_wall);
        single = getIntent().getBooleanExtra("isSingle", false);
        // With "totalcount" 9 and "havenumber" 3, six more may be picked. With neither extra, the
        // limit is 1 - 0 = 1. A limit of 0 or less makes every new pick show the limit toast.
        limit = getIntent().getIntExtra("totalcount", 1) - getIntent().getIntExtra("havenumber", 0);
        if (single) {
            limit = 1;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing, loading waits for onRequestPermissionsResult. That
            // result arrives after onCreate finishes, by which time the adapter below exists.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_REQUEST_CODE);
        } else {
            loadPhotos();
        }
        GridView grid = (GridView) findViewById(R.id.photo_wall_grid);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                if (single) {
                    chosen.add(path);
                    finishWithResult();
                    return;
                }
                // A chosen path is always removable, even at the limit; only new picks are checked
                // against limit.
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else if (chosen.size() < limit) {
                    chosen.add(path);
                } else {
                    Toast.makeText(PhotoWallActivity.this, getString(R.string.managescreens_photo_limit, limit),
                            Toast.LENGTH_SHORT).show();
                }
                // Redraws the grid so each cell's check box matches chosen.
                adapter.notifyDataSetChanged();
                // With nothing chosen the title uses showBackbtn; otherwise the view returned by
                // change2saveFinishMode is made visible.
                if (chosen.isEmpty()) {
                    showBackbtn();
                } else {
                    change2saveFinishMode().setVisibility(View.VISIBLE);
                }
            }
        });
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns whatever is chosen, which may be an empty list, with RESULT_OK.
                finishWithResult();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request leaves photos empty, so the grid stays blank.
        if (requestCode == READ_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
            // Needed because photos was still empty when the adapter was first bound.
            adapter.notifyDataSetChanged();
        }
    }

    private void loadPhotos() {
        // Only the DATA column is requested, so column 0 of each row is the file path. Sorting by
        // DATE_MODIFIED descending puts the newest pictures first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves the list empty instead of failing.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("paths", chosen);
        setResult(RESULT_OK, data);
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled cell is offered; otherwise the old cell is refilled
            // below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.photo_wall_item, parent, false);
            }
            String path = photos.get(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.photo_wall_image);
            getImageLoader().displayImage("file://" + path, image);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.photo_wall_check);
            check.setVisibility(single ? View.GONE : View.VISIBLE);
            // Set on every call, because a recycled cell still carries the checked state of the
            // path it showed before.
            check.setChecked(chosen.contains(path));
            return convertView;
        }
    }
}
