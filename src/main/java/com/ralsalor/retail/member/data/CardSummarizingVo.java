/*
 * Declares a serializable type that has no fields apart from its fixed serial version.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class CardSummarizingVo implements Serializable {
    private static final long serialVersionUID = 1L;
}
