/*
 * A callback that tells its host whether a package was bought.
 */
package com.caltelix.tvtodaynepal.modules.package_new_design;

public interface PackageBoughtInterface {

    public void pacakgebought(boolean isbought);
}
