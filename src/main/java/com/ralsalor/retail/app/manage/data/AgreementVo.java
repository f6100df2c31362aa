/*
 * Serializable bean holding an agreement's name and its module, both plain strings read and
 * written through accessors without checks.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class AgreementVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String agreementModule;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAgreementModule() {
        return agreementModule;
    }

    public void setAgreementModule(String agreementModule) {
        this.agreementModule = agreementModule;
    }
}
