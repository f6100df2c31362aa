/*
 * Lets the user reorder a list of goods by dragging rows in a drag list view. The list is read
 * from the shared RetailApplication.objMap under "doublegoodsVos" when the screen opens, and the
 * adapter edits that same list object in place. Save puts the list back under the same key, sets
 * result code 300 and closes the screen. Cancel closes the screen without writing anything back.
 * The adapter keeps the blank slot, jump direction and row height given through its setters, and
 * getView uses them to hide the dragged row and slide its neighbours.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 双屏看板--商品管理--设置排序
 */

public class DoubleGoodsSetSortActivity extends BaseTitleActivity {

    /**
     * Backing list for the adapter; every exchange, remove, add and paste works on this object
     * directly.
     */
    private List<GoodsVo> doublegoodsVoList;
    private DoubleDragListAdapter mAdapter = null;

    @Override
    public void getIntentData() {
        // Unchecked cast: whatever is stored under this key is assumed to be a List of GoodsVo.
        doublegoodsVoList = (List<GoodsVo>) RetailApplication.objMap.get("doublegoodsVos");
        // With no stored list an empty one is used, so getCount returns 0 and no rows are drawn.
        if (doublegoodsVoList == null) {
            doublegoodsVoList = new ArrayList<GoodsVo>();
        }
    }

    @Override
    public void findview() {
        // The body layout must contain a DoubleGoodsSortDragListView with this id, or the cast
        // fails.
        DoubleGoodsSortDragListView ruleSortListView = (DoubleGoodsSortDragListView) findViewById(R.id.rule_sort_form);
        mAdapter = new DoubleDragListAdapter();
        ruleSortListView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        this.setTitleText("排序");
        this.setTitleRight("保存", R.drawable.comfrom_gougou);
        this.setTitleLeft("取消", R.drawable.cancle_xx);

        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without putting the list back into objMap and without setting a result
                // code.
                finish();
            }
        });

        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the reordered list under the same key it was read from.
                RetailApplication.objMap.put("doublegoodsVos", doublegoodsVoList);
                setResult(300);
                finish();
            }
        });
    }

    @Override
    public void addListener() {
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.double_goods_sort;
    }

    /**
     * 拖拽ListView的适配器
     */
    public class DoubleDragListAdapter extends BaseAdapter {

        // 移去某个Item后，Item所占的位置，默认为可见
        private int mInvisilePosition = -1;
        // 跳动时，前一动画是否执行完标志
        private boolean isChanged = true;
        // 标志正在拖拽的Item在放下之前，始终是不见的
        private boolean mShowItem = false;
        // 拖拽或跳动时，向后移动时，在此集合中插入前一个元素，删除后一个元素
        private ArrayList<GoodsVo> mCopyList = new ArrayList<GoodsVo>();
        // 拖拽过程中是否反方向拖动
        private boolean isSameDragDirection = true;
        // 拖拽时，前一个跳动位置标志，0向前，1向后
        private int mLastFlag = -1;
        // 当跳动时屏幕dp高度，或IstView某个Item的高度
        private int mHeight;
        // 当前长按位置
        private int mDragPosition = -1;

        /**
         * 显示放下的ITEM
         *
         * @param show
         */
        public void showDropItem(boolean show) {
            // Passing true lets the row at the blank position draw normally again.
            mShowItem = show;
        }

        /**
         * 设置某个Item空出来，为了拖动的视觉效果
         *
         * @param position
         */
        public void setInvisiblePosition(int position) {
            // getView draws the row at this index blank while mShowItem is false; -1 means no row
            // is blanked.
            mInvisilePosition = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each row starts
            // visible and unanimated before the hide and animation steps below run.
            View v = LayoutInflater.from(DoubleGoodsSetSortActivity.this).inflate(R.layout.double_goods_sort_listview, null);
            initItemView(position, v);

            final ImageView double_goods_img = (ImageView) v.findViewById(R.id.double_goods_img);
            TextView double_goods_name = (TextView) v.findViewById(R.id.double_goods_name);
            TextView double_goods_code = (TextView) v.findViewById(R.id.double_goods_code);
            // The empty-string prefix turns a null name or barcode into the text "null" instead of
            // throwing.
            double_goods_name.setText("" + doublegoodsVoList.get(position).getGoodsName());
            double_goods_code.setText("" + doublegoodsVoList.get(position).getBarCode());


            // Rows without a file path keep the layout's default image. Loading is asynchronous,
            // and the listener sets the bitmap on this row's own ImageView once it arrives.
            String path = doublegoodsVoList.get(position).getFilePath();
            if (path != null) {
                ImageLoader.getInstance().loadImage(path, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        if (loadedImage != null) {
                            // Rounds the bitmap corners with radius 5 before showing it.
                            double_goods_img.setImageBitmap(ImageUtil.getRoundedCornerBitmap(loadedImage, 5));
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }


            // isChanged starts true, and exchange and exchangeCopy set it to true again, so this
            // block runs after each data move.
            if (isChanged) {
                // The slot the dragged item left stays blank until showDropItem(true) is called:
                // the background becomes transparent and every part of the row is made invisible.
                if (position == mInvisilePosition && !mShowItem) {
                    v.findViewById(R.id.drag_item_layout).setBackgroundColor(Color.TRANSPARENT);
                    v.findViewById(R.id.double_goods_img).setVisibility(View.INVISIBLE);
                    v.findViewById(R.id.double_goods_code).setVisibility(View.INVISIBLE);
                    v.findViewById(R.id.double_goods_name).setVisibility(View.INVISIBLE);
                    v.findViewById(R.id.shop_sort_move_pic).setVisibility(View.INVISIBLE);
                }
                // mLastFlag tells which way the rows jump. Its start value of -1, like any value
                // other than 0 or 1, plays no animation.
                switch (mLastFlag) {
                    // 向下跳动
                    case 0:
                        if (position < mInvisilePosition) {
                            // Flag 0: rows above the blank slot slide down by mHeight pixels and
                            // stay there because fillAfter is set. For example, with mHeight 120
                            // and the blank slot at 3, rows 0 to 2 each end 120 pixels lower.
                            v.startAnimation(getFromSelfAnimation(0, mHeight));
                        }

                        break;
                    // 向上跳动
                    case 1:
                        if (position > mInvisilePosition) {
                            // Flag 1: rows below the blank slot slide up by mHeight pixels
                            // instead.
                            v.startAnimation(getFromSelfAnimation(0, -mHeight));
                        }
                        break;

                    default:
                        break;
                }
            }

            return v;
        }

        /**
         * 根据数据，与动画位置实时交换数据位置跟新UI（用于跳动动画效果结束时）
         *
         * @param startPosition
         * @param endPositon
         */
        public void exchange(int startPosition, int endPositon) {
            // Moves one item from startPosition to endPositon. It first inserts a second reference
            // to the item and then removes the old one, with the indices offset by one to allow
            // for the shift the insert causes.
            Object object = getItem(startPosition);

            // Moving forward, e.g. [A,B,C,D] with exchange(0,2): inserting A at 3 gives
            // [A,B,C,A,D], and removing index 0 gives [B,C,A,D], so A lands at 2. endPositon must
            // be below the size or the insert throws.
            if (startPosition < endPositon) {
                doublegoodsVoList.add(endPositon + 1, (GoodsVo) object);
                doublegoodsVoList.remove(startPosition);
            } else {
                // Moving back, e.g. exchange(3,1): inserting D at 1 gives [A,D,B,C,D]. The old D
                // has moved to index 4, so index startPosition+1 is removed, giving [A,D,B,C].
                doublegoodsVoList.add(endPositon, (GoodsVo) object);
                doublegoodsVoList.remove(startPosition + 1);
            }

            isChanged = true;
        }

        /**
         * 根据拖拽的ITEM，与动画位置实时交换数据位置跟新UI
         *
         * @param dragPostion 拖拽项的position
         * @param downPosition 与某项交换位置，刷新视觉效果用
         */
        public void exchangeCopy(int dragPostion, int downPosition) {
            // Does the same move as exchange but on mCopyList, so copyList must have filled that
            // list first. The new order reaches the adapter only after pastList.
            Object dragObject = getCopyItem(dragPostion);

            if (dragPostion < downPosition) {
                mCopyList.add(downPosition + 1, (GoodsVo) dragObject);
                mCopyList.remove(dragPostion);
            } else {
                mCopyList.add(downPosition, (GoodsVo) dragObject);
                mCopyList.remove(dragPostion + 1);
            }


            isChanged = true;
        }

        /**
         * 删除ITEM
         *
         * @param position
         */
        public void removeItem(int position) {
            // Only the upper bound is checked, so position must also be zero or more. The view is
            // refreshed right after the removal.
            if (null != doublegoodsVoList && doublegoodsVoList.size() > position) {
                doublegoodsVoList.remove(position);
                notifyDataSetChanged();
            }
        }

        private Object getCopyItem(int position) {
            return mCopyList.get(position);
        }

        @Override
        public int getCount() {
            return doublegoodsVoList.size();
        }

        @Override
        public Object getItem(int position) {
            return doublegoodsVoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so after a reorder an id refers to whatever item now sits at
            // that row.
            return position;
        }

        /**
         * 添加拖到ITEM
         *
         * @param position
         * @param dragItem
         */
        public void addDragItem(int position, Object dragItem) {
            // Replaces the item at position with dragItem in place; position must be an existing
            // index.
            doublegoodsVoList.remove(position);
            doublegoodsVoList.add(position, (GoodsVo) dragItem);
        }

        /**
         * 备份ITEM集合
         */
        public void copyList() {
            // Shallow copy: mCopyList shares the same GoodsVo objects, and only their order is
            // kept separately.
            mCopyList.clear();
            for (GoodsVo item : doublegoodsVoList) {
                mCopyList.add(item);
            }
        }

        /**
         * 粘贴ITEM集合
         */
        public void pastList() {
            // Overwrites the adapter list with the copy's order. The adapter is not notified here,
            // so the caller must refresh the view.
            doublegoodsVoList.clear();
            for (GoodsVo item : mCopyList) {
                doublegoodsVoList.add(item);
            }
        }

        /**
         * 设置在拖动过程中是否反向拖动
         *
         * @param flag
         */
        public void setIsSameDragDirection(boolean flag) {
            isSameDragDirection = flag;
        }

        /**
         * 设置前一个跳动标志位置
         *
         * @param flag
         */
        public void setLastFlag(int flag) {
            // A value of 0 or 1 selects the jump animation in getView; any other value turns it
            // off.
            mLastFlag = flag;
        }

        /**
         * 初始化跳动宽，高
         *
         * @param height
         */
        public void setHeight(int height) {
            // getView uses this value as an absolute pixel offset for the jump animation.
            mHeight = height;
        }

        /**
         * 当前拖拽位置
         *
         * @param position
         */
        public void setCurrentDragPosition(int position) {
            mDragPosition = position;
        }

        /**
         * ITEM从偏移位置移回自身位置的动画
         *
         * @param xFrom
         * @param yFrom
         * @return
         */
        private Animation getFromSelfAnimation(int xFrom, int yFrom) {
            // Translates from the view's own place (0 relative to self) to the absolute offset
            // (xFrom, yFrom). Because fillAfter is set, the row is held at that offset after the
            // 100 ms run.
            TranslateAnimation mTranslateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, xFrom,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, yFrom

            );
            mTranslateAnimation
                    .setInterpolator(new AccelerateDecelerateInterpolator());
            mTranslateAnimation.setFillAfter(true);
            mTranslateAnimation.setDuration(100);
            // This interpolator replaces the one set two lines up, so the motion only accelerates.
            mTranslateAnimation.setInterpolator(new AccelerateInterpolator());

            return mTranslateAnimation;
        }

        /**
         * 初始化Item布局信息
         *
         * @param position
         * @param v
         */
        private void initItemView(int position, View v) {

        }
    }
}
