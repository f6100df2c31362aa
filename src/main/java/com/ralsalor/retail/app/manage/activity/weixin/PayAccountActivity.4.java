package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemMessageCodeView;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.NewDispalyImageView;
import com.ralsalor.retail.app.manage.activity.TitleActivity;
import com.ralsalor.retail.app.manage.data.AgreementVo;
import com.ralsalor.retail.app.manage.data.AuditImgVo;
import com.ralsalor.retail.app.manage.data.BankVo;
import com.ralsalor.retail.app.manage.data.LocusCityVo;
import com.ralsalor.retail.app.manage.data.LocusProvinceVo;
import com.ralsalor.retail.app.manage.data.OperationMode;
import com.ralsalor.retail.app.manage.data.OperationModeVo;
import com.ralsalor.retail.app.manage.data.PaymentAccAuditVo;
import com.ralsalor.retail.app.manage.data.bo.CityVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.RequestParms;
import com.ralsalor.retail.app.manage.network.WeiXinPayAsyncTask;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;
import java.util.ArrayList;
import java.util.List;

public class PayAccountActivity extends TitleActivity implements View.OnClickListener, IItemIsChangeListener,
        IItemListListener, NewDispalyImageView.OnItemClickListener, ApacheHttpClientJosonAccessorHeader.UpLoadImages,
        ItemMessageCodeView.QueryCodeListener {

	@BindView(R.id.iel_bussiness_mode)
    ItemEditList ielBussinessMode;
	@BindView(R.id.img_shop_img_btn)
    NewDispalyImageView imgAddShopImgBtn;
	@BindView(R.id.img_verso_add_btn)
    NewDispalyImageView imgVersoAddBtn;
	@BindView(R.id.img_front_add_btn)
    NewDispalyImageView imgFrontAddBtn;
	@BindView(R.id.img_verso_add_btn_2)
    NewDispalyImageView imgVersoAddBtn2;
	@BindView(R.id.img_front_add_btn_2)
    NewDispalyImageView imgFrontAddBtn2;
	@BindView(R.id.img_add_passport_btn)
    NewDispalyImageView imgAddPassportBtn;
	@BindView(R.id.img_add_passport_btn_2)
    NewDispalyImageView imgAddPassportBtn2;
	@BindView(R.id.img_add_business_license_btn)
    NewDispalyImageView imgAddBusinessLicenseBtn;
	@BindView(R.id.img_open_account_license_btn)
    NewDispalyImageView mImgOpenAccountLicenseBtn;
	@BindView(R.id.tv_business_license_require)
    TextView tvBusinessLicenseRequire;
	@BindView(R.id.tv_corporate_certificate_pic_require)
    TextView tvCorporateCertificatePicRequire;
	@BindView(R.id.business_place_btn)
    NewDispalyImageView mBusinessPlaceBtn;
	@BindView(R.id.shop_inner_btn)
    NewDispalyImageView mShopInnerBtn;
	@BindView(R.id.id_hand_btn)
    NewDispalyImageView mIdHandBtn;
	@BindView(R.id.tv_business_place_require)
    TextView mTvBusinessPlaceRequire;
	@BindView(R.id.tv_shop_inner_require)
    TextView mTvShopInnerRequire;
	@BindView(R.id.tv_id_hand_require)
    TextView mTvIdHandRequire;
	@BindView(R.id.tv_shop_img_require)
    TextView tvShopImgRequire;
	@BindView(R.id.tv_account_certificate_require)
    TextView tvAccountCertificateRequire;
	@BindView(R.id.tv_openshop_license_require)
    TextView mTvOpenshopLicenseRequire;
	@BindView(R.id.ll_img_other)
    LinearLayout llImgOther;
	@BindView(R.id.ll_pay_deal_list)
    LinearLayout mLlPayDealList;
	@BindView(R.id.ll_other_img_tip)
    LinearLayout llOtherImgTip;
	@BindView(R.id.tv_other_img_title)
    TextView tvOtherImgTitle;
    private String mBussinessModeId = "";
	private InfoSelectorDialog mBussinessModeDialog;
	private String[] resultBussinessModes = null;
	private String[] resultCardType = {"身份证", "护照"};
	private boolean editEnable = true;
	private PaymentAccAuditVo paymentAccAuditVo;
	private List<AuditImgVo> auditImgList = new ArrayList<>();
	private int otherImgCount = 0;

	/**
	 * 显示协议
	 */
	private void addAgreementView(){
		// Agreements are listed only while editing. Preview mode shows none.
		if(!editEnable){
			return;
		}
		List<AgreementVo> agreementVos = new ArrayList<>();
		// When there is no audit data, the empty list is used and nothing is added. A null list
		// from the server returns early.
		if(paymentAccAuditVo != null){
			agreementVos = paymentAccAuditVo.getAgreementList();
		}
		if(agreementVos == null){
			return;
		}
		for (final AgreementVo vo : agreementVos) {
			if(vo == null){
				continue;
			}
			TextView tvAgreement = (TextView)View.inflate(this,R.layout.item_agreement,null);
			if(tvAgreement != null){
				tvAgreement.setText("<<" + vo.getName() + ">>");
				tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				tvAgreement.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An agreement with no module content opens nothing.
						if(vo == null || StringUtils.isEmpty(vo.getAgreementModule())){
							return;
						}
						Bundle bundle = new Bundle();
						bundle.putString("key_html_string",prepareDataForAgreement(vo.getAgreementModule()));
						bundle.putString("title",getString(R.string.e_pay_info_open_must_read_title));
						Intent intent = new Intent(PayAccountActivity.this,
								AgreementContentActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				mLlPayDealList.addView(tvAgreement);
			}

		}
	}

	/**
	 * 展示图片
	 * @param list
	 */
	private void showImg(List<AuditImgVo> list){
		if(list != null){
			// Keeps a copy of the server list. Each call replaces the previous contents rather
			// than appending.
			auditImgList.clear();
			auditImgList.addAll(list);
			for(AuditImgVo vo :list){
				String name = vo.getPath();
				// Each image kind maps to one fixed view. Showing any image of a group hides that
				// group's "required" hint, so both corporation ID sides and the passport share one
				// hint.
				if ("CORPORATION_FRONT_URL".equals(vo.getKind())) {
					tvCorporateCertificatePicRequire.setVisibility(View.GONE);
					imgFrontAddBtn.showBindImg(editEnable);
					imgFrontAddBtn.setImgName(name);
					imgFrontAddBtn.downloadImage(vo.getUrl(),true);
				}else if("CORPORATION_BACK_URL".equals(vo.getKind())) {
					tvCorporateCertificatePicRequire.setVisibility(View.GONE);
					imgVersoAddBtn.showBindImg(editEnable);
					imgVersoAddBtn.setImgName(name);
					imgVersoAddBtn.downloadImage(vo.getUrl(),true);
				}else if("LICENSE_URL".equals(vo.getKind())){
					tvBusinessLicenseRequire.setVisibility(View.GONE);
					imgAddBusinessLicenseBtn.showBindImg(editEnable);
					imgAddBusinessLicenseBtn.setImgName(name);
					imgAddBusinessLicenseBtn.downloadImage(vo.getUrl(),true);
				}else if("LICENSE_PLACE".equals(vo.getKind())){
					mTvBusinessPlaceRequire.setVisibility(View.GONE);
					mBusinessPlaceBtn.showBindImg(editEnable);
					mBusinessPlaceBtn.setImgName(name);
					mBusinessPlaceBtn.downloadImage(vo.getUrl(),true);
				}else if("TYPE_IMAGE_DOOR".equals(vo.getKind())){
					tvShopImgRequire.setVisibility(View.GONE);
					imgAddShopImgBtn.showBindImg(editEnable);
					imgAddShopImgBtn.setImgName(name);
					imgAddShopImgBtn.downloadImage(vo.getUrl(),true);
				}else if("TYPE_IMAGE_IN_DOOR".equals(vo.getKind())){
					mTvShopInnerRequire.setVisibility(View.GONE);
					mShopInnerBtn.showBindImg(editEnable);
					mShopInnerBtn.setImgName(name);
					mShopInnerBtn.downloadImage(vo.getUrl(),true);
				}else if("ID_HAND_IMG".equals(vo.getKind())){
					mTvIdHandRequire.setVisibility(View.GONE);
					mIdHandBtn.showBindImg(editEnable);
					mIdHandBtn.setImgName(name);
					mIdHandBtn.downloadImage(vo.getUrl(),true);
				}else if("OPENING_ACCOUNTS_LICENSE".equals(vo.getKind())){
					mTvOpenshopLicenseRequire.setVisibility(View.GONE);
					mImgOpenAccountLicenseBtn.showBindImg(editEnable);
					mImgOpenAccountLicenseBtn.setImgName(name);
					mImgOpenAccountLicenseBtn.downloadImage(vo.getUrl(),true);
				}else if("CORPORATION_PASSPORT".equals(vo.getKind())){
					tvCorporateCertificatePicRequire.setVisibility(View.GONE);
					imgAddPassportBtn.showBindImg(editEnable);
					imgAddPassportBtn.setImgName(name);
					imgAddPassportBtn.downloadImage(vo.getUrl(),true);
				}else if("ID_PASSPORT".equals(vo.getKind())){
					tvAccountCertificateRequire.setVisibility(View.GONE);
					imgAddPassportBtn2.showBindImg(editEnable);
					imgAddPassportBtn2.setImgName(name);
					imgAddPassportBtn2.downloadImage(vo.getUrl(),true);
				}else if("PENDING_AUTHORIZATION".equals(vo.getKind())){
					continue;
				}else if("ID_IMG_FRONT_URL".equals(vo.getKind())){
					tvAccountCertificateRequire.setVisibility(View.GONE);
					imgFrontAddBtn2.showBindImg(editEnable);
					imgFrontAddBtn2.setImgName(name);
					imgFrontAddBtn2.downloadImage(vo.getUrl(),true);
				}else if("ID_IMG_BACK_URL".equals(vo.getKind())){
					tvAccountCertificateRequire.setVisibility(View.GONE);
					imgVersoAddBtn2.showBindImg(editEnable);
					imgVersoAddBtn2.setImgName(name);
					imgVersoAddBtn2.downloadImage(vo.getUrl(),true);
				}else if("OTHER_URL".equals(vo.getKind())){
					if(!CommonUtils.isEmpty(vo.getPath())){
						// otherImgCount picks which child of llImgOther receives the next
						// OTHER_URL image. Only slots 0 to 2 are filled, so a fourth or later
						// OTHER_URL item is counted but shown in no slot.
						switch (otherImgCount){
							case 0:
								NewDispalyImageView img = (NewDispalyImageView)llImgOther.getChildAt(0);
								img.showBindImg(editEnable);
								img.setImgName(name);
								img.downloadImage(vo.getUrl(),true);
								break;
							case 1:
								NewDispalyImageView img1 = (NewDispalyImageView)llImgOther.getChildAt(1);
								img1.showBindImg(editEnable);
								img1.setImgName(name);
								img1.downloadImage(vo.getUrl(),true);
								break;
							case 2:
								NewDispalyImageView img2 = (NewDispalyImageView)llImgOther.getChildAt(2);
								img2.showBindImg(editEnable);
								img2.setImgName(name);
								img2.downloadImage(vo.getUrl(),true);
								break;
						}
						// Called for every OTHER_URL image with a non-empty path, before the count
						// is incremented, so the counter and the child count of llImgOther move
						// together.
						addDisplayImage();
						otherImgCount++;
					}

				}
			}

			// Re-applied after the loop so these views follow editEnable even when no image of
			// their kind arrived.
			imgAddBusinessLicenseBtn.showBindImg(editEnable);
			imgAddShopImgBtn.showBindImg(editEnable);
			mBusinessPlaceBtn.showBindImg(editEnable);
			mShopInnerBtn.showBindImg(editEnable);
			//预览时去掉其他证明的添加位
			if (!editEnable){
				tvOtherImgTitle.setText("其他证明");
				// In preview mode the trailing add slot is removed. With one image shown, child 1
				// is dropped; with two, child 2. With none, both the tip and the whole row are
				// hidden.
				switch (otherImgCount){
					case 0:
						llOtherImgTip.setVisibility(View.GONE);
						llImgOther.setVisibility(View.GONE);
						break;
					case 1:
						llImgOther.removeViewAt(1);
						break;
					case 2:
						llImgOther.removeViewAt(2);
						break;
				}
			}else{
				tvOtherImgTitle.setText("其他证明（可添加多张图）");
				llOtherImgTip.setVisibility(View.VISIBLE);
			}
			// Caps the row at three children by removing the fourth view, so at most three
			// other-proof slots stay visible.
			if (llImgOther.getChildCount() == 4){
				llImgOther.removeViewAt(3);
			}

			// In preview mode, click and item listeners are cleared so the images cannot be
			// replaced or removed.
			if(!editEnable){
				mTvOpenshopLicenseRequire.setVisibility(View.GONE);
				mImgOpenAccountLicenseBtn.showBindImg(editEnable);
				mImgOpenAccountLicenseBtn.setOnClickListener(null);
				mImgOpenAccountLicenseBtn.setOnItemClickListener(null);
				tvBusinessLicenseRequire.setVisibility(View.GONE);
				imgAddBusinessLicenseBtn.showBindImg(editEnable);
				imgAddBusinessLicenseBtn.setOnClickListener(null);
				imgAddBusinessLicenseBtn.setOnItemClickListener(null);
				tvShopImgRequire.setVisibility(View.GONE);
				imgAddShopImgBtn.showBindImg(editEnable);
				imgAddShopImgBtn.setOnClickListener(null);
				imgAddShopImgBtn.setOnItemClickListener(null);

				mShopInnerBtn.setOnClickListener(null);
				mShopInnerBtn.setOnItemClickListener(null);

				mBusinessPlaceBtn.setOnClickListener(null);
				mBusinessPlaceBtn.setOnItemClickListener(null);

				mIdHandBtn.setOnClickListener(null);
				mIdHandBtn.setOnItemClickListener(null);
			}
		}
	}
	/**
	 * Has no effect until paymentAccAuditVo is set, so it must run after the audit data is loaded.
	 */
	private void setItemEditTextDisable(ItemEditText itemEditText){
		if(paymentAccAuditVo != null){
			if(!editEnable){
				// Read-only look: grey text, disabled input and no trailing icon.
				itemEditText.getLblVal().setTextColor(Color.parseColor("#666666"));
				itemEditText.getLblVal().setEnabled(false);
				itemEditText.getLblVal().setCompoundDrawables(null,null,null,null);
			}else{
				itemEditText.getLblVal().setFocusable(true);
				itemEditText.getLblVal().setFocusableInTouchMode(true);
				itemEditText.getLblVal().setCursorVisible(true);
				// In edit mode, changes are reported back to this activity through the change
				// listener.
				itemEditText.setIsChangeListener(this);
			}
		}

	}
	/**
	 * Like setItemEditTextDisable, but list items also switch between setInputDisable and
	 * setClickInputable.
	 */
	private void setItemEditListDisable(ItemEditList itemEditList){
		if(paymentAccAuditVo != null){
			if(!editEnable){
				itemEditList.getLblVal().setTextColor(Color.parseColor("#666666"));
				itemEditList.getLblVal().setEnabled(false);
				itemEditList.setInputDisable();
				itemEditList.getLblVal().setCompoundDrawables(null,null,null,null);
			}else{
				itemEditList.getLblVal().setFocusable(true);
				itemEditList.getLblVal().setFocusableInTouchMode(true);
				itemEditList.getLblVal().setCursorVisible(true);
				itemEditList.setIsChangeListener(this);
				itemEditList.setClickInputable();
			}
		}
	}
	/**
	 * <p>处理营业模式参数</p>
	 *
	 * @param vo
	 * @return
	 */
	private String[] getBussinessModesStr(List<OperationModeVo> vo){
		// Returns null for a null or empty list, never an empty array. Callers treat null as
		// nothing to select.
		String[] strings = null;
		if(vo != null && vo.size() > 0){
			strings = new String[vo.size()];
			for (int i = 0; i < vo.size(); i++) {
				// Each entry is "name:code", e.g. "Retail:1". This is the format passed to the
				// selector dialog below.
				strings[i] = "" + vo.get(i).getName() + ":" + vo.get(i).getCode();
			}
		}
		return strings;
	}

	/**
	 * <p>处理银行列表</p>
	 *
	 * @param bankInfo
	 * @return
	 */
	private String[] getBankStr(BankVo bankInfo) {
		String[] bankStr = null;
		if (bankInfo != null && bankInfo.getData() != null) {
			int len = bankInfo.getData().size();
			if (bankInfo != null && len > 0) {
				// Sized as len - 3 because entries whose bank name is "201", "202" or "203" are
				// skipped below. If fewer than three such entries are present, the array has spare
				// trailing nulls. If len is below 3, the allocation throws.
				bankStr = new String[len - 3];
				int y = 0;
				for (int i = 0; i < len; i++) {
					// Only entries whose bank name is not one of the three codes are kept, written
					// densely from index 0 via y. Each entry is "displayName:bankName", e.g.
					// "X:104".
					if (!"201".equals(bankInfo.getData().get(i).getBankName())
							&& !"202".equals(bankInfo.getData().get(i).getBankName())
							&& !"203".equals(bankInfo.getData().get(i).getBankName())) {
						bankStr[y] = "" + bankInfo.getData().get(i).getBankDisplayName() + ":"
								+ bankInfo.getData().get(i).getBankName();
						y++;
					}

				}
			}
		}
		return bankStr;
	}

	/**
	 * <p>处理省份列表</p>
	 *
	 * @param bankInfo
	 * @return
	 */
	private String[] getLocusProvienceStr(LocusProvinceVo bankInfo){
		String[] bankStr = null;
		// Unlike getBankStr, getData() is not null-checked here, so a response with null data
		// throws.
		if(bankInfo != null && bankInfo.getData().size() > 0){
			bankStr = new String[bankInfo.getData().size()];
			for (int i = 0; i < bankInfo.getData().size(); i++) {
				// Each entry is "provinceName:provinceNo".
				bankStr[i] = "" + bankInfo.getData().get(i).getProvinceName() + ":" + bankInfo.getData().get(i).getProvinceNo();
			}
		}
		return bankStr;
	}

	/**
	 * <p>处理城市列表</p>
	 *
	 * @param bankInfo
	 * @return
	 */
	private String[] getLocusCityStr(LocusCityVo bankInfo) {
		String[] bankStr = null;
		if (bankInfo != null && bankInfo.getData().size() > 0) {
			bankStr = new String[bankInfo.getData().size()];
			for (int i = 0; i < bankInfo.getData().size(); i++) {
				// Each entry is "cname:cno".
				bankStr[i] = "" + bankInfo.getData().get(i).getCname() + ":" + bankInfo.getData().get(i).getCno();
			}
		}
		return bankStr;
	}


	/**
	 * <p>处理对公账户城市</p>
	 *
	 * @param cityVo
	 * @return
	 */
	private String[] getCityStr(CityVo cityVo){
		String[] bankStr = null;
		if(cityVo != null && cityVo.getData().size() > 0){
			bankStr = new String[cityVo.getData().size()];
			for (int i = 0; i < cityVo.getData().size(); i++) {
				// Each entry is "cityName:cityNo".
				bankStr[i] = "" + cityVo.getData().get(i).getCityName() + ":" + cityVo.getData().get(i).getCityNo();
			}
		}
		return bankStr;
	}

	/**
	 * 加载营业模式
	 */
	private void initBussinessMode() {
		RequestParms params = new RequestParms();
		params.setDefaultRetailAPIParams();
		// The modes are fetched on every call. The dialog opens only after a successful, non-empty
		// response. Failures and parse errors are silently ignored.
		new WeiXinPayAsyncTask(Constants.GET_OPERATION_MODE, params,new WeiXinPayAsyncTask.RequestCallback() {

			@Override
			public void onSuccess(String data) {
				if(data != null){
					try {
						OperationMode vo = new Gson().fromJson(data, OperationMode.class);
						resultBussinessModes = getBussinessModesStr(vo.getModeVoList());
						if(resultBussinessModes == null){
							return;
						}
						// The current field value is passed as the preselected entry.
						mBussinessModeDialog = new InfoSelectorDialog(
								PayAccountActivity.this, resultBussinessModes, "营业模式",
								"", ielBussinessMode.getStrVal());
						mBussinessModeDialog
								.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
									@Override
									public void onComfirmBtnClick(String info, String id) {
										//当营业模式和之前所选不同时改变“保存营业模式”的值
										if(!id.equals(mBussinessModeId)){
											change4saveMode();
										}
										ielBussinessMode.setData(info, info);
										mBussinessModeId = id;
									}
								});
						mBussinessModeDialog.show();
					} catch (Exception e) {

					}
				}
			}

			@Override
			public void onFail(Exception err) {
			}

		}).execute();
	}

	/**
	 * <p>证件类型名称转换为对应的取值</p>
	 *
	 * @param msg
	 * @return
	 */
	public String getCertificateTypeValue(String msg) {
		// Maps the display labels in resultCardType to resource values by position: index 0 is the
		// ID card, index 1 is the passport. Any other input returns "".
		if (resultCardType[0].equals(msg)) {
			return getString(R.string.account_certificate_type_id);
		} else if (resultCardType[1].equals(msg)) {
			return getString(R.string.account_certificate_type_passport);
		}
		return "";
	}
}
