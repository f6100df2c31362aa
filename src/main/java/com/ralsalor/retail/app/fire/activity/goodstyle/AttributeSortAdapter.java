/*
 * Backs a drag-to-sort list. Each row shows an item's name, and during a drag the row at the drop
 * point is blanked while the rows it passes slide by one row height. Two lists are kept: allList,
 * which is shared with the activity, and copyList, a working copy. copyList snapshots allList,
 * exchangeCopy moves one entry inside the copy, and pastList writes the copy back into allList.
 * The drag state (hidden position, direction, row height and show flag) is set from outside
 * through setters and read in getView. getGroupList and getValList turn the current order into
 * request objects with descending sort codes.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.data.AdapterListBean;
import com.ralsalor.retail.app.fire.result.AttributeGroupVoResult.AttributeGroupVo;
import com.ralsalor.retail.app.fire.result.AttributeValVoBean;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AttributeSortAdapter extends BaseAdapter {

    /**
     * This is the caller's own list object; pastList refills it in place, so the caller sees the
     * new order without getting a new reference.
     */
    List<AdapterListBean> allList;
    /**
     * 复制的一个 和上面相同的数据源
     */
    List<AdapterListBean> copyList = new ArrayList<>();
    List<AttributeGroupVo> groupList = new ArrayList<AttributeGroupVo>();
    List<AttributeValVoBean> valList = new ArrayList<AttributeValVoBean>();
    private Context mContext;

    /**
     * The row height in pixels, used as the slide distance. It stays 0 until setHeight is called,
     * so before that rows do not move.
     */
    private int mHeight;

    /**
     * 拖动到当前位置的position
     */
    private int mInvisilePosition = -1;
    /**
     * Starts true and exchangeCopy only sets it true again, so the drag-styling branch in getView
     * runs on every call.
     */
    private boolean isChanged = true;
    /**
     * When true, the row at mInvisilePosition is drawn normally instead of blanked.
     */
    private boolean mShowItem = false;
    private boolean isSameDragDirection = true;
    private int mLastFlag = -1;// 1 for up, 0 for down 上一次的移动方向
    private int isGroup;//0为属性值排序，1为属性分类排序

    public void showDropItem(boolean showItem) {
        mShowItem = showItem;
    }

    public AttributeSortAdapter(Context ct, List<AdapterListBean> objects, int isGroup) {
        this.mContext = ct;
        this.allList = objects;
        this.isGroup = isGroup;
    }

    public void setInvisiblePosition(int position) {
        mInvisilePosition = position;
    }

    /**
     * Copies references only, so both lists share the same items and only their order can differ.
     */
    public void copyList() {
        copyList.clear();
        for (AdapterListBean i : allList) {
            copyList.add(i);
        }
    }

    /**
     * Refills allList in place from the copy, so the caller's reference stays valid.
     */
    public void pastList() {
        allList.clear();
        for (AdapterListBean i : copyList) {
            allList.add(i);
        }
    }

    /**
     * 顺序反转list
     */
    public List<AttributeGroupVo> getGroupList() {
        // The field list is cleared first, so each call holds exactly one full set.
        groupList.clear();
        // The sort code is size minus index, so the top row gets the highest code. Example:
        // [A,B,C] gives A=3, B=2, C=1, and the reverse makes the list [C,B,A]. For up to 127 items
        // the code fits the byte cast without wrapping.
        for (int i = 0; i < allList.size(); i++) {
            groupList.add(new AttributeGroupVo(allList.get(i).getName(), allList.get(i).getId(), allList.get(i).getLastver(),
                    (byte) (allList.size() - i)));
        }
        Collections.reverse(groupList);
        return groupList;
    }

    /**
     * Builds AttributeValVoBean objects with the same sort codes and reversed order as
     * getGroupList.
     */
    public List<AttributeValVoBean> getValList() {
        valList.clear();
        for (int i = 0; i < allList.size(); i++) {
            valList.add(new AttributeValVoBean(allList.get(i).getName(), allList.get(i).getId(), allList.get(i).getLastver(),
                    (byte) (allList.size() - i)));
        }
        Collections.reverse(valList);
        return valList;
    }

    public Object getCopyItem(int position) {
        return copyList.get(position);
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so the list view never calls getView.
        return (allList != null) ? allList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return allList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName;
        // A new row is inflated on every call, ignoring convertView, so no hiding or animation
        // from an earlier call carries over to this row.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_rule_sort_form_listview, null);
        tvName = (TextView) convertView.findViewById(R.id.shop_rule_sort_name);
        tvName.setText(allList.get(position).getName());
        byte code = 0;
        for (int i = 0; i < allList.size(); i++) {
            code = allList.get(position).getSortCode();
        }
        if (isChanged) {
            // The row where the dragged item will land is made transparent with its text and
            // handle hidden, which leaves an empty slot of the same height.
            if (position == mInvisilePosition && !mShowItem) {
                convertView.findViewById(R.id.drag_item_layout).setBackgroundColor(Color.TRANSPARENT);
                convertView.findViewById(R.id.shop_rule_sort_name).setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.shop_sort_move_pic).setVisibility(View.INVISIBLE);
            }
            // Direction 1 (up) moves rows below the slot up, and 0 moves rows above it down.
            // Example: slot at 2, direction 1, height 80 means rows 3 and after animate by -80 px.
            if (mLastFlag != -1) {
                int range;
                if (mLastFlag == 1) {
                    if (position > mInvisilePosition) {
                        range = -mHeight;
                        Animation animation = getFromSelfAnimation(0, range);
                        convertView.startAnimation(animation);
                    }

                } else if (mLastFlag == 0) {
                    if (position < mInvisilePosition) {
                        range = mHeight;
                        Animation animation = getFromSelfAnimation(0, range);
                        convertView.startAnimation(animation);
                    }
                }

            }
        }
        return convertView;
    }

    public void setIsSameDragDirection(boolean isSame) {
        isSameDragDirection = isSame;
    }

    public void setLastFlag(int flag) {
        mLastFlag = flag;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    /**
     * Inserts before removing, adjusting the index for the shift. Example: [A,B,C,D] moving 1 to 3
     * adds B at index 4, giving [A,B,C,D,B], then removes index 1, giving [A,C,D,B]. Moving 3 to 1
     * adds D at index 1, then removes index 4, giving [A,D,B,C].
     */
    public void exchangeCopy(int startPosition, int endPosition) {
        Object moveObject = getCopyItem(startPosition);
        if (startPosition < endPosition) {
            copyList.add(endPosition + 1, (AdapterListBean) moveObject);
            copyList.remove(startPosition);
        } else {
            copyList.add(endPosition, (AdapterListBean) moveObject);
            copyList.remove(startPosition + 1);
        }
        isChanged = true;
    }

    private int mDragPosition = -1;

    public void setCurrentDragPosition(int position) {
        mDragPosition = position;
    }

    /**
     * 排序动画
     *
     * @param toXDelta X方向的移动距离
     * @param toYDelta Y方向的移动距离
     * @return 动画
     */
    private Animation getFromSelfAnimation(int toXDelta, int toYDelta) {
        // Slides by an absolute pixel distance over 100 ms. setFillAfter keeps the row at its
        // moved position once the animation ends, and the later setInterpolator call,
        // AccelerateInterpolator, is the one in effect.
        TranslateAnimation go = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.ABSOLUTE, toXDelta, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.ABSOLUTE, toYDelta);
        go.setInterpolator(new AccelerateDecelerateInterpolator());
        go.setFillAfter(true);
        go.setDuration(100);
        go.setInterpolator(new AccelerateInterpolator());
        return go;
    }

}
