package cl.santander;

public final class R {
    public static final class drawable {
        public static final int ic_action_search=0x7f0200c1;
        public static final int ic_launcher=0x7f0200c2;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppTheme=0x7f0b000c;
    }
}
