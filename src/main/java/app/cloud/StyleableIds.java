/*
 * Holds two kinds of public static data: int fields, all between 0 and 126 and named by letter and
 * suffix, and int arrays with much larger values. Nothing here is final, so any code can reassign
 * a field, replace an array or overwrite one of its elements, and every reader sees the change.
 * Arrays that share values are still separate objects, so editing an element in one leaves the
 * others as they were. In every non-empty array the values rise strictly from first to last.
 */
package app.cloud;

public abstract class StyleableIds {
    /**
     * Names do not make values unique: resIdA2, resIdB0, resIdF, resIdG2 and resIdI all hold 0,
     * yet each is its own variable, so reassigning one leaves the rest at 0.
     */
    public static int resIdA2 = 0;
    public static int resIdA = 2;
    /**
     * From resIdA3 to resIdK3 the 3-suffixed fields step by one, 19 up to 29, one letter at a
     * time.
     */
    public static int resIdA3 = 19;
    /**
     * The 1-suffixed fields run from resIdA1 = 2 up to resIdU1 = 22, one per letter with no gaps;
     * from resIdW1 = 1 they start again lower.
     */
    public static int resIdA1 = 2;

    public static int resIdB2 = 1;
    public static int resIdB0 = 0;
    /**
     * The bare-letter fields climb A = 2, B = 3, C = 4, D = 5 before resIdF drops back to 0.
     */
    public static int resIdB = 3;
    public static int resIdB1 = 3;
    public static int resIdB3 = 20;

    public static int resIdC0 = 1;
    public static int resIdC2 = 2;
    public static int resIdC3 = 21;
    public static int resIdC1 = 4;
    public static int resIdC = 4;

    public static int resIdD3 = 22;
    /**
     * resIdD0 = 86 stands apart; the 0-suffixed fields from resIdE0 to resIdO0 then rise by one,
     * 116 up to 126, the largest value among the int fields.
     */
    public static int resIdD0 = 86;
    public static int resIdD2 = 3;
    public static int resIdD = 5;
    public static int resIdD1 = 5;

    public static int resIdE3 = 23;
    public static int resIdE2 = 4;
    public static int resIdE1 = 6;
    public static int resIdE0 = 116;

    public static int resIdF3 = 24;
    public static int resIdF0 = 117;
    public static int resIdF = 0;
    public static int resIdF1 = 7;

    public static int resIdG0 = 118;
    public static int resIdG1 = 8;
    public static int resIdG3 = 25;
    public static int resIdG = 1;
    /**
     * resIdG2 restarts the 2-suffixed run at 0 after A to E counted 0 to 4; the run then climbs by
     * one to 13 at resIdT2.
     */
    public static int resIdG2 = 0;

    public static int resIdH3 = 26;
    public static int resIdH2 = 1;
    public static int resIdH0 = 119;
    public static int resIdH1 = 9;

    public static int resIdI0 = 120;
    public static int resIdI3 = 27;
    public static int resIdI2 = 2;
    public static int resIdI = 0;
    public static int resIdI1 = 10;

    public static int resIdJ0 = 121;
    public static int resIdJ2 = 3;
    public static int resIdJ3 = 28;
    public static int resIdJ1 = 11;
    public static int resIdJ = 1;

    public static int resIdK2 = 4;
    public static int resIdK3 = 29;
    public static int resIdK0 = 122;
    public static int resIdK1 = 12;
    public static int resIdK = 2;

    public static int resIdL0 = 123;
    public static int resIdL2 = 5;
    public static int resIdL = 3;
    public static int resIdL1 = 13;

    public static int resIdM0 = 124;
    public static int resIdM2 = 6;
    public static int resIdM1 = 14;
    /**
     * resIdM3 = 0 restarts the 3-suffixed fields after resIdK3 = 29; from here they stay in single
     * digits.
     */
    public static int resIdM3 = 0;
    public static int resIdM = 4;

    public static int resIdN0 = 125;
    public static int resIdN3 = 4;
    public static int resIdN2 = 7;
    public static int resIdN = 5;
    public static int resIdN1 = 15;

    public static int resIdO0 = 126;
    public static int resIdO2 = 8;
    public static int resIdO1 = 16;
    public static int resIdO = 6;

    public static int resIdP1 = 17;
    public static int resIdP3 = 0;
    public static int resIdP2 = 9;
    public static int resIdP = 7;

    public static int resIdQ2 = 10;
    public static int resIdQ3 = 1;
    public static int resIdQ1 = 18;
    /**
     * resIdQ0 = 0 begins a new 0-suffixed run far below the 116 to 126 span, continuing with
     * resIdS0 = 0, resIdT0 = 1, resIdU0 = 2 and resIdV0 = 3.
     */
    public static int resIdQ0 = 0;

    public static int resIdR2 = 11;
    public static int resIdR1 = 19;
    public static int resIdR3 = 2;

    public static int resIdS1 = 20;
    public static int resIdS = 1;
    public static int resIdS0 = 0;
    public static int resIdS2 = 12;

    public static int resIdT0 = 1;
    public static int resIdT1 = 21;
    public static int resIdT = 2;
    public static int resIdT3 = 0;
    public static int resIdT2 = 13;

    public static int resIdU0 = 2;
    public static int resIdU3 = 1;
    public static int resIdU = 3;
    public static int resIdU1 = 22;

    /**
     * From V onward the single-letter fields hold only values 0 to 8.
     */
    public static int resIdV2 = 0;
    public static int resIdV0 = 3;
    public static int resIdV3 = 2;

    public static int resIdW1 = 1;
    public static int resIdW2 = 1;
    public static int resIdW = 0;

    public static int resIdX1 = 5;
    public static int resIdX2 = 2;
    public static int resIdX = 1;
    public static int resIdX0 = 0;

    public static int resIdY1 = 7;
    public static int resIdY2 = 3;
    public static int resIdY0 = 1;
    public static int resIdY = 2;

    public static int resIdZ2 = 4;
    public static int resIdZ1 = 8;
    public static int resIdZ0 = 2;
    public static int resIdZ = 3;

    /**
     * The Lc-prefixed fields follow the same suffix scheme; resIdLca has only the 1 and 3
     * variants, holding 3 and 5.
     */
    public static int resIdLca1 = 3;
    public static int resIdLca3 = 5;

    public static int resIdLcb2 = 0;
    /**
     * The 3-suffixed Lc fields count 10 to 15 from Lcb to Lcg; resIdLci3 restarts at 0, and from
     * resIdLcj3 = 2 they climb by one to resIdLcz3 = 18.
     */
    public static int resIdLcb3 = 10;
    /**
     * The bare Lc fields rise unevenly from resIdLcb = 0 to resIdLcs = 28 (0, 1, 2, 3, 7, 9, 10,
     * 12 and so on); resIdLcu, resIdLcw and resIdLcz fall back to 0.
     */
    public static int resIdLcb = 0;
    public static int resIdLcb0 = 0;

    public static int resIdLcc0 = 1;
    public static int resIdLcc = 1;
    public static int resIdLcc2 = 2;
    public static int resIdLcc3 = 11;

    public static int resIdLcd = 2;
    public static int resIdLcd0 = 2;
    public static int resIdLcd3 = 12;
    public static int resIdLcd1 = 0;

    public static int resIdLce1 = 1;
    public static int resIdLce = 3;
    public static int resIdLce3 = 13;
    public static int resIdLce0 = 3;

    public static int resIdLcf0 = 4;
    public static int resIdLcf1 = 2;
    public static int resIdLcf = 7;
    public static int resIdLcf2 = 0;
    public static int resIdLcf3 = 14;

    public static int resIdLcg1 = 3;
    public static int resIdLcg3 = 15;
    public static int resIdLcg = 9;
    public static int resIdLcg2 = 1;
    public static int resIdLcg0 = 5;

    public static int resIdLch = 10;
    public static int resIdLch0 = 6;
    public static int resIdLch1 = 4;

    public static int resIdLci1 = 5;
    public static int resIdLci = 12;
    public static int resIdLci2 = 0;
    public static int resIdLci3 = 0;

    /**
     * From Lcj through Lcx the 0- and 2-suffixed fields hold equal numbers, 1 up to 15.
     */
    public static int resIdLcj2 = 1;
    public static int resIdLcj0 = 1;
    public static int resIdLcj = 13;
    public static int resIdLcj1 = 6;
    public static int resIdLcj3 = 2;

    public static int resIdLck1 = 7;
    public static int resIdLck3 = 3;
    public static int resIdLck = 14;
    public static int resIdLck2 = 2;
    public static int resIdLck0 = 2;

    public static int resIdLcl0 = 3;
    public static int resIdLcl3 = 4;
    public static int resIdLcl = 15;
    public static int resIdLcl2 = 3;
    public static int resIdLcl1 = 8;

    public static int resIdLcm3 = 5;
    public static int resIdLcm = 17;
    public static int resIdLcm2 = 4;
    public static int resIdLcm0 = 4;

    public static int resIdLcn0 = 5;
    public static int resIdLcn2 = 5;
    public static int resIdLcn3 = 6;
    public static int resIdLcn = 20;

    public static int resIdLco1 = 0;
    public static int resIdLco = 22;
    public static int resIdLco0 = 6;
    public static int resIdLco3 = 7;
    public static int resIdLco2 = 6;

    public static int resIdLcp2 = 7;
    public static int resIdLcp = 25;
    public static int resIdLcp0 = 7;
    public static int resIdLcp3 = 8;
    public static int resIdLcp1 = 1;

    public static int resIdLcq = 26;
    public static int resIdLcq2 = 8;
    public static int resIdLcq3 = 9;
    public static int resIdLcq0 = 8;

    public static int resIdLcr2 = 9;
    public static int resIdLcr1 = 0;
    public static int resIdLcr0 = 9;
    public static int resIdLcr3 = 10;
    public static int resIdLcr = 27;

    public static int resIdLcs0 = 10;
    public static int resIdLcs3 = 11;
    public static int resIdLcs2 = 10;
    public static int resIdLcs1 = 1;
    public static int resIdLcs = 28;

    public static int resIdLct2 = 11;
    public static int resIdLct0 = 11;
    public static int resIdLct3 = 12;
    public static int resIdLct1 = 2;

    public static int resIdLcu1 = 3;
    public static int resIdLcu2 = 12;
    public static int resIdLcu = 0;
    public static int resIdLcu0 = 12;
    public static int resIdLcu3 = 13;

    public static int resIdLcv2 = 13;
    public static int resIdLcv0 = 13;
    public static int resIdLcv1 = 4;
    public static int resIdLcv3 = 14;

    public static int resIdLcw2 = 14;
    public static int resIdLcw1 = 5;
    public static int resIdLcw = 0;
    public static int resIdLcw3 = 15;
    public static int resIdLcw0 = 14;

    public static int resIdLcx2 = 15;
    public static int resIdLcx3 = 16;
    public static int resIdLcx0 = 15;

    public static int resIdLcy2 = 16;
    public static int resIdLcy3 = 17;
    /**
     * resIdLcy0 = 18 skips 16 and 17 after resIdLcx0 = 15, breaking the pairing with resIdLcy2 =
     * 16; resIdLcz0 continues at 19.
     */
    public static int resIdLcy0 = 18;
    public static int resIdLcy1 = 0;

    public static int resIdLcz0 = 19;
    public static int resIdLcz3 = 18;
    public static int resIdLcz = 0;
    public static int resIdLcz1 = 1;

    /**
     * 29 values; the first two also open styleArrLcy, and the run 2130968969 to 2130968974
     * reappears in styleArrLch3.
     */
    public static int[] styleArrLca = new int[]{
            2130968639, 2130968640, 2130968641, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973,
            2130968974, 2130968988, 2130969001, 2130969002, 2130969029, 2130969077, 2130969078,
            2130969079, 2130969080, 2130969081, 2130969093, 2130969101, 2130969205, 2130969244,
            2130969275, 2130969278, 2130969279, 2130969345, 2130969348, 2130969396, 2130969405
    };

    /**
     * One element, so 0 is the only valid position and any other throws
     * ArrayIndexOutOfBoundsException; its value also opens styleArrLcm1.
     */
    public static int[] styleArrLct = new int[]{
            16842931
    };

    /**
     * Another single-element array.
     */
    public static int[] styleArrLcv = new int[]{
            16843071
    };

    /**
     * Empty: a loop over it does nothing and reading any position throws.
     */
    public static int[] styleArrLcx = new int[0];

    /**
     * Six values; all but 2130968945 also appear in styleArrLca.
     */
    public static int[] styleArrLcy = new int[]{
            2130968639, 2130968640, 2130968945, 2130969077, 2130969348, 2130969405
    };

    public static int[] styleArrE = new int[]{
            2130969032, 2130969097
    };

    /**
     * Eight values; the first, 16842994, also appears in styleArrS3.
     */
    public static int[] styleArrH = new int[]{
            16842994, 2130968914, 2130968915, 2130969194, 2130969195, 2130969241, 2130969324, 2130969325
    };

    /**
     * Empty like styleArrLcx, so its length is 0 and no position can be read.
     */
    public static int[] styleArrQ = new int[0];

    /**
     * One smaller leading value followed by three larger ones, the same shape as styleArrV,
     * styleArrR0 and styleArrW0.
     */
    public static int[] styleArrR = new int[]{
            16843033, 2130969337, 2130969394, 2130969395
    };

    /**
     * Its first value, 16843074, is also the third value of styleArrF2.
     */
    public static int[] styleArrV = new int[]{
            16843074, 2130969391, 2130969392, 2130969393
    };

    /**
     * Seven values; the first, 16842804, also opens styleArrLci0.
     */
    public static int[] styleArrLca0 = new int[] {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * 22 values; its last four also end styleArrU2, in the same order.
     */
    public static int[] styleArrLci0 = new int[]{
            16842804, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130969013, 2130969014,
            2130969015, 2130969016, 2130969018, 2130969019, 2130969020, 2130969021, 2130969030,
            2130969038, 2130969061, 2130969070, 2130969109, 2130969189, 2130969359, 2130969377
    };

    /**
     * 127 values, the longest array here; the second value, 16842926, also opens styleArrV1.
     */
    public static int[] styleArrA0 = new int[]{
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
            2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
            2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968613, 2130968614,
            2130968615, 2130968616, 2130968617, 2130968632, 2130968905, 2130968907, 2130968908,
            2130968909, 2130968910, 2130968911, 2130968916, 2130968917, 2130968934, 2130968935,
            2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955,
            2130968956, 2130968957, 2130968958, 2130968976, 2130968998, 2130968999, 2130969000,
            2130969006, 2130969008, 2130969023, 2130969024, 2130969026, 2130969027, 2130969028,
            2130969079, 2130969087, 2130969190, 2130969191, 2130969192, 2130969193, 2130969196,
            2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203,
            2130969204, 2130969261, 2130969262, 2130969263, 2130969274, 2130969276, 2130969286,
            2130969288, 2130969289, 2130969290, 2130969309, 2130969310, 2130969311, 2130969312,
            2130969329, 2130969330, 2130969353, 2130969360, 2130969361, 2130969362, 2130969363,
            2130969364, 2130969365, 2130969366, 2130969367, 2130969373, 2130969374, 2130969406,
            2130969407, 2130969408, 2130969409, 2130969427, 2130969487, 2130969488, 2130969489,
            2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496
    };

    /**
     * Single element, so only position 0 is valid.
     */
    public static int[] styleArrP0 = new int[]{
            2130968620
    };

    public static int[] styleArrR0 = new int[]{
            16843016, 2130968931, 2130968932, 2130968933
    };

    public static int[] styleArrW0 = new int[]{
            16843015, 2130968912, 2130968918, 2130968919
    };

    /**
     * Eight values, each at least 2130968628.
     */
    public static int[] styleArrLcb1 = new int[]{
            2130968628, 2130968629, 2130968644, 2130968948, 2130969017, 2130969073, 2130969328, 2130969387
    };

    /**
     * Nine values; the first, 16842927, also opens styleArrLch3.
     */
    public static int[] styleArrLcc1 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048,
            2130969002, 2130969007, 2130969213, 2130969321
    };

    /**
     * Four values, all below 16843200; the first matches the lone value of styleArrLct.
     */
    public static int[] styleArrLcm1 = new int[]{
            16842931, 16842996, 16842997, 16843137
    };

    public static int[] styleArrLcn1 = new int[]{
            16843436, 16843437
    };

    /**
     * Six values; the first five also appear in styleArrLcx1, but 16843232 does not, since
     * styleArrLcx1 goes from 16843231 straight to 16843233.
     */
    public static int[] styleArrLcq1 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    /**
     * 23 values: the first 13 are below 16843400 and the last 10 run from 2130968591 up.
     */
    public static int[] styleArrLcx1 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236,
            16843237,16843375, 2130968591, 2130968611, 2130968612, 2130968622, 2130968968, 2130969082, 2130969083, 2130969247,
            2130969317, 2130969410
    };

    /**
     * Nine values: a run of six consecutive numbers, 16843052 to 16843057, sits between one
     * smaller and two larger values.
     */
    public static int[] styleArrV1 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969277, 2130969343
    };

    /**
     * Three values; 16843126 is also the second value of styleArrLcz2.
     */
    public static int[] styleArrLca2 = new int[]{
            16843126, 16843465, 2130969255
    };

    public static int[] styleArrLcd2 = new int[]{
            2130969341
    };

    public static int[] styleArrLce2 = new int[]{
            2130969257, 2130969260
    };

    /**
     * 17 values; the first, 16842970, is also the second of styleArrL3.
     */
    public static int[] styleArrLch2 = new int[]{
            16842970, 16843039, 16843296, 16843364, 2130968944, 2130968959, 2130968993, 2130969074, 2130969084,
            2130969110, 2130969283, 2130969284, 2130969307, 2130969308, 2130969344, 2130969349, 2130969433
    };

    /**
     * Five values; the last, 2130969275, also appears in styleArrLca and styleArrLch3.
     */
    public static int[] styleArrLcz2 = new int[]{
            16842930,16843126, 16843131, 16843362, 2130969275
    };

    /**
     * 14 values, the first three below 16843100.
     */
    public static int[] styleArrF2 = new int[]{
            16843044, 16843045, 16843074, 2130969323, 2130969331, 2130969351, 2130969352, 2130969354, 2130969388, 2130969389,
            2130969390, 2130969414, 2130969415, 2130969416
    };

    /**
     * 16 values; it ends with the same four values as styleArrLci0.
     */
    public static int[] styleArrU2 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692,
            16844165, 2130969061, 2130969070, 2130969359, 2130969377
    };

    /**
     * 30 values, ending with the consecutive run 2130969396 to 2130969404.
     */
    public static int[] styleArrLch3 = new int[]{
            16842927, 16843072, 2130968913, 2130968946, 2130968947, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973,
            2130968974, 2130969205, 2130969206, 2130969208, 2130969214, 2130969242, 2130969243, 2130969275, 2130969345,
            2130969346, 2130969347, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402,
            2130969403, 2130969404
    };

    /**
     * Five values; 16842970 is shared with styleArrLch2.
     */
    public static int[] styleArrL3 = new int[]{
            16842752, 16842970, 2130969258, 2130969259, 2130969386
    };
    /**
     * Three values, the last two consecutive.
     */
    public static int[] styleArrO3 = new int[]{
            16842964, 2130968642, 2130968643
    };

    /**
     * Three values; 16842960 also appears in styleArrLcq1 and styleArrLcx1, and 16842994 in
     * styleArrH.
     */
    public static int[] styleArrS3 = new int[]{
            16842960, 16842994, 16842995
    };
}
