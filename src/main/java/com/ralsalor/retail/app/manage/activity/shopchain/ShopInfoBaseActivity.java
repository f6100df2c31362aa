/*
 * Gives the shop and organization editors shared helpers, plus the requests that save or delete
 * their records. The area helpers walk a province list down to its cities and districts, matching
 * by id to get a name or by name to get an id. A miss at any level gives "" for a name and null
 * for an id. Each save or delete posts one request and, on success, closes the screen through
 * finishWith with a result code for the caller. The two saves first update the app's current
 * organization or shop when it is the record saved. Failed requests only print the error and leave
 * the screen open.
 */
package com.ralsalor.retail.app.manage.activity.shopchain;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.app.manage.data.CityVo;
import com.ralsalor.retail.app.manage.data.DistrictVo;
import com.ralsalor.retail.app.manage.data.MicroGoodsImageVo;
import com.ralsalor.retail.app.manage.data.OrganizationVo;
import com.ralsalor.retail.app.manage.data.ProvinceVo;
import com.ralsalor.retail.app.manage.data.bo.OrganizationBo;
import com.ralsalor.retail.app.manage.data.bo.ShopSaveBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.data.ShopVo;
import com.ralsalor.retail.member.service.RequestParameter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the shop and organization editors: names and ids of the areas in the address list,
 * organization type names, the number check of the size fields, the logo download and the saves.
 */
public class ShopInfoBaseActivity extends TitleActivity {

    /**
     * Returns the first province whose id equals provinceId, or null when either argument is null
     * or nothing matches. Ids are compared with equals rather than ==, so Integer values above 127
     * match as well.
     */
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

    /**
     * Resolves the province first, so a city id is searched for only within that province. It
     * returns null if either level misses.
     */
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

    /**
     * Walks province, then city, then district. For example, ids 1, 2 and 3 give district 3's name
     * only if it sits under city 2 of province 1; otherwise the result is "".
     */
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

    /**
     * This is the reverse lookup: an exact, case-sensitive name match within one province. A null
     * cityName never matches, because equals on a non-null name returns false.
     */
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

    /**
     * Same name-to-id search as getCityID, one level deeper. It returns null when the province,
     * the city or the district name is not found.
     */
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
        // When two types share a value, the first in the list wins.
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
        // The checks run in order: parse, then range, then decimals. For example, "abc" gives the
        // not-a-number message, "-1" the range message, and "1.234" with a max of 10 the decimals
        // message.
        float value;
        try {
            value = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return label + "必须为数字!";
        }
        if (value < 0 || value > max) {
            return label + "超出范围!";
        }
        // Counts the characters after the first dot. For "12.345", point is 2 and the length is 6,
        // so 6 - 2 - 1 = 3 digits, which is over the limit of two.
        int point = text.indexOf('.');
        if (point >= 0 && text.length() - point - 1 > 2) {
            return label + "最多两位小数!";
        }
        return null;
    }

    /** The bytes at this address (the logo picture). */
    public static byte[] getImage(String path) throws IOException {
        // The connect timeout is 5 seconds. The whole body is read into memory in 4 KB chunks, and
        // the stream and connection are closed in finally even when reading fails.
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

    /**
     * Null bytes give null. A null opts decodes with the default options.
     */
    public Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes == null) {
            return null;
        }
        return opts == null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length)
                : BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
    }

    /**
     * Encodes the logo as a JPEG at full quality, then as Base64 on a single line (NO_WRAP). This
     * is the form the save requests carry in the file field.
     */
    private static String toFileData(Bitmap logo) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Back to the list with result 100 (saved: id and name) or 111 (deleted: id). */
    private void finishWith(int resultCode, String id, String name) {
        Intent intent = new Intent();
        intent.putExtra("organizationId", id);
        intent.putExtra("organizationName", name);
        setResult(resultCode, intent);
        finish();
    }

    public void saveOrganizationInfo(String operateType, final OrganizationVo organizationVo, String synIsShop,
                                     String copyFlag, Bitmap logo, String oldFileName) {
        // The logo is attached only when fileOperate is 1. Any other value, or no logo, leaves the
        // file field as it was.
        if (logo != null && organizationVo.getFileOperate() != null && organizationVo.getFileOperate() == 1) {
            organizationVo.setFile(toFileData(logo));
        }
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.ORGANIZATIONSAVE);
        params.setParam("operateType", operateType);
        params.setParam("synIsShop", synIsShop);
        params.setParam("copyFlag", copyFlag);
        try {
            // Gson with serializeNulls writes every field, null ones as JSON null. If the JSON
            // can't be re-parsed, the organization parameter is left out and the request still
            // goes out.
            params.setParam("organization", new JSONObject(new GsonBuilder().serializeNulls().create().toJson(organizationVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new AsyncHttpPost(this, params, OrganizationBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                OrganizationVo saved = ((OrganizationBo) obj).getOrganization();
                OrganizationVo current = RetailApplication.getOrganizationVo();
                // Keeps the app's held organization name in step when the saved record is that
                // organization.
                if (current != null && saved != null && saved.getId().equals(current.getId())) {
                    current.setName(saved.getName());
                }
                // Falls back to the sent id when the reply carries no organization. The returned
                // name is always the one that was sent.
                finishWith(100, saved == null ? organizationVo.getId() : saved.getId(), organizationVo.getName());
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }
        }).execute();
    }

    /**
     * Posts a "del" operation to the same address the organization save uses. On success it
     * returns result 111 with the id and a null name.
     */
    public void deleteOrgInfo(final String organizationId) {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.ORGANIZATIONSAVE);
        params.setParam("operateType", "del");
        params.setParam("organizationId", organizationId);
        new AsyncHttpPost(this, params, OrganizationBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                finishWith(111, organizationId, null);
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }
        }).execute();
    }

    public void saveShopInfo(final String operateType, final ShopVo shopVo, String synIsShop, Bitmap logo,
                             String oldFileName, Map<Long, DisplayImageView> pictures) {
        if (logo != null && shopVo.getFileOperate() != null && shopVo.getFileOperate() == 1) {
            shopVo.setFile(toFileData(logo));
        }
        // Rebuilds the shop's image list from the picture views, with a new file name taking
        // priority over the old one. Views with no file name, or with a change flag of "2", are
        // left out.
        if (pictures != null) {
            List<MicroGoodsImageVo> images = new ArrayList<MicroGoodsImageVo>();
            for (DisplayImageView view : pictures.values()) {
                String fileName = view.getNewFileName() != null ? view.getNewFileName() : view.getFileName();
                if (fileName == null || "2".equals(view.getIsPicChange())) {
                    continue;
                }
                MicroGoodsImageVo image = new MicroGoodsImageVo();
                image.setFileName(fileName);
                image.setFilePath(view.getImagePath());
                images.add(image);
            }
            shopVo.setMainImageVoList(images);
        }
        RequestParameter params = new RequestParameter(true);
        // Sent on each shop save along with the other parameters.
        params.setParam("interface_version", 2);
        params.setUrl(Constants.SHOPSAVE);
        params.setParam("operateType", operateType);
        params.setParam("synIsShop", synIsShop);
        try {
            // As in saveOrganizationInfo, a JSON failure leaves the shop parameter out but still
            // sends the request.
            params.setParam("shop", new JSONObject(new GsonBuilder().serializeNulls().create().toJson(shopVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new AsyncHttpPost(this, params, ShopSaveBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                ShopVo current = RetailApplication.getShopVo();
                // When the saved shop is the app's current shop, its name is updated both in the
                // held ShopVo and through the application's setShopName. A shop with a null id
                // never matches.
                if (current != null && shopVo.getShopId() != null && shopVo.getShopId().equals(current.getShopId())) {
                    current.setShopName(shopVo.getShopName());
                    RetailApplication.getInstance().setShopName(shopVo.getShopName());
                }
                // The id and name are the ones shopVo held before the request, not values read
                // from the reply.
                finishWith(100, shopVo.getShopId(), shopVo.getShopName());
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }
        }).execute();
    }
}
