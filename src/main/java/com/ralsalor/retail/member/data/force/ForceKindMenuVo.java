package com.ralsalor.retail.member.data.force;

import com.ralsalor.lib.widget.core.IBind;
import com.ralsalor.lib.widget.listener.ITreeNode;

import java.io.Serializable;
import java.util.List;

/**
 * 样式分类
 */
public class ForceKindMenuVo implements ITreeNode, Serializable, IBind{

    /**
     * Fixed serialVersionUID keeps serialized forms compatible; change it only when the stored
     * layout breaks on purpose.
     */
    private static final long serialVersionUID = -705193237971865213L;

    /** id */
    private String kindMenuId;

    /** 名称 */
    private String kindMenuName;

    /** 父id */
    private String parentKindMenuId;

    /** ForceMenuVo 要情集合*/
    private List<ForceMenuVo> forceMenuVoList;

    /**
     * @return the kindMenuId
     */
    public String getKindMenuId() {
        return kindMenuId;
    }

    /**
     * @param kindMenuId the kindMenuId to set
     */
    public void setKindMenuId(String kindMenuId) {
        this.kindMenuId = kindMenuId;
    }

    /**
     * @return the kindMenuName
     */
    public String getKindMenuName() {
        return kindMenuName;
    }

    /**
     * @param kindMenuName the kindMenuName to set
     */
    public void setKindMenuName(String kindMenuName) {
        this.kindMenuName = kindMenuName;
    }

    /**
     * @return the parentKindMenuId
     */
    public String getParentKindMenuId() {
        return parentKindMenuId;
    }

    /**
     * @param parentKindMenuId the parentKindMenuId to set
     */
    public void setParentKindMenuId(String parentKindMenuId) {
        this.parentKindMenuId = parentKindMenuId;
    }

    /**
     * @return the forceMenuVoList
     */
    public List<ForceMenuVo> getForceMenuVoList() {
        return forceMenuVoList;
    }

    /**
     * @param forceMenuVoList the forceMenuVoList to set
     */
    public void setForceMenuVoList(List<ForceMenuVo> forceMenuVoList) {
        this.forceMenuVoList = forceMenuVoList;
    }

    /* (non-Javadoc)
     * @see com.ralsalor.lib.widget.core.IBind#cloneBind()
     */
    public Object cloneBind() {
        // ForceKindMenuVo does not implement Cloneable, so Object.clone always throws here and
        // cloneBind returns null after printing the trace.
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.ralsalor.lib.widget.listener.ITreeNode#getId()
     */
    public String getId() {
        // The tree node id, name and parent id are aliases of kindMenuId, kindMenuName and
        // parentKindMenuId, so either setter changes the same field.
        return this.kindMenuId;
    }

    /* (non-Javadoc)
     * @see com.ralsalor.lib.widget.listener.ITreeNode#setId(java.lang.String)
     */
    public void setId(String kindMenuId) {
        this.kindMenuId = kindMenuId;
    }

    /* (non-Javadoc)
     * @see com.ralsalor.lib.widget.listener.ITreeNode#getName()
     */
    public String getName() {
        return this.kindMenuName;
    }

    /* (non-Javadoc)
     * @see com.ralsalor.lib.widget.listener.ITreeNode#setName(java.lang.String)
     */
    public void setName(String kindMenuName) {
        this.kindMenuName = kindMenuName;
    }

    /* (non-Javadoc)
     * @see com.ralsalor.lib.widget.listener.ITreeNode#getParentId()
     */
    public String getParentId() {
        return this.parentKindMenuId;
    }

    /* (non-Javadoc)
     * @see com.ralsalor.lib.widget.listener.ITreeNode#setParentId(java.lang.String)
     */
    public void setParentId(String parentKindMenuId) {
        this.parentKindMenuId = parentKindMenuId;
    }

    /* (non-Javadoc)
     * @see com.ralsalor.lib.widget.core.IBind#get(java.lang.String)
     */
    public Object get(String property) {
        // Generic property access is a no-op: reads return null and writes are dropped, whatever
        // the property name.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ralsalor.lib.widget.core.IBind#getString(java.lang.String)
     */
    public String getString(String property) {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ralsalor.lib.widget.core.IBind#set(java.lang.String, java.lang.Object)
     */
    public void set(String property, Object value) {

    }

    /* (non-Javadoc)
     * @see com.ralsalor.lib.widget.core.IBind#setString(java.lang.String, java.lang.String)
     */
    public void setString(String property, String value) {

    }

    /* (non-Javadoc)
     * @see com.ralsalor.lib.widget.core.IBind#doTrimBind()
     */
    public void doTrimBind() {

    }
}
