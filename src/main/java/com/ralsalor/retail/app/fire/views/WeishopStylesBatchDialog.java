/*
 * Shows a full-width dialog at the bottom of the window with three text options; every click on
 * them is forwarded, as the clicked view's id, to one OnItemClickListener.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.views.ComDialog;
import com.elnolin.retail.app.manage.R;

public class WeishopStylesBatchDialog extends ComDialog {
	
	private TextView weishop_styleadd_own;
	private TextView weishop_styleadd_recommend;
	private TextView weishop_style_batch_cancel;
	
	private OnItemClickListener mOnItemClickListener;

	public WeishopStylesBatchDialog(Context context) {
		super(context, R.style.dim_dialog);
		// Runs after super returns, when field initializers such as mClickListener have run; the
		// three views must already be found by then.
		addListener();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.weishop_styles_add_dialog;
	}

	@Override
	protected void findViews() {
		weishop_styleadd_own = (TextView) findViewById(R.id.weishop_styleadd_own);
		weishop_styleadd_recommend = (TextView) findViewById(R.id.weishop_styleadd_recommend);
		weishop_style_batch_cancel = (TextView) findViewById(R.id.weishop_style_batch_cancel);
	}
	
	
	private void addListener() {
		weishop_styleadd_own.setOnClickListener(mClickListener);
		weishop_styleadd_recommend.setOnClickListener(mClickListener);
		weishop_style_batch_cancel.setOnClickListener(mClickListener);
	}
	
	
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			if (mOnItemClickListener != null) {
				// The receiver tells the options apart by comparing this id with the layout ids;
				// with no listener set, clicks do nothing.
				mOnItemClickListener.onItemClick(v.getId());
			}
		}	
	}; 
	
	
	@Override
	protected void setWindowParam() {
		setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM);
	}
	
	
	
	public interface OnItemClickListener {

		public void onItemClick(int id);

	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}
	

}
