/*
 * Provides static file helpers for writing text, reading text or bytes from paths, streams or
 * app-private files, and locating storage folders. Nearly every method catches its own exceptions,
 * prints the stack trace, and returns null or nothing. The one exception is read(Context, String),
 * which throws. getExternalSdCardPath uses getDevMountList, which uses read(String) to parse
 * /etc/vold.fstab.
 */
package com.ralsalor.retail.app.fire.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;

public class IOUtils {

	/**
	 * 把文件数据写进到文件中
	 * 
	 * @param filePath
	 *            需要写数据的文件路径
	 * @param text
	 *            需要写进的数据
	 * @param isAppendWrite
	 *            是否是在文件尾部追加写数据，还是为全部覆盖写数据
	 */
	public static void write(String filePath, String text, boolean isAppendWrite) {
		BufferedWriter writer = null;
		try {
			// The second argument of FileOutputStream appends when true and truncates when false.
			// The text is encoded with the platform default charset.
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, isAppendWrite)));
			writer.write(text);
		} catch (Exception e) {
			e.printStackTrace();
			// The finally block still closes the writer after this return.
			return;
		} finally {
			if (writer != null)
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	public static String read(String filePath) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
			StringBuffer sb = new StringBuffer();
			String s = null;

			// readLine drops line terminators, so lines are joined with no separator: "a\nb"
			// becomes "ab". Any exception makes the method return null.
			while ((s = reader.readLine()) != null) {
				sb.append(s);
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return null;
	}

	/**
	 * Closes the caller's stream when it finishes.
	 */
	public static String read(InputStream inputStream) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(inputStream));
			StringBuffer sb = new StringBuffer();
			String s = null;

			while ((s = reader.readLine()) != null) {
				sb.append(s);
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return null;
	}

	/**
	 * 读取应用私有目录下文件的全部字节
	 * 
	 * @param context
	 * @param fileName
	 * @return 文件内容，文件不存在时为null
	 */
	public static byte[] readBytes(Context context, String fileName) {
		byte[] bytes = null;
		FileInputStream fs = null;
		try {
			fs = context.openFileInput(fileName);
			// The buffer is sized from available(), and a missing file leaves bytes null.
			bytes = new byte[fs.available()];
			fs.read(bytes);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bytes;
	}

	/**
	 * Unlike the other readers, this one lets IOException reach the caller. It decodes with the
	 * default charset.
	 */
	public static String read(Context context, String fileName) throws IOException {

		FileInputStream fs = context.openFileInput(fileName);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = fs.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		byte[] data = baos.toByteArray();
		return new String(data);

	}

	/**
	 * 得到有所外置SD卡的集合
	 * 
	 * @return
	 */
	private static ArrayList<String> getDevMountList() {
		// read returns null if the file is absent; an empty list is returned in that case.
		String toSearch = read("/etc/vold.fstab");
		if (toSearch == null)
			return new ArrayList<String>();
		// After "dev_mount" the mount point is the second token that follows. For "dev_mount
		// sdcard /mnt/sdcard auto", out[i + 2] is "/mnt/sdcard".
		String[] out = toSearch.split(" ");
		ArrayList<String> mountArray = new ArrayList<String>();
		for (int i = 0; i < out.length; i++) {
			if (out[i].contains("dev_mount")) {
				if (new File(out[i + 2]).exists()) {
					mountArray.add(out[i + 2]);
				}
			}

		}
		return mountArray;
	}

	/**
	 * 获得外置SDCard的地址
	 * 
	 * @return SDCard的in地址
	 */
	public static String getExternalSdCardPath() {
		// 直接使用工具类判断外置SD卡是否存在
		if (SDCardUtils.isSDCardEnable()) {
			// When SDCardUtils reports the card as enabled, the primary external storage path is
			// returned and the fstab scan is skipped.
			return new File(Environment.getExternalStorageDirectory().getAbsolutePath()).getAbsolutePath();
		}

		String path = null;

		ArrayList<String> devMountList = getDevMountList();

		for (String devMount : devMountList) {
			File file = new File(devMount);

			// Each writable directory is probed by creating and deleting a timestamped test
			// folder. path keeps the last probed mount, or becomes null if that probe failed.
			// Mounts that are not writable directories leave path unchanged.
			if (file.isDirectory() && file.canWrite()) {
				path = file.getAbsolutePath();

				String testWritable = new java.text.SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());

				File testWritableFile = new File(path, "test_" + testWritable);

				if (testWritableFile.mkdirs()) {
					testWritableFile.delete();
				} else {
					path = null;
				}
			}

		}

		if (path != null)
			return new File(path).getAbsolutePath();
		else
			return null;
	}

	public static File getCameraPath() {
        File camera;
		// Under an existing DCIM the order is 100MEDIA, then 100ANDRO, then Camera, and only
		// Camera is created if all three are missing. Without DCIM, mkdirs creates DCIM/Camera.
		if(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).exists()){
             camera =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),"100MEDIA/");
             if(!camera.exists()){
            	 camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),"100ANDRO/"); 
            	 if(!camera.exists()){
            		 camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),"Camera/");  
            		 if(!camera.exists()){
            			 camera.mkdirs();
            		 }
            	 }           	 
             }
         }
		else{
			camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),"Camera/");  
		    camera.mkdirs();
		}
		return camera;
	}
}
