/*
 * Contract for view components, with two setup methods and a setVisibility setter.
 */
package com.ralsalor.retail.app.common.retail;

public interface IView {
	public void initMainView();
	
	public void init();
	
	public void setVisibility(int visibility);	
}
