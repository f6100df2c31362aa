package com.ralsalor.retail.member.netData;

public class PasswordChangeParams extends BaseRequestData {


}
