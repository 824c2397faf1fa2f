/*
 * Holds app-wide selection and user state as public fields on the Application object, which every
 * activity can reach, and configures the shared image loader at startup. onCreate runs before any
 * activity, so the ImageLoader singleton is ready by the time adapters call displayImage. The exam
 * type and its guid are read from the login SharedPreferences on each get, while the other values
 * live only in memory for the life of the process.
 */
package com.meldaria.gwy;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.meldaria.gwy.ui.UserLoginUidActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MyApplication extends Application {

	public String examType;
	public String exmaTypeGuid;
	public String tagGuid;
	public String tagName;
	public String zxGuid;
	public String zxName;
	public String zhakaoGuid;
	public String zhakaoName;
	public String userName;
	public String userGuid;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Configures the loader singleton that the adapters later reach through
		// ImageLoader.getInstance().
		initImageLoader(getApplicationContext());
		// Both names start as "all", so their getters return a value before any selection is made.
		setZxName("all");
		setZhakaoName("all");
	}
	
	public static void initImageLoader(Context context) {
		// Thread priority is NORM_PRIORITY - 2, that is 5 - 2 = 3. LIFO means the most recently
		// requested image loads first. Disc cache files are named by the MD5 hash of the image
		// URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}
	
	//考试类型
	public String getExamType()
	{
		// Reads the stored value on every call and overwrites the field, so a value given to
		// setExamType is replaced here. An absent key yields "".
		SharedPreferences sharedPreferences = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		String examguid = sharedPreferences.getString("examtype", "");
		examType = examguid;
		return examType;
	}
	
	public void setExamType(String examType)
	{
		this.examType = examType;
	}
	
	public String getExmaTypeGuid()
	{
		// Same pattern as getExamType, with the "examtypeguid" key and "" as the default.
		SharedPreferences sharedPreferences = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		String examguid = sharedPreferences.getString("examtypeguid", "");
		exmaTypeGuid = examguid;
		return exmaTypeGuid;
	}
	
	public void setExmaTypeGuid(String exmaTypeGuid)
	{
		this.exmaTypeGuid = exmaTypeGuid;
	}
	
	public String getTagGuid() {
		return tagGuid;
	}

	public void setTagGuid(String tagGuid) {
		this.tagGuid = tagGuid;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
 
	public String getZxGuid() {
		return zxGuid;
	}

	public void setZxGuid(String zxGuid) {
		this.zxGuid = zxGuid;
	}

	public String getZxName() {
		return zxName;
	}

	public void setZxName(String zxName) {
		this.zxName = zxName;
	}

	public String getZhakaoGuid() {
		return zhakaoGuid;
	}

	public void setZhakaoGuid(String zhakaoGuid) {
		this.zhakaoGuid = zhakaoGuid;
	}

	public String getZhakaoName() {
		return zhakaoName;
	}

	public void setZhakaoName(String zhakaoName) {
		this.zhakaoName = zhakaoName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserGuid() {
		return userGuid;
	}

	public void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}
}
