/*
 * Base list adapter for the manage tree screens. On construction it has TreeHelper build every
 * node from the data in display order, then keeps as rows only those nodes whose ancestors are all
 * expanded. Subclasses build each row through getConvertView. getView then sets the node's check
 * state from mode and selectId, indents the row by level and wires the row's first child image to
 * expandOrCollapse. Row clicks on the pull-to-refresh list go to the listener, and toggling a node
 * recomputes the visible rows from the full list before refreshing.
 */
package com.ralsalor.retail.app.manage.adapter;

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

/**
 * Base adapter of the manage tree lists: flattens the tree into visible rows; mAllNodes holds
 * every node and mNodes the ones under expanded parents.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<Node> mAllNodes;
    protected List<Node> mNodes;
    protected LayoutInflater mInflater;
    protected List<T> datas;
    protected int mode;
    protected String selectId;
    protected boolean isHide;
    protected int defaultExpandLevel;
    protected boolean asynFlag;
    protected boolean allFlag;

    private OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position, View convertView);

        void onCheckChange(Node node, int position, List<Node> checkedNodes,
                List<OrganizationAndShopInfoItem> organizationAndShopInformations, List<String> idList);
    }

    public TreeListViewAdapter(PullToRefreshListView mTree, Context context, List<T> datas, int defaultExpandLevel,
            boolean isHide, String selectId, int mode, boolean asynFlag, boolean allFlag)
            throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.datas = datas;
        this.defaultExpandLevel = defaultExpandLevel;
        this.isHide = isHide;
        this.selectId = selectId;
        this.mode = mode;
        this.asynFlag = asynFlag;
        this.allFlag = allFlag;
        // getSortedNodes reads the data fields by reflection, which is why the constructor
        // declares IllegalAccessException.
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel, isHide, asynFlag, allFlag);
        // Must follow the line above, because mNodes is always derived from mAllNodes and is never
        // built on its own.
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping list position 3 reports mNodes.get(2) but passes 3 as the
                // position argument.
                if (onTreeNodeClickListener != null) {
                    // the pull-to-refresh header takes row 0
                    onTreeNodeClickListener.onClick(mNodes.get(position - 1), position, view);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /** Opens or closes the node at this row. */
    public void expandOrCollapse(int position) {
        Node n = mNodes.get(position);
        // Only nodes with children toggle. Rebuilding from mAllNodes hides a collapsed node's
        // whole subtree, and its descendants keep their own expand flags for when it reopens.
        if (n != null && !n.isLeaf()) {
            n.setExpand(!n.isExpand());
            mNodes = TreeHelper.filterVisibleNode(mAllNodes);
            notifyDataSetChanged();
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
        // Mode 0 clears selection on every node drawn. Any other mode checks only nodes whose id
        // equals selectId, and a null selectId checks none.
        if (mode == 0) {
            node.setChecked(false);
            node.setSelectMode(false);
        } else {
            node.setSelectMode(true);
            node.setChecked(selectId != null && selectId.equals(node.getId()));
        }
        convertView = getConvertView(node, position, convertView, parent);
        // Indents 30 px per level, so a level-2 node gets a left padding of 60.
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        // Requires the row from getConvertView to be a RelativeLayout whose first child is the
        // expand icon; any other layout fails this cast.
        ImageView ivExpand = (ImageView) ((RelativeLayout) convertView).getChildAt(0);
        // type 2 is a shop, which has nothing under it
        if (node.getType() != null && node.getType().shortValue() != 2) {
            // Nodes with a null type also get no expand listener here.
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
     * Subclasses must return a non-null RelativeLayout row, because getView pads it and reads its
     * first child afterwards.
     */
    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
