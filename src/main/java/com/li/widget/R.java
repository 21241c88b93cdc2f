package com.li.widget;

public final class R {
    public static final class attr {
        public static final int colornormal=0x7f010007;
        public static final int coloron=0x7f010006;
        public static final int columncount=0x7f010002;
        public static final int cursor_size=0x7f010003;
        public static final int drawablenormal=0x7f010005;
        public static final int drawableon=0x7f010004;
        public static final int imageheight=0x7f010001;
        public static final int imagewidth=0x7f010000;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
    }
    public static final class style {
        /**
         * Base application theme, dependent on API level. This theme is replaced
            by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
         */
        public static final int AppBaseTheme=0x7f040000;
        /** Application theme.
             All customizations that are NOT specific to a particular API-level can go here.
         */
        public static final int AppTheme=0x7f040001;
    }
    public static final class styleable {
        /** 
         * attr for the gridview 
         */
        public static final int[] EasyGridView={
        	0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int EasyGridView_columncount=2;
        public static final int EasyGridView_imageheight=1;
        public static final int EasyGridView_imagewidth=0;
        /** 
         * attr for the button or other view as a selector 
         */
        public static final int[] Selector={
        	0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        public static final int Selector_colornormal=3;
        public static final int Selector_coloron=2;
        public static final int Selector_drawablenormal=1;
        public static final int Selector_drawableon=0;
        /** 
         * attr for the tabcursor, only cursor_size
         */
        public static final int[] Tabcursor={
        	0x7f010003
        };
        public static final int Tabcursor_cursor_size=0;
    }
}
