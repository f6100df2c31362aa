/*
 * Lets the user choose one of nine backgrounds from a grid of image views and marks the current
 * choice with a check image. onCreate binds the nine views, marks the one matching the shared
 * static RetailApplication.mBgId, then gives each view a click listener. Each listener writes its
 * drawable id to mBgId, moves the check mark to its own view, calls setBg(), and saves the same id
 * under "PREF_BGID" in the "RETAIL_PREFERENCE_KEY" preferences. onResume and onPause pass
 * lifecycle events to the Umeng MobclickAgent analytics SDK.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 背景切換Activity
 */
public class ChangeBgActivity extends TitleActivity {

    /**
     * Nine selectable views, where view n stands for drawable bg_0nb. The check is shown by giving
     * one view the change_bg_checked image and clearing the other eight, so at most one should be
     * marked at a time.
     */
    private ImageView mImageView1;
    private ImageView mImageView2;
    private ImageView mImageView3;
    private ImageView mImageView4;
    private ImageView mImageView5;
    private ImageView mImageView6;
    private ImageView mImageView7;
    private ImageView mImageView8;
    private ImageView mImageView9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, which would otherwise
        // return null and make the later setImageResource and setOnClickListener calls throw.
        setContentView(R.layout.change_bg_layout);
        showBackbtn();
        setTitleRes(R.string.menu_change_bg);
        // The casts assume each change_bg_img_n id in change_bg_layout is an ImageView; any other
        // view type makes the cast throw ClassCastException here.
        mImageView1 = (ImageView) findViewById(R.id.change_bg_img_1);
        mImageView2 = (ImageView) findViewById(R.id.change_bg_img_2);
        mImageView3 = (ImageView) findViewById(R.id.change_bg_img_3);
        mImageView4 = (ImageView) findViewById(R.id.change_bg_img_4);
        mImageView5 = (ImageView) findViewById(R.id.change_bg_img_5);
        mImageView6 = (ImageView) findViewById(R.id.change_bg_img_6);
        mImageView7 = (ImageView) findViewById(R.id.change_bg_img_7);
        mImageView8 = (ImageView) findViewById(R.id.change_bg_img_8);
        mImageView9 = (ImageView) findViewById(R.id.change_bg_img_9);
        // Marks the view for the current background by comparing mBgId with each of the nine
        // drawables in turn. For example, if mBgId equals bg_03b, only mImageView3 gets the check.
        // Any value that matches none of the nine falls to the final else and marks mImageView6.
        // Only one view is set here; the rest keep whatever image the layout gives them.
        if(RetailApplication.mBgId == R.drawable.bg_01b)
            mImageView1.setImageResource(R.drawable.change_bg_checked);
        else if(RetailApplication.mBgId == R.drawable.bg_02b)
            mImageView2.setImageResource(R.drawable.change_bg_checked);
        else if(RetailApplication.mBgId == R.drawable.bg_03b)
            mImageView3.setImageResource(R.drawable.change_bg_checked);
        else if(RetailApplication.mBgId == R.drawable.bg_04b)
            mImageView4.setImageResource(R.drawable.change_bg_checked);
        else if(RetailApplication.mBgId == R.drawable.bg_05b)
            mImageView5.setImageResource(R.drawable.change_bg_checked);
        else if(RetailApplication.mBgId == R.drawable.bg_06b)
            mImageView6.setImageResource(R.drawable.change_bg_checked);
        else if(RetailApplication.mBgId == R.drawable.bg_07b)
            mImageView7.setImageResource(R.drawable.change_bg_checked);
        else if(RetailApplication.mBgId == R.drawable.bg_08b)
            mImageView8.setImageResource(R.drawable.change_bg_checked);
        else if(RetailApplication.mBgId == R.drawable.bg_09b)
            mImageView9.setImageResource(R.drawable.change_bg_checked);
        else
            mImageView6.setImageResource(R.drawable.change_bg_checked);
        // Each of the nine listeners runs the same steps in the same order: update mBgId, move the
        // check mark, call setBg(), then persist. Setting mBgId first means setBg() already runs
        // with the new value in place.
        mImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mBgId is static state on RetailApplication, so the new choice is visible right
                // away to any code that reads it, not just this screen.
                RetailApplication.mBgId = R.drawable.bg_01b;
                mImageView1.setImageResource(R.drawable.change_bg_checked);
                // Clearing the other eight views with a null bitmap removes any earlier check,
                // including the one placed in onCreate, so only the clicked view stays marked.
                mImageView2.setImageBitmap(null);
                mImageView3.setImageBitmap(null);
                mImageView4.setImageBitmap(null);
                mImageView5.setImageBitmap(null);
                mImageView6.setImageBitmap(null);
                mImageView7.setImageBitmap(null);
                mImageView8.setImageBitmap(null);
                mImageView9.setImageBitmap(null);
                // Called after mBgId and the check marks are updated, on the UI thread of this
                // click.
                setBg();
                // Mode 0 is Context.MODE_PRIVATE. The file name must match the name used wherever
                // PREF_BGID is read back, or the saved choice will not be found.
                SharedPreferences settings = getSharedPreferences(
                        "RETAIL_PREFERENCE_KEY", 0);

                // commit() writes to storage synchronously on the UI thread and returns a boolean
                // that is not checked here.
                @SuppressLint("CommitPrefEdits")
                SharedPreferences.Editor editor = settings.edit();
                // The value written is the same drawable id just assigned to mBgId, so the
                // in-memory and saved choices stay equal. Drawable ids are generated by the build,
                // so a stored id only matches its drawable within the same build of the app.
                editor.putInt("PREF_BGID", R.drawable.bg_01b);
                editor.commit();
            }

        });
        // Same steps as the first listener, for view 2 and bg_02b. The view given the check, the
        // id assigned to mBgId and the id saved must all name the same background.
        mImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetailApplication.mBgId = R.drawable.bg_02b;
                mImageView1.setImageBitmap(null);
                mImageView2.setImageResource(R.drawable.change_bg_checked);
                mImageView3.setImageBitmap(null);
                mImageView4.setImageBitmap(null);
                mImageView5.setImageBitmap(null);
                mImageView6.setImageBitmap(null);
                mImageView7.setImageBitmap(null);
                mImageView8.setImageBitmap(null);
                mImageView9.setImageBitmap(null);
                setBg();
                SharedPreferences settings = getSharedPreferences(
                        "RETAIL_PREFERENCE_KEY", 0);

                @SuppressLint("CommitPrefEdits")
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("PREF_BGID", R.drawable.bg_02b);
                editor.commit();
            }
        });
        // Same steps for view 3 and bg_03b. If the three ids here differ, the marked view, the
        // applied background and the saved preference will disagree.
        mImageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetailApplication.mBgId = R.drawable.bg_03b;
                mImageView1.setImageBitmap(null);
                mImageView2.setImageBitmap(null);
                mImageView3.setImageResource(R.drawable.change_bg_checked);
                mImageView4.setImageBitmap(null);
                mImageView5.setImageBitmap(null);
                mImageView6.setImageBitmap(null);
                mImageView7.setImageBitmap(null);
                mImageView8.setImageBitmap(null);
                mImageView9.setImageBitmap(null);
                setBg();
                SharedPreferences settings = getSharedPreferences(
                        "RETAIL_PREFERENCE_KEY", 0);

                @SuppressLint("CommitPrefEdits")
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("PREF_BGID", R.drawable.bg_03b);
                editor.commit();
            }
        });
        // Same steps for view 4 and bg_04b. Clicking the view that is already checked just sets
        // the same id again and rewrites the same preference.
        mImageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetailApplication.mBgId = R.drawable.bg_04b;
                mImageView1.setImageBitmap(null);
                mImageView2.setImageBitmap(null);
                mImageView3.setImageBitmap(null);
                mImageView4.setImageResource(R.drawable.change_bg_checked);
                mImageView5.setImageBitmap(null);
                mImageView6.setImageBitmap(null);
                mImageView7.setImageBitmap(null);
                mImageView8.setImageBitmap(null);
                mImageView9.setImageBitmap(null);
                setBg();
                SharedPreferences settings = getSharedPreferences(
                        "RETAIL_PREFERENCE_KEY", 0);

                @SuppressLint("CommitPrefEdits")
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("PREF_BGID", R.drawable.bg_04b);
                editor.commit();
            }
        });
        // Same steps for view 5 and bg_05b, keeping view 5 as the only one with the check image.
        mImageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetailApplication.mBgId = R.drawable.bg_05b;
                mImageView1.setImageBitmap(null);
                mImageView2.setImageBitmap(null);
                mImageView3.setImageBitmap(null);
                mImageView4.setImageBitmap(null);
                mImageView5.setImageResource(R.drawable.change_bg_checked);
                mImageView6.setImageBitmap(null);
                mImageView7.setImageBitmap(null);
                mImageView8.setImageBitmap(null);
                mImageView9.setImageBitmap(null);
                setBg();
                SharedPreferences settings = getSharedPreferences(
                        "RETAIL_PREFERENCE_KEY", 0);

                @SuppressLint("CommitPrefEdits")
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("PREF_BGID", R.drawable.bg_05b);
                editor.commit();
            }
        });
        // Same steps for view 6 and bg_06b. View 6 is also the one onCreate marks when mBgId
        // matches none of the nine drawables.
        mImageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetailApplication.mBgId = R.drawable.bg_06b;
                mImageView1.setImageBitmap(null);
                mImageView2.setImageBitmap(null);
                mImageView3.setImageBitmap(null);
                mImageView4.setImageBitmap(null);
                mImageView5.setImageBitmap(null);
                mImageView6.setImageResource(R.drawable.change_bg_checked);
                mImageView7.setImageBitmap(null);
                mImageView8.setImageBitmap(null);
                mImageView9.setImageBitmap(null);
                setBg();
                SharedPreferences settings = getSharedPreferences(
                        "RETAIL_PREFERENCE_KEY", 0);

                @SuppressLint("CommitPrefEdits")
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("PREF_BGID", R.drawable.bg_06b);
                editor.commit();
            }
        });
        // Same steps for view 7 and bg_07b. Adding a tenth background would need a new field, a
        // new branch in the onCreate chain, a new listener, and an extra clearing line in every
        // existing listener.
        mImageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetailApplication.mBgId = R.drawable.bg_07b;
                mImageView1.setImageBitmap(null);
                mImageView2.setImageBitmap(null);
                mImageView3.setImageBitmap(null);
                mImageView4.setImageBitmap(null);
                mImageView5.setImageBitmap(null);
                mImageView6.setImageBitmap(null);
                mImageView7.setImageResource(R.drawable.change_bg_checked);
                mImageView8.setImageBitmap(null);
                mImageView9.setImageBitmap(null);
                setBg();
                SharedPreferences settings = getSharedPreferences(
                        "RETAIL_PREFERENCE_KEY", 0);

                @SuppressLint("CommitPrefEdits")
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("PREF_BGID", R.drawable.bg_07b);
                editor.commit();
            }
        });
        // Same steps for view 8 and bg_08b, clearing all views except view 8.
        mImageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetailApplication.mBgId = R.drawable.bg_08b;
                mImageView1.setImageBitmap(null);
                mImageView2.setImageBitmap(null);
                mImageView3.setImageBitmap(null);
                mImageView4.setImageBitmap(null);
                mImageView5.setImageBitmap(null);
                mImageView6.setImageBitmap(null);
                mImageView7.setImageBitmap(null);
                mImageView8.setImageResource(R.drawable.change_bg_checked);
                mImageView9.setImageBitmap(null);
                setBg();
                SharedPreferences settings = getSharedPreferences(
                        "RETAIL_PREFERENCE_KEY", 0);

                @SuppressLint("CommitPrefEdits")
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("PREF_BGID", R.drawable.bg_08b);
                editor.commit();
            }
        });
        // Same steps for view 9 and bg_09b, the last choice in the grid, clearing views 1 to 8.
        mImageView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetailApplication.mBgId = R.drawable.bg_09b;
                mImageView1.setImageBitmap(null);
                mImageView2.setImageBitmap(null);
                mImageView3.setImageBitmap(null);
                mImageView4.setImageBitmap(null);
                mImageView5.setImageBitmap(null);
                mImageView6.setImageBitmap(null);
                mImageView7.setImageBitmap(null);
                mImageView8.setImageBitmap(null);
                mImageView9.setImageResource(R.drawable.change_bg_checked);
                setBg();
                SharedPreferences settings = getSharedPreferences(
                        "RETAIL_PREFERENCE_KEY", 0);

                @SuppressLint("CommitPrefEdits")
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("PREF_BGID", R.drawable.bg_09b);
                editor.commit();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng analytics tracking for this activity. It must be paired with
        // MobclickAgent.onPause in onPause so that the time spent on this screen is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the Umeng analytics record opened in onResume. Both calls pass this activity so
        // they refer to the same screen.
        MobclickAgent.onPause(this);
    }

}
