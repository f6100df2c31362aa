/*
 * Base list adapter for a collapsible tree. TreeHelper turns the data into a sorted list of all
 * nodes, and the visible subset is filtered from it. That subset backs getCount, getItem and
 * getView. Expanding or collapsing toggles a node and refilters the full list. Subclasses supply
 * the row view, and this class adds indentation, selection state and the expand click.
 */
package com.ralsalor.retail.common.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralsalor.lib.listview.PullToRefreshListView;

import java.util.List;

public abstract class TreeListViewAdapter<T> extends BaseAdapter {
	/**
	 * the context
	 */
	protected Context mContext;
	/**
	 * 所有的Node节点
	 */
	protected List<Node> mAllNodes;
	/**
	 * 需要显示的Node节点
	 */
	protected List<Node> mNodes;
	protected LayoutInflater mInflater;

	/**
	 * 存储所有的Node
	 */
	protected List<T> datas;

	/**
	 * Optional; row clicks are forwarded only when it is set.
	 */
	private OnTreeNodeClickListener onTreeNodeClickListener;

	public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
		this.onTreeNodeClickListener = onTreeNodeClickListener;
	}

	/**
	 * 点击的回调接口
	 * 
	 * 
	 */
	public interface OnTreeNodeClickListener {
		void onClick(Node node, int position);

		void onCheckChange(Node node, int position, List<Node> checkList);
	}

	/**
	 * @param mTree
	 * @param context
	 * @param datas
	 * @param defaultExpandLevel
	 *            默认展开几级树
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 */
	public TreeListViewAdapter(PullToRefreshListView mTree, Context context, List<T> datas, int defaultExpandLevel,
			boolean isHide, String selectId, int mode, boolean asynFlag) throws IllegalArgumentException,
			IllegalAccessException {
		// The fields below are set before sorting, and mNodes is derived from mAllNodes, so the
		// visible list always comes from the full sorted list.
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.datas = datas;
		this.defaultExpandLevel = defaultExpandLevel;
		this.isHide = isHide;
		this.selectId = selectId;
		this.mode = mode;
		this.asynFlag = asynFlag;
		/**
		 * 对所有的Node进行排序
		 */
		mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel, isHide, asynFlag);
		/**
		 * 过滤出需要显示的Node
		 */
		mNodes = TreeHelper.filterVisibleNode(mAllNodes);
		/**
		 * 将ItemClick事件继续往外公布
		 */
		mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (onTreeNodeClickListener != null) {
					// The list position is shifted by one to index mNodes, so row 1 maps to node
					// 0, while the listener receives the unshifted position.
					onTreeNodeClickListener.onClick(mNodes.get(position - 1), position);
				}
			}
		});

	}

	protected int mode;
	protected String selectId;
	protected boolean isHide;
	protected int defaultExpandLevel;
	protected boolean asynFlag;

	/**
	 * 相应ListView的点击事件 展开或关闭某节点
	 * 
	 * @param position
	 */
	public void expandOrCollapse(int position) {
		// An out-of-range position throws here; the null check only skips null entries.
		Node n = mNodes.get(position);

		if (n != null)// 排除传入参数错误异常
		{
			if (!n.isLeaf()) {
				// Only non-leaf nodes toggle, and the visible list is rebuilt from all nodes so
				// children appear or disappear.
				n.setExpand(!n.isExpand());
				mNodes = TreeHelper.filterVisibleNode(mAllNodes);
				notifyDataSetChanged();// 刷新视图
			}
		}

	}

	@Override
	public int getCount() {
		return mNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return mNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Node node = mNodes.get(position);
		// Selection state is rewritten on every bind: mode 0 clears it, and any other mode checks
		// only the node whose id equals selectId.
		if (mode == 0) {
			node.setChecked(false);
			node.setSelectMode(false);
		} else {
			node.setSelectMode(true);
			if (selectId != null && selectId.equals(node.getId())) {
				node.setChecked(true);
			} else {
				node.setChecked(false);
			}
		}
		convertView = getConvertView(node, position, convertView, parent);
		// 设置内边距
		convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
		// The row must be a RelativeLayout whose first child is an ImageView, or these casts
		// throw.
		ImageView ivExpand = (ImageView) ((RelativeLayout) convertView).getChildAt(0);
		// type 2 is a shop node, which cannot be expanded
		if (node.getType().shortValue() != 2) {
			// Shop nodes get no expand listener, but a recycled row keeps any listener it was
			// given earlier.
			ivExpand.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					expandOrCollapse(position);
				}
			});
		}
		return convertView;
	}

	/**
	 * 设置是否隐藏复选框
	 * 
	 * @param isHideChecked
	 */
	public void updateView(boolean isHideChecked) {
		// Marks every node, hidden ones included, so the setting still holds after expanding.
		for (Node node : mAllNodes) {
			node.setHideChecked(isHideChecked);
		}
		notifyDataSetChanged();
	}

	/**
	 * Must return a RelativeLayout whose first child is the expand ImageView, as getView relies on
	 * both.
	 */
	public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

}
