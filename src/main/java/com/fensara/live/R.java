package com.fensara.live;

public final class R {
    public static final class anim {}

    public static final class animator {}

    public static final class array {}

    public static final class attr {}

    public static final class bool {}

    public static final class color {}

    public static final class dimen {}

    public static final class drawable {}

    public static final class id {}

    public static final class integer {}

    public static final class interpolator {}

    public static final class layout {}

    public static final class menu {}

    public static final class mipmap {}

    public static final class plurals {}

    public static final class raw {}

    public static final class string {}

    public static final class style {}

    public static final class styleable {
        public static final int[] attrs7f04007b = { 2130968699, 2130969006, 2130969225, 2130969226, 2130969227,
                2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
                2130969236, 2130969237, 2130969245, 2130969246 };
        public static final int[] attrs7f04009b = { 2130968731, 2130968732, 2130969598, 2130969981, 2130969982 };
        public static final int[] attrs7f04026d = { 2130969197, 2130969198, 2130969199 };
        public static final int[] attrs7f04014f = { 2130968911, 2130968912, 2130968913, 2130968914, 2130968915,
                2130968916, 2130968917 };
        public static final int[] attrs7f040365 = { 2130969445 };
        public static final int[] attrs7f04036c = { 2130969452, 2130969453 };
        public static final int[] attrs7f040397 = { 2130969495, 2130969496, 2130969497, 2130969498, 2130969499,
                2130969500 };
        public static final int[] attrs7f04005a = { 2130968666, 2130968667, 2130968668, 2130968670, 2130969000,
                2130969001, 2130969507 };
        public static final int[] attrs7f0403b0 = { 2130969520 };
        public static final int[] attrs7f0403f3 = { 2130969587, 2130969588, 2130969589, 2130969590 };
        public static final int[] attrs7f0403da = { 2130969562, 2130969563, 2130969564 };
        public static final int[] attrs7f04005d = { 2130968669, 2130969548 };
        public static final int[] attrs7f040049 = { 2130968649, 2130968658, 2130968829, 2130968830, 2130969110,
                2130969395, 2130969724 };
        public static final int[] attrs7f040472 = { 2130969714, 2130969715, 2130969716, 2130969717, 2130969718,
                2130969719 };
        public static final int[] attrs7f040550 = { 2130969936, 2130969937, 2130969938, 2130969947, 2130969948,
                2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956,
                2130969957, 2130969958, 2130969959, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964,
                2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970 };
        public static final int[] attrs7f040090 = { 2130968720, 2130968721, 2130969166 };
        public static final int[] attrs7f04000d = { 2130968589, 2130968590, 2130969244, 2130970002, 2130970003 };
        public static final int[] attrs7f0405b0 = { 2130970032 };
    }

    public static final class xml {}
}
