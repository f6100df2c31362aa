package com.ralsalor.retail.app.manage.adapter;

/**
 * One organization or shop row of the manage tree lists; the tree state lives in the shared node.
 */
public class Node extends com.ralsalor.retail.common.wheel.widget.adapters.Node {

    public Node(String id, String pId, String name, String code, Short type, String hierarchyCode,
            String joinMode, String entityId) {
        super(id, pId, name, code, type, hierarchyCode, joinMode, entityId);
    }
}
