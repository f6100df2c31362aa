/*
 * Saves or deletes one picture by putting a bitmap and its file names into a new DisplayImageView
 * and passing it, with a type string, to ApacheHttpClientJosonAccessorHeader.uploadColorImages.
 * The UpLoadImages callback given to the constructor goes to every accessor this class creates.
 * Each public method first stores its arguments in fields and then calls a private worker that
 * reads them back, so calls on one instance should not overlap.
 */
package com.ralsalor.retail.app.fire.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.member.common.LoadingDialog;

public class ApacheHttpForImage {
	protected LoadingDialog mLoadingDialog;
	private DisplayImageView imageView;
	private DisplayImageView displayImage;
	private Bitmap bitmap;
	private boolean isFinish = false;
	private boolean isFinish2 = false;
	private String Type;
	private String newFileName = "";
	private String oldFileName = "";
	private String AddOrEdit;
	
	private Context context;
	private ApacheHttpClientJosonAccessorHeader.UpLoadImages upLoadImages;

	public ApacheHttpForImage(Context context, ApacheHttpClientJosonAccessorHeader.UpLoadImages upLoadImages) {
		this.context = context;
		this.upLoadImages = upLoadImages;
	}
	
	/**
	 * AddOrEdit chooses the branch in saveImage. "edit" passes both the old and the new file name,
	 * and "add" passes only the new one.
	 */
	public void editImageBitmap(Bitmap bitmap,String oldFileName,
			String newFileName,String Type,String AddOrEdit) {
		this.bitmap = bitmap;
		this.oldFileName = oldFileName;
		this.newFileName = newFileName;
		this.Type = Type;
		this.AddOrEdit = AddOrEdit;
		saveImage();
	}
	
	public void deleImageBitmap(Bitmap bitmap,String oldFileName,String Type) {
		this.bitmap = bitmap;
		this.oldFileName = oldFileName;
		this.Type = Type;
		deleImage();
	}

	private void saveImage() {
		// Any other AddOrEdit value creates no view, so displayImage stays as an earlier call left
		// it, or null on the first call.
		if("edit".equals(AddOrEdit)){
			displayImage = new DisplayImageView(context,SystemClock.currentThreadTimeMillis());
			displayImage.setIsPicChange("1");
			displayImage.setSingleBitmap(bitmap, oldFileName, newFileName,null);
		}
		if("add".equals(AddOrEdit)){
			displayImage = new DisplayImageView(context,SystemClock.currentThreadTimeMillis());
			displayImage.setIsPicChange("1");
			displayImage.setSingleBitmap(bitmap, newFileName,null);
		}

		ApacheHttpClientJosonAccessorHeader accessor = new ApacheHttpClientJosonAccessorHeader(
				context, upLoadImages);
		accessor.uploadColorImages(displayImage,Type);
	}
	private void deleImage() {
		displayImage = new DisplayImageView(context,SystemClock.currentThreadTimeMillis());
		// Deletion sends the flag "2" and only the old file name, where a save sends "1" with a
		// bitmap.
		displayImage.setIsPicChange("2");
		displayImage.setFileName(oldFileName);

		ApacheHttpClientJosonAccessorHeader accessor = new ApacheHttpClientJosonAccessorHeader(
				context, upLoadImages);
		accessor.uploadColorImages(displayImage,Type);
	}
}
