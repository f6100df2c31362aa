package com.ralsalor.retail.app.manage.adapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the manage tree of Nodes from data objects (fields id, parentId, name, code, type,
 * hierarchyCode, joinMode, entityId) and flattens it in display order.
 */
public class TreeHelper {

    /**
     * All nodes, each parent before its children; the first defaultExpandLevel levels are open.
     * Rows for "all" or "sync all" come with the data (asynFlag, allFlag), as the first roots.
     */
    public static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel, boolean isHide,
            boolean asynFlag, boolean allFlag) throws IllegalArgumentException, IllegalAccessException {
        List<Node> nodes = new ArrayList<Node>();
        if (datas == null) {
            return nodes;
        }
        for (T data : datas) {
            Object type = read(data, "type");
            Object joinMode = read(data, "joinMode");
            Node node = new Node(string(read(data, "id")), string(read(data, "parentId")),
                    string(read(data, "name")), string(read(data, "code")),
                    type == null ? null : Short.valueOf(((Number) type).shortValue()),
                    string(read(data, "hierarchyCode")), joinMode == null ? null : joinMode.toString(),
                    string(read(data, "entityId")));
            node.setHideChecked(isHide);
            nodes.add(node);
        }
        for (Node child : nodes) {
            for (Node parent : nodes) {
                if (parent != child && parent.getId() != null && parent.getId().equals(child.getpId())) {
                    child.setParent(parent);
                    parent.getChildren().add(child);
                    break;
                }
            }
        }
        List<Node> result = new ArrayList<Node>();
        for (Node node : nodes) {
            if (node.isRoot()) {
                addNode(result, node, defaultExpandLevel, 1);
            }
        }
        return result;
    }

    private static void addNode(List<Node> result, Node node, int defaultExpandLevel, int currentLevel) {
        result.add(node);
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        for (com.ralsalor.retail.common.wheel.widget.adapters.Node child : node.getChildren()) {
            addNode(result, (Node) child, defaultExpandLevel, currentLevel + 1);
        }
    }

    /** The nodes to show: roots and the nodes whose parents are open. */
    public static List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> result = new ArrayList<Node>();
        for (Node node : nodes) {
            if (node.isRoot() || isParentExpand(node)) {
                result.add(node);
            }
        }
        return result;
    }

    /** Checks or unchecks a node and everything below it. */
    public static void setNodeChecked(com.ralsalor.retail.common.wheel.widget.adapters.Node node, boolean checked) {
        node.setChecked(checked);
        for (com.ralsalor.retail.common.wheel.widget.adapters.Node child : node.getChildren()) {
            setNodeChecked(child, checked);
        }
    }

    private static boolean isParentExpand(com.ralsalor.retail.common.wheel.widget.adapters.Node node) {
        com.ralsalor.retail.common.wheel.widget.adapters.Node parent = node.getParent();
        return parent != null && parent.isExpand() && (parent.isRoot() || isParentExpand(parent));
    }

    private static Object read(Object data, String name) throws IllegalAccessException {
        for (Class<?> c = data.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(data);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static String string(Object value) {
        return value == null ? null : value.toString();
    }
}
