/*
 * Holds one tree entry: its identifiers and codes, a link to its parent, the list of its children,
 * and flags for expansion, checking and selection. TreeHelper fills the parent and children by
 * matching pId against the other nodes' ids. Level, root and leaf status and the arrow icon are
 * worked out from those links rather than stored.
 */
package com.ralsalor.retail.common.wheel.widget.adapters;

import com.ralsalor.retail.member.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One organization or shop in the tree list, with its parent, children and display state.
 */
public class Node {

    private String id;
    /**
     * Compared with other nodes' id to find this node's parent.
     */
    private String pId;
    private String name;
    private String code;
    private Short type;
    private String hierarchyCode;
    private String joinMode;
    private String entityId;
    private boolean isExpand;
    private boolean checked;
    private boolean selectMode;
    private boolean hideChecked;
    private Node parent;
    /**
     * Filled from outside through getChildren; the node counts as a leaf while this list is empty.
     */
    private final List<Node> children = new ArrayList<Node>();

    public Node(String id, String pId, String name, String code, Short type, String hierarchyCode,
            String joinMode, String entityId) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.code = code;
        this.type = type;
        this.hierarchyCode = hierarchyCode;
        this.joinMode = joinMode;
        this.entityId = entityId;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /** 2 for a shop; a missing type counts as 0. */
    public Short getType() {
        return type == null ? Short.valueOf((short) 0) : type;
    }

    public String getHierarchyCode() {
        return hierarchyCode;
    }

    public String getJoinMode() {
        return joinMode;
    }

    public String getEntityId() {
        return entityId;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** Depth in the tree; roots are level 0. */
    public int getLevel() {
        // Walks up the parent chain, so a node two links below a root is level 2; the chain must
        // not loop back on itself.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /** Collapsing a node also collapses everything below it. */
    public void setExpand(boolean isExpand) {
        // Opening does not open the children, so after a parent is closed and reopened its
        // children appear closed.
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    /** The expand arrow, or -1 for a leaf. */
    public int getIcon() {
        if (isLeaf()) {
            return -1;
        }
        // Callers must check for -1 before using the value as a drawable resource.
        return isExpand ? R.drawable.memberui_tree_expanded : R.drawable.memberui_tree_collapsed;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public boolean isHideChecked() {
        return hideChecked;
    }

    public void setHideChecked(boolean hideChecked) {
        this.hideChecked = hideChecked;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    /**
     * Returns the live list, not a copy; adding to it is how a child is attached.
     */
    public List<Node> getChildren() {
        return children;
    }
}
