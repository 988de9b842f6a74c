/*
 * Decides whether a method may run on the device project. verify always returns true and logs that
 * any named project passes. isAllowed refuses only a null or empty project and records why in
 * errorMessage. The shared message is read back with getErrorMessage, and both methods that touch
 * it are synchronized.
 */
package br.com.alvonia.gandi;

/**
 * Whether the device project (the service's ro.device.project, "Z3909" when unset) supports a
 * method. This is no licence: the library holds no table of projects and methods, so every
 * method is taken as supported on a named project, and only a device that names no project is
 * refused. Which app may call a method is the device's permission service's decision.
 */
public class ProjectCheck {

    /**
     * Starts empty and is overwritten by each refusal. A later allowed call leaves the previous
     * message in place.
     */
    private static String errorMessage = "";

    public static boolean verify() {
        GandiLog.log("ProjectCheck", "project check: any named project");
        return true;
    }

    public static synchronized boolean isAllowed(String project, String method) {
        if (project == null || project.isEmpty()) {
            // For example, a refused call to setMode with an empty project stores "setMode is not
            // supported: the device names no project".
            errorMessage = method + " is not supported: the device names no project";
            return false;
        }
        return true;
    }

    public static synchronized String getErrorMessage() {
        return errorMessage;
    }
}
