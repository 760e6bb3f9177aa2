/*
 * Static int table with nineteen layoutId fields and twenty-six itemId fields. All are public and
 * non-final, so any code can read or reassign them at runtime.
 */
package app.cloud;

public abstract class ResourceIds2 {
   public static int layoutIdA = 2131296304;
   public static int layoutIdB = 2131296305;
   public static int layoutIdC = 2131296306;
   public static int layoutIdD = 2131296307;
   public static int layoutIdE = 2131296308;
   public static int layoutIdF = 2131296309;
   public static int layoutIdG = 2131296310;
   /**
    * layoutIdA to G run consecutively. From H the values continue in a second run that skips
    * 2131297550 between K and L and 2131297556 between P and Q.
    */
   public static int layoutIdH = 2131297546;
   public static int layoutIdI = 2131297547;
   public static int layoutIdJ = 2131297548;
   public static int layoutIdK = 2131297549;
   public static int layoutIdL = 2131297551;
   public static int layoutIdM = 2131297552;
   public static int layoutIdN = 2131297553;
   public static int layoutIdO = 2131297554;
   public static int layoutIdP = 2131297555;
   public static int layoutIdQ = 2131297557;
   public static int layoutIdR = 2131297558;
   public static int layoutIdS = 2131297559;
   /**
    * itemIdA to Z are 26 consecutive values ending at 2131296303, one below layoutIdA, so the item
    * run and the first layout run form one unbroken range.
    */
   public static int itemIdA = 2131296278;
   public static int itemIdB = 2131296279;
   public static int itemIdC = 2131296280;
   public static int itemIdD = 2131296281;
   public static int itemIdE = 2131296282;
   public static int itemIdF = 2131296283;
   public static int itemIdG = 2131296284;
   public static int itemIdH = 2131296285;
   public static int itemIdI = 2131296286;
   public static int itemIdJ = 2131296287;
   public static int itemIdK = 2131296288;
   public static int itemIdL = 2131296289;
   public static int itemIdM = 2131296290;
   public static int itemIdN = 2131296291;
   public static int itemIdO = 2131296292;
   public static int itemIdP = 2131296293;
   public static int itemIdQ = 2131296294;
   public static int itemIdR = 2131296295;
   public static int itemIdS = 2131296296;
   public static int itemIdT = 2131296297;
   public static int itemIdU = 2131296298;
   public static int itemIdV = 2131296299;
   public static int itemIdW = 2131296300;
   public static int itemIdX = 2131296301;
   public static int itemIdY = 2131296302;
   public static int itemIdZ = 2131296303;
}
