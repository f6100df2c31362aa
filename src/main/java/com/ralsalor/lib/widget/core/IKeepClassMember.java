package com.ralsalor.lib.widget.core;

/**保持成员不被混淆的标记接口*/
public interface IKeepClassMember {

}
