/*
 * Writes a bitmap as a full-quality JPEG to a UUID-named file under Setting.TEMP_PATH, renames
 * that file onto the target and returns the rename's result; an IOException is printed and returns
 * false.
 */
package com.ralsalor.retail.app.fire.utils;

import android.graphics.Bitmap;

import com.ralsalor.util.Setting;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class SaveBitmapToFile {

        // 将bitmap先写入临时文件，再重命名为目标file
	 public static boolean saveBitmapToFile(Bitmap tempBitmap, File file) {
		 BufferedOutputStream bos = null;
		 try {

		 // A random UUID name keeps concurrent calls from writing to the same temp file.
		 File tempPicFile = new File(Setting.TEMP_PATH, UUID.randomUUID()+ ".jpg");
		 tempPicFile.delete();
		 file.delete();
		 tempPicFile.getParentFile().mkdirs();
		 tempPicFile.createNewFile();
		 
		 bos = new BufferedOutputStream(new FileOutputStream(tempPicFile));
		 tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		 bos.flush();
		 bos.close();
		 // Nulling bos after the explicit close keeps the finally block from closing it a second
		 // time.
		 bos = null;
         return tempPicFile.renameTo(file);
		 } catch (IOException e) {
		 e.printStackTrace();
		 return false;
		 } finally {
		 if (bos != null) {
		 try {
		 bos.close();
		 } catch (IOException e) {
		 e.printStackTrace();
		 }
		 }
		 }
		 }
	}
