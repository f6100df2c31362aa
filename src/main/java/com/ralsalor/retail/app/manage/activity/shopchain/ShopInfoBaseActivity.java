package com.ralsalor.retail.app.manage.activity.shopchain;

import com.ralsalor.retail.app.manage.data.CityVo;
import com.ralsalor.retail.app.manage.data.DistrictVo;
import com.ralsalor.retail.app.manage.data.ProvinceVo;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.data.DicVo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Base of the shop and organization editors: names and ids of the areas in the address list,
 * organization type names, the number check of the size fields and the logo download.
 */
public class ShopInfoBaseActivity extends TitleActivity {

    private static ProvinceVo province(Integer provinceId, List<ProvinceVo> areas) {
        if (areas != null && provinceId != null) {
            for (ProvinceVo province : areas) {
                if (provinceId.equals(province.getProvinceId())) {
                    return province;
                }
            }
        }
        return null;
    }

    private static CityVo city(Integer provinceId, Integer cityId, List<ProvinceVo> areas) {
        ProvinceVo province = province(provinceId, areas);
        if (province != null && province.getCityVoList() != null && cityId != null) {
            for (CityVo city : province.getCityVoList()) {
                if (cityId.equals(city.getCityId())) {
                    return city;
                }
            }
        }
        return null;
    }

    public String getProvName(Integer provinceId, List<ProvinceVo> areas) {
        ProvinceVo province = province(provinceId, areas);
        return province == null ? "" : province.getProvinceName();
    }

    public String getCityName(Integer provinceId, Integer cityId, List<ProvinceVo> areas) {
        CityVo city = city(provinceId, cityId, areas);
        return city == null ? "" : city.getCityName();
    }

    public String getDistrictName(Integer provinceId, Integer cityId, Integer districtId, List<ProvinceVo> areas) {
        CityVo city = city(provinceId, cityId, areas);
        if (city != null && city.getDistrictVoList() != null && districtId != null) {
            for (DistrictVo district : city.getDistrictVoList()) {
                if (districtId.equals(district.getDistrictId())) {
                    return district.getDistrictName();
                }
            }
        }
        return "";
    }

    public Integer getCityID(Integer provinceId, String cityName, List<ProvinceVo> areas) {
        ProvinceVo province = province(provinceId, areas);
        if (province != null && province.getCityVoList() != null) {
            for (CityVo city : province.getCityVoList()) {
                if (city.getCityName() != null && city.getCityName().equals(cityName)) {
                    return city.getCityId();
                }
            }
        }
        return null;
    }

    public Integer getDistrictID(Integer provinceId, Integer cityId, String districtName, List<ProvinceVo> areas) {
        CityVo city = city(provinceId, cityId, areas);
        if (city != null && city.getDistrictVoList() != null) {
            for (DistrictVo district : city.getDistrictVoList()) {
                if (district.getDistrictName() != null && district.getDistrictName().equals(districtName)) {
                    return district.getDistrictId();
                }
            }
        }
        return null;
    }

    /** The name of the organization type with this value, "" when there is none. */
    public String getOrgTypeName(List<DicVo> types, Integer value) {
        if (types != null && value != null) {
            for (DicVo type : types) {
                if (value.equals(type.getVal())) {
                    return type.getName();
                }
            }
        }
        return "";
    }

    /** Null when the text is a number from 0 to max with at most two decimals, else the message. */
    public String checkFloat(String text, String label, float max) {
        float value;
        try {
            value = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return label + "必须为数字!";
        }
        if (value < 0 || value > max) {
            return label + "超出范围!";
        }
        int point = text.indexOf('.');
        if (point >= 0 && text.length() - point - 1 > 2) {
            return label + "最多两位小数!";
        }
        return null;
    }

    /** The bytes at this address (the logo picture). */
    public static byte[] getImage(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            connection.disconnect();
        }
    }
}
