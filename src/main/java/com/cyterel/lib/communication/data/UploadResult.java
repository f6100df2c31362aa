package com.cyterel.lib.communication.data;

import java.io.Serializable;

/**
 * The result handed to OnUploadCompleteListener when an upload finishes.
 */
public class UploadResult implements Serializable {

    private static final long serialVersionUID = 1L;
}
