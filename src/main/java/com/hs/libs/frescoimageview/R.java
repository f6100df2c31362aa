package com.hs.libs.frescoimageview;

public final class R {
    private R() {
    }

    public static final class id {
        private id(){}

        public static final int none = 2131298765;

        public static final int center = 2131296919;
    }

    public static final class string {
        private string(){}

        public static final int app_name = 2131690488;
    }

    public static final class drawable {
        private drawable(){}
        public static final int img_loading = 2131231479;

        public static final int img_picerror = 2131231483;

        public static final int img_retry = 2131231484;
    }
}
