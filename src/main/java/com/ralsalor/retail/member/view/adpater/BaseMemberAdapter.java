/*
 * Base list adapter holding two helpers that format a member's cards as text. Its adapter methods
 * describe an empty list, with a count of 0 and null items and views, so a subclass has to
 * override them to show rows.
 */
package com.ralsalor.retail.member.view.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 会员卡Adapter基类,定义了公共方法
 *
 */
public class BaseMemberAdapter extends BaseAdapter {
    /**
     * 获得会员卡信息
     */
    protected String getCardInfos(String[] cardNos) {
        // Each card number longer than 20 characters is cut to 20 plus "...". The numbers are
        // joined with "、" and the last separator is dropped, so {"A","B"} gives "已领卡:A、B". A null
        // or empty array gives "未领卡".
        StringBuffer buffer = new StringBuffer("已领卡:");
        if (null != cardNos && cardNos.length > 0) {
            for (String s : cardNos) {
                if (s.length() > 20)
                    s = (s.substring(0, 20)) + "...";
                buffer.append(s + "、");
            }
            return buffer.toString().substring(0, buffer.toString().length() - 1);
        }
        return "未领卡";
    }

    /**
     * Returns HTML font markup: green with the label for any non-null value, an empty string
     * included, and red "未领卡" for null.
     */
    protected String getCardInfos(String cards) {
        StringBuffer buffer = new StringBuffer("已领卡:");

        if (null != cards) {

            buffer.append(cards);
            return "<font size=\"13\" color=\"#00aa22\">" + buffer.toString() + "</font>";
        }
        return "<font size=\"13\" color=\"#cc0000\">未领卡</font>";
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

}
