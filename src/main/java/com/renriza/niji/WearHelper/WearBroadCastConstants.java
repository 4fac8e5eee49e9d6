/*
 * Defines fixed string constants for refresh and finish events; senders and receivers must use the
 * same literal, since a differing string never matches.
 */
package com.renriza.niji.WearHelper;

public class WearBroadCastConstants {
    /**
     * REFERESH_COMMANDCENTER and REFRESH_COMMAND_CENTER hold different strings, so they are not
     * interchangeable.
     */
    public static final String REFERESH_SERVERDETAILS = "referesh_serverdetails";
    public static final String REFERESH_GROUNDSTATION = "referesh_groundstation";
    public static final String REFERESH_COMMANDCENTER = "referesh_commandcenter";
    public static final String REFERESH_LOCALDATA = "referesh_localdata";
    public static final String FINISH_DASHBOARD = "finish_dashboard";
    public static final String REFRESH_SPLASH_SCREEN = "refresh_splash_screen";
    public static final String REFRESH_PROCESS_ID = "refresh_process_id";
    public static final String REFRESH_COMMAND_CENTER = "refresh_command_cen";
}
