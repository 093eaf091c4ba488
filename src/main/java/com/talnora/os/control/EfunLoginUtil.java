/*
 * Holds, in one lazily created shared instance, per-channel login and register settings parsed
 * from a server JSON string, and answers whether each channel is open for a given platform,
 * version and package. efunJsonForLoginParas fills the state: with an empty string it only sets
 * default order values, otherwise it reads each channel's "order", "login" and "register" objects
 * into the beans. The is... methods then read those bean fields as "|" separated lists of excluded
 * values, and a channel counts as open only when none of the three caller values appears in its
 * list. sort is a standalone ascending sort.
 */
package com.talnora.os.control;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.bean.EfunLoginBean;
import com.talnora.os.bean.FacebookLoginBean;
import com.talnora.os.bean.GoogleLoginBean;
import com.talnora.os.bean.MacLoginBean;
import com.talnora.os.bean.TwitterBean;
import com.talnora.os.bean.VKLoginBean;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunLoginUtil {
    /**
     * Public and static, so it can be read directly, but it is only assigned through getInstall,
     * which creates it without locking.
     */
    public static EfunLoginUtil efunLoginUtil;
    private EfunLoginBean efunLoginBean = new EfunLoginBean();
    private FacebookLoginBean facebookLoginBean = new FacebookLoginBean();
    private MacLoginBean macLoginBean = new MacLoginBean();
    private VKLoginBean vkLoginBean = new VKLoginBean();
    private GoogleLoginBean googleLoginBean = new GoogleLoginBean();
    private TwitterBean twitterBean = new TwitterBean();
    public int[] orderSort = null;
    /**
     * These stay null until set: the empty-result path sets fb to 1 and google to 2, and twitter
     * to 3 and vk to 5 only when their resource strings are non-empty; the JSON path sets only
     * channels whose "order" is non-empty.
     */
    public Integer vkOrder,googleOrder,fbOrder,twitterOrder;
    /**
     * Set to "efun" only on the empty-result path; the JSON path leaves it unchanged.
     */
    public String isValuation=null;

    private EfunLoginUtil() {

    }
    /**
     * Keeps the raw string last passed to efunJsonForLoginParas, even if it later fails to parse.
     */
    private String result;
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
    public static EfunLoginUtil getInstall() {
        return (null == efunLoginUtil) ? (efunLoginUtil = new EfunLoginUtil())
                : efunLoginUtil;
    }


    /**
     * 解析服务器json数据
     *
     * @param result
     */
    public void efunJsonForLoginParas(Context context, String result, long currentTime) {
        try {
            this.result = result;
            // The VK and Twitter resource strings gate those channels on both paths: an empty
            // value means their order and beans are never set.
            String efun_vk_app_id = EfunResourceUtil.findStringByName(
                    context, "efun_vk_app_id");

            /**
             * twitter CONSUMER_KEY 与CONSUMER_SEC
             *
             */
            String twitterId = EfunResourceUtil.findStringByName(context, "twitter_API_KEY");

            if (TextUtils.isEmpty(result)) { // 当服务器的result为空，读取本地的配置
                EfunLogUtil.logD("服务器返回result为空，读取本地配置-->efunJsonForLoginParas");
                // This path touches no bean, so login and register checks keep whatever an earlier
                // call stored.
                isValuation = "efun";
                fbOrder = 1;
                googleOrder = 2;

                if (!TextUtils.isEmpty(twitterId)) { // Twitter
                    // Writes through getInstall() land on the shared instance, which is this
                    // object when the method is reached via getInstall().
                    getInstall().twitterOrder = 3;
                }

                if (!TextUtils.isEmpty(efun_vk_app_id)) { // VK
                    getInstall().vkOrder = 5;
                }

            } else { // 配置表不为空，读取配置表
                EfunLogUtil.logD("服务器返回result不为空-->efunJsonForLoginParas：result="+result);
                // Malformed JSON throws JSONException, caught at the end, so nothing below is
                // read.
                JSONObject jo = new JSONObject(result);

                /**
                 * twitterOrder
                 */
                if (jo.optJSONObject("twitter") != null && !TextUtils.isEmpty(twitterId)) {
                    JSONObject twitter = jo.optJSONObject("twitter");
                    String twitter_Order = twitter.optString("order");

                    if (twitter_Order != null && !twitter_Order.equals("")) {
                        // A non-numeric order throws NumberFormatException, which ends parsing;
                        // the mac, vk, fb, google and efun blocks after it are then skipped, while
                        // values already stored stay.
                        twitterOrder = Integer.parseInt(twitter.optString("order"));
                    }
                    if (twitter.optJSONObject("login")!=null) {
                        JSONObject twitterLogin = twitter.getJSONObject("login");
                        twitterBean.setTwitterLoginAppplatfrom(twitterLogin.optString("appPlatform"));
                        twitterBean.setTwitterLoginPackageName(twitterLogin.optString("packageName"));
                        twitterBean.setTwitterLoginVersion(twitterLogin.optString("version"));
                    }
                    if (twitter.optJSONObject("register")!=null) {
                        JSONObject twitterRegiter = twitter.optJSONObject("register");
                        twitterBean.setTwitterRegisterAppplatfrom(twitterRegiter.optString("appPlatform"));
                        twitterBean.setTwitterRegisterPackageName(twitterRegiter.optString("packageName"));
                        twitterBean.setTwitterRegisterVersion(twitterRegiter.optString("version"));
                    }
                }

                //Mac  MacOrder
                if (jo.optJSONObject("mac") !=null) {
                    JSONObject mac = jo.optJSONObject("mac");
                    if (mac.optJSONObject("login")!=null) {
                        JSONObject macLogin = mac.optJSONObject("login");
                        // Unlike the other channels, mac keeps its order as a string inside the
                        // bean, and only when a "login" object is present.
                        macLoginBean.setMacLoginAppplatfrom(macLogin.optString("appPlatform",""));
                        macLoginBean.setMacLoginPackageName(macLogin.optString("packageName"));
                        macLoginBean.setMacLoginVersion(macLogin.optString("version"));
                        macLoginBean.setMacOrder(mac.optString("order"));
                    }
                    if (mac.optJSONObject("register")!=null) {
                            // getJSONObject cannot throw here because optJSONObject has just
                            // returned a non-null value.
                            JSONObject macRegister = mac.getJSONObject("register");
                            macLoginBean.setMacRegisterAppplatfrom(macRegister.optString("appPlatform",""));
                            macLoginBean.setMacRegisterPackageName(macRegister.optString("packageName",""));
                            macLoginBean.setMacRegisterVersion(macRegister.optString("version",""));

                    }
                }

                /**
                 * VK vkOrder
                 */
                if (jo.optJSONObject("vk") != null&& !TextUtils.isEmpty(efun_vk_app_id)) {
                    JSONObject vk = jo.optJSONObject("vk");
                    String vkOrder1 = vk.optString("order");
                    if (vkOrder1 != null && !vkOrder1.equals("")) {
                        // A number that does not parse stops the method here, leaving fb, google
                        // and efun unread.
                        vkOrder = Integer.parseInt(vk.optString("order"));
                    }
                    if (vk.optJSONObject("login") != null) {
                        JSONObject vklogin = vk.optJSONObject("login");
                        vkLoginBean.setVKLoginAppplatfrom(vklogin.optString("appPlatform",""));
                        vkLoginBean.setVKLoginPackageName(vklogin.optString("packageName",""));
                        vkLoginBean.setVKLoginVersion(vklogin.optString("version",""));
                    }
                    if (vk.optJSONObject("register")!=null) {
                        JSONObject vkRegister = vk.getJSONObject("register");
                        vkLoginBean.setVKRegisterAppplatfrom(vkRegister.optString("appPlatform",""));
                        vkLoginBean.setVKRegisterPackageName(vkRegister.optString("packageName",""));
                        vkLoginBean.setVKRegisterVersion(vkRegister.optString("version",""));

                    }
                }
                /**
                 * FACEBOOK fbOrder
                 */
                if (jo.optJSONObject("fb") != null) {
                    JSONObject fb = jo.getJSONObject("fb");
                    String fb_order = fb.optString("order");
                    if (fb_order != null && !fb_order.equals("")) {
                        // The fb order is parsed whenever "fb" exists; there is no local key check
                        // for this channel.
                        fbOrder = Integer.parseInt(fb.optString("order"));
                    }
                    if (fb.optJSONObject("login") != null) {
                        JSONObject fbLogin = fb.optJSONObject("login");
                        facebookLoginBean.setFacebookLoginAppplatfrom(fbLogin.optString("appPlatform",""));
                        facebookLoginBean.setFacebookLoginPackageName(fbLogin.optString("packageName",""));
                        facebookLoginBean.setFacebookLoginVersion(fbLogin.optString("version",""));
                    }
                    if (fb.optJSONObject("register") != null) {
                            JSONObject fbRegister = fb.optJSONObject("register");
                            facebookLoginBean.setFacebookRegisterAppplatfrom(fbRegister.optString("appPlatform",""));
                            facebookLoginBean.setFacebookRegisterPackageName(fbRegister.optString("packageName",""));
                            facebookLoginBean.setFacebookRegisterVersion(fbRegister.optString("version",""));
                    }
                }
                // GOOGLE googleOrder
                if (jo.optJSONObject("google") != null) {
                    JSONObject google = jo.optJSONObject("google");
                    String googleOrder1 = google.optString("order");
                    if (googleOrder1 != null && !googleOrder1.equals("")) {
                        // A non-numeric google order ends parsing before the efun block is read.
                        googleOrder = Integer.parseInt(google.optString("order"));
                    }
                    if (google.optJSONObject("login") != null) {
                        JSONObject googleLogin = google.optJSONObject("login");
                        googleLoginBean.setGoogleLoginAppplatfrom(googleLogin.optString("appPlatform"));
                        googleLoginBean.setGoogleLoginPackageName(googleLogin.optString("packageName"));
                        googleLoginBean.setGoogleLoginVersion(googleLogin.optString("version"));
                    }
                    if (google.optJSONObject("register") != null) {
                        JSONObject googleRegister = google.optJSONObject("register");
                        googleLoginBean.setGoogleRegisterAppplatfrom(googleRegister.optString("appPlatform"));
                        googleLoginBean.setGoogleRegisterPackageName(googleRegister.optString("packageName"));
                        googleLoginBean.setGoogleRegisterVersion(googleRegister.optString("version"));
                    }

                }


                //efun
                if (jo.optJSONObject("efun") != null) {
                    JSONObject efun = jo.getJSONObject("efun");
                    if (efun.optJSONObject("login") != null) {
                        JSONObject efunLogin = efun.optJSONObject("login");
                        efunLoginBean.setEfunLoginAppplatfrom(efunLogin.optString("appPlatform"));
                        efunLoginBean.setEfunLoginPackageName(efunLogin.optString("packageName"));
                        efunLoginBean.setEfunLoginVersion(efunLogin.optString("version"));
                    }
                    if (efun.optJSONObject("register") != null) {
                        JSONObject efunRegister = efun.optJSONObject("register");
                        efunLoginBean.setEfunRegisterAppplatfrom(efunRegister.optString("appPlatform"));
                        efunLoginBean.setEfunRegisterPackageName(efunRegister.optString("packageName"));
                        efunLoginBean.setEfunRegisterVersion(efunRegister.optString("version"));
                    }
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * facebook 是否开放
     * @param appPlatform :  appPlatform 参数
     * @param version :  version 参数
     * @param packageName :  packageName 参数
     */
    public boolean isFbLoginOpen(String appPlatform, String version, String packageName) {
        // Open means none of the three values is listed: with a login platform list of
        // "android|ios", passing "ios" makes isContains true and this returns false. A null or
        // blank list excludes nothing.
        return !isContains(facebookLoginBean.getFacebookLoginAppplatfrom(), appPlatform)&&!isContains(facebookLoginBean.getFacebookLoginVersion(), version)&&!isContains(facebookLoginBean.getFacebookLoginPackageName(), packageName);
    }
    /**
     * facebook 是否第三方注册
     * @param appPlatform :  appPlatform 参数
     * @param version :  version 参数
     * @param packageName :  packageName 参数
     */
    public boolean isFbRegister(String appPlatform, String version, String packageName) {
        // Same test against the register lists, which are stored separately from the login lists.
        return !isContains(facebookLoginBean.getFacebookRegisterAppplatfrom(), appPlatform)&&!isContains(facebookLoginBean.getFacebookRegisterVersion(), version)&&!isContains(facebookLoginBean.getFacebookRegisterPackageName(), packageName);
    }

    /**
     * mac 登陆是否开放
     */
    public boolean isMacLogin(String appPlatform, String version, String packageName){
        // The checks run in a different order here, but all three are joined with &&, so the
        // result does not depend on that order.
        return !isContains(macLoginBean.getMacLoginAppplatfrom(), appPlatform)&&!isContains(macLoginBean.getMacLoginPackageName(), packageName)&&!isContains(macLoginBean.getMacLoginVersion(), version);
    }
    /**
     * mac注册是否开放
     */
    public boolean isMacRegister(String appPlatform, String version, String packageName){
        return !isContains(macLoginBean.getMacRegisterAppplatfrom(), appPlatform)&&!isContains(macLoginBean.getMacRegisterPackageName(), packageName)&&!isContains(macLoginBean.getMacRegisterVersion(), version);
    }

    /**
     * google 登陆是否开放
     */
    public boolean isGoogleLogin(String appPlatform, String version, String packageName){
        return !isContains(googleLoginBean.getGoogleLoginAppplatfrom(), appPlatform)&&!isContains(googleLoginBean.getGoogleLoginPackageName(), packageName)&&!isContains(googleLoginBean.getGoogleLoginVersion(), version);
    }
    /**
     * google注册是否开放
     */
    public boolean isGoogleRegister(String appPlatform, String version, String packageName){
        return !isContains(googleLoginBean.getGoogleRegisterAppplatfrom(), appPlatform)&&!isContains(googleLoginBean.getGoogleRegisterPackageName(), packageName)&&!isContains(googleLoginBean.getGoogleRegisterVersion(), version);
    }

    /**
     * VK 登陆是否开放
     */
    public boolean isVKLogin(String appPlatform, String version, String packageName){
        return !isContains(vkLoginBean.getVKLoginAppplatfrom(), appPlatform)&&!isContains(vkLoginBean.getVKLoginPackageName(), packageName)&&!isContains(vkLoginBean.getVKLoginVersion(), version);
    }
    /**
     * VK注册是否开放
     */
    public boolean isVKRegister(String appPlatform, String version, String packageName){
        return !isContains(vkLoginBean.getVKRegisterAppplatfrom(), appPlatform)&&!isContains(vkLoginBean.getVKRegisterPackageName(), packageName)&&!isContains(vkLoginBean.getVKRegisterVersion(), version);
    }
    /**
     * Twitter 登陆是否开放
     */
    public boolean isTwitterLogin(String appPlatform, String version, String packageName){
        return !isContains(twitterBean.getTwitterLoginAppplatfrom(), appPlatform)&&!isContains(twitterBean.getTwitterLoginPackageName(), packageName)&&!isContains(twitterBean.getTwitterLoginVersion(), version);
    }
    /**
     * Twitter 注册是否开放
     */
    public boolean isTwitterRegister(String appPlatform, String version, String packageName){
        return !isContains(twitterBean.getTwitterRegisterAppplatfrom(), appPlatform)&&!isContains(twitterBean.getTwitterRegisterPackageName(), packageName)&&!isContains(twitterBean.getTwitterRegisterVersion(), version);
    }
    /**
     * efun 登陆是否开放
     *
     * @param appPlatform :  appPlatform 参数
     * @param version :  version 参数
     * @param packageName :  packageName 参数
     */
    public boolean isLoginOpen(String appPlatform, String version, String packageName) {
        // The efun checks read efunLoginBean, which only the "efun" block of the JSON path fills.
        return !isContains(efunLoginBean.getEfunLoginAppplatfrom(), appPlatform)&&!isContains(efunLoginBean.getEfunLoginVersion(), version)&&!isContains(efunLoginBean.getEfunLoginPackageName(), packageName);

    }
    /**
     * efun 注册是否开放
     *
     * @param appPlatform :  appPlatform 参数
     * @param version :  version 参数
     * @param packageName :  packageName 参数
     */
    public boolean isRegisterOpen(String appPlatform, String version, String packageName) {
        return !isContains(efunLoginBean.getEfunRegisterAppplatfrom(), appPlatform)&&!isContains(efunLoginBean.getEfunRegisterVersion(), version)&&!isContains(efunLoginBean.getEfunRegisterPackageName(), packageName);
    }

    /**
     * Returns true only when longStr, split on "|", has an item exactly equal to targetStr; a null
     * or blank value on either side gives false. Matching is case-sensitive and items are not
     * trimmed, so "1.0|1.2" matches "1.2" but "1.0| 1.2" does not.
     */
    private boolean isContains(String longStr, String targetStr) {
        boolean flag = false;
        if (longStr != null && !"".equals(longStr.trim())) {
            if (targetStr != null && !"".equals(targetStr.trim())) {
                // split takes a regular expression, and an unescaped "|" would match the empty
                // string and split between every character.
                String[] items = longStr.split("\\|"); // | 被当做正则了，所以要转义
                if (items != null && items.length > 0) {
                    List<String> itemList = Arrays.asList(items);
                    if (itemList != null) {
                        if (itemList.contains(targetStr)) {
                            flag = true;
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 对array数组进行排序
     *
     * @param array
     */
    public static void sort(int[] array) {
        // Bubble sort in place: each pass moves the largest remaining value to the end, so the
        // inner bound shrinks by one. For [3,1,2] the first pass swaps to [1,3,2] then [1,2,3];
        // the second pass makes no swap. An empty array is left unchanged, and a null array throws
        // NullPointerException.
        for (int i = 0; i < array.length; i++) {
            for (int j = 0; j < array.length - i - 1; j++) {
                if (array[j] > array[j + 1]) {
                    int temp = array[j];
                    array[j] = array[j + 1];
                    array[j + 1] = temp;
                }
            }
        }
    }

}
