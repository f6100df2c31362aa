/*
 * Wraps a list of TracesVo entries. The list is stored and returned by reference and is null until
 * set.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.util.List;

public class TracesVos implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<TracesVo> traces;

    public List<TracesVo> getTraces() {
        return traces;
    }

    public void setTraces(List<TracesVo> traces) {
        this.traces = traces;
    }
}
