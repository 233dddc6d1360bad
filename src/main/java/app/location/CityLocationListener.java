/*
 * Turns each AMap location fix into a city id string held in the shared Constant.CITYID, then
 * broadcasts the fix itself on the default EventBus. A successful fix in Guizhou province is
 * mapped by exact district name through a string switch. A successful fix elsewhere keeps a
 * starting value, which is replaced for Beijing. A failed fix resets CITYID to that starting value
 * and logs the error code and text. Subscribers of the AMapLocation event therefore find CITYID
 * already updated for the fix they receive.
 */
package app.location;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.veldato.module.common.Model.Constant;

import org.greenrobot.eventbus.EventBus;

public class CityLocationListener implements AMapLocationListener {
    public boolean isFirst = false;

    /**
     * Called by the AMap client with each result. A null result skips every CITYID update and
     * leaves the previous value in place, but the event post at the end still runs.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a successful fix. Any other code takes the error branch,
            // which never looks at the city, province or district.
            if (aMapLocation.getErrorCode() == 0) {
                // This starting value survives unless the Beijing check or a case in the switch
                // replaces it.
                String cityId = "2998";
                // Beijing replaces the starting value; the province check below then stores it.
                if (aMapLocation.getCity().equals("北京")) {
                    cityId = "2";
                }
                // Province and district are compared with equals and exact string labels, so they
                // must match the stored Chinese text exactly, including suffixes such as 省, 市, 县
                // or 区.
                String province = aMapLocation.getProvince();
                // The variable named city holds the district from getDistrict, not getCity. Within
                // Guizhou, the switch therefore keys on counties and urban districts as well as
                // prefecture-level cities.
                String city = aMapLocation.getDistrict();
                // Only this exact province string reaches the switch. Any other province stores
                // cityId, which is "2" for Beijing and "2998" otherwise.
                if (province.equals("贵州省")) {
                    // Each case writes one fixed id string and breaks, so exactly one branch
                    // applies per fix. Example: province 贵州省 with district 遵义市 sets cityId to
                    // "3000", and district 花溪区 gives "2987".
                    switch (city) {
                        case "贵阳市":
                            cityId = "2982";
                            break;
                        case "清镇市":
                            cityId = "2983";
                            break;
                        case "开阳县":
                            cityId = "2984";
                            break;
                        case "修文县":
                            cityId = "2985";
                            break;
                        case "息烽县":
                            cityId = "2986";
                            break;
                        case "花溪区":
                            cityId = "2987";
                            break;
                        case "白云区":
                            cityId = "2988";
                            break;
                        case "乌当区":
                            cityId = "2989";
                            break;
                        case "云岩区":
                            cityId = "2990";
                            break;
                        case "南明区":
                            cityId = "2991";
                            break;
                        case "小河区":
                            cityId = "2992";
                            break;
                        // Example: a district reported exactly as 六盘水市 sets "2994". A differently
                        // spelled name, such as one without the trailing 市, matches no label and
                        // reaches the default.
                        case "六盘水市":
                            cityId = "2994";
                            break;
                        case "水城县":
                            cityId = "2995";
                            break;
                        case "盘县":
                            cityId = "2996";
                            break;
                        case "六枝特区":
                            cityId = "2997";
                            break;
                        // Unlike every other listed label, 观山湖区 assigns nothing, so cityId stays
                        // as set before the switch: "2998", or "2" if getCity returned 北京.
                        case "观山湖区":
                            break;
                        case "遵义市":
                            cityId = "3000";
                            break;
                        case "赤水市":
                            cityId = "3001";
                            break;
                        case "仁怀市":
                            cityId = "3002";
                            break;
                        case "潘州区":
                            cityId = "3003";
                            break;
                        case "绥阳县":
                            cityId = "3004";
                            break;
                        case "桐梓县":
                            cityId = "3005";
                            break;
                        case "习水县":
                            cityId = "3006";
                            break;
                        case "凤岗县":
                            cityId = "3007";
                            break;
                        case "正安县":
                            cityId = "3008";
                            break;
                        case "余庆县":
                            cityId = "3009";
                            break;
                        case "湄潭县":
                            cityId = "3010";
                            break;
                        case "汇川区":
                            cityId = "3013";
                            break;
                        case "红花岗区":
                            cityId = "3014";
                            break;
                        case "安顺市":
                            cityId = "3016";
                            break;
                        case "普定县":
                            cityId = "3017";
                            break;
                        case "平坝区":
                            cityId = "3018";
                            break;
                        // Autonomous-county labels must match in full. 镇宁布依族苗族自治县 gives "3019",
                        // while a shortened form of the name would reach the default.
                        case "镇宁布依族苗族自治县":
                            cityId = "3019";
                            break;
                        case "紫云苗族布依族自治县":
                            cityId = "3020";
                            break;
                        case "关岭布依族苗族自治县":
                            cityId = "3021";
                            break;
                        case "铜仁市":
                            cityId = "3023";
                            break;
                        case "德江县":
                            cityId = "3024";
                            break;
                        case "江口县":
                            cityId = "3025";
                            break;
                        case "思南县":
                            cityId = "3026";
                            break;
                        case "石阡县":
                            cityId = "3027";
                            break;
                        case "玉屏侗族自治县":
                            cityId = "3028";
                            break;
                        case "松桃苗族自治县":
                            cityId = "3029";
                            break;
                        case "印江土家族苗族自治县":
                            cityId = "3030";
                            break;
                        case "沿河土家族自治县":
                            cityId = "3031";
                            break;
                        case "万山区":
                            cityId = "3032";
                            break;
                        case "毕节市":
                            cityId = "3034";
                            break;
                        // Example: 黔西县 gives "3035". A district string spelled any other way, such
                        // as 黔西市, matches no label and falls to the default.
                        case "黔西县":
                            cityId = "3035";
                            break;
                        case "大方县":
                            cityId = "3036";
                            break;
                        case "织金县":
                            cityId = "3038";
                            break;
                        case "金沙县":
                            cityId = "3039";
                            break;
                        case "赫章县":
                            cityId = "3040";
                            break;
                        case "纳雍县":
                            cityId = "3041";
                            break;
                        case "威宁彝族回族苗族自治县":
                            cityId = "3042";
                            break;
                        case "兴义市":
                            cityId = "3044";
                            break;
                        case "望谟县":
                            cityId = "3045";
                            break;
                        case "兴仁县":
                            cityId = "3046";
                            break;
                        case "普安县":
                            cityId = "3047";
                            break;
                        case "册享县":
                            cityId = "3048";
                            break;
                        case "晴隆县":
                            cityId = "3049";
                            break;
                        case "贞丰县":
                            cityId = "3050";
                            break;
                        case "安龙县":
                            cityId = "3051";
                            break;
                        case "凯里市":
                            cityId = "3053";
                            break;
                        case "施秉县":
                            cityId = "3054";
                            break;
                        case "从江县":
                            cityId = "3055";
                            break;
                        case "锦屏县":
                            cityId = "3056";
                            break;
                        case "镇远县":
                            cityId = "3057";
                            break;
                        case "麻江县":
                            cityId = "3058";
                            break;
                        case "台江县":
                            cityId = "3059";
                            break;
                        case "天柱县":
                            cityId = "3060";
                            break;
                        case "黄平县":
                            cityId = "3061";
                            break;
                        case "榕江县":
                            cityId = "3062";
                            break;
                        case "剑河县":
                            cityId = "3063";
                            break;
                        case "三穗县":
                            cityId = "3064";
                            break;
                        case "雷山县":
                            cityId = "3065";
                            break;
                        case "黎平县":
                            cityId = "3066";
                            break;
                        case "岑巩县":
                            cityId = "3067";
                            break;
                        case "丹寨县":
                            cityId = "3068";
                            break;
                        case "都匀市":
                            cityId = "3070";
                            break;
                        case "福泉市":
                            cityId = "3071";
                            break;
                        case "贵定县":
                            cityId = "3072";
                            break;
                        case "惠水县":
                            cityId = "3073";
                            break;
                        case "罗甸县":
                            cityId = "3074";
                            break;
                        case "瓮安县":
                            cityId = "3075";
                            break;
                        case "荔波县":
                            cityId = "3076";
                            break;
                        case "龙里县":
                            cityId = "3077";
                            break;
                        case "平塘县":
                            cityId = "3078";
                            break;
                        case "长顺县":
                            cityId = "3079";
                            break;
                        case "独山县":
                            cityId = "3080";
                            break;
                        case "三都水族自治县":
                            cityId = "3081";
                            break;
                        // A Guizhou district that matches no label overwrites cityId with an empty
                        // string, so it does not keep the starting value the way a fix outside
                        // Guizhou does.
                        default:
                            cityId = "";
                            break;
                    }
                    // Stores the value chosen by the switch.
                    Constant.CITYID = cityId;
                } else {
                    Constant.CITYID = cityId;
                }
            } else {
                // A failed fix overwrites whatever an earlier fix stored with the same starting
                // value used for successful fixes outside Guizhou.
                Constant.CITYID = "2998";
                // The log entry under the AmapError tag records the numeric error code and AMap's
                // error text.
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
        // The post runs after every branch, including failed fixes, so subscribers receive error
        // results too and can check getErrorCode themselves.
        EventBus.getDefault().post(aMapLocation);
    }
}
