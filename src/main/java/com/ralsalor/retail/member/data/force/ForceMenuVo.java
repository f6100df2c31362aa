/*
 * Declares no fields, so an instance carries only its class and fixed version id.
 */
package com.ralsalor.retail.member.data.force;

import java.io.Serializable;

public class ForceMenuVo implements Serializable {
    private static final long serialVersionUID = 1L;
}
