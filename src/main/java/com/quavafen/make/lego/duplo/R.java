package com.quavafen.make.lego.duplo;

public final class R {
    public static final class array {
        public static final int description=0x7f050001;
        public static final int files=0x7f050004;
        public static final int first=0x7f050002;
        public static final int images=0x7f050000;
        public static final int sets=0x7f050003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int logo=0x7f020001;
        public static final int nav_home_40=0x7f020002;
        public static final int nav_next_40=0x7f020003;
        public static final int nav_previous_40=0x7f020004;
    }
    public static final class id {
        public static final int ad=0x7f070008;
        public static final int buttonHome=0x7f070003;
        public static final int buttonNext=0x7f070001;
        public static final int buttonPrevious=0x7f070002;
        public static final int description=0x7f070006;
        public static final int example_image=0x7f070000;
        public static final int icon=0x7f070005;
        public static final int mainLayout=0x7f070007;
        public static final int stepAd=0x7f070004;
    }
    public static final class integer {
        public static final int total=0x7f040000;
    }
    public static final class layout {
        public static final int example=0x7f030000;
        public static final int list_item=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class string {
        public static final int admob_id=0x7f060008;
        public static final int app_name=0x7f060001;
        public static final int extension=0x7f060007;
        public static final int hello=0x7f060000;
        public static final int icon=0x7f060003;
        public static final int info=0x7f060005;
        public static final int leading=0x7f060006;
        public static final int link=0x7f060009;
        public static final int menu_home=0x7f060004;
        public static final int no_list=0x7f060002;
    }
}
