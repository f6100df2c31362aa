/*
 * Holds three String fields, titleName, id and solution, each with a plain getter and setter and
 * null until set; no method links them.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class ProblemItemVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String titleName;
    /**
     * Not checked here for presence or uniqueness.
     */
    private String id;
    private String solution;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }
}
