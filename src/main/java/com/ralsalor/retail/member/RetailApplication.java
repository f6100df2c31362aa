/*
 * Android Application subclass that starts analytics, routing and the image loader at process
 * start. It restores settings kept in preferences, creates the temp and picture directories, and
 * then holds app-wide state in static fields. The session id and the card, pay, recharge and SMS
 * template lists use a read-through cache: the getter loads from the PREFERENCE_KEY_VARIABLE
 * preferences when the static field is null, and the setter writes both the preferences and the
 * field. Shop, organization and entity values come from LoginInfoHelper's LoginResult. A stack of
 * tracked activities drives a debug notification and lets clearAndFinish close everything and end
 * the process.
 */
package com.ralsalor.retail.member;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.app.manage.data.OrganizationVo;
import com.ralsalor.retail.app.manage.data.ProvinceVo;
import com.ralsalor.retail.app.manage.global.UserInfo;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.data.SaleRechargeVo;
import com.ralsalor.retail.member.data.ShopVo;
import com.ralsalor.retail.member.data.SmsTemplateListVo;
import com.ralsalor.retail.member.global.KindCardVo;
import com.ralsalor.retail.member.global.KindPayVo;
import com.ralsalor.util.Setting;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetailApplication extends Application implements
        View.OnClickListener {

    /**
     * Assigned in onCreate, so getInstance returns null until the platform has created the
     * Application.
     */
    public static RetailApplication instance;
    /**
     * Activities in the order addCurrentActivity received them; the last element is treated as the
     * foreground activity.
     */
    private static List<Activity> mActivityList = new ArrayList<Activity>();
    private static NotificationManager mNotificationManager;
    private static Context context;
    /**
     * Simple class name of the topmost tracked activity, as last posted in the debug notification.
     */
    private static String className;

    public static ImageLoader imageLoader;
    // 房间图片背景。
    public static int mBgId = -1;
    /**
     * Null means getmSessionId has not yet loaded the value from preferences.
     */
    public static String mSessionId;
    public static String token;
    // 会员卡列表
    public static List<KindCardVo> mKindCardList;
    private static List<SaleRechargeVo> mRechargeTypList;
    // 系统短信模板
    private static List<SmsTemplateListVo> mMessageTemplteList;
    // 提供系统支持的支付方式
    private static List<KindPayVo> mKindPayList;
    // 当前登录的门店（连锁时，为连锁名称）
    public static String mCompanionName;
    // 当前登录的连锁编码
    public static Integer mCompanionId;
    public static Integer mCompanionIdforUser;
    // 当前登录的权限(比连锁高)
    public static String mBistributionShopId;
    // 是否可绑定连锁总部
    public static Boolean isBingCompanion;
    /**
     * Null until restoreWeChatStatus runs during start; it is persisted as a decimal string.
     */
    public static Short weChatStatus;
    // 默认显示图片的参数
    public static DisplayImageOptions options;
    public static String payConfigUrl;
    /**
     * Filled, together with versioncode, only when getAppVersionName runs.
     */
    public static String versionName = "";
    public static int versioncode = 0;

    private static int customerTagNum = 0;

    public static void setCustomerTagNum(int customerTagNum) {
    }

    /**
     * Compared exactly against "pre", "debug" and "release"; any other value, including null,
     * makes all three mode checks false.
     */
    public static String buildMode;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so the mode checks give the right answer for the rest of
        // startup.
        setBuildMode(BuildConfig.BUILD_TYPE);

        // Analytics online config is refreshed and its debug logging is turned off whatever
        // buildMode is.
        MobclickAgent.updateOnlineConfig(this);
        MobclickAgent.setDebugMode(false);
        // start runs before context and instance are assigned, so code reached from it must not
        // call getContext or getInstance.
        this.start();
        context = this.getApplicationContext();
        this.instance = this;
        // Routing has to be initialised before any activity navigates through ARouter.
        ARouter.init(this);

        // 网络图片优化
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_cardbox_b)
                .showImageOnFail(R.drawable.no_pic).displayer(new FadeInBitmapDisplayer(100))
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .build();
        // 图片加载配置
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this).memoryCacheExtraOptions(480, 800)
                // default = device screen dimensions
                .diskCacheExtraOptions(480, 800, null)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).defaultDisplayImageOptions(options).build();
        // 将配置文件加载到ImageLoader中
        imageLoader = ImageLoader.getInstance();
        // The loader must be initialised before any display call. The local options above become
        // its default, and the memory cache is capped at 2 * 1024 * 1024 = 2,097,152 bytes.
        // RetailApplication.options below is a separate stretched, rounded variant for callers
        // that pass it explicitly.
        imageLoader.init(config);

        // 商品列表图片优化
        RetailApplication.options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_cardbox_b)
                .showImageOnFail(R.drawable.no_pic).resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new FadeInBitmapDisplayer(100)).displayer(new RoundedBitmapDisplayer(5))
                .build();

        // mNotificationManager stays null until this line, and showRunningClassName depends on it.
        mNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Posts an ongoing, max-priority notification under the fixed id 100, so each call replaces
     * the previous one instead of stacking. FLAG_ONGOING_EVENT keeps it from being swiped away.
     */
    private static void showRunningClassName(String className) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getContext());
        mBuilder.setSmallIcon(R.drawable.ic_launcher);
        mBuilder.setContentTitle("当前运行activity");
        mBuilder.setContentText(className);
        mBuilder.setAutoCancel(false);
        mBuilder.setContentInfo("Info");
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        mBuilder.setOngoing(true);
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        Notification n = mBuilder.build();
        n.flags = Notification.FLAG_ONGOING_EVENT;
        mNotificationManager.notify(100, n);
    }

    /**
     * Pushes onto the top of the stack and refreshes the notification; adding the same activity
     * twice keeps two entries.
     */
    public static void addCurrentActivity(Activity activity) {
        mActivityList.add(activity);
        updateActivityNotification();
    }

    /**
     * Skipped only when the build mode is exactly release, so pre, debug and an unset mode all
     * show it. With an empty stack nothing is posted and the old notification stays.
     */
    private static void updateActivityNotification() {
        if (!isRelease()) {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                className = currentActivity.getClass().getSimpleName();
                showRunningClassName(className);
            }
        }
    }

    /**
     * List.remove drops only the first matching entry. The notification then shows the new top, or
     * stays unchanged when the stack is empty.
     */
    public static void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        updateActivityNotification();
    }

    /**
     * Returns the most recently added activity still tracked, or null when none is.
     */
    public static Activity getCurrentActivity() {
        if (mActivityList.size() > 0)
            return mActivityList.get(mActivityList.size() - 1);
        else
            return null;
    }

    /**
     * finish only schedules an activity to close, so the list is not shrunk during the loop. The
     * list is emptied explicitly afterwards.
     */
    public static void clearActivityList() {
        for (int i = 0; i < mActivityList.size(); i++) {
            mActivityList.get(i).finish();
        }
        mActivityList.clear();
    }

    /**
     * Finishes every tracked activity, then ends the process with exit status 0; nothing after
     * this call runs.
     */
    public static void clearAndFinish() {
        clearActivityList();
        System.gc();
        System.exit(0);
    }

    public RetailApplication() {
        super();
    }


    /**
     * Restores the background id and weChatStatus, records the screen size in Setting, and
     * prepares the working directories, all before context is assigned.
     */
    public void start() {
        BaseActivity.mApplication = this;

        SharedPreferences sp = this.getSharedPreferences(
                "RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
        // R.drawable.bg_06b is the fallback when no background was saved. It also replaces the -1
        // sentinel, so getmBgId does not read preferences again.
        mBgId = sp.getInt("PREF_BGID", R.drawable.bg_06b);
        restoreWeChatStatus();

        Setting.DISPLAY_HEIGHT = getResources().getDisplayMetrics().heightPixels;
        Setting.DISPLAY_WIDTH = getResources().getDisplayMetrics().widthPixels;

        String tmpPath;

        // External storage is used only when its state is exactly MEDIA_MOUNTED; a read-only mount
        // falls back to the path under the data directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            tmpPath = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + this.getPackageName();
        } else
            tmpPath = Environment.getDataDirectory().getPath() + "/data/"
                    + this.getPackageName();

        // Both directories sit under the chosen base, as base/tmp and base/pic. mkdirs creates
        // missing parents and returns false when the directory already exists.
        Setting.TEMP_PATH = tmpPath + "/tmp";
        Setting.PIC_PATH = tmpPath + "/pic";

        (new File(Setting.TEMP_PATH)).mkdirs();
        (new File(Setting.PIC_PATH)).mkdirs();

        getToken();
    }

    /**
     * The first call with a null field loads PREF_SESSIONID, defaulting to an empty string. Later
     * calls return the cached value even if the preferences change elsewhere.
     */
    public String getmSessionId() {

        if (mSessionId == null) {
            SharedPreferences preference = this.getSharedPreferences(
                    "PREFERENCE_KEY_VARIABLE", Context.MODE_PRIVATE);
            mSessionId = preference.getString("PREF_SESSIONID", "");
        }
        return mSessionId;
    }

    /**
     * The commit is synchronous, and the cached field already holds the new value, so later reads
     * skip preferences.
     */
    public void setmSessionId(String sessionId) {
        this.mSessionId = sessionId;
        SharedPreferences preference = this.getSharedPreferences(
                "PREFERENCE_KEY_VARIABLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("PREF_SESSIONID", sessionId);
        editor.commit();
    }

    /**
     * Once loaded, the list stays cached for the process; only setmKindCardList or assigning the
     * public field replaces it.
     */
    public List<KindCardVo> getmKindCardList() {
        if (mKindCardList == null) {
            SharedPreferences preference = this.getSharedPreferences(
                    "PREFERENCE_KEY_VARIABLE", Context.MODE_PRIVATE);
            String kindCardList = preference.getString(
                    "PREF_KIND_CARD_LIST", "");
            // An empty stored string makes Gson return null, which the check below turns into an
            // empty list.
            mKindCardList = new Gson().fromJson(kindCardList,
                    new TypeToken<List<KindCardVo>>() {
                    }.getType());
        }
        if (mKindCardList == null) {
            mKindCardList = new ArrayList<KindCardVo>();
        }
        return mKindCardList;
    }

    /**
     * Same read-through pattern as getmKindCardList, keyed on PREF_KIND_PAY_LIST. A missing value
     * yields a new empty list that is cached in memory but not saved.
     */
    public List<KindPayVo> getmKindPayList() {
        if (mKindPayList == null) {
            SharedPreferences preference = this.getSharedPreferences(
                    "PREFERENCE_KEY_VARIABLE", Context.MODE_PRIVATE);
            String kindCardList = preference.getString(
                    "PREF_KIND_PAY_LIST", "");
            mKindPayList = new Gson().fromJson(kindCardList,
                    new TypeToken<List<KindPayVo>>() {
                    }.getType());
        }
        if (mKindPayList == null) {
            mKindPayList = new ArrayList<KindPayVo>();
        }
        return mKindPayList;
    }

    /**
     * Serialises with Gson and commits before updating the cache. Passing null stores the JSON
     * text null, which later reads back as null and becomes an empty list.
     */
    public void setmKindCardList(List<KindCardVo> kindCardList) {
        SharedPreferences preference = this.getSharedPreferences(
                "PREFERENCE_KEY_VARIABLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        String kindList = new Gson().toJson(kindCardList);
        editor.putString("PREF_KIND_CARD_LIST", kindList);
        editor.commit();
        mKindCardList = kindCardList;
    }

    /**
     * Read-through getter under PREF_RECHARGE_TYPE_LIST; the fallback empty list is kept in memory
     * only.
     */
    public List<SaleRechargeVo> getmRechargeTypList() {
        if (mRechargeTypList == null) {
            SharedPreferences preference = this.getSharedPreferences(
                    "PREFERENCE_KEY_VARIABLE", Context.MODE_PRIVATE);
            mRechargeTypList = new Gson().fromJson(preference.getString("PREF_RECHARGE_TYPE_LIST", ""),
                    new TypeToken<List<SaleRechargeVo>>() {
                    }.getType());
        }
        if (mRechargeTypList == null) {
            mRechargeTypList = new ArrayList<SaleRechargeVo>();
        }
        return mRechargeTypList;
    }

    /**
     * The cache then holds the caller's own list instance. Later changes to that list show through
     * getmRechargeTypList but are not persisted until this setter runs again.
     */
    public void setmRechargeTypList(List<SaleRechargeVo> rechargeTypList) {
        SharedPreferences.Editor editor = this.getSharedPreferences(
                "PREFERENCE_KEY_VARIABLE", Context.MODE_PRIVATE).edit();
        editor.putString("PREF_RECHARGE_TYPE_LIST", new Gson().toJson(rechargeTypList));
        editor.commit();
        mRechargeTypList = rechargeTypList;
    }

    /**
     * Read-through getter under PREF_MESSAGE_TEMPLTE_LIST, with the same empty-list fallback as
     * the other lists.
     */
    public List<SmsTemplateListVo> getmMessageTemplteList() {
        if (mMessageTemplteList == null) {
            SharedPreferences preference = this.getSharedPreferences(
                    "PREFERENCE_KEY_VARIABLE", Context.MODE_PRIVATE);
            String kindCardList = preference.getString(
                    "PREF_MESSAGE_TEMPLTE_LIST", "");
            mMessageTemplteList = new Gson().fromJson(kindCardList,
                    new TypeToken<List<SmsTemplateListVo>>() {
                    }.getType());
        }
        if (mMessageTemplteList == null) {
            mMessageTemplteList = new ArrayList<SmsTemplateListVo>();
        }
        return mMessageTemplteList;
    }

    /**
     * Mirrors setmKindCardList, using the template key.
     */
    public void setmMessageTemplteList(List<SmsTemplateListVo> MessageTemplteLis) {
        SharedPreferences preference = this.getSharedPreferences(
                "PREFERENCE_KEY_VARIABLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        String kindList = new Gson().toJson(MessageTemplteLis);
        editor.putString("PREF_MESSAGE_TEMPLTE_LIST", kindList);
        editor.commit();
        mMessageTemplteList = MessageTemplteLis;
    }

    public String getToken() {
        return token;
    }

    /**
     * Reads RETAIL_PREFERENCE_KEY only while mBgId holds the -1 sentinel, which start normally has
     * already replaced.
     */
    public int getmBgId() {
        if (mBgId == -1) {
            SharedPreferences sp = this.getSharedPreferences(
                    "RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
            mBgId = sp.getInt("PREF_BGID", R.drawable.bg_06b);
        }
        return mBgId;
    }

    /**
     * The parameter shadows the static field, hence the class-qualified assignment after the
     * commit.
     */
    public void setmBgId(int mBgId) {
        SharedPreferences sp = this.getSharedPreferences(
                "RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt("PREF_BGID", mBgId);
        editor.commit();
        RetailApplication.mBgId = mBgId;
    }

    public String getmBistributionShopId() {
        return mBistributionShopId;
    }

    public void setmBistributionShopId(String mBistributionShopId) {
        this.mBistributionShopId = mBistributionShopId;
    }

    public String getmCompanionName() {
        return mCompanionName;
    }

    public void setmCompanionName(String mCompanionName) {
        this.mCompanionName = mCompanionName;
    }

    public Integer getmCompanionId() {
        return mCompanionId;
    }

    public void setmCompanionId(Integer mCompanionId) {
        this.mCompanionId = mCompanionId;
    }

    public Integer getmCompanionIdforUser() {
        return mCompanionIdforUser;
    }

    public void setmCompanionIdforUser(Integer mCompanionIdforUser) {
        this.mCompanionIdforUser = mCompanionIdforUser;
    }

    public Boolean getIsBingCompanion() {
        return isBingCompanion;
    }

    public void setIsBingCompanion(Boolean isBingCompanion) {
        this.isBingCompanion = isBingCompanion;
    }

    public void restoreData() {
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Runs once from start. Short.valueOf parses the stored decimal string, so the default "0"
     * gives 0, and text that is not a valid short throws NumberFormatException.
     */
    private void restoreWeChatStatus() {
        if (weChatStatus == null) {
            SharedPreferences preference = this.getSharedPreferences(
                    "PREFERENCE_KEY_VARIABLE", Context.MODE_PRIVATE);
            String statusStr = preference.getString("PREF_WECHAT_STATUS", "0");
            weChatStatus = Short.valueOf(statusStr);
        }
    }

    /**
     * A null status is saved as "0" but kept as null in memory. getWeChatStatus then returns 0,
     * which matches what a restart would restore.
     */
    public void setWeChatStatus(Short status) {
        RetailApplication.weChatStatus = status;
        SharedPreferences.Editor editor = this.getSharedPreferences(
                "PREFERENCE_KEY_VARIABLE", Context.MODE_PRIVATE).edit();
        editor.putString("PREF_WECHAT_STATUS", String.valueOf(status == null ? 0 : status));
        editor.commit();
    }

    /**
     * Never returns null: an unset status reads as 0.
     */
    public Short getWeChatStatus() {
        if (weChatStatus == null) {
            return 0;
        }
        return weChatStatus;
    }

    /**
     * Assigned in onCreate after start has run, so it is null throughout start.
     */
    public static Context getContext() {
        return context;
    }

    public static int getCustomerTagNum() {
        return customerTagNum;
    }


    public static RetailApplication getInstance() {
        return instance;
    }

    /**
     * Prefers the login's shop name and falls back to the organization name when there is no shop.
     * Returns an empty string when neither is present.
     */
    public String getShopName() {

        return (LoginInfoHelper.getInstance().getLoginResult().getShop() != null ? LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName() :
                (LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null ? LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName() : "")
        );
    }

    /**
     * Changes only the cached LoginResult in memory; nothing goes through setLoginResult, so the
     * new name is not persisted.
     */
    public void setShopName(String shopName) {
        if (LoginInfoHelper.getInstance().getLoginResult().getShop() != null) {
            LoginInfoHelper.getInstance().getLoginResult().getShop().setShopName(shopName);
        } else if (LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null) {
            LoginInfoHelper.getInstance().getLoginResult().getOrganization().setName(shopName);
        }
    }

    public String getEntityId() {

        return LoginInfoHelper.getInstance().getLoginResult().getEntityId();
    }

    /**
     * 获得门店的entityid 分为 指定连锁名称，连锁大组
     */
    public String getShopEntityid() {

        // Entity model 2 with no shop returns the organization's entity id. Every other case,
        // including model 2 with a shop, reads the shop's entity id, which needs a non-null shop.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && LoginInfoHelper.getInstance().getLoginResult().getShop() == null) {

            return LoginInfoHelper.getInstance().getLoginResult()
                    .getOrganization().getEntityId();

        } else {
            return LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
        }
    }

    /**
     * 获取应用程序版本名称信息
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getAppVersionName(Context context) {
        // As a side effect, caches versionName and versioncode in static fields. A null or empty
        // name returns an empty string, and on any exception the previously cached versionName is
        // returned.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            RetailApplication.versionName = packageInfo.versionName;
            RetailApplication.versioncode = packageInfo.versionCode;
            if (RetailApplication.versionName == null || RetailApplication.versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    // 登录后的门店、机构与用户信息，管理端通过静态方法读取
    private static ShopVo mShopInfo;
    private static OrganizationVo mOrganizationInfo;
    private static UserInfo mUserInfo;
    private static Integer mEntityModel;
    private static Integer mIndustryKind;
    private static String mFatherOrgId;
    private static String mBrandEntityId;
    private static Boolean mShopBindFlg;
    private static Short mIsBigCompanion;
    private static Short mHasDistributionShop;
    private static List<ProvinceVo> mProvinceVo;
    private static List<DicVo> mShopTypeList;
    // 当前用户的权限
    private static Map<String, Object> mUserActionMap;
    // 页面之间传递的临时对象
    public static HashMap<String, Object> objMap = new HashMap<String, Object>();
    // 后台任务的运行状态
    public static HashMap<String, Object> dataMap = new HashMap<String, Object>();

    /**
     * The setters from here through setmUserActionMap are instance methods, while static getters
     * such as getShopVo read the same static fields, so all values are process-wide.
     */
    public void setmShopInfo(ShopVo shopInfo) {
        mShopInfo = shopInfo;
    }

    public ShopVo getmShopInfo() {
        return mShopInfo;
    }

    public void setmOrganizationInfo(OrganizationVo organizationInfo) {
        mOrganizationInfo = organizationInfo;
    }

    public OrganizationVo getmOrganizationInfo() {
        return mOrganizationInfo;
    }

    public void setmUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public UserInfo getmUserInfo() {
        return mUserInfo;
    }

    public void setmEntityModel(Integer entityModel) {
        mEntityModel = entityModel;
    }

    public Integer getmEntityModel() {
        return mEntityModel;
    }

    public void setmIndustryKind(Integer industryKind) {
        mIndustryKind = industryKind;
    }

    public Integer getmIndustryKind() {
        return mIndustryKind;
    }

    public void setmFatherOrgId(String fatherOrgId) {
        mFatherOrgId = fatherOrgId;
    }

    public void setmBrandEntityId(String brandEntityId) {
        mBrandEntityId = brandEntityId;
    }

    public void setmShopBindFlg(Boolean shopBindFlg) {
        mShopBindFlg = shopBindFlg;
    }

    public void setmIsBigCompanion(Short isBigCompanion) {
        mIsBigCompanion = isBigCompanion;
    }

    public void setHasDistributionShop(Short hasDistributionShop) {
        mHasDistributionShop = hasDistributionShop;
    }

    public void setmUserActionMap(Map<String, Object> userActionMap) {
        mUserActionMap = userActionMap;
    }

    public static Map<String, Object> getmUserActionMap() {
        return mUserActionMap;
    }

    /**
     * Afterwards getmUserActionMap returns null, not an empty map, until setmUserActionMap runs
     * again.
     */
    public static void clearPermissions() {
        mUserActionMap = null;
    }

    public static ShopVo getShopVo() {
        return mShopInfo;
    }

    public static ShopVo getMShopInfo() {
        return mShopInfo;
    }

    public static OrganizationVo getOrganizationVo() {
        return mOrganizationInfo;
    }

    public static UserInfo getMUserInfo() {
        return mUserInfo;
    }

    public static Integer getEntityModel() {
        return mEntityModel;
    }

    public static Integer getIndustryKind() {
        return mIndustryKind;
    }

    public static String getMFatherOrgId() {
        return mFatherOrgId;
    }

    public static String getMBrandEntityId() {
        return mBrandEntityId;
    }

    public static Boolean getShopBindFlg() {
        return mShopBindFlg;
    }

    public static Boolean getMShopBindFlg() {
        return mShopBindFlg;
    }

    /**
     * Static read of the same mCompanionId that setmCompanionId writes.
     */
    public static Integer getMCompanionId() {
        return mCompanionId;
    }

    public static String getMCompanionName() {
        return mCompanionName;
    }

    public static String getMBistributionShopId() {
        return mBistributionShopId;
    }

    public static List<ProvinceVo> getProvinceVo() {
        return mProvinceVo;
    }

    public static void setProvinceVo(List<ProvinceVo> provinceVo) {
        mProvinceVo = provinceVo;
    }

    public static List<DicVo> getShopTypeList() {
        return mShopTypeList;
    }

    public static void setShopTypeList(List<DicVo> shopTypeList) {
        mShopTypeList = shopTypeList;
    }

    /**
     * onCreate calls this with BuildConfig.BUILD_TYPE. A later call changes which mode check holds
     * and whether activity notifications appear.
     */
    public static void setBuildMode(String buildMode) {
        RetailApplication.buildMode = buildMode;
    }

    /**
     * The mode checks compare exactly and are case-sensitive, so "Release" or null makes isRelease
     * false.
     */
    public static boolean isPre() {
        return "pre".equals(buildMode);
    }

    public static boolean isDebug() {
        return "debug".equals(buildMode);
    }

    public static boolean isRelease() {
        return "release".equals(buildMode);
    }
}
