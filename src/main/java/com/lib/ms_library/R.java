package com.lib.ms_library;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int ads_com_fundroid_crush_jewels=0x7f020003;
        public static final int ads_com_fundroid_image_quiz=0x7f020004;
        public static final int ads_com_fundroid_memory_animal=0x7f020005;
        public static final int ads_com_fundroid_puzzle_drag_kids=0x7f020006;
        public static final int ic_launcher=0x7f020089;
    }
    public static final class id {
        public static final int action_settings=0x7f0c0034;
    }
    public static final class layout {
        public static final int activity_main=0x7f030003;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
        public static final int prefix_share=0x7f070003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
