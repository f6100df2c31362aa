/*
 * Keeps a search EditText and its clear icon in step: the icon is shown only while the field holds
 * non-blank text, and it is collapsed when the text is cleared or the field loses focus. The icon
 * is hidden by setting its layout width to 0 and shown by setting it to WRAP_CONTENT; its
 * visibility flag is never changed. The two methods are the same except for the layout params
 * class, which must match the icon's parent, either LinearLayout or RelativeLayout. Each call adds
 * another TextWatcher but replaces the editor-action, click and focus listeners.
 */
package com.ralsalor.retail.app.fire.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SearchCommon {
    /**
     * The icon must sit in a LinearLayout, or every cast below throws ClassCastException; give it
     * width 0 in the layout so it starts hidden.
     */
    public static void SearchCommonEdit(final EditText et, final ImageView img) {
        //listView的搜索框输入监听//
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the IME action, such as the search or done key, to the
                // default handling.
                return false;
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LinearLayout.LayoutParams imgParam = (LinearLayout.LayoutParams) img.getLayoutParams();
                // Only a change between hidden (0) and shown triggers setLayoutParams, so typing
                // does not request a new layout on every keystroke; typing "  " trims to "" and
                // leaves the icon hidden.
                if (imgParam.width == 0) {
                    if (!"".equals(et.getText().toString().trim())) {
                        imgParam.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        img.setLayoutParams(imgParam);
                    }
                } else {
                    if ("".equals(et.getText().toString().trim())) {
                        LinearLayout.LayoutParams imgParam1 = (LinearLayout.LayoutParams) img.getLayoutParams();
                        imgParam1.width = 0;
                        img.setLayoutParams(imgParam1);
                    }
                }
            }
        });

        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setText("") also runs afterTextChanged, and that already sets the width to 0;
                // the lines below set it again so the icon stays hidden either way.
                et.setText("");
                LinearLayout.LayoutParams imgParam2 = (LinearLayout.LayoutParams) img.getLayoutParams();
                imgParam2.width = 0;
                img.setLayoutParams(imgParam2);
            }
        });

        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the icon even if text remains; regaining focus does not show
                // it again until the text changes.
                if (!hasFocus) {
                    LinearLayout.LayoutParams imgParam = (LinearLayout.LayoutParams) img.getLayoutParams();
                    imgParam.width = 0;
                    img.setLayoutParams(imgParam);
                }
            }
        });
    }

    /**
     * Same behaviour as SearchCommonEdit, for an icon whose parent is a RelativeLayout.
     */
    public static void setSearchEditListener(final EditText et, final ImageView img) {

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                RelativeLayout.LayoutParams imgParam = (RelativeLayout.LayoutParams) img.getLayoutParams();
                // Same hide/show transition as the LinearLayout version, using RelativeLayout
                // params.
                if (imgParam.width == 0) {
                    if (!"".equals(et.getText().toString().trim())) {
                        imgParam.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        img.setLayoutParams(imgParam);
                    }
                } else {
                    if ("".equals(et.getText().toString().trim())) {
                        RelativeLayout.LayoutParams imgParam1 = (RelativeLayout.LayoutParams) img.getLayoutParams();
                        imgParam1.width = 0;
                        img.setLayoutParams(imgParam1);
                    }
                }
            }
        });

        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                et.setText("");
                RelativeLayout.LayoutParams imgParam2 = (RelativeLayout.LayoutParams) img.getLayoutParams();
                imgParam2.width = 0;
                img.setLayoutParams(imgParam2);
            }
        });

        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    RelativeLayout.LayoutParams imgParam = (RelativeLayout.LayoutParams) img.getLayoutParams();
                    imgParam.width = 0;
                    img.setLayoutParams(imgParam);
                }
            }
        });
    }
}
