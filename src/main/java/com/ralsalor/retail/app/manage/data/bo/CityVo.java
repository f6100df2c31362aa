package com.ralsalor.retail.app.manage.data.bo;

import java.io.Serializable;
import java.util.List;

public class CityVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CityVo.Data> data;

    public List<CityVo.Data> getData() {
        return data;
    }

    public void setData(List<CityVo.Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;

    }
}
