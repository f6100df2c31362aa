/*
 * Read-only holder for resultMd5, a title, content and a list of agreement title and url pairs.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.util.List;

public class ProtocolVO implements Serializable {
    private String resultMd5;
    private String title;
    private String content;
    private List<Agreement> agreementList;

    /**
     * No setters or constructor exist, so fields stay null unless filled by a tool that writes
     * private fields directly.
     */
    public List<Agreement> getAgreementList() {
        return agreementList;
    }

    public String getResultMd5() {
        return resultMd5;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }


    @Override
    public String toString() {
        // agreementList is left out of the printed text.
        return "ProtocolVO{" +
                "resultMd5='" + resultMd5 + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * Static so it needs no ProtocolVO instance, and Serializable because the outer list holds
     * these elements.
     */
    public static  class Agreement implements Serializable{
        private String agreementTitle;
        private String agreementUrl;

        public String getAgreementTitle() {
            return agreementTitle;
        }

        public String getAgreementUrl() {
            return agreementUrl;
        }
    }
}
