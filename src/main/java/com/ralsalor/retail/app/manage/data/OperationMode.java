/*
 * Wraps a list of OperationModeVo entries; the list is null until setModeVoList runs and is stored
 * and returned as the same reference.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class OperationMode implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<OperationModeVo> modeVoList;

    public List<OperationModeVo> getModeVoList() {
        return modeVoList;
    }

    public void setModeVoList(List<OperationModeVo> modeVoList) {
        this.modeVoList = modeVoList;
    }
}
