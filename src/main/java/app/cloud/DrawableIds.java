/*
 * Holds six public static int fields set to consecutive identifier values; they are not final, so
 * any code can reassign them.
 */
package app.cloud;

public abstract class DrawableIds {
    public static int firstIcon = 2130837504;
    public static int secondIcon = 2130837505;
    public static int thirdIcon = 2130837506;
    public static int fourthIcon = 2130837507;
    public static int fifthIcon = 2130837508;
    public static int sixthIcon = 2130837509;

}
