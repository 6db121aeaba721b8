package com.nordevia.ad.mediation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;

public class PackageUtils {

    /**
     * 返回应用是否安装
     * <p>
     *
     * @param context     上下文
     * @param packageName 包名
     * @return true返回为安装，false返回未安装
     */
    public static boolean isInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName, PackageManager.GET_UNINSTALLED_PACKAGES) != null;
    }

    /**
     * 获得包的信息
     * <p>
     *
     * @param context     此包应用程序的上下文
     * @param packageName 包名
     * @param flags       标志
     * @return {@link PackageInfo}
     */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager pm = getPackageManager(context);
            return pm != null ? pm.getPackageInfo(packageName, flags) : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获得Apk的版本号
     * <p>
     *
     * @param context     上下文
     * @param packageName 包名
     * @return apk的版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo pi = getPackageInfo(context, packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        return pi == null ? -1 : pi.versionCode;
    }

    /**
     * 获得Apk的版本号
     * <p>
     *
     * @param context 上下文
     * @return apk的版本号
     */
    public static String getOwnVersionCodeString(Context context) {
        return String.valueOf(getVersionCode(context, context.getPackageName()));
    }

    /**
     * 获得包的应用信息
     * <p>
     *
     * @param context     上下文
     * @param packageName 包名
     * @param flags       标志
     * @return {@link ApplicationInfo}
     */
    public static ApplicationInfo getApplicationInfo(Context context, String packageName, int flags) {
        PackageInfo pi = getPackageInfo(context, packageName, flags);
        return pi == null ? null : pi.applicationInfo;
    }

    /**
     * 获得包的签名
     * <p>
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 包的签名
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo pi = getPackageInfo(context, packageName,
                PackageManager.GET_SIGNATURES);
        return pi != null ? pi.signatures : null;
    }

    /**
     * 获得包的签名
     * <p>
     *
     * @param context 上下文
     * @return 包的签名
     */
    public static Signature[] getOwnSignatures(Context context) {
        if (context == null) return null;
        return getSignatures(context, context.getPackageName());
    }

    /**
     * 获得包的签名哈希算法
     * <p>
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 包的签名哈希算法
     */
    public static String getSignatureHash(Context context, String packageName) {

        String hash = null;
        try {
            if (context == null || TextUtils.isEmpty(packageName)) {
                return null;
            }
            Signature[] signatures = getSignatures(context, packageName);
            if (signatures != null && signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode("", ""));
                messageDigest.update(signature.toByteArray());
                hash = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return hash;
    }

    /**
     * 获得应用的版本名
     * <p>
     *
     * @param context 上下文
     * @return 版本名
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return null;
        }
        PackageInfo packageInfo = getPackageInfo(context, context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
        return packageInfo == null ? StringDecoder.decode("", "") : packageInfo.versionName;
    }

    /**
     * 获得当前应用是否具有所需的权限
     * <p>
     *
     * @param context    上下文
     * @param permission 权
     * @return true: 有权限 false: 没有权限
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断是否横屏
     * <p>
     *
     * @param context 上下文
     * @return {@code true}: 横屏<br>{@code false}: 非横屏<br>
     */
    public static boolean isLandscape(Context context) {
        if (context == null) return false;
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 判断是否系统应用程序<br></>
     * 用来判断该app是否系统预装的应用程序
     * <p>
     *
     * @param context 上下文
     * @return 是否系统应用
     */
    public static boolean isSystemApp(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo mInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return (mInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 使用指定包名启动应用程序。 注意事项：如果没有，将不会工作，在一些活动
     * <p>
     *
     * @param context     上下文
     * @param packageName 应用程序的包名
     * @return 是否启动成功
     */
    public static boolean launchApp(Context context, String packageName) {
        if (isInstalled(context, packageName)) {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return false;
            }
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取一个PackageManager实例
     * <p>
     *
     * @param context 上下文
     * @return 包的管理器
     */
    public static PackageManager getPackageManager(Context context) {
        return context == null ? null : context.getPackageManager();
    }

    public static boolean declaresPermission(Context context, String packageName, String permission) {
        PackageInfo packageInfo = getPackageInfo(context, packageName, PackageManager.GET_PERMISSIONS);
        if (packageInfo == null || TextUtils.isEmpty(permission)) {
            return false;
        }
        String[] permissions = packageInfo.requestedPermissions;
        if (permissions != null && permissions.length > 0) {
            for (String perm : permissions) {
                if (permission.equals(perm)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取应用程序元数据，返回默认值
     * <p>
     *
     * @param context      上下文
     * @param packageName  包名
     * @param key          关键
     * @param defaultValue 默认值
     * @return Bundle中获取的值，如果没有获得使用defaultValue
     */
    public static String getMetaData(Context context, String packageName, String key, String defaultValue) {
        ApplicationInfo applicationInfo = getApplicationInfo(context, packageName, PackageManager.GET_META_DATA);
        Bundle bundle = applicationInfo == null ? null : applicationInfo.metaData;
        return bundle != null && !TextUtils.isEmpty(key) && bundle.containsKey(key) ? String.valueOf(bundle.get(key)) : defaultValue;
    }

    /**
     * 获取识别码，唯一的整型ID为字符串名称、名称类型和包
     * <p>
     *
     * @param context     上下文
     * @param name        名称
     * @param type        类型
     * @param packageName 包名
     * @return 资源id
     */
    public static int getResourceId(Context context, String name, String type, String packageName) {
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(type) || TextUtils.isEmpty(packageName)) {
            return -1;
        }
        int res = -1;
        try {
            PackageManager pm = getPackageManager(context);
            Resources resources = pm == null ? null : pm.getResourcesForApplication(packageName);
            res = resources == null ? -1 : resources.getIdentifier(name, type, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 获得应用程序自己的资源id，唯一的整型ID为字符串名称和类型的名称
     * <p>
     *
     * @param context 上下文
     * @param name    名称
     * @param type    类型
     * @return 资源id
     */
    public static int getOwnResourceId(Context context, String name, String type) {
        return context == null ? -1 : getResourceId(context, name, type, context.getPackageName());
    }

}
