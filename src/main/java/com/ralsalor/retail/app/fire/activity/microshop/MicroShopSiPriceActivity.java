/*
 * Builds a price settings screen from a fixed set of rows (type, price, minimum, maximum, display)
 * looked up in findview, plus ten extra rows inflated from a row layout and appended to the
 * content layout in initData. Each extra row flips its arrow image between two drawables on every
 * tap, using the image view's selected state as the switch. No intent data is read, and the row
 * click handlers are the only listeners set.
 */
package com.ralsalor.retail.app.fire.activity.microshop;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.elnolin.retail.app.manage.R;

public class MicroShopSiPriceActivity extends BaseTitleActivity{
    private LinearLayout mContentLayout;

    private RelativeLayout mTypeLayout;
    private TextView mTypeText,styleText;
    private ImageView mTypeArrows;

    private RelativeLayout mPriceyout;
    private TextView mPriceText;
    private ImageView mPriceArrows;

    private RelativeLayout mPriceMinLayout;
    private TextView mPriceMinText;
    private ImageView mPriceMinArrows;

    private RelativeLayout mPriceMaxLayout;
    private TextView mPriceMaxText;
    private ImageView mPriceMaxArrows;

    private RelativeLayout mDisPlayLayout;
    private TextView mDisPlayText;
    private ImageView mDisPlayArrows;

    private SparseArray<View> textViewMap = new SparseArray<View>();

    @Override
    public void findview() {
        this.mContentLayout = (LinearLayout)findViewById(R.id.activity_fire_microshop_content_layout);
        // This id comes from the member module's R class rather than this module's.
        this.styleText = (TextView)findViewById(com.ralsalor.retail.member.R.id.detail);
        this.mTypeLayout = (RelativeLayout)findViewById(R.id.type_layout);
        this.mTypeText = (TextView)findViewById(R.id.type_text);
        this.mTypeArrows = (ImageView)findViewById(R.id.type_arrows);


        mPriceyout = (RelativeLayout)findViewById(R.id.price_layout);
        mPriceText=(TextView)findViewById(R.id.price_text);
        mPriceArrows=(ImageView)findViewById(R.id.price_arrows);

        mPriceMinLayout=(RelativeLayout)findViewById(R.id.price_min_layout);
        mPriceMinText=(TextView)findViewById(R.id.price_min_text);
        mPriceMinArrows=(ImageView)findViewById(R.id.price_min_arrows);

        mPriceMaxLayout=(RelativeLayout)findViewById(R.id.price_max_layout);
        mPriceMaxText=(TextView)findViewById(R.id.price_max_text);
        mPriceMaxArrows=(ImageView)findViewById(R.id.price_max_arrows);

        mDisPlayLayout=(RelativeLayout)findViewById(R.id.price_display_layout);
        mDisPlayText=(TextView)findViewById(R.id.price_display_text);
        mDisPlayArrows=(ImageView)findViewById(R.id.price_display_arrows);

    }

    @Override
    public void initData() {
        addViews();
    }

    private void  addViews(){
        // Always adds ten rows, and none of them has its text set here.
        for(int i=0;i<10;i++){
            // The row is inflated with no parent, and it is attached only by the addView call at
            // the end of each pass.
            View view = LayoutInflater.from(this).inflate(R.layout.activity_fire_microshop_price_item,null);
            ViewHolder holder = new ViewHolder();
            holder.textView=(TextView)view.findViewById(R.id.price_value_text);
            holder.imageView=(ImageView)view.findViewById(R.id.price_value_arrows);
            holder.imageView.setSelected(false);

            RelativeLayout mPriceValueLayout=(RelativeLayout)view.findViewById(R.id.price_value_layout);
            // The holder is stored as the tag of the clickable layout so that the shared handler
            // reaches this row's views through v.getTag().
            mPriceValueLayout.setTag(holder);
            mPriceValueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewHolder holder = (ViewHolder) v.getTag();
                    // Each tap flips the selected state, and the new state picks the drawable: the
                    // first tap selects the row and shows arrow_right, and the second shows
                    // arrow_down.
                    holder.imageView.setSelected(holder.imageView.isSelected()?false:true);
                    if (holder.imageView.isSelected()) {
                        holder.imageView.setImageDrawable(getResources().getDrawable(com.ralsalor.retail.member.R.drawable.arrow_right));
                    } else {
                        holder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    }

                }
            });

            mContentLayout.addView(view);
        }
    }

    @Override
    public void addListener() {

    }

    

    @Override
    public void getIntentData() {

    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_microshop_sin_layout;
    }

    /**
     * Holds one row's text and arrow views so the click handler can reach them without looking
     * them up again.
     */
    private class ViewHolder{
        private TextView textView;
        private ImageView imageView;
    }

}
