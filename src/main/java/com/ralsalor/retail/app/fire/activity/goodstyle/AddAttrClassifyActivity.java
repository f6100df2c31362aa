/*
 * Screen for adding, editing or deleting one color or size attribute value, whose mode comes from
 * the "attr_name" intent extra and whose add-or-detail state comes from "isDetail". Intent extras
 * fill the fields, initData sets up labels and the form, and onResume fetches the attribute's
 * groups into allList so the group selector can list them. Save first runs checkData, then builds
 * an AttributeValVoBean and posts it through addAtrributeValTask or editAtrributeValTask. Delete
 * posts it inside a list through delAtrributeValTask. On success each of these sets result code
 * 200002 and finishes. Only the most recent request is kept in asyncHttpPost, so onDestroy cancels
 * just that one.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.AttributeGroupVoResult;
import com.ralsalor.retail.app.fire.result.AttributeValSaveResult;
import com.ralsalor.retail.app.fire.result.AttributeValVoBean;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加颜色、尺码内容页
 *
 */
public class AddAttrClassifyActivity extends BaseTitleActivity implements IItemListListener,IItemIsChangeListener {

	// 名称
	private ItemEditText name;

	// 编号
	private ItemEditText number;

	// 分类
	private ItemEditList classifyTv;

	// 所属分类
	private String attrClassify;

	// 分类名称（尺码或颜色）
	private String classifyName;

	// 是否是颜色标识
	private boolean isColor = true;

	/**
	 * Groups fetched by getLibTask. Starts empty and is replaced on every successful fetch, so the
	 * selector shows no groups until the first response arrives.
	 */
	private List<AttributeGroupVoResult.AttributeGroupVo> allList = new ArrayList<>();

	/**
	 * Name of the value being viewed; used as the detail-mode title and in the delete confirmation
	 * text.
	 */
	private String attrName;

	private String attrNumber;

	/**
	 * True when an existing value is opened. Edit and delete are offered only in that case;
	 * otherwise the screen adds a new value.
	 */
	private boolean isDetail;
	
	private String attrId;
	
    // 删除按钮
    private Button delBtn;
    
    /**
     * Bean built just before each write request; the request methods serialize whatever is stored
     * here at call time.
     */
    private AttributeValVoBean attributeValVo;
    
    private String attributeValId;
    
    private String attributeId;
    
    /**
     * Group id sent with the value; replaced by the group id the selector dialog returns.
     */
    private String attributeGroupId;
   
    /**
     * Sort code of the chosen group, copied from the matching allList entry; stays 0 until a group
     * with a matching id is picked.
     */
    private byte groupSortCode = 0;
    
    /**
     * Holds only the latest request, because each task method overwrites it.
     */
    private AsyncHttpPost asyncHttpPost;
    
    // 判断用户是否有权限 ACTION_GOODS_ATTRIBUTE_MANAGE
    private boolean canChange;
    
    /**
     * Change flags for the name (index 0) and the classify item (index 1), filled by
     * onItemIsChangeListener.
     */
    private boolean [] isChange;
    
    /**
     * Version from the intent, defaulting to 0; sent with edit and delete, while add always sends
     * 1.
     */
    private Long lastver;
    
    /**
     * Passed unchanged as the same constructor argument in every bean built for add, edit and
     * delete.
     */
    private Byte bb = 1;
    
    /**
     * Values sent to the delete endpoint; each delete call appends to it before it is serialized.
     */
    private List<AttributeValVoBean> list = new ArrayList<AttributeValVoBean>();
    
    /**
     * Created on the first delete and then reused for later deletes from the same screen.
     */
    private String token;
    
	@Override
	public void getIntentData() {
		classifyName = getIntent().getStringExtra("attr_name");
		isDetail = getIntent().getBooleanExtra("isDetail", false);
		attrName = getIntent().getStringExtra("attrName");
		attrNumber = getIntent().getStringExtra("attrNumber");
		attrClassify = getIntent().getStringExtra("attrClassify");
		lastver = getIntent().getLongExtra("lastver", 0);
		attrId = getIntent().getStringExtra("attrId");
		attributeId = getIntent().getStringExtra("attributeId");
		attributeValId = getIntent().getStringExtra("attributeValId");
		attributeGroupId = getIntent().getStringExtra("attributeGroupId");
	}

	@Override
	public int getBodyLayoutId() {
		return R.layout.activity_attr_classify;
	}

	@Override
	public void findview() {
		name = (ItemEditText) findViewById(R.id.name);
		number = (ItemEditText) findViewById(R.id.number);
		classifyTv = (ItemEditList)findViewById(R.id.classify);
		classifyTv.setIsChangeListener(this);
		delBtn = (Button) findViewById(R.id.attr_detail_btn);
	}


	@Override
	public void initData() {
		// The permission is read once here; the detail-mode save and delete handlers check
		// canChange instead of asking again.
		if(CommonUtils.getPermission("ACTION_GOODS_ATTRIBUTE_MANAGE")) {
			canChange = true;
		}else {
			canChange = false;
		}
		classifyTv.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
		// A name other than the two known ones sets no labels and leaves isColor at its default of
		// true.
		if(classifyName.equals("颜色")) {
			name.initLabel("色称", "",true,1);
			isColor = true;
		}else if(classifyName.equals("尺码")) {
			name.initLabel(classifyName, "",true,1);
			isColor = false;
		}
		if(classifyName.equals("颜色")){
			number.initLabel("色号", null,Boolean.TRUE,128);
			// Color numbers are capped at 6 characters and size numbers at 4; checkData enforces
			// the same limits again on save.
			number.setMaxLength(6);
		}else if(classifyName.equals("尺码")){
			number.initLabel(classifyName+"编号", null,Boolean.TRUE,128);
			number.setMaxLength(4);
		}
		classifyTv.initLabel(classifyName+"分类", "",true,this);
		// Both flags start false, so the title stays in view mode until a change is reported.
		isChange = new boolean [2];
		for (int i = 0; i < isChange.length; i++) {
			isChange[i]=false;
		}
		if(!isDetail){
            if (classifyName.equals("颜色")) {
                setTitleText("添加颜色");
            } else if (classifyName.equals("尺码")) {
                setTitleText("添加尺码");
            }
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
			name.initData("");
			number.initData("");
			classifyTv.initData("", "请选择");
			delBtn.setVisibility(View.GONE);
		} else {
			// In detail mode the number cannot be edited: without a key listener and with focus
			// disabled it acts as a grey read-only label.
			number.getLblVal().setKeyListener(null);
			number.setTextColor(Color.parseColor("#666666"));
			number.getLblVal().setCursorVisible(false); /*设置输入框中的光标不可见*/
			number.getLblVal().setFocusable(false); /*无焦点*/
			number.getLblVal().setFocusableInTouchMode(false); /*触摸时也得不到焦点*/
			// The existing name is loaded into the field in full.
			name.initData(attrName);
			// Change listeners are attached to name and number only in detail mode, and only after
			// initData, so loading the stored values does not count as a change.
			name.setIsChangeListener(this);
			number.setIsChangeListener(this);
			number.initData(attrNumber);
			if(attrClassify!=null){
				classifyTv.initData(attrClassify,attrClassify);
			}else{
				classifyTv.initData("请选择", "请选择");
			}		
			delBtn.setVisibility(View.VISIBLE);
			setCommonTitle(attrName);
		}
		name.setMaxLength(20);
	}

	/**
	 * Puts the detail title into edit mode once a change is detected, and wires Save to edit an
	 * existing value or add a new one depending on isDetail. Edit keeps attributeValId and
	 * lastver; add sends a null id and version 1.
	 */
	private void changeTitleMod() {
		if(isDetail){
			setTitleText(name.getCurrVal());
		}
		setTitleLeft("取消", R.drawable.cancle_xx);
		setTitleRight("保存", R.drawable.comfrom_gougou);
		getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
	    getTitleRight().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Validation and the request run only when the user holds the permission;
                // otherwise an error dialog is shown and nothing is sent.
                if(canChange) {
                    if(checkData()) {
                    	//校验成功
                    	if(isDetail){
                    		attributeValVo = new AttributeValVoBean(groupSortCode, 
         	                		attributeValId, attributeId, name.getCurrVal().equals("请选择")?null:name.getCurrVal(), attributeGroupId, 
         	                				number.getCurrVal(), 
                 	    					bb, lastver);
                    		editAtrributeValTask();
                    	}else{
                    		attributeValVo = new AttributeValVoBean(groupSortCode, 
         	                		null, attributeId, name.getCurrVal(), attributeGroupId, 
         	                				number.getCurrVal(), bb, 1l);
                    		addAtrributeValTask();
                    	}
                    }
                }else {
                    new ErrDialog(AddAttrClassifyActivity.this, "您没有商品属性管理的权限!").show();
                }
            }
        });
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: empty name, empty number, then
	 * length. The failing field gets focus. Example: a color number of "1234567" passes the empty
	 * checks and then fails because 7 > 6.
	 */
	private boolean checkData() {
		if (isEmptyString(name.getCurrVal())) {
			if (isColor) {
				new ErrDialog(this, "请输入" + "色称!").show();
			}else {
				new ErrDialog(this, "请输入" + "尺码!").show();
			}
			name.getEditText().requestFocus();
			return false;
		} else if (isEmptyString(number.getCurrVal())) {
			if (isColor) {
				new ErrDialog(this, "请输入" + "色号!").show();
			}else {
				new ErrDialog(this, "请输入" + "尺码编号!").show();
			}
			number.getEditText().requestFocus();
			return false;
		} else if (isColor && number.getCurrVal().length()>6) {
			new ErrDialog(this, "色号位数最大为6位!").show();
			number.getEditText().requestFocus();
			return false;
		} else if (!isColor && number.getCurrVal().length()>4) {
			new ErrDialog(this, "尺码编号位数最大为4位!").show();
			number.getEditText().requestFocus();
			return false;
		} 
		return true;
	}

	private InfoSelectorDialog selectorDialog;

	@Override
	public void onItemListClick(ItemEditList v) {
		// Builds the dialog from getInfo() and preselects the current classify value.
		selectorDialog = new InfoSelectorDialog(
				AddAttrClassifyActivity.this, getInfo(), classifyName + "分类",
				"分类管理", classifyTv.getCurrVal());
		selectorDialog.show();
		selectorDialog.setAttrId(attributeId);
		selectorDialog
				.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
					@Override
					public void onComfirmBtnClick(String text, String groupId) {
						classifyTv.changeData(text,text);
						attributeGroupId = groupId;
						// Looks up the chosen group in allList to get its sort code and stops at
						// the first match; with no match groupSortCode keeps its previous value.
						for(int i = 0; i < allList.size(); i++) {
						    if(attributeGroupId.equals(allList.get(i).getAttributeGroupId())) {
						        groupSortCode = allList.get(i).getSortCode();
						        break;
						    }
						}
					}
				});
	}

	@Override
	public void addListener() {
	        // In add mode Save is wired here, without the canChange check used in changeTitleMod.
	        // In detail mode Save is wired later by changeTitleMod, once a change is reported.
	        if(!isDetail){
	            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
	
	                @Override
	                public void onClick(View v) {
	                    finish();
	                }
	            });
	            getTitleRight().setOnClickListener(new View.OnClickListener() {
	                
	                @Override
	                public void onClick(View v) {
	                    if(checkData()) {
	                    	//校验成功
	                    	attributeValVo = new AttributeValVoBean(groupSortCode, 
	         	                		null, attributeId, name.getCurrVal(), attributeGroupId, 
	         	                				number.getCurrVal(), 
	                 	    					bb, 1l);
	                		addAtrributeValTask();
	                    }
	                }
	            });
	        }
		delBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    if(canChange) {
    				// Deletion happens only after the user confirms in the dialog; the dialog is
    				// dismissed after the request has started.
    				final ComfirmDialog comfirmDialog = new ComfirmDialog(AddAttrClassifyActivity.this, "确定删除[" + attrName+ "]吗？");
    				comfirmDialog.show();
    				comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
    					
    					@Override
    					public void onClick(View v) {
    					    delAtrributeValTask();
    					    comfirmDialog.dismiss();
    					    
    					}
    				});
			    }else {
			        new ErrDialog(AddAttrClassifyActivity.this, "您没有商品属性管理的权限").show();
			    }
			}
		});
	}

	/**
	 * Produces "groupName:groupId" entries for the selector and skips the group named "未分类".
	 * Example: a group "A" with id "g1" becomes "A:g1". If allList is empty or null, the result is
	 * an empty array.
	 */
	private String[] getInfo() {
		List<String> info = new ArrayList<String>();
		if(allList != null) {
			for(int i=0;i<allList.size();i++){
				if(!allList.get(i).getAttributeGroupName().equals("未分类")){
					info.add(allList.get(i).getAttributeGroupName()+":"+allList.get(i).getAttributeGroupId());
				}
			}
		}
		return info.toArray(new String[info.size()]);
	}

	@Override
	public void onItemIsChangeListener(View v) {
		// Only the name and classify views update flags; any other view, including number, leaves
		// them as they are.
		switch (v.getId()) {
		case R.id.name:
			isChange[0]=name.getChangeStatus();
			break;
		case R.id.classify:
			isChange[1]=classifyTv.getChangeStatus();
			break;
		default:
			break;
		}
		// When isHaveChange reports a change for the flags, the title switches to edit mode.
		// Otherwise detail mode goes back to the plain title.
		if(isHaveChange(isChange)){
			changeTitleMod();
		}else{
			if(isDetail){
				setBackTitle(attrName);
			}
		}
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the group list is fetched again after returning from another
        // screen, such as group management.
        getLibTask();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the request held in asyncHttpPost, which is the one started last.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
    
    /**
     * 新增属性值请求
     */
    private void addAtrributeValTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ATTRIBUTE_VAL_SAVE_URL);
        parameter.setParam("operateType", "add");
        parameter.setParam("baseAttributeType", "0");
        parameter.setParam("collectionType", "1");
        JSONObject jo = null;
        try {
            // The bean is converted to JSON with Gson and sent as an object. If parsing throws,
            // "attributeVal" is left out and the request is still sent.
            jo = new JSONObject(new Gson().toJson(attributeValVo));
            parameter.setParam("attributeVal", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost = new AsyncHttpPost(this, parameter,
                AttributeValSaveResult.class, true, new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object s) {
                        Intent it = new Intent();
                        // The same result code 200002 is used by add, edit and delete, so the
                        // caller cannot tell which one succeeded.
                        setResult(200002, it);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }
    
    
    /**
     * 删除属性值请求
     */
    private void delAtrributeValTask() {
        // The delete bean carries the current field values together with the stored id and
        // lastver.
        attributeValVo = new AttributeValVoBean(groupSortCode, 
                attributeValId, attributeId, name.getCurrVal().equals("请选择")?null:name.getCurrVal(), attributeGroupId, 
                        number.getCurrVal(), 
                        bb, lastver);
        list.add(attributeValVo);
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ATTRIBUTE_VAL_DELETE);
        JSONArray ja = null;
        try {
            ja = new JSONArray(new Gson().toJson(list));
            parameter.setParam("attributeValVoList", ja);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String userId;
        // Entity model 1 uses the shop id. Model 2 uses the shop id when a shop is present. Every
        // other case uses the organization id.
        if (RetailApplication.getEntityModel() == 1) {
            userId = RetailApplication.getShopVo().getShopId();
        } else if (RetailApplication.getEntityModel() == 2
                && RetailApplication.getShopVo() != null) {
            userId = RetailApplication.getShopVo().getShopId();
        } else {
            userId = RetailApplication.getOrganizationVo().getId();
        }
        // The token is the MD5 of the user id followed by the current millisecond time, made once
        // and then reused.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(userId + String.valueOf(System.currentTimeMillis())) : token;
        parameter.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(AddAttrClassifyActivity.this, parameter,
                BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object s) {
                        Intent it = new Intent();
                        setResult(200002, it);
                        finish();
                    }
                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }
    
    /**
     * 编辑属性值请求
     */
    private void editAtrributeValTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ATTRIBUTE_VAL_SAVE_URL);
        // Same endpoint and parameters as add; only operateType differs.
        parameter.setParam("operateType", "edit");
        parameter.setParam("baseAttributeType", "0");
        parameter.setParam("collectionType", "1");
        JSONObject jo = null;
        try {
            jo = new JSONObject(new Gson().toJson(attributeValVo));
            parameter.setParam("attributeVal", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost = new AsyncHttpPost(AddAttrClassifyActivity.this, parameter,
                AttributeValSaveResult.class, true, new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object s) {
                        Intent it = new Intent();
                        setResult(200002, it);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }
    
    /**
     * 查找属性对应的所有分类请求
     */
    private void getLibTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.GROUP_LIB_URL);
        // Asks for the groups of this attribute, with attributeType fixed to "1".
        parameter.setParam("attributeId", attributeId);
        parameter.setParam("attributeType", "1");
        asyncHttpPost = new AsyncHttpPost(this, parameter,
                AttributeGroupVoResult.class, true, new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object s) {
                        AttributeGroupVoResult jsonObj = (AttributeGroupVoResult) s;
                        allList.clear();
                        // Replaces the list with the server's list. If that is null, getInfo
                        // yields an empty array because of its null check.
                        allList = jsonObj.getAttributeGroupList();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }
}
