package com.ralvinor.selftapingapp.helper;

/**
 * App-wide switches and addresses.
 */
public class Constant {

    /**
     * Set to true once the actor's current plan is known to be running, which makes the options
     * screen open the change-subscription screen instead of the plan chooser.
     */
    public static boolean IS_SUBSCRIBE_ENABLE = false;

    /**
     * True: the sign-up screens send each step to the registration endpoints. False: they only
     * move to the next screen.
     */
    public static boolean IS_SIGNUP_FLOW_ENABLE = true;

    /**
     * The contact page opened in a custom tab.
     */
    public static String WEB_CONTACT_US = "https://home.vendor.example/contacts/";
}
